/*
 * An LRU cache that uses a hash table for lookups and an intrusive deque for the order of use. get
 * moves each hit to the tail, while put delegates to CacheWriter.insertNode. clear empties the
 * deque and gives back the full capacity.
 */
package unnamed;

/**
 * Keeps at most capacity nodes by key, evicting the least recently used. Nodes are found through
 * table and ordered by use in queue, oldest first. placeholder is never evicted while another node
 * can go in its place.
 */
public final class LruCache2 {
	LinkedNode placeholder = new LinkedNode();

	int capacity;

	int remaining;

	NodeHashTable2 table;

	IntrusiveDeque queue = new IntrusiveDeque();

	public LruCache2(int capacity) {
		this.capacity = capacity;
		this.remaining = capacity;
		int buckets;
		// The largest power of two below capacity, and at least 1.
		for (buckets = 1; buckets + buckets < capacity; buckets += buckets) {
			;
		}
		this.table = new NodeHashTable2(buckets);
	}

	/**
	 * Returns the node under key, or null. A hit becomes the most recently used.
	 */
	public LinkedNode get(long key) {
		LinkedNode node = (LinkedNode) NodeHashTable2.findNode(this.table, key);
		if (node != null) {
			// A hit moves to the tail, the most recently used end, which leaves the head holding
			// the oldest node.
			this.queue.addLast(node);
		}
		return node;
	}

	public void put(LinkedNode node, long key) {
		CacheWriter.insertNode(this, node, key);
	}

	/**
	 * Drops every node and gives back the full capacity.
	 */
	public void clear() {
		// Polls nodes from the head until the queue is empty and unlinks each one with remove.
		for (LinkedNode node = TileRegion.pollNode(this.queue); node != null; node = TileRegion.pollNode(this.queue)) {
			node.remove();
		}
		this.placeholder = new LinkedNode();
		this.remaining = this.capacity;
	}
}
