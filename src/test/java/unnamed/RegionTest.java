/*
 * Tests Region.parseLong through a one-argument helper, on signed numbers at both ends of the long
 * range and on inputs that must throw.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The base-10 number parsing that the clan channel reads typed numbers with: an optional sign
 * first, digits only, the full long range, and a failure for anything else.
 */
class RegionTest {

	private static long parse(String text) {
		return Region.parseLong(text, 1030063993);
	}

	@Test
	void parsesSignedDecimalNumbers() {
		assertEquals(1234567890123L, parse("1234567890123"));
		assertEquals(-45, parse("-45"));
		assertEquals(7, parse("+7"));
		// Long.MIN_VALUE parses even though its magnitude is one past Long.MAX_VALUE. The same
		// digits without a sign are rejected below as overflow.
		assertEquals(Long.MIN_VALUE, parse("-9223372036854775808"));
		assertEquals(Long.MAX_VALUE, parse("9223372036854775807"));
	}

	@Test
	void rejectsEmptySignOnlyLettersAndOverflow() {
		for (String bad : new String[] {"", "-", "+", "12a", "1-2", "1 ", "9223372036854775808"}) {
			assertThrows(RuntimeException.class, () -> parse(bad), bad);
		}
	}
}
