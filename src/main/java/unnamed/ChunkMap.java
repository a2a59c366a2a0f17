package unnamed;

import net.runelite.api.Scene;

/**
 * The scene of a world view, kept in flat arrays with one slot a tile. A tile's index packs its
 * plane above planeShift, its y (plus tileOffset) above yShift and its x (plus tileOffset) in the
 * low bits under xMask. Each tile holds a wall, a wall decoration, a ground decoration, up to five
 * game objects, and the level at which it is drawn. The heights and the ground items are the
 * world view's. A world entity's scene is added to its parent's scene as a renderable of its own.
 */
public class ChunkMap extends Renderable implements Scene {
	static final int OBJECTS_PER_TILE = 5;
	final WorldView2 worldView;
	final int tileOffset;
	final int maxTileX;
	final int maxTileY;
	final int yShift;
	final int planeShift;
	final int xMask;
	final int yMask;
	final int[][][] tileHeights;
	final int[] tileFlags;
	final byte[] renderLevels;
	final BoundaryObject[] wallObjects;
	final IdUnpacker[] decorations;
	final SceneObject[] groundObjects;
	final BitField[] gameObjects;
	// The flags of each game object slot, as addGameObject was given them.
	final int[] gameObjectFlags;
	final LayoutState[] tilePaints;
	final VertexBuffer[] tileModels;
	// The ground of each tile as addTile gave it: its shape (-1 none, 0 plain, 1 all overlay, more
	// a shaped overlay), its overlay texture, and the colours of its corners (x, y), (x + 1, y),
	// (x + 1, y + 1) and (x, y + 1), four of the underlay and then four of the overlay.
	final byte[] groundShapes;
	final int[] groundTextures;
	final int[] groundColors;
	// The actors and effects added for the frame being drawn; setCycle takes them off again.
	final java.util.ArrayList<BitField> entities = new java.util.ArrayList<>();
	// The client cycle of the frame being drawn, set by setCycle.
	int cycle;
	// How many tiles around the centre the renderer draws in each direction (::setdrawdistance).
	int drawDistance = 25;
	// The share of the scene's tiles that the last frame drew; 0 until it is first drawn.
	float visibility;
	// The direction that the scene is lit from, as the region loader sets it.
	int lightX;
	int lightY;
	int lightZ;
	// The occluders of the loaded regions: plane, type, the fine x, y and height ranges.
	final java.util.ArrayList<int[]> occluders = new java.util.ArrayList<>();
	// Per tile, whether the occluders hide it: visibleFlag when seen in the frame being drawn,
	// -visibleFlag when hidden, any other value when not yet tested in this frame.
	int[][][] visibleTiles;
	int visibleFlag = 1;
	// The camera of the frame being drawn, in fine units; the occluders are tested from it.
	int cameraX;
	int cameraY;
	int cameraZ;
	// The tiles that the frame being drawn covers: min x, min y, max x, max y.
	final int[] bounds = new int[4];
	// The object edits begun and not yet ended, and the number of edits ended.
	static int editDepth;
	static int editCount;
	// The chunk x and the model layer that Assignable.assign sets; the code fixes no more than that.
	int chunkX;
	ModelData layer;

	ChunkMap(WorldView2 worldView, int sizeX, int sizeY) {
		this.worldView = worldView;
		this.tileOffset = 0;
		this.maxTileX = sizeX;
		this.maxTileY = sizeY;
		this.tileHeights = worldView.tileHeights;
		this.yShift = 32 - Integer.numberOfLeadingZeros(sizeX);
		int yBits = 32 - Integer.numberOfLeadingZeros(sizeY);
		this.planeShift = this.yShift + yBits;
		this.xMask = (1 << this.yShift) - 1;
		this.yMask = (1 << yBits) - 1;
		int tiles = tileHeights.length << this.planeShift;
		this.tileFlags = new int[tiles];
		this.renderLevels = new byte[tiles];
		this.wallObjects = new BoundaryObject[tiles];
		this.decorations = new IdUnpacker[tiles];
		this.groundObjects = new SceneObject[tiles];
		this.gameObjects = new BitField[tiles * OBJECTS_PER_TILE];
		this.gameObjectFlags = new int[tiles * OBJECTS_PER_TILE];
		this.tilePaints = new LayoutState[tiles];
		this.tileModels = new VertexBuffer[tiles];
		this.groundShapes = new byte[tiles];
		java.util.Arrays.fill(this.groundShapes, (byte) -1);
		this.groundTextures = new int[tiles];
		this.groundColors = new int[tiles * 8];
		this.allocate(this.tileHeights.length, sizeX, sizeY);
	}

	void allocate(int planes, int sizeX, int sizeY) {
		this.visibleTiles = new int[planes][sizeX][sizeY];
	}

	/**
	 * Starts the frame seen from the camera at (x, y) with the height z: the visibility of the
	 * last frame's tiles no longer counts.
	 */
	void setCamera(int x, int y, int z) {
		this.cameraX = x;
		this.cameraY = y;
		this.cameraZ = z;
		++this.visibleFlag;
	}

	/**
	 * Whether the point at the fine position (x, y) with the height z can be seen from the camera:
	 * no occluder crosses the line between the two.
	 */
	boolean isPointVisible(int x, int z, int y) {
		for (int[] occluder : this.occluders) {
			float t;
			if (occluder[1] == 1) {
				t = crossing(this.cameraX, x, occluder[2]);
			} else if (occluder[1] == 2) {
				t = crossing(this.cameraY, y, occluder[4]);
			} else {
				t = crossing(this.cameraZ, z, occluder[6]);
			}
			if (t > 0.0F && t < 1.0F) {
				float crossX = this.cameraX + (x - this.cameraX) * t;
				float crossY = this.cameraY + (y - this.cameraY) * t;
				float crossZ = this.cameraZ + (z - this.cameraZ) * t;
				if ((occluder[1] == 1 || within(crossX, occluder[2], occluder[3])) && (occluder[1] == 2 || within(crossY, occluder[4], occluder[5])) && (occluder[1] == 4 || within(crossZ, occluder[6], occluder[7]))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Where on the way from start to end the plane at value lies, as a share of the way; -1 when
	 * the way runs along it.
	 */
	// Whether value lies between the two ends, in either order.
	private static boolean within(float value, int end1, int end2) {
		return value >= Math.min(end1, end2) && value <= Math.max(end1, end2);
	}

	private static float crossing(int start, int end, int value) {
		return start == end ? -1.0F : (float) (value - start) / (float) (end - start);
	}

	/**
	 * Sets the chunk x and the layer, as Assignable.assign does.
	 */
	void setLayer(int chunkX, ModelData layer) {
		this.chunkX = chunkX;
		this.layer = layer;
	}

	void setBounds(int minX, int minY, int maxX, int maxY) {
		this.bounds[0] = minX;
		this.bounds[1] = minY;
		this.bounds[2] = maxX;
		this.bounds[3] = maxY;
	}

	/**
	 * Whether the tiles from (x, y) to (x2, y2) overlap the area (min x, min y, max x, max y).
	 */
	static boolean testRect(ChunkMap map, int[] area, int x, int y, int x2, int y2) {
		return x <= area[2] && x2 >= area[0] && y <= area[3] && y2 >= area[1];
	}

	boolean contains(int[] area, int x, int y, int x2, int y2) {
		return testRect(this, area, x, y, x2, y2);
	}

	boolean containsRect(int x, int y, int x2, int y2) {
		return testRect(this, this.bounds, x, y, x2, y2);
	}

	@Override
	public int getWorldViewId() {
		return this.worldView.getId();
	}

	/**
	 * The index of a tile given in stored coordinates, that is with tileOffset already added.
	 */
	int indexOf(int plane, int x, int y) {
		return plane << this.planeShift | y << this.yShift | x;
	}

	private int tileIndex(int plane, int x, int y) {
		return this.indexOf(plane, x + this.tileOffset, y + this.tileOffset);
	}

	boolean isValidIndex(int index) {
		return index >= 0 && index < this.tileFlags.length;
	}

	/**
	 * Fails when the tile lies outside the scene.
	 */
	void validateTile(int plane, int x, int y) {
		if (plane < 0 || plane >= this.tileHeights.length || x < 0 || y < 0 || x >= this.maxTileX || y >= this.maxTileY) {
			throw new ArrayIndexOutOfBoundsException(plane + "," + x + "," + y);
		}
	}

	/**
	 * A tile view of each tile, by plane, x and y.
	 */
	SceneTile[][][] getTiles() {
		SceneTile[][][] tiles = new SceneTile[this.tileHeights.length][this.maxTileX][this.maxTileY];
		for (int plane = 0; plane < tiles.length; ++plane) {
			for (int x = 0; x < this.maxTileX; ++x) {
				for (int y = 0; y < this.maxTileY; ++y) {
					tiles[plane][x][y] = new SceneTile(this, this.tileIndex(plane, x, y));
				}
			}
		}
		return tiles;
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
		this.renderLevels[this.tileIndex(plane, x, y)] = (byte) renderLevel;
	}

	/**
	 * Empties every tile.
	 */
	void clear() {
		for (int index = 0; index < this.tileFlags.length; ++index) {
			this.tileFlags[index] = 0;
			this.renderLevels[index] = 0;
			this.wallObjects[index] = null;
			this.decorations[index] = null;
			this.groundObjects[index] = null;
			this.tilePaints[index] = null;
			this.tileModels[index] = null;
			this.groundShapes[index] = -1;
		}
		for (int slot = 0; slot < this.gameObjects.length; ++slot) {
			this.gameObjects[slot] = null;
			this.gameObjectFlags[slot] = 0;
		}
		this.occluders.clear();
	}

	/**
	 * Puts a ground decoration on the tile; bit 0x800 of the tile flags marks that it has one.
	 */
	void addGroundDecoration(int plane, int x, int y, int height, Renderable renderable, long tag, int flags) {
		if (renderable != null) {
			SceneObject object = new SceneObject();
			object.plane = plane;
			object.setX(x * 128 + 64);
			object.setY(y * 128 + 64);
			object.setZ(height);
			object.setRenderable(renderable);
			object.setHash(tag);
			object.setConfig(flags);
			int index = this.tileIndex(plane, x, y);
			this.groundObjects[index] = object;
			this.tileFlags[index] |= 0x800;
		}
	}

	/**
	 * Puts a wall on the tile: renderable1 on the edges in orientationA and renderable2 on those in
	 * orientationB.
	 */
	void addBoundary(int plane, int x, int y, int height, Renderable renderable1, Renderable renderable2, int orientationA, int orientationB, long tag, int flags) {
		if (renderable1 != null || renderable2 != null) {
			BoundaryObject wall = new BoundaryObject();
			wall.plane = plane;
			wall.x = x * 128 + 64;
			wall.y = y * 128 + 64;
			wall.z = height;
			wall.renderable1 = renderable1;
			wall.renderable2 = renderable2;
			wall.orientationA = orientationA;
			wall.orientationB = orientationB;
			wall.tag = tag * -275437297506932091L;
			wall.flags = flags;
			this.wallObjects[this.tileIndex(plane, x, y)] = wall;
		}
	}

	/**
	 * Puts a decoration on the tile's wall, drawn shifted by (offsetX, offsetY), and its second
	 * model by (offsetX2, offsetY2). The displacement that the tile's wall set is kept.
	 */
	void addWallDecoration(int plane, int x, int y, int height, Renderable renderable1, Renderable renderable2, int orientationA, int orientationB, int offsetX, int offsetY, int offsetX2, int offsetY2, long tag, int flags) {
		if (renderable1 != null) {
			IdUnpacker decoration = new IdUnpacker();
			decoration.x = x * 128 + 64;
			decoration.y = y * 128 + 64;
			decoration.z = height;
			decoration.renderable1 = renderable1;
			decoration.renderable2 = renderable2;
			decoration.orientationA = orientationA;
			decoration.orientationB = orientationB;
			decoration.offsetX = offsetX;
			decoration.offsetY = offsetY;
			decoration.offsetX2 = offsetX2;
			decoration.offsetY2 = offsetY2;
			decoration.tag = tag * -3109491621345941929L;
			decoration.flags = flags;
			int index = this.tileIndex(plane, x, y);
			IdUnpacker previous = this.decorations[index];
			if (previous != null) {
				decoration.displacement = previous.displacement;
			}
			this.decorations[index] = decoration;
		}
	}

	/**
	 * Shifts the tile's wall decoration off the wall by the displacement, as wall types 0 do for
	 * their decorations; decorations added later on the tile keep it.
	 */
	void setWallDecorationDisplacement(int plane, int x, int y, int displacement) {
		IdUnpacker decoration = this.decorations[this.tileIndex(plane, x, y)];
		if (decoration != null) {
			decoration.displacement = displacement;
		}
	}

	/**
	 * Puts a game object of sizeX by sizeY tiles with its south-west corner on (x, y). It fails,
	 * leaving the scene as it was, when a covered tile lies outside the scene or has all five
	 * slots taken.
	 */
	boolean addGameObject(int plane, int x, int y, int height, int sizeX, int sizeY, Renderable renderable, int orientation, long tag, int flags) {
		if (renderable == null) {
			return true;
		}
		for (int tileX = x; tileX < x + sizeX; ++tileX) {
			for (int tileY = y; tileY < y + sizeY; ++tileY) {
				if (tileX < 0 || tileY < 0 || tileX >= this.maxTileX || tileY >= this.maxTileY || this.freeSlot(this.tileIndex(plane, tileX, tileY)) < 0) {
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
		object.renderable = renderable;
		for (int tileX = x; tileX < x + sizeX; ++tileX) {
			for (int tileY = y; tileY < y + sizeY; ++tileY) {
				int index = this.tileIndex(plane, tileX, tileY);
				int slot = index * OBJECTS_PER_TILE + this.freeSlot(index);
				this.gameObjects[slot] = object;
				this.gameObjectFlags[slot] = flags;
			}
		}
		return true;
	}

	/**
	 * Adds an actor or effect for this frame only: it covers the tiles within radius of the fine
	 * position (x, y) and is taken off by the next setCycle. It fails when a covered tile lies
	 * outside the scene or has all five slots taken.
	 */
	boolean addEntity(int plane, int x, int y, int height, int radius, Renderable renderable, int orientation, long tag, boolean moving) {
		if (renderable == null) {
			return true;
		}
		int minX = x - radius >> 7;
		int minY = y - radius >> 7;
		int maxX = x + radius >> 7;
		int maxY = y + radius >> 7;
		for (int tileX = minX; tileX <= maxX; ++tileX) {
			for (int tileY = minY; tileY <= maxY; ++tileY) {
				if (tileX < 0 || tileY < 0 || tileX >= this.maxTileX || tileY >= this.maxTileY || this.freeSlot(this.tileIndex(plane, tileX, tileY)) < 0) {
					return false;
				}
			}
		}
		BitField entity = new BitField();
		entity.startX = minX * 702752677;
		entity.endX = maxX * -165571661;
		entity.startY = minY * -1903448021;
		entity.endY = maxY * -147343359;
		entity.posX = x * 1162636925;
		entity.posY = height * -539557399;
		entity.posZ = y * 2025785063;
		entity.tag = tag * 8433428954945326065L;
		entity.renderable = renderable;
		for (int tileX = minX; tileX <= maxX; ++tileX) {
			for (int tileY = minY; tileY <= maxY; ++tileY) {
				int index = this.tileIndex(plane, tileX, tileY);
				int slot = index * OBJECTS_PER_TILE + this.freeSlot(index);
				this.gameObjects[slot] = entity;
				this.gameObjectFlags[slot] = orientation;
			}
		}
		this.entities.add(entity);
		return true;
	}

	/**
	 * The form for spawned objects and projectiles, which take the common radius of 60.
	 */
	boolean addEntity(int plane, int x, int y, int height, Renderable renderable, int orientation, long tag) {
		return this.addEntity(plane, x, y, height, 60, renderable, orientation, tag, false);
	}

	/**
	 * Starts the frame of the given client cycle: the actors and effects of the last one leave
	 * their tiles.
	 */
	void setCycle(int cycle) {
		this.cycle = cycle;
		for (BitField entity : this.entities) {
			for (int plane = 0; plane < this.tileHeights.length; ++plane) {
				for (int tileX = entity.startX * 1433102381; tileX <= entity.endX * -1751559301; ++tileX) {
					for (int tileY = entity.startY * -723022205; tileY <= entity.endY * -1660401663; ++tileY) {
						int index = this.tileIndex(plane, tileX, tileY);
						for (int slot = index * OBJECTS_PER_TILE; slot < index * OBJECTS_PER_TILE + OBJECTS_PER_TILE; ++slot) {
							if (this.gameObjects[slot] == entity) {
								this.gameObjects[slot] = null;
								this.gameObjectFlags[slot] = 0;
							}
						}
					}
				}
			}
		}
		this.entities.clear();
	}

	/**
	 * The slot of the tile's game object or entity that has this tag, or -1.
	 */
	int findTag(int plane, int x, int y, long tag) {
		int index = this.tileIndex(plane, x, y);
		for (int slot = index * OBJECTS_PER_TILE; slot < index * OBJECTS_PER_TILE + OBJECTS_PER_TILE; ++slot) {
			BitField object = this.gameObjects[slot];
			if (object != null && object.tag * -7504614478518352623L == tag) {
				return slot - index * OBJECTS_PER_TILE;
			}
		}
		return -1;
	}

	private int freeSlot(int index) {
		for (int slot = 0; slot < OBJECTS_PER_TILE; ++slot) {
			if (this.gameObjects[index * OBJECTS_PER_TILE + slot] == null) {
				return slot;
			}
		}
		return -1;
	}

	BoundaryObject getBoundary(int plane, int x, int y) {
		return this.wallObjects[this.tileIndex(plane, x, y)];
	}

	void removeBoundary(int plane, int x, int y) {
		this.wallObjects[this.tileIndex(plane, x, y)] = null;
	}

	IdUnpacker getDecoration(int plane, int x, int y) {
		return this.decorations[this.tileIndex(plane, x, y)];
	}

	long getDecorationTag(int plane, int x, int y) {
		IdUnpacker decoration = this.getDecoration(plane, x, y);
		return decoration == null ? 0L : decoration.tag * 7201363808514418023L;
	}

	void removeDecoration(int plane, int x, int y) {
		this.decorations[this.tileIndex(plane, x, y)] = null;
	}

	static SceneObject getGroundDecoration(ChunkMap map, int plane, int x, int y) {
		return map.groundObjects[map.tileIndex(plane, x, y)];
	}

	long getGroundDecorationTag(int plane, int x, int y) {
		SceneObject object = ChunkMap.getGroundDecoration(this, plane, x, y);
		return object == null ? 0L : object.getHash();
	}

	void removeGroundDecoration(int plane, int x, int y) {
		int index = this.tileIndex(plane, x, y);
		this.groundObjects[index] = null;
		this.tileFlags[index] &= ~0x800;
	}

	/**
	 * The slot of the first game object on the tile whose south-west corner is this tile, or -1;
	 * objects that only cover the tile belong to their corner's tile.
	 */
	private int gameObjectSlot(int plane, int x, int y) {
		int index = this.tileIndex(plane, x, y);
		for (int slot = index * OBJECTS_PER_TILE; slot < index * OBJECTS_PER_TILE + OBJECTS_PER_TILE; ++slot) {
			BitField object = this.gameObjects[slot];
			if (object != null && object.startX * 1433102381 == x && object.startY * -723022205 == y) {
				return slot;
			}
		}
		return -1;
	}

	static BitField getGameObject(ChunkMap map, int plane, int x, int y) {
		int slot = map.gameObjectSlot(plane, x, y);
		return slot < 0 ? null : map.gameObjects[slot];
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
					int index = this.tileIndex(plane, tileX, tileY);
					for (int slot = index * OBJECTS_PER_TILE; slot < index * OBJECTS_PER_TILE + OBJECTS_PER_TILE; ++slot) {
						if (this.gameObjects[slot] == object) {
							this.gameObjects[slot] = null;
							this.gameObjectFlags[slot] = 0;
						}
					}
				}
			}
		}
	}

	/**
	 * The flags of the tile's wall, wall decoration, ground decoration or game object that has
	 * this tag; -1 when none has it.
	 */
	int getObjectFlags(int plane, int x, int y, long tag) {
		int index = this.tileIndex(plane, x, y);
		BoundaryObject wall = this.wallObjects[index];
		if (wall != null && wall.tag * -2630043222628188595L == tag) {
			return wall.flags;
		}
		IdUnpacker decoration = this.decorations[index];
		if (decoration != null && decoration.tag * 7201363808514418023L == tag) {
			return decoration.flags;
		}
		SceneObject ground = this.groundObjects[index];
		if (ground != null && ground.getHash() == tag) {
			return ground.getConfig();
		}
		for (int slot = index * OBJECTS_PER_TILE; slot < index * OBJECTS_PER_TILE + OBJECTS_PER_TILE; ++slot) {
			BitField object = this.gameObjects[slot];
			if (object != null && object.tag * -7504614478518352623L == tag) {
				return this.gameObjectFlags[slot];
			}
		}
		return -1;
	}

	/**
	 * Gives the tile its ground: shape and texture of the overlay, the heights of the corners (which
	 * the view's height map already holds), and the shaded colours of the corners. Nothing here
	 * paints a rotated shape or a minimap colour, so the rotation and the two rgb values are not kept.
	 */
	void addTile(int plane, int x, int y, int shape, byte rotation, int texture, int height1, int height2, int height3, int height4, int underlay1, int underlay2, int underlay3, int underlay4, int overlay1, int overlay2, int overlay3, int overlay4, int underlayRgb, int overlayRgb) {
		int index = this.tileIndex(plane, x, y);
		this.tilePaints[index] = new LayoutState();
		this.groundShapes[index] = (byte) shape;
		this.groundTextures[index] = texture;
		int[] colors = {underlay1, underlay2, underlay3, underlay4, overlay1, overlay2, overlay3, overlay4};
		System.arraycopy(colors, 0, this.groundColors, index * 8, 8);
	}

	void setTransform(int drawDistance) {
		this.drawDistance = drawDistance;
	}

	void setLightDirection(int x, int y, int z) {
		this.lightX = x;
		this.lightY = y;
		this.lightZ = z;
	}

	/**
	 * A bridge tile: the tiles above it are drawn at least one level lower, so the bridge and what
	 * lies under it are drawn together.
	 */
	void lowerTilesAboveBridge(int x, int y) {
		for (int plane = 1; plane < this.tileHeights.length; ++plane) {
			if (this.renderLevelOf(this.tileIndex(plane, x, y)) > plane - 1) {
				this.setTileValue(plane, x, y, plane - 1);
			}
		}
	}

	/**
	 * Keeps an occluder: a wall (type 1 along x, 2 along y) or a floor (type 4) that hides what
	 * lies behind it.
	 */
	void addRegion(int plane, int type, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
		this.occluders.add(new int[] {plane, type, minX, maxX, minY, maxY, minZ, maxZ});
	}

	/**
	 * Opens an edit of the objects on a tile; endEdit with the same arguments closes it.
	 */
	static void beginEdit(int plane, int x, int y, int type, int rotation, int kind, int flags) {
		++editDepth;
	}

	static void endEdit(int plane, int x, int y, int type, int rotation, int kind, int flags) {
		--editDepth;
		++editCount;
	}

	/**
	 * Whether a renderer drew the actor in the frame being drawn.
	 */
	static boolean isInView(Actor4 actor, boolean unused) {
		for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
			if (view.renderer.drawnActors.contains(actor)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The lowest pitch that the camera of the scene may take: the floor that SceneRenderer raises
	 * the camera to, taken from client.maxPitch divided by 256.
	 */
	static int lowerBound(ChunkMap map) {
		return client.maxPitch * 680452267 / 256;
	}

	/**
	 * The highest pitch that the camera of the scene may take: a quarter turn of the angle table,
	 * looking straight down.
	 */
	static int upperBound(ChunkMap map) {
		return (Bits.angleMask(0) + 1) / 4;
	}

	/**
	 * A var changed, so the locations that it transforms may now stand otherwise: every view's
	 * scene tests again, in its next frame, which tiles its occluders hide.
	 */
	static void refreshVar(int varp) {
		for (WorldView2 view : (Iterable<WorldView2>) client.worldViews) {
			++view.scene.visibleFlag;
		}
	}

	/**
	 * Brings the scene to the client's cycle at the end of a tick. The actors and effects that the
	 * tick put on their tiles stay there for the frame; the next tick's setCycle takes them off.
	 */
	void update() {
		this.cycle = -697530639 * client.cycle;
	}
}
