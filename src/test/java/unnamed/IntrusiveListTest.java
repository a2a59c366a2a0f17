/*
 * Tests IntrusiveList's ways of adding nodes, which are add, the static pushLast, insertAfter and
 * insertFirst. It also checks that pollFirst, size and toArray agree, and covers both ways to walk
 * the list: the built-in nextNode/nextCursor cursor and the Iterator.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The node list that packets waiting to be sent, changed vars and health bars are kept in.
 */
class IntrusiveListTest {

	@Test
	void keepsInsertionOrderAndCountsItsNodes() {
		IntrusiveList list = new IntrusiveList();
		assertTrue(list.isEmpty());
		Node3 a = new Node3();
		Node3 b = new Node3();
		Node3 c = new Node3();
		list.add(a);
		// The static pushLast appends just as add does, so c follows a.
		IntrusiveList.pushLast(list, c);
		// The node to insert comes first and the anchor second: b goes after a and before c.
		IntrusiveList.insertAfter(b, a);
		Node3 d = new Node3();
		list.insertFirst(d);
		assertArrayEquals(new Object[] {d, a, b, c}, list.toArray());
		// pollFirst unlinks the head as well as returning it, so size drops from 4 to 3.
		assertSame(d, list.pollFirst());
		assertEquals(3, list.size());
		assertFalse(IntrusiveList.isEmptyStatic(list));
		assertArrayEquals(new Object[] {a, b, c}, list.toArray());
		List<Object> walked = new ArrayList<>();
		for (Iterator it = list.iterator(); it.hasNext();) {
			walked.add(it.next());
		}
		assertEquals(List.of(a, b, c), walked);
	}

	@Test
	void aWalkGoesOnWhenTheReturnedNodeIsUnlinked() {
		IntrusiveList list = new IntrusiveList();
		Node3 a = new Node3();
		Node3 b = new Node3();
		list.add(a);
		list.add(b);
		List<Node3> seen = new ArrayList<>();
		// Every node is unlinked inside the loop body, yet the walk still reaches b, so nextCursor
		// must not rely on the removed node's links.
		for (Node3 node = list.nextNode(); node != null; node = list.nextCursor()) {
			seen.add(node);
			node.remove();
		}
		assertEquals(List.of(a, b), seen);
		assertTrue(list.isEmpty());
		// An empty list gives null from pollFirst and does not throw.
		assertNull(list.pollFirst());
	}

	@Test
	void iteratorRemovesOnlyTheLastReturnedNode() {
		IntrusiveList list = new IntrusiveList();
		Node3 a = new Node3();
		Node3 b = new Node3();
		list.add(a);
		list.add(b);
		Iterator it = list.iterator();
		assertSame(a, it.next());
		it.remove();
		// Only one remove is allowed for each call to next.
		assertThrows(IllegalStateException.class, it::remove);
		assertSame(b, it.next());
		assertFalse(it.hasNext());
		assertArrayEquals(new Object[] {b}, list.toArray());
	}
}
