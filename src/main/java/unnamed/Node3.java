package unnamed;

import net.runelite.api.Node;

/**
 * Doubly linked node. A non-null previous marks it as being in a list, so every unlink and
 * has-link check tests only previous.
 */
public class Node3 implements Node {
    public Node3 previous;

    @Override
    public Node3 getPrevious() {
        return this.previous;
    }

    public static boolean isChained(Node3 object) {
        return object == null ? object.hasNext() : object.previous != null;
    }

    public boolean hasPrevious() {
        return this.previous != null;
    }

    public static boolean hasPreviousStatic(Node3 object) {
        return object.previous != null;
    }

    public void onUnlink() {
        this.onDetach();
    }

    /**
     * Unlinks without running onDetach. It assumes next is set whenever previous is. Clearing both
     * links makes a second call do nothing.
     */
    public void unlinkNode() {
        if (this.previous != null) {
            this.previous.next = this.next;
            this.next.previous = this.previous;
            this.next = null;
            this.previous = null;
        }
    }

    /**
     * Takes a linked node out of its list (its second link, as LinkedNode keeps it), leaving its
     * place in a hash table: Scene2 moves a request from the waiting list to the sent ones, and
     * CacheWriter drops an evicted entry from the cache's queue. The hook is not run, and an
     * unlinked node is left as it is.
     */
    public static void unlink(Node3 node) {
        LinkedNode.unlinkNode((LinkedNode) node);
    }

    /**
     * Empty by default. Subclasses override it to react to removal.
     */
    public void onDetach() {
    }

    public long hash;

    @Override
    public long getHash() {
        return this.hash;
    }

    public Node3 next;

    /**
     * The hook runs before the links are cut, and it runs even when the node is not linked.
     */
    public void unlinkAndNotify() {
        this.onUnlink();
        if (this.previous != null) {
            this.previous.next = this.next;
            this.next.previous = this.previous;
            this.next = null;
            this.previous = null;
        }
    }

    public void remove() {
        this.unlinkAndNotify();
    }

    public void unlink() {
        this.unlinkAndNotify();
    }

    public boolean hasPreviousNode() {
        return this.previous != null;
    }

    @Override
    public Node3 getNext() {
        return this.next;
    }

    public boolean hasNext() {
        return this.next != null;
    }

    public boolean hasPreviousLink() {
        return this.previous != null;
    }
}
