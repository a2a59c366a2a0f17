/*
 * Wraps Arrays.fill and System.arraycopy for int and byte ranges.
 */
package unnamed;

import java.util.Arrays;

/**
 * Clears and copies ranges of primitive arrays.
 */
public class ArrayUtils2 {

	/**
	 * Sets length entries of array to 0, starting at offset.
	 */
	static void clearRange(int[] array, int offset, int length) {
		// A length of 0 changes nothing, and a range past the array's end throws before any entry
		// is set.
		Arrays.fill(array, offset, offset + length, 0);
	}

	/**
	 * Copies length bytes of src, from srcOffset on, into dst at dstOffset.
	 */
	static void copy(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
		System.arraycopy(src, srcOffset, dst, dstOffset, length);
	}
}
