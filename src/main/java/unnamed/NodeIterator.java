/*
 * Walks an IntrusiveDeque forward from the node after its sentinel along next2 links, and
 * remembers the last node handed out so it can be unlinked. The hasNext-style methods compare the
 * cursor with the sentinel. next and advance return the cursor and step past it. remove and its
 * copies unlink lastReturned and clear it, so each returned node can be removed once.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator {
    IntrusiveDeque list;
    LinkedNode next;
    LinkedNode lastReturned;

    NodeIterator(IntrusiveDeque list) {
        this.lastReturned = null;
        this.list = list;
        this.next = this.list.sentinel.next2;
        this.lastReturned = null;
    }

	public static void removeCurrent(NodeIterator ni) {
		if (ni.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			LinkedNode.unlink(ni.lastReturned);
			ni.lastReturned = null;
		}
	}

	@Override
	public Object next() {
		LinkedNode node = this.next;
        // At the sentinel this returns null instead of throwing NoSuchElementException;
        // lastReturned also becomes null, so a following remove throws.
        if (node == list.sentinel) {
            node = null;
            this.next = null;
        } else {
            this.next = node.next2;
        }

        // next already points past this node, so unlinking it later does not disturb the walk.
        this.lastReturned = node;
        return node;
	}

    @Override
    public boolean hasNext() {
        return this.next != this.list.sentinel;
    }

	public void unlinkCurrent() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			LinkedNode.unlink(this.lastReturned);
			this.lastReturned = null;
		}
	}

    public boolean hasMore() {
        return this.next != this.list.sentinel;
    }

	@Override
	public void remove() {
		// Throws if next has not been called yet, or if this node was already removed.
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			LinkedNode.unlink(this.lastReturned);
			this.lastReturned = null;
		}
	}

	public void unlinkCurrentCheck() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			LinkedNode.unlink(this.lastReturned);
			this.lastReturned = null;
		}
	}

	public boolean hasMoreAlt() {
		return this.next != this.list.sentinel;
	}

	/**
	 * Static form of next, with the same null at the end of the list.
	 */
	public static Object advance(NodeIterator iter) {
		LinkedNode node = iter.next;
		if (node == iter.list.sentinel) {
			node = null;
			iter.next = null;
		} else {
			iter.next = node.next2;
		}

		iter.lastReturned = node;
		return node;
	}

	public void unlinkCurrentAlt() {
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			LinkedNode.unlink(this.lastReturned);
			this.lastReturned = null;
		}
	}

	public static boolean hasNextStatic(NodeIterator iter) {
		if (iter == null) {
			return iter.hasMoreCheck();
		} else {
			return iter.next != iter.list.sentinel;
		}
	}

	public boolean hasMoreCheck() {
		return this.lastReturned != this.list.sentinel;
	}
}
