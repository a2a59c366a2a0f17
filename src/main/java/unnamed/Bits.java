package unnamed;

/**
 * The mask that wraps an angle into the 2048 steps of a full turn.
 */
public class Bits {

	static final int ANGLE_MASK = 2047;

	public static int mask(int unused) {
		return ANGLE_MASK;
	}

	public static int angleMask(int unused) {
		return ANGLE_MASK;
	}
}
