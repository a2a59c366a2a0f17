/*
 * Node in a doubly linked list threaded through next2 and previous2, carrying a long key. The
 * removal methods splice a node out by joining its two neighbours and then clearing its own links.
 * They treat a null previous2 as already detached, so a second removal returns without doing
 * anything.
 */
package unnamed;

public class LinkedNode extends Node3 {

	public LinkedNode next2;
	public LinkedNode previous2;
	public long key;

	public static void unlink(LinkedNode node) {
		if (node == null) {
			node.reset();
			return;
		}
		// A null previous2 marks the node as not in a list. If previous2 is set, next2 is expected
		// to be set as well, because the next step dereferences both.
		if (node.previous2 == null) {
			return;
		}
		// The neighbours are joined before this node's links are cleared, because the splice reads
		// both links.
		node.previous2.next2 = node.next2;
		node.next2.previous2 = node.previous2;
		node.next2 = null;
		node.previous2 = null;

	}

	public void detach() {
		if (this.previous2 == null) {
			return;
		}
		this.previous2.next2 = this.next2;
		this.next2.previous2 = this.previous2;
		this.next2 = null;
		this.previous2 = null;
	}

	public static void removeLink(LinkedNode node) {
		if (node.previous2 == null) {
			return;
		}
		node.previous2.next2 = node.next2;
		node.next2.previous2 = node.previous2;
		node.next2 = null;
		node.previous2 = null;
	}

	public void remove2() {
		unlink(this);
	}

	public static void unlinkNode(LinkedNode node) {
		if (node.previous2 == null) {
			return;
		}
		node.previous2.next2 = node.next2;
		node.next2.previous2 = node.previous2;
		node.next2 = null;
		node.previous2 = null;
	}

	public LinkedNode getNext2() {
		return this.next2;
	}

	// Points the previous node at itself, then drops both links of this node.
	public void reset() {
		// Here next2, not previous2, is the test for being attached, so an unlinked node returns
		// at once.
		if (this.next2 == null) {
			return;
		}
		this.previous2.previous2 = this.previous2;
		this.previous2.next2 = this.previous2;
		this.previous2 = null;
		this.next2 = null;
	}
}
