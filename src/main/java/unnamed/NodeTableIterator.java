/*
 * Iterator over a NodeHashTable2 that scans buckets 0 to capacity - 1, keeping its own position in
 * nextNode and bucketIndex, so it leaves the table's bucketCursor and cursor alone. hasNext and
 * its copies advance to the next non-empty bucket without consuming it, next and nextValue return
 * a node and record it in lastReturned, and the remove methods unlink that node through
 * unlinkAndNotify. The no-argument constructor leaves table null, so setTable, attachTable or
 * bindTable must run before anything else; they and the rewind methods restart at bucket 0.
 * adjustSlot works on a CounterSet and touches no iterator state.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks every node of a NodeHashTable2 bucket by bucket. Each entry of table.buckets is a self-linked
 * sentinel heading a circular chain, so meeting it again marks the end of that bucket.
 */
public class NodeTableIterator implements Iterator {
    /**
     * Next node to return from bucket bucketIndex - 1; equal to that bucket's sentinel once the
     * bucket is used up.
     */
    Node3 nextNode;
    /**
     * One past the bucket being read, which is why a restart sets it to 1 for bucket 0.
     */
    int bucketIndex;
    NodeHashTable2 table;
    /**
     * Target of the remove methods; cleared after each removal and by every restart, so a remove
     * without a fresh next throws IllegalStateException.
     */
    Node3 lastReturned = null;

    public static void removeLast(NodeTableIterator it) {
        if (it.lastReturned == null) {
            throw new IllegalStateException();
        }
        // unlinkAndNotify detaches the node; nextNode already points past it, so the walk goes on.
        it.lastReturned.unlinkAndNotify();
        it.lastReturned = null;
    }

    public static Node3 nextElement(NodeTableIterator it) {
        if (it == null) {
            it.restartAndFetch();
        }
        it.rewind();
        return (Node3)it.next();
    }

    public static boolean findNext(NodeTableIterator it) {
        if (it.nextNode != it.table.buckets[it.bucketIndex - 1]) {
            return true;
        }
        while (it.bucketIndex < it.table.capacity) {
            if (it.table.buckets[it.bucketIndex++].next != it.table.buckets[it.bucketIndex - 1]) {
                it.nextNode = it.table.buckets[it.bucketIndex - 1].next;
                return true;
            }
            it.nextNode = it.table.buckets[it.bucketIndex - 1];
        }
        return false;
    }

    public static void reset(NodeTableIterator it) {
        it.nextNode = it.table.buckets[0].next;
        it.bucketIndex = 1;
        it.lastReturned = null;
    }

    /**
     * Binding a table also restarts the walk; attachTable and bindTable do the same.
     */
    public void setTable(NodeHashTable2 table) {
        this.table = table;
        rewind();
    }

    /**
     * Restarts first, so each call returns the table's first node rather than advancing.
     */
    public Node3 nextNode() {
        rewind();
        return (Node3)next();
    }

    void rewind() {
        nextNode = this.table.buckets[0].next;
        this.bucketIndex = 1;
        this.lastReturned = null;
    }

    @Override
    public boolean hasNext() {
        // The current bucket still holds nodes while nextNode has not come back to its sentinel.
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        }
        // Empty buckets are stepped over with nextNode parked on their sentinel. With capacity 4
        // and nodes only in bucket 2, a fresh iterator checks buckets 1 and 2 and stops with
        // bucketIndex 3 and nextNode on bucket 2's first node.
        while (this.bucketIndex < this.table.capacity) {
            if (this.table.buckets[this.bucketIndex++].next != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = this.table.buckets[this.bucketIndex - 1].next;
                return true;
            }
            this.nextNode = this.table.buckets[this.bucketIndex - 1];
        }
        return false;
    }

    @Override
    public Object next() {
        // Returns the node positioned by hasNext, or the next one in the same bucket.
        if (nextNode != this.table.buckets[this.bucketIndex - 1]) {
            Node3 node = nextNode;
            this.nextNode = node.next;
            this.lastReturned = node;
            return (Object)node;
        }
        // Without a prior hasNext the scan happens here; past the last bucket the result is null
        // rather than a NoSuchElementException.
        while (this.bucketIndex < this.table.capacity) {
            Node3 first = this.table.buckets[this.bucketIndex++].next;
            if (first != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = first.next;
                this.lastReturned = first;
                return first;
            }
        }
        return null;
    }

    /**
     * Ready to walk from bucket 0 at once.
     */
    public NodeTableIterator(NodeHashTable2 table) {
        this.table = table;
        rewind();
    }

    /**
     * Reads an int from counters.input and adds it to values[slot], wrapping on int overflow; slot
     * must lie inside values.
     */
    public static void adjustSlot(CounterSet counters, int slot) {
        int delta = counters.input.readInt(1059889492);
        counters.values[slot] += delta;
    }

    @Override
    public void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        this.lastReturned.unlinkAndNotify();
        this.lastReturned = null;
    }

    /**
     * Same steps as next; restartAndFetch relies on it.
     */
    public Object nextValue() {
        if (nextNode != this.table.buckets[this.bucketIndex - 1]) {
            Node3 node = nextNode;
            this.nextNode = node.next;
            this.lastReturned = node;
            return (Object)node;
        }
        while (this.bucketIndex < this.table.capacity) {
            Node3 first = this.table.buckets[this.bucketIndex++].next;
            if (first != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = first.next;
                this.lastReturned = first;
                return first;
            }
        }
        return null;
    }

    public boolean hasMore() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        }
        while (this.bucketIndex < this.table.capacity) {
            if (this.table.buckets[this.bucketIndex++].next != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = this.table.buckets[this.bucketIndex - 1].next;
                return true;
            }
            this.nextNode = this.table.buckets[this.bucketIndex - 1];
        }
        return false;
    }

    public void unlinkCurrent() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        this.lastReturned.unlinkAndNotify();
        this.lastReturned = null;
    }

    public void deleteCurrent() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        this.lastReturned.unlinkAndNotify();
        this.lastReturned = null;
    }

    public void discardCurrent() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        this.lastReturned.unlinkAndNotify();
        this.lastReturned = null;
    }

    /**
     * Same restart as rewind; restart and reset set these three fields the same way.
     */
    void reinit() {
        nextNode = this.table.buckets[0].next;
        this.bucketIndex = 1;
        this.lastReturned = null;
    }

    public static boolean hasMoreCheck(NodeTableIterator it) {
        if (it == null) {
            return it.checkNext();
        }
        if (it.nextNode != it.table.buckets[it.bucketIndex - 1]) {
            return true;
        }
        while (it.bucketIndex < it.table.capacity) {
            if (it.table.buckets[it.bucketIndex++].next != it.table.buckets[it.bucketIndex - 1]) {
                it.nextNode = it.table.buckets[it.bucketIndex - 1].next;
                return true;
            }
            it.nextNode = it.table.buckets[it.bucketIndex - 1];
        }
        return false;
    }

    public void attachTable(NodeHashTable2 table) {
        this.table = table;
        rewind();
    }

    public void bindTable(NodeHashTable2 table) {
        this.table = table;
        rewind();
    }

    void restart() {
        nextNode = this.table.buckets[0].next;
        this.bucketIndex = 1;
        this.lastReturned = null;
    }

    /**
     * Leaves table null; a table must be bound before iterating.
     */
    public NodeTableIterator() {
    }

    /**
     * Restarts at bucket 0 and returns the first node in bucket order, or null when every bucket
     * is empty.
     */
    public Node3 restartAndFetch() {
        restart();
        return (Node3)nextValue();
    }

    public boolean checkNext() {
        if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
            return true;
        }
        while (this.bucketIndex < this.table.capacity) {
            if (this.table.buckets[this.bucketIndex++].next != this.table.buckets[this.bucketIndex - 1]) {
                this.nextNode = this.table.buckets[this.bucketIndex - 1].next;
                return true;
            }
            this.nextNode = this.table.buckets[this.bucketIndex - 1];
        }
        return false;
    }
}
