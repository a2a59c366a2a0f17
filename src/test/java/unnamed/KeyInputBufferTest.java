/*
 * Drives KeyInputBuffer through its listener callbacks and its reset, which marks the tick
 * boundary, and reads it back through pollEntry and the key-flag queries. Events written during
 * one tick become readable only after the next reset. A reset therefore publishes what was written
 * and also starts collecting the next batch. The flags tell apart a key pressed in this tick, a
 * key that is still down and a key released in this tick.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The keyboard buffer that the window's key listener fills and the login screen and the scripts
 * read: events become readable at the tick's reset, in order, and the per-key flags.
 */
class KeyInputBufferTest {

	/** Reads the next event as the login screen does: the code through its read pair, and the char. */
	private static String poll(KeyInputBuffer keys) {
		// Returns null when nothing is readable; a key press reports its key code with char 0, and
		// a typed character reports code -1 with its char value.
		return keys.pollEntry(-1829050165) ? keys.currentCode * -1564694469 + ":" + (int) keys.currentChar : null;
	}

	@Test
	void eventsAreReadInOrderOnlyAfterTheTicksReset() {
		KeyInputBuffer keys = new KeyInputBuffer();
		keys.onKeyPressed(84);
		keys.onCharTyped('a', (byte) 0);
		// Nothing can be read before the first reset.
		assertEquals(null, poll(keys));

		keys.reset();
		// This press is written after the reset, so it waits for the next reset while 84 and 'a'
		// are read now.
		keys.onKeyPressed(85);
		assertEquals("84:0", poll(keys));
		assertEquals("-1:97", poll(keys));
		assertEquals(null, poll(keys));

		keys.reset();
		assertEquals("85:0", poll(keys));
		assertEquals(null, poll(keys));
	}

	@Test
	void theRingDropsEventsOnceFull() {
		KeyInputBuffer keys = new KeyInputBuffer();
		// 130 events are written, but only 127 can be read after the reset: writes beyond the
		// buffer's capacity are dropped.
		for (int i = 0; i < 130; i++) {
			keys.onCharTyped((char) ('0' + i % 10), (byte) 0);
		}
		keys.reset();
		int read = 0;
		while (poll(keys) != null) {
			read++;
		}
		assertEquals(127, read);
	}

	@Test
	void flagsFollowPressResetAndRelease() {
		KeyInputBuffer keys = new KeyInputBuffer();
		keys.onKeyPressed(82);
		assertEquals("[82]", java.util.Arrays.toString(keys.copyPressedKeys()), "the tick's pressed keys");
		assertTrue(keys.isLatched(82, -1866375437));
		assertTrue(keys.isHeld(82, -1764856034));
		assertFalse(keys.isReleasedChecked(82, 1983284887));

		keys.reset();
		assertTrue(keys.isLatched(82, -1866375437), "latched until released");
		assertFalse(keys.isHeld(82, -1764856034), "held only in the tick of the press");

		keys.onKeyUp(82);
		assertFalse(keys.isLatched(82, -1866375437));
		assertTrue(keys.isReleasedChecked(82, 1983284887));
		assertEquals("[82]", java.util.Arrays.toString(keys.copyQueue()), "the tick's released keys");
		keys.reset();
		assertEquals(0, keys.copyQueue().length + keys.copyPressedKeys().length);
		// Code -1 and a code that was never pressed both return false rather than failing.
		assertFalse(keys.isHeld(-1, -1764856034));
		assertFalse(keys.isLatched(112, -1866375437));
	}

	@Test
	void focusLossLetsGoOfHeldKeysAndDropsUnreadEvents() {
		KeyInputBuffer keys = new KeyInputBuffer();
		keys.onKeyPressed(84);
		keys.reset();
		keys.onKeyPressed(85);
		// Acts like a loss of focus: held flags are cleared and the unread batch is discarded,
		// while the events written since the last reset become readable.
		keys.resetAll((byte) 0);
		assertFalse(keys.isHeld(85, -1764856034));
		assertEquals("85:0", poll(keys), "the unread 84 is dropped, the 85 written since is exposed");
		assertEquals(null, poll(keys));
	}
}
