/*
 * Tests the PackedCoord class. The static packers and unpackers are checked against one layout:
 * the one pack writes and planeOf, xOf and lowBitsMasked read back. The object form is checked
 * through encodeChecked, equals and hashCode. The string form and the conversions between tile,
 * region and chunk units are checked too.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The packed world coordinate that scripts and the world map pass around: plane in bits 28 and up,
 * x in bits 14-27, y in bits 0-13, with -1 for no coordinate.
 */
class PackedCoordTest {

	@Test
	void unpacksAndEncodesTheSameLayoutThatPackWrites() {
		int packed = PackedCoord.pack(1, 100, 200, -760114613);
		// Worked example: 268435456 + 1638400 + 200 = 270074056.
		assertEquals((1 << 28) + (100 << 14) + 200, packed);
		assertEquals(1, PackedCoord.planeOf(packed, (short) 0));
		assertEquals(100, PackedCoord.xOf(packed, 0));
		assertEquals(200, PackedCoord.lowBitsMasked(packed, -703923029));

		PackedCoord coord = new PackedCoord(packed);
		assertEquals(packed, coord.encodeChecked(1140755049));
		assertEquals(packed, PackedCoord.encodeOf(coord));
		// hashCode is the packed value itself, so equal coordinates always hash alike.
		assertEquals(packed, coord.hashCode());
		assertEquals(packed, new PackedCoord(1, 100, 200).encodeChecked(1140755049));
	}

	@Test
	void minusOneIsTheUnsetCoordinate() {
		PackedCoord unset = new PackedCoord(-1);
		assertFalse(unset.isSet((byte) 52));
		assertEquals(-1, unset.encodeChecked(1140755049));
		assertFalse(new PackedCoord().isSet((byte) 52));
		assertTrue(new PackedCoord(0).isSet((byte) 52));
	}

	@Test
	void equalCoordinatesCompareAndHashAlike() {
		PackedCoord a = new PackedCoord(2, 3200, 3200);
		assertEquals(a, new PackedCoord(a));
		assertEquals(a, new PackedCoord(a.encodeChecked(1140755049)));
		assertEquals(a.hashCode(), new PackedCoord(a).hashCode());
		assertNotEquals(a, new PackedCoord(2, 3200, 3201));
		assertNotEquals(a, new PackedCoord(1, 3200, 3200));
		assertNotEquals(a, "2,50,50,0,0");
	}

	@Test
	void printsPlaneThenSquareThenOffsetInsideIt() {
		// With x 200 and y 70, 200 = 3 * 64 + 8 and 70 = 1 * 64 + 6, which gives plane 0, squares
		// 3 and 1, and offsets 8 and 6.
		assertEquals("0,3,1,8,6", new PackedCoord(0, 200, 70).toString());
		assertEquals("0,3,1,8,6", TileRenderer2.toCsvString(new PackedCoord(0, 200, 70)));
	}

	@Test
	void convertsBetweenTileRegionAndChunkUnits() {
		// Regions here are 128 tiles and chunks 8 tiles. So 3 * 128 = 384, the centre adds 64 to
		// make 448, 448 / 128 = 3, 100 / 8 = 12 and 12 * 8 = 96.
		assertEquals(384, PackedCoord.regionToCoord(3, (byte) 0));
		assertEquals(448, PackedCoord.regionCenter(3, (byte) 0));
		assertEquals(3, PackedCoord.regionFromCoord(448, -84107706));
		assertEquals(12, PackedCoord.chunkFromCoordI(100, 888191092));
		assertEquals(12, PackedCoord.chunkFromCoordH(100, 0));
		assertEquals(96, PackedCoord.coordFromChunk(12, (byte) 0));
		assertEquals(-1, PackedCoord.chunkFromCoordI(-1, 888191092));
	}
}
