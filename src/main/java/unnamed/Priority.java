/*
 * Defines five fixed Priority constants, each pairing a code with a rank, and every Indexed
 * accessor returns that rank. The file also hosts interpolateValue, which blends two entries of a
 * BiquadCascade frequency table.
 */
package unnamed;

public class Priority implements Indexed {

	public static final Priority OFF;

	public static final Priority DIMMED;

	public static final Priority DEFAULT;

	public static final Priority HALF = (new Priority(2, 0));

	static final int BASE_LEVEL = 2;

	static {
		// HALF and FULL use field initializers. Java runs those and this block in text order, so
		// HALF is built before these three and FULL after them.
		OFF = (new Priority(0, 2));
		DEFAULT = (new Priority(1, 3));
		DIMMED = (new Priority(3, 4));
	}

	public static final int MAX_CODE = 1012;

	static final int LIMIT = 111;

	public final int code;

	public static final Priority FULL = (new Priority(4, 1));

	/**
	 * The ranks are 2, 3, 0, 4 and 1 for codes 0 to 4, so ordering by rank differs from ordering
	 * by code.
	 */
	final int rank;

	@Override
	public int getValue(int i) {
		try {
			return 1791259865 * rank;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ea.af(" + ')');
		}
	}

	Priority(int i, int rankValue) {
		code = i * -121600839;
		rank = 140823401 * rankValue;
	}

	@Override
	public int getX() {
		return rank * 1791259865;
	}

	@Override
	public int getWidth() {
		return 1791259865 * rank;
	}

	@Override
	public int getY() {
		return rank * 1791259865;
	}

	@Override
	public int getHeight() {
		return 1791259865 * rank;
	}

	/**
	 * Blends linearly at f between table[i][0][index] and table[i][1][index], then scales by
	 * 0.00012207031 before computeOmega. Example: endpoints of 8192 and 16384 at f = 0.5 give
	 * 12288, which scales to 1.5.
	 */
	public static float interpolateValue(BiquadCascade biquadcascade, int i, int index,
			float f,
			int rate) {
		return BiquadCascade
				.computeOmega(
						((biquadcascade.frequencyTable[i][0][index])
								+ (f * (biquadcascade.frequencyTable
										[i][1][index]
										- biquadcascade.frequencyTable
												[i][0][index])))
								* 0.00012207031f,
						rate);
	}

	static final int MIN_LEVEL = 3;

	static final int DEFAULT_LEVEL = 2;
}
