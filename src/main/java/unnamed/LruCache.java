/*
 * Caches values by long key within a size budget. index finds a node by key, nodes keeps the
 * eviction order, and freeSpace is capacity minus the sizes of the entries held. A put first drops
 * any entry with the same key, then polls nodes until the new size fits, handing each evicted
 * value to listener when one is set. A read that hits moves the entry to the end of nodes and
 * resets its key field, which the expire passes use as an age counter. Aged non-direct nodes
 * become SoftHolders, and direct nodes are dropped once their value is gone.
 */
package unnamed;

public final class LruCache {
	/**
	 * Drops below zero only inside a put, until eviction brings it back up.
	 */
	int freeSpace;

	/**
	 * Evictees are polled from here, and hits are re-added with addLast.
	 */
	IntrusiveDeque nodes = new IntrusiveDeque();

	/**
	 * Upper bound on the total size of entries; a single put larger than this throws.
	 */
	int capacity;

	NodeHashTable2 index;

	Visitor listener;

	/**
	 * Same aging pass as expireEntries, run on cache.
	 */
	public static void expireAll(LruCache cache, int limit) {
		if (null == cache) {
			cache.expireEntries(limit);
		}

		CacheNode node = (CacheNode) ConfigHelper.resolveInfo(cache.nodes);

		while (node != null) {
			// held entries whose value is gone give back their space;
			// others idle for more than limit rounds are replaced by a SoftHolder
			if (node.isDirect()) {
				if (node.getValue() == null) {
					node.remove();
					LinkedNode.unlink(node);
					cache.freeSpace += node.size;
				}
			} else if (++node.key > limit) {
				SoftHolder holder = new SoftHolder(node.getValue(), node.size);

				NodeHashTable2.putNode(cache.index, holder, node.hash);
				IntrusiveDeque.insertAfter(holder, node);
				node.remove();
				LinkedNode.unlink(node);
			}

			node = ((CacheNode) cache.nodes.nextEntryA());
		}
	}

	public LruCache(int mult, int maxBuckets) {
		this.capacity = mult;

		this.freeSpace = mult;
		int i;

		// largest power of two below the capacity, at most maxBuckets
		for (i = 1; (i + i) < mult && i < maxBuckets; i += i)
			;

		// For mult 100 and maxBuckets 100, i doubles from 1 to 64 and stops because 128 is not
		// below 100. For mult 100 and maxBuckets 16, it stops at 16.
		this.index = new NodeHashTable2(i);
	}

	/**
	 * Same aging pass as expireEntries, run on cache.
	 */
	public static void expireOld(LruCache cache, int limit) {
		CacheNode node = (CacheNode) ConfigHelper.resolveInfo(cache.nodes);

		while (node != null) {
			if (node.isDirect()) {
				if (node.getValue() == null) {
					node.remove();
					LinkedNode.unlink(node);
					cache.freeSpace += node.size;
				}
			} else if (++node.key > limit) {
				SoftHolder holder = new SoftHolder(node.getValue(), node.size);

				NodeHashTable2.putNode(cache.index, holder, node.hash);
				IntrusiveDeque.insertAfter(holder, node);
				node.remove();
				LinkedNode.unlink(node);
			}

			node = (CacheNode) cache.nodes.nextEntryA();
		}
	}

	/**
	 * Returns the value for key, or null. A node whose value is gone is dropped and its size given
	 * back. A direct node is replaced under the same hash by an ObjectNode of equal size, so
	 * freeSpace is unchanged. Any other node goes through addLast with its age reset to 0.
	 */
	public Object getCached(long key) {
		CacheNode node = (CacheNode) NodeHashTable2.findNode(this.index, key);

		if (node == null)
			return null;

		Object object = node.getValue();

		if (object == null) {
			node.remove();
			LinkedNode.unlink(node);
			this.freeSpace += node.size;
			return null;
		}

		if (node.isDirect()) {
			CacheNode wrapped = new ObjectNode(object, node.size);
			NodeHashTable2.putNode(this.index, wrapped, node.hash);
			this.nodes.addLast(wrapped);
			wrapped.key = 0L;
			node.remove();
			LinkedNode.unlink(node);
		} else {
			this.nodes.addLast(node);
			node.key = 0L;
		}

		return object;
	}

	/**
	 * unlinkNode ignores null, so a missing key is a no-op.
	 */
	void removeKey(long totalKey) {
		this.unlinkNode((CacheNode) NodeHashTable2.findNode(this.index, totalKey));
	}

	public static EntryMatch findByName(EntryLookup lookup, String name, int type) {
		if (lookup == null) {
			lookup.verify();
		}

		return lookup.find(1, type, 0, name, (byte) 54);
	}

	/**
	 * Same steps as putWithSize, applied to cache.
	 */
	public static void putStatic(LruCache cache, Object value, long key, int size) {
		if (size > cache.capacity)
			throw new IllegalStateException();

		cache.removeKey(key);
		cache.freeSpace -= size;

		while (cache.freeSpace < 0) {
			CacheNode fresh = (CacheNode) TileRegion.pollNode(cache.nodes);

			if (fresh == null)
				throw new RuntimeException("");

			if (!fresh.isDirect())
				;

			cache.unlinkNode(fresh);

			if (null != cache.listener) {
				cache.listener.process(fresh.getValue());
			}
		}

		CacheNode wrap = new ObjectNode(value, size);
		NodeHashTable2.putNode(cache.index, wrap, key);
		cache.nodes.addLast(wrap);
		wrap.key = 0L;
	}

	public void put(Object value, long key) {
		this.putWithSize(value, key, 1);
	}

	/**
	 * Throws IllegalStateException before changing anything when size exceeds capacity. Removing
	 * the old entry for key first returns its size, so a replaced key is never counted twice.
	 */
	public void putWithSize(Object value, long key, int size) {
		if (size > this.capacity) {
			throw new IllegalStateException();
		} else {
			this.removeKey(key);
			this.freeSpace -= size;

			// evict the least recently used entries until the new one fits
			while (this.freeSpace < 0) {
				// Example: capacity 10, freeSpace 2 and size 5 give -3, so entries are polled and
				// unlinked until freeSpace is at least 0. If nodes runs empty first, a
				// RuntimeException is thrown.
				CacheNode fresh = (CacheNode) TileRegion.pollNode(this.nodes);

				if (fresh == null) {
					throw new RuntimeException("");
				}

				if (!fresh.isDirect()) {
					;
				}

				this.unlinkNode(fresh);

				if (null != this.listener) {
					// Each evicted value reaches the listener through getValue, called after the
					// node is unlinked.
					this.listener.process(fresh.getValue());
				}
			}

			// The new value goes in as an ObjectNode at the end of nodes, with age 0.
			CacheNode wrap = new ObjectNode(value, size);
			NodeHashTable2.putNode(this.index, wrap, key);
			this.nodes.addLast(wrap);
			wrap.key = 0L;
		}
	}

	/**
	 * One aging pass over nodes. Every non-direct node has its key raised by 1, and a hit resets
	 * key to 0, so key counts the passes since the last access. With limit 2, a node left
	 * untouched for three passes is converted. The SoftHolder keeps the node's size, hash and list
	 * position, so freeSpace does not change.
	 */
	public void expireEntries(int limit) {
		for (CacheNode node = (CacheNode) ConfigHelper.resolveInfo(this.nodes); null != node; node = (CacheNode) this.nodes
				.nextEntryA()) {
			// Direct nodes are never aged; they are only dropped, with their size returned, once
			// getValue gives null.
			if (node.isDirect()) {
				if (node.getValue() == null) {
					node.remove();
					LinkedNode.unlink(node);
					this.freeSpace += node.size;
				}
			} else if (++node.key > limit) {
				SoftHolder holder = new SoftHolder(node.getValue(), node.size);
				NodeHashTable2.putNode(this.index, holder, node.hash);
				IntrusiveDeque.insertAfter(holder, node);
				node.remove();
				LinkedNode.unlink(node);
			}
		}
	}

	/**
	 * Empties nodes and the index and gives back the whole capacity; listener is not called for
	 * the dropped values.
	 */
	public void clear() {
		IntrusiveDeque.clearAllStatic(this.nodes);
		IntPairBuffer.releaseNodes(this.index);
		this.freeSpace = this.capacity;
	}

	/**
	 * Same lookup, refresh and promotion as getCached.
	 */
	public Object getCopy(long key) {
		CacheNode node = (CacheNode) NodeHashTable2.findNode(this.index, key);

		if (node == null)
			return null;

		Object value = node.getValue();

		if (value == null) {
			node.remove();
			LinkedNode.unlink(node);
			this.freeSpace += node.size;
			return null;
		}

		if (node.isDirect()) {
			CacheNode newNode = new ObjectNode(value, node.size);
			NodeHashTable2.putNode(this.index, newNode, node.hash);
			this.nodes.addLast(newNode);
			newNode.key = 0L;
			node.remove();
			LinkedNode.unlink(node);
		} else {
			this.nodes.addLast(node);
			node.key = 0L;
		}

		return value;
	}

	/**
	 * Same lookup, refresh and promotion as getCached.
	 */
	public Object getSafe(long key) {
		CacheNode node = (CacheNode) NodeHashTable2.findNode(this.index, key);

		if (node == null)
			return null;

		Object value = node.getValue();

		if (value == null) {
			node.remove();
			LinkedNode.unlink(node);
			this.freeSpace += node.size;
			return null;
		}

		if (node.isDirect()) {
			CacheNode newNode = new ObjectNode(value, node.size);
			NodeHashTable2.putNode(this.index, newNode, node.hash);
			this.nodes.addLast(newNode);
			newNode.key = 0L;
			node.remove();
			LinkedNode.unlink(node);
		} else {
			this.nodes.addLast(node);
			node.key = 0L;
		}

		return value;
	}

	/**
	 * Same as removeKey; listener is not called.
	 */
	void evictKey(long key) {
		this.unlinkNode((CacheNode) NodeHashTable2.findNode(this.index, key));
	}

	/**
	 * Same aging pass as expireEntries.
	 */
	public void expireOlder(int limit) {
		for (CacheNode node = (CacheNode) ConfigHelper.resolveInfo(this.nodes); null != node; node = (CacheNode) this.nodes
				.nextEntryA()) {
			if (node.isDirect()) {
				if (node.getValue() == null) {
					node.remove();
					LinkedNode.unlink(node);
					this.freeSpace += node.size;
				}
			} else if (++node.key > limit) {
				SoftHolder holder = new SoftHolder(node.getValue(), node.size);
				NodeHashTable2.putNode(this.index, holder, node.hash);
				IntrusiveDeque.insertAfter(holder, node);
				node.remove();
				LinkedNode.unlink(node);
			}
		}
	}

	void removeNode(CacheNode node) {
		if (node != null) {
			node.remove();
			LinkedNode.unlink(node);
			this.freeSpace += node.size;
		}
	}

	/**
	 * put, putDefault and putAlt all use size 1, so with them capacity works as an entry count.
	 */
	public void putDefault(Object object, long key) {
		this.putWithSize(object, key, 1);
	}

	public void putAlt(Object object, long key) {
		this.putWithSize(object, key, 1);
	}

	/**
	 * Removes node through remove and LinkedNode.unlink, then returns its size to freeSpace. null
	 * is ignored, so a lookup that misses can be passed straight in.
	 */
	void unlinkNode(CacheNode node) {
		if (node != null) {
			node.remove();
			LinkedNode.unlink(node);
			this.freeSpace += node.size;
		}
	}

	/**
	 * Same aging pass as expireEntries.
	 */
	public void expireByCount(int limit) {
		for (CacheNode node = (CacheNode) ConfigHelper.resolveInfo(this.nodes); null != node; node = (CacheNode) this.nodes
				.nextEntryA()) {
			if (node.isDirect()) {
				if (node.getValue() == null) {
					node.remove();
					LinkedNode.unlink(node);
					this.freeSpace += node.size;
				}
			} else if (++node.key > limit) {
				SoftHolder holder = new SoftHolder(node.getValue(), node.size);
				NodeHashTable2.putNode(this.index, holder, node.hash);
				IntrusiveDeque.insertAfter(holder, node);
				node.remove();
				LinkedNode.unlink(node);
			}
		}
	}

	/**
	 * Same lookup, refresh and promotion as getCached.
	 */
	public Object getAndTouch(long key) {
		CacheNode cacheNode = (CacheNode) NodeHashTable2.findNode(this.index, key);

		if (cacheNode == null) {
			return null;
		}

		Object object = cacheNode.getValue();

		if (object == null) {
			cacheNode.remove();
			LinkedNode.unlink(cacheNode);
			this.freeSpace += cacheNode.size;
			return null;
		}

		if (cacheNode.isDirect()) {
			ObjectNode objectNode = new ObjectNode(object, cacheNode.size);
			NodeHashTable2.putNode(this.index, objectNode, cacheNode.hash);
			this.nodes.addLast(objectNode);
			objectNode.key = 0L;
			cacheNode.remove();
			LinkedNode.unlink(cacheNode);
		} else {
			this.nodes.addLast(cacheNode);
			cacheNode.key = 0L;
		}

		return object;
	}

	/**
	 * Same as clear.
	 */
	public void reset() {
		IntrusiveDeque.clearAllStatic(this.nodes);
		IntPairBuffer.releaseNodes(this.index);
		this.freeSpace = this.capacity;
	}

	/**
	 * Uses size as both capacity and bucket limit, so LruCache(100) gets 64 buckets.
	 */
	public LruCache(int size) {
		this(size, size);
	}
}
