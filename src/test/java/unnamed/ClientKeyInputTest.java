/*
 * Feeds AWT KeyEvents and a FocusEvent straight into a new client's listener methods and reads the
 * result from client.keyboard. Each test saves ClientHost.clientInstance and the keyboard before
 * building the client, and restores both in finally so the shared statics are left as they were.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import org.junit.jupiter.api.Test;

/**
 * The canvas's key and focus listeners: an AWT key becomes the client's own key code, held from
 * its press to its release, and a lost focus lets go of every key.
 */
class ClientKeyInputTest {

	/**
	 * A key event with no modifiers and no character, coming from the client component itself.
	 */
	static KeyEvent key(client game, int id, int awtCode) {
		return new KeyEvent(game, id, 0L, 0, awtCode, KeyEvent.CHAR_UNDEFINED);
	}

	@Test
	void aKeyIsHeldFromPressToRelease() {
		client previous = ClientHost.clientInstance;
		KeyInputBuffer previousKeyboard = client.keyboard;
		client game = new client();
		client.keyboard = new KeyInputBuffer();
		try {

			game.keyPressed(key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT));
			// VK_SHIFT arrives as client code 82; code 81 stays unheld, so only the mapped code is
			// set.
			assertTrue(client.keyboard.isHeld(82, -2073575226));
			assertFalse(client.keyboard.isHeld(81, -2073575226));

			// Releasing the same AWT key clears code 82 again.
			game.keyReleased(key(game, KeyEvent.KEY_RELEASED, KeyEvent.VK_SHIFT));
			assertFalse(client.keyboard.isHeld(82, -2073575226));
		} finally {
			ClientHost.clientInstance = previous;
			client.keyboard = previousKeyboard;
		}
	}

	@Test
	void losingTheFocusReleasesEveryHeldKey() {
		client previous = ClientHost.clientInstance;
		KeyInputBuffer previousKeyboard = client.keyboard;
		client game = new client();
		client.keyboard = new KeyInputBuffer();
		try {

			game.keyPressed(key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_CONTROL));
			game.keyPressed(key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT));
			// Two keys are held when focus is lost, and afterwards neither of the codes checked,
			// 81 and 96, is held.
			game.focusLost(new FocusEvent(game, FocusEvent.FOCUS_LOST));

			assertFalse(client.keyboard.isHeld(81, -2073575226));
			assertFalse(client.keyboard.isHeld(96, -2073575226));
		} finally {
			ClientHost.clientInstance = previous;
			client.keyboard = previousKeyboard;
		}
	}
}
