package unnamed;

import net.runelite.api.Scene;

/**
 * The scene of a world view, kept in flat arrays with one slot a tile. A tile's index packs its
 * plane above planeShift, its y (plus offset) above yShift and its x (plus offset) in the low
 * bits under xMask. Each tile holds a wall, a wall decoration, a ground decoration, up to five
 * game objects and its item layer, and the level at which it is drawn.
 */
public class ChunkMap implements Scene {
	static final int OBJECTS_PER_TILE = 5;
	final int worldViewId;
	final int baseX;
	final int offset;
	final int yShift;
	final int planeShift;
	final int xMask;
	final int yMask;
	final int[] tileFlags;
	final int[] heights;
	final byte[] renderLevels;
	final ClientStateHandler[] wallObjects;
	final IdUnpacker[] decorations;
	final SceneObject[] groundObjects;
	final BitField[] gameObjects;
	final HeightMap[] itemLayers;
	final LayoutState[] tilePaints;
	final TileModel[] tileModels;

	ChunkMap(int worldViewId, int planes, int sizeX, int sizeY) {
		this.worldViewId = worldViewId;
		this.baseX = 0;
		this.offset = 0;
		this.yShift = 32 - Integer.numberOfLeadingZeros(sizeX);
		int yBits = 32 - Integer.numberOfLeadingZeros(sizeY);
		this.planeShift = this.yShift + yBits;
		this.xMask = (1 << this.yShift) - 1;
		this.yMask = (1 << yBits) - 1;
		int tiles = planes << this.planeShift;
		this.tileFlags = new int[tiles];
		this.heights = new int[tiles];
		this.renderLevels = new byte[tiles];
		this.wallObjects = new ClientStateHandler[tiles];
		this.decorations = new IdUnpacker[tiles];
		this.groundObjects = new SceneObject[tiles];
		this.gameObjects = new BitField[tiles * OBJECTS_PER_TILE];
		this.itemLayers = new HeightMap[tiles];
		this.tilePaints = new LayoutState[tiles];
		this.tileModels = new TileModel[tiles];
	}

	@Override
	public int getWorldViewId() {
		return this.worldViewId;
	}

	int indexOf(int plane, int x, int y) {
		return plane << this.planeShift | (y + this.offset) << this.yShift | (x + this.offset);
	}

	/**
	 * The level at which the tile is drawn: a tile under a bridge is drawn one level down.
	 */
	int renderLevelOf(int index) {
		return this.renderLevels[index];
	}

	/**
	 * The index of the same x and y at the level where the tile is drawn.
	 */
	int renderIndexOf(int index) {
		return this.renderLevels[index] << this.planeShift | index & (1 << this.planeShift) - 1;
	}

	void setTileValue(int plane, int x, int y, int renderLevel) {
		this.renderLevels[this.indexOf(plane, x, y)] = (byte) renderLevel;
	}

	/**
	 * Empties every tile.
	 */
	void clear() {
		for (int index = 0; index < this.tileFlags.length; ++index) {
			this.tileFlags[index] = 0;
			this.heights[index] = 0;
			this.renderLevels[index] = 0;
			this.wallObjects[index] = null;
			this.decorations[index] = null;
			this.groundObjects[index] = null;
			this.itemLayers[index] = null;
			this.tilePaints[index] = null;
			this.tileModels[index] = null;
		}
		for (int slot = 0; slot < this.gameObjects.length; ++slot) {
			this.gameObjects[slot] = null;
		}
	}

	/**
	 * Puts a ground decoration on the tile; bit 0x800 of the tile flags marks that it has one.
	 */
	void addFloorDecoration(int plane, int x, int y, int height, Renderable renderable, long tag, int flags) {
		if (renderable != null) {
			SceneObject object = new SceneObject();
			object.plane = plane;
			object.setX(x * 128 + 64);
			object.setY(y * 128 + 64);
			object.setZ(height);
			object.setRenderable(renderable);
			object.setHash(tag);
			object.setConfig(flags);
			int index = this.indexOf(plane, x, y);
			this.groundObjects[index] = object;
			this.tileFlags[index] |= 0x800;
		}
	}

	/**
	 * Puts a game object of sizeX by sizeY tiles with its south-west corner on (x, y). It fails,
	 * leaving the scene as it was, when a covered tile lies outside the scene or has all five
	 * slots taken.
	 */
	boolean addObject(int plane, int x, int y, int height, int sizeX, int sizeY, Renderable renderable, int orientation, long tag, int flags) {
		for (int tileX = x; tileX < x + sizeX; ++tileX) {
			for (int tileY = y; tileY < y + sizeY; ++tileY) {
				if (tileX < 0 || tileY < 0 || tileX > this.xMask || tileY > this.yMask || this.freeSlot(this.indexOf(plane, tileX, tileY)) < 0) {
					return false;
				}
			}
		}
		BitField object = new BitField();
		object.startX = x * 702752677;
		object.endX = (x + sizeX - 1) * -165571661;
		object.startY = y * -1903448021;
		object.endY = (y + sizeY - 1) * -147343359;
		object.posX = (x * 128 + sizeX * 64) * 1162636925;
		object.posY = height * -539557399;
		object.posZ = (y * 128 + sizeY * 64) * 2025785063;
		object.tag = tag * 8433428954945326065L;
		object.shape = renderable;
		for (int tileX = x; tileX < x + sizeX; ++tileX) {
			for (int tileY = y; tileY < y + sizeY; ++tileY) {
				int index = this.indexOf(plane, tileX, tileY);
				this.gameObjects[index * OBJECTS_PER_TILE + this.freeSlot(index)] = object;
				this.tileFlags[index] |= flags;
			}
		}
		return true;
	}

	private int freeSlot(int index) {
		for (int slot = 0; slot < OBJECTS_PER_TILE; ++slot) {
			if (this.gameObjects[index * OBJECTS_PER_TILE + slot] == null) {
				return slot;
			}
		}
		return -1;
	}

	ClientStateHandler getWall(int plane, int x, int y) {
		return this.wallObjects[this.indexOf(plane, x, y)];
	}

	void removeWall(int plane, int x, int y) {
		this.wallObjects[this.indexOf(plane, x, y)] = null;
	}

	IdUnpacker getDecoration(int plane, int x, int y) {
		return this.decorations[this.indexOf(plane, x, y)];
	}

	void removeDecoration(int plane, int x, int y) {
		this.decorations[this.indexOf(plane, x, y)] = null;
	}

	static SceneObject getGroundDecoration(ChunkMap map, int plane, int x, int y) {
		return map.groundObjects[map.indexOf(plane, x, y)];
	}

	long getGroundDecorationTag(int plane, int x, int y) {
		SceneObject object = this.groundObjects[this.indexOf(plane, x, y)];
		return object == null ? 0L : object.getHash();
	}

	void removeGroundDecoration(int plane, int x, int y) {
		int index = this.indexOf(plane, x, y);
		this.groundObjects[index] = null;
		this.tileFlags[index] &= ~0x800;
	}

	/**
	 * The first game object on the tile whose south-west corner is this tile; objects that only
	 * cover the tile belong to their corner's tile.
	 */
	static BitField getGameObject(ChunkMap map, int plane, int x, int y) {
		int index = map.indexOf(plane, x, y);
		for (int slot = 0; slot < OBJECTS_PER_TILE; ++slot) {
			BitField object = map.gameObjects[index * OBJECTS_PER_TILE + slot];
			if (object != null && object.startX * 1433102381 == x && object.startY * -723022205 == y) {
				return object;
			}
		}
		return null;
	}

	long getGameObjectTag(int plane, int x, int y) {
		BitField object = ChunkMap.getGameObject(this, plane, x, y);
		return object == null ? 0L : object.tag * -7504614478518352623L;
	}

	/**
	 * Takes the tile's game object off every tile that it covers.
	 */
	void removeGameObject(int plane, int x, int y) {
		BitField object = ChunkMap.getGameObject(this, plane, x, y);
		if (object != null) {
			for (int tileX = object.startX * 1433102381; tileX <= object.endX * -1751559301; ++tileX) {
				for (int tileY = object.startY * -723022205; tileY <= object.endY * -1660401663; ++tileY) {
					int index = this.indexOf(plane, tileX, tileY);
					for (int slot = 0; slot < OBJECTS_PER_TILE; ++slot) {
						if (this.gameObjects[index * OBJECTS_PER_TILE + slot] == object) {
							this.gameObjects[index * OBJECTS_PER_TILE + slot] = null;
						}
					}
				}
			}
		}
	}
}
