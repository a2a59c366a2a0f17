/*
 * Writes a section's bytes by hand and has WorldMapArea read them into a CollisionChecker. It then
 * checks membership and the mapping both ways on chosen positions. assertMapsBothWays checks a map
 * position and its tile against each other, and the rejection cases step one tile or plane past
 * each edge. clampRegion is applied to a new Bounds, and the widened extent is read back in region
 * units. The first two bytes after the type are the first plane and the number of planes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * The three kinds of world map area section (an 8-tile block, a span of 64-tile regions, one
 * region): each reads its layout from the area's definition, tells whether a map position or a
 * tile lies in it, maps between the two both ways, and widens the area's bounds to take it in.
 * Trailing check values are the ones that WorldMapArea passes.
 */
class CollisionMapTest {

	/**
	 * Reads a section as the area does: a type byte, then the section's own fields, written as bytes
	 * (b) or big-endian shorts (s) per the pattern's letters.
	 */
	private static CollisionChecker read(int type, String pattern, int... values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The type byte comes first so the reader can choose the class before the fields.
		out.writeByte(type);
		for (int i = 0; i < values.length; i++) {
			// The letter at each index sets the width of the value at that index: b writes one
			// byte, and any other letter writes a two-byte short.
			if (pattern.charAt(i) == 'b') {
				out.writeByte(values[i]);
			} else {
				out.writeShort(values[i]);
			}
		}
		// A new WorldMapArea only supplies the reader; the section does not depend on its state.
		return new WorldMapArea().readCollisionMapOfType(new ByteBuffer3(bytes.toByteArray()));
	}

	private static void assertCoord(int plane, int x, int y, PackedCoord coord) {
		assertEquals(plane, coord.plane * -1664990521);
		assertEquals(x, coord.x * 315313321);
		assertEquals(y, coord.y * 1271368847);
	}

	/** minX, maxX, minY, maxY, read as Bounds documents them. */
	private static int[] extent(Bounds bounds) {
		return new int[] {bounds.minX * -1476667251, bounds.maxX * 1582470199, bounds.minY * -1201750569,
				bounds.maxY * -1734297525};
	}

	/** A tile has no plane of its own: it maps back onto the section's first plane. */
	private static void assertMapsBothWays(CollisionChecker section, int plane, int firstPlane, int mapX,
			int mapY, int tileX, int tileY) {
		assertTrue(section.isInsideRegion(plane, mapX, mapY, (byte) -13));
		assertArrayEquals(new int[] {tileX, tileY}, section.getOffsetChecked(plane, mapX, mapY, -2038176253));
		assertTrue(section.isWithinBounds(tileX, tileY, -826479725));
		assertCoord(firstPlane, mapX, mapY, section.locateTileChecked(tileX, tileY, 1941553469));
	}

	@Test
	void typeByteSelectsTheSectionKind() throws IOException {
		// Only the class matters here, so every field is zero; each pattern gives the field widths
		// that its type reads.
		assertInstanceOf(RegionCollisionMap.class, read(0, "bbssssssss", 0, 1, 0, 0, 0, 0, 0, 0, 0, 0));
		assertInstanceOf(TileGrid.class, read(1, "bbssss", 0, 1, 0, 0, 0, 0));
		assertInstanceOf(CollisionMap.class, read(3, "bbsbsbsbsb", 0, 1, 0, 0, 0, 0, 0, 0, 0, 0));
	}

	@Test
	void blockSectionMapsItsEightTileWindowAndWidensBounds() throws IOException {
		// planes 1..2; map block: area 50 block 3 (x 3224..3231), area 49 block 2 (y 3152..3159);
		// tile block: area 10 block 0 (x 640..647), area 20 block 7 (y 1336..1343).
		CollisionChecker section = read(3, "bbsbsbsbsb", 1, 2, 50, 3, 49, 2, 10, 0, 20, 7);

		// Map x 3225 = 50 * 64 + 3 * 8 + 1 lies one past the block's start 3224, so its tile is 10
		// * 64 + 0 * 8 + 1 = 641. Likewise, map y 3153 = 49 * 64 + 2 * 8 + 1 gives 20 * 64 + 7 * 8
		// + 1 = 1337.
		assertMapsBothWays(section, 1, 1, 3225, 3153, 641, 1337);
		// The block's far corner on plane 2 still maps back to plane 1, the first.
		assertMapsBothWays(section, 2, 1, 3231, 3159, 647, 1343);
		Bounds bounds = new Bounds();
		section.clampRegion(bounds, -1558595359);
		// The block lies inside tile region (10, 20), so both ends of each axis become that one
		// region.
		assertArrayEquals(new int[] {10, 10, 20, 20}, extent(bounds));
	}

	@Test
	void blockSectionRejectsPlanesAndTilesOutsideIt() throws IOException {
		CollisionChecker section = read(3, "bbsbsbsbsb", 1, 2, 50, 3, 49, 2, 10, 0, 20, 7);

		// Planes 0 and 3 fall outside 1 and 2; x 3232 is one past the block and y 3151 one before
		// it.
		assertFalse(section.isInsideRegion(0, 3225, 3153, (byte) -13));
		assertFalse(section.isInsideRegion(3, 3225, 3153, (byte) -13));
		assertFalse(section.isInsideRegion(1, 3232, 3153, (byte) -13));
		assertFalse(section.isInsideRegion(1, 3225, 3151, (byte) -13));
		// 3223 is one before x 3224, and the tile checks step to 648, 1335 and 639, each one past
		// an edge.
		assertNull(section.getOffsetChecked(1, 3223, 3153, -2038176253));
		assertFalse(section.isWithinBounds(648, 1337, -826479725));
		assertFalse(section.isWithinBounds(641, 1335, -826479725));
		assertNull(section.locateTileChecked(639, 1337, 1941553469));
	}

	@Test
	void regionSpanSectionMapsWholeRegionsAndWidensBounds() throws IOException {
		// levels 0..3; map regions x 48..50, y 50..52 onto tile regions x 10..12, y 20..22.
		CollisionChecker section = read(0, "bbssssssss", 0, 4, 48, 50, 50, 52, 10, 20, 12, 22);

		// The region number shifts while the offset inside the region stays: map x region 48 with
		// offset 5 gives tile region 10 with offset 5, and map y region 51 gives 21.
		assertMapsBothWays(section, 0, 0, 48 * 64 + 5, 51 * 64 + 9, 10 * 64 + 5, 21 * 64 + 9);
		// Offset 63 in the last x region and offset 0 in the last y region are both still inside,
		// and plane 3 is the last of four.
		assertMapsBothWays(section, 3, 0, 50 * 64 + 63, 52 * 64, 12 * 64 + 63, 22 * 64);
		// Plane 4 is past the four levels, map x region 51 is past 50, and map y 49 * 64 + 63 is
		// the last tile before region 50.
		assertFalse(section.isInsideRegion(4, 48 * 64, 50 * 64, (byte) -13));
		assertFalse(section.isInsideRegion(0, 51 * 64, 50 * 64, (byte) -13));
		assertNull(section.getOffsetChecked(0, 48 * 64, 49 * 64 + 63, -2038176253));
		// Tile x region 13 is past the last tile region, 12.
		assertNull(section.locateTileChecked(13 * 64, 20 * 64, 1941553469));
		Bounds bounds = new Bounds();
		section.clampRegion(bounds, -1558595359);
		// The bounds take in all three tile regions on each axis.
		assertArrayEquals(new int[] {10, 12, 20, 22}, extent(bounds));
	}

	@Test
	void singleRegionSectionMapsOneRegionOverItsPlanes() throws IOException {
		// planes 0..1; map region (50, 50) onto tile region (10, 20).
		CollisionChecker section = read(1, "bbssss", 0, 2, 50, 50, 10, 20);

		// Map (3205, 3260) is offset (5, 60) in region (50, 50), so its tile is 10 * 64 + 5 = 645
		// and 20 * 64 + 60 = 1340; plane 1 maps back to plane 0.
		assertMapsBothWays(section, 1, 0, 3205, 3260, 645, 1340);
		assertFalse(section.isInsideRegion(2, 3205, 3260, (byte) -13));
		// 3264 = 51 * 64 and 1344 = 21 * 64, each the first tile of the next region.
		assertFalse(section.isInsideRegion(0, 3264, 3260, (byte) -13));
		assertFalse(section.isWithinBounds(645, 1344, -826479725));
		Bounds bounds = new Bounds();
		section.clampRegion(bounds, -1558595359);
		assertArrayEquals(new int[] {10, 10, 20, 20}, extent(bounds));
	}
}
