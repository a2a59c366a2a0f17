/*
 * Checks IntPair2.sortPairs, which sorts the keys between two inclusive indices and moves each
 * long value with its key. Integer.MAX_VALUE checks that the top of the int range sorts last.
 * Equal keys may leave their values in any order, so those values are compared after sorting them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The paired quicksort that orders keys and carries each key's value along with it.
 */
class IntPair2Test {

	@Test
	void keysAreSortedAndEachValueMovesWithItsKey() {
		int[] keys = {5, 3, 9, Integer.MAX_VALUE, 1, 7};
		long[] values = {50L, 30L, 90L, 99L, 10L, 70L};
		// The guard that SortHelper passes.
		IntPair2.sortPairs(keys, values, 0, keys.length - 1, 2031146671);
		assertArrayEquals(new int[] {1, 3, 5, 7, 9, Integer.MAX_VALUE}, keys);
		assertArrayEquals(new long[] {10L, 30L, 50L, 70L, 90L, 99L}, values);
	}

	@Test
	void equalKeysAndASubrangeKeepTheirPairs() {
		int[] keys = {8, 4, 4, 4, 2, 0};
		long[] values = {80L, 41L, 42L, 43L, 20L, 0L};
		// Only indices 0 to 4 are sorted; the last pair stays where it is.
		IntPair2.sortPairs(keys, values, 0, 4, 2031146671);
		assertArrayEquals(new int[] {2, 4, 4, 4, 8, 0}, keys);
		assertArrayEquals(new long[] {20L, 80L, 0L}, new long[] {values[0], values[4], values[5]});
		long[] fours = {values[1], values[2], values[3]};
		java.util.Arrays.sort(fours);
		assertArrayEquals(new long[] {41L, 42L, 43L}, fours);
	}
}
