/*
 * Checks the order that SocketStream.charIndex gives a few letters, with a null mode for the
 * default order and MathUtil2.spanish for Spanish.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The letter order that the world map's name comparisons use: each letter's upper-case form sorts
 * right after its lower-case form, and in Spanish ñ sorts right after n.
 */
class SocketStreamTest {

	private static int index(char c, MathUtil2 mode) {
		// The check that WorldMapArea's comparisons pass.
		return SocketStream.charIndex(c, mode, (byte) -49);
	}

	@Test
	void upperCaseFollowsItsLowerCaseBeforeTheNextLetter() {
		// Upper-case A lands exactly one index after a and still before b.
		assertEquals(index('a', null) + 1, index('A', null));
		assertTrue(index('A', null) < index('b', null));
	}

	@Test
	void enyeSortsAfterNOnlyInSpanish() {
		int n = index('n', MathUtil2.spanish);
		int o = index('o', MathUtil2.spanish);
		int enye = index('\u00f1', MathUtil2.spanish);
		// Since n + 1 is taken by N, the Spanish order must run n, N, ñ, o; without Spanish, ñ
		// falls after z.
		assertTrue(n + 1 < enye && enye < o, "n " + n + ", \u00f1 " + enye + ", o " + o);
		assertTrue(index('\u00f1', null) > index('z', null));
	}
}
