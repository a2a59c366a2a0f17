/*
 * Sorts by area in ascending order; Integer.compare cannot overflow, unlike subtracting two large
 * areas.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders map sizes from the smallest area to the largest.
 */
final class MapSizeComparator implements Comparator {

	@Override
	public int compare(Object first, Object second) {
		return Integer.compare(((MapSize) first).area((byte) 0), ((MapSize) second).area((byte) 0));
	}
}
