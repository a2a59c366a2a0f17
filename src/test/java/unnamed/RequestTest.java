/*
 * Checks how Request builds the list of region ids around the player. buildAreaIds works from a
 * plain chunk position. loadRegionAt instead reads a bit-packed template for each chunk. A region
 * id packs the region's x above its y. Duplicate regions are listed only once, and slots with no
 * region stay -1.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The map area: the ids of the map regions that the scene around the player needs, listed from a
 * plain position or decoded from the enter-game block's chunk templates.
 */
class RequestTest {

	/**
	 * Builds a region id with x in the bits above the low 8 and y in the low 8 bits.
	 */
	private static int region(int x, int y) {
		return x << 8 | y;
	}

	@Test
	void theRegionsWithinSixChunksOfThePositionAreListed() {
		Request area = new Request();
		area.loaded = true;
		// As Transform3D.readUpdate hands on the chunk position.
		Request.buildAreaIds(area, 400, 402, (byte) 61);
		// buildAreaIds clears the loaded flag that was set to true above.
		assertFalse(area.isLoaded(0));
		assertArrayEquals(new int[] {region(49, 49), region(49, 50), region(49, 51), region(50, 49), region(50, 50),
				region(50, 51)}, area.ids);
	}

	/** Writes count bits of value, most significant first, at bit position at. */
	private static int putBits(byte[] data, int at, int count, int value) {
		// Writes the bits most significant first. Within each byte, bit position 0 is the byte's
		// top bit, 0x80.
		for (int i = count - 1; i >= 0; i--, at++) {
			if ((value >> i & 1) != 0) {
				data[at >> 3] |= (byte) (0x80 >> (at & 7));
			}
		}
		return at;
	}

	@Test
	void theTemplateChunksGiveEachTheirRegionOnce() {
		// A chunk packs x from bit 14 and y from bit 3. 400 >> 3 and 401 >> 3 both give region
		// (50, 50), and sameRegion's 403 and 405 give that same region again.
		int first = 400 << 14 | 401 << 3;
		int sameRegion = 403 << 14 | 405 << 3;
		// 408 >> 3 and 399 >> 3 give region (51, 49).
		int other = 408 << 14 | 399 << 3;
		BitPacketBuffer bits = new BitPacketBuffer(400);
		// Three id slots, then a flag bit per chunk of 4 planes of 13 by 13, each set flag followed
		// by the chunk's 26 bits.
		putBits(bits.data, 0, 32, 3);
		int at = 32;
		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 13; x++) {
				for (int y = 0; y < 13; y++) {
					int chunk = plane == 0 && x == 0 && y == 0 ? first
							: plane == 0 && x == 1 && y == 0 ? sameRegion : plane == 1 && x == 2 && y == 3 ? other : -1;
					at = putBits(bits.data, at, 1, chunk == -1 ? 0 : 1);
					if (chunk != -1) {
						at = putBits(bits.data, at, 26, chunk);
					}
				}
			}
		}
		Request area = new Request();
		// As ConfigState.enterGame hands on a 104 by 104 scene.
		Request.loadRegionAt(area, bits, 13, 13, 1746321923);
		assertTrue(area.isLoaded(0));
		assertEquals(other, area.tiles[1][2][3]);
		assertEquals(-1, area.tiles[0][0][1]);
		// The duplicate region appears once. The third id slot has nothing to fill it and stays
		// -1.
		assertArrayEquals(new int[] {region(50, 50), region(51, 49), -1}, area.ids);
		// The reads end on the byte after the last bit.
		assertEquals((at + 7) / 8, bits.position * 769523041);
	}
}
