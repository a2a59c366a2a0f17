/*
 * Returns the mantissa times 2 to the power of the exponent minus 788, negated when the sign bit
 * is set: an exponent of 788 with mantissa 3 gives 3.0.
 */
package unnamed;

/**
 * Unpacks the 32-bit floats of audio codebooks: bit 31 is the sign, bits 21..30 the exponent with
 * a bias of 788, and bits 0..20 the mantissa.
 */
public class FloatCodec {

	public static float unpackFloat(int packed) {
		int mantissa = packed & 0x1fffff;
		int exponent = (packed & 0x7fe00000) >>> 21;

		if (packed < 0) {
			mantissa = -mantissa;
		}

		return (float) (mantissa * Math.pow(2.0, exponent - 788));
	}
}
