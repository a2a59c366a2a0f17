/*
 * Three fixed levels, each holding a tier, step size and threshold, answer whether a float reaches
 * the level's threshold.
 */
package unnamed;

public class ScaleLevel {
	public static final ScaleLevel LOW = new ScaleLevel(1, 0, 3);
	public static final ScaleLevel MEDIUM = new ScaleLevel(0, 1, 2);
	final int tier;
	public static final ScaleLevel HIGH = new ScaleLevel(2, 2, 0);
	final int stepSize;
	final int threshold;
	static int pendingCount;
	static int activeCount;
	static final int MAX_LEVEL = 27;

	public static int[] getArrayOrDefault(SlotArrays arrays) {
		if (arrays == null)
			return arrays.getValueCopy();
		return arrays.values;
	}

	ScaleLevel(int tierIndex, int stepIndex, int limit) {
		tier = 1757837729 * tierIndex;
		stepSize = stepIndex * -754804347;
		threshold = limit * 745300543;
	}

	/**
	 * All three checks are the same inclusive comparison; HIGH is built with limit 0, so any
	 * non-negative value passes.
	 */
	boolean isAboveMin(float value, int b) {
		try {
			return value >= threshold * -377844289;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hf.ag(" + ')');
		}
	}

	boolean isAboveSoft(float value) {
		return value >= threshold * -377844289;
	}

	boolean isAboveHard(float value) {
		return value >= threshold * -377844289;
	}
}
