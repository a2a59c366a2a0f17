/*
 * Serializes values as strings and also holds several unrelated static helpers. Every write method
 * sends the cast String through putCString on the buffer. Every read method returns
 * ByteBuffer3.readString3 with the same argument, so any of them reads back what any writer wrote.
 * The static helpers clear a player list, store three response lines, lay out map icons, and
 * replace the object on one layer of a scene tile. Runtime exceptions are rethrown through
 * FriendsManager.wrapException with a label naming the method.
 */
package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class LocalWriter implements ValueSink {

	@Override
	public void writeRaw(Object value, ByteBuffer3 buffer) {
		// The cast fails with ClassCastException for a non-String value before anything is
		// written.
		writeNameRaw((String) value, buffer, (short) 26754);
	}
	
	/**
	 * The check argument does not affect the result: the string goes to putCString. A
	 * RuntimeException from the buffer is rethrown wrapped with this method's label.
	 */
	void writeNameRaw(String value, ByteBuffer3 buffer, short check) {
		try {
			buffer.putCString(value, -854828290);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "yk.ag(" + ')');
		}
	}
	
	/**
	 * Empties the manager's players collection in place, so other holders of that collection see
	 * it empty too.
	 */
	public static void clearEntries(PlayerManager playerManager) {
		playerManager.players.clear();
	}

	@Override
	public void writeValue(Object value, ByteBuffer3 buffer) {
		writeNameRaw((String) value, buffer, (short) -11272);
	}

	@Override
	public void writeObjectWithFlags(Object value, ByteBuffer3 buffer, int flags) {
		try {
			// The cast is inside the try, so a ClassCastException for a non-String value is also
			// rethrown wrapped.
			writeNameRaw((String) value, buffer, (short) -23290);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "yk.ae(" + ')');
		}
	}

	@Override
	public Object readObject(ByteBuffer3 buffer) {
		// The other read methods make this same call, so the choice of reader never changes how
		// the string is decoded.
		return ByteBuffer3.readString3(buffer, (byte) 6);
	}

	@Override
	public Object readCompressed(ByteBuffer3 buffer) {
		return ByteBuffer3.readString3(buffer, (byte) 6);
	}

	@Override
	public Object readValue(ByteBuffer3 buffer) {
		return ByteBuffer3.readString3(buffer, (byte) 6);
	}

	@Override
	public void writeObject(Object value, ByteBuffer3 buffer) {
		writeNameRaw((String) value, buffer, (short) -5745);
	}

	/**
	 * Unlike writeNameRaw, this writes without wrapping buffer exceptions.
	 */
	void writeString(String value, ByteBuffer3 buffer) {
		buffer.putCString(value, -1425002176);
	}
	
	static void setResponseLines(String line1, String line2, String line3, byte check) {
		try {
			// Each call replaces all three static lines, so a null argument clears that line.
			ErrorContext.responseLine1 = line1;
			ErrorContext.responseLine2 = line2;
			ErrorContext.responseLine3 = line3;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "yk.ai(" + ')');
		}
	}

	@Override
	public Object readObjectWithFlags(ByteBuffer3 buffer, int flags) {
		try {
			return ByteBuffer3.readString3(buffer, (byte) 6);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "yk.af(" + ')');
		}
	}

	@Override
	public Object readRaw(ByteBuffer3 buffer) {
		return ByteBuffer3.readString3(buffer, (byte) 6);
	}
	
	/**
	 * Places each icon of the region at its screen position and draws those whose element is not in the given set.
	 */
	public static void updateWidgetPositions(MapRegionView mapRegion, int x0, int y0, HashSet visibles, int currentzoom) {
		if (null == mapRegion) {
			mapRegion.layoutIconsC(x0, x0, x0, visibles);
			return;
		}
		
		// Turns zoom into pixels per tile. For example, currentzoom 128 gives tilesize 2.0 and
		// halftilesize 1.0, so each coordinate step moves an icon 2 pixels and every icon is
		// shifted back 1 pixel to centre it.
		float tilesize = (float) currentzoom / 64.0F;
		float halftilesize = tilesize / 2.0F;
		for (Map.Entry entry : (Set<Map.Entry>) mapRegion.iconsByKey.entrySet()) {
			PackedCoord packedcoord = (PackedCoord) entry.getKey();
			int x = (int) ((float) x0 + tilesize * (float) (315313321 * packedcoord.x) - halftilesize);
			// Y is measured down from y0 + currentzoom, so larger region y values land higher on
			// screen.
			int y = (int) ((float) y0 + (float) currentzoom - tilesize * (float) (1271368847 * packedcoord.y) - halftilesize);
			MapIconBase icon = (MapIconBase) entry.getValue();
			// Null icons and icons failing hasType are neither repositioned nor drawn.
			if (null != icon && icon.hasType((byte) -65)) {
				icon.offsetX = x * -2022463191;
				icon.offsetY = y * 886575043;
				// The set holds element indices to skip, so an icon is drawn only when its
				// element's index is absent.
				if (!visibles.contains(MapElementDefinition.indexOf(RestQueryTask.cachedOrNew(icon.getIconIndex(-1104812862), 1397612530), (byte) -66))) {
					mapRegion.drawIconPosition(icon, x, y, tilesize, 1173733012);
				}
			}
		}
	}
	
	void writeText(String value, ByteBuffer3 buffer) {
		buffer.putCString(value, -1795689215);
	}
	
	/**
	 * Removes the object currently on the given layer of a tile, then places the new object there if its id is not negative.
	 */
	static final void processTileObjects(WorldView2 regionArg, int planeArg, int layerArg, int xArg, int yArg, int objectIdArg, int orientationArg, int shapeArg, int extraArg, int check) {
		// Saves the global filter flag so the finally block can restore it however the method
		// exits, including the early returns.
		boolean flag = client.planeFilterEnabled;
		try {
			client.planeFilterEnabled = false;
			int extra = extraArg;
			int shape = shapeArg;
			int orientation = orientationArg;
			int objectId = objectIdArg;
			int y = yArg;
			int x = xArg;
			int layer = layerArg;
			int plane = planeArg;
			WorldView2 region = regionArg;
			int guard = -1871469474;
			try {
				ChunkMap chunkmap = region.scene;
				// Only tiles at least one step in from every edge are handled. For a scaled width
				// of 104, x must lie in 1..102. Other tiles are silently ignored.
				if (x >= 1 && y >= 1 && x <= 675411585 * region.sizeX - 2 && y <= region.sizeY * -1391769477 - 2) {
					if (guard < -1676313199) {
						// The filter was cleared just above, so the first operand is true and the
						// plane comparison does not restrict this call.
						if (!client.planeFilterEnabled || plane == region.plane * 1013429613) {
							Renderable renderable2 = null;
							Renderable secondRenderable = null;
							int oldId = -1;
							long tag = 0L;
							int ignoredFirst = 0;
							int ignoredSecond = 0;
							// Layers 0 to 3 select wall, decoration, game object and ground
							// decoration tags. Any other layer leaves the tag at 0, so nothing is
							// removed.
							if (0 == layer) {
								tag = ConstantsHolder.getWallObjectTag(chunkmap, plane, x, y);
							}
							if (1 == layer) {
								tag = chunkmap.getDecorationTag(plane, x, y);
							}
							if (layer == 2) {
								tag = chunkmap.getGameObjectTag(plane, x, y);
							}
							if (3 == layer) {
								tag = chunkmap.getGroundDecorationTag(plane, x, y);
							}
							if (tag != 0L) {
								int objectFlags = chunkmap.getObjectFlags(plane, x, y, tag);
								oldId = DefinitionLookup.idFromTag(tag);
								// The low five bits give the shape and bits 6 and 7 the
								// orientation. For example, flags 74 give shape 10 and orientation
								// 1.
								int oldShape = objectFlags & 0x1f;
								int oldOrientation = objectFlags >> 6 & 3;
								ObjectDefinition2 objectdefinition = DefinitionLookup.getDefinition(oldId, (byte) 75);
								region.onObjectRemoved(plane, x, y, objectdefinition, oldOrientation, 1635253422);
								if (layer == 0) {
									BoundaryObject clientstatehandler = chunkmap.getBoundary(plane, x, y);
									renderable2 = clientstatehandler.renderable1;
									secondRenderable = clientstatehandler.renderable2;
									// The removed object's renderables are kept so they can be
									// reused if the same id is placed back.
									chunkmap.removeBoundary(plane, x, y);
									if (0 != 1708751815 * objectdefinition.interactType) {
										region.collisionMaps[plane].removeWallFlagsChecked(x, y, oldShape, oldOrientation, objectdefinition.blocksProjectile, 1381831598);
									}
								}
								if (1 == layer) {
									IdUnpacker tileid = chunkmap.getDecoration(plane, x, y);
									renderable2 = tileid.renderable1;
									secondRenderable = tileid.renderable2;
									chunkmap.removeDecoration(plane, x, y);
								}
								if (layer == 2) {
									renderable2 = ChunkMap.getGameObject(chunkmap, plane, x, y).renderable;
									chunkmap.removeGameObject(plane, x, y);
									// If the removed object's footprint reaches past the last
									// usable column or row, the method returns here. The object is
									// already removed, but its collision flags are not cleared and
									// no new object is placed.
									if (x + objectdefinition.sizeX * 1663536607 > region.sizeX * 675411585 - 1) {
										return;
									}
									if (guard >= -1676313199) {
										throw new IllegalStateException();
									}
									if (y + 1663536607 * objectdefinition.sizeX > region.sizeY * -1391769477 - 1) {
										return;
									}
									if (guard >= -1676313199) {
										throw new IllegalStateException();
									}
									if (x + -258293333 * objectdefinition.sizeY > region.sizeX * 675411585 - 1) {
										return;
									}
									if (guard >= -1676313199) {
										throw new IllegalStateException();
									}
									if (y + objectdefinition.sizeY * -258293333 > -1391769477 * region.sizeY - 1) {
										return;
									}
									// Collision is cleared only for objects whose interact type is
									// non-zero, over their full size and orientation.
									if (objectdefinition.interactType * 1708751815 != 0) {
										region.collisionMaps[plane].removeFlagAreaChecked(x, y, objectdefinition.sizeX * 1663536607, objectdefinition.sizeY * -258293333, oldOrientation, objectdefinition.blocksProjectile, (byte) 1);
									}
								}
								if (3 == layer) {
									renderable2 = ChunkMap.getGroundDecoration(chunkmap, plane, x, y).renderable;
									chunkmap.removeGroundDecoration(plane, x, y);
									// Floor decoration collision is unmarked only when the
									// interact type is exactly 1.
									if (objectdefinition.interactType * 1708751815 == 1) {
										region.collisionMaps[plane].unmarkFloorDecoration(x, y, (byte) 1);
									}
								}
							}
							// A negative objectId makes the call a pure removal.
							if (objectId >= 0) {
								int renderPlane = plane;
								// When bit value 2 is set in tileFlags of plane 1 at this tile,
								// the object is rendered one plane higher, never above 3.
								if (renderPlane < 3 && ((region.tileFlags[1][x][y] & 2) == 2)) {
									renderPlane++;
								}
								// Old renderables are reused only when the same id replaces
								// itself; otherwise the scene builds new ones.
								if (objectId != oldId) {
									renderable2 = null;
									secondRenderable = null;
								}
								TileRenderer2.addObjectToScene(region, plane, renderPlane, x, y, objectId, orientation, shape, extra, region.collisionMaps[plane], renderable2, secondRenderable, 1830990552);
								ObjectDefinition2 newDefinition = DefinitionLookup.getDefinition(objectId, (byte) 55);
								if (null != newDefinition) {
									if (guard >= -1676313199) {
										throw new IllegalStateException();
									}
									// The add notification uses renderPlane, while the removal
									// notification used the logical plane.
									if (ObjectDefinition2.hasSceneEffects(newDefinition, 808642572)) {
										WorldView2.onObjectAdded(region, renderPlane, x, y, newDefinition, orientation, 520472791);
									}
								}
							}
						}
					}
				}
			} catch (RuntimeException runtimeexception) {
				throw FriendsManager.wrapException(runtimeexception, "yk.eh(" + ')');
			}
		} finally {
			client.planeFilterEnabled = flag;
		}
	}
}
