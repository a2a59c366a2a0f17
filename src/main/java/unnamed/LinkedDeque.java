/*
 * Circular doubly linked list of Node3 built around a sentinel head, which links to itself when
 * the list is empty. Insert methods first detach a node that is already linked (previous non-null)
 * through unlinkAndNotify and then splice it in. Remove methods return null when only the sentinel
 * is left. A cursor supports walks: a start method returns the end node and points the cursor at
 * its neighbour, and each step returns the cursor and moves it on. Many methods are identical
 * aliases of one another.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

/**
 * Linked list (deque) of nodes.
 */
public class LinkedDeque implements Deque
{

	/**
	 * Null until a start method runs, and null again after a walk ends. A step method called with
	 * a null cursor throws NullPointerException on node.next or node.previous.
	 */
	Node3 cursor;
	/**
	 * Sentinel head of the list.
	 */
	public Node3 head = new Node3();

	public LinkedDeque()
	{
		// Self-links make the empty list a one-node circle, so insert and remove need no null
		// checks at the ends.
		this.head.next = this.head;
		this.head.previous = this.head;
	}

	/**
	 * Adds the specified node to the end of the deque.
	 */
	@Override
	public void addLast(Object node)
	{
		this.appendNode((Node3) node);
	}

	/**
	 * Removes all elements from the deque.
	 */
	@Override
	public void clear()
	{
		this.unlinkAll();
	}

	/**
	 * Returns an iterator over the elements in this deque in proper sequence.
	 */
	@Override
	public Iterator iterator()
	{
		return new NodeListIterator(this);
	}

	public Node3 stepCursorAlias()
	{
		Node3 node = this.stepCursorNext();
		return node;
	}

	public Node3 stepCursorNext()
	{
		Node3 node = this.cursor;
		// Reaching the sentinel ends the walk. Clearing the cursor means a further step without a
		// new start throws, instead of wrapping around the circle.
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public Node3 nextCursorAlias()
	{
		Node3 node = this.pollHead();
		return node;
	}

	/**
	 * Removes and returns the first node, or returns null when the list is empty.
	 */
	public Node3 pollHead()
	{
		Node3 node = this.head.next;
		if (node == this.head)
		{
			return null;
		}
		else
		{
			node.unlinkAndNotify();
			return node;
		}
	}

	public void appendNode(Node3 node)
	{
		this.linkLast(node);
	}

	/**
	 * Example: with list [A], linking B sets B.previous = A and B.next = head, then A.next = B and
	 * head.previous = B, giving [A, B].
	 */
	public void linkLast(Node3 node)
	{
		// Detaching first keeps a node in at most one list at a time, and it also lets a node
		// already in this list move to the tail.
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		// The node's own links are set first, because the two neighbour updates reach the
		// neighbours through node.previous and node.next.
		node.previous = this.head.previous;
		node.next = this.head;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Splices the node directly after the sentinel, making it the new first node.
	 */
	public void addHead(Node3 node)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = this.head;
		node.next = this.head.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * pollLast, popLast, takeLast, unlinkLast and removeLast all remove and return the tail node,
	 * or return null when the list is empty.
	 */
	public Node3 pollLast()
	{
		Node3 node = this.head.previous;
		if (node == this.head)
		{
			return null;
		}
		else
		{
			node.unlinkAndNotify();
			return node;
		}
	}

	public Node3 popLast()
	{
		Node3 node = this.head.previous;
		if (node == this.head)
		{
			return null;
		}
		else
		{
			node.unlinkAndNotify();
			return node;
		}
	}

	public Node3 takeLast()
	{
		Node3 node = this.head.previous;
		if (node == this.head)
		{
			return null;
		}
		else
		{
			node.unlinkAndNotify();
			return node;
		}
	}

	public Node3 unlinkLast()
	{
		Node3 node = this.head.previous;
		if (node == this.head)
		{
			return null;
		}
		else
		{
			node.unlinkAndNotify();
			return node;
		}
	}

	/**
	 * Starts a forward walk. nextCursorC, nextCursorB2 and nextCursor2 do the same thing, and
	 * stepCursorNext or its aliases continue it.
	 */
	public Node3 nextCursorD()
	{
		Node3 node = this.head.next;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public Node3 nextCursorB()
	{
		Node3 node = this.nextCursorC();
		return node;
	}

	public Node3 nextCursorC()
	{
		Node3 node = this.head.next;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public Node3 takePrevCursor()
	{
		Node3 node = this.prevCursor();
		return node;
	}

	/**
	 * Starts a backward walk from the tail by pointing the cursor at the node before it. Continue
	 * it with stepCursorPrev or its variants.
	 */
	public Node3 prevCursor()
	{
		Node3 node = this.head.previous;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.previous;
			return node;
		}
	}

	public Node3 prevCursorB()
	{
		Node3 node = this.head.previous;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.previous;
			return node;
		}
	}

	public Node3 stepCursorPrevC()
	{
		Node3 node = this.cursor;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.previous;
			return node;
		}
	}

	public Node3 stepCursorPrevD()
	{
		Node3 node = this.cursor;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.previous;
			return node;
		}
	}

	public Node3 stepCursorNextB()
	{
		Node3 node = this.cursor;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public Node3 stepCursorPrevB()
	{
		Node3 node = this.cursor;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.previous;
			return node;
		}
	}

	public Node3 stepCursorPrev()
	{
		Node3 node = this.cursor;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.previous;
			return node;
		}
	}

	public void addTailNode(Node3 node)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = this.head.previous;
		node.next = this.head;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void appendLast(Node3 node)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = this.head.previous;
		node.next = this.head;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void addFirst(Node3 node)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = this.head;
		node.next = this.head.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void linkFirst(Node3 node)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = this.head;
		node.next = this.head.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public Node3 removeFirst()
	{
		Node3 node = this.head.next;
		if (node == this.head)
		{
			return null;
		}
		else
		{
			node.unlinkAndNotify();
			return node;
		}
	}

	public Node3 nextCursorB2()
	{
		Node3 node = this.head.next;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.next;
			return node;
		}
	}

	public Node3 removeLast()
	{
		Node3 node = this.head.previous;
		if (node == this.head)
		{
			return null;
		}
		else
		{
			node.unlinkAndNotify();
			return node;
		}
	}

	public Node3 nextCursor2()
	{
		Node3 node = this.head.next;
		if (node == this.head)
		{
			this.cursor = null;
			return null;
		}
		else
		{
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Places node immediately before successor; passing the sentinel as successor appends to the
	 * tail. successor must currently be linked, because node.previous.next is written through
	 * successor.previous. The insertBefore variants are identical.
	 */
	public static void insertBeforeE(Node3 node, Node3 successor)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = successor.previous;
		node.next = successor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void insertBeforeF(Node3 node, Node3 successor)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = successor.previous;
		node.next = successor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void insertBeforeAlt(Node3 node, Node3 successor)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = successor.previous;
		node.next = successor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void insertBeforeD(Node3 node, Node3 successor)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = successor.previous;
		node.next = successor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void insertBeforeB(Node3 node, Node3 successor)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = successor.previous;
		node.next = successor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void insertBeforeC(Node3 node, Node3 successor)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = successor.previous;
		node.next = successor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void insertBefore(Node3 node, Node3 successor)
	{
		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = successor.previous;
		node.next = successor;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Unlinks nodes from the front one at a time until only the sentinel is left, then clears the
	 * cursor. A null deque throws NullPointerException through the explicit call.
	 */
	public static void drainStatic(LinkedDeque deque)
	{
		if (deque == null)
		{
			// throws NullPointerException when null
			deque.stepCursorPrev();
		}

		while (true)
		{
			Node3 node = deque.head.next;
			if (node == deque.head)
			{
				deque.cursor = null;
				return;
			}

			node.unlinkAndNotify();
		}
	}

	public static void appendToTail(LinkedDeque deque, Node3 node)
	{
		if (deque == null)
		{
			// throws NullPointerException when null
			deque.nextCursorC();
		}

		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = deque.head.previous;
		node.next = deque.head;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Each node goes through unlinkAndNotify, rather than the sentinel simply being relinked, so
	 * each node's own links are also handled by that call.
	 */
	public void unlinkAll()
	{
		while (true)
		{
			Node3 node = this.head.next;
			if (node == this.head)
			{
				this.cursor = null;
				return;
			}

			node.unlinkAndNotify();
		}
	}

	public static void prependStatic(LinkedDeque deque, Node3 node)
	{
		if (deque == null)
		{
			// throws NullPointerException when null
			deque.stepCursorPrev();
		}

		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = deque.head;
		node.next = deque.head.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Swaps the sentinels and cursors, so all nodes change lists at once without any node being
	 * touched.
	 */
	public void swapContents(LinkedDeque other)
	{
		Node3 oldHead = this.head;
		Node3 oldCursor = this.cursor;
		this.head = other.head;
		this.cursor = other.cursor;
		other.head = oldHead;
		other.cursor = oldCursor;
	}

	public static void prependStaticAlt(LinkedDeque deque, Node3 node)
	{
		if (deque == null)
		{
			// throws NullPointerException when null
			deque.iterator();
		}

		if (node.previous != null)
		{
			node.unlinkAndNotify();
		}

		node.previous = deque.head;
		node.next = deque.head.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Static forward step; it behaves like stepCursorNext on the given deque.
	 */
	public static Node3 takeCursor(LinkedDeque deque)
	{
		Node3 node = deque.cursor;
		if (node == deque.head)
		{
			deque.cursor = null;
			return null;
		}
		else
		{
			deque.cursor = node.next;
			return node;
		}
	}

	public void add(Node3 node)
	{
		this.linkLast(node);
	}

	/**
	 * Starts a forward walk, as nextCursorD does.
	 */
	public Node3 first()
	{
		return this.nextCursorD();
	}

	public Node3 nextCursor()
	{
		return this.nextCursorD();
	}

	/**
	 * Continues a forward walk, as stepCursorNext does.
	 */
	public Node3 next()
	{
		return this.stepCursorNext();
	}

	public Node3 advance()
	{
		return this.stepCursorNext();
	}

	public Node3 advanceCursor()
	{
		return this.stepCursorNext();
	}

	public Node3 stepCursor()
	{
		return this.stepCursorNext();
	}
}
