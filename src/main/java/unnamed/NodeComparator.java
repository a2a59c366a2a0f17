/*
 * Orders SeedState objects by subtracting the second's scaled seed from the first's; compare,
 * compareAscending and compareByKeyAlt all go through compareByKey. buildTransform separately
 * creates a scripted Widget2 placed against a parent by fractions of the parent's width and
 * height.
 */
package unnamed;

import java.util.Comparator;

public class NodeComparator implements Comparator {
	static final int MIN_KEY = 16;
	public static final int MAX_KEY = 82;
	static final int DEFAULT_KEY = 48;

	/**
	 * Offsets and bases are the parent's width or height times modOptions[0..3], truncated toward
	 * zero before scaling; width 200 with 0.25 gives 50. A null parent or a modOptions shorter
	 * than four comes back as a wrapped exception.
	 */
	static Widget2 buildTransform(int id, Widget2 parent, int grid, int paperDoll, int titleProtection, int targetType, int targetConId, float[] modOptions, int modVar) {
		try {
			Widget2 ret = new Widget2();
			ret.type = id * -1014582309;
			ret.parentId = parent.id * 2086266613;
			ret.childIndex = grid * -114376029;
			ret.scripted = true;
			ret.xMode = paperDoll * -1796961481;
			ret.yMode = -1680442987 * titleProtection;
			ret.xRule = targetType * 643805609;
			ret.yRule = targetConId * 1580909843;
			ret.xOffset = 1839304017 * (int) ((float) (parent.width * 1518404257) * modOptions[0]);
			ret.yOffset = 214599545 * (int) ((float) (parent.height * -499109713) * modOptions[1]);
			ret.xBase = -1807420901 * (int) (modOptions[2] * (float) (1518404257 * parent.width));
			ret.yBase = -1616412329 * (int) (modOptions[3] * (float) (-499109713 * parent.height));
			return ret;
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "nn.ag(" + ')');
		}
	}

	public static int compareByKey(NodeComparator comparator, SeedState first, SeedState second, int unused) {
		if (comparator == null) {
			return comparator.compareKeysWithFlag(first, first, unused);
		} else {
			try {
				return first.seed * 811038133 - second.seed * 811038133;
			} catch (RuntimeException exception) {
				throw FriendsManager.wrapException(exception, "nn.ag(" + ')');
			}
		}
	}
    NodeComparator() {
    }

	public int compareAscending(Object first, Object second) {
		return compareByKey(this, (SeedState) first, (SeedState) second, -2005421688);
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// A non-SeedState argument fails the cast, and the exception comes back wrapped.
			return compareByKey(this, (SeedState) first, (SeedState) second, -90498647);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "nn.compare(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Object.equals, so only the same instance is equal; referenceEquals and its copies
			// give the same answer without the wrapper.
			return super.equals(other);
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "nn.equals(" + ')');
		}
	}

	public boolean referenceEquals(Object o) {
		return super.equals(o);
	}

	public boolean referenceEqualsAlt(Object o) {
		return super.equals(o);
	}

	int compareKeys(SeedState first, SeedState second) {
		return first.seed * 811038133 - second.seed * 811038133;
	}

	public boolean referenceEqualsCheck(Object o) {
		return super.equals(o);
	}

	int compareKeysWithFlag(SeedState first, SeedState second, int i) {
		try {
			return first.seed * 811038133 - second.seed * 811038133;
		} catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "nn.ag(" + ')');
		}
	}

	public int compareByKeyAlt(Object first, Object second) {
		return compareByKey(this, (SeedState) first, (SeedState) second, 478001466);
	}
}
