/*
 * Folds strings one character at a time through WrappedCanvas.foldAccent and compares them with
 * their plain forms, with no variant and with the Spanish one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Folding accented letters to plain ones, as names are compared for sorting. */
class WrappedCanvasTest {

	private static String fold(String text, MathUtil2 variant) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			out.append(WrappedCanvas.foldAccent(c, variant, 765335015));
		}
		return out.toString();
	}

	@Test
	void accentedLettersFoldToTheirBaseLetter() {
		assertEquals("AeOuyCs", fold("\u00c5\u00e9\u00d6\u00fc\u00ff\u00c7\u00df", null));
		// Œ and œ fold to O and o, while × is not a letter and stays.
		assertEquals("Oo x\u00d7", fold("\u0152\u0153 x\u00d7", null));
	}

	@Test
	void spanishKeepsTheTilde() {
		assertEquals("Nn", fold("\u00d1\u00f1", null));
		assertEquals("\u00d1\u00f1", fold("\u00d1\u00f1", MathUtil2.spanish));
	}
}
