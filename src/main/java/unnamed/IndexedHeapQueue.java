/*
 * A priority queue kept as a binary min-heap in an array of TaggedValue wrappers, where each
 * wrapper records its own heap slot and a HashMap maps each element to its wrapper. The map lets
 * contains and remove find an element without scanning the heap. Adding puts the element in the
 * first free slot, growing the array to 2n+1 when it is full, and sifts it up. Removing moves the
 * last slot into the hole, then sifts down and, if needed, up. The count and the stored slot
 * numbers are kept in multiplied form and decoded on every read, and the public entry points
 * rethrow runtime failures through FriendsManager.wrapException with a label.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Duplicates are refused: a value that equals one already queued makes every add path throw
 * IllegalArgumentException before any state changes, so each map key owns exactly one heap slot.
 */
public class IndexedHeapQueue extends AbstractQueue {

   
    /**
     * When null, ordering falls back to casting each element to Comparable, so elements must then
     * implement it or comparisons throw ClassCastException.
     */
    final Comparator comparator;


    /**
     * The number of elements in the queue, stored encoded: the real count is {@code -1497760399 * count}.
     */
    int count;

    /**
     * The queue's modification counter, changed each time an element is added to or removed from the queue.
     */
    int modCount = 0;

    /**
     * The element heap.
     */
    TaggedValue[] heap;

    /**
     * A {@link HashMap} mapping each of the queue's objects to its respective {@link TaggedValue}, which
     * holds the object's index into the heap array.
     */
    Map indexMap;

    static final int DEFAULT_SIZE = 14;

    /**
     * Moves the node at index toward the root while it compares strictly less than its parent.
     * Each parent passed over is shifted down one level and told its new slot, and the node itself
     * is written once at the end. Example: values [1,5,3] with 2 placed at slot 3: parent
     * (3-1)>>>1=1 holds 5, so 5 moves to slot 3. Parent 0 holds 1, which is not greater than 2, so
     * 2 lands in slot 1.
     */
    public static void siftUpAt(IndexedHeapQueue queue, int index) {
        TaggedValue node = queue.heap[index];
        int parentIndex;
        for (TaggedValue parent; index > 0; index = parentIndex) {
            // Parent of slot i in a zero-based binary heap is (i-1)/2; the loop only runs for
            // index > 0, so the operand is never negative.
            parentIndex = index - 1 >>> 1;
            parent = queue.heap[parentIndex];
            // A result of 0 also stops the climb, so equal elements never swap and earlier
            // arrivals stay above later equal ones on that path.
            if (null != queue.comparator ? queue.comparator.compare(node.value, parent.value) >= 0 : ((Comparable) node.value).compareTo(parent.value) >= 0) {
                break;
            }
            queue.heap[index] = parent;
            queue.heap[index].index = 2073393183 * index;
        }
        queue.heap[index] = node;
        queue.heap[index].index = 2073393183 * index;
    }

    /**
     * Removes by map lookup rather than heap search and returns false if the value was not queued.
     * The map entry is dropped first, so the value is gone from the map even while the heap is
     * being repaired.
     */
    public boolean removeObject(Object val) {
        TaggedValue entry = (TaggedValue) indexMap.remove(val);
        if (entry == null) {
            return false;
        } else {
            modCount += 1314238007;
            // After this update the decoded count equals the slot of the last occupied element,
            // which is the slot read and cleared below.
            count -= -158260335;
            // If the removed wrapper sat in the last slot, clearing that slot is enough, because
            // no other element's position changes.
            if (entry.index * -350485537 == -1497760399 * count) {
                heap[-1497760399 * count] = null;
                return true;
            } else {
                // The last element fills the hole so the occupied slots stay contiguous from 0;
                // its old slot is nulled so the array holds no stale reference.
                TaggedValue last = heap[-1497760399 * count];
                heap[-1497760399 * count] = null;
                heap[entry.index * -350485537] = last;
                // The moved wrapper takes over the removed wrapper's stored slot value as is,
                // since both are kept in the same multiplied form.
                heap[-350485537 * entry.index].index = 1 * entry.index;
                // The filler may be larger than the hole's children or smaller than its parent.
                // Sifting down first and then, only if it did not move, sifting up covers both
                // cases. Example: with [1,4,2,5,6,3], removing 5 at slot 3 puts 3 there. Its
                // parent 4 is larger, so the sift-up moves 3 to slot 1.
                siftDown(entry.index * -350485537, 1997702419);
                if (last == heap[-350485537 * entry.index]) {
                    siftUpOf(this, -350485537 * entry.index, 1843894317);
                }

                return true;
            }
        }
    }

    /**
     * Constructs a queue using the specified capacity and no {@link Comparator}.
     * 
     * @param initialCapacity The initial capacity of the queue's backing array.
     */
    public IndexedHeapQueue(int initialCapacity) {
        // Natural ordering: elements must implement Comparable.
        this(initialCapacity, null);
    }

    /**
     * Constructs a queue using the specified capacity and {@link Comparator} to customize ordering.
     * 
     * @param initialCapacity The initial capacity of the queue's backing array.
     * @param comparator An explicit {@link Comparator} to use to customize element ordering.
     */
    public IndexedHeapQueue(int initialCapacity, Comparator comparator) {
        // A zero capacity is allowed because growth uses 2n+1: the first add sees position 0 >=
        // length 0 and grows the array to length 1. A negative capacity fails here with
        // NegativeArraySizeException.
        this.heap = new TaggedValue[initialCapacity];
        indexMap = new HashMap();
        this.comparator = comparator;
    }

    /**
     * Instance form of the same sift-up as siftUpAt, working on this queue's own heap and
     * comparator.
     */
    void siftUp(int index) {
        TaggedValue node = heap[index];
        int parentIndex;
        for (TaggedValue parent; index > 0; index = parentIndex) {
            parentIndex = index - 1 >>> 1;
            parent = heap[parentIndex];
            if (null != comparator ? comparator.compare(node.value, parent.value) >= 0 : ((Comparable) node.value).compareTo(parent.value) >= 0) {
                break;
            }
            heap[index] = parent;
            heap[index].index = index * 2073393183;
        }
        heap[index] = node;
        heap[index].index = 2073393183 * index;
    }

    /**
     * Sift-up with a tag argument. When tag is at or below the threshold, the loop throws
     * IllegalStateException, or returns before placing the node if the comparator stops the climb.
     * Any RuntimeException is rewrapped with a label.
     */
    void siftUpChecked(int index, int tag) {
        try {
            TaggedValue node = heap[index];
            int parentIndex;
            for (TaggedValue parent; index > 0; index = parentIndex) {
                if (tag <= 1374854967) throw new IllegalStateException();
                parentIndex = index - 1 >>> 1;
                parent = heap[parentIndex];
                if (null != comparator) {
                    if (tag <= 1374854967) throw new IllegalStateException();
                    if (comparator.compare(node.value, parent.value) >= 0) {
                        if (tag <= 1374854967) {
                            return;
                        }
                        break;
                    }
                } else if (((Comparable) node.value).compareTo(parent.value) >= 0) {
                    if (tag <= 1374854967) throw new IllegalStateException();
                    break;
                }

                heap[index] = parent;
                heap[index].index = index * 2073393183;
            }
            heap[index] = node;
            heap[index].index = 2073393183 * index;
        } catch (RuntimeException e) {
            // Wraps the failure through FriendsManager so the thrown exception carries a short
            // label naming the routine.
            throw FriendsManager.wrapException(e, "pk.af(" + ')');
        }
    }

    /**
     * Appends the value at the first free slot and sifts it up. Example: with 3 elements in a
     * length-3 array, position is 3, so the array grows to 7 and the value goes to slot 3 before
     * the sift.
     */
    public boolean addEntry(Object value) {
        // Membership is decided by the map's equals and hashCode, so a distinct object equal to a
        // queued one is refused too.
        if (indexMap.containsKey(value)) {
            throw new IllegalArgumentException("");
        } else {
            modCount += 1314238007;
            int position = count * -1497760399;
            // One growth step is always enough: doubling plus one makes the length greater than
            // position, so heap[position] is in range.
            if (position >= heap.length) {
                grow((byte) -85);
            }

            // The count is updated before sifting. Sift-up never reads the count, so the order
            // does not affect placement.
            count -= 158260335;
            // The root has no parent, so the first element needs no sift.
            if (position == 0) {
                heap[0] = new TaggedValue(value, 0);
                indexMap.put(value, heap[0]);
            } else {
                heap[position] = new TaggedValue(value, position);
                indexMap.put(value, heap[position]);
                siftUpOf(this, position, 1463865082);
            }

            return true;
        }
    }

    /**
     * Resizes the heap array by expanding it, just ensuring that all the elements currently in the heap get copied
     * into the newly sized array.
     */
    void resize() {
        // Doubles plus one, so a zero-length array still grows (0 to 1) and 14 becomes 29.
        // Arrays.copyOf keeps all existing slots and pads the rest with null.
        int newLength = (heap.length << 1) + 1;
        heap = Arrays.copyOf(heap, newLength);
    }

    /**
     * Decodes the stored count the same way size() does.
     */
    public int getLength() {
        return -1497760399 * count;
    }

    /**
     * An {@link Iterator} over the heap's elements.
     */
    public Iterator iterator() {
        // Iteration goes through EntityIterator, built over this queue. Failures while creating it
        // are rewrapped with a label.
        try {
            return new EntityIterator(this);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.iterator(" + ')');
        }
    }

    /**
     * Same 2n+1 growth as resize, with failures rewrapped; the byte argument plays no part in the
     * new length.
     */
    void grow(byte seed) {
        try {
            int newLength = (heap.length << 1) + 1;
            heap = Arrays.copyOf(heap, newLength);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.ag(" + ')');
        }
    }

    /**
     * Another copy of the plain sift-up with no tag checks.
     */
    void bubbleUp(int index) {
        TaggedValue node = heap[index];
        int parentIndex;
        for (TaggedValue parent; index > 0; index = parentIndex) {
            parentIndex = index - 1 >>> 1;
            parent = heap[parentIndex];
            if (null != comparator ? comparator.compare(node.value, parent.value) >= 0 : ((Comparable) node.value).compareTo(parent.value) >= 0) {
                break;
            }
            heap[index] = parent;
            heap[index].index = index * 2073393183;
        }
        heap[index] = node;
        heap[index].index = 2073393183 * index;
    }

    /**
     * Sifts the heap downward from the specified index, maintaining internal element ordering. See {@link #siftUp(int)}
     * for more technical details.
     */
    void siftDown(int index, int tag) {
        try {
            TaggedValue node = heap[index];
            // Unsigned shift halves the decoded size; every slot below this has a left child at
            // 2i+1 inside the occupied range.
            int half = count * -1497760399 >>> 1;
            int childIndex;
            for (; index < half; index = childIndex) {
                int leftIndex = (index << 1) + 1;
                TaggedValue left = heap[leftIndex];
                int rightIndex = (index << 1) + 2;
                // The right child is read before its index is checked against size, so callers
                // must keep size below the array length. Poll and remove do this by lowering the
                // count before sifting.
                TaggedValue right = heap[rightIndex];
                if (null != comparator) {
                    if (tag <= 1993586465) return;
                    // A right child at or past size is an empty slot, so only the left child is
                    // considered there.
                    if (rightIndex < count * -1497760399) {
                        if (tag <= 1993586465) throw new IllegalStateException();
                        // Strictly greater picks the right child; on a tie the left child is kept.
                        if (comparator.compare(left.value, right.value) > 0) {
                            if (tag <= 1993586465) throw new IllegalStateException();
                            childIndex = rightIndex;
                        } else {
                            childIndex = leftIndex;
                        }
                    } else {
                        childIndex = leftIndex;
                    }
                } else {
                    if (rightIndex < -1497760399 * count) {
                        if (tag <= 1993586465) throw new IllegalStateException();
                        if (((Comparable) left.value).compareTo(right.value) > 0) {
                            if (tag <= 1993586465) throw new IllegalStateException();
                            childIndex = rightIndex;
                        } else {
                            childIndex = leftIndex;
                        }
                    } else {
                        childIndex = leftIndex;
                    }
                }

                if (null != comparator) {
                    if (tag <= 1993586465) throw new IllegalStateException();
                    // The node stops once it is no greater than the smaller child, which restores
                    // heap order below it.
                    if (comparator.compare(node.value, heap[childIndex].value) <= 0) {
                        break;
                    }
                } else if (((Comparable) node.value).compareTo(heap[childIndex].value) <= 0) {
                    if (tag <= 1993586465) throw new IllegalStateException();
                    break;
                }

                // The smaller child moves up one level and is told its new slot; the node itself
                // is written once after the loop.
                heap[index] = heap[childIndex];
                heap[index].index = index * 2073393183;
            }
            heap[index] = node;
            heap[index].index = 2073393183 * index;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.ae(" + ')');
        }
    }

    /**
     * Same append-and-sift as addEntry; it throws IllegalArgumentException for a value already
     * queued.
     */
    public boolean addValue(Object value) {
        if (indexMap.containsKey(value)) {
            throw new IllegalArgumentException("");
        } else {
            modCount += 1314238007;
            int position = count * -1497760399;
            if (position >= heap.length) {
                grow((byte) -107);
            }

            count -= 158260335;
            if (position == 0) {
                heap[0] = new TaggedValue(value, position);
                indexMap.put(value, heap[0]);
            } else {
                heap[position] = new TaggedValue(value, position);
                indexMap.put(value, heap[position]);
                siftUpOf(this, position, 1463102830);
            }

            return true;
        }
    }

    /**
     * Decoded element count, the same value size() returns.
     */
    public int getSize() {
        return -1497760399 * count;
    }


    /**
     * Restores the given heap's internal ordering. It is assumed that the item currently at the specified index
     * may not be in the correct position in the heap. This is the reverse order of the {@link #siftDown(int, int)}
     * routine as it moves an element upwards until internal ordering is restored.
     */
    public static void siftUpOf(IndexedHeapQueue queue, int index, int tag) {
        if (queue == null) {
            queue.siftUpChecked(index, index);
        }

        try {
            // The node is held aside while parents are shifted down, so the climb needs one write
            // per level instead of a swap.
            TaggedValue node = queue.heap[index];
            int parentIndex;
            for (TaggedValue parent; index > 0; index = parentIndex) {
                if (tag <= 1374854967) throw new IllegalStateException();
                parentIndex = index - 1 >>> 1;
                parent = queue.heap[parentIndex];
                if (null != queue.comparator) {
                    if (tag <= 1374854967) throw new IllegalStateException();
                    if (queue.comparator.compare(node.value, parent.value) >= 0) {
                        if (tag <= 1374854967) {
                            return;
                        }
                        break;
                    }
                } else if (((Comparable) node.value).compareTo(parent.value) >= 0) {
                    if (tag <= 1374854967) throw new IllegalStateException();
                    break;
                }

                queue.heap[index] = parent;
                queue.heap[index].index = index * 2073393183;
            }
            queue.heap[index] = node;
            queue.heap[index].index = 2073393183 * index;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.af(" + ')');
        }
    }

    /**
     * Returns the first (head) element of the given queue, otherwise {@code null} if the queue is empty.
     */
    public static Object firstOf(IndexedHeapQueue queue) {
        return 0 == -1497760399 * queue.count ? null : queue.heap[0].value;
    }

    /**
     * Static form of the add path for the given queue: reject duplicates, grow if full, append,
     * then sift up.
     */
    public static boolean insert(IndexedHeapQueue queue, Object val) {
        if (queue.indexMap.containsKey(val)) {
            throw new IllegalArgumentException("");
        } else {
            queue.modCount += 1314238007;
            int position = queue.count * -1497760399;
            if (position >= queue.heap.length) {
                queue.grow((byte) -83);
            }

            queue.count -= 158260335;
            if (position == 0) {
                queue.heap[0] = new TaggedValue(val, 0);
                queue.indexMap.put(val, queue.heap[0]);
            } else {
                queue.heap[position] = new TaggedValue(val, position);
                queue.indexMap.put(val, queue.heap[position]);
                siftUpOf(queue, position, 1561358804);
            }

            return true;
        }
    }

    /**
     * Returns the seed field of client multiplied by a fixed constant; the slot argument plays no
     * part in the result, and failures are rewrapped with a label.
     */
    static long getSeed(int slot) {
        try {
            return client.seed * -3090254676046839921L;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.aj(" + ')');
        }
    }

    /**
     * Sift-down with no tag checks. It joins the bounds test and the child comparison in one
     * condition, but otherwise matches siftDown.
     */
    void siftDownFrom(int index) {
        TaggedValue node = heap[index];
        int half = count * -1497760399 >>> 1;
        int childIndex;
        for (; index < half; index = childIndex) {
            int leftIndex = (index << 1) + 1;
            TaggedValue left = heap[leftIndex];
            int rightIndex = (index << 1) + 2;
            TaggedValue right = heap[rightIndex];
            if (null != comparator) {
                // The && keeps compare from running on a right child past the end, where the read
                // slot may be null.
                if (rightIndex < count * -1497760399 && comparator.compare(left.value, right.value) > 0) {
                    childIndex = rightIndex;
                } else {
                    childIndex = leftIndex;
                }
            } else if (rightIndex < -1497760399 * count && ((Comparable) left.value).compareTo(right.value) > 0) {
                childIndex = rightIndex;
            } else {
                childIndex = leftIndex;
            }

            if (comparator != null ? comparator.compare(node.value, heap[childIndex].value) <= 0 : ((Comparable) node.value).compareTo(heap[childIndex].value) <= 0) {
                break;
            }

            heap[index] = heap[childIndex];
            heap[index].index = index * 2073393183;
        }

        heap[index] = node;
        heap[index].index = 2073393183 * index;
    }

    /**
     * Returns all elements currently in the heap as an array, sorted by the heap's comparator if one was defined upon
     * construction, or otherwise {@link Arrays#sort(Object[])}.
     */
    @SuppressWarnings("unchecked")
    public Object[] toArray() {
        try {
            Object[] array = super.toArray();
            if (null != comparator) {
                Arrays.sort(array, comparator);
            } else {
                Arrays.sort(array);
            }

            return array;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.toArray(" + ')');
        }
    }



    /**
     * Grows the given queue's array to 2n+1, keeping its contents.
     */
    public static void expandArray(IndexedHeapQueue queue) {
        int newLength = (queue.heap.length << 1) + 1;
        queue.heap = Arrays.copyOf(queue.heap, newLength);
    }

    /**
     * Identical growth to expandArray.
     */
    public static void expandQueue(IndexedHeapQueue queue) {
        int newLength = (queue.heap.length << 1) + 1;
        queue.heap = Arrays.copyOf(queue.heap, newLength);
    }

    /**
     * Builds an EntityIterator over the given queue.
     */
    public static Iterator iteratorOf(IndexedHeapQueue queue) {
        if (queue == null) {
            queue.poll();
        }
        return new EntityIterator(queue);
    }

    /**
     * Collects the elements into a new array and sorts it with the comparator, or with natural
     * order when there is none.
     */
    public Object[] sortedCopy() {
        Object[] array = super.toArray();
        if (null != comparator) {
            Arrays.sort(array, comparator);
        } else {
            Arrays.sort(array);
        }

        return array;
    }

    /**
     * Answered by hash lookup in constant expected time, without walking the heap.
     */
    public boolean hasElement(Object element) {
        return indexMap.containsKey(element);
    }

    public int getCount() {
        return -1497760399 * count;
    }

    public Object[] toSortedArray() {
        Object[] array = super.toArray();
        if (null != comparator) {
            Arrays.sort(array, comparator);
        } else {
            Arrays.sort(array);
        }

        return array;
    }

    /**
     * Same hole-filling removal as removeObject: clear the last slot, move its wrapper into the
     * removed element's slot, then sift down and, if it stayed, up.
     */
    public boolean removeElement(Object element) {
        TaggedValue entry = (TaggedValue) indexMap.remove(element);
        if (entry == null) {
            return false;
        } else {
            modCount += 1314238007;
            count -= -158260335;
            if (entry.index * -350485537 == -1497760399 * count) {
                heap[-1497760399 * count] = null;
                return true;
            } else {
                TaggedValue last = heap[-1497760399 * count];
                heap[-1497760399 * count] = null;
                heap[entry.index * -350485537] = last;
                heap[-350485537 * entry.index].index = 1 * entry.index;
                siftDown(entry.index * -350485537, 2058065136);
                if (last == heap[-350485537 * entry.index]) {
                    siftUpOf(this, -350485537 * entry.index, 1882405996);
                }

                return true;
            }
        }
    }

    /**
     * Another sorted copy of the elements, built the same way as sortedCopy.
     */
    public Object[] sortedSnapshot() {
        Object[] array = super.toArray();
        if (null != comparator) {
            Arrays.sort(array, comparator);
        } else {
            Arrays.sort(array);
        }

        return array;
    }

    /**
     * Reads the value as base-37 digits, least significant first. Each digit indexes
     * NameCodec.ALPHABET, and the string is reversed at the end so the most significant digit
     * comes first. Values outside the open range, and multiples of 37 (whose lowest digit is 0),
     * give null. The first character is uppercased.
     */
    public static String decodeName(long encodedValue) {
        try {
            if (encodedValue > 0L && encodedValue < 6582952005840035281L) {
                if (0L == encodedValue % 37L) {
                    return null;
                } else {
                    int count = 0;
                    long rest;
                    // Counts base-37 digits only to size the StringBuilder; the value itself is
                    // left unchanged for the loop below.
                    for (rest = encodedValue; rest != 0L; rest /= 37L) {
                        ++count;
                    }

                    StringBuilder builder = new StringBuilder(count);

                    while (0L != encodedValue) {
                        rest = encodedValue;
                        encodedValue /= 37L;
                        // rest minus 37 times the quotient is the remainder, which is the current
                        // lowest digit.
                        char decodedChar = NameCodec.ALPHABET[(int) (rest - 37L * encodedValue)];
                        // Because the builder is reversed later, the previously appended character
                        // ends up right after this one. Uppercasing it capitalises the letter that
                        // follows, and the character itself is replaced by char 160.
                        if ('_' == decodedChar) {
                            int bits = builder.length() - 1;
                            builder.setCharAt(bits, Character.toUpperCase(builder.charAt(bits)));
                            decodedChar = 160;
                        }

                        builder.append(decodedChar);
                    }

                    builder.reverse();
                    builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
                    return builder.toString();
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.ag(" + ')');
        }
    }

    /**
     * Static form of the removal path for the given queue; it returns false when the element is
     * not queued.
     */
    public static boolean removeFrom(IndexedHeapQueue queue, Object element) {
        TaggedValue entry = (TaggedValue) queue.indexMap.remove(element);
        if (entry == null) {
            return false;
        } else {
            queue.modCount += 1314238007;
            queue.count -= -158260335;
            if (entry.index * -350485537 == -1497760399 * queue.count) {
                queue.heap[-1497760399 * queue.count] = null;
                return true;
            } else {
                TaggedValue last = queue.heap[-1497760399 * queue.count];
                queue.heap[-1497760399 * queue.count] = null;
                queue.heap[entry.index * -350485537] = last;
                queue.heap[-350485537 * entry.index].index = 1 * entry.index;
                queue.siftDown(entry.index * -350485537, 2075115135);
                if (last == queue.heap[-350485537 * entry.index]) {
                    siftUpOf(queue, -350485537 * entry.index, 1782280254);
                }

                return true;
            }
        }
    }

    /**
     * Uses the unsorted super.toArray snapshot, so the array is sorted once here rather than twice
     * through the sorting toArray override.
     */
    public static Object[] sortedArrayOf(IndexedHeapQueue queue) {
        if (queue == null) {
            queue.size();
        }
        Object[] array = queue.superToArray();
        if (null != queue.comparator) {
            Arrays.sort(array, queue.comparator);
        } else {
            Arrays.sort(array);
        }

        return array;
    }

    /**
     * The number of elements in the heap.
     */
    @Override
    public int size() {
        try {
            return -1497760399 * count;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.size(" + ')');
        }
    }


    /**
     * Adds the element to the given queue, throwing {@link IllegalArgumentException} if it is already queued.
     */
    public static boolean insertInto(IndexedHeapQueue queue, Object value) {
        if (queue.indexMap.containsKey(value)) {
            throw new IllegalArgumentException("");
        } else {
            queue.modCount += 1314238007;
            int position = queue.count * -1497760399;
            if (position >= queue.heap.length) {
                queue.grow((byte) -53);
            }

            queue.count -= 158260335;
            if (position == 0) {
                queue.heap[0] = new TaggedValue(value, 0);
                queue.indexMap.put(value, queue.heap[0]);
            } else {
                queue.heap[position] = new TaggedValue(value, position);
                queue.indexMap.put(value, queue.heap[position]);
                siftUpOf(queue, position, 1635905792);
            }

            return true;
        }
    }

    /**
     * Static sift-down without tag checks, matching siftDownFrom step for step on the given queue.
     */
    public static void siftDownOf(IndexedHeapQueue queue, int index) {
        if (queue == null) {
            queue.siftDownFrom(index);
            return;
        }

        TaggedValue node = queue.heap[index];
        int half = queue.count * -1497760399 >>> 1;
        int childIndex;
        for (; index < half; index = childIndex) {
            int leftIndex = (index << 1) + 1;
            TaggedValue left = queue.heap[leftIndex];
            int rightIndex = (index << 1) + 2;
            TaggedValue right = queue.heap[rightIndex];
            if (null != queue.comparator) {
                if (rightIndex < queue.count * -1497760399 && queue.comparator.compare(left.value, right.value) > 0) {
                    childIndex = rightIndex;
                } else {
                    childIndex = leftIndex;
                }
            } else if (rightIndex < -1497760399 * queue.count && ((Comparable) left.value).compareTo(right.value) > 0) {
                childIndex = rightIndex;
            } else {
                childIndex = leftIndex;
            }

            if (queue.comparator != null ? queue.comparator.compare(node.value, queue.heap[childIndex].value) <= 0 : ((Comparable) node.value).compareTo(queue.heap[childIndex].value) <= 0) {
                break;
            }

            queue.heap[index] = queue.heap[childIndex];
            queue.heap[index].index = index * 2073393183;
        }

        queue.heap[index] = node;
        queue.heap[index].index = 2073393183 * index;
    }

    /**
     * Offers an element to the heap, which internally restores ordering. An element that is already queued is
     * rejected with an {@link IllegalArgumentException}, keeping the heap and the backing map consistent.
     */
    public boolean offer(Object val) {
        try {
            if (indexMap.containsKey(val)) {
                throw new IllegalArgumentException("");
            } else {
                modCount += 1314238007;
                int position = count * -1497760399;
                if (position >= heap.length) {
                    grow((byte) -6);
                }

                count -= 158260335;
                if (position == 0) {
                    heap[0] = new TaggedValue(val, 0);
                    indexMap.put(val, heap[0]);
                } else {
                    heap[position] = new TaggedValue(val, position);
                    indexMap.put(val, heap[position]);
                    siftUpOf(this, position, 1402571851);
                }

                return true;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.offer(" + ')');
        }
    }

    /**
     * Another copy of the append-and-sift add.
     */
    public boolean addItem(Object item) {
        if (indexMap.containsKey(item)) {
            throw new IllegalArgumentException("");
        } else {
            modCount += 1314238007;
            int position = count * -1497760399;
            if (position >= heap.length) {
                grow((byte) -84);
            }

            count -= 158260335;
            if (position == 0) {
                heap[0] = new TaggedValue(item, 0);
                indexMap.put(item, heap[0]);
            } else {
                heap[position] = new TaggedValue(item, position);
                indexMap.put(item, heap[position]);
                siftUpOf(this, position, 1840490435);
            }

            return true;
        }
    }

    /**
     * Another copy of the append-and-sift add.
     */
    public boolean addElement(Object val) {
        if (indexMap.containsKey(val)) {
            throw new IllegalArgumentException("");
        } else {
            modCount += 1314238007;
            int position = count * -1497760399;
            if (position >= heap.length) {
                grow((byte) -7);
            }

            count -= 158260335;
            if (position == 0) {
                heap[0] = new TaggedValue(val, 0);
                indexMap.put(val, heap[0]);
            } else {
                heap[position] = new TaggedValue(val, position);
                indexMap.put(val, heap[position]);
                siftUpOf(this, position, 1975568114);
            }

            return true;
        }
    }

    /**
     * Removes and returns the minimum, or returns null when empty. The last element is moved to
     * the root and sifted down, so each poll costs O(log n).
     */
    public Object poll() {
        try {
            if (0 == -1497760399 * count) {
                return null;
            } else {
                modCount += 1314238007;
                Object head = heap[0].value;
                // The head's map entry must go too, or contains would still report it and a later
                // add of the same value would be refused.
                indexMap.remove(head);
                count -= -158260335;
                // Polling the only element leaves nothing to move, so slot 0 is simply cleared.
                if (-1497760399 * count == 0) {
                    heap[-1497760399 * count] = null;
                } else {

                    heap[0] = heap[count * -1497760399];
                    // Zero is the same under any multiplier, so the raw 0 is a valid stored slot
                    // for the root.
                    heap[0].index = 0;
                    // The old last slot is cleared before sifting, so the sift's read of
                    // heap[size] sees null rather than a duplicate wrapper.
                    heap[-1497760399 * count] = null;
                    siftDown(0, 2073381456);
                }

                return head;
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.poll(" + ')');
        }
    }

    /**
     * Reads the root without removing it, giving null when empty; failures are rewrapped with a
     * label.
     */
    public Object peek() {
        try {
            return 0 == -1497760399 * count ? null : heap[0].value;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.peek(" + ')');
        }
    }

    /**
     * Collection.remove override with the same hole-filling removal; it returns false for an
     * element not in the map.
     */
    public boolean remove(Object val) {
        try {
            TaggedValue entry = (TaggedValue) indexMap.remove(val);
            if (entry == null) {
                return false;
            } else {
                modCount += 1314238007;
                count -= -158260335;
                if (entry.index * -350485537 == -1497760399 * count) {
                    heap[-1497760399 * count] = null;
                    return true;
                } else {
                    TaggedValue last = heap[-1497760399 * count];
                    heap[-1497760399 * count] = null;
                    heap[entry.index * -350485537] = last;
                    heap[-350485537 * entry.index].index = 1 * entry.index;
                    siftDown(entry.index * -350485537, 2026140708);
                    if (last == heap[-350485537 * entry.index]) {
                        siftUpOf(this, -350485537 * entry.index, 1567032837);
                    }

                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.remove(" + ')');
        }
    }

    /**
     * Same steps as poll without the exception wrapping.
     */
    public Object pollFirst() {
        if (0 == -1497760399 * count) {
            return null;
        } else {
            modCount += 1314238007;
            Object head = heap[0].value;
            indexMap.remove(head);
            count -= -158260335;
            if (-1497760399 * count == 0) {
                heap[-1497760399 * count] = null;
            } else {
                heap[0] = heap[count * -1497760399];
                heap[0].index = 0;
                heap[-1497760399 * count] = null;
                siftDown(0, 2118215967);
            }

            return head;
        }
    }

    /**
     * Root value or null when empty, as in peek.
     */
    public Object peekValue() {
        return 0 == -1497760399 * count ? null : heap[0].value;
    }

    /**
     * Root value or null when empty, as in peek.
     */
    public Object peekFirst() {
        return 0 == -1497760399 * count ? null : heap[0].value;
    }

    /**
     * Hash lookup in the element map rather than AbstractCollection's linear scan through the
     * iterator.
     */
    @Override
    public boolean contains(Object o) {
        try {
            return indexMap.containsKey(o);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "pk.contains(" + ')');
        }
    }

    // Unsorted snapshot from AbstractCollection, bypassing the sorting toArray override
    private Object[] superToArray() {
        return super.toArray();
    }
}
