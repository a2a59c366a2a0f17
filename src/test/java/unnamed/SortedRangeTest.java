/*
 * Checks SortedRange.sortPairs on a whole long array with duplicates and Long.MAX_VALUE, and on an
 * inner range only.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/** The pair quicksort that script arrays and sorted lists go through. */
class SortedRangeTest {

	@Test
	void sortsKeysAscendingAndValuesFollowTheirKeys() {
		long[] keys = {5, -3, 9, 5, 0, Long.MAX_VALUE, 2};
		long[] values = {50, -30, 90, 50, 0, 7, 20};
		SortedRange.sortPairs(keys, values, 0, keys.length - 1, -1150283241);
		assertArrayEquals(new long[] {-3, 0, 2, 5, 5, 9, Long.MAX_VALUE}, keys);
		// Long.MAX_VALUE ends last with its value 7, which breaks the ten-times pattern, so a
		// mismatched pair would show.
		assertArrayEquals(new long[] {-30, 0, 20, 50, 50, 90, 7}, values);
	}

	@Test
	void sortsOnlyTheGivenRange() {
		long[] keys = {9, 3, 2, 1, 0};
		long[] values = {90, 30, 20, 10, 0};
		SortedRange.sortPairs(keys, values, 1, 3, 800108782);
		// Indices 0 and 4 lie outside the range, so 9 and 0 stay at the ends though out of order.
		assertArrayEquals(new long[] {9, 1, 2, 3, 0}, keys);
		assertArrayEquals(new long[] {90, 10, 20, 30, 0}, values);
	}
}
