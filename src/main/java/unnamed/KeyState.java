/*
 * Accepts every key code from 0 to 255 and every char that is not a control char, consumes each
 * one it accepts and maps it to itself. Anything else maps to 0. The consume methods delegate to
 * the accept methods, so a change to acceptance also changes consumption.
 */
package unnamed;

/**
 * The key filter of one input field, kept in the field's session. A field takes every key and
 * every printable char sent to it and keeps the event from going further; a key code and a char
 * each stand for themselves. The trailing int and byte arguments are unused checks.
 */
public class KeyState {

	KeyState() {
	}

	/**
	 * Whether a typed char goes into the field: any char but a control char.
	 */
	boolean acceptsChar(char ch, int guard) {
		// Character.isISOControl covers U+0000..U+001F and U+007F..U+009F, so tab, newline and
		// backspace are refused.
		return !Character.isISOControl(ch);
	}

	/**
	 * Whether the field ends the char event, so it reaches nothing behind the field. It ends every
	 * char it takes.
	 */
	static boolean consumesChar(KeyState state, char ch, byte guard) {
		return state.acceptsChar(ch, 0);
	}

	/**
	 * Whether the field reacts to a pressed key code (0 to 255).
	 */
	boolean acceptsKey(int keyCode, int guard) {
		// Negative codes and codes of 256 or more are refused.
		return keyCode >= 0 && keyCode < 256;
	}

	/**
	 * Whether the field ends the key event; it ends every key that it reacts to.
	 */
	boolean consumesKey(int keyCode, byte guard) {
		return this.acceptsKey(keyCode, 0);
	}

	/**
	 * The value that the field gives a key code: the code itself when the field reacts to it, else
	 * 0.
	 */
	int translate(int keyCode, int guard) {
		return this.acceptsKey(keyCode, 0) ? keyCode : 0;
	}

	/**
	 * The value that the field gives a char: the char's code when the field takes it, else 0.
	 */
	int lookup(char ch, int guard) {
		// 'a' gives 97, while '\n' gives 0.
		return this.acceptsChar(ch, 0) ? ch : 0;
	}
}
