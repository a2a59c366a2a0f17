/*
 * Tests NodeTableIterator over a NodeHashTable2. nextElement restarts the walk from the first node
 * and next continues it, and every stored node comes out exactly once whatever bucket it sits in.
 * remove deletes the node last returned from the table itself, may be called only once per
 * returned node, and leaves the rest of the walk intact.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

/**
 * The walk over a node table that the spawn list and the scene's effects are drawn with: every
 * node once from the first, restarting on each first fetch, and removal of the node just passed.
 */
class NodeTableIteratorTest {

	private static NodeHashTable2 table(long... keys) {
		NodeHashTable2 table = new NodeHashTable2(8);
		for (long key : keys) {
			table.put(new Node3(), key);
		}
		return table;
	}

	private static Set<Long> walk(NodeTableIterator it) {
		Set<Long> seen = new HashSet<>();
		// The helper fails on any repeated hash, so a walk that returns a node twice is caught
		// even though the set alone would hide the repeat.
		for (Node3 node = NodeTableIterator.nextElement(it); node != null; node = (Node3) it.next()) {
			assertEquals(true, seen.add(node.hash), "each node once");
		}
		return seen;
	}

	@Test
	void everyNodeIsVisitedOnceAndEachWalkStartsOver() {
		NodeTableIterator it = new NodeTableIterator(table(3, 11, 6, 0, 19));
		assertEquals(Set.of(3L, 11L, 6L, 0L, 19L), walk(it));
		assertEquals(Set.of(3L, 11L, 6L, 0L, 19L), walk(it));
		assertNull(NodeTableIterator.nextElement(new NodeTableIterator(table())));
	}

	@Test
	void theNodeJustPassedCanBeRemovedOnceWithoutLosingTheRest() {
		NodeHashTable2 table = table(3, 11, 6);
		NodeTableIterator it = new NodeTableIterator(table);
		Node3 first = NodeTableIterator.nextElement(it);
		it.remove();
		// A second remove with no node returned since the first must throw IllegalStateException,
		// the same rule java.util.Iterator keeps.
		assertThrows(IllegalStateException.class, it::remove);
		Set<Long> rest = new HashSet<>();
		for (Node3 node = (Node3) it.next(); node != null; node = (Node3) it.next()) {
			rest.add(node.hash);
		}
		assertEquals(2, rest.size());
		assertEquals(false, rest.contains(first.hash));
		assertSame(null, NodeHashTable2.findNode(table, first.hash));
		assertEquals(rest, walk(it));
	}
}
