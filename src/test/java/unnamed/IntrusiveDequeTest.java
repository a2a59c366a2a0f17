/*
 * Tests IntrusiveDeque through its iterators. Adding a node to a second deque must unlink it from
 * the first. The iterator's remove must unlink only the node last returned by next.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The node deque that chat lines and queued work are kept in: order, moving a node between
 * deques, and removal while walking.
 */
class IntrusiveDequeTest {

	/**
	 * Collects the nodes through the plain Iterator, so each assertion compares the deque's full
	 * order at that point.
	 */
	private static List<Object> walk(IntrusiveDeque deque) {
		List<Object> out = new ArrayList<>();
		for (Iterator it = deque.iterator(); it.hasNext();) {
			out.add(it.next());
		}
		return out;
	}

	@Test
	void addLastKeepsOrderAndMovesANodeOutOfItsOldDeque() {
		IntrusiveDeque first = new IntrusiveDeque();
		IntrusiveDeque second = new IntrusiveDeque();
		LinkedNode a = new LinkedNode();
		LinkedNode b = new LinkedNode();
		first.addLast(a);
		first.addLast(b);
		// After this call first holds only b, so addLast unlinks a from first before linking it
		// into second.
		second.addLast(a);

		assertEquals(List.of(b), walk(first));
		assertEquals(List.of(a), walk(second));
	}

	@Test
	void removingDuringAWalkUnlinksOnlyTheLastReturnedNode() {
		IntrusiveDeque deque = new IntrusiveDeque();
		LinkedNode a = new LinkedNode();
		LinkedNode b = new LinkedNode();
		deque.addLast(a);
		deque.addLast(b);
		// Cast so the test uses the deque's own iterator type, whose remove is under test.
		NodeIterator it = (NodeIterator) deque.newIterator();

		assertSame(a, it.next());
		it.remove();
		// The removal already used up the last returned node, so a second remove throws until next
		// is called again.
		assertThrows(IllegalStateException.class, it::remove);
		assertSame(b, it.next());
		assertFalse(it.hasNext());
		assertEquals(List.of(b), walk(deque));
	}
}
