/*
 * Sets and clears hotkey slots on a fresh widget through Window.setSpriteData. It checks three
 * things: clearing a slot on a widget with no slots allocates nothing, the stored array is kept as
 * the same object, and acceptsKeys turns false only when the last filled slot is cleared.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A widget's hotkey slots, and whether it still accepts keys. */
class WindowTest {

	@Test
	void acceptsKeysFollowsTheSlotsThatHoldAKey() {
		Widget2 widget = new Widget2();
		Window.setSpriteData(widget, 10, null, null, 494);
		assertNull(widget.hotkeys);

		byte[] first = {1};
		Window.setSpriteData(widget, 2, first, null, 494);
		Window.setSpriteData(widget, 10, new byte[] {2}, new byte[] {3}, 494);
		Window.setSpriteData(widget, 10, null, null, 494);
		assertTrue(widget.acceptsKeys);
		assertSame(first, widget.hotkeys[2]);
		Window.setSpriteData(widget, 2, null, null, 494);
		assertFalse(widget.acceptsKeys);
	}
}
