/*
 * Hash table of Node3 entries in which each bucket is a circular doubly linked chain headed by a
 * self-linked sentinel, and a key picks its bucket by masking with capacity - 1. Every insert
 * method first detaches the node from any chain it is in, then appends it just before the
 * sentinel, so forward walks see the oldest node first. findNode searches a chain forward and
 * lookupNode backward, and both record their position in bucketHead. Whole-table walks keep their
 * position in bucketCursor and cursor on the table itself, so two walks on one table share a
 * single position, and a walk must begin with firstNode, startIteration or rewindNode.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.HashTable;
import net.runelite.api.Node;

public final class NodeHashTable2 implements HashTable {
    /**
     * Position left by the latest lookup: the neighbour of the node it returned, or null after a
     * miss.
     */
    Node3 bucketHead;
    /**
     * Next node a walk hands out from bucket bucketCursor - 1; once it equals that bucket's
     * sentinel the bucket is used up.
     */
    Node3 cursor;
    Node3[] buckets;
    /**
     * Count of buckets the walk has entered; at 0 the walk methods skip the cursor test, so a
     * stale cursor is ignored.
     */
    int bucketCursor = 0;
    /**
     * Number of buckets; masking with capacity - 1 reaches every bucket only when this is a power
     * of two.
     */
    int capacity;

    /**
     * Counts by following every chain until it returns to its sentinel, so the cost grows with
     * capacity plus size; countAll, countNodes and countItems do the same.
     */
    public int countEntries() {
        int count = 0;
        for (int b = 0; b < this.capacity; ++b) {
            Node3 sentinel = this.buckets[b];
            for (Node3 node = sentinel.next; node != sentinel; node = node.next) {
                ++count;
            }
        }
        return count;
    }

    public static void putNode(NodeHashTable2 table, Node3 node, long hash) {
        if (table == null) {
            table.countAll();
        }
        // Detaching first keeps a node from being linked into two chains at once.
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        // The low bits pick the bucket: with capacity 8, hash 29 (binary 11101) masked with 7
        // gives bucket 5.
        Node3 sentinel = table.buckets[(int)(hash & (long)(table.capacity - 1))];
        // The node goes between the sentinel's old tail and the sentinel, becoming the new tail.
        node.previous = sentinel.previous;
        node.next = sentinel;
        node.previous.next = node;
        node.next.previous = node;
        // The full hash stays on the node because several hashes share a bucket and lookups
        // compare it exactly.
        node.hash = hash;
    }

    /**
     * Same linking as putNode, on this table; addNode, insertAtBucket, put and insert end in the
     * same steps.
     */
    public void insertNode(Node3 node, long hash) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        Node3 sentinel = this.buckets[(int)(hash & (long)(this.capacity - 1))];
        node.previous = sentinel.previous;
        node.next = sentinel;
        node.previous.next = node;
        node.next.previous = node;
        node.hash = hash;
    }

    public Node3 advanceCursor() {
        // Still inside a bucket: hand out cursor and step it forward until it comes back around to
        // that bucket's sentinel.
        if (this.bucketCursor > 0 && this.cursor != this.buckets[this.bucketCursor - 1]) {
            Node3 node = this.cursor;
            this.cursor = node.next;
            return node;
        }
        // Enter the next bucket; an empty one has its sentinel as its own next and is passed over.
        // With capacity 4 and nodes only in bucket 2, one call scans buckets 0 and 1, leaves
        // bucketCursor at 3 and returns bucket 2's first node. Null once every bucket has been
        // entered.
        while (this.bucketCursor < this.capacity) {
            Node3 next = this.buckets[this.bucketCursor++].next;
            if (next != this.buckets[this.bucketCursor - 1]) {
                this.cursor = next.next;
                return next;
            }
        }
        return null;
    }

    public Node3 firstNode() {
        // Resetting bucketCursor alone is enough: at 0 the walk skips the cursor test and scans
        // from bucket 0.
        this.bucketCursor = 0;
        return nextNode(this);
    }

    public Node3 startIteration() {
        this.bucketCursor = 0;
        return nextNode(this);
    }

    public int countAll() {
        int count = 0;
        for (int b = 0; b < this.capacity; ++b) {
            Node3 sentinel = this.buckets[b];
            for (Node3 node = sentinel.next; node != sentinel; node = node.next) {
                ++count;
            }
        }
        return count;
    }

    public int countNodes() {
        int count = 0;
        for (int b = 0; b < this.capacity; ++b) {
            Node3 sentinel = this.buckets[b];
            for (Node3 node = sentinel.next; node != sentinel; node = node.next) {
                ++count;
            }
        }
        return count;
    }

    @Override
    public Iterator iterator() {
        return new BucketIterator(this);
    }

    public int countItems() {
        int count = 0;
        for (int b = 0; b < this.capacity; ++b) {
            Node3 sentinel = this.buckets[b];
            for (Node3 node = sentinel.next; node != sentinel; node = node.next) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Same step as advanceCursor with the table passed in; nextNodeFast and nextNodeOrNull repeat
     * it.
     */
    public static Node3 nextNode(NodeHashTable2 table) {
        if (table == null) {
            return table.previousNode();
        }
        if (table.bucketCursor > 0 && table.cursor != table.buckets[table.bucketCursor - 1]) {
            Node3 node = table.cursor;
            table.cursor = node.next;
            return node;
        }
        while (table.bucketCursor < table.capacity) {
            Node3 next = table.buckets[table.bucketCursor++].next;
            if (next != table.buckets[table.bucketCursor - 1]) {
                table.cursor = next.next;
                return next;
            }
        }
        return null;
    }

    public static Node3 rewindNode(NodeHashTable2 table) {
        if (table == null) {
            table.advanceCursor();
        }
        // Same restart as firstNode, for a table passed in.
        table.bucketCursor = 0;
        return nextNode(table);
    }

    public static Node3 nextNodeFast(NodeHashTable2 table) {
        if (table.bucketCursor > 0 && table.cursor != table.buckets[table.bucketCursor - 1]) {
            Node3 node = table.cursor;
            table.cursor = node.next;
            return node;
        }
        while (table.bucketCursor < table.capacity) {
            Node3 next = table.buckets[table.bucketCursor++].next;
            if (next != table.buckets[table.bucketCursor - 1]) {
                table.cursor = next.next;
                return next;
            }
        }
        return null;
    }

    public void addNode(Node3 node, long hash) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        Node3 sentinel = this.buckets[(int)(hash & (long)(this.capacity - 1))];
        node.previous = sentinel.previous;
        node.next = sentinel;
        node.previous.next = node;
        node.next.previous = node;
        node.hash = hash;
    }

    /**
     * Each bucket gets its own sentinel linked to itself, the empty-chain state that every walk
     * and lookup tests for.
     */
    public NodeHashTable2(int capacity) {
        this.capacity = capacity;
        this.buckets = new Node3[capacity];
        for (int i = 0; i < capacity; ++i) {
            Node3 sentinel;
            this.buckets[i] = sentinel = new Node3();
            sentinel.next = sentinel;
            sentinel.previous = sentinel;
        }
    }

    public static Node3 findNode(NodeHashTable2 table, long key) {
        if (table == null) {
            table.lookupNode(key);
        }
        // Searches from the oldest node, so among several nodes with the same key the earliest
        // inserted one is returned.
        Node3 sentinel = table.buckets[(int)(key & (long)(table.capacity - 1))];
        table.bucketHead = sentinel.next;
        while (table.bucketHead != sentinel) {
            if (table.bucketHead.hash == key) {
                Node3 node = table.bucketHead;
                // bucketHead is left on the node after the match.
                table.bucketHead = table.bucketHead.next;
                return node;
            }
            table.bucketHead = table.bucketHead.next;
        }
        table.bucketHead = null;
        return null;
    }

    public void put(Node3 node, long key) {
        insertNode(node, key);
    }

    public void insertAtBucket(Node3 node, long hash) {
        if (node.previous != null) {
            node.unlinkAndNotify();
        }
        Node3 sentinel = this.buckets[(int)(hash & (long)(this.capacity - 1))];
        node.previous = sentinel.previous;
        node.next = sentinel;
        node.previous.next = node;
        node.next.previous = node;
        node.hash = hash;
    }

    public Node3 nextNodeOrNull() {
        if (this.bucketCursor > 0 && this.cursor != this.buckets[this.bucketCursor - 1]) {
            Node3 node = this.cursor;
            this.cursor = node.next;
            return node;
        }
        while (this.bucketCursor < this.capacity) {
            Node3 next = this.buckets[this.bucketCursor++].next;
            if (next != this.buckets[this.bucketCursor - 1]) {
                this.cursor = next.next;
                return next;
            }
        }
        return null;
    }

    @Override
    public Node get(long key) {
        return NodeHashTable2.findNode(this, key);
    }

    public Node3 lookupNode(long key) {
        // Searches from the newest node via previous links, so with duplicate keys the latest
        // inserted one is returned; bucketHead ends on the node before the match.
        Node3 sentinel = this.buckets[(int)(key & (long)(this.capacity - 1))];
        this.bucketHead = sentinel.previous;
        while (this.bucketHead != sentinel) {
            if (this.bucketHead.hash == key) {
                Node3 node = this.bucketHead;
                this.bucketHead = this.bucketHead.previous;
                return node;
            }
            this.bucketHead = this.bucketHead.previous;
        }
        this.bucketHead = null;
        return null;
    }

    /**
     * Mirror of advanceCursor along previous links: buckets still come in ascending order, but
     * each bucket yields its newest node first. It shares bucketCursor and cursor with the forward
     * walk.
     */
    public Node3 previousNode() {
        if (this.bucketCursor > 0 && this.cursor != this.buckets[this.bucketCursor - 1]) {
            Node3 node = this.cursor;
            this.cursor = node.previous;
            return node;
        }
        while (this.bucketCursor < this.capacity) {
            Node3 prev = this.buckets[this.bucketCursor++].previous;
            if (prev != this.buckets[this.bucketCursor - 1]) {
                this.cursor = prev.previous;
                return prev;
            }
        }
        return null;
    }

    /**
     * The node stored under key, or null; the instance form of findNode.
     */
    public Node3 find(long key) {
        return findNode(this, key);
    }

    /**
     * The node stored under an int key, or null.
     */
    Node3 findNode(int key) {
        // The int is sign-extended, so key -1 becomes a long with all 64 bits set.
        return findNode(this, (long) key);
    }

    /**
     * Starts a walk over every bucket and returns its first node, or null for an empty table.
     */
    public Node3 first() {
        return this.firstNode();
    }

    /**
     * The next node of the walk that first started, or null at its end.
     */
    public Node3 next() {
        return nextNode(this);
    }

    public void insert(Node3 node, long key) {
        this.insertNode(node, key);
    }
}
