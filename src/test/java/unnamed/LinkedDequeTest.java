/*
 * Exercises LinkedDeque with bare Node3 values and reads the order back through the deque's own
 * cursor. first starts the cursor at the head and next advances it, while prevCursor and
 * stepCursorPrev walk back from the tail. The cursor belongs to the deque, so two walks over the
 * same deque would share it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The node queue that the engine's tasks, the request loader and the scene's ground items use:
 * both ends, the cursor walks, moving a node between queues and emptying.
 */
class LinkedDequeTest {

	private static List<Node3> forward(LinkedDeque deque) {
		List<Node3> out = new ArrayList<>();
		// The cursor is state kept in the deque, so each walk depends on first resetting it to the
		// head.
		for (Node3 node = deque.first(); node != null; node = deque.next()) {
			out.add(node);
		}
		return out;
	}

	@Test
	void queueTakesFromBothEnds() {
		LinkedDeque deque = new LinkedDeque();
		Node3 a = new Node3();
		Node3 b = new Node3();
		Node3 c = new Node3();
		deque.addLast(a);
		// add appends at the tail just as addLast does, which the order c, a, b shows.
		deque.add(b);
		deque.addFirst(c);
		assertEquals(List.of(c, a, b), forward(deque));

		assertSame(c, deque.removeFirst());
		assertSame(b, deque.removeLast());
		// A removed node no longer has a link to a previous node.
		assertFalse(c.hasPreviousNode());
		assertSame(a, deque.pollHead());
		assertNull(deque.removeFirst());
		assertNull(deque.removeLast());
		assertNull(deque.first());
	}

	@Test
	void walksBackwardFromTheTailAndInsertsBeforeANode() {
		LinkedDeque deque = new LinkedDeque();
		Node3 a = new Node3();
		Node3 c = new Node3();
		Node3 b = new Node3();
		deque.addLast(a);
		deque.addLast(c);
		// insertBefore is static: it places b before c in whichever deque c is in, without naming
		// that deque.
		LinkedDeque.insertBefore(b, c);

		List<Node3> back = new ArrayList<>();
		for (Node3 node = deque.prevCursor(); node != null; node = deque.stepCursorPrev()) {
			back.add(node);
		}
		assertEquals(List.of(c, b, a), back);
	}

	@Test
	void addingALinkedNodeMovesItAndClearingUnlinksEveryNode() {
		LinkedDeque first = new LinkedDeque();
		LinkedDeque second = new LinkedDeque();
		List<Node3> detached = new ArrayList<>();
		Node3 a = new Node3() {
			@Override
			public void onDetach() {
				detached.add(this);
			}
		};
		Node3 b = new Node3();
		first.addLast(a);
		first.addLast(b);
		// a is still linked in first; adding it to second unlinks it from first and calls onDetach
		// once.
		second.addLast(a);
		assertEquals(List.of(b), forward(first));
		assertEquals(List.of(a), forward(second));
		assertEquals(List.of(a), detached);

		// clear unlinks every node and calls onDetach on each one, which is why a is recorded a
		// second time.
		second.clear();
		assertNull(second.first());
		assertFalse(a.hasPreviousNode());
		assertEquals(List.of(a, a), detached);
	}

	@Test
	void swappingExchangesTheWholeChains() {
		LinkedDeque one = new LinkedDeque();
		LinkedDeque two = new LinkedDeque();
		Node3 a = new Node3();
		one.addLast(a);
		// The two deques exchange their whole chains, so one ends up empty and two holds a.
		one.swapContents(two);
		assertNull(one.first());
		assertEquals(List.of(a), forward(two));
	}
}
