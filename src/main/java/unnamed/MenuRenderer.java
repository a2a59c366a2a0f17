/*
 * Sorts a bounded span of an int, long or object array in place with the library sort.
 */
package unnamed;

import java.util.Arrays;

/**
 * Sorts a span of a script array in place, for arrays of ints, longs or strings.
 */
public class MenuRenderer {

	/**
	 * Sorts entries lo to hi, both inclusive, of the first size entries; the span ends early at
	 * size, so unused slots past the array's size never take part.
	 */
	static void sortInts(int[] values, int size, int lo, int hi) {
		// toIndex is exclusive, hence hi + 1. For example, size 5, lo 1 and hi 9 sort entries 1 to
		// 4; a lo past that end makes Arrays.sort throw.
		Arrays.sort(values, lo, Math.min(hi + 1, size));
	}

	static void sortLongs(long[] values, int size, int lo, int hi) {
		Arrays.sort(values, lo, Math.min(hi + 1, size));
	}

	/**
	 * Elements in the span must be non-null and comparable to each other, since the natural-order
	 * sort compares them.
	 */
	static void sortObjects(Object[] values, int size, int lo, int hi) {
		Arrays.sort(values, lo, Math.min(hi + 1, size));
	}
}
