/*
 * Sorts chat player entries by their sceneX value, read through a fixed multiplier, in the
 * direction chosen at construction. Ties go to compareItemsChecked from ComparatorChain, and
 * compare casts both arguments and hands them to compareByRank.
 */
package unnamed;

/**
 * Orders chat players by rank, ascending when the flag is set and descending otherwise. Equal ranks
 * fall through to the attached comparator.
 */
public class RankComparator extends ComparatorChain {
	final boolean ascending;

	public RankComparator(boolean ascending) {
		this.ascending = ascending;
	}

	int compareByRank(ChatPlayerEntry first, ChatPlayerEntry second) {
		int firstRank = first.sceneX * -1580128571;
		int secondRank = second.sceneX * -1580128571;
		if (firstRank != secondRank) {
			// For ranks 3 and 5, ascending gives -2, so first sorts earlier, and descending gives
			// 2.
			return this.ascending ? firstRank - secondRank : secondRank - firstRank;
		}

		return this.compareItemsChecked(first, second, -1297059119);
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compareByRank((ChatPlayerEntry) first, (ChatPlayerEntry) second);
	}

	/**
	 * True when any bit of flag is set in flags.
	 */
	static boolean hasFlag(int flags, BitFlag flag, int guard) {
		return (flags & flag.getValue(guard)) != 0;
	}
}
