/*
 * Pulls fixed-width bit fields out of a packed int by shifting right and then masking, and several
 * methods repeat the same shift and mask pair. The shift is arithmetic, but every named mask is
 * narrow enough to clear any sign bits the shift copies in. Each method is static, and the
 * constructor throws, so the class is only used through its statics.
 */
package unnamed;

public class BitMaskUtil {

	static final int CODE_49 = 49;
	static final int CODE_48 = 48;
	static final int TWO_BIT_MASK = 3;
	static final int TEN_BIT_MASK = 1023;
	static final int ELEVEN_BIT_MASK = 2047;
	static final int HIGH_SHIFT = 24;
	static final int CODE_74 = 74;
	static final int LOW_TWO_BIT_MASK = 3;

	static int[] cachedTable;

	/**
	 * Yields bits 24 and 25 as a value from 0 to 3; for 0x03000000 the shift gives 3 and the mask
	 * keeps 3.
	 */
	public static int extractHighTwoBits(int value) {
		return (value >> 24) & TWO_BIT_MASK;
	}

	public static int extractMidTwoBits(int value) {
		return (value >> 1) & TWO_BIT_MASK;
	}

	/**
	 * Yields bits 14 to 23 as a value from 0 to 1023; for 1 << 14 the result is 1.
	 */
	public static int extractTenBits(int value) {
		return (value >> 14) & TEN_BIT_MASK;
	}

	public static int extractHighTwoBitsAlt(int value) {
		return (value >> 24) & TWO_BIT_MASK;
	}

	public static int extractMaskedBits(int value) {
		return (value >> 14) & 0x79a84f0d;
	}

	/**
	 * Yields bits 3 to 13 as a value from 0 to 2047; for 8 the shift gives 1.
	 */
	public static int extractElevenBits(int value) {
		return (value >> 3) & ELEVEN_BIT_MASK;
	}

	public static int extractTenBitsAlt(int value) {
		return (value >> 14) & TEN_BIT_MASK;
	}

	public static int extractHighTwoBitsBeta(int value) {
		return (value >> 24) & TWO_BIT_MASK;
	}

	public static int extractShiftedMask(int value) {
		return (value >> 3) & 0x71a66ee3;
	}

	/**
	 * Moves the stored position back first, then reads at the derived index minus one and returns
	 * 128 minus that byte, narrowed; a stored 0 gives 128, which wraps to -128.
	 */
	public static byte readNegatedByte(ByteBuffer3 buffer) {
		return (byte) (128 - (buffer.data[(buffer.position -= 1278253407) * 769523041 - 1]));
	}

	public static int extractElevenBitsAlt(int value) {
		return (value >> 3) & ELEVEN_BIT_MASK;
	}

	BitMaskUtil() throws Throwable {
		throw new Error();
	}

	public static void checkProtocols(Callback callback, boolean flag) {
		if (callback == null) {
			callback.getSupportedProtocols();
		}
	}

	public static int extractLowTwoBits(int value) {
		return (value >> 1) & LOW_TWO_BIT_MASK;
	}

}
