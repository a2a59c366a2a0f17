/*
 * Places one map object into a scene, and holds helpers for picking the active world view and
 * formatting a coordinate. addObjectToScene looks up the object's definition, derives its rotated
 * footprint, averages the terrain height under it and computes its world-space centre, tag and
 * flag bits. It then branches on the shape code to build a renderable and hand it to the scene's
 * ChunkMap as a ground decoration, game object, boundary or wall decoration, with a collision
 * update for several shapes. selectScene chooses a WorldView2 from client state according to a
 * mode code.
 */
package unnamed;

public final class TileRenderer2 {
	/**
	 * Produces the coordinate's comma-separated form by delegating to joinWith with "," as the
	 * separator.
	 */
	public static String toCsvString(PackedCoord coord) {
		if (coord == null)
			coord.encodeCurrent();
		return coord.joinWith(",", (byte) 124);
	}

	/**
	 * Returns 2 whatever arguments are passed.
	 */
	static int constantTwo(int value, ClientScript frame, boolean flag, int extra) {
		try {
			return 2;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ny.cb(").append(')').toString());
		}
	}

	/**
	 * Places an object with definition uid at tile (x, y) on the given plane, using the height
	 * grid of level. A non-negative color is used as the object's animation id instead of the
	 * definition's. renderable is passed to every DynamicObject built here; renderable2 goes only
	 * to the second piece of the two-piece shapes 2 and TYPE_EIGHT. collisionMap may be null, in
	 * which case no collision is recorded.
	 */
	static final void addObjectToScene(WorldView2 scene, int plane, int level, int x, int y, int uid, int rotation, int shape, int color, CollisionMap2 collisionMap, Renderable renderable, Renderable renderable2, int dummy) {
		try {
			ObjectDefinition2 config = DefinitionLookup.getDefinition(uid, (byte) 52);
			int objectId;
			// An objectId of -1 together with null transforms selects a static model from
			// getRenderable; any other combination builds a DynamicObject, and every shape branch
			// below follows this rule.
			if (color >= 0) {
				if (dummy == 361337438) return;
				objectId = color;
			} else {
				objectId = config.animationId * 804721243;
			}
			int sizeX;
			int sizeZ;
			// Rotations 1 and 3 swap which definition dimension feeds each axis, while the others
			// keep them. Example: with a decoded 2-wide, 1-deep definition, rotation 1 gives sizeX
			// 1 and sizeZ 2.
			if (1 == rotation) {
				sizeX = (-258293333) * config.sizeY;
				sizeZ = 1663536607 * config.sizeX;
			} else if (3 != rotation) {
				if (dummy == 361337438) throw new IllegalStateException();
				sizeX = 1663536607 * config.sizeX;
				sizeZ = (-258293333) * config.sizeY;
			} else {
				if (dummy == 361337438) throw new IllegalStateException();
				sizeX = (-258293333) * config.sizeY;
				sizeZ = 1663536607 * config.sizeX;
			}
			int startX;
			int endX;
			// The height samples sit at the middle of the footprint. For x = 10: sizeX 3 gives
			// startX 11 and endX 12, and sizeX 2 gives 11 for both. If the footprint would pass
			// the scene's edge, the samples fall back to x and x + 1.
			if (x + sizeX <= 675411585 * scene.sizeX) {
				if (dummy == 361337438) throw new IllegalStateException();
				startX = x + (sizeX >> 1);
				endX = (sizeX + 1 >> 1) + x;
			} else {
				startX = x;
				endX = x + 1;
			}
			int startY;
			int endY;
			// Same middle-sampling rule along y using sizeZ, with a fallback to y and y + 1 near
			// the scene's far edge.
			if (y + sizeZ <= scene.sizeY * -1391769477) {
				if (dummy == 361337438) throw new IllegalStateException();
				startY = y + (sizeZ >> 1);
				endY = (sizeZ + 1 >> 1) + y;
			} else {
				startY = y;
				endY = y + 1;
			}
			int[][] heights = scene.tileHeights[level];
			// The four corner samples are summed first and then shifted right by 2, which divides
			// by 4. Example: 100 + 104 + 108 + 112 = 424, and 424 >> 2 = 106.
			int averageHeight = heights[endX][startY] + heights[startX][startY] + heights[startX][endY] + heights[endX][endY] >> 2;
			// Each tile spans 128 world units (<< 7), and size << 6 adds half the footprint, which
			// centres the object. Example: x = 10 and sizeX = 3 give 1280 + 192 = 1472.
			int worldX = (x << 7) + (sizeX << 6);
			int worldY = (y << 7) + (sizeZ << 6);
			ChunkMap chunkMap = scene.scene;
			boolean nonBlocking;
			if (config.interactive * -1463765295 == 0) {
				if (dummy == 361337438) throw new IllegalStateException();
				nonBlocking = true;
			} else {
				nonBlocking = false;
			}
			// The tag combines plane, tile, the value 2, the nonBlocking bit, uid and the scene's
			// id. Every scene insertion below receives the same tag.
			long tag = Bounds.computeTag(plane, x, y, 2, nonBlocking, uid, 1185998487 * scene.id, (byte) -72);
			// Flags hold the shape in the low six bits and the rotation from bit 6, with bit 8
			// added when contourMode is 1. Example: rotation 2 and shape 10 give 128 + 10 = 138,
			// or 394 with the contour bit.
			int flags = (rotation << 6) + shape;
			if (1342979341 * config.contourMode == 1) {
				if (dummy == 361337438) throw new IllegalStateException();
				flags += 1 << 8;
			}
			if (shape != 10) {
				if (dummy == 361337438) throw new IllegalStateException();
			}
			// Shape 22 is a ground decoration. It only marks the floor-decoration collision when
			// the interact type is exactly 1, unlike the other shapes, which test for non-zero.
			if (22 == shape) {
				if (dummy == 361337438) throw new IllegalStateException();
				Renderable renderable1;
				if (-1 != objectId || null != config.transforms) {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = new DynamicObject(scene, uid, 22, rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				} else {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = config.getRenderable(22, rotation, heights, worldX, averageHeight, worldY, (byte) 121);
				}
				chunkMap.addGroundDecoration(plane, x, y, averageHeight, renderable1, tag, flags);
				if (config.interactType * 1708751815 == 1) {
					if (dummy == 361337438) throw new IllegalStateException();
					if (collisionMap != null) {
						if (dummy == 361337438) throw new IllegalStateException();
						collisionMap.markFloorDecoration(x, y, (byte) -69);
					}
				}
			} else if (shape == 10) {
				Renderable renderable1;
				if (-1 == objectId && dummy == 361337438) return;
				if (-1 != objectId || null != config.transforms) {
					renderable1 = new DynamicObject(scene, uid, 10, rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				} else {
					renderable1 = config.getRenderable(10, rotation, heights, worldX, averageHeight, worldY, (byte) 49);
				}
				// A null renderable skips only the scene insertion; the collision area is still
				// added.
				if (null != renderable1) {
					if (dummy == 361337438) return;
					chunkMap.addGameObject(plane, x, y, averageHeight, sizeX, sizeZ, renderable1, shape == 11 ? 256 : 0, tag, flags);
				}
				if (0 != config.interactType * 1708751815) {
					if (dummy == 361337438) throw new IllegalStateException();
					if (null != collisionMap) {
						collisionMap.addBlockAreaSimple(x, y, sizeX, sizeZ, config.blocksProjectile, (byte) 42);
					}
				}
			} else if (shape == 11) {
				if (dummy == 361337438) throw new IllegalStateException();
				Renderable renderable1;
				if (-1 == objectId && null == config.transforms) {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = config.getRenderable(10, rotation, heights, worldX, averageHeight, worldY, (byte) 49);
				} else {
					renderable1 = new DynamicObject(scene, uid, 10, rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				}
				if (null != renderable1) {
					if (dummy == 361337438) throw new IllegalStateException();
					chunkMap.addGameObject(plane, x, y, averageHeight, sizeX, sizeZ, renderable1, shape == 11 ? 256 : 0, tag, flags);
				}
				if (0 != config.interactType * 1708751815) {
					if (dummy == 361337438) throw new IllegalStateException();
					if (null != collisionMap) {
						collisionMap.addBlockAreaSimple(x, y, sizeX, sizeZ, config.blocksProjectile, (byte) 42);
					}
				}
			} else if (shape >= 12) {
				if (dummy == 361337438) return;
				Renderable renderable1;
				if (-1 != objectId || null != config.transforms) {
					renderable1 = new DynamicObject(scene, uid, shape, rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				} else {
					if (dummy == 361337438) return;
					renderable1 = config.getRenderable(shape, rotation, heights, worldX, averageHeight, worldY, (byte) 80);
				}
				chunkMap.addGameObject(plane, x, y, averageHeight, 1, 1, renderable1, 0, tag, flags);
				if (0 != 1708751815 * config.interactType) {
					if (dummy == 361337438) throw new IllegalStateException();
					if (collisionMap != null) {
						if (dummy == 361337438) throw new IllegalStateException();
						collisionMap.addBlockAreaSimple(x, y, sizeX, sizeZ, config.blocksProjectile, (byte) -2);
					}
				}
			} else if (shape == 0) {
				if (dummy == 361337438) throw new IllegalStateException();
				Renderable renderable1;
				if (-1 != objectId || null != config.transforms) {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = new DynamicObject(scene, uid, 0, rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				} else {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = config.getRenderable(0, rotation, heights, worldX, averageHeight, worldY, (byte) 36);
				}
				chunkMap.addBoundary(plane, x, y, averageHeight, renderable1, null, RotationTables.straightOrientations[rotation], 0, tag, flags);
				if (0 != config.interactType * 1708751815) {
					if (dummy == 361337438) throw new IllegalStateException();
					if (collisionMap != null) {
						CollisionMap2.addWallsFullStatic(collisionMap, x, y, shape, rotation, config.blocksProjectile, (byte) -128);
					}
				}
			} else if (shape == 1) {
				if (dummy == 361337438) throw new IllegalStateException();
				Renderable renderable1;
				if (-1 != objectId || null != config.transforms) {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = new DynamicObject(scene, uid, 1, rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				} else {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = config.getRenderable(1, rotation, heights, worldX, averageHeight, worldY, (byte) 109);
				}
				chunkMap.addBoundary(plane, x, y, averageHeight, renderable1, null, RotationTables.diagonalOrientations[rotation], 0, tag, flags);
				if (0 != config.interactType * 1708751815) {
					if (dummy == 361337438) throw new IllegalStateException();
					if (collisionMap != null) {
						CollisionMap2.addWallsFullStatic(collisionMap, x, y, shape, rotation, config.blocksProjectile, (byte) -86);
					}
				}
			} else if (2 == shape) {
				if (dummy == 361337438) throw new IllegalStateException();
				int rot2 = 1 + rotation & 3;
				Renderable wall1;
				Renderable wall2;
				if (-1 == objectId && null == config.transforms) {
					if (dummy == 361337438) throw new IllegalStateException();
					wall1 = config.getRenderable(2, 4 + rotation, heights, worldX, averageHeight, worldY, (byte) 121);
					wall2 = config.getRenderable(2, rot2, heights, worldX, averageHeight, worldY, (byte) 124);
				} else {
					wall1 = new DynamicObject(scene, uid, 2, 4 + rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
					wall2 = new DynamicObject(scene, uid, 2, rot2, level, x, y, objectId, config.randomizeAnimation, renderable2);
				}
				chunkMap.addBoundary(plane, x, y, averageHeight, wall1, wall2, RotationTables.straightOrientations[rotation], RotationTables.straightOrientations[rot2], tag, flags);
				if (1708751815 * config.interactType != 0) {
					if (dummy == 361337438) throw new IllegalStateException();
					if (null != collisionMap) {
						if (dummy == 361337438) throw new IllegalStateException();
						CollisionMap2.addWallsFullStatic(collisionMap, x, y, shape, rotation, config.blocksProjectile, (byte) -36);
					}
				}
			} else if (3 == shape) {
				if (dummy == 361337438) throw new IllegalStateException();
				Renderable renderable1;
				if (-1 == objectId && null == config.transforms) {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = config.getRenderable(3, rotation, heights, worldX, averageHeight, worldY, (byte) 95);
				} else {
					renderable1 = new DynamicObject(scene, uid, 3, rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				}
				chunkMap.addBoundary(plane, x, y, averageHeight, renderable1, null, RotationTables.diagonalOrientations[rotation], 0, tag, flags);
				if (0 != 1708751815 * config.interactType) {
					if (dummy == 361337438) throw new IllegalStateException();
					if (collisionMap != null) {
						if (dummy == 361337438) throw new IllegalStateException();
						CollisionMap2.addWallsFullStatic(collisionMap, x, y, shape, rotation, config.blocksProjectile, (byte) -85);
					}
				}
			} else if (shape == 9) {
				if (dummy == 361337438) throw new IllegalStateException();
				Renderable renderable1;
				if (-1 != objectId || null != config.transforms) {
					renderable1 = new DynamicObject(scene, uid, shape, rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				} else {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = config.getRenderable(shape, rotation, heights, worldX, averageHeight, worldY, (byte) 26);
				}
				chunkMap.addGameObject(plane, x, y, averageHeight, 1, 1, renderable1, 0, tag, flags);
				if (config.interactType * 1708751815 != 0) {
					if (dummy == 361337438) throw new IllegalStateException();
					if (null != collisionMap) {
						if (dummy == 361337438) return;
						collisionMap.addBlockAreaSimple(x, y, sizeX, sizeZ, config.blocksProjectile, (byte) -42);
					}
				}
			} else if (shape == TileKind.TYPE_FOUR.getValue(1355610634)) {
				if (dummy == 361337438) throw new IllegalStateException();
				Renderable renderable1;
				if (-1 == objectId && null == config.transforms) {
					if (dummy == 361337438) return;
					renderable1 = config.getRenderable(shape, rotation, heights, worldX, averageHeight, worldY, (byte) 69);
				} else {
					renderable1 = new DynamicObject(scene, uid, shape, rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				}
				chunkMap.addWallDecoration(plane, x, y, averageHeight, renderable1, null, RotationTables.straightOrientations[rotation], 0, RotationTables.decorOffsetX[rotation], RotationTables.decorOffsetY[rotation], 0, 0, tag, flags);
			} else if (shape == TileKind.TYPE_FIVE.getValue(-547998934)) {
				if (dummy == 361337438) throw new IllegalStateException();
				int extra = 16;
				long encoded = ConstantsHolder.getWallObjectTag(chunkMap, plane, x, y);
				if (encoded != 0L) {
					if (dummy == 361337438) throw new IllegalStateException();
					ObjectDefinition2 neighboringConfig = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(encoded), (byte) 84);
					extra = neighboringConfig.decorDisplacement * -1277299979;
				}
				extra++;
				Renderable renderable1;
				if (-1 != objectId || null != config.transforms) {
					renderable1 = new DynamicObject(scene, uid, TileKind.TYPE_FOUR.getValue(-219423407), rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				} else {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = config.getRenderable(TileKind.TYPE_FOUR.getValue(693984766), rotation, heights, worldX, averageHeight, worldY, (byte) 47);
				}
				chunkMap.addWallDecoration(plane, x, y, averageHeight, renderable1, null, RotationTables.straightOrientations[rotation], 0, RotationTables.decorOffsetX[rotation] * extra, RotationTables.decorOffsetY[rotation] * extra, 0, 0, tag, flags);
			} else if (shape == TileKind.TYPE_SIX.getValue(1586463399)) {
				if (dummy == 361337438) return;
				int extra = 8;
				long cached = ConstantsHolder.getWallObjectTag(chunkMap, plane, x, y);
				if (0L != cached) {
					if (dummy == 361337438) throw new IllegalStateException();
					ObjectDefinition2 neighboringConfig = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(cached), (byte) 92);
					extra = -1277299979 * neighboringConfig.decorDisplacement / 2;
				}
				extra++;
				Renderable renderable1;
				if (-1 != objectId || null != config.transforms) {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = new DynamicObject(scene, uid, TileKind.TYPE_FOUR.getValue(557145343), 4 + rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				} else {
					if (dummy == 361337438) return;
					renderable1 = config.getRenderable(TileKind.TYPE_FOUR.getValue(-623840525), rotation + 4, heights, worldX, averageHeight, worldY, (byte) 108);
				}
				chunkMap.addWallDecoration(plane, x, y, averageHeight, renderable1, null, 256, rotation, RotationTables.diagonalOffsetX[rotation] * extra, extra * RotationTables.diagonalOffsetY[rotation], 0, 0, tag, flags);
			} else if (shape == TileKind.TYPE_SEVEN.getValue(1856637914)) {
				if (dummy == 361337438) throw new IllegalStateException();
				rotation = 3 & rotation + 2;
				Renderable renderable1;
				if (-1 != objectId || null != config.transforms) {
					renderable1 = new DynamicObject(scene, uid, TileKind.TYPE_FOUR.getValue(194300803), 4 + rotation, level, x, y, objectId, config.randomizeAnimation, renderable);
				} else {
					if (dummy == 361337438) throw new IllegalStateException();
					renderable1 = config.getRenderable(TileKind.TYPE_FOUR.getValue(29907975), rotation + 4, heights, worldX, averageHeight, worldY, (byte) 120);
				}
				chunkMap.addWallDecoration(plane, x, y, averageHeight, renderable1, null, 256, rotation, RotationTables.diagonalOffsetX[rotation], RotationTables.diagonalOffsetY[rotation], 0, 0, tag, flags);
			} else if (shape == TileKind.TYPE_EIGHT.getValue(453984832)) {
				if (dummy == 361337438) return;
				int extra = 8;
				long cached = ConstantsHolder.getWallObjectTag(chunkMap, plane, x, y);
				if (0L != cached) {
					if (dummy == 361337438) throw new IllegalStateException();
					ObjectDefinition2 neighboringConfig = DefinitionLookup.getDefinition(DefinitionLookup.idFromTag(cached), (byte) 124);
					extra = neighboringConfig.decorDisplacement * -1277299979 / 2;
				}
				extra++;
				int rot2 = 3 & 2 + rotation;
				Renderable decoration1;
				Renderable decoration2;
				if (-1 == objectId && null == config.transforms) {
					if (dummy == 361337438) return;
					decoration1 = config.getRenderable(TileKind.TYPE_FOUR.getValue(200595729), rotation + 4, heights, worldX, averageHeight, worldY, (byte) 45);
					decoration2 = config.getRenderable(TileKind.TYPE_FOUR.getValue(679789738), rot2 + 4, heights, worldX, averageHeight, worldY, (byte) 92);
				} else {
					decoration1 = new DynamicObject(scene, uid, TileKind.TYPE_FOUR.getValue(486557789), rotation + 4, level, x, y, objectId, config.randomizeAnimation, renderable);
					decoration2 = new DynamicObject(scene, uid, TileKind.TYPE_FOUR.getValue(1598089416), rot2 + 4, level, x, y, objectId, config.randomizeAnimation, renderable2);
				}
				chunkMap.addWallDecoration(plane, x, y, averageHeight, decoration1, decoration2, 256, rotation, RotationTables.diagonalOffsetX[rotation] * extra, extra * RotationTables.diagonalOffsetY[rotation], RotationTables.diagonalOffsetX[rot2], RotationTables.diagonalOffsetY[rot2], tag, flags);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ny.ah(").append(')').toString());
		}
	}

	/**
	 * Picks the scene by sceneMode. Any mode outside 0-3, as well as mode 2, yields
	 * DayTime.currentEntry.
	 */
	static WorldView2 selectScene(byte flag) {
		try {
			WorldView2 scene = DayTime.currentEntry;
			// The mode code comes from CollisionMap2.modelCache, and modes 0, 1 and 3 each search
			// client.worldViews using client.packedPosition.
			switch (CollisionMap2.modelCache.code * 623237073) {
				case 0:
					scene = NamedOption.findFirstMatch(client.packedPosition * 157527073, client.worldViews, 1338999277);
					break;
				case 1:
					scene = LongIntEntry.findNpcWorldView(157527073 * client.packedPosition, client.worldViews, (byte) 0);
					break;
				case 2:
					scene = DayTime.currentEntry;
					break;
				case 3:
					PackedCoord.planeOf(157527073 * client.packedPosition, (short) 564);
					// Mode 3 unpacks map coordinates from the packed position and returns the
					// world view that contains that tile.
					int mapX = PackedCoord.xOf(client.packedPosition * 157527073, 1437805381);
					int mapY = PackedCoord.lowBitsMasked(client.packedPosition * 157527073, -703923029);
					scene = client.worldViews.findWorldViewAt(mapX, mapY, -1727815739);
			}
			return scene;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("ny.hz(").append(')').toString());
		}
	}

	/**
	 * The constructor always throws, so this class is used only through its static members.
	 */
	TileRenderer2() throws Throwable {
		throw new Error();
	}

	static final int SOME_FLAG_A = 3;

	static final int SOME_FLAG_B = 19;

	static final int SOME_FLAG_C = 67;

	static FontCanvas cachedScene;

	static int[] intLocals;
}
