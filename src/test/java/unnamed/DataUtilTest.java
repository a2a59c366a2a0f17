/*
 * decodeBytes keeps a group file in one of two ways. With the flag false a small array comes back
 * as the same object, and with true as a copy. A 500-byte array is kept in a form that
 * ByteData.toByteArray reads back unchanged, and null stays null. TimingTracker's 14-byte record
 * is read here as big-endian 16-bit pairs, after resetTimer closes a mark and after an activation
 * closes a start.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** How the archives keep the files of a group: small ones as they are, larger ones in a store. */
class DataUtilTest {

	@Test
	void filesAreKeptSoThatTheArchiveReadsBackTheSameBytes() {
		byte[] small = {1, 2, 3};
		assertSame(small, DataUtil.decodeBytes(small, false, 0));
		Object copied = DataUtil.decodeBytes(small, true, 0);
		assertNotSame(small, copied);
		assertArrayEquals(small, ByteData.toByteArray(copied, false));

		// i * 7 wraps at the byte cast, so the content varies: i = 40 gives 280, stored as 24.
		byte[] large = new byte[500];
		for (int i = 0; i < large.length; i++) {
			large[i] = (byte) (i * 7);
		}
		Object kept = DataUtil.decodeBytes(large, false, 0);
		assertArrayEquals(large, ByteData.toByteArray(kept, false));
		assertNull(DataUtil.decodeBytes(null, false, 0));
	}

	@Test
	void aMarkThatResetClientClosesIsWrittenAsAnIntervalWithItsSlot() {
		TimingTracker timer = new TimingTracker();
		timer.setMark(3);
		TimingTracker.resetTimer(timer, 660506522);
		byte[] record = new byte[14];
		timer.writeState(new ByteBuffer3(record));
		// The elapsed interval depends on the clock, so only a bound is checked.
		assertTrue(((record[0] & 255) << 8 | record[1] & 255) < 100);
		assertEquals(3, (record[12] & 255) << 8 | record[13] & 255);
		byte[] variant = new byte[14];
		timer.writeStateVariant(new ByteBuffer3(variant));
		assertArrayEquals(record, variant);
	}

	@Test
	void anActivationClosesThePendingStartIntoTheTotalAndCountsIt() {
		TimingTracker timer = new TimingTracker();
		timer.setStartTime(2);
		timer.activateIfNeeded(0);
		byte[] record = new byte[14];
		timer.writeState(new ByteBuffer3(record));
		// Bytes 6–7 carry the start value 2 into the total, and bytes 10–11 count the one
		// activation.
		assertTrue(((record[2] & 255) << 8 | record[3] & 255) < 100);
		assertEquals(2, (record[6] & 255) << 8 | record[7] & 255);
		assertEquals(1, (record[10] & 255) << 8 | record[11] & 255);
	}
}
