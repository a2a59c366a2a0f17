/*
 * Iterator over a NodeHashTable whose buckets are sentinel-headed rings linked through next3,
 * scanning bucket indices below table.mask in order. nextNode holds the next node of bucket
 * bucketIndex - 1, and meeting that bucket's sentinel means the bucket is done. hasNext and its
 * copies move nextNode to the next non-empty bucket without consuming it, next returns it and
 * records it in lastReturned, and the remove methods unlink lastReturned. The constructor and the
 * rewind methods restart at bucket 0.
 */
package unnamed;

import java.util.Iterator;

public class NodeRingIterator implements Iterator {
    NodeHashTable table;
    LinkedNode2 nextNode;
    /**
     * Node the remove methods may unlink; null before the first next and after each removal, so a
     * second removal in a row throws IllegalStateException.
     */
    LinkedNode2 lastReturned = null;
    /**
     * One past the bucket nextNode belongs to; starts at 1 for bucket 0.
     */
    int bucketIndex;

    public boolean hasMoreNodes() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        }
        while (this.bucketIndex < this.table.mask) {
            if (this.table.buckets[this.bucketIndex++].next3 != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = this.table.buckets[this.bucketIndex - 1].next3;
                return true;
            }
            this.nextNode = this.table.buckets[this.bucketIndex - 1];
        }
        return false;
    }

    @Override
    public boolean hasNext() {
        // nextNode not yet back at its sentinel means the current bucket still has a node.
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        }
        // Empty buckets are passed by parking nextNode on their sentinel, so the first test keeps
        // failing until a non-empty bucket turns up; its first node then waits for next.
        while (this.bucketIndex < this.table.mask) {
            if (this.table.buckets[this.bucketIndex++].next3 != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = this.table.buckets[this.bucketIndex - 1].next3;
                return true;
            }
            this.nextNode = this.table.buckets[this.bucketIndex - 1];
        }
        return false;
    }

    @Override
    public void remove() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        }
        // unlink detaches the node from its ring; nextNode already points past it, so the walk
        // carries on.
        this.lastReturned.unlink();
        this.lastReturned = null;
    }

    public Object nextValue() {
        if (nextNode != this.table.buckets[this.bucketIndex - 1]) {
            LinkedNode2 node = nextNode;
            this.nextNode = node.next3;
            this.lastReturned = node;
            return (Object)node;
        }
        while (this.bucketIndex < this.table.mask) {
            LinkedNode2 next = this.table.buckets[this.bucketIndex++].next3;
            if (next != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = next.next3;
                this.lastReturned = next;
                return next;
            }
        }
        return null;
    }

    public static void restartIteration(NodeRingIterator it) {
        it.nextNode = it.table.buckets[0].next3;
        it.bucketIndex = 1;
        it.lastReturned = null;
    }

    public static boolean checkNextStatic(NodeRingIterator it) {
        if (it.nextNode != it.table.buckets[it.bucketIndex - 1]) {
            return true;
        }
        while (it.bucketIndex < it.table.mask) {
            if (it.table.buckets[it.bucketIndex++].next3 != it.table.buckets[it.bucketIndex - 1]) {
                it.nextNode = it.table.buckets[it.bucketIndex - 1].next3;
                return true;
            }
            it.nextNode = it.table.buckets[it.bucketIndex - 1];
        }
        return false;
    }

    /**
     * resetState places the iterator at bucket 0 before any call.
     */
    NodeRingIterator(NodeHashTable table) {
        this.table = table;
        resetState();
    }

    void resetState() {
        this.nextNode = this.table.buckets[0].next3;
        this.bucketIndex = 1;
        this.lastReturned = null;
    }

    public static void unlinkCurrentStatic(NodeRingIterator it) {
        if (it.lastReturned == null) {
            throw new IllegalStateException();
        }
        it.lastReturned.unlink();
        it.lastReturned = null;
    }

    public boolean hasMoreItems() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        }
        while (this.bucketIndex < this.table.mask) {
            if (this.table.buckets[this.bucketIndex++].next3 != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = this.table.buckets[this.bucketIndex - 1].next3;
                return true;
            }
            this.nextNode = this.table.buckets[this.bucketIndex - 1];
        }
        return false;
    }

    public LinkedNode2 nextEntry() {
        // Casts the Object from next back to LinkedNode2; a null at the end passes through.
        return (LinkedNode2)next();
    }

    public static void clearTarget(GameState controller) {
        if (controller == null) {
            controller.getRouteGraphAlt();
        }
        // Touches only the controller passed in, not the iterator's state.
        controller.currentTarget = null;
    }

    public void removeNode() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        }
        this.lastReturned.unlink();
        this.lastReturned = null;
    }

    public void unlinkNode() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        }
        this.lastReturned.unlink();
        this.lastReturned = null;
    }

    void rewind() {
        this.nextNode = this.table.buckets[0].next3;
        this.bucketIndex = 1;
        this.lastReturned = null;
    }

    public static void deleteCurrentNode(NodeRingIterator it) {
        if (it.lastReturned == null) {
            throw new IllegalStateException();
        }
        it.lastReturned.unlink();
        it.lastReturned = null;
    }

    @Override
    public Object next() {
        // After hasNext has positioned nextNode, this branch returns it.
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            LinkedNode2 node = this.nextNode;
            this.nextNode = node.next3;
            this.lastReturned = node;
            return (Object)node;
        }
        // Called without hasNext, next scans by itself; past the last bucket it returns null
        // instead of throwing NoSuchElementException.
        while (this.bucketIndex < this.table.mask) {
            LinkedNode2 next = this.table.buckets[this.bucketIndex++].next3;
            if (next != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = next.next3;
                this.lastReturned = next;
                return next;
            }
        }
        return null;
    }
}
