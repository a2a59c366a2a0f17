/*
 * Checks LruCache, a cache from keys to values that is bounded by a capacity. put counts one unit
 * against that capacity, while putWithSize counts a size chosen by the caller. freeSpace tracks
 * how much capacity is still free.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The size-bounded cache that holds decoded definitions: hits, eviction of the least recently
 * used entry, sized entries, entries kept softly after idle passes, and clearing.
 */
class LruCacheTest {

	@Test
	void fullCacheEvictsTheLeastRecentlyUsed() {
		LruCache cache = new LruCache(3);
		Object a = "a", b = "b", c = "c", d = "d";
		cache.put(a, 1L);
		cache.put(b, 2L);
		cache.put(c, 3L);
		// Reading a makes it the most recently used, so the next put evicts b, the oldest entry
		// left untouched.
		assertSame(a, cache.getCached(1L));
		cache.put(d, 4L);

		assertNull(cache.getCached(2L));
		assertSame(a, cache.getCached(1L));
		assertSame(c, cache.getCached(3L));
		assertSame(d, cache.getCached(4L));
	}

	@Test
	void sizedEntriesEvictUntilTheyFitAndReplaceTheirKey() {
		LruCache cache = new LruCache(10);
		cache.putWithSize("a", 1L, 4);
		cache.putWithSize("b", 2L, 5);
		// Reusing key 2 replaces b instead of adding a second entry: 10 - 4 - 5 leaves freeSpace
		// at 1.
		cache.putWithSize("b2", 2L, 5);
		assertEquals(1, cache.freeSpace);
		// Fitting size 3 requires evicting a (size 4), which leaves 10 - 5 - 3 = 2.
		cache.putWithSize("c", 3L, 3);

		assertNull(cache.getCached(1L));
		assertEquals("b2", cache.getCached(2L));
		assertEquals(2, cache.freeSpace);
		// An entry larger than the whole capacity is rejected rather than emptying the cache.
		assertThrows(IllegalStateException.class, () -> cache.putWithSize("big", 5L, 11));
	}

	@Test
	void idleEntriesAreKeptSoftlyAndComeBackOnUse() {
		LruCache cache = new LruCache(2);
		Object value = new Object();
		cache.put(value, 7L);
		// Two idle passes move the entry into soft storage, and getCached still finds it there and
		// brings it back.
		cache.expireEntries(1);
		cache.expireEntries(1);

		assertSame(value, cache.getCached(7L));
		cache.put("x", 8L);
		cache.put("y", 9L);
		// Once it is back as an ordinary entry it competes like any other, so two newer puts into
		// a capacity of 2 evict it.
		assertNull(cache.getCached(7L));
	}

	@Test
	void clearEmptiesTheCache() {
		LruCache cache = new LruCache(2);
		cache.put("a", 1L);
		cache.clear();

		assertNull(cache.getCached(1L));
		// clear gives back the full capacity as well as removing the entries.
		assertEquals(2, cache.freeSpace);
	}
}
