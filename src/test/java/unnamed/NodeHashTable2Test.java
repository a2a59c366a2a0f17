/*
 * Puts three nodes with hashes 1, 5 and 2 into a four-bucket table, then calls previousNode until
 * it runs out. It returns 5, then 1, then 2, then null. Within a chain the later entry comes
 * first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The hash table of bucket chains walked from each bucket's tail.
 */
class NodeHashTable2Test {

	@Test
	void previousNodeWalksEachBucketFromItsTail() {
		NodeHashTable2 table = new NodeHashTable2(4);
		table.put(new Node3(), 1L);
		table.put(new Node3(), 5L);
		table.put(new Node3(), 2L);
		assertEquals(5L, table.previousNode().hash);
		assertEquals(1L, table.previousNode().hash);
		assertEquals(2L, table.previousNode().hash);
		assertNull(table.previousNode());
	}
}
