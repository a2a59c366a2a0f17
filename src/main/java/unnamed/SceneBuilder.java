package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class SceneBuilder {

	public static final int FLAG_ONE = 1;
	public UrlResource widgetLayer;
	static final int MAX_TILE = 1076101504;
	final MessageData owner;
	static int rayStartX;
	public float[] colorBuffer;

	/**
	 * Returns bits 20..30 as 0..2047; the mask drops any sign from the shift, e.g. 0x12345678
	 * gives 0x123.
	 */
	public static int extractAngle(int packed, int check) {
		try {
			return packed >> 20 & 0x7ff;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lf.ag(" + ')'); //$NON-NLS-1$
		}
	}

	/**
	 * activeItems and actions are always emptied before the selection is handled.
	 */
	public static void flushSceneLists(int x, int y, int check) {
		try {
			MapRegionView.setMapState(x, y, 0, 0, 1412500716);
			SelectionRegistry.activeItems.clear();
			SelectionRegistry.actions.clear();
			if (!SelectionRegistry.selectedItems.isEmpty()) {
				if (check >= 2138795298) throw new IllegalStateException();
				// A non-zero position turns the selection into queued actions instead of releasing it
				if (0 != x || 0 != y) {
					SelectionRegistry.actions.add(new DelayFadeTask(null, -1818525253 * SelectionRegistry.anchorX));
					SelectionRegistry.actions.add(new FadeOutTask(null, 0, false, SelectionRegistry.anchorY * 323225485));
					ArrayList items = new ArrayList();
					Iterator iterator = SelectionRegistry.selectedItems.iterator();
					while (iterator.hasNext()) {
						if (check >= 2138795298) throw new IllegalStateException();
						MidiJingleRequest item = (MidiJingleRequest)iterator.next();
						items.add(item);
					}
					SelectionRegistry.actions.add(new ListCommand(null, items));
					// This early return keeps selectedItems and resets no instrument.
					return;
				}
			}
			// Reached when x and y are both 0 or nothing is selected: each non-null item's
			// instrument is reset, released and rewound, then every listener draws it.
			Iterator iterator = SelectionRegistry.selectedItems.iterator();
			while (iterator.hasNext()) {
				if (check >= 2138795298) return;
				MidiJingleRequest item = (MidiJingleRequest)iterator.next();
				if (item == null) {
					if (check >= 2138795298) throw new IllegalStateException();
				} else {
					item.instrument.reset(1660690997);
					item.instrument.release((byte)-53);
					Counted.applyInstance(item.instrument, 0, -1735481937);
					item.instrument.position = 0;
					int archiveId = 1779416531 * item.archiveId;
					int sequence = 909942113 * item.sequence;
					Iterator listenerIterator = SelectionRegistry.listeners.iterator();
					while (listenerIterator.hasNext()) {
						if (check >= 2138795298) return;
						PixelCanvas spriteLoader = (PixelCanvas)listenerIterator.next();
						spriteLoader.drawSprite(archiveId, sequence, 1894912170);
					}
				}
			}
			// Cleared only after every item has been processed.
			SelectionRegistry.selectedItems.clear();
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lf.as(" + ')'); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the first entry whose getValue equals slot, or null; a null element throws, rethrown
	 * wrapped.
	 */
	public static Indexed findBySlot(Indexed[] entries, int slot, int check) {
		try {
			Indexed[] identifiables = entries;
			for (int index = 0; index < identifiables.length; index++) {
				if (check != -951561273) throw new IllegalStateException();
				Indexed entry = identifiables[index];
				if (slot == entry.getValue(1154067508)) return entry;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lf.ag(" + ')'); //$NON-NLS-1$
		}
	}

	/**
	 * Gets the view ready for the map squares that client.mapArchive names: its tiles, heights,
	 * flags and collision are cleared and each square's files are asked for. A square is group
	 * (square x << 8) + square y of the map archive, with its terrain in file 0 and its locations in
	 * file 1: the code fixes no naming, so this project took the plainest.
	 */
	static void setupScene(WorldView2 view, int dummy) {
		for (int level = 0; level < WorldView2.PLANES; ++level) {
			view.collisionMaps[level].initFlagsFor(588515737);
			for (int x = 0; x < view.tileFlags[level].length; ++x) {
				java.util.Arrays.fill(view.tileFlags[level][x], (byte) 0);
			}
			for (int[] column : view.tileHeights[level]) {
				java.util.Arrays.fill(column, 0);
			}
		}
		view.scene.clear();
		filesReady();
	}

	/**
	 * Takes the map files that have come in into Tier3.cachedBytes (terrain) and
	 * LongIntEntry.tileData (locations), one slot per id of client.mapArchive. True once every
	 * file is held and the models of every location in them are ready.
	 */
	static boolean filesReady() {
		Request area = client.mapArchive;
		boolean ready = true;
		for (int i = 0; i < area.ids.length; ++i) {
			int square = area.ids[i];
			if (square != -1) {
				if (Tier3.cachedBytes[i] == null) {
					Tier3.cachedBytes[i] = mapFile(square, 0);
				}
				if (LongIntEntry.tileData[i] == null) {
					LongIntEntry.tileData[i] = mapFile(square, 1);
				}
				ready &= Tier3.cachedBytes[i] != null && LongIntEntry.tileData[i] != null;
			}
		}
		for (int i = 0; ready && i < area.ids.length; ++i) {
			byte[] locations = LongIntEntry.tileData[i];
			if (locations != null && locations.length > 0 && !SoundQueue.parseSoundIndex(locations, 0, 0, 63, 63, (byte) 1)) {
				ready = false;
			}
		}
		return ready;
	}

	/**
	 * A file of a map square; empty when the archive has no such square (open sea), null while it
	 * is still being fetched.
	 */
	static byte[] mapFile(int square, int file) {
		Archive maps = ConfigTable.mapArchive;
		if (square >= maps.entryObjects.length || maps.entryObjects[square] == null || file >= maps.entryObjects[square].length) {
			return new byte[0];
		}
		return maps.getFile(square, file, 0);
	}

	/**
	 * Builds the view's scene from the files held: the terrain of every square or chunk, then its
	 * locations, then the shaded tiles. With a plain area (Request.loaded false) each square lies at
	 * its own place; with a chunk table each 8 by 8 chunk of the view is copied from the chunk that
	 * its code names: bits 14 to 23 the chunk x, 3 to 13 the chunk y (as Request reads them), and,
	 * as the code fixes no more, 24 and 25 the plane and 1 and 2 the quarter turns.
	 */
	static void buildScene(WorldView2 view) {
		Request area = client.mapArchive;
		SceneDecoder.initArrays((byte) 0);
		SceneData.lowestPlane = 4 * 527350023;
		int baseX = view.baseX * -906921163;
		int baseY = view.baseY * -1830691473;
		for (int pass = 0; pass < 2; ++pass) {
			if (!area.loaded) {
				for (int i = 0; i < area.ids.length; ++i) {
					int square = area.ids[i];
					byte[] data = pass == 0 ? Tier3.cachedBytes[i] : LongIntEntry.tileData[i];
					if (square == -1 || data == null || data.length == 0) {
						continue;
					}
					int x = (square >> 8) * 64 - baseX;
					int y = (square & 255) * 64 - baseY;
					if (pass == 0) {
						RegionLoader.loadRegion(view, data, x, y, baseX, baseY, -1277966084);
					} else {
						SpawnDefinition.decodeScene(view, data, x, y, 911043641);
					}
				}
				continue;
			}
			for (int plane = 0; plane < 4; ++plane) {
				for (int chunkX = 0; chunkX < 13; ++chunkX) {
					for (int chunkY = 0; chunkY < 13; ++chunkY) {
						int code = area.tiles[plane][chunkX][chunkY];
						if (code == -1) {
							continue;
						}
						int sourceX = code >> 14 & 1023;
						int sourceY = code >> 3 & 2047;
						int index = area.ids.length - 1;
						while (index >= 0 && area.ids[index] != ((sourceX >> 3) << 8) + (sourceY >> 3)) {
							--index;
						}
						byte[] data = index < 0 ? null : pass == 0 ? Tier3.cachedBytes[index] : LongIntEntry.tileData[index];
						if (data == null || data.length == 0) {
							continue;
						}
						if (pass == 0) {
							loadChunkTerrain(view, data, plane, chunkX * 8, chunkY * 8, code >> 24 & 3, (sourceX & 7) * 8, (sourceY & 7) * 8, code >> 1 & 3);
						} else {
							loadChunkLocations(view, data, plane, chunkX * 8, chunkY * 8, code >> 24 & 3, (sourceX & 7) * 8, (sourceY & 7) * 8, code >> 1 & 3);
						}
					}
				}
			}
		}
		BitBuffer.shadeTerrain(view, (byte) 0);
		paintMinimap(view);
	}

	/**
	 * Paints the minimap's bitmap (SceneCamera.worldViewRef, 512 by 512, which the minimap draws)
	 * for the view's plane: cleared, then the walls of each tile inside the view's edge, as
	 * SceneOverlay.drawTileObjects paints them, in the colours that it gives its diagonals: 0xEEEEEE,
	 * and 0xEE0000 for flagged walls. Its map icons draw on the bitmap while it is the raster
	 * target.
	 */
	static void paintMinimap(WorldView2 view) {
		int[] pixels = Rasterizer2.pixels;
		int width = Rasterizer2.width;
		int height = Rasterizer2.height;
		float[] depths = Rasterizer2.depths;
		int[] clip = new int[4];
		Rasterizer2.saveClip(clip);
		Bitmap minimap = SceneCamera.worldViewRef;
		java.util.Arrays.fill(minimap.pixels, 0);
		Rasterizer2.replace(minimap.pixels, minimap.width, minimap.height, null);
		int plane = view.plane * 1013429613;
		for (int x = 1; x < view.sizeX * 675411585 - 1; ++x) {
			for (int y = 1; y < view.sizeY * -1391769477 - 1; ++y) {
				SceneOverlay.drawTileObjects(plane, x, y, 15658734, 15597568);
			}
		}
		Rasterizer2.replace(pixels, width, height, depths);
		Rasterizer2.restoreClip(clip);
	}

	/**
	 * Reads a square's terrain and keeps only the chunk at (fromX, fromY) of fromPlane, turned by
	 * rotation and laid at (tileX, tileY) of plane.
	 */
	static void loadChunkTerrain(WorldView2 view, byte[] data, int plane, int tileX, int tileY, int fromPlane, int fromX, int fromY, int rotation) {
		int baseX = view.baseX * -906921163;
		int baseY = view.baseY * -1830691473;
		ByteBuffer3 buffer = new ByteBuffer3(data);
		for (int level = 0; level < 4; ++level) {
			for (int x = 0; x < 64; ++x) {
				for (int y = 0; y < 64; ++y) {
					if (level == fromPlane && x >= fromX && x < fromX + 8 && y >= fromY && y < fromY + 8) {
						int localX = tileX + turnX(x & 7, y & 7, 1, 1, rotation);
						int localY = tileY + turnY(x & 7, y & 7, 1, 1, rotation);
						ArchiveIndex.readTile(view, buffer, plane, localX, localY, baseX + localX, baseY + localY, rotation, 0);
					} else {
						ArchiveIndex.readTile(view, buffer, 0, -1, -1, 0, 0, 0, 0);
					}
				}
			}
		}
	}

	/**
	 * Reads a square's locations (the layout that SpawnDefinition.decodeScene reads) and places
	 * those of the chunk at (fromX, fromY) of fromPlane, turned by rotation, at (tileX, tileY) of
	 * plane.
	 */
	static void loadChunkLocations(WorldView2 view, byte[] data, int plane, int tileX, int tileY, int fromPlane, int fromX, int fromY, int rotation) {
		ByteBuffer3 reader = new ByteBuffer3(data);
		int id = -1;
		for (int delta = reader.readBigSmart2(1592848105); delta != 0; delta = reader.readBigSmart2(1592848105)) {
			id += delta;
			int position = 0;
			for (int step = reader.readSmartUnsigned(-160125822); step != 0; step = reader.readSmartUnsigned(-160125822)) {
				position += step - 1;
				int x = position >> 6 & 63;
				int y = position & 63;
				int packed = reader.readUByte((byte) 0);
				if (position >> 12 != fromPlane || x < fromX || x >= fromX + 8 || y < fromY || y >= fromY + 8) {
					continue;
				}
				ObjectDefinition2 definition = DefinitionLookup.getDefinition(id, (byte) 0);
				int width = definition.sizeX * 1663536607;
				int length = definition.sizeY * -258293333;
				if ((packed & 1) == 1) {
					int swap = width;
					width = length;
					length = swap;
				}
				int localX = tileX + turnX(x & 7, y & 7, width, length, rotation);
				int localY = tileY + turnY(x & 7, y & 7, width, length, rotation);
				if (localX > 0 && localY > 0 && localX < view.sizeX * 675411585 - 1 && localY < view.sizeY * -1391769477 - 1) {
					int level = (view.tileFlags[1][localX][localY] & 2) == 2 ? plane - 1 : plane;
					CollisionMap2 collisionMap = level >= 0 ? view.collisionMaps[level] : null;
					LocationKey.placeLocation(view, plane, localX, localY, id, (packed & 3) + rotation & 3, packed >> 2, collisionMap, 0);
				}
			}
		}
	}

	/**
	 * The x in its chunk of a thing width by length at (x, y) once the chunk is turned clockwise
	 * by rotation quarters.
	 */
	static int turnX(int x, int y, int width, int length, int rotation) {
		rotation &= 3;
		return rotation == 0 ? x : rotation == 1 ? y : rotation == 2 ? 7 - x - (width - 1) : 7 - y - (length - 1);
	}

	static int turnY(int x, int y, int width, int length, int rotation) {
		rotation &= 3;
		return rotation == 0 ? y : rotation == 1 ? 7 - x - (width - 1) : rotation == 2 ? 7 - y - (length - 1) : x;
	}

	SceneBuilder(MessageData owner) {
		this.owner = owner;
		colorBuffer = new float[4];
	}
}
