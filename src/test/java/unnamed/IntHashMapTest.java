/*
 * Checks IntHashMap, built from an archive's list of name hashes. Each lookup gives the key's
 * position in the list, or -1 when the key is missing or the list is empty. A key listed twice
 * gives its first position.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The name-hash index of an archive: from a name hash to its position in the archive's list.
 */
class IntHashMapTest {

	// The guard that Archive's name lookups (ValueSource, DrainTask) pass.
	private static final int GUARD = -1390894656;

	@Test
	void findsEachKeysIndexThroughCollisionsAndNegativeKeys() {
		// 5, 21 and -3 all fall in slot 5 of the 8 slots, so they probe onwards and wrap round.
		IntHashMap map = new IntHashMap(new int[] {5, 21, -3, 40});
		assertEquals(0, map.lookupChecked(5, GUARD));
		assertEquals(1, map.lookupChecked(21, GUARD));
		assertEquals(2, map.lookupChecked(-3, GUARD));
		assertEquals(3, map.lookupChecked(40, GUARD));
		// lookup, find and lookupStatic take no guard and give the same positions.
		assertEquals(1, map.lookup(21));
		assertEquals(2, map.find(-3));
		assertEquals(3, IntHashMap.lookupStatic(map, 40));
	}

	@Test
	void missingKeysAndEmptyIndexGiveMinusOne() {
		IntHashMap map = new IntHashMap(new int[] {5, 21, -3});
		assertEquals(-1, map.lookupChecked(13, GUARD));
		assertEquals(-1, map.lookup(6));
		assertEquals(-1, new IntHashMap(new int[0]).lookupChecked(0, GUARD));
	}

	@Test
	void aRepeatedKeyFindsItsFirstIndex() {
		assertEquals(0, new IntHashMap(new int[] {7, 7, 15}).lookupChecked(7, GUARD));
	}
}
