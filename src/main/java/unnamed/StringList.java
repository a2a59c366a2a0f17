/*
 * Walks every bucket in turn and empties its ring.
 */
package unnamed;

/**
 * Releases the nodes of a hash table.
 */
public class StringList {

	/**
	 * Unlinks every node from every bucket of table, running each node's unlink hook; the buckets
	 * are left empty and the table can be filled again.
	 */
	static void releaseNodes(NodeHashTable2 table) {
		for (int bucket = 0; bucket < table.capacity; ++bucket) {
			Node3 sentinel = table.buckets[bucket];
			// The loop ends only because each unlink takes sentinel.next out of the ring, so that
			// once a ring is empty its sentinel points back at itself.
			while (sentinel.next != sentinel) {
				sentinel.next.unlinkAndNotify();
			}
		}
	}
}
