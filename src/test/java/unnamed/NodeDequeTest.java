/*
 * Tests NodeDeque with PendingLoginEntry nodes. Nodes appended with addLastNode or addNode are
 * walked in insertion order. Appending a node that is already present moves it to the end. clear
 * empties the deque and unlinks its nodes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The queue of friends' pending logins: kept in arrival order, walked by the friends manager and
 * emptied through its iterator.
 */
class NodeDequeTest {

	private static List<ListNode> walk(NodeDeque deque) {
		List<ListNode> out = new ArrayList<>();
		// first() restarts the walk and next() takes no argument, so the cursor lives on the deque
		// and only one walk can run on it at a time.
		for (ListNode node = deque.first(); node != null; node = deque.next()) {
			out.add(node);
		}
		return out;
	}

	@Test
	void keepsArrivalOrderAndClearsEveryNode() {
		NodeDeque deque = new NodeDeque();
		ListNode a = new PendingLoginEntry(new SafeName("a"), 1);
		ListNode b = new PendingLoginEntry(new SafeName("b"), 2);
		ListNode c = new PendingLoginEntry(new SafeName("c"), 3);
		deque.addLastNode(a);
		deque.addLastNode(b);
		deque.addNode(c);
		assertEquals(List.of(a, b, c), walk(deque));

		deque.addLastNode(a);
		assertEquals(List.of(b, c, a), walk(deque));

		deque.clear();
		assertEquals(List.of(), walk(deque));
		assertNull(a.next);
	}
}
