/*
 * Appends an option's index to its text, for debug menus.
 */
package unnamed;

/**
 * Debug labels that the client adds to menu text while option indices are shown.
 */
public class DebugText {
	/**
	 * The option text followed by its index in brackets, or null for an option with no text.
	 */
	static String label(String text, int index, int dummy) {
		// For example, "Take" with index 3 gives "Take [3]".
		return text == null ? null : text + " [" + index + "]";
	}
}
