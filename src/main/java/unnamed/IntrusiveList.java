/*
 * Holds Node3 objects in a circular doubly linked ring closed by a sentinel and exposes it through
 * raw Collection and Iterable, with the nodes themselves as the elements. Adding goes through
 * addLast or insertFirst, which first detach an already linked node with unlinkAndNotify so each
 * node is in one ring at most, and removal from the head goes through the poll, take and pop
 * methods. Size, toArray and the node arrays all come from a walk from sentinel.next back to the
 * sentinel, so they cost time in proportion to the length. A separate cursor supports a manual
 * walk started with nextNode or nextFrom(null) and continued with nextCursor.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class IntrusiveList implements Iterable, Collection {
    /**
     * Data-free node closing the ring: the head is sentinel.next, the tail is sentinel.previous,
     * and the list is empty exactly when sentinel.next is the sentinel.
     */
    Node3 sentinel;
    /**
     * Successor of the node last returned by a manual walk; null before a walk and after one ends.
     * Shared by every walking method.
     */
    Node3 cursor;

    public IntrusiveList() {
        this.sentinel = new Node3();
        // Self links make the empty ring, so insertion needs no empty-list case.
        this.sentinel.next = this.sentinel;
        this.sentinel.previous = this.sentinel;
    }

    /**
     * Links node right after anchor; anchor must already be in a ring, and using a list's sentinel
     * puts the node at the head. Example: ring S,A,B with anchor B gives S,A,B,node, so the node
     * becomes the tail.
     */
    public static void spliceAfter(Node3 node, Node3 anchor) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = anchor;
        node.next = anchor.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Same splice as spliceAfter.
     */
    public static void linkAfter(Node3 node, Node3 anchor) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = anchor;
        node.next = anchor.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    public static void placeAfter(Node3 node, Node3 anchor) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = anchor;
        node.next = anchor.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    public static boolean containsStatic(IntrusiveList intrusiveList, Object object) {
        if (intrusiveList == null) {
            intrusiveList.countNodes();
        }
        throw new RuntimeException();
    }

    /**
     * Object's identity hash, reached past the overriding hashCode and without its exception
     * wrapping.
     */
    public int baseHashCode() {
        return super.hashCode();
    }

    /**
     * Removes the head and returns it, or returns null on an empty list; the cursor is left as it
     * was.
     */
    public Node3 pollFirst() {
        Node3 next = this.sentinel.next;
        if (next == this.sentinel) {
            return null;
        }
        next.unlinkAndNotify();
        return next;
    }

    public Node3 pollNext() {
        return this.nextCursor();
    }

    @Override
    public int size() {
        return this.countNodes();
    }

    /**
     * Makes node the new head between the sentinel and the old head. Example: ring S,A gives
     * S,node,A; on an empty list the node becomes both head and tail.
     */
    public void prependNode(Node3 node) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = this.sentinel;
        node.next = this.sentinel.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    public Node3 takeFirst() {
        Node3 next = this.sentinel.next;
        if (next == this.sentinel) {
            return null;
        }
        next.unlinkAndNotify();
        return next;
    }

    public static void setDimensions(Projection xdBundle, int topLevel, int flushMode, int orientation) {
        if (xdBundle == null) {
            xdBundle.configure(topLevel, topLevel, topLevel);
        }
        // Copies topLevel into top, flushMode into bottom and orientation into left; no other
        // field of xdBundle is written here.
        xdBundle.top = topLevel;
        xdBundle.bottom = flushMode;
        xdBundle.left = orientation;
    }

    public Node3 nextNode() {
        return this.nextFrom(null);
    }

    /**
     * Continues a walk by returning the cursor's node and advancing the cursor to its next. The
     * successor is saved before returning, so unlinking the returned node does not break the walk.
     * The cursor must first be set by nextFrom or a start call; once the walk has returned null
     * the cursor is null and another call throws NullPointerException.
     */
    public Node3 nextCursor() {
        Node3 next = this.cursor;
        if (next == sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = next.next;
            return next;
        }
    }

    /**
     * Writes the nodes in order from index 0 without checking the length: the array needs a slot
     * for every node or ArrayIndexOutOfBoundsException is thrown, and slots past the last node
     * keep their old values. Example: 2 nodes into a length-5 array fill indexes 0 and 1.
     */
    public Object[] copyToArray(Object[] objects) {
        int nodes = 0;
        // The store and the step to next sit in the update clause, so each pass stores the current
        // node before moving on.
        for (Node3 next = this.sentinel.next; next != this.sentinel; objects[nodes++] = next, next = next.next) {
        }
        return objects;
    }

    /**
     * Sizes the array with one counting walk and fills it with a second, so the result has no
     * spare slots; the list must not change between the two walks.
     */
    Node3[] toNodeArray() {
        Node3[] nodes = new Node3[this.countNodes()];
        int linkNodeCount = 0;
        for (Node3 next = this.sentinel.next; next != this.sentinel; nodes[linkNodeCount++] = next, next = next.next) {
        }
        return nodes;
    }

    @Override
    public Iterator iterator() {
        return new LinkedIterator(this);
    }

    public static Node3 advanceFrom(IntrusiveList list, Node3 current) {
        if (list == null) {
            return list.sentinelNode();
        }
        // From here it is the same start-or-resume step as nextFrom.
        if (current == null) {
            current = list.sentinel.next;
        }
        if (current == list.sentinel) {
            list.cursor = null;
            return null;
        } else {
            list.cursor = current.next;
            return current;
        }
    }

    public Object[] snapshot() {
        return this.toNodeArray();
    }

    public Node3 firstCursor() {
        return this.nextNode();
    }

    public static boolean addAllStatic(IntrusiveList intrusiveList, Collection collection) {
        if (intrusiveList == null) {
            return intrusiveList.addAllNodes(collection);
        }
        throw new RuntimeException();
    }

    @Override
    public void clear() {
        this.clearNodes();
    }

    /**
     * Any object that is not a Node3 throws ClassCastException. Always returns true, even when
     * the node is moved here from another list.
     */
    @Override
    public boolean add(Object object) {
        return this.addNode((Node3) object);
    }

    /**
     * Identity equality from Object: two lists holding the same nodes are not equal. A
     * RuntimeException is passed to FriendsManager.wrapException with a label naming this method,
     * and what that returns is thrown.
     */
    @Override
    public boolean equals(Object object) {
        boolean result;
        try {
            result = super.equals(object);
        } catch (RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, "nu.equals(" + ')');
        }
        return result;
    }

    /**
     * Identity hash from Object, consistent with the identity equals above; exceptions are wrapped
     * the same way.
     */
    @Override
    public int hashCode() {
        int result;
        try {
            result = super.hashCode();
        } catch (RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, "nu.hashCode(" + ')');
        }

        return result;
    }

    /**
     * Static form of copyToArray with the same need for a slot per node.
     */
    public static Object[] copyToArrayStatic(IntrusiveList intrusiveList, Object[] objects) {
        int nodes = 0;
        for (Node3 next = intrusiveList.sentinel.next; next != intrusiveList.sentinel; objects[nodes++] = next, next = next.next) {
        }
        return objects;
    }

    public Iterator newIterator() {
        return new LinkedIterator(this);
    }

    public boolean equalsBase(Object object) {
        return super.equals(object);
    }

    public boolean addNodeFromObject(Object object) {
        return this.addNode((Node3) object);
    }

    public static boolean equalsStatic(IntrusiveList intrusiveList, Object object) {
        if (intrusiveList == null) {
            return intrusiveList.objectEquals(object);
        }
        // Goes through superEquals, so the result is the plain identity test without the wrapping
        // done by equals.
        return intrusiveList.superEquals(object);
    }

    public static void pushLast(IntrusiveList intrusiveList, Node3 node) {
        if (intrusiveList == null) {
            intrusiveList.isEmpty();
        }
        // From here this is addLast applied to intrusiveList.
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = intrusiveList.sentinel.previous;
        node.next = intrusiveList.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    public static void pushLastAlt(IntrusiveList intrusiveList, Node3 node) {
        if (intrusiveList == null) {
            intrusiveList.iterator();
        }
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = intrusiveList.sentinel.previous;
        node.next = intrusiveList.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    @Override
    public boolean isEmpty() {
        return isEmptyStatic(this);
    }

    public boolean objectEquals(Object object) {
        return super.equals(object);
    }

    @Override
    public Object[] toArray() {
        return this.toNodeArray();
    }

    /**
     * Same start-or-resume step as nextFrom.
     */
    Node3 advanceCursor(Node3 current) {
        if (current == null) {
            current = this.sentinel.next;
        }
        if (current == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = current.next;
            return current;
        }
    }

    /**
     * Null starts a walk at the head; any other node resumes at that node. It returns that node
     * and stores its successor in the cursor, or clears the cursor and returns null at the
     * sentinel. Example: ring S,A,B: nextFrom(null) returns A with cursor B, nextCursor returns B
     * with cursor S, and the next nextCursor returns null.
     */
    Node3 nextFrom(Node3 current) {
        if (current == null) {
            current = this.sentinel.next;
        }
        if (current == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.next;
        return current;
    }

    public static void insertAfter(Node3 node, Node3 anchor) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = anchor;
        node.next = anchor.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    @Override
    public boolean contains(Object object) {
        throw new RuntimeException();
    }

    public Node3 sentinelNode() {
        return this.sentinel;
    }

    /**
     * Same as nextFrom.
     */
    Node3 stepCursor(Node3 current) {
        if (current == null) {
            current = this.sentinel.next;
        }
        if (current == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = current.next;
        return current;
    }

    /**
     * Grows a too-short array with Arrays.copyOf, which keeps the runtime component type, so a
     * Node3[] argument stays Node3[]; an array whose type cannot hold Node3 throws
     * ArrayStoreException. Example: length 0 with 3 nodes returns a new length-3 array; length 5
     * with 3 nodes fills indexes 0 to 2 and leaves 3 and 4 as they were.
     */
    @Override
    public Object[] toArray(Object[] objects) {
        int size = this.countNodes();
        if (objects.length < size) {
            objects = Arrays.copyOf(objects, size);
        }
        int i = 0;
        for (Node3 node = this.sentinel.next; node != this.sentinel; node = node.next) {
            objects[i++] = node;
        }
        return objects;
    }

    /**
     * Returns true on every call, since the list changes whenever a node is linked; a node taken
     * from another list is moved, not copied.
     */
    boolean addNode(Node3 node) {
        addLast(node);
        return true;
    }

    boolean addNodeB(Node3 node) {
        addLast(node);
        return true;
    }

    boolean addNodeC(Node3 node) {
        addLast(node);
        return true;
    }

    @Override
    public boolean remove(Object o) {
        throw new RuntimeException();
    }

    public Object[] toArrayCopy() {
        return toNodeArray();
    }

    public Object[] snapshotB() {
        return toNodeArray();
    }

    public Object[] snapshotC() {
        return toNodeArray();
    }

    /**
     * Makes node the new tail between the old tail and the sentinel, detaching it first through
     * unlinkAndNotify if it is linked anywhere. The node's own links are set first and the last
     * two lines update both neighbours through them.
     */
    public void addLast(Node3 node) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    public void appendNode(Node3 node) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = this.sentinel.previous;
        node.next = this.sentinel;
        node.previous.next = node;
        node.next.previous = node;
    }

    /**
     * Same head insertion as prependNode.
     */
    public void insertFirst(Node3 node) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        node.previous = this.sentinel;
        node.next = this.sentinel.next;
        node.previous.next = node;
        node.next.previous = node;
    }

    @Override
    public boolean removeAll(Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public boolean retainAll(Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new RuntimeException();
    }

    @Override
    public boolean containsAll(Collection collection) {
        throw new RuntimeException();
    }

    public void clearAll() {
        this.clearNodes();
    }

    public int sizeAlt() {
        return this.countNodes();
    }

    public int sizeB() {
        return this.countNodes();
    }

    public int sizeC() {
        return this.countNodes();
    }

    public boolean isEmptyCheck() {
        return isEmptyStatic(this);
    }

    public boolean isEmptyCheckB() {
        return isEmptyStatic(this);
    }

    /**
     * Same removal as pollFirst.
     */
    public Node3 removeHead() {
        Node3 first = this.sentinel.next;
        if (first == this.sentinel) {
            return null;
        }
        first.unlinkAndNotify();
        return first;
    }

    public Node3 unlinkFirst() {
        Node3 first = this.sentinel.next;
        if (first == this.sentinel) {
            return null;
        }
        first.unlinkAndNotify();
        return first;
    }

    public Node3 popFirst() {
        Node3 first = this.sentinel.next;
        if (first == this.sentinel) {
            return null;
        }
        first.unlinkAndNotify();
        return first;
    }

    public Node3 nextEntry() {
        return this.nextFrom(null);
    }

    public static boolean isEmptyStatic(IntrusiveList entry) {
        if (entry == null) {
            return entry.cursorAtTail();
        }
        // Empty exactly when the sentinel's next link is itself; constant time, unlike size.
        return entry.sentinel.next == entry.sentinel;
    }

    public Node3 peekCursor() {
        return this.nextFrom(null);
    }

    public boolean isEmptyFlag() {
        return this.sentinel.next == this.sentinel;
    }

    /**
     * True when the cursor sits on the last node, so the next nextCursor returns the tail.
     * Example: ring A,B: after nextFrom(null) returns A the cursor is B, the tail, so this is
     * true; once B is returned the cursor is the sentinel and this is false.
     */
    public boolean cursorAtTail() {
        return this.sentinel.previous == this.cursor;
    }

    /**
     * Counts by a full walk, so size() costs time in proportion to the list length; the increment
     * in the update clause runs once per node. Example: ring S,A,B gives 2.
     */
    int countNodes() {
        int count = 0;
        for (Node3 current = this.sentinel.next; current != this.sentinel; current = current.next, ++count) {
        }
        return count;
    }

    int countNodesB() {
        int counter = 0;
        for(Node3 node = this.sentinel.next; node != this.sentinel; node = node.next) {
            ++counter;
        }

        return counter;
    }

    int countLinked() {
        int counter = 0;
        for (Node3 node = sentinel.next; node != sentinel; node = node.next) {
            ++counter;
        }

        return counter;
    }

    public boolean containsChecked(Object object) {
        throw new RuntimeException();
    }

    /**
     * Same result as toNodeArray.
     */
    Node3[] toNodeArrayA() {
        Node3[] nodes = new Node3[countNodes()];
        int index = 0;

        for(Node3 current = this.sentinel.next; current != this.sentinel; current = current.next) {
            nodes[index++] = current;
        }

        return nodes;
    }

    public static boolean removeAllChecked(IntrusiveList entry, Collection collection) {
        if (entry == null) {
            entry.toArrayCopy();
        }
        throw new RuntimeException();
    }

    Node3[] toNodeArrayC() {
        Node3[] nodes = new Node3[this.countNodes()];
        int index = 0;
        for (Node3 node = this.sentinel.next; node != this.sentinel; node = node.next) {
            nodes[index++] = node;
        }
        return nodes;
    }

    public static boolean retainAllChecked(IntrusiveList intrusiveList, Collection collection) {
        if (intrusiveList == null) {
            intrusiveList.nextEntry();
        }
        throw new RuntimeException();
    }

    Node3[] toNodeArrayD() {
        Node3[] nodes = new Node3[this.countNodes()];
        int index = 0;
        for (Node3 node = this.sentinel.next; node != this.sentinel; node = node.next) {
            nodes[index++] = node;
        }
        return nodes;
    }

    /**
     * Same as copyToArray, including the need for a slot per node.
     */
    public Object[] copyToArrayB(Object[] objects) {
        int i = 0;
        for (Node3 node = this.sentinel.next; node != this.sentinel; node = node.next) {
            objects[i++] = node;
        }
        return objects;
    }

    public Object[] copyToArrayC(Object[] objects) {
        int i = 0;
        for (Node3 node = this.sentinel.next; node != this.sentinel; node = node.next) {
            objects[i++] = node;
        }
        return objects;
    }

    public boolean addNodeFromObjectB(Object object) {
        return this.addNode((Node3) object);
    }

    public int baseHashCodeB() {
        return super.hashCode();
    }

    public boolean removeAllNodes(Collection collection) {
        throw new RuntimeException();
    }

    /**
     * Same as clearNodes.
     */
    public void clearAllB() {
        while (this.sentinel.next != this.sentinel) {
            this.sentinel.next.unlinkAndNotify();
        }

    }

    public boolean retainAllNodes(Collection collection) {
        throw new RuntimeException();
    }

    public boolean containsAllNodes(Collection collection) {
        throw new RuntimeException();
    }

    /**
     * Detaches the head until the sentinel links back to itself; the loop ends only because
     * unlinkAndNotify takes the node out of the ring and so changes sentinel.next.
     */
    public void clearNodes() {
        while(sentinel.next != sentinel) {
            sentinel.next.unlinkAndNotify();
        }

    }

    public boolean containsRaw(Object object) {
        throw new RuntimeException();
    }

    public boolean addAllRaw(Collection collection) {
        throw new RuntimeException();
    }

    public boolean retainAllRaw(Collection collection) {
        throw new RuntimeException();
    }

    public boolean removeNode(Object object) {
        throw new RuntimeException();
    }

    public boolean addAllNodes(Collection collection) {
        throw new RuntimeException();
    }

    // Lets the static helpers reach Object.equals past the overridden equals
    private boolean superEquals(Object object) {
        return super.equals(object);
    }

    /**
     * Same as insertFirst.
     */
    public void addFirst(Node3 node) {
        this.insertFirst(node);
    }

    /**
     * Starts a walk, as nextNode does.
     */
    public Node3 first() {
        return this.nextNode();
    }

    /**
     * Continues a walk, as nextCursor does.
     */
    public Node3 next() {
        return this.nextCursor();
    }

    /**
     * Unlinks every node, as clearNodes does.
     */
    public void reset() {
        this.clearNodes();
    }

    /**
     * Empties the list the same way as reset.
     */
    public void dispose() {
        this.clearNodes();
    }
}
