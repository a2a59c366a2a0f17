/*
 * Runs SortUtil.sortPairs over a whole array and over an inner range, checking that names end in
 * order and values stay paired.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The script op that sorts a string array and carries a parallel array of values along with it.
 */
class SortUtilTest {

	@Test
	void sortsNamesAndKeepsEachValueWithItsName() {
		String[] names = {"pear", "apple", "fig", "apple", "kiwi", "date"};
		long[] values = {4, 1, 3, 1, 5, 2};
		SortUtil.sortPairs(names, values, 0, names.length - 1, (byte) -47);
		assertArrayEquals(new String[] {"apple", "apple", "date", "fig", "kiwi", "pear"}, names);
		// Both apples carry 1, so tie order cannot change the values, and 4 follows pear to the
		// end.
		assertArrayEquals(new long[] {1, 1, 2, 3, 5, 4}, values);
	}

	@Test
	void sortsOnlyTheGivenRangeAndPutsNullNamesLast() {
		String[] names = {"z", "b", null, "a", "y"};
		long[] values = {9, 2, 0, 1, 8};
		SortUtil.sortPairs(names, values, 1, 3, (byte) -47);
		// Only indices 1 to 3 move: z and y stay at the ends, and the null name goes after a and
		// b.
		assertArrayEquals(new String[] {"z", "a", "b", null, "y"}, names);
		assertArrayEquals(new long[] {9, 1, 2, 0, 8}, values);
	}
}
