/*
 * Checks the table's length, its first two totals, and that every total exceeds the one before.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The experience table that skill scripts read the next level's total from.
 */
class XpTableTest {

	@Test
	void eachLevelNeedsMoreExperienceThanTheLast() {
		assertEquals(99, XpTable.xpTable.length);
		// Entry i holds the total for level i + 2.
		assertEquals(83, XpTable.xpTable[0], "level 2");
		assertEquals(174, XpTable.xpTable[1], "level 3");
		for (int i = 1; i < 99; i++) {
			assertTrue(XpTable.xpTable[i] > XpTable.xpTable[i - 1]);
		}
	}
}
