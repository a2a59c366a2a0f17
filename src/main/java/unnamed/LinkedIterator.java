/*
 * Iterator over an IntrusiveList that has a sentinel. It holds the next node to hand out and the
 * last node returned, which is kept for removal. The constructor goes through initStatic, which
 * sets the list and points nextNode at the first real node. When exhausted, next returns null
 * instead of throwing. The remove variants unlink the last returned node and forbid a second
 * removal until next is called again. setBit is an unrelated static helper.
 */
package unnamed;

import java.util.Iterator;

public class LinkedIterator implements Iterator
{

	/**
	 * After unlinking, lastReturned is cleared, so a second call throws IllegalStateException.
	 * nextNode was taken before the removal, so the walk goes on past the removed node.
	 */
	public void removeLastReturned2()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			this.lastReturned.unlinkAndNotify();
			this.lastReturned = null;
		}
	}

	void attach2(IntrusiveList list) {
		this.list = list;
		this.resetToStart();
	}

	void resetToStart2()
	{
		// A null list leaves nextNode null.
		this.nextNode = this.list != null ? this.list.sentinel.next : null;
		this.lastReturned = null;
	}

	@Override
	public Object next()
	{
		// At the sentinel, or once finished, this returns null and keeps nextNode null, so later
		// calls also return null. lastReturned becomes null, and a remove after that throws.
		Node3 node = this.nextNode;
		if (node == null || node == this.list.sentinel)
		{
			node = null;
			this.nextNode = null;
		}
		else
		{
			this.nextNode = node.next;
		}

		this.lastReturned = node;
		return node;
	}

	public Object nextAlt()
	{
		Node3 node = this.nextNode;
		if (node == null || node == this.list.sentinel)
		{
			node = null;
			this.nextNode = null;
		}
		else
		{
			this.nextNode = node.next;
		}

		this.lastReturned = node;
		return node;
	}

	public static boolean hasNextStatic(LinkedIterator it)
	{
		// True only when nextNode is neither the sentinel nor null.
		boolean result = it.nextNode != it.list.sentinel && it.nextNode != null;
		return result;
	}

	void attach3(IntrusiveList list) {
		this.list = list;
		this.resetToStart3();
	}

	/**
	 * Returns {@code true} if the iteration has more elements.
	 */
	@Override
	public boolean hasNext() {
		boolean result = this.nextNode != list.sentinel && this.nextNode != null;
		return result;
	}

	public void removeLastReturned()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			this.lastReturned.unlinkAndNotify();
			this.lastReturned = null;
		}
	}

	public boolean hasNextNode2()
	{
		boolean result = this.nextNode != this.list.sentinel && this.nextNode != null;
		return result;
	}

	/**
	 * Node last returned by next, or null if there is none to remove.
	 */
	Node3 lastReturned = null;

	void resetToStart()
	{
		this.nextNode = this.list != null ? this.list.sentinel.next : null;
		this.lastReturned = null;
	}

	public void removeLastReturned4()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			this.lastReturned.unlinkAndNotify();
			this.lastReturned = null;
		}
	}

	public void removeLastReturned3()
	{
		if (this.lastReturned == null)
		{
			throw new IllegalStateException();
		}
		else
		{
			this.lastReturned.unlinkAndNotify();
			this.lastReturned = null;
		}
	}

	void resetToStart3()
	{
		this.nextNode = this.list != null ? this.list.sentinel.next : null;
		this.lastReturned = null;
	}

	/**
	 * A null iterator throws NullPointerException through the explicit call.
	 */
	public static void initStatic(LinkedIterator iterator, IntrusiveList list) {
		if (iterator == null) {
			// throws NullPointerException when null
			iterator.attach3(list);
		} else {
			iterator.list = list;
			iterator.resetToStart();
		}
	}

	public boolean hasNextNode()
	{
		boolean result = this.nextNode != this.list.sentinel && this.nextNode != null;
		return result;
	}

	/**
	 * Remove the last returned element from the backing list.
	 */
	@Override
	public void remove()
	{
		if (this.lastReturned == null) {
			throw new IllegalStateException();
		} else {
			this.lastReturned.unlinkAndNotify();
			this.lastReturned = null;
		}
	}

	void attach(IntrusiveList list) {
		this.list = list;
		this.resetToStart();
	}

	LinkedIterator(IntrusiveList list)
	{
		initStatic(this, list);
	}

	/**
	 * Returns -1 when the bit already holds value; otherwise it stores value and returns index.
	 * Example: bits[3] is false, so setting true returns 3, and setting true again returns -1.
	 * index must lie within writer.bits.
	 */
	public static int setBit(PacketWriter writer, int index, boolean value)
	{
		if (value == writer.bits[index])
		{
			return -1;
		}
		else
		{
			writer.bits[index] = value;
			return index;
		}
	}

	/**
	 * Current list iteration
	 */
	IntrusiveList list;

	/**
	 * Next node. Will be null if the iteration is complete
	 */
	Node3 nextNode;
}
