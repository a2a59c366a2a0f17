/*
 * Static helpers that edit, search, compare, sort and join TypedArray instances, each of which
 * keeps its elements in an int array, a long array or an object array chosen by its type field
 * (CacheWriter.INT, CacheWriter.LONG, otherwise strings). Most methods validate the array through
 * BufferAccess.check or LayerType.checkAccess, branch on the type and then work directly on the
 * backing array from getInts, getLongArray or TypedArray.stringsOf, limited to getSize elements.
 * Insertions and removals move the tail with ArrayCopy.copyElements: capacity grows before an
 * insertion's shift, and a removal shrinks the array only after its shift. Ranges given as a start
 * and a length are mostly clamped rather than rejected, while removal, insertion, swap and copy
 * positions throw RuntimeException when out of range. runArrayOpcode, which reads a current widget
 * and pushes onto the shared int stack in Stack, is the only method that touches state outside its
 * arguments.
 */
package unnamed;

import java.util.Arrays;

public class ArrayOps {

    public static final int DEFAULT_CAPACITY = 14;
    static final int[] scratch = new int[5000];
    static int counter;
    /**
     * The members flag that item definitions were set up with.
     */
    static boolean flagSet;

    /**
     * Always throws an Error once the super call returns, so the class is used only through its
     * static members.
     */
    ArrayOps() throws Throwable {
        super();
        throw new Error();
    }

    /**
     * Throws RuntimeException when victim is null, when a type is given and differs from
     * victim.type, or when mustBeResizable is set and victim.resizable is false; the checks run in
     * that order and the first failure throws.
     */
    static void checkElementType(TypedArray victim, CacheWriter type, boolean mustBeResizable) {
        if (victim == null) {
            throw new RuntimeException();
        } else if (null != type && victim.type != type) {
            throw new RuntimeException();
        } else if (mustBeResizable && !victim.resizable) {
            throw new RuntimeException();
        }
    }

    /**
     * Same three checks, in the same order and with the same outcome, as checkElementType.
     */
    static void checkElementTypeCopy(TypedArray victim, CacheWriter type, boolean mustBeResizable) {
        if (victim == null) {
            throw new RuntimeException();
        } else if (null != type && victim.type != type) {
            throw new RuntimeException();
        } else if (mustBeResizable && !victim.resizable) {
            throw new RuntimeException();
        }
    }

    /**
     * Same three checks, in the same order and with the same outcome, as checkElementType.
     */
    static void checkElementTypeAgain(TypedArray victim, CacheWriter type, boolean mustBeResizable) {
        if (victim == null) {
            throw new RuntimeException();
        } else if (null != type && victim.type != type) {
            throw new RuntimeException();
        } else if (mustBeResizable && !victim.resizable) {
            throw new RuntimeException();
        }
    }

    /**
     * Removes the element at index and returns it, moving every later element one slot down and
     * then shrinking the array through TypedArray.resizeAndFill. The bound used throughout is
     * arr.size * 1712210873; index must lie from 0 up to but not including it, or a
     * RuntimeException is thrown before anything changes.
     */
    public static Object removeAt(TypedArray arr, int index) {
        BufferAccess.check(arr, 818837815);
        if (index < 0 || index >= (arr.size * 1712210873)) {
            throw new RuntimeException();
        }
        // The value is read before the shift, because the copy overwrites slot index.
        Object value = arr.getValueChecked(index, 1581304156);
        // Removing the last element needs no shift; for any earlier index the tail of length bound
        // - (index + 1) moves down one place. Example: with a bound of 5 and index 1, the three
        // elements at 2, 3 and 4 move to 1, 2 and 3.
        if (index < ((arr.size * 1712210873) - 1)) {
            ArrayCopy.copyElements(arr, index + 1, arr, index, ((arr.size * 1712210873) - (index + 1)), (byte) -18);
        }
        // The resize to one below the bound comes after the copy, so the shifted tail is already
        // in place when the last slot is dropped.
        TypedArray.resizeAndFill(arr, ((arr.size * 1712210873) - 1), 2066487206);
        return value;
    }

    /**
     * Same checks and steps as removeAt; only the trailing constants passed to the helpers differ.
     */
    public static Object removeAndReturn(TypedArray arr, int index) {
        BufferAccess.check(arr, 818837815);
        if (index < 0 || index >= (arr.size * 1712210873)) {
            throw new RuntimeException();
        }
        Object value = arr.getValueChecked(index, 625547508);
        if (index < ((arr.size * 1712210873) - 1)) {
            ArrayCopy.copyElements(arr, index + 1, arr, index, ((arr.size * 1712210873) - (index + 1)), (byte) -100);
        }
        TypedArray.resizeAndFill(arr, ((arr.size * 1712210873) - 1), 1766805200);
        return value;
    }

    /**
     * Writes an arithmetic sequence into the int backing array: slot start gets initialValue and
     * each following slot gets the previous value plus step. Example: on an array of size 10,
     * start 3, length 4, initialValue 5 and step 2 write 5, 7, 9 and 11 into slots 3 to 6. Values
     * wrap around on int overflow.
     */
    public static void fillArithmetic(TypedArray victim, int initialValue, int step, int start, int length) {
        LayerType.checkAccess(victim, CacheWriter.INT, true, 174651761);
        int
            indexLim;
        // A negative start is clamped to 0 rather than rejected.
        if (start < 0) {
            start = 0;
        }
        // The end falls back to the full size when length is negative, when length + start
        // overflows to a negative int, or when it runs past getSize, so a length of -1 fills to
        // the end. The assignment inside the condition happens only for a non-negative length, and
        // every path that skips it sets indexLim in the body. A start at or past the end leaves
        // the loop empty.
        if (length < 0 || (indexLim = length + start) < 0 || indexLim  > victim.getSize(131399128)) {
            indexLim = victim.getSize(1722405886);
        }
        // Values are stored straight into the array returned by getInts, not through setElement.
        int[] values = victim.getInts(-378818320);
        int v = initialValue;
        for (int i = start; i < indexLim; ++i, v += step) {
            values[i] = v;
        }
    }

    /**
     * Same clamping and fill as fillArithmetic; only the constants passed to the helpers differ.
     */
    public static void fillSequence(TypedArray victim, int initialValue, int step, int start, int length) {
        LayerType.checkAccess(victim, CacheWriter.INT, true, 323342954);
        int
            indexLim;
        if (start < 0) {
            start = 0;
        }
        if (length < 0 || (indexLim = length + start) < 0 || indexLim  > victim.getSize(-104456888)) {
            indexLim = victim.getSize(-775212872);
        }
        int[] values = victim.getInts(-1772952728);
        int v = initialValue;
        for (int i = start; i < indexLim; ++i, v += step) {
            values[i] = v;
        }
    }

    /**
     * Removes count consecutive elements starting at index, moving the rest down and shrinking by
     * count. The parameter order is count first, then index.
     */
    public static void removeSpan(TypedArray arr, int count, int index) {
        BufferAccess.check(arr, 818837815);
        // A count of 0 returns before any range check, so even an out-of-range index is accepted
        // in that case.
        if (0 == count) {
            return;
        } else if (index < 0 || index >= (arr.size * 1712210873) || count < 0 || index+count > (arr.size * 1712210873)) {
            // Thrown when index is outside 0 up to the bound arr.size * 1712210873, when count is
            // negative, or when index + count runs past the bound.
            throw new RuntimeException();
        }
        // The shift is skipped when the span reaches the end. Example: bound 6, index 1, count 2:
        // elements 3, 4 and 5 move to 1, 2 and 3 (length 6 - (2 + 1) = 3), then the array is
        // resized to 4.
        if (index < (arr.size * 1712210873) - count) {
            ArrayCopy.copyElements(arr, index + count, arr, index, ((arr.size * 1712210873) - (count + index)), (byte) -41);
        }
        TypedArray.resizeAndFill(arr, ((arr.size * 1712210873) - count), 2141939182);
    }

    /**
     * Same clamping and fill as fillArithmetic; only the constants passed to the helpers differ.
     */
    public static void fillProgression(TypedArray victim, int initialValue, int step, int start, int length) {
        LayerType.checkAccess(victim, CacheWriter.INT, true, 928160194);
        int
            indexLim;
        if (start < 0) {
            start = 0;
        }
        if (length < 0 || (indexLim = length + start) < 0 || indexLim  > victim.getSize(856474949)) {
            indexLim = victim.getSize(-895588845);
        }
        int[] values = victim.getInts(-1537364348);
        int v = initialValue;
        for (int i = start; i < indexLim; ++i, v += step) {
            values[i] = v;
        }
    }

    /**
     * Same clamping and fill as fillArithmetic; only the constants passed to the helpers differ.
     */
    public static void fillStepRange(TypedArray victim, int initialValue, int step, int start, int length) {
        LayerType.checkAccess(victim, CacheWriter.INT, true, 1179096057);
        int
            indexLim;
        if (start < 0) {
            start = 0;
        }
        if (length < 0 || (indexLim = length + start) < 0 || indexLim  > victim.getSize(-521512342)) {
            indexLim = victim.getSize(-1265585514);
        }
        int[] values = victim.getInts(-637905509);
        int v = initialValue;
        for (int i = start; i < indexLim; ++i, v += step) {
            values[i] = v;
        }
    }

    /**
     * Same checks, shift and resize as removeSpan, with count before index.
     */
    public static void removeRange(TypedArray arr, int count, int index) {
        BufferAccess.check(arr, 818837815);
        if (0 == count) {
            return;
        } else if (index < 0 || index >= (arr.size * 1712210873) || count < 0 || index+count > (arr.size * 1712210873)) {
            throw new RuntimeException();
        }
        if (index < (arr.size * 1712210873) - count) {
            ArrayCopy.copyElements(arr, index + count, arr, index, ((arr.size * 1712210873) - (count + index)), (byte) -56);
        }
        TypedArray.resizeAndFill(arr, ((arr.size * 1712210873) - count), 546191298);
    }

    /**
     * Sets every slot in a range to value, choosing the Arrays.fill overload by type. upTo acts as
     * a length added to startFrom, not as an end index: startFrom 2 with upTo 3 fills slots 2, 3
     * and 4.
     */
    public static void fillRange(TypedArray victim, Object value, int startFrom, int upTo) {
        BufferAccess.check(victim, 818837815);
        int
            indexLim;
        if (startFrom < 0) {
            startFrom = 0;
        }
        // Same clamping as fillArithmetic: a negative, overflowing or too long span falls back to
        // the whole size, and a negative startFrom becomes 0.
        if (upTo < 0 || (indexLim = upTo + startFrom) < 0 || indexLim > victim.getSize(1889505459)) {
            indexLim = victim.getSize(-743091146);
        }
        if (CacheWriter.INT == victim.type) {
            // value is cast and unboxed, so a null value throws NullPointerException and a value
            // of another boxed type throws ClassCastException.
            Arrays.fill(victim.getInts(-522102165), startFrom, indexLim, ((Integer) value));
        } else if (CacheWriter.LONG == victim.type) {
            Arrays.fill(victim.getLongArray(2033517635), startFrom, indexLim, ((Long) value));
        } else {
            // Any other type fills the array from stringsOf with value as given, with no check on
            // its class.
            Arrays.fill(TypedArray.stringsOf(victim, 1675351015), startFrom, indexLim, value);
        }
    }

    /**
     * Inserts value at index, which may equal the bound arr.size * 1712210873 to append. The
     * capacity is ensured first, the tail from index moves one slot up, value is stored, and last
     * arr.size is adjusted by 760271497.
     */
    public static void insertElement(TypedArray arr, int index, Object value) {
        BufferAccess.check(arr, 818837815);
        if (index < 0 || index > (arr.size * 1712210873)) {
            throw new RuntimeException();
        }
        // Capacity has to grow before the shift, since the shift writes one slot past the current
        // bound.
        TypedArray.ensureCapacity(arr, (arr.size * 1712210873) + 1, 1677574528);
        // Appending at the bound needs no shift. Example: bound 3, index 1: elements 1 and 2 move
        // to 2 and 3, then value goes into slot 1.
        if (index < (arr.size * 1712210873)) {
            ArrayCopy.copyElements(arr, index, arr, index + 1, ((arr.size * 1712210873) - index), (byte) 0);
        }
        arr.setElement(index, value, (byte) -23);
        // The size field changes only after the element is stored, so every earlier line reads the
        // old bound.
        arr.size += 760271497;
    }

    /**
     * Same checks and steps as insertElement; only the trailing constants passed to the helpers
     * differ.
     */
    public static void insertItem(TypedArray arr, int index, Object value) {
        BufferAccess.check(arr, 818837815);
        if (index < 0 || index > (arr.size * 1712210873)) {
            throw new RuntimeException();
        }
        TypedArray.ensureCapacity(arr, (arr.size * 1712210873) + 1, 1677574528);
        if (index < (arr.size * 1712210873)) {
            ArrayCopy.copyElements(arr, index, arr, index + 1, ((arr.size * 1712210873) - index), (byte) -73);
        }
        arr.setElement(index, value, (byte) -16);
        arr.size += 760271497;
    }

    /**
     * Same checks and steps as insertElement; only the trailing constants passed to the helpers
     * differ.
     */
    public static void insertAt(TypedArray arr, int index, Object value) {
        BufferAccess.check(arr, 818837815);
        if (index < 0 || index > (arr.size * 1712210873)) {
            throw new RuntimeException();
        }
        TypedArray.ensureCapacity(arr, (arr.size * 1712210873) + 1, 1677574528);
        if (index < (arr.size * 1712210873)) {
            ArrayCopy.copyElements(arr, index, arr, index + 1, ((arr.size * 1712210873) - index), (byte) -75);
        }
        arr.setElement(index, value, (byte) -16);
        arr.size += 760271497;
    }

    /**
     * Inserts every element of items at index in arr, keeping their order; index may equal arr's
     * bound to append. items is passed to LayerType.checkAccess with arr.type as the required type
     * before any change is made.
     */
    public static void insertAll(TypedArray arr, TypedArray items, int index) {
        BufferAccess.check(arr, 818837815);
        LayerType.checkAccess(items, arr.type, false, -292555148);
        if (index < 0 || index > (arr.size * 1712210873)) {
            throw new RuntimeException();
        }
        // An empty items returns after the index check, leaving arr unchanged.
        if ((items.size * 1712210873) == 0) {
            return;
        }
        // The capacity is raised to hold both arrays' contents before the tail is moved.
        TypedArray.ensureCapacity(arr, (items.size * 1712210873) + (arr.size * 1712210873), 1677574528);
        if (index < (arr.size * 1712210873)) {
            // shift the tail to make room for the inserted items
            ArrayCopy.copyElements(arr, index, arr, (items.size * 1712210873) + index, ((arr.size * 1712210873) - index), (byte) -72);
        }
        // Example: arr bound 4, items bound 2, index 1: arr's elements 1 to 3 have moved to 3 to
        // 5, and this copy fills slots 1 and 2 from items.
        ArrayCopy.copyElements(items, 0, arr, index, (items.size * 1712210873), (byte) -49);
        // Adds the items.size field directly to arr.size.
        arr.size += items.size * 1;
    }

    /**
     * Copies length elements out of arr, starting at srcOffset, into src starting at dstOffset;
     * arr is the first array given to ArrayCopy.copyElements, the position that removeAt uses for
     * the array being read. src is checked against arr.type.
     */
    public static void copyRange(TypedArray arr, TypedArray src, int srcOffset, int dstOffset, int length)  {
        LayerType.checkAccess(arr, null, false, -22497404);
        LayerType.checkAccess(src, arr.type, true, 1171422995);
        int
            dstLen = arr.getSize(1756342563),
            srcLen = src.getSize(-1652528382);
        // A length of -1 means everything in arr from srcOffset on. Example: arr size 8 and
        // srcOffset 3 give a length of 5.
        if (-1 == length) {
            length = arr.getSize(911099866) - srcOffset;
        }
        // A zero length, or the same array with equal offsets, returns at once because the copy
        // would change nothing. Otherwise both offsets must be non-negative, srcOffset + length
        // must fit in arr's size (held in dstLen) and dstOffset + length in src's size (held in
        // srcLen).
        if (0 == length || (arr == src && dstOffset == srcOffset)) {
            return;
        } else if (srcOffset < 0 ||
            (length + srcOffset) > dstLen ||
            dstOffset < 0 ||
            (length + dstOffset) > srcLen
        ) {
            throw new RuntimeException();
        }
        ArrayCopy.copyElements(arr, srcOffset, src, dstOffset,  length, (byte) -124);
    }

    /**
     * Same checks and copy as copyRange, including the -1 length rule and the arr-to-src
     * direction.
     */
    public static void copyRangeTo(TypedArray arr, TypedArray src, int srcOffset, int dstOffset, int length)  {
        LayerType.checkAccess(arr, null, false, 401082013);
        LayerType.checkAccess(src, arr.type, true, 1360521885);
        int
            dstLen = arr.getSize(435862300),
            srcLen = src.getSize(-1468055238);
        if (-1 == length) {
            length = arr.getSize(1108185953) - srcOffset;
        }
        if (0 == length || (arr == src && dstOffset == srcOffset)) {
            return;
        } else if (srcOffset < 0 ||
            (length + srcOffset) > dstLen ||
            dstOffset < 0 ||
            (length + dstOffset) > srcLen
        ) {
            throw new RuntimeException();
        }
        ArrayCopy.copyElements(arr, srcOffset, src, dstOffset,  length, (byte) -28);
    }

    /**
     * Same checks and copy as copyRange, including the -1 length rule and the arr-to-src
     * direction.
     */
    public static void copyWithin(TypedArray arr, TypedArray src, int srcOffset, int dstOffset, int length)  {
        LayerType.checkAccess(arr, null, false, 718922640);
        LayerType.checkAccess(src, arr.type, true, 95012457);
        int
            dstLen = arr.getSize(766445817),
            srcLen = src.getSize(-1339030244);
        if (-1 == length) {
            length = arr.getSize(1670629865) - srcOffset;
        }
        if (0 == length || (arr == src && dstOffset == srcOffset)) {
            return;
        } else if (srcOffset < 0 ||
            (length + srcOffset) > dstLen ||
            dstOffset < 0 ||
            (length + dstOffset) > srcLen
        ) {
            throw new RuntimeException();
        }
        ArrayCopy.copyElements(arr, srcOffset, src, dstOffset,  length, (byte) -45);
    }

    /**
     * Swaps the elements at i and j; both must lie from 0 up to getSize, or a RuntimeException is
     * thrown. Equal indices pass the range check and leave the array untouched.
     */
    public static void swap(TypedArray victim, int i, int j) {
        BufferAccess.check(victim, 818837815);
        if (i < 0 || j < 0 || i >= victim.getSize(162926020) || j >= victim.getSize(227567452)) {
            throw new RuntimeException();
        } else if (j != i) {
            // Each branch swaps through a temporary of the backing element type, so int and long
            // values are never boxed.
            if (CacheWriter.INT == victim.type) {
                int[] values = victim.getInts(-867291713);
                int t = values[i];
                values[i] = values[j];
                values[j] = t;
            } else if (CacheWriter.LONG == victim.type) {
                long[] values = victim.getLongArray(2033517635);
                long t = values[i];
                values[i] = values[j];
                values[j] = t;
            } else {
                Object[] values = TypedArray.stringsOf(victim, 143517688);
                Object t = values[i];
                values[i] = values[j];
                values[j] = t;
            }
        }
    }

    /**
     * Reverses the whole array in place; fewer than two elements return before any type dispatch.
     * Int and long arrays are handed to Animator.reverseArray and
     * EntryValueComparator.reverseRange with 0 and len - 1; other types use the loop below.
     */
    public static void reverseRange(TypedArray arr) {
        BufferAccess.check(arr, 818837815);
        int len = arr.getSize(710028131);
        if (len <= 1) {
            return;
        }
        if (CacheWriter.INT == arr.type) {
            Animator.reverseArray(arr.getInts(-1162406925), 0, len - 1, 900905662);
        } else if (CacheWriter.LONG == arr.type) {
            EntryValueComparator.reverseRange(arr.getLongArray(2033517635), 0, len - 1, 996490518);
        } else {
            int min = 0, max = len - 1;
            Object[] values = TypedArray.stringsOf(arr, -1831052882);
            Object t;
            // The two indices close in from both ends and stop when they meet, so the middle
            // element of an odd length stays put. Example: length 5 swaps (0, 4) and (1, 3).
            while (min < max) {
                t = values[min];
                values[min] = values[max];
                values[max] = t;
                ++min;
                --max;
            }
        }
    }

    /**
     * Reverses arr from lo to hi, both inclusive; with lo at or above hi nothing changes. Example:
     * lo 1, hi 4 swaps (1, 4) and then (2, 3).
     */
    static void reverseLongRange(long[] arr, int lo, int hi) {
        int a = lo, b = hi;
        long t;
        while (a < b) {
            t = arr[a];
            arr[a] = arr[b];
            arr[b] = t;
            ++a;
            --b;
        }
    }

    /**
     * Same steps and result as reverseRange, with the type dispatch placed inside an else.
     */
    public static void reverseAll(TypedArray arr) {
        BufferAccess.check(arr, 818837815);
        int len = arr.getSize(950888887);
        if (len <= 1) {
            return;
        } else {
            if (CacheWriter.INT == arr.type) {
                Animator.reverseArray(arr.getInts(-259619754), 0, len - 1, 1437768089);
            } else if (CacheWriter.LONG == arr.type) {
                EntryValueComparator.reverseRange(arr.getLongArray(2033517635), 0, len - 1, 1122607909);
            } else {
                int a = 0, b = len - 1;
                Object[] values = TypedArray.stringsOf(arr, -1196432557);
                Object t;
                while (a < b) {
                    t = values[a];
                    values[a] = values[b];
                    values[b] = t;
                    ++a;
                    --b;
                }
            }
        }
    }

    /**
     * Rotates the elements in place by count positions toward higher indices, wrapping around the
     * end, by reversing the whole array and then each of the two parts split at count.
     */
    public static void rotateCycle(TypedArray arr, int count) {
        BufferAccess.check(arr, 818837815);
        int len = arr.getSize(951936266);
        if (len <= 1) {
            return;
        } else {
            // count is reduced modulo len; Java's % keeps the sign, so a negative remainder is
            // moved into range afterwards. Example with len 5: count -1 stays -1 and becomes 4,
            // count 7 becomes 2, and count 5 becomes 0 and returns with no change.
            count %= len;
            if (count == 0) {
                return;
            }
            if (count < 0) {
                count += len;
            }
        }
        // rotation by reversing the whole range, then each of the two parts
        if (arr.type == CacheWriter.INT) {
            // Example: len 5, count 2, [a b c d e]: the full reversal gives [e d c b a], reversing
            // 0 to 1 gives [d e c b a], and reversing 2 to 4 gives [d e a b c], so each element
            // moved two places up.
            int[] values = arr.getInts(-445591693);
            Animator.reverseArray(values, 0, len - 1, 1505472718);
            Animator.reverseArray(values, 0, count - 1, 1789544962);
            Animator.reverseArray(values, count, len - 1, 1987650471);
        } else if (CacheWriter.LONG == arr.type) {
            long[] values = arr.getLongArray(2033517635);
            EntryValueComparator.reverseRange(values, 0, len - 1, 464929690);
            EntryValueComparator.reverseRange(values, 0, count - 1, 908904428);
            EntryValueComparator.reverseRange(values, count, len - 1, 604158474);
        } else {
            // The object branch writes out the same three reversals inline, over the same ranges
            // as the int and long branches.
            Object[] values = TypedArray.stringsOf(arr, 1505698349);
            int a, b;
            a = 0;
            b = len - 1;
            Object t_a;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
            a = 0;
            b = count - 1;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
            a = count;
            b = len - 1;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
        }
    }

    /**
     * Same normalising and three reversals as rotateCycle, so a positive count moves each element
     * count places toward higher indices here as well.
     */
    public static void rotateLeft(TypedArray arr, int count) {
        BufferAccess.check(arr, 818837815);
        int len = arr.getSize(1540150177);
        if (len <= 1) {
            return;
        } else {
            count %= len;
            if (count == 0) {
                return;
            }
            if (count < 0) {
                count += len;
            }
        }
        if (arr.type == CacheWriter.INT) {
            int[] values = arr.getInts(-1264429243);
            Animator.reverseArray(values, 0, len - 1, 966485303);
            Animator.reverseArray(values, 0, count - 1, 1693483732);
            Animator.reverseArray(values, count, len - 1, 1625344976);
        } else if (CacheWriter.LONG == arr.type) {
            long[] values = arr.getLongArray(2033517635);
            EntryValueComparator.reverseRange(values, 0, len - 1, 1437972162);
            EntryValueComparator.reverseRange(values, 0, count - 1, 1084765785);
            EntryValueComparator.reverseRange(values, count, len - 1, 970326829);
        } else {
            Object[] values = TypedArray.stringsOf(arr, 644516446);
            int a, b;
            a = 0;
            b = len - 1;
            Object t_a;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
            a = 0;
            b = count - 1;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
            a = count;
            b = len - 1;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
        }
    }

    /**
     * Same normalising and three reversals as rotateCycle, so a positive count moves each element
     * count places toward higher indices.
     */
    public static void rotateRight(TypedArray arr, int count) {
        BufferAccess.check(arr, 818837815);
        int len = arr.getSize(-1501290833);
        if (len <= 1) {
            return;
        } else {
            count %= len;
            if (count == 0) {
                return;
            }
            if (count < 0) {
                count += len;
            }
        }
        if (arr.type == CacheWriter.INT) {
            int[] values = arr.getInts(-1363189223);
            Animator.reverseArray(values, 0, len - 1, 1952817296);
            Animator.reverseArray(values, 0, count - 1, 1726605952);
            Animator.reverseArray(values, count, len - 1, 1915373360);
        } else if (CacheWriter.LONG == arr.type) {
            long[] values = arr.getLongArray(2033517635);
            EntryValueComparator.reverseRange(values, 0, len - 1, -110965195);
            EntryValueComparator.reverseRange(values, 0, count - 1, 310958384);
            EntryValueComparator.reverseRange(values, count, len - 1, 1306418110);
        } else {
            Object[] values = TypedArray.stringsOf(arr, 1237964467);
            int a, b;
            a = 0;
            b = len - 1;
            Object t_a;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
            a = 0;
            b = count - 1;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
            a = count;
            b = len - 1;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
        }
    }

    /**
     * Same normalising and three reversals as rotateCycle, so a positive count moves each element
     * count places toward higher indices.
     */
    public static void rotateBy(TypedArray arr, int count) {
        BufferAccess.check(arr, 818837815);
        int len = arr.getSize(1053368630);
        if (len <= 1) {
            return;
        } else {
            count %= len;
            if (count == 0) {
                return;
            }
            if (count < 0) {
                count += len;
            }
        }
        if (arr.type == CacheWriter.INT) {
            int[] values = arr.getInts(-1751522404);
            Animator.reverseArray(values, 0, len - 1, 1163860033);
            Animator.reverseArray(values, 0, count - 1, 977740884);
            Animator.reverseArray(values, count, len - 1, 1202082960);
        } else if (CacheWriter.LONG == arr.type) {
            long[] values = arr.getLongArray(2033517635);
            EntryValueComparator.reverseRange(values, 0, len - 1, 374562749);
            EntryValueComparator.reverseRange(values, 0, count - 1, 1343636757);
            EntryValueComparator.reverseRange(values, count, len - 1, 996581132);
        } else {
            Object[] values = TypedArray.stringsOf(arr, 1351001510);
            int a, b;
            a = 0;
            b = len - 1;
            Object t_a;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
            a = 0;
            b = count - 1;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
            a = count;
            b = len - 1;
            while (a < b) {
                t_a = values[a];
                values[a] = values[b];
                values[b] = t_a;
                ++a;
                --b;
            }
        }
    }

    /**
     * Splits str at every occurrence of arg and returns a STRING TypedArray holding the pieces in
     * order. A first pass only counts separators so the result can be created at exactly the
     * needed size, and a second pass fills it.
     */
    public static TypedArray split(String str, String arg) {
        // An empty separator is rejected: indexOf would match again at the same position and the
        // counting loop would never advance. A null str throws NullPointerException at the first
        // indexOf.
        if (arg == null || arg.isEmpty()) { throw new RuntimeException(); }
        int a, sep, sz, len = arg.length();
        sz = 1;
        // Each search resumes past the previous match, so matches never overlap: "aaa" split on
        // "aa" finds one separator and gives "" and "a".
        for (a = 0; (sep = str.indexOf(arg, a)) != -1; a = sep + len) {
            ++sz;
        }
        TypedArray result = new TypedArray(CacheWriter.STRING, null, sz, sz);
        int
            position,
            i = 0;
        a = 0;
        // Example: "a,,b" split on "," yields "a", "" and "b"; a leading or trailing separator
        // yields an empty first or last piece, and a str without arg yields one piece, the whole
        // str.
        while ((position = str.indexOf(arg, a)) != -1) {
            TypedArray.stringsOf(result, 1931707959)[i++] = str.substring(a, position);
            a = position + len;
        }
        // The text after the last separator is stored whatever its length, filling the last slot.
        TypedArray.stringsOf(result, -1425828875)[i] = str.substring(a);
        return result;
    }

    /**
     * Returns the first index from start up to, not including, actualSearchLength whose element
     * equals item, or -1. actualSearchLength is an end index, not a count; when negative or past
     * the size it becomes the size, and a negative start becomes 0.
     */
    public static int indexOf(TypedArray arr, Object item, int start, int actualSearchLength) {
        int i;
        if (start < 0) {
            start = 0;
        }
        if (actualSearchLength < 0 || actualSearchLength > arr.getSize(-621599680)) {
            actualSearchLength = arr.getSize(-1763078706);
        }
        if (arr.type == CacheWriter.INT) {
            int[] values = arr.getInts(-1718531075);
            // item is cast and unboxed, so an int array needs a non-null Integer and a long array
            // a non-null Long, or the call throws.
            int value = ((Integer) item);
            for (i = start; i < actualSearchLength; ++i) {
                if (values[i] == value) {
                    return i;
                }
            }
        } else if (arr.type == CacheWriter.LONG) {
            long[] values = arr.getLongArray(2033517635);
            long value = ((Long) item);
            for (i = start; i < actualSearchLength; ++i) {
                if (value == values[i]) {
                    return i;
                }
            }
        } else {
            Object[] values = TypedArray.stringsOf(arr, 1975803583);
            for (i = start; i < actualSearchLength; ++i) {
                // Other types match by identity or equals, so a null item finds the first null
                // slot.
                if (item == values[i] || (values[i] != null && values[i].equals(item))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Searches backward from actualSearchLength - 1 down to start and returns the highest matching
     * index, or -1. Example: ints [4, 7, 4] with item 4, start 0 and an end of -1 give 2.
     */
    public static int lastIndexOf(TypedArray arr, Object item, int start, int actualSearchLength) {
        int i;
        if (start < 0) {
            start = 0;
        }
        if (actualSearchLength < 0 || actualSearchLength > arr.getSize(-1896631724)) {
            actualSearchLength = arr.getSize(-908964753);
        }
        if (arr.type == CacheWriter.INT) {
            int[] values = arr.getInts(-1554757511);
            // As in indexOf, item must be a non-null Integer here and a non-null Long in the long
            // branch.
            int value = ((Integer) item);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (values[i] == value) {
                    return i;
                }
            }
        } else if (arr.type == CacheWriter.LONG) {
            long[] values = arr.getLongArray(2033517635);
            long value = ((Long) item);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (values[i] == value) {
                    return i;
                }
            }
        } else {
            Object[] values = TypedArray.stringsOf(arr, 1393887486);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (item == values[i] || (null != values[i] && values[i].equals(item))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Same backward search, clamping and matching rules as lastIndexOf.
     */
    public static int lastIndexOfValue(TypedArray arr, Object item, int start, int actualSearchLength) {
        int i;
        if (start < 0) {
            start = 0;
        }
        if (actualSearchLength < 0 || actualSearchLength > arr.getSize(-1936038073)) {
            actualSearchLength = arr.getSize(-290292375);
        }
        if (arr.type == CacheWriter.INT) {
            int[] values = arr.getInts(-1675254499);
            int value = ((Integer) item);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (values[i] == value) {
                    return i;
                }
            }
        } else if (arr.type == CacheWriter.LONG) {
            long[] values = arr.getLongArray(2033517635);
            long value = ((Long) item);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (values[i] == value) {
                    return i;
                }
            }
        } else {
            Object[] values = TypedArray.stringsOf(arr, -446338609);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (item == values[i] || (null != values[i] && values[i].equals(item))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Same backward search, clamping and matching rules as lastIndexOf.
     */
    public static int lastIndexOfItem(TypedArray arr, Object item, int start, int actualSearchLength) {
        int i;
        if (start < 0) {
            start = 0;
        }
        if (actualSearchLength < 0 || actualSearchLength > arr.getSize(-554262205)) {
            actualSearchLength = arr.getSize(1256830247);
        }
        if (arr.type == CacheWriter.INT) {
            int[] values = arr.getInts(-1184735468);
            int value = ((Integer) item);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (values[i] == value) {
                    return i;
                }
            }
        } else if (arr.type == CacheWriter.LONG) {
            long[] values = arr.getLongArray(2033517635);
            long value = ((Long) item);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (values[i] == value) {
                    return i;
                }
            }
        } else {
            Object[] values = TypedArray.stringsOf(arr, 1595669653);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (item == values[i] || (null != values[i] && values[i].equals(item))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Same backward search, clamping and matching rules as lastIndexOf.
     */
    public static int lastIndexOfSpan(TypedArray arr, Object item, int start, int actualSearchLength) {
        int i;
        if (start < 0) {
            start = 0;
        }
        if (actualSearchLength < 0 || actualSearchLength > arr.getSize(140623392)) {
            actualSearchLength = arr.getSize(-795730637);
        }
        if (arr.type == CacheWriter.INT) {
            int[] values = arr.getInts(-1639212570);
            int value = ((Integer) item);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (values[i] == value) {
                    return i;
                }
            }
        } else if (arr.type == CacheWriter.LONG) {
            long[] values = arr.getLongArray(2033517635);
            long value = ((Long) item);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (values[i] == value) {
                    return i;
                }
            }
        } else {
            Object[] values = TypedArray.stringsOf(arr, -1223623353);
            for (i = actualSearchLength - 1; i >= start; --i) {
                if (item == values[i] || (null != values[i] && values[i].equals(item))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Orders two arrays element by element: the first differing element decides, and when one is a
     * prefix of the other the shorter is smaller. The same reference compares equal and null sorts
     * before any array. Example: [1, 2] against [1, 2, 3] gives -1, and [1, 3] against [1, 2, 3]
     * gives 1.
     */
    public static int compareLexical(TypedArray lhs, TypedArray rhs) {
        if (lhs == rhs) {
            return 0;
        } else if (null == lhs) {
            return -1;
        } else if (null == rhs) {
            return 1;
        }
        int a, lhsLen = lhs.getSize(-1069105828), rhsLen = rhs.getSize(2071303097), min = Math.min(lhsLen, rhsLen);
        // Both arrays must have the same type, INT, LONG or STRING; any other pairing throws
        // RuntimeException, even when both arrays are empty.
        if (lhs.type == CacheWriter.INT &&
            CacheWriter.INT == rhs.type
        ) {
            int[] lhsValues = lhs.getInts(-1152325800),
                rhsValues = rhs.getInts(-1191868833);
            for (a = 0; a < min; ++a) {
                if (lhsValues[a] < rhsValues[a]) {
                    return -1;
                } else if (lhsValues[a] > rhsValues[a]) {
                    return 1;
                }
            }
        } else if (lhs.type == CacheWriter.LONG &&
            rhs.type == CacheWriter.LONG
        ) {
            long[] lhsValues = lhs.getLongArray(2033517635),
                rhsValues = rhs.getLongArray(2033517635);
            for (a = 0; a < min; ++a) {
                if (lhsValues[a] < rhsValues[a]) {
                    return -1;
                } else if (lhsValues[a] > rhsValues[a]) {
                    return 1;
                }
            }
        } else if (
            CacheWriter.STRING == lhs.type &&
            CacheWriter.STRING == rhs.type
        ) {
            Object[]
                lhsValues = TypedArray.stringsOf(lhs, 801534011),
                rhsValues = TypedArray.stringsOf(rhs, 1565311186);
            String
                n_a,
                n_b;
            for (a = 0; a < min; ++a) {
                // Elements are cast to String and compared with compareTo, so a null element
                // throws NullPointerException.
                n_a = ((String) lhsValues[a]);
                n_b = ((String) rhsValues[a]);
                if (n_a.compareTo(n_b) < 0) {
                    return -1;
                } else if (n_a.compareTo(n_b) > 0) {
                    return 1;
                }
            }
        } else {
            throw new RuntimeException();
        }

        // Reached only when the first min elements all agree, so the lengths decide.
        return lhsLen < rhsLen ? -1 : (rhsLen == lhsLen ? 0 : 1);
    }

    /**
     * Same ordering as compareLexical: same reference equal, null first, first difference decides,
     * then the shorter length is smaller.
     */
    public static int compareOrdered(TypedArray lhs, TypedArray rhs) {
        if (lhs == rhs) {
            return 0;
        } else if (null == lhs) {
            return -1;
        } else if (null == rhs) {
            return 1;
        }
        int a, lhsLen = lhs.getSize(587148815), rhsLen = rhs.getSize(-871066084), min = Math.min(lhsLen, rhsLen);
        if (lhs.type == CacheWriter.INT &&
            CacheWriter.INT == rhs.type
        ) {
            int[] lhsValues = lhs.getInts(-207018594),
                rhsValues = rhs.getInts(-314952762);
            for (a = 0; a < min; ++a) {
                if (lhsValues[a] < rhsValues[a]) {
                    return -1;
                } else if (lhsValues[a] > rhsValues[a]) {
                    return 1;
                }
            }
        } else if (lhs.type == CacheWriter.LONG &&
            rhs.type == CacheWriter.LONG
        ) {
            long[] lhsValues = lhs.getLongArray(2033517635),
                rhsValues = rhs.getLongArray(2033517635);
            for (a = 0; a < min; ++a) {
                if (lhsValues[a] < rhsValues[a]) {
                    return -1;
                } else if (lhsValues[a] > rhsValues[a]) {
                    return 1;
                }
            }
        } else if (
            CacheWriter.STRING == lhs.type &&
            CacheWriter.STRING == rhs.type
        ) {
            Object[]
                lhsValues = TypedArray.stringsOf(lhs, -950621523),
                rhsValues = TypedArray.stringsOf(rhs, 506713114);
            String
                n_a,
                n_b;
            for (a = 0; a < min; ++a) {
                n_a = ((String) lhsValues[a]);
                n_b = ((String) rhsValues[a]);
                if (n_a.compareTo(n_b) < 0) {
                    return -1;
                } else if (n_a.compareTo(n_b) > 0) {
                    return 1;
                }
            }
        } else {
            throw new RuntimeException();
        }

        return lhsLen < rhsLen ? -1 : (rhsLen == lhsLen ? 0 : 1);
    }

    /**
     * Same ordering as compareLexical: same reference equal, null first, first difference decides,
     * then the shorter length is smaller.
     */
    public static int compareValues(TypedArray lhs, TypedArray rhs) {
        if (lhs == rhs) {
            return 0;
        } else if (null == lhs) {
            return -1;
        } else if (null == rhs) {
            return 1;
        }
        int a, lhsLen = lhs.getSize(1497352862), rhsLen = rhs.getSize(611894102), min = Math.min(lhsLen, rhsLen);
        if (lhs.type == CacheWriter.INT &&
            CacheWriter.INT == rhs.type
        ) {
            int[] lhsValues = lhs.getInts(-1528961047),
                rhsValues = rhs.getInts(-2003486903);
            for (a = 0; a < min; ++a) {
                if (lhsValues[a] < rhsValues[a]) {
                    return -1;
                } else if (lhsValues[a] > rhsValues[a]) {
                    return 1;
                }
            }
        } else if (lhs.type == CacheWriter.LONG &&
            rhs.type == CacheWriter.LONG
        ) {
            long[] lhsValues = lhs.getLongArray(2033517635),
                rhsValues = rhs.getLongArray(2033517635);
            for (a = 0; a < min; ++a) {
                if (lhsValues[a] < rhsValues[a]) {
                    return -1;
                } else if (lhsValues[a] > rhsValues[a]) {
                    return 1;
                }
            }
        } else if (
            CacheWriter.STRING == lhs.type &&
            CacheWriter.STRING == rhs.type
        ) {
            Object[]
                lhsValues = TypedArray.stringsOf(lhs, 1659831599),
                rhsValues = TypedArray.stringsOf(rhs, 1909200933);
            String
                n_a,
                n_b;
            for (a = 0; a < min; ++a) {
                n_a = ((String) lhsValues[a]);
                n_b = ((String) rhsValues[a]);
                if (n_a.compareTo(n_b) < 0) {
                    return -1;
                } else if (n_a.compareTo(n_b) > 0) {
                    return 1;
                }
            }
        } else {
            throw new RuntimeException();
        }

        return lhsLen < rhsLen ? -1 : (rhsLen == lhsLen ? 0 : 1);
    }

    /**
     * Same ordering as compareLexical: same reference equal, null first, first difference decides,
     * then the shorter length is smaller.
     */
    public static int compareContents(TypedArray lhs, TypedArray rhs) {
        if (lhs == rhs) {
            return 0;
        } else if (null == lhs) {
            return -1;
        } else if (null == rhs) {
            return 1;
        }
        int a, lhsLen = lhs.getSize(-1366236004), rhsLen = rhs.getSize(1188699866), min = Math.min(lhsLen, rhsLen);
        if (lhs.type == CacheWriter.INT &&
            CacheWriter.INT == rhs.type
        ) {
            int[] lhsValues = lhs.getInts(-1139429519),
                rhsValues = rhs.getInts(-1794490670);
            for (a = 0; a < min; ++a) {
                if (lhsValues[a] < rhsValues[a]) {
                    return -1;
                } else if (lhsValues[a] > rhsValues[a]) {
                    return 1;
                }
            }
        } else if (lhs.type == CacheWriter.LONG &&
            rhs.type == CacheWriter.LONG
        ) {
            long[] lhsValues = lhs.getLongArray(2033517635),
                rhsValues = rhs.getLongArray(2033517635);
            for (a = 0; a < min; ++a) {
                if (lhsValues[a] < rhsValues[a]) {
                    return -1;
                } else if (lhsValues[a] > rhsValues[a]) {
                    return 1;
                }
            }
        } else if (
            CacheWriter.STRING == lhs.type &&
            CacheWriter.STRING == rhs.type
        ) {
            Object[]
                lhsValues = TypedArray.stringsOf(lhs, 440512892),
                rhsValues = TypedArray.stringsOf(rhs, 344842389);
            String
                n_a,
                n_b;
            for (a = 0; a < min; ++a) {
                n_a = ((String) lhsValues[a]);
                n_b = ((String) rhsValues[a]);
                if (n_a.compareTo(n_b) < 0) {
                    return -1;
                } else if (n_a.compareTo(n_b) > 0) {
                    return 1;
                }
            }
        } else {
            throw new RuntimeException();
        }

        return lhsLen < rhsLen ? -1 : (rhsLen == lhsLen ? 0 : 1);
    }

    /**
     * Returns the index of the smallest element, or -1 for an empty array. The comparison is
     * strict, so among equal minimums the first index wins: [3, 1, 1] gives 1.
     */
    public static int indexOfMin(TypedArray arg) {
        LayerType.checkAccess(arg, null, false, -5253324);
        int location, i = 0, len = arg.getSize(-1802601863);
        location = -1;
        if (arg.type == CacheWriter.INT) {
            int[] values = arg.getInts(-1186627641);
            for (; i < len; ++i) {
                if (-1 == location || values[i] < values[location]) {
                    location = i;
                }
            }
        } else if (CacheWriter.LONG == arg.type) {
            long[] values = arg.getLongArray(2033517635);
            for (; i < len; ++i) {
                if (-1 == location || values[i] < values[location]) {
                    location = i;
                }
            }
        } else if (CacheWriter.STRING == arg.type) {
            // For strings the first element becomes the starting candidate whatever it holds;
            // after that a null element never replaces the candidate.
            String value = null, alt;
            Object[] values = TypedArray.stringsOf(arg, -619954316);
            for (; i < len; ++i) {
                alt = ((String) values[i]);
                if (location == -1 || (
                    alt != null && alt.compareTo(value) < 0
                )) {
                    location = i;
                    value = alt;
                }
            }
        }

        // A type other than INT, LONG and STRING skips every branch and gives -1.
        return location;
    }

    /**
     * Same search and tie rule as indexOfMin.
     */
    public static int indexOfSmallest(TypedArray arg) {
        LayerType.checkAccess(arg, null, false, -176320141);
        int location, i = 0, len = arg.getSize(627603899);
        location = -1;
        if (arg.type == CacheWriter.INT) {
            int[] values = arg.getInts(-642790236);
            for (; i < len; ++i) {
                if (-1 == location || values[i] < values[location]) {
                    location = i;
                }
            }
        } else if (CacheWriter.LONG == arg.type) {
            long[] values = arg.getLongArray(2033517635);
            for (; i < len; ++i) {
                if (-1 == location || values[i] < values[location]) {
                    location = i;
                }
            }
        } else if (CacheWriter.STRING == arg.type) {
            String value = null, alt;
            Object[] values = TypedArray.stringsOf(arg, 2027801407);
            for (; i < len; ++i) {
                alt = ((String) values[i]);
                if (location == -1 || (
                    alt != null && alt.compareTo(value) < 0
                )) {
                    location = i;
                    value = alt;
                }
            }
        }

        return location;
    }

    /**
     * Mirror of indexOfMin using greater-than: returns the first index of the largest element, or
     * -1 when empty. [2, 5, 5] gives 1.
     */
    public static int indexOfLargest(TypedArray arg) {
        LayerType.checkAccess(arg, null, false, 2060138465);
        int location, i = 0, len = arg.getSize(2091790149);
        location = -1;
        if (arg.type == CacheWriter.INT) {
            int[] values = arg.getInts(-1412316864);
            for (; i < len; ++i) {
                if (location == -1 || values[i] > values[location]) {
                    location = i;
                }
            }
        } else if (arg.type == CacheWriter.LONG) {
            long[] values = arg.getLongArray(2033517635);
            for (; i < len; ++i) {
                if (location == -1 || values[i] > values[location]) {
                    location = i;
                }
            }
        } else if (arg.type == CacheWriter.STRING) {
            String value = null, alt;
            Object[] values = TypedArray.stringsOf(arg, -699904777);
            for (; i < len; ++i) {
                alt = ((String) values[i]);
                if (location == -1 || (
                    alt != null && alt.compareTo(value) > 0
                )) {
                    location = i;
                    value = alt;
                }
            }
        }

        return location;
    }

    /**
     * Same search and tie rule as indexOfLargest.
     */
    public static int indexOfMax(TypedArray arg) {
        LayerType.checkAccess(arg, null, false, 1773365917);
        int location, i = 0, len = arg.getSize(865462002);
        location = -1;
        if (arg.type == CacheWriter.INT) {
            int[] values = arg.getInts(-967681705);
            for (; i < len; ++i) {
                if (location == -1 || values[i] > values[location]) {
                    location = i;
                }
            }
        } else if (arg.type == CacheWriter.LONG) {
            long[] values = arg.getLongArray(2033517635);
            for (; i < len; ++i) {
                if (location == -1 || values[i] > values[location]) {
                    location = i;
                }
            }
        } else if (arg.type == CacheWriter.STRING) {
            String value = null, alt;
            Object[] values = TypedArray.stringsOf(arg, -1053878879);
            for (; i < len; ++i) {
                alt = ((String) values[i]);
                if (location == -1 || (
                    alt != null && alt.compareTo(value) > 0
                )) {
                    location = i;
                    value = alt;
                }
            }
        }

        return location;
    }

    /**
     * A null array, or one with at most one element, returns before BufferAccess.check is called.
     */
    public static void sortSpan(TypedArray arg, int indexLo, int indexHi) {
        if (arg == null || arg.getSize(1152556570) <= 1) {
            return;
        }
        BufferAccess.check(arg, 818837815);
        // Each branch passes the backing array, getSize and the caller's indexLo and indexHi to
        // the matching MenuRenderer sort; every type other than INT and LONG is sorted as objects.
        if (CacheWriter.INT == arg.type) {
            MenuRenderer.sortInts(arg.getInts(-2001407537), arg.getSize(-2046298221), indexLo, indexHi);
        } else if (CacheWriter.LONG == arg.type) {
            MenuRenderer.sortLongs(arg.getLongArray(2033517635), arg.getSize(-1539760340), indexLo, indexHi);
        } else {
            MenuRenderer.sortObjects(TypedArray.stringsOf(arg, -594016026), arg.getSize(-595023644), indexLo, indexHi);
        }
    }

    /**
     * Same steps as sortSpan: a null or single-element array returns early, then
     * BufferAccess.check runs before the per-type sort.
     */
    public static void sortRange(TypedArray arg, int indexLo, int indexHi) {
        if (arg == null || arg.getSize(855517193) <= 1) {
            return;
        }
        BufferAccess.check(arg, 818837815);
        if (CacheWriter.INT == arg.type) {
            MenuRenderer.sortInts(arg.getInts(-1008906090), arg.getSize(-378345334), indexLo, indexHi);
        } else if (CacheWriter.LONG == arg.type) {
            MenuRenderer.sortLongs(arg.getLongArray(2033517635), arg.getSize(-1907716514), indexLo, indexHi);
        } else {
            MenuRenderer.sortObjects(TypedArray.stringsOf(arg, 1270712492), arg.getSize(-1603573205), indexLo, indexHi);
        }
    }

    static void checkIsValid(TypedArray arr) {
        // Passes null as the type and true as the third argument, the same argument shape the
        // check methods above take.
        LayerType.checkAccess(arr, null, true, 94172961);
    }

    /**
     * Copies length elements between backing arrays with System.arraycopy, choosing the field from
     * srcArr.type alone, so dstArr's field of the same kind is the one written. System.arraycopy
     * handles overlapping ranges within one array as if through a temporary copy, and throws on
     * ranges outside either array.
     */
    static void rawCopy(TypedArray srcArr, int srcOffset, TypedArray dstArr, int dstOffset, int length) {
        if (srcArr.type == CacheWriter.INT) {
            System.arraycopy(srcArr.ints, srcOffset, dstArr.ints, dstOffset, length);
        } else if (CacheWriter.LONG == srcArr.type) {
            System.arraycopy(srcArr.longs, srcOffset, dstArr.longs, dstOffset, length);
        } else {
            System.arraycopy(srcArr.strings, srcOffset, dstArr.strings, dstOffset, length);
        }
    }

    /**
     * Same per-type System.arraycopy as rawCopy.
     */
    static void rawCopyAlt(TypedArray srcArr, int srcOffset, TypedArray dstArr, int dstOffset, int length) {
        if (srcArr.type == CacheWriter.INT) {
            System.arraycopy(srcArr.ints, srcOffset, dstArr.ints, dstOffset, length);
        } else if (CacheWriter.LONG == srcArr.type) {
            System.arraycopy(srcArr.longs, srcOffset, dstArr.longs, dstOffset, length);
        } else {
            System.arraycopy(srcArr.strings, srcOffset, dstArr.strings, dstOffset, length);
        }
    }

    /**
     * Same per-type System.arraycopy as rawCopy.
     */
    static void rawCopyInto(TypedArray srcArr, int srcOffset, TypedArray dstArr, int dstOffset, int length) {
        if (srcArr.type == CacheWriter.INT) {
            System.arraycopy(srcArr.ints, srcOffset, dstArr.ints, dstOffset, length);
        } else if (CacheWriter.LONG == srcArr.type) {
            System.arraycopy(srcArr.longs, srcOffset, dstArr.longs, dstOffset, length);
        } else {
            System.arraycopy(srcArr.strings, srcOffset, dstArr.strings, dstOffset, length);
        }
    }

    /**
     * Reverses arr from lo to hi, both inclusive, like reverseLongRange; with lo at or above hi
     * nothing changes.
     */
    static void reverseLongSpan(long[] arr, int lo, int hi) {
        int a = lo, b = hi;
        long t;
        while (a < b) {
            t = arr[a];
            arr[a] = arr[b];
            arr[b] = t;
            ++a;
            --b;
        }
    }

    /**
     * Counts the elements equal to arg1 from indexLo up to, not including, indexHi. indexLo below
     * 0 becomes 0, and indexHi that is negative or past the size becomes the size. Example: ints
     * [2, 5, 2, 2] with 2, 1 and -1 scans slots 1 to 3 and returns 2.
     */
    public static int countOf(TypedArray arg0, Object arg1, int indexLo, int indexHi) {
        if (indexLo < 0) {
            indexLo = 0;
        }
        if (
            indexHi < 0 ||
            indexHi > arg0.getSize(1408923750)
        ) {
            indexHi = arg0.getSize(-90643858);
        }

        int count = 0;
        if (arg0.type == CacheWriter.INT) {
            int[] values = arg0.getInts(-1519753621);
            // arg1 is cast and unboxed, so a null or another boxed type throws here, as in the
            // long branch.
            int target = ((Integer) arg1);
            for (int i = indexLo; i < indexHi; ++i) {
                if (target == values[i]) {
                    ++count;
                }
            }
        } else if (CacheWriter.LONG == arg0.type) {
            long[] values = arg0.getLongArray(2033517635);
            long target = ((Long) arg1);
            for (int i = indexLo; i < indexHi; ++i) {
                if (target == values[i]) {
                    ++count;
                }
            }
        } else {
            Object[] values = TypedArray.stringsOf(arg0, -210270942);
            for (int i = indexLo; i < indexHi; ++i) {
                // The identity test lets a null arg1 count null slots.
                if (values[i] == arg1 || (
                    values[i] != null && values[i].equals(arg1)
                )) {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Same clamping and matching as countOf.
     */
    public static int countOfRange(TypedArray arg0, Object arg1, int indexLo, int indexHi) {
        if (indexLo < 0) {
            indexLo = 0;
        }
        if (
            indexHi < 0 ||
            indexHi > arg0.getSize(531189844)
        ) {
            indexHi = arg0.getSize(-1017138715);
        }

        int count = 0;
        if (arg0.type == CacheWriter.INT) {
            int[] values = arg0.getInts(-1754636027);
            int target = ((Integer) arg1);
            for (int i = indexLo; i < indexHi; ++i) {
                if (target == values[i]) {
                    ++count;
                }
            }
        } else if (CacheWriter.LONG == arg0.type) {
            long[] values = arg0.getLongArray(2033517635);
            long target = ((Long) arg1);
            for (int i = indexLo; i < indexHi; ++i) {
                if (target == values[i]) {
                    ++count;
                }
            }
        } else {
            Object[] values = TypedArray.stringsOf(arg0, -522164220);
            for (int i = indexLo; i < indexHi; ++i) {
                if (values[i] == arg1 || (
                    values[i] != null && values[i].equals(arg1)
                )) {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * Adds every int element into a long, so the total does not wrap: two elements of
     * Integer.MAX_VALUE give 4294967294. An empty array gives 0.
     */
    public static long sumAll(TypedArray arr) {
        LayerType.checkAccess(arr, CacheWriter.INT, false, 1708222147);
        int len;
        int[] values = arr.getInts(-1684082135);
        len = arr.getSize(-842907135);
        long sum = 0;
        for (int a = 0; a < len; ++a) {
            sum += values[a];
        }

        return sum;
    }

    /**
     * Same long sum as sumAll.
     */
    public static long sumOf(TypedArray arr) {
        LayerType.checkAccess(arr, CacheWriter.INT, false, 205913067);
        int len;
        int[] values = arr.getInts(-1901734048);
        len = arr.getSize(-1721350198);
        long sum = 0;
        for (int a = 0; a < len; ++a) {
            sum += values[a];
        }

        return sum;
    }

    /**
     * Same long sum as sumAll.
     */
    public static long sumTotal(TypedArray arr) {
        LayerType.checkAccess(arr, CacheWriter.INT, false, 1570981806);
        int len;
        int[] values = arr.getInts(-530716093);
        len = arr.getSize(-622139028);
        long sum = 0;
        for (int a = 0; a < len; ++a) {
            sum += values[a];
        }

        return sum;
    }

    /**
     * Joins the strings with arg1 between them. The exact char count is worked out first,
     * separators times (len - 1) plus each element's length, so the result is built in a single
     * buffer. Example: ["ab", "c"] with "-" gives 1 + 3 = 4 chars, "ab-c".
     */
    public static String join(TypedArray arg0, String arg1) {
        LayerType.checkAccess(arg0, CacheWriter.STRING, false, 1711958682);
        int len = arg0.getSize(645489666);
        // The cast needs stringsOf to return an actual String[] at run time, not just an Object[],
        // or a ClassCastException is thrown.
        String[] arr = (String[]) TypedArray.stringsOf(arg0, 16826551);
        // Zero elements give the empty string and a single element is returned as it is, without
        // reading arg1, so a null arg1 fails only with two or more elements.
        if (len == 0) {
            return "";
        } else if (len == 1) {
            return arr[0];
        }
        int a,
            arg1Len = arg1.length(),
            totalLength = arg1Len * (len - 1),
            position = 0;
        for (a = 0; a < len; ++a) {
            // A null element throws NullPointerException here, before the buffer is allocated.
            totalLength += arr[a].length();
        }
        char[] buf = new char[totalLength];
        for (a = 0; a < len; ++a) {
            // The separator goes before every element but the first, so none appears at either
            // end.
            if (a > 0) {
                arg1.getChars(0, arg1Len, buf, position);
                position += arg1Len;
            }
            arr[a].getChars(0, arr[a].length(), buf, position);
            position += arr[a].length();
        }

        return new String(buf);
    }

    /**
     * Same length pass and single-buffer join as join.
     */
    public static String joinWith(TypedArray arg0, String arg1) {
        LayerType.checkAccess(arg0, CacheWriter.STRING, false, 1254494366);
        int len = arg0.getSize(-1987560327);
        String[] arr = (String[]) TypedArray.stringsOf(arg0, 1254432400);
        if (len == 0) {
            return "";
        } else if (len == 1) {
            return arr[0];
        }
        int a,
            arg1Len = arg1.length(),
            totalLength = arg1Len * (len - 1),
            position = 0;
        for (a = 0; a < len; ++a) {
            totalLength += arr[a].length();
        }
        char[] buf = new char[totalLength];
        for (a = 0; a < len; ++a) {
            if (a > 0) {
                arg1.getChars(0, arg1Len, buf, position);
                position += arg1Len;
            }
            arr[a].getChars(0, arr[a].length(), buf, position);
            position += arr[a].length();
        }

        return new String(buf);
    }

    // finds the slot whose running total of sizes contains the given position
    public static int positionToIndex(TypedArray arr, int index) {
        LayerType.checkAccess(arr, CacheWriter.INT, false, 762770458);
        // Treats the ints as consecutive sizes and subtracts each from index until it falls inside
        // one. Example: sizes [3, 2, 4], index 4: 4 is not below 3, so index becomes 1, which is
        // below 2, giving 1. Index 9 passes all three and gives -1, as does a negative index. A
        // size of 0 never matches, so its slot is passed over.
        if (index >= 0) {
            int[] sizes = arr.getInts(-1261495138);
            int len = arr.getSize(-1125512388);
            for (int a = 0; a < len; ++a) {
                if (index < sizes[a]) {
                    return a;
                }
                index -= sizes[a];
            }
        }
        return -1;
    }

    /**
     * Script opcodes 1500 to 1506: the position, size, hidden flag and parent of the active widget
     * (the primary one or the secondary one), as opcodes 2500 to 2506 give them for a widget named
     * on the stack. Returns 1 when a value was pushed and 2 for any other opcode.
     */
    static int runArrayOpcode(int opcode, ClientScript script, boolean primary, byte dummy) {
        // primary picks ColorPalette.currentModel, otherwise KeyInputBuffer.activeWidget; the
        // field reads below use it with no null check.
        Widget2 widget = primary ? ColorPalette.currentModel : KeyInputBuffer.activeWidget;
        int value;
        if (opcode == 1500) {
            value = widget.x * 232955487;
        } else if (opcode == 1501) {
            value = widget.y * -1969663517;
        } else if (opcode == 1502) {
            value = 1518404257 * widget.width;
        } else if (opcode == 1503) {
            value = -499109713 * widget.height;
        } else if (opcode == 1504) {
            // The hidden flag goes onto the int stack as 1 or 0.
            value = widget.hidden ? 1 : 0;
        } else if (opcode == 1505) {
            value = widget.parentId * -1345100447;
        } else if (opcode == 1506) {
            // A widget with no parent is looked up by its id, which names the same group, and
            // the 2506 search finds the group's parent.
            if (widget.parentId * -1345100447 == -1) {
                // The widget id is pushed, then the 2506 handler in InputHandler.runIntOpcode runs
                // with the same script and flag, and its return value is passed back unchanged.
                Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1830693845 * widget.id;
                return InputHandler.runIntOpcode(2506, script, primary, -275069044);
            }
            value = widget.parentId * -1345100447;
        } else {
            // Nothing is pushed on this path, so the stack is left as it was.
            return 2;
        }
        // Every handled opcode except the parentless 1506 case ends here with exactly one int
        // pushed at the slot computed from the updated Stack.intStackPointer.
        Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
        return 1;
    }
}
