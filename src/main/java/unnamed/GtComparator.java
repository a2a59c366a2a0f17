/*
 * Orders MapSize objects by ascending area: compare and its four aliases all subtract the second
 * area from the first. The equality methods fall back to Object identity.
 */
package unnamed;

import java.util.Comparator;

public class GtComparator implements Comparator {
	static FlagSprite pendingQueue;
	static final int COUNT_A = 5;
	static Archive sharedCache;
	static final int FLAG_A = 1;
	static final int COUNT_B = 4;
	public static final int COUNT_C = 11;
	/**
	 * The result is positive when first has the larger area; for example, areas 12 and 5 give 7.
	 * The extra parameter is not read.
	 */
	int compareValues(MapSize first, MapSize second, int extra) {
		try {
			return first.area((byte) -53) - second.area((byte) -62);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("gz.ag(").append(')').toString());
		}
	}
	public int compareByArea(Object o, Object o1) {
		// Arguments that are not MapSize fail the cast with ClassCastException, which this alias
		// does not wrap.
		return this.compareValues((MapSize) o, (MapSize) o1, 16777215);
	}
	@Override
	public int compare(Object o, Object o1) {
		try {
			// Unlike the aliases, compare wraps any runtime failure, including a failed cast,
			// through FriendsManager.wrapException.
			return this.compareValues((MapSize) o, (MapSize) o1, 16777215);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("gz.compare(").append(')').toString());
		} 
	}
	public boolean isSameAs(Object o) {
		return super.equals(o);
	}
	public int compareAreas(Object o, Object o1) {
		return this.compareValues((MapSize) o, (MapSize) o1, 16777215);
	}
	@Override
	public boolean equals(Object o) {
		try {
			return super.equals(o);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("gz.equals(").append(')').toString());
		}
	}
	public int compareAreaOrder(Object o, Object o1) {
		return this.compareValues((MapSize) o, (MapSize) o1, 16777215);
	}
	public boolean isIdentical(Object o) {
		return super.equals(o);
	}
	public boolean matchesRef(Object o) {
		return super.equals(o);
	}
	GtComparator() {}
	/**
	 * Same subtraction as compareValues, but without the exception wrapping.
	 */
	int compareAreaOf(MapSize first, MapSize second) {
		return first.area((byte) -116) - second.area((byte) -123);
	}
}
