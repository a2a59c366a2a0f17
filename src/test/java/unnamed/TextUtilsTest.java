/*
 * Covers the static text helpers that chat and text input use. unescapeTags removes markup tags
 * but turns the escape tags into the characters they stand for. The character-class checks accept
 * ASCII characters only, and isPrintableChar covers printable ASCII, Latin-1 and a few
 * Windows-1252 extras. Each assertion tests values on or just past the edges of a class.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Tag stripping of chat text and the ASCII character classes that text input filters by. */
class TextUtilsTest {

	@Test
	void unescapeTagsKeepsEscapesAndDropsOtherTags() {
		// <lt> and <gt> become '<' and '>', <br> becomes a newline, and the <col=...> tag is
		// dropped entirely.
		assertEquals("a<c\nd>", TextUtils.unescapeTags("a<col=ff0000><lt>c<br>d<gt>"));
		// A '>' with no opening '<' before it is ordinary text and is kept.
		assertEquals("x>y", TextUtils.unescapeTags("x>y"));
	}

	@Test
	void onlyAsciiLettersAndDigitsCount() {
		assertTrue(TextUtils.isAsciiDigit('0') && TextUtils.isAsciiDigit('9'));
		// '/' is the character just below '0', so it shows the lower bound is exact.
		assertFalse(TextUtils.isAsciiDigit('a') || TextUtils.isAsciiDigit('/'));
		assertTrue(TextUtils.isAsciiAlphanumeric('z') && TextUtils.isAsciiAlphanumeric('A')
				&& TextUtils.isAsciiAlphanumeric('5'));
		// '_' and '[' lie between or beside the ASCII letter ranges, and 'é' is a letter outside
		// ASCII; all three are refused.
		assertFalse(TextUtils.isAsciiAlphanumeric('_') || TextUtils.isAsciiAlphanumeric('\u00e9')
				|| TextUtils.isAsciiAlphanumeric('['));
	}

	@Test
	void printableCharsAreAsciiLatin1AndAFewCp1252Extras() {
		// Space and '~' are the ends of printable ASCII, 'é' is from Latin-1 and '€' is one of the
		// Windows-1252 extras.
		assertTrue(ImageRenderer.isPrintableChar(' ', (byte) 0) && ImageRenderer.isPrintableChar('~', (byte) 0)
				&& ImageRenderer.isPrintableChar('\u00e9', (byte) 0) && ImageRenderer.isPrintableChar('\u20ac', (byte) 0));
		// Newline and DEL are control characters, and U+0100 is the first character past Latin-1.
		assertFalse(ImageRenderer.isPrintableChar('\n', (byte) 0) || ImageRenderer.isPrintableChar('\u007f', (byte) 0)
				|| ImageRenderer.isPrintableChar('\u0100', (byte) 0));
	}
}
