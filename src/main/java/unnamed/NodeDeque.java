package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

/**
 * Linked list (deque) of nodes.
 */
public class NodeDeque implements Deque
{

	/**
	 * Sentinel head of the list.
	 */
	ListNode head = new ListNode();

	/**
	 * Cursor to iterate the list with.
	 */
	ListNode cursor;

	/**
	 * Creates an empty linked list.
	 */
	public NodeDeque()
	{
		// An empty list is the sentinel linked to itself, so head.next and head.previous are never
		// null.
		this.head.next = this.head;
		this.head.previous = this.head;
	}

	public static WorldView2 topOf(WorldViewManager mgr)
	{
		return mgr.topWorldView;
	}

	public static void setAcceptDefault(RequestHeaders type, MediaType contentType)
	{
		if (type == null)
		{
			// throws NullPointerException when null
			type.getHeaders();
		}

		type.putAcceptType(contentType, 1.0F, -1241468009);
	}

	public static void resetVersion(IntStack2 stack)
	{
		stack.avTop = stack.counter * 13561684;
	}

	/**
	 * Adds the specified <tt>ListNode</tt> to the end of the deque.
	 */
	@Override
	public void addLast(Object node)
	{
		// Only PendingLoginEntry nodes are accepted; any other node fails the cast with
		// ClassCastException.
		this.addPending((PendingLoginEntry) node);
	}

	/**
	 * Removes all elements from the deque.
	 */
	@Override
	public void clear()
	{
		// Removal goes through the iterator one node at a time. The cursor field is not reset
		// here.
		Iterator iterator = this.iterator();

		while (iterator.hasNext())
		{
			iterator.next();
			iterator.remove();
		}

	}

	/**
	 * Appends the specified <tt>PendingLoginEntry</tt> to the end of the deque.
	 *
	 * @param node the node to add to the end of the deque
	 */
	public void addPending(PendingLoginEntry node)
	{
		this.addLastNode(node);
	}

	/**
	 * Returns an iterator over the elements in this deque.
	 */
	@Override
	public Iterator iterator()
	{
		return new NodeListIterator2(this);
	}

	/**
	 * Returns the cursor node and advances the cursor. The cursor must first be set by
	 * peekFirst, firstNode or peekHead; a null cursor throws NullPointerException.
	 */
	public ListNode nextCursor2()
	{
		ListNode node = this.cursor;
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

	public ListNode nextCursor3()
	{
		ListNode node = this.cursor;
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

	public ListNode advanceCursor()
	{
		ListNode node = this.cursor;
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
	 * Links the specified node at the tail of the deque.
	 */
	public void addTailNode(ListNode newNode)
	{
		// A linked node is detached first so it never sits in two lists. Its own links are set
		// before its neighbours are patched through them.
		if (newNode.previous != null)
		{
			newNode.removeSelf();
		}

		newNode.previous = this.head.previous;
		newNode.next = this.head;
		newNode.previous.next = newNode;
		newNode.next.previous = newNode;
	}

	/**
	 * Links the specified node at the tail of the deque.
	 */
	public void addLastNode(ListNode newNode)
	{
		if (newNode.previous != null)
		{
			newNode.removeSelf();
		}

		newNode.previous = this.head.previous;
		newNode.next = this.head;
		newNode.previous.next = newNode;
		newNode.next.previous = newNode;
	}

	/**
	 * Links the specified node at the tail of the deque.
	 *
	 * @param newNode the node to add to the tail of the deque
	 */
	public void insertLastAlt(ListNode newNode)
	{
		if (newNode.previous != null)
		{
			newNode.removeSelf();
		}

		newNode.previous = this.head.previous;
		newNode.next = this.head;
		newNode.previous.next = newNode;
		newNode.next.previous = newNode;
	}

	/**
	 * Links the specified node at the tail of the deque.
	 */
	public void linkTail(ListNode newNode)
	{
		if (newNode.previous != null)
		{
			newNode.removeSelf();
		}

		newNode.previous = this.head.previous;
		newNode.next = this.head;
		newNode.previous.next = newNode;
		newNode.next.previous = newNode;
	}

	/**
	 * Links the specified node at the tail of the deque.
	 */
	public void appendNode(ListNode newNode)
	{
		if (newNode.previous != null)
		{
			newNode.removeSelf();
		}

		newNode.previous = this.head.previous;
		newNode.next = this.head;
		newNode.previous.next = newNode;
		newNode.next.previous = newNode;
	}

	/**
	 * Returns the first node and moves the cursor to the node after it.
	 */
	public ListNode peekFirst()
	{
		// The node stays linked and only the cursor moves. An empty list returns null and clears
		// the cursor.
		ListNode node = this.head.next;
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
	 * Returns the first node and moves the cursor to the node after it.
	 */
	public ListNode firstNode()
	{
		ListNode node = this.head.next;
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
	 * Static form of firstNode; a null list throws NullPointerException.
	 */
	public static ListNode peekHead(NodeDeque list)
	{
		ListNode node = list.head.next;
		if (node == list.head)
		{
			list.cursor = null;
			return null;
		}
		else
		{
			list.cursor = node.next;
			return node;
		}
	}

	public ListNode nextCursor()
	{
		ListNode node = this.cursor;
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

	public void addNode(ListNode node)
	{
		this.addLastNode(node);
	}

	/**
	 * Starts a forward walk, as firstNode does.
	 */
	public ListNode first()
	{
		return this.firstNode();
	}

	public ListNode head()
	{
		return this.firstNode();
	}

	/**
	 * Continues a forward walk, as nextCursor does.
	 */
	public ListNode next()
	{
		return this.nextCursor();
	}

	public ListNode advance()
	{
		return this.nextCursor();
	}
}
