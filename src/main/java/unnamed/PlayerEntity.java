/*
 * Holds one world view's copy of a player. decodeAppearance fills in the name, look, icons and
 * levels from an appearance block. Static helpers check friend, clan and channel membership by
 * name, or move the player along its path. Encoded int fields are written through one multiplier
 * and read through its partner. The drawn model comes from the composition's shared cache, and
 * update drops a temporary object model once its end cycle has passed.
 */
package unnamed;

import net.runelite.api.Player;

/**
 * A player as one world view shows it: an actor with the name, appearance, combat level, icons
 * and menu texts that its PlayerManager hands to every view of the same player.
 */
public final class PlayerEntity extends Actor4 implements Player {

	// The archive of the default settings, opened with the others while the client loads.
	static GroupLoader defaultsArchive;

	SafeName username;
	PlayerEntityComposition playerComposition;
	// Set to NodeFactory.defaultInstance by Transform.applyDefaults: the code fixes no more than this.
	NodeFactory animationState;
	boolean hidden;
	// Read with -243944681, 615596491, -466208453 and 1967063317.
	int combatLevel;
	int teamId;
	// The level that the menu shows instead of the combat level when it is not 0, read with
	// 1882801625.
	int clanRank;
	/**
	 * This is the encoded -1, so a new player shows no skull icon until an appearance is decoded.
	 */
	int skullIcon = 1426835469;
	/**
	 * This is the encoded -1, so there is no prayer icon before the first decode.
	 */
	int prayerIcon = -1361921597;
	// The menu texts that the player's manager hands over.
	String[] menuOptions = new String[3];
	// Set with a public chat message; the manager clears it when it sets the text itself.
	boolean chatPublic;
	int lastSeenTime;
	// An object model the player shows as from startCycle to endCycle: where it stands, how high,
	// and the tiles it covers.
	int startCycle;
	int endCycle;
	ModelData model;
	int modelX;
	int modelY;
	int modelHeight;
	int minX;
	int maxX;
	int minY;
	int maxY;

	PlayerEntity(int index) {
		// Stores the index encoded, and getId decodes it with 395410053.
		this.index = index * -1710920115;
	}

	/**
	 * The player's index among the world's players.
	 */
	public int getId() {
		return this.index * 395410053;
	}

	/**
	 * Decodes the appearance block that the player's manager holds, from its start: the
	 * composition, then the combat level, the skull and prayer icons (255 for none), whether the
	 * player is hidden, the level shown instead of the combat level (0 for none) and the player's
	 * name, ending with a zero byte.
	 */
	void decodeAppearance(ByteBuffer3 buffer, byte unused) {
		// Rewinds the buffer so that every call decodes the block from its start, even one that
		// was read before.
		buffer.position = 0;
		// The composition is made once and then reused, because its decode overwrites every field
		// it holds.
		if (this.playerComposition == null) {
			this.playerComposition = new PlayerEntityComposition();
		}
		this.playerComposition.decode(buffer);
		this.combatLevel = buffer.readUByte((byte) 0) * -141249369;
		int skull = buffer.readUByte((byte) 0);
		// A value of 255 becomes -1, no icon, and any other value is kept, so 3 stays 3. The
		// result is stored encoded.
		this.skullIcon = (skull == 255 ? -1 : skull) * -1426835469;
		int prayer = buffer.readUByte((byte) 0);
		this.prayerIcon = (prayer == 255 ? -1 : prayer) * 1361921597;
		this.hidden = buffer.readUByte((byte) 0) == 1;
		this.clanRank = buffer.readUShort(0) * 2008738409;
		// The name string is read up to its terminating zero byte, then wrapped with
		// MeComparator.sortCache.
		this.username = new SafeName(ByteBuffer3.readString(buffer, (byte) 6), MeComparator.sortCache);
	}

	/**
	 * Drops the actor the player interacts with.
	 */
	static void resetTargetStateStatic(PlayerEntity player, byte unused) {
		// Stores the field's encoded constant and clears the interaction flag, so the player no
		// longer faces a target.
		player.targetIndex = 397325039;
		player.interactTargetActive = false;
	}

	/**
	 * True once the appearance has been decoded, which gives the player a model to draw.
	 */
	boolean isInitialized(byte unused) {
		return this.playerComposition != null;
	}

	/**
	 * The model that an interface shows for the player: its appearance's model, null while the
	 * appearance or a model file is not loaded yet.
	 */
	ModelData getModelWithOffsets(byte unused) {
		PlayerEntityComposition look = this.playerComposition;
		return look == null ? null : look.getModel();
	}

	@Override
	boolean isRenderable(byte unused) {
		return this.isInitialized(unused);
	}

	@Override
	boolean isHidden(int unused) {
		return this.hidden;
	}

	/**
	 * Drops the object model the player shows once its end cycle has passed.
	 */
	void update() {
		// Both cycle values are decoded first. The model stays for as long as the current cycle is
		// below endCycle.
		if (this.model != null && client.cycle * -697530639 >= this.endCycle * 186839489) {
			this.model = null;
		}
	}

	/**
	 * True when the player is on the friend list and online.
	 */
	static boolean isFriend(PlayerEntity player, int unused) {
		// A null username gives false without calling the friends manager.
		return player.username != null && client.friendsManager.isFriend(player.username, 0);
	}

	/**
	 * True when the player is a member of one of the clan channels the local player is in.
	 */
	static boolean isClanMember(PlayerEntity player, int unused) {
		if (player.username == null || client.clanChannels == null) {
			return false;
		}
		for (ClanChannelImpl channel : client.clanChannels) {
			// Null channel slots are skipped, and each lookup uses the name as it was first
			// written.
			if (channel != null && channel.findMember(player.username.getOriginalNameAt(-1)) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the player is in the friends chat channel the local player is in.
	 */
	boolean isChannelMember(int unused) {
		return this.username != null && ChatMessage2.friendsChat != null && ChatMessage2.friendsChat.containsName(this.username);
	}

	/**
	 * Takes over the movement settings of the player's manager.
	 */
	void decodeChecked(ConfigSlot movement, int unused) {
		ConfigSlot.copyInto(this.slotData, movement, unused);
	}

	/**
	 * Sets where a forced move ends as the start of the path, leaving the position to the move.
	 */
	static void setPathDestination(PlayerEntity player, int x, int y, int unused) {
		// A path length of 0 leaves only slot 0, the end tile, as the path.
		player.pathLength = 0;
		player.pathX[0] = x;
		player.pathY[0] = y;
	}

	/**
	 * Walks the player to tile x, y at the given speed: a step when the tile is next to the last
	 * waypoint, otherwise straight onto it.
	 */
	static void setPositionWithLayer(PlayerEntity player, WorldView2 view, int x, int y, LayerType speed, byte unused) {
		int deltaX = x - player.pathX[0];
		int deltaY = y - player.pathY[0];
		// Say the last waypoint is 10,10. A target of 11,9 gives deltas 1,-1 and so a step. A
		// target of 12,10 (delta 2) or 10,10 itself (0,0) sets the position outright.
		if (deltaX < -1 || deltaX > 1 || deltaY < -1 || deltaY > 1 || deltaX == 0 && deltaY == 0) {
			player.setPositionFull(x, y, unused);
			return;
		}
		player.stepTo(x, y, speed);
	}
}
