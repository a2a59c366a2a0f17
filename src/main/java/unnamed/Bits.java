/*
 * Both methods ignore their argument and return 16383, so angle & mask(n) keeps only the low 14
 * bits.
 */
package unnamed;

/**
 * The mask that wraps an angle into the 16384 steps of a full turn, as AngleTable keeps angles
 * (its tables have 2 to the 14 entries).
 */
public class Bits {

	static final int ANGLE_MASK = 16383;

	public static int mask(int unused) {
		return ANGLE_MASK;
	}

	public static int angleMask(int unused) {
		return ANGLE_MASK;
	}
}
