/*
 * Holds a few shared static caches and constants, plus a helper that reverses a TypedArray in
 * place. The helper picks the int, long or object path from the array's element type. Any
 * RuntimeException is rethrown through FriendsManager.wrapException with a short tag.
 */
package unnamed;

public class ArrayUtil {
    public static final int SIZE_SEVEN = 7;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    static final int ZERO_HIDDEN = 0;
    public static final int FIVE = 5;
    static Archive tileCache;
    static Bitmap sceneCache;
    public static final int TWENTY_TWO = 22;
    static final int FOUR_HIDDEN = 4;
    public static final int FOUR = 4;
    public static final int ZERO = 0;
    static final int TWENTY_NINE = 29;

    public static DefinitionStore getSequenceOf(SequenceState state) {
        if (state == null) {
            state.getDelayRaw();
        }

        return state.sequence;
    }

    ArrayUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Reverses the first getSize elements in place, and sizes 0 or 1 return at once. The int path
     * throws IllegalStateException unless dummy is -899975681. The object path stops swapping on
     * any other dummy, and the long path does no such check.
     */
    public static void reverseArray(TypedArray array, int dummy) {
        try {
            BufferAccess.check(array, 818837815);
            int size = array.getSize(2131083459);
            if (size <= 1) {
                return;
            }

            int end;
            if (array.type == CacheWriter.INT) {
                if (dummy != -899975681) {
                    throw new IllegalStateException();
                }

                int[] ints = array.getInts(-1041890324);
                Animator.reverseArray(ints, 0, size - 1, 1240233426);
            } else if (CacheWriter.LONG == array.type) {
                long[] longs = array.getLongArray(2033517635);
                EntryValueComparator.reverseRange(longs, 0, size - 1, 1268664033);
            } else {
                Object[] values = TypedArray.stringsOf(array, -1223164479);
                end = size - 1;

                // Two indexes close in from both ends. For size 5 it swaps 0 with 4 and 1 with 3,
                // and index 2 stays put.
                for (int start = 0; start < end; ++start) {
                    if (dummy != -899975681) {
                        break;
                    }

                    Object tmp = values[start];
                    values[start] = values[end];
                    values[end] = tmp;
                    --end;
                }
            }

        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "kd.aq(" + ')');
        }
    }
}
