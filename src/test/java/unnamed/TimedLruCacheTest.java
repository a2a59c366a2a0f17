/*
 * Exercises TimedLruCache at capacity 1, at capacity 2, and at -1, where hasBound is false. The
 * tests read its map, expiryQueue and evictionQueue directly. putLocked and putAlias keep the map
 * at capacity when a new key arrives, and putAlias returns the old value when it replaces one.
 * Moving and then touching an entry still leaves one node in each queue. A cache built with
 * IntPair2.TRUE adds one step to an entry's order on each move.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * The bounded and unbounded cache: its put forms evict at capacity, and a touch moves an entry in
 * both heaps.
 */
class TimedLruCacheTest {

	@Test
	void putLockedEvictsOnceTheCacheIsFull() {
		TimedLruCache cache = new TimedLruCache(2, IntPair2.FALSE);
		TimedLruCache.putLocked(cache, "a", 1);
		TimedLruCache.putLocked(cache, "b", 2);
		// The third key goes into a cache of capacity 2, so one older entry is evicted, and "c"
		// must survive.
		TimedLruCache.putLocked(cache, "c", 3);
		assertEquals(2, cache.map.size());
		assertEquals(3, TimedLruCache.lookupLocked(cache, "c"));
	}

	@Test
	void putAliasReplacesTheValueAndEvictsAtCapacity() {
		TimedLruCache cache = new TimedLruCache(1, IntPair2.FALSE);
		cache.putAlias("a", 1);
		// Putting to an existing key replaces the value in place and returns the old value, 1.
		assertEquals(1, cache.putAlias("a", 2));
		assertEquals(2, cache.lookup("a", 0));
		// A second key at capacity 1 evicts "a", so the map and the expiry queue each end with one
		// entry.
		cache.putAlias("b", 3);
		assertEquals(1, cache.map.size());
		assertEquals(1, cache.expiryQueue.size());
	}

	@Test
	void touchingAQueuedEntryRequeuesItInBothHeaps() {
		TimedLruCache bounded = new TimedLruCache(2, IntPair2.FALSE);
		bounded.putSimple("a", 1);
		SortableEntry entry = (SortableEntry) bounded.map.get("a");
		bounded.moveEntryAux(entry, false);
		// A move followed by a touch leaves exactly one node in each heap, so the entry is
		// requeued and not added twice.
		bounded.touchEntry(entry, false, 0);
		assertEquals(1, bounded.expiryQueue.size());
		assertEquals(1, bounded.evictionQueue.size());
		TimedLruCache unbounded = new TimedLruCache(-1, null);
		assertFalse(unbounded.hasBound());
		unbounded.putSimple("a", 1);
		unbounded.moveEntryAux((SortableEntry) unbounded.map.get("a"), false);
		assertEquals(1, unbounded.expiryQueue.size());
	}

	@Test
	void eachTouchOfACountingCacheAddsOneStep() {
		TimedLruCache cache = new TimedLruCache(2, IntPair2.TRUE);
		cache.putSimple("a", 1);
		SortableEntry entry = (SortableEntry) cache.map.get("a");
		cache.moveEntryInstance(entry, false);
		// putSimple and moveEntryInstance each add one step, so the order equals two times the
		// step constant.
		assertEquals(2 * -361058503696122825L, entry.order);
	}
}
