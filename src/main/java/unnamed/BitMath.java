/*
 * Static helpers with no state.
 */
package unnamed;

/**
 * Bit counts and masks for the audio decoders and the key stream.
 */
public class BitMath {

	/**
	 * The number of bits that value needs: 0 for 0 and below, 1 for 1, 2 for 2..3, 3 for 4..7.
	 */
	public static int ilog(int value, int unused) {
		int bits = 0;

		while (value > 0) {
			++bits;
			// This is an unsigned shift: ilog(5) counts 5, 2 and 1, and returns 3.
			value >>>= 1;
		}

		return bits;
	}

	/**
	 * Same count as ilog: the width of a field that must hold values up to value.
	 */
	public static int bitWidth(int value, int unused) {
		return ilog(value, unused);
	}

	/**
	 * The lowest count bits set, for count 0..63.
	 */
	public static long lowBitMask(int count, byte unused) {
		// The shift runs in long, so a count of 32 gives the full 32-bit mask.
		return (1L << count) - 1L;
	}
}
