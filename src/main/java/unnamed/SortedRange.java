/*
 * Holds an ItemDefinition2 together with an order and two levels clamped to 0–255. It also
 * provides an in-place quicksort that orders a long key array ascending and applies every swap to
 * a parallel value array, so each value stays with its key.
 */
package unnamed;

public class SortedRange {

    /**
     * The font.
     */
    final ItemDefinition2 font;

    /**
     * The order.
     */
    final int order;

    /**
     * The low and high levels.
     */
    final int lowLevel;
    final int highLevel;

    public static void sortPairs(long[] keys, long[] values, int left, int right, int value) {
        try {
            if (left >= right) {
                if(value == -981116401) {
                    throw new IllegalStateException();
                }
                return;
            }
            // The middle element is the pivot. It is parked at right while the loop moves smaller
            // keys down to storeIndex.
            int pivotIndex = (right + left) / 2;
            int storeIndex = left;
            long pivotKey = keys[pivotIndex];
            keys[pivotIndex] = keys[right];
            keys[right] = pivotKey;
            long pivotValue = values[pivotIndex];
            values[pivotIndex] = values[right];
            values[right] = pivotValue;
            // At odd indices, keys equal to the pivot count as smaller, because a bias of 1 turns
            // the test into <=; this splits duplicates across both sides. When the pivot is
            // Long.MAX_VALUE the bias is 0, so pivotKey + 1 cannot overflow.
            long keyBias = pivotKey == 9223372036854775807L ? 0L : 1L;
            for (int currentIndex = left; currentIndex < right; currentIndex++) {
                if (keys[currentIndex] < (pivotKey + (currentIndex & keyBias))) {
                    long switchKey = keys[currentIndex];
                    keys[currentIndex] = keys[storeIndex];
                    keys[storeIndex] = switchKey;
                    long switchValue = values[currentIndex];
                    values[currentIndex] = values[storeIndex];
                    values[storeIndex++] = switchValue;
                }
            }
            // Puts the pivot in its final place, and recursion then sorts each side without it.
            // For example, with keys {3,1,2} the pivot 1 goes to the end, no key is smaller,
            // storeIndex stays 0, and the array becomes {1,2,3}.
            keys[right] = keys[storeIndex];
            keys[storeIndex] = pivotKey;
            values[right] = values[storeIndex];
            values[storeIndex] = pivotValue;
            sortPairs(keys, values, left, storeIndex - 1, -480359477);
            sortPairs(keys, values, storeIndex + 1, right, -1765148557);
        } catch(RuntimeException e) {
            throw FriendsManager.wrapException(e, "ou.aq(" + ')');
        }
    }

    /**
     * Sets up a new {@link SortedRange} instance.
     *
     * @param font      the font
     * @param order     the order
     * @param lowLevel  the low level
     * @param highLevel the high level
     */
    SortedRange(ItemDefinition2 font, int order, int lowLevel, int highLevel) {
        this.font = font;
        this.order = order * 1095043181;
        // Levels are clamped to 0..255 before scaling, so 300 becomes 255 and -4 becomes 0.
        this.lowLevel = Math.max(0, Math.min(lowLevel, 255)) * -198014679;
        this.highLevel = Math.max(0, Math.min(highLevel, 255)) * -1349894615;
    }
}
