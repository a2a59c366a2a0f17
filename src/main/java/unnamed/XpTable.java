/*
 * Builds, once at class load, a 99-entry cumulative table and a 25-entry boolean array. It also
 * offers helpers that wrap an int array in a TypedArray or read that array's size.
 */
package unnamed;

public class XpTable {

	public static int[] xpTable;

	public static final boolean[] memberFlags;

	public static final int MAX_LEVEL = 25;

	static {
		xpTable = new int[99];
		int total = 0;

		// Entry i holds a quarter of the running sum of int(level + 300·2^(level/7)) for levels 1
		// to i + 1. Level 1 adds 332, so entry 0 is 83; level 2 adds 367, giving 699 / 4 = 174.
		for (int index = 0; index < 99; ++index) {
			int level = index + 1;
			int gain = (int) (level + Math.pow(2.0D, (double) level / 7.0D) * 300.0D);
			total += gain;
			xpTable[index] = total / 4;
		}

		// Only the last of the 25 flags is false.
		memberFlags = new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true,
				true, true, true, true, true, true, true, true, true, true, false};
	}

	public static final int MIN_LEVEL = 1;

	XpTable() throws Throwable {
		throw new Error();
	}

	public static int getLength(TypedArray array) {
		return array.size * -1749088591;
	}

	public static TypedArray wrapArray(int[] values, int dummy) {
		try {
			TypedArray array = new TypedArray(CacheWriter.INT, false);
			// The TypedArray keeps the passed array itself, not a copy, so later writes to values
			// show through. Size and capacity both come from values.length.
			array.ints = values;
			array.size = 760271497 * values.length;
			array.capacity = values.length * 286297;
			return array;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kc.ab(" + ')');
		}
	}
}
