/*
 * Looks up each private chat filter mode by its code with Entity3.fromCode.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The private chat filter mode that a script picks by its code. */
class Entity3Test {

	@Test
	void aChatModeIsFoundByItsCodeAndAnUnknownCodeFindsNone() {
		assertSame(ChatFilterMode.FIRST, Entity3.fromCode(0, 54653426));
		assertSame(ChatFilterMode.SECOND, Entity3.fromCode(1, 54653426));
		assertSame(ChatFilterMode.THIRD, Entity3.fromCode(2, 54653426));
		// A code past the three known modes gives null rather than an exception.
		assertNull(Entity3.fromCode(3, 54653426));
	}
}
