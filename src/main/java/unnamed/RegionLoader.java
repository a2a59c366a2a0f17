/*
 * Static helpers for loading map regions, plus a constructor that throws Error. bitwiseNot returns
 * -value - 1, the same as ~value. applyRegionFlags sets client.regionFlag from the local player's
 * tile using three rectangles: two turn it on and the third turns it off again. loadRegion clears
 * one flag bit over a 64 by 64 square on all four planes. It then decodes every tile of that
 * square from data in order, and finally reads an optional trailer.
 */
package unnamed;

public class RegionLoader {

	static final int TILE_SHIFT = 7;
	public static final int MAX_BUFFER = 5000;
	public static int lastRegion;
	public static final int MAX_REGION_SIZE = 40000;
	static final int REGION_LEVELS = 14;
	static final int LOAD_CODE = 1004;

	public static int bitwiseNot(int value, byte check) {
		try {
			return 0 - value - 1;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "le.af(" + ')'); //$NON-NLS-1$
		}
	}

	static final void applyRegionFlags(int check) {
		try {
			client.regionFlag = 0;
			PlayerEntity player = MoveState.findLocalPlayer(-1174701715);
			if (null != player) {
				if (check != 1495855255) throw new IllegalStateException();
				// Local positions are in units of 128 per tile, so shifting right by 7 gives the
				// tile, and the area base is added to get a world tile.
				int tileX = (player.localX * -1531135713 >> 7) + DayTime.currentEntry.baseX * -906921163;
				int tileY = (player.localY * -1769018723 >> 7) + DayTime.currentEntry.baseY * -1830691473;
				// First rectangle: x 3053 to 3156 and y 3056 to 3136, both inclusive.
				if (tileX >= 3053) {
					if (check != 1495855255) return;
					if (tileX <= 3156) {
						if (check != 1495855255) throw new IllegalStateException();
						if (tileY >= 3056) {
							if (check != 1495855255) return;
							if (tileY <= 3136) {
								if (check != 1495855255) return;
								client.regionFlag = -2093403803;
							}
						}
					}
				}
				// Second rectangle: x 3072 to 3118 and y 9492 to 9535; it sets the same stored
				// flag value.
				if (tileX >= 3072) {
					if (check != 1495855255) throw new IllegalStateException();
					if (tileX <= 3118) {
						if (check != 1495855255) throw new IllegalStateException();
						if (tileY >= 9492) {
							if (check != 1495855255) throw new IllegalStateException();
							if (tileY <= 9535) {
								if (check != 1495855255) throw new IllegalStateException();
								client.regionFlag = -2093403803;
							}
						}
					}
				}
				// Third rectangle: x 3139 to 3199 and y 3008 to 3062 turns the flag back off.
				// Example: tile (3145, 3060) lies in both the first and the third rectangle, so if
				// the flag reads as 1 it ends as 0.
				if (569022573 * client.regionFlag == 1) {
					if (check != 1495855255) return;
					if (tileX >= 3139 && tileX <= 3199) {
						if (check != 1495855255) throw new IllegalStateException();
						if (tileY >= 3008 && tileY <= 3062) {
							if (check != 1495855255) throw new IllegalStateException();
							client.regionFlag = 0;
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "le.ca(" + ')'); //$NON-NLS-1$
		}
	}

	static final void loadRegion(WorldView2 entry, byte[] data, int baseX, int baseY, int offsetX, int offsetY, int check) {
		try {
			// Before decoding, bit 30 (1073741824) is removed from every in-bounds tile of the 64
			// by 64 square on each plane.
			if (null != entry.collisionMaps) {
				if (check >= -1277966083) return;
				for (int plane = 0; plane < 4; plane++) {
					CollisionMap2 collisionMap = entry.collisionMaps[plane];
					for (int x = baseX; x < baseX + 64; x++) {
						for (int y = baseY; y < 64 + baseY; y++) {
							if (check >= -1277966083) return;
							if (CollisionMap2.isInboundsPadded(collisionMap, x, y, (byte)20)) {
								if (check >= -1277966083) throw new IllegalStateException();
								CollisionMap2.removeTileFlags(collisionMap, x, y, 1073741824, (short)-23402);
							}
						}
					}
				}
			}
			ByteBuffer3 buffer = new ByteBuffer3(data);
			// readTile consumes the buffer in sequence, so the loop order of plane, then x, then y
			// must match the data's layout. Each tile also gets its world position, the square
			// position plus offsetX and offsetY.
			for (int plane = 0; plane < 4; plane++) {
				for (int x = 0; x < 64; x++) {
					if (check >= -1277966083) return;
					for (int y = 0; y < 64; y++) {
						int tileX = baseX + x;
						int tileY = y + baseY;
						ArchiveIndex.readTile(entry, buffer, plane, tileX, tileY, tileX + offsetX, tileY + offsetY, 0, 222709670);
					}
				}
			}
			int flagsRead;
			// The trailer is optional: with no bytes left, flags is 0 and nothing more is read.
			if (769523041 * buffer.position < buffer.data.length) {
				if (check >= -1277966083) throw new IllegalStateException();
				flagsRead = buffer.readUByte((byte)-5);
			} else flagsRead = 0;
			int flags = flagsRead;
			int extraFlag;
			if (0 != (flags & 1)) {
				if (check >= -1277966083) throw new IllegalStateException();
				extraFlag = 1;
			} else extraFlag = 0;
			int hasExtra = extraFlag;
			if (hasExtra != 0) {
				if (check >= -1277966083) return;
				// Bit 0 of flags means each of the 64 by 64 tiles carries an opcode list. Opcode 0
				// ends the tile, 1 skips one byte and ends it, and 2 to 49 skip a signed short and
				// continue. Higher opcodes read nothing and the loop goes on, and every value read
				// is discarded.
				for (int x = 0; x < 64; x++) {
					if (check >= -1277966083) return;
					for (int y = 0; y < 64; y++) {
						if (check >= -1277966083) throw new IllegalStateException();
						for (;;) {
							int opcode = buffer.readUShort(-366423711);
							if (opcode == 0) {
								if (check >= -1277966083) return;
								break;
							}
							if (opcode == 1) {
								if (check >= -1277966083) throw new IllegalStateException();
								buffer.readUByte((byte)-34);
								break;
							}
							if (opcode <= 49) {
								if (check >= -1277966083) return;
								buffer.readSignedShortChecked(20894142);
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "le.aa(" + ')'); //$NON-NLS-1$
		}
	}

	RegionLoader() throws Throwable {
		throw new Error();
	}
}
