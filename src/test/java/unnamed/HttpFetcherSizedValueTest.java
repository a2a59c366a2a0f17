/*
 * Checks HttpFetcher.readSizedValue on one buffer that holds a byte, a short and an int back to
 * back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The sized values of a location move: two bits of the kind byte per value give its size (0 none,
 * 1 a byte, 2 a short, 3 an int), read signed in order.
 */
class HttpFetcherSizedValueTest {

	@Test
	void eachValueIsReadWithTheSizeItsTwoBitsGive() {
		ByteBuffer3 buffer = new ByteBuffer3(new byte[] {-2, (byte) 0xff, 0x38, 0x00, 0x01, (byte) 0x86, (byte) 0xa0});
		// The fields from bit 0 are 1, 2, 3 and 0. So 0xFE reads -2, 0xFF38 reads -200 and
		// 0x000186A0 reads 100000, while the field at shift 6 reads nothing and leaves the cursor
		// at 1 + 2 + 4 = 7.
		byte kind = (byte) (1 | 2 << 2 | 3 << 4);
		// The checks that ValueSource passes.
		assertEquals(-2, HttpFetcher.readSizedValue(buffer, kind, 0, -1471839102));
		assertEquals(-200, HttpFetcher.readSizedValue(buffer, kind, 2, -786910797));
		assertEquals(100000, HttpFetcher.readSizedValue(buffer, kind, 4, -1634455031));
		assertEquals(0, HttpFetcher.readSizedValue(buffer, kind, 6, -1237976857));
		assertEquals(7, buffer.position * 769523041);
	}
}
