/*
 * Holds one view's tile data and its actor tables, sized once by the constructor and emptied in
 * place by reset rather than rebuilt. Ids, planes, origins and sizes are stored encoded, so every
 * read goes through its own constant. Npcs enter through addActor and leave through clearEntries
 * or reset; players and world entities leave only through reset. getObjectOps checks the pending
 * location changes against the object tags that the scene reports. The ambient sound entries are
 * shared with client: client.addAmbientSound adds them and onObjectRemoved takes them out again by
 * view, tile and definition.
 */
package unnamed;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.WorldView;

/**
 * A world view: the scene of one map area with its heights, tile flags, collision maps and ground
 * items, and the players, npcs and world entities that stand in it. The top-level view has id 0;
 * each world entity carries a view of its own. Views are kept in WorldViewManager keyed by id.
 */
public class WorldView2 extends Node3 implements WorldView {
	static final int PLANES = 4;
	// Stored scrambled; the real id is 1185998487 * id.
	int id;
	// Stored scrambled; the real plane is 1013429613 * plane.
	int plane;
	// World coordinates of the south-west tile, read with -906921163 and -1830691473.
	int baseX;
	int baseY;
	// Size in tiles, read with 675411585 and -1391769477.
	int sizeX;
	int sizeY;
	final ViewMode mode;
	final ChunkMap scene;
	final ViewRenderer renderer;
	final CollisionMap2[] collisionMaps;
	// One more row and column than the tiles: a tile's corners are its own and its neighbours'.
	final int[][][] tileHeights;
	final byte[][][] tileFlags;
	final LinkedDeque[][][] groundItems;
	// The draw cycle at which each tile last drew an actor.
	final int[][] tileCycles;
	final NodeHashTable2 players;
	final NodeHashTable2 npcs;
	final AnimationHelper npcIndices;
	final NodeHashTable2 worldEntities;
	final AnimationHelper worldEntityIds;
	final LinkedDeque spotAnimations;
	// The pending changes of locations (FlaggedStringList), one for each location slot of a tile:
	// each replaces the location for a while and may override its options.
	final LinkedDeque optionOverrides;
	// The world entity that carries this view; null for the top-level view.
	WorldEntity linkedWorld;
	// The bounds that OpcodeHandler.setBounds stores, each encoded with its own constant; the code
	// fixes no more than that they are kept here.
	int offset;
	int height;
	int width;
	int alpha;
	int maxCount;
	int tier;
	// The six arguments that MessageEvent.dispatchEvent hands to script 18 after the id, encoded.
	int scriptArg1;
	int scriptArg2;
	int scriptArg3;
	int scriptArg4;
	int scriptArg5;
	int scriptArg6;

	/**
	 * Stores the bounds through OpcodeHandler.setBounds; the last argument is unused.
	 */
	void setHeader(int offset, int height, int width, int alpha, int maxCount, int tier, int dummy) {
		OpcodeHandler.setBounds(this, offset, height, width, alpha, maxCount, tier);
	}

	/**
	 * A view of sizeX by sizeY tiles on the four planes. The detail level that the client passes
	 * in takes no part in the view itself.
	 */
	WorldView2(int id, int sizeX, int sizeY, int detail, ViewMode mode) {
		// Each size is stored encoded, and the plain arguments size the arrays below.
		this.id = id * 668793127;
		this.sizeX = sizeX * -612873855;
		this.sizeY = sizeY * -866560333;
		this.mode = mode;
		// With sizeX 104 this gives 105 corner heights a row, because the last tile also needs its
		// far edge.
		this.tileHeights = new int[PLANES][sizeX + 1][sizeY + 1];
		this.scene = new ChunkMap(this, sizeX, sizeY);
		this.renderer = new ViewRenderer(this);
		this.collisionMaps = new CollisionMap2[PLANES];
		for (int level = 0; level < PLANES; ++level) {
			this.collisionMaps[level] = new CollisionMap2(sizeX, sizeY, true);
		}
		this.tileFlags = new byte[PLANES][sizeX][sizeY];
		this.groundItems = new LinkedDeque[PLANES][sizeX][sizeY];
		this.tileCycles = new int[sizeX][sizeY];
		// Table capacities: 2048 players, 4096 npcs and 32 world entities. The npc index list
		// holds up to 65536 entries, which matches the 16-bit indices that client.removedIndices
		// is sized for.
		this.players = new NodeHashTable2(2048);
		this.npcs = new NodeHashTable2(4096);
		this.npcIndices = new AnimationHelper(65536);
		this.worldEntities = new NodeHashTable2(32);
		this.worldEntityIds = new AnimationHelper(2048);
		this.spotAnimations = new LinkedDeque();
		this.optionOverrides = new LinkedDeque();
	}

	@Override
	public int getId() {
		// The stored id is decoded with the inverse of the constructor's constant, so new
		// WorldView2(3, ...) gives back 3.
		return this.id * 1185998487;
	}

	@Override
	public int getBaseX() {
		return this.baseX * -906921163;
	}

	@Override
	public int getBaseY() {
		return this.baseY * -1830691473;
	}

	public int getPlane() {
		return this.plane * 1013429613;
	}

	public ChunkMap getScene() {
		return this.scene;
	}

	/**
	 * The top-level view is the one with id 0; views of world entities have their own ids.
	 */
	public boolean isTopLevel(int dummy) {
		// Decodes the id and compares it with 0. Encoding 0 gives 0, so the stored field is 0
		// exactly when the id is.
		return this.id * 1185998487 == 0;
	}

	public boolean isTopLevel() {
		// The constant is a filler for the ignored argument.
		return this.isTopLevel(-1179529414);
	}

	/**
	 * True when the local tile lies inside this view's tiles.
	 */
	public boolean isInBounds(int tileX, int tileY, int dummy) {
		// Both sizes are decoded. Negative coordinates and coordinates equal to a size fail, so on
		// a 104 by 104 view, tiles 0 to 103 pass and tile 104 does not.
		return tileX >= 0 && tileY >= 0 && tileX < this.sizeX * 675411585 && tileY < this.sizeY * -1391769477;
	}

	public PlayerEntity getPlayer(int index, int dummy) {
		return (PlayerEntity) this.players.get(index);
	}

	/**
	 * The npcs of the view, in table order.
	 */
	public IndexedObjectSet npcs() {
		// Each iteration asks the npc table for a fresh iterator, so the set can be walked more
		// than once and always shows the table as it stands now.
		return () -> this.npcs.iterator();
	}

	/**
	 * Forgets every npc of the view and the list of their indices.
	 */
	void clearEntries(byte dummy) {
		// The npc nodes are released before the index list is cleared, so no index is left naming
		// an npc that has gone.
		StringList.releaseNodes(this.npcs);
		AnimationHelper.clear(this.npcIndices, (byte) 0);
	}

	/**
	 * Registers a newly created npc with the view, in its npc table under its index.
	 */
	static void addActor(WorldView2 view, ActorState actor, short dummy) {
		// The npc's index is decoded and used as the key, which is the same key that
		// client.endPacket and client.updateActors look it up by.
		NodeHashTable2.putNode(view.npcs, actor, actor.index * 395410053);
	}

	/**
	 * The ops that the object with this hash shows instead of its definition's; null when it has
	 * no override. Each override names a plane, a tile and a layer (0 wall, 1 wall decoration, 2
	 * game object, 3 ground decoration); it applies to the object that stands there now.
	 */
	public FlaggedStringList getObjectOps(long hash) {
		// The low 7 bits of the hash give the local x and the next 7 give y. For example, 5 + (3
		// << 7) = 389 gives tile (5, 3).
		int x = (int) (hash & 127L);
		int y = (int) (hash >> 7 & 127L);
		for (FlaggedStringList ops = (FlaggedStringList) this.optionOverrides.first(); ops != null; ops = (FlaggedStringList) this.optionOverrides.next()) {
			// A matching tile only narrows the search. The override is returned only when the tag
			// of the object now standing in its layer equals the whole hash.
			if (ops.x * -1938598795 == x && ops.y * 440765807 == y) {
				int plane = ops.plane * -1487304567;
				int layer = ops.layer * 117248555;
				long tag = 0L;
				if (layer == 0) {
					// For a layer outside 0 to 3 none of these branches runs and the tag stays 0.
					tag = ConstantsHolder.getWallObjectTag(this.scene, plane, x, y);
				} else if (layer == 1) {
					tag = this.scene.getDecorationTag(plane, x, y);
				} else if (layer == 2) {
					tag = this.scene.getGameObjectTag(plane, x, y);
				} else if (layer == 3) {
					tag = this.scene.getGroundDecorationTag(plane, x, y);
				}
				if (tag == hash) {
					return ops;
				}
			}
		}
		return null;
	}

	/**
	 * Empties the view for a new map: its entities, ground items, objects and flags go, and the
	 * collision maps are opened again.
	 */
	void reset(int dummy) {
		// Players go first, then npcs through clearEntries, then world entities with their id
		// list, so no table is left holding nodes that another has dropped.
		StringList.releaseNodes(this.players);
		this.clearEntries((byte) 1);
		StringList.releaseNodes(this.worldEntities);
		AnimationHelper.clear(this.worldEntityIds, (byte) 0);
		this.spotAnimations.clear();
		this.optionOverrides.clear();
		for (int level = 0; level < this.tileFlags.length; ++level) {
			// Each plane's collision map is reopened in the same pass that clears that plane's
			// tile flags and ground item piles. The loop bound comes from tileFlags, which has
			// PLANES entries like collisionMaps.
			this.collisionMaps[level].initFlagsFor(588515737);
			for (int x = 0; x < this.tileFlags[level].length; ++x) {
				for (int y = 0; y < this.tileFlags[level][x].length; ++y) {
					this.tileFlags[level][x][y] = 0;
					this.groundItems[level][x][y] = null;
				}
			}
		}
		// The scene's own objects are cleared last, after the per-tile data.
		this.scene.clear();
	}

	/**
	 * Frees what the view holds once it has left its manager.
	 */
	void dispose() {
		// reset drops the view's tables before the link to the carrying world entity is cut.
		this.reset(-1771762746);
		this.linkedWorld = null;
	}

	static void release(WorldView2 view, int dummy) {
		view.dispose();
	}

	/**
	 * Takes the view out of its manager's table.
	 */
	static void detach(WorldView2 view, int dummy) {
		view.unlinkNode();
	}

	/**
	 * A location with scene effects was placed: its ambient sound starts to be kept.
	 */
	static void onObjectAdded(WorldView2 view, int plane, int x, int y, ObjectDefinition2 definition, int orientation, int dummy) {
		client.addAmbientSound(view, plane, x, y, definition, orientation);
	}

	/**
	 * A location left the tile: the ambient sound that it kept on this view goes with it.
	 */
	void onObjectRemoved(int plane, int x, int y, ObjectDefinition2 definition, int orientation, int dummy) {
		// An explicit iterator is used so that matching entries can be removed during the walk
		// without a ConcurrentModificationException.
		java.util.Iterator<Object[]> sounds = client.ambientSounds.iterator();
		while (sounds.hasNext()) {
			Object[] sound = sounds.next();
			// The view and the definition are compared by identity, and plane, x and y by their
			// unboxed values. The rotation in slot 5 is not compared, so every entry of that
			// definition on the tile is removed.
			if (sound[0] == this && (Integer) sound[1] == plane && (Integer) sound[2] == x && (Integer) sound[3] == y && sound[4] == definition) {
				sounds.remove();
			}
		}
	}

	/**
	 * Looks the view up by id among the client's views.
	 */
	public static WorldView2 byId(int id) {
		return client.worldViews.getWorldViewAt(id);
	}

	/**
	 * How many of the title screen's assets (Login's names) are held: the title image from the
	 * image archive, the sprite groups from the sprite archive. Each one missing is asked for.
	 */
	static int loadTitleSprites(Archive imageArchive, Archive spriteArchive, int dummy) {
		int loaded = 0;
		// The three name lists are counted separately and the sum is returned. For example, two
		// image files and three sprite groups held gives 5, whatever is still missing.
		for (String name : Login.primaryNames) {
			if (imageArchive.hasFile(name, "", dummy)) {
				++loaded;
			}
		}
		for (String name : Login.secondaryNames) {
			if (spriteArchive.hasFile(name, "", dummy)) {
				++loaded;
			}
		}
		for (String name : Login.extraNames) {
			if (spriteArchive.hasFile(name, "", dummy)) {
				++loaded;
			}
		}
		return loaded;
	}

	/**
	 * A setting changed, so what the view shows may differ: the record of the tiles that drew an
	 * actor in this draw cycle is forgotten, and each tile may draw one again.
	 */
	void refresh(byte dummy) {
		for (int[] column : this.tileCycles) {
			// Every tile's recorded cycle goes back to 0, in every column of the sizeX by sizeY
			// grid.
			java.util.Arrays.fill(column, 0);
		}
	}
}
