/*
 * Fills a NodeHashTable2 with nodes and walks its iterator, checking that every key comes back
 * exactly once and that an empty table yields nothing. Keys 1 and 9 differ by the table size of 8,
 * so a table indexed by low bits chains them together.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import org.junit.jupiter.api.Test;

/**
 * Walking every node of a hash table of bucket chains, as a loop over the table does.
 */
class BucketIteratorTest {

	@Test
	void visitsEveryNodeOfEveryBucketOnce() {
		NodeHashTable2 table = new NodeHashTable2(8);
		Set<Long> keys = Set.of(1L, 9L, 4L, 7L, 0L);
		for (long key : keys) {
			table.put(new Node3(), key);
		}
		Set<Long> seen = new HashSet<>();
		int count = 0;
		for (Iterator it = table.iterator(); it.hasNext(); count++) {
			// Node3.hash holds the key that put was given, which is how the walk can be checked
			// against the keys.
			seen.add(((Node3) it.next()).hash);
		}
		assertEquals(keys, seen);
		// The count catches a node returned twice, which the set alone would hide.
		assertEquals(5, count);
	}

	@Test
	void anEmptyTableHasNothingToWalk() {
		Iterator it = new NodeHashTable2(4).iterator();
		assertFalse(it.hasNext());
		// next on an exhausted iterator throws instead of returning null.
		assertThrows(NoSuchElementException.class, it::next);
	}
}
