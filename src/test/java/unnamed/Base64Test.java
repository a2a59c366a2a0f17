/*
 * Checks encodeStandard against java.util.Base64 on every prefix of a five-byte array. Lengths 0
 * to 5 cover input lengths of 0, 1 and 2 modulo 3, so every padding case is tried. It also checks
 * which characters isSeparator accepts and that buildServerUrl puts the language code into the
 * address.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Base64 text of byte arrays, the characters that separate the words of a player's name, and the
 * web addresses that the client builds.
 */
class Base64Test {

	@Test
	void encodesLikeStandardBase64WithPadding() {
		// 0xFB followed by 0xFF gives the 6-bit groups 62 and 63, so the last two characters of
		// the alphabet are checked.
		byte[] bytes = {(byte) 0xFB, (byte) 0xFF, 0x00, 0x4D, 0x61};
		for (int length = 0; length <= bytes.length; length++) {
			byte[] head = java.util.Arrays.copyOf(bytes, length);
			// Each prefix is compared with the library encoder, so padding with zero, one and two
			// '=' signs is checked.
			assertEquals(java.util.Base64.getEncoder().encodeToString(head), Base64.encodeStandard(head));
		}
	}

	@Test
	void spacesUnderscoresHyphensAndNoBreakSpacesSeparateNames() {
		for (char c : new char[] {' ', '_', '-', '\u00a0'}) {
			assertTrue(Base64.isSeparator(c, (byte) -122), "char " + (int) c);
		}
		// Letters and other punctuation are not separators.
		assertFalse(Base64.isSeparator('a', (byte) -122));
		assertFalse(Base64.isSeparator('.', (byte) -122));
	}

	@Test
	void theWebAddressNamesTheLanguageByItsCode() {
		MathUtil2 previous = ChatBuffer.language;
		ChatBuffer.language = MathUtil2.english;
		try {
			// The language is set to English first, so the address must hold the segment /l=en/.
			assertTrue(Base64.buildServerUrl("secure", true, 0).contains("/l=en/"));
		} finally {
			// The shared language is restored even when the assertion fails.
			ChatBuffer.language = previous;
		}
	}
}
