/*
 * Checks ObjectEntry.bitCount against Long.bitCount on zero, single bits, the sign bit alone and
 * with bit 0, a mixed pattern and all ones. The hex form of each value is the failure message.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The set-bit count of a long that the script op for bit counting pushes. */
class ObjectEntryTest {

	@Test
	void countsTheSetBitsOfALong() {
		for (long value : new long[] {0L, 1L, 0xFFL, 0x8000000000000001L, 0x123456789ABCDEFL, -1L, Long.MIN_VALUE}) {
			assertEquals(Long.bitCount(value), ObjectEntry.bitCount(value), Long.toHexString(value));
		}
	}
}
