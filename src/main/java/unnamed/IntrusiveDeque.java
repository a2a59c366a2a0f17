/*
 * Keeps LinkedNode objects in a circular doubly linked ring closed by a sentinel node, so the head
 * is sentinel.next2, the tail is sentinel.previous2 and an empty deque is a sentinel pointing at
 * itself. Insertion methods first detach a node whose previous2 is set, so a node sits in at most
 * one ring and adding it again moves it. The shared cursor field drives one walk at a time: a
 * start call such as advanceFrom(null) or nextNode returns the head and parks the cursor on its
 * successor, and the nextEntry and previousEntry methods continue until they reach the sentinel
 * and return null.
 */
package unnamed;

import java.util.Iterator;

public class IntrusiveDeque implements Iterable {

    /**
     * Carries no data; its links are set to itself at construction, so inserts and walks never
     * have to test for an empty ring or a null neighbour.
     */
    public LinkedNode sentinel;
    /**
     * Successor of the node last handed out by a walk; null before the first walk and after a walk
     * ends. Every walking method reads and writes it, so only one walk per deque can be in
     * progress.
     */
    LinkedNode cursor;

    public IntrusiveDeque() {
        this.sentinel = new LinkedNode();
        // Self links make the empty ring; addLast then appends to an empty deque with the same
        // four assignments as to a full one.
        this.sentinel.next2 = this.sentinel;
        this.sentinel.previous2 = this.sentinel;
    }

    public void addItem(LinkedNode node) {
        addLast(node);
    }

    public void clearAll() {
        // Ends only because LinkedNode.unlink takes the head out of the ring, so sentinel.next2
        // changes on every pass.
        while (this.sentinel.next2 != this.sentinel) {
            LinkedNode.unlink(this.sentinel.next2);
        }
    }

    public void enqueue(LinkedNode node) {
        // A non-null previous2 means the node is linked somewhere, possibly in another deque, so
        // it is detached first to keep its old ring intact.
        if (node.previous2 != null) {
            LinkedNode.unlink(node);
        }
        node.previous2 = this.sentinel.previous2;
        node.next2 = this.sentinel;
        // The node's own links are set first and these two lines reach the old tail and the
        // sentinel through them. Example on an empty deque: both links are the sentinel, so
        // afterwards sentinel.next2 and sentinel.previous2 both point at the node.
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    /**
     * Continues a walk by returning the cursor's node and moving the cursor to its next2. The
     * successor is saved before returning, so the caller may unlink the returned node without
     * losing its place. The cursor must have been set by a start call; once the walk has returned
     * null the cursor is null and another call throws NullPointerException.
     */
    public LinkedNode nextEntryA() {
        LinkedNode entry = this.cursor;
        if (entry == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = entry.next2;
            return entry;
        }
    }

    public Iterator newIterator() {
        return new NodeIterator(this);
    }

    /**
     * Same walk step as nextEntryA.
     */
    public LinkedNode nextEntryB() {
        LinkedNode entry = this.cursor;
        if (entry == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = entry.next2;
            return entry;
        }
    }

    /**
     * Null starts at the head; any other node resumes the walk from that node. Example: ring A,B:
     * advanceFrom(null) returns A with cursor B, nextEntryA returns B with cursor on the sentinel,
     * and the next call returns null and clears the cursor.
     */
    LinkedNode advanceFrom(LinkedNode current) {
        if (current == null) {
            current = this.sentinel.next2;
        }
        if (current == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = current.next2;
            return current;
        }
    }

    /**
     * Same result as advanceFrom; nextNode and nextNodeAlt start their walks through this one.
     */
    LinkedNode advanceFromAlt(LinkedNode current) {
        LinkedNode node;
        if (current == null) {
            node = this.sentinel.next2;
        } else {
            node = current;
        }
        if (node == this.sentinel) {
            this.cursor = null;
            return null;
        }
        this.cursor = node.next2;
        return node;
    }

    public static void addLastStatic(IntrusiveDeque que, LinkedNode node) {
        if (que == null) {
            que.addLast(node);
        }
        // From here the node is appended to que exactly as addLast does.
        if (node.previous2 != null) {
            LinkedNode.unlink(node);
        }
        node.previous2 = que.sentinel.previous2;
        node.next2 = que.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    @Override
    public Iterator iterator() {
        return new NodeIterator(this);
    }

    public void clearNodes() {
        while (this.sentinel.next2 != this.sentinel) {
            LinkedNode.unlink(this.sentinel.next2);
        }
    }

    /**
     * Static form of clearAll on the given deque.
     */
    public static void clearStatic(IntrusiveDeque entry) {
        while (entry.sentinel.next2 != entry.sentinel) {
            LinkedNode.unlink(entry.sentinel.next2);
        }
    }

    /**
     * Links node between anchor and anchor's current successor; passing a sentinel as anchor makes
     * the node the new head. Example: ring S,A,B with anchor A gives S,A,node,B. The anchor has to
     * be in a ring, since its next2 is read.
     */
    public static void insertAfterNode(LinkedNode node, LinkedNode anchor) {
        if (node.previous2 != null) {
            LinkedNode.unlink(node);
        }
        node.previous2 = anchor;
        node.next2 = anchor.next2;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    /**
     * Same splice as insertAfterNode.
     */
    public static void placeAfter(LinkedNode node, LinkedNode anchor) {
        if (node.previous2 != null) {
            LinkedNode.unlink(node);
        }
        node.previous2 = anchor;
        node.next2 = anchor.next2;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public static void clearAllStatic(IntrusiveDeque que) {
        if (que == null) {
            que.clearReverse();
            return;
        }

        // Detaches from the head until the sentinel links back to itself.
        while(que.sentinel.next2 != que.sentinel) {
            LinkedNode.unlink(que.sentinel.next2);
        }
    }

    public static void linkAfter(LinkedNode node, LinkedNode anchor) {
        if (node.previous2 != null) {
            LinkedNode.unlink(node);
        }
        node.previous2 = anchor;
        node.next2 = anchor.next2;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public static void spliceAfter(LinkedNode node, LinkedNode anchor) {
        if (node.previous2 != null) {
            LinkedNode.unlink(node);
        }
        node.previous2 = anchor;
        node.next2 = anchor.next2;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public void clearAllB() {
        while (this.sentinel.next2 != this.sentinel) {
            LinkedNode.unlink(this.sentinel.next2);
        }
    }

    public void addLast(LinkedNode node) {
        if (node.previous2 != null) {
            LinkedNode.unlink(node);
        }
        node.previous2 = this.sentinel.previous2;
        node.next2 = this.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public static void insertAfter(LinkedNode node, LinkedNode anchor) {
        if (node.previous2 != null) {
            LinkedNode.unlink(node);
        }
        node.previous2 = anchor;
        node.next2 = anchor.next2;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    public static LinkedNode nextFrom(IntrusiveDeque queue, LinkedNode current) {
        if (queue == null) {
            return queue.pollFirst();
        } else {
            // Same start-or-resume step as advanceFrom, written against queue's fields.
            LinkedNode node = current;
            if (node == null) {
                node = queue.sentinel.next2;
            }

            if (node == queue.sentinel) {
                queue.cursor = null;
                return null;
            } else {
                queue.cursor = node.next2;
                return node;
            }
        }
    }

    public void appendNode(LinkedNode node) {
        if (node.previous2 != null) {
            LinkedNode.unlink(node);
        }
        node.previous2 = this.sentinel.previous2;
        node.next2 = this.sentinel;
        node.previous2.next2 = node;
        node.next2.previous2 = node;
    }

    /**
     * Removes and returns the head, or returns null on an empty deque; the cursor is not touched.
     */
    public LinkedNode pollFirst() {
        LinkedNode entry = this.sentinel.next2;
        if (entry == this.sentinel) {
            return null;
        } else {
            LinkedNode.unlink(entry);
            return entry;
        }
    }

    public LinkedNode nextNode() {
        return this.advanceFromAlt(null);
    }

    public LinkedNode nextNodeAlt() {
        return this.advanceFromAlt(null);
    }

    public LinkedNode nextEntryC() {
        LinkedNode entry = this.cursor;
        if (entry == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = entry.next2;
            return entry;
        }
    }

    public LinkedNode nextEntryD() {
        LinkedNode entry = this.cursor;
        if (entry == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = entry.next2;
            return entry;
        }
    }

    /**
     * Walk step toward the head: returns the cursor's node and moves the cursor to its previous2,
     * so the walk ends with null once the sentinel is reached from the head side.
     */
    public LinkedNode previousEntry() {
        LinkedNode entry = this.cursor;
        if (entry == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = entry.previous2;
            return entry;
        }
    }

    public LinkedNode previousEntryB() {
        LinkedNode entry = this.cursor;
        if (entry == this.sentinel) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = entry.previous2;
            return entry;
        }
    }

    public void clearReverse() {
        // Empties from the tail end; like clearAll it ends only because unlink changes
        // sentinel.previous2 on each pass.
        while (this.sentinel.previous2 != this.sentinel) {
            LinkedNode.unlink(this.sentinel.previous2);
        }
    }
}
