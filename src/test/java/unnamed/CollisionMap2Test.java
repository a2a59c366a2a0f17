/*
 * Builds a fresh 104 by 104 padded collision map for each case, applies one kind of change, and
 * compares raw flag words against values worked out here. expectedWall derives, for every shape,
 * rotation and projectile setting, the bits a wall should leave on its own tile and its
 * neighbours. assertAround checks the whole 3 by 3 block around (50, 50), so stray bits on any
 * neighbour are caught as well. Test coordinates are world tiles; flag shifts them into the padded
 * array.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The collision flags of one plane of a world view: a new padded map starts its interior at bit 30
 * and its border fully blocked; a wall placed while the scene loads (LocationKey) or redrawn
 * (TileRenderer2) marks its edge on its tile and the opposite edge on the neighbour across it, and
 * taking it away again (LocalWriter) clears both; an occupying object marks its rotated footprint;
 * loaded tiles, floors and bridges mark their tile. Also the alignment words of map labels.
 */
class CollisionMap2Test {

	/**
	 * Bit 30, set on every interior tile of a new map; each expected value below is ORed with it.
	 */
	private static final int OPEN = 0x40000000;

	// The edge bits by orientation (west, north, east, south) and the diagonal corners, as the
	// class documents them: each edge bit on the wall's tile pairs with the opposite on its
	// neighbour.
	private static final int[] EDGE = {128, 2, 8, 32};
	private static final int[] CORNER = {1, 4, 16, 64};
	/**
	 * The neighbour across each edge (STEP) and across each corner (DIAGONAL), indexed by
	 * orientation like EDGE and CORNER.
	 */
	private static final int[][] STEP = {{-1, 0}, {0, 1}, {1, 0}, {0, -1}};
	private static final int[][] DIAGONAL = {{-1, 1}, {1, 1}, {1, -1}, {-1, -1}};

	private static CollisionMap2 newMap() {
		return new CollisionMap2(104, 104, true);
	}

	/** The flags of world tile (x, y): the padded map's origin is one tile below 0. */
	private static int flag(CollisionMap2 map, int x, int y) {
		// The +1 on both axes means flag(map, -1, 50) reads the padding column.
		return map.getFlags()[x + 1][y + 1];
	}

	/**
	 * The flags that a wall of this shape and orientation sets around (50, 50), as {dx, dy, bits};
	 * one that blocks projectiles adds the same bits again nine places higher.
	 */
	private static int[][] expectedWall(int shape, int rotation, boolean blocksProjectile) {
		// Each call builds a new array, so the entries can be changed in place. The shifted copy
		// is ORed onto the same entry; for example, an edge of 128 becomes 128 | 65536.
		int[][] plain = expectedWall(shape, rotation);
		for (int[] e : plain) {
			e[2] |= blocksProjectile ? e[2] << 9 : 0;
		}
		return plain;
	}

	private static int[][] expectedWall(int shape, int rotation) {
		// The opposite orientation: rotation 3 (south) gives (3 + 2) & 3 = 1 (north).
		int opposite = (rotation + 2) & 3;
		// Shapes 1 and 3 take the diagonal form. For example, rotation 1 sets corner 4 on (50, 50)
		// and corner 64 on the diagonal neighbour (51, 51).
		if (shape == 1 || shape == 3) {
			int[] d = DIAGONAL[rotation];
			return new int[][] {{0, 0, CORNER[rotation]}, {d[0], d[1], CORNER[opposite]}};
		}
		// A straight wall. For example, rotation 0 sets 128 on (50, 50) and EDGE[2] = 8 on the
		// west neighbour (49, 50).
		if (shape == 0) {
			int[] d = STEP[rotation];
			return new int[][] {{0, 0, EDGE[rotation]}, {d[0], d[1], EDGE[opposite]}};
		}
		// A corner: this edge and the next one clockwise.
		int next = (rotation + 1) & 3;
		// Rotation 0 gives next 1: 128 | 2 = 130 on (50, 50), 8 on (49, 50) and EDGE[3] = 32 on
		// (50, 51).
		int[] d = STEP[rotation];
		int[] e = STEP[next];
		return new int[][] {{0, 0, (EDGE[rotation] | EDGE[next])},
				{d[0], d[1], EDGE[opposite]}, {e[0], e[1], EDGE[(next + 2) & 3]}};
	}

	private static void assertAround(CollisionMap2 map, int[][] expected, String label) {
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				// Bits of every entry at this offset are ORed together. An offset with no entry
				// must hold OPEN alone, which is how the empty list checks a removal.
				int bits = 0;
				for (int[] e : expected) {
					if (e[0] == dx && e[1] == dy) {
						bits |= e[2];
					}
				}
				assertEquals(OPEN | bits, flag(map, 50 + dx, 50 + dy), label + " at " + dx + "," + dy);
			}
		}
	}

	@Test
	void newMapHasOpenInteriorAndBlockedBorder() {
		CollisionMap2 map = newMap();
		assertEquals(OPEN, flag(map, 0, 0));
		assertEquals(OPEN, flag(map, 103, 103));
		// The padding on both sides holds 0xFFFFFF: bits 0 to 23 set and the open bit clear.
		assertEquals(0xFFFFFF, flag(map, -1, 50));
		assertEquals(0xFFFFFF, flag(map, 50, 104));
	}

	@Test
	void wallsMarkBothSidesOfTheirEdgesAndRemovalClearsThem() {
		for (int shape = 0; shape <= 3; shape++) {
			for (int rotation = 0; rotation <= 3; rotation++) {
				for (boolean projectile : new boolean[] {false, true}) {
					String label = "shape " + shape + " rotation " + rotation + " projectile " + projectile;
					int[][] expected = expectedWall(shape, rotation, projectile);

					// Each combination gets fresh maps, so bits left by one placement cannot show
					// up in the next check.
					CollisionMap2 loaded = newMap();
					loaded.addWalls(50, 50, shape, rotation, projectile);
					assertAround(loaded, expected, "placed " + label);
					// The removal runs on the map the wall was placed on and must leave plain OPEN
					// on all nine tiles.
					loaded.removeWallFlagsChecked(50, 50, shape, rotation, projectile, 1381831598);
					assertAround(loaded, new int[0][], "removed " + label);

					CollisionMap2 redrawn = newMap();
					CollisionMap2.addWallsFullStatic(redrawn, 50, 50, shape, rotation, projectile, (byte) -128);
					assertAround(redrawn, expected, "redrawn " + label);
				}
			}
		}
	}

	@Test
	void objectMarksItsRotatedFootprintAndRemovalClearsIt() {
		CollisionMap2 map = newMap();
		// A 2 by 3 object turned a quarter covers 3 tiles along x and 2 along y.
		map.addBlockArea(10, 20, 3, 2, true);
		// The same size with rotation 0 must take the projectile-blocking placement away in full.
		// Otherwise the scan below, which expects plain OPEN outside the block, fails.
		map.removeFlagAreaChecked(10, 20, 3, 2, 0, true, (byte) 1);
		map.addBlockArea(10, 20, 3, 2, false);
		// The scan reaches one tile past each side of the 3 by 2 block, so bits that spill outside
		// it are caught.
		for (int x = 9; x <= 13; x++) {
			for (int y = 19; y <= 22; y++) {
				boolean covered = x >= 10 && x <= 12 && y >= 20 && y <= 21;
				assertEquals(covered ? OPEN | 256 : OPEN, flag(map, x, y), x + "," + y);
			}
		}
		// The removal is given size 2 by 3 with rotation 1; the turn makes it the same 3 by 2
		// block, so its far corner (12, 21) is cleared.
		map.removeFlagAreaChecked(10, 20, 2, 3, 1, false, (byte) 1);
		assertEquals(OPEN, flag(map, 12, 21));

		map.addBlockArea(10, 20, 1, 1, true);
		// Blocking projectiles adds 131072 = 256 << 9 beside 256, the same nine-place shift that
		// walls use.
		assertEquals(OPEN | 256 | 131072, flag(map, 10, 20));
	}

	@Test
	void loadedTilesLoseTheOpenMarkAndFloorsAndBridgesMarkTheirTile() {
		CollisionMap2 map = newMap();
		// RegionLoader clears bit 30 on each tile of the map that lies in the grid.
		assertTrue(CollisionMap2.isInboundsPadded(map, 0, 0, (byte) 20));
		assertTrue(CollisionMap2.isInboundsPadded(map, 103, 103, (byte) 20));
		assertFalse(CollisionMap2.isInboundsPadded(map, -1, 50, (byte) 20));
		assertFalse(CollisionMap2.isInboundsPadded(map, 50, 104, (byte) 20));
		// Clearing the open bit on a tile with no other flags leaves 0.
		CollisionMap2.removeTileFlags(map, 5, 6, OPEN, (short) -23402);
		assertEquals(0, flag(map, 5, 6));

		// Marking the cleared tile blocked leaves 0x200000 alone.
		map.markBlocked(5, 6, -1125691786);
		assertEquals(0x200000, flag(map, 5, 6));
		// Both floor-decoration methods set 0x40000 on an open tile; unmarking clears it again and
		// leaves OPEN.
		map.markFloorDecoration(7, 8, (byte) -69);
		map.markFloorDecorationTile(7, 9);
		assertEquals(OPEN | 0x40000, flag(map, 7, 8));
		assertEquals(OPEN | 0x40000, flag(map, 7, 9));
		map.unmarkFloorDecoration(7, 8, (byte) 1);
		assertEquals(OPEN, flag(map, 7, 8));
	}

	@Test
	void labelAlignmentWordsMapToCodes() {
		assertEquals(1, CollisionMap2.parseAlignment("centre", -403414117));
		// One code serves both axes: bottom and right both give 2.
		assertEquals(2, CollisionMap2.parseAlignment("bottom", -403414117));
		assertEquals(2, CollisionMap2.parseAlignment("right", -403414117));
		assertEquals(0, CollisionMap2.parseAlignment("left", -403414117));
	}
}
