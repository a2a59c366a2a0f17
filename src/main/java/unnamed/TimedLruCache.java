/*
 * Keeps key/value pairs in a map of SortableEntry wrappers. Every entry is also held in an expiry
 * queue and, when a capacity limit is set, in a second eviction queue. Each read or write first
 * purges entries whose stamp falls outside the time limit (when one is set), then restamps the
 * touched entry and re-adds it to its queues so they see its new stamp and order key. Writing a
 * new key at the limit first removes the eviction queue's head from all three structures. Public
 * entry points take the cache's monitor, and the purge and restamp helpers run inside it.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class TimedLruCache {
	static int instanceCounter;
	/**
	 * Maps each key to its SortableEntry. Both queues hold these same entry objects, so the map
	 * and the queues must always change together.
	 */
	final Map map;
	/**
	 * Used by the expiry queue the constructor builds. It receives this cache during field
	 * initialization, before the constructor body runs.
	 */
	final Comparator comparator = new PositionComparator(this);
	/**
	 * Null when the cache has no capacity limit. That is why every access to it sits behind an
	 * isBounded (or similar) check.
	 */
	final IndexedHeapQueue evictionQueue;
	/**
	 * Only its ordinal is read, to choose how a refresh updates an entry's order key. It must be
	 * non-null when a limit is set.
	 */
	final IntPair2 config;
	/**
	 * Holds every mapped entry. The purge loops treat its head as the entry with the oldest stamp
	 * and stop at the first one still inside the window.
	 */
	final IndexedHeapQueue expiryQueue;
	/**
	 * Stored in scaled form and multiplied by a constant on every read. A product of -1 means
	 * there is no capacity limit.
	 */
	final int capacity;
	/**
	 * Also stored scaled. A product of -1 means there is no time limit, and the purge methods
	 * throw in that case.
	 */
	final long ttlMillis;
	static final int minCapacity = 4;
	static int cameraX;
	static final int threshold = 27;

	/**
	 * Purges expired entries before reading the map, so a lookup never returns an entry past its
	 * time limit. A hit is restamped, which also refreshes its eviction order. A null result means
	 * either a miss or a stored null value.
	 */
	public static Object lookupLocked(TimedLruCache cache, Object key) {
		if (cache == null) {
			cache.evictStale();
		}
		synchronized (cache) {
			if (-8499161676713020549L * cache.ttlMillis != -1L) {
				cache.evictWithFlag((byte) 0);
			}
			SortableEntry entry = (SortableEntry) cache.map.get(key);
			if (null == entry) {
				return null;
			}
			refreshEntry(cache, entry, false, -800010062);
			return entry.value;
		}
	}

	/**
	 * The first argument is the time limit and the second is the capacity; both are stored scaled.
	 * With no capacity limit, the map and expiry queue start at 64 slots and no eviction queue is
	 * made. Otherwise config must be non-null because refreshes read its ordinal, and all three
	 * structures are sized to the limit.
	 */
	TimedLruCache(long l, int i, IntPair2 config) {
		ttlMillis = l * 3940338149961479091L;
		capacity = 720550363 * i;
		this.config = config;
		if (-1 == 109091411 * capacity) {
			map = new HashMap(64);
			expiryQueue = new IndexedHeapQueue(64, comparator);
			evictionQueue = null;
		} else {
			if (this.config == null) {
				throw new IllegalArgumentException("");
			}
			map = new HashMap(capacity * 109091411);
			expiryQueue = new IndexedHeapQueue(capacity * 109091411, comparator);
			evictionQueue = new IndexedHeapQueue(109091411 * capacity);
		}
	}

	/**
	 * True when a capacity limit is set. Callers use it to guard every use of the eviction queue.
	 */
	boolean isBounded(int i) {
		try {
			boolean flag;
			if (-1 != 109091411 * capacity) {
				if (i >= -484124806) {
					throw new IllegalStateException();
				}
				flag = true;
			} else {
				flag = false;
			}
			return flag;
		} catch (RuntimeException e) {
			// Rethrows whatever FriendsManager.wrapException returns, with a label string
			// attached.
			throw FriendsManager.wrapException(e, new StringBuilder().append("qe.ag(").append(')').toString());
		}
	}

	/**
	 * Same test as isBounded, but without the exception wrapping.
	 */
	public static boolean isBoundedOf(TimedLruCache cache) {
		return -1 != 109091411 * cache.capacity;
	}

	/**
	 * Instance form of the locked lookup: purge, read the map, then restamp on a hit.
	 */
	public Object lookup(Object key, int i) {
		try {
			synchronized (this) {
				if (-8499161676713020549L * ttlMillis != -1L) {
					evictWithFlag((byte) 0);
				}
				SortableEntry entry = (SortableEntry) map.get(key);
				if (null == entry) {
					if (i == 16711935) {
						throw new IllegalStateException();
					}
					return null;
				}
				refreshEntry(this, entry, false, -789960235);
				return entry.value;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("qe.af(").append(')').toString());
		}
	}

	/**
	 * Restamps an entry and re-adds it to its queues. With flag false the entry already exists, so
	 * it is first taken out of the expiry queue and, when bounded, out of the eviction queue. If
	 * the eviction queue removal fails, the map and queue no longer agree, and an
	 * IllegalStateException is raised. Re-adding after the keys change lets each queue place the
	 * entry by its new stamp and order. With flag true the entry is new and in neither queue, so
	 * the removals are skipped.
	 */
	public static void refreshEntry(TimedLruCache cache, SortableEntry entry, boolean flag, int i) {
		if (cache == null) {
			cache.touchEntry(entry, flag, i);
		} else {
			try {
				if (!flag) {
					if (i >= 144569040) {
						return;
					}
					cache.expiryQueue.remove(entry);
					if (cache.isBounded(-698432582)) {
						if (i >= 144569040) {
							throw new IllegalStateException();
						}
						if (!cache.evictionQueue.remove(entry)) {
							if (i >= 144569040) {
								return;
							}
							throw new IllegalStateException("");
						}
					}
				}
				// The stamp is the current time multiplied by a constant. The purge loops multiply
				// it by another constant before comparing it with the cutoff.
				entry.spare = -514123822563944335L * System.currentTimeMillis();
				if (cache.isBounded(-823834743)) {
					// Ordinal 0 derives the order key from the new stamp. Ordinal 1 adds a fixed
					// step to the existing order on each touch. Any other ordinal leaves the order
					// as it is, but the entry is still re-added.
					switch (1096155493 * cache.config.ordinal) {
					case 0:
						entry.order = 5639136572656808743L * entry.spare;
						break;
					case 1:
						entry.order += -361058503696122825L;
						break;
					}
					cache.evictionQueue.add(entry);
				}
				cache.expiryQueue.add(entry);
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, new StringBuilder().append("qe.aa(").append(')').toString());
			}
		}
	}

	/**
	 * Static copy of the restamp-and-re-add steps in refreshEntry, without exception wrapping.
	 */
	public static void moveToFront(TimedLruCache cache, SortableEntry entry, boolean flag) {
		if (cache == null) {
			cache.moveEntryAux(entry, flag);
		} else {
			if (!flag) {
				cache.expiryQueue.remove(entry);
				if (cache.isBounded(-1534582338) && !cache.evictionQueue.remove(entry)) {
					throw new IllegalStateException("");
				}
			}
			entry.spare = -514123822563944335L * System.currentTimeMillis();
			if (cache.isBounded(-708957691)) {
				switch (1096155493 * cache.config.ordinal) {
				case 0:
					entry.order = 5639136572656808743L * entry.spare;
					break;
				case 1:
					entry.order += -361058503696122825L;
					break;
				}
				cache.evictionQueue.add(entry);
			}
			cache.expiryQueue.add(entry);
		}
	}

	/**
	 * For an existing key, replaces the value, restamps the entry and returns the old value. For a
	 * new key, inserts it and returns null. Example: with a limit of 2 and keys a and b stored,
	 * putting c finds the map at the limit. It removes the eviction queue's head from the map and
	 * the expiry queue, then inserts c, leaving 2 entries.
	 */
	public Object putChecked(Object key, Object value, int i) {
		try {
			synchronized (this) {
				if (-1L != -8499161676713020549L * ttlMillis) {
					evictWithFlag((byte) 0);
				}
				SortableEntry entry = (SortableEntry) map.get(key);
				if (null != entry) {
					Object previous = entry.value;
					entry.value = value;
					refreshEntry(this, entry, false, -722096616);
					return previous;
				}
				if (isBounded(-1581010150)) {
					if (i >= -897893075) {
						throw new IllegalStateException();
					}
					// An equality test is enough because each put in this class checks it before
					// inserting, so the map does not grow past the limit.
					if (map.size() == 109091411 * capacity) {
						SortableEntry evicted = (SortableEntry) evictionQueue.remove();
						map.remove(evicted.key);
						// The evicted entry must leave the expiry queue too, or that queue would
						// keep an entry the map no longer has.
						expiryQueue.remove(evicted);
					}
				}
				SortableEntry created = new SortableEntry(value, key);
				map.put(key, created);
				// Flag true because the new entry is in neither queue yet.
				refreshEntry(this, created, true, -1449442781);
				return null;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("qe.ae(").append(')').toString());
		}
	}

	/**
	 * Computes the cutoff as now minus the time limit, then pops the expiry queue's head while its
	 * stamp is older than the cutoff. Example: with a 1000 ms limit and a clock reading of 5000,
	 * the cutoff is 4000. A head stamped 3500 is dropped from the map and both queues, and a head
	 * stamped 4200 ends the loop. Throws when no time limit is set.
	 */
	void evictExpiredEntries() {
		if (-1L == -8499161676713020549L * ttlMillis) {
			throw new IllegalStateException("");
		}
		long l = System.currentTimeMillis() - -8499161676713020549L * ttlMillis;
		while (!expiryQueue.isEmpty()) {
			SortableEntry entry = (SortableEntry) expiryQueue.peek();
			if (-4697705180453001071L * entry.spare >= l) {
				break;
			}
			map.remove(entry.key);
			expiryQueue.remove(entry);
			if (isBounded(-1899210822)) {
				evictionQueue.remove(entry);
			}
		}
	}

	/**
	 * Empties the map and the expiry queue. The eviction queue is cleared only when bounded,
	 * because otherwise it is null.
	 */
	public void clear(byte guard) {
		try {
			synchronized (this) {
				map.clear();
				expiryQueue.clear();
				if (isBounded(-2017616419)) {
					if (guard != 31) {
						throw new IllegalStateException();
					}
					evictionQueue.clear();
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("qe.ax(").append(')').toString());
		}
	}

	boolean hasBound() {
		return -1 != 109091411 * capacity;
	}

	/**
	 * Static copy of the refreshEntry steps. It takes no lock, so the caller must provide
	 * exclusion.
	 */
	public static void moveEntry(TimedLruCache cache, SortableEntry entry, boolean flag) {
		if (cache == null) {
			cache.evictExpiredEntries();
		}
		if (!flag) {
			cache.expiryQueue.remove(entry);
			if (cache.isBounded(-1734688236) && !cache.evictionQueue.remove(entry)) {
				throw new IllegalStateException("");
			}
		}
		entry.spare = -514123822563944335L * System.currentTimeMillis();
		if (cache.isBounded(-1448480379)) {
			switch (1096155493 * cache.config.ordinal) {
			case 0:
				entry.order = 5639136572656808743L * entry.spare;
				break;
			case 1:
				entry.order += -361058503696122825L;
				break;
			}
			cache.evictionQueue.add(entry);
		}
		cache.expiryQueue.add(entry);
	}

	/**
	 * Static form of put. It locks the given cache, then replaces or inserts, evicting one entry
	 * first when a new key arrives at the limit.
	 */
	public static Object putLocked(TimedLruCache cache, Object key, Object value) {
		if (cache == null) {
			cache.evictOld();
		}
		synchronized (cache) {
			if (-1L != -8499161676713020549L * cache.ttlMillis) {
				cache.evictWithFlag((byte) 0);
			}
			SortableEntry entry = (SortableEntry) cache.map.get(key);
			if (null != entry) {
				Object previous = entry.value;
				entry.value = value;
				refreshEntry(cache, entry, false, -1717053763);
				return previous;
			}
			if (cache.isBounded(-779333826) && cache.map.size() == 109091411 * cache.capacity) {
				SortableEntry evicted = (SortableEntry) cache.evictionQueue.remove();
				cache.map.remove(evicted.key);
				cache.expiryQueue.remove(evicted);
			}
			SortableEntry created = new SortableEntry(value, key);
			cache.map.put(key, created);
			refreshEntry(cache, created, true, -835191207);
			return null;
		}
	}

	boolean checkBound() {
		return -1 != 109091411 * capacity;
	}

	boolean checkBoundAlt() {
		return -1 != 109091411 * capacity;
	}

	/**
	 * Same purge, read and restamp sequence as lookupLocked.
	 */
	public static Object getChecked(TimedLruCache cache, Object key) {
		if (cache == null) {
			cache.evictAged();
		}
		synchronized (cache) {
			if (-8499161676713020549L * cache.ttlMillis != -1L) {
				cache.evictWithFlag((byte) 0);
			}
			SortableEntry entry = (SortableEntry) cache.map.get(key);
			if (null == entry) {
				return null;
			}
			refreshEntry(cache, entry, false, -1889545898);
			return entry.value;
		}
	}

	/**
	 * Put without the extra integer argument. Returns the previous value for an existing key and
	 * null for a new one.
	 */
	public Object putSimple(Object key, Object value) {
		synchronized (this) {
			if (-1L != ttlMillis * -8499161676713020549L) {
				evictWithFlag((byte) 0);
			}
			SortableEntry entry = (SortableEntry) map.get(key);
			if (null != entry) {
				Object previous = entry.value;
				entry.value = value;
				refreshEntry(this, entry, false, -1290010438);
				return previous;
			}
			if (isBounded(-922826052) && map.size() == 109091411 * capacity) {
				SortableEntry evicted = (SortableEntry) evictionQueue.remove();
				map.remove(evicted.key);
				expiryQueue.remove(evicted);
			}
			SortableEntry created = new SortableEntry(value, key);
			map.put(key, created);
			refreshEntry(this, created, true, 87350496);
			return null;
		}
	}

	/**
	 * Static copy of the purge loop. It takes no lock itself, so it relies on the caller to hold
	 * the cache's monitor while it changes the map and queues.
	 */
	public static void evictExpiredStatic(TimedLruCache cache) {
		if (-1L == -8499161676713020549L * cache.ttlMillis) {
			throw new IllegalStateException("");
		}
		long l = System.currentTimeMillis() - -8499161676713020549L * cache.ttlMillis;
		while (!cache.expiryQueue.isEmpty()) {
			SortableEntry entry = (SortableEntry) cache.expiryQueue.peek();
			if (-4697705180453001071L * entry.spare >= l) {
				break;
			}
			cache.map.remove(entry.key);
			cache.expiryQueue.remove(entry);
			if (cache.isBounded(-1254717903)) {
				cache.evictionQueue.remove(entry);
			}
		}
	}

	/**
	 * Locks the cache, then clears the map and the expiry queue, and the eviction queue only if it
	 * exists.
	 */
	public static void clearLocked(TimedLruCache cache) {
		if (cache == null) {
			cache.evictOld();
		} else {
			synchronized (cache) {
				cache.map.clear();
				cache.expiryQueue.clear();
				if (cache.isBounded(-2019600531)) {
					cache.evictionQueue.clear();
				}
			}
		}
	}

	/**
	 * Instance copy of the restamp-and-re-add steps, without wrapping.
	 */
	void moveEntryInstance(SortableEntry entry, boolean flag) {
		if (!flag) {
			expiryQueue.remove(entry);
			if (isBounded(-2082410152) && !evictionQueue.remove(entry)) {
				throw new IllegalStateException("");
			}
		}
		entry.spare = -514123822563944335L * System.currentTimeMillis();
		if (isBounded(-683488042)) {
			switch (1096155493 * config.ordinal) {
			case 0:
				entry.order = 5639136572656808743L * entry.spare;
				break;
			case 1:
				entry.order += -361058503696122825L;
				break;
			}
			evictionQueue.add(entry);
		}
		expiryQueue.add(entry);
	}

	/**
	 * Delegates to the main constructor with -1L as the time argument.
	 */
	public TimedLruCache(int i, IntPair2 config) {
		this(-1L, i, config);
	}

	/**
	 * Another copy of the purge loop with the same effect as evictExpiredEntries.
	 */
	void evictStale() {
		if (-1L == ttlMillis * -8499161676713020549L) {
			throw new IllegalStateException("");
		}
		long l = System.currentTimeMillis() - ttlMillis * -8499161676713020549L;
		while (!expiryQueue.isEmpty()) {
			SortableEntry entry = (SortableEntry) expiryQueue.peek();
			if (-4697705180453001071L * entry.spare >= l) {
				break;
			}
			map.remove(entry.key);
			expiryQueue.remove(entry);
			if (isBounded(-1391435889)) {
				evictionQueue.remove(entry);
			}
		}
	}

	/**
	 * The purge that every locked read and write calls, always with guard 0. With that guard it
	 * matches the other purge loops, apart from wrapping runtime exceptions.
	 */
	void evictWithFlag(byte guard) {
		try {
			if (-1L == -8499161676713020549L * ttlMillis) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				throw new IllegalStateException("");
			}
			long l = System.currentTimeMillis() - ttlMillis * -8499161676713020549L;
			while (!expiryQueue.isEmpty()) {
				if (guard != 0) {
					break;
				}
				SortableEntry entry = (SortableEntry) expiryQueue.peek();
				if (-4697705180453001071L * entry.spare >= l) {
					break;
				}
				if (guard != 0) {
					throw new IllegalStateException();
				}
				map.remove(entry.key);
				expiryQueue.remove(entry);
				if (isBounded(-1453980706)) {
					evictionQueue.remove(entry);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("qe.as(").append(')').toString());
		}
	}

	/**
	 * Same purge loop again: cutoff, then pop the head while its stamp is older.
	 */
	void evictOld() {
		if (-1L == ttlMillis * -8499161676713020549L) {
			throw new IllegalStateException("");
		}
		long l = System.currentTimeMillis() - -8499161676713020549L * ttlMillis;
		while (!expiryQueue.isEmpty()) {
			SortableEntry entry = (SortableEntry) expiryQueue.peek();
			if (-4697705180453001071L * entry.spare >= l) {
				break;
			}
			map.remove(entry.key);
			expiryQueue.remove(entry);
			if (isBounded(-1846105581)) {
				evictionQueue.remove(entry);
			}
		}
	}

	/**
	 * Put under the given cache's monitor, using the same replace-or-insert and evict-at-limit
	 * logic as putLocked.
	 */
	public static Object putGuarded(TimedLruCache cache, Object key, Object value) {
		if (cache == null) {
			return cache.putAlias(key, key);
		} else {
			synchronized (cache) {
				if (-1L != -8499161676713020549L * cache.ttlMillis) {
					cache.evictWithFlag((byte) 0);
				}
				SortableEntry entry = (SortableEntry) cache.map.get(key);
				if (null != entry) {
					Object previous = entry.value;
					entry.value = value;
					refreshEntry(cache, entry, false, -471980986);
					return previous;
				}
				if (cache.isBounded(-949882788) && cache.map.size() == 109091411 * cache.capacity) {
					SortableEntry evicted = (SortableEntry) cache.evictionQueue.remove();
					cache.map.remove(evicted.key);
					cache.expiryQueue.remove(evicted);
				}
				SortableEntry created = new SortableEntry(value, key);
				cache.map.put(key, created);
				refreshEntry(cache, created, true, -1493180668);
				return null;
			}
		}
	}

	/**
	 * Same purge loop, used by getChecked's null-cache branch.
	 */
	void evictAged() {
		if (-1L == -8499161676713020549L * ttlMillis) {
			throw new IllegalStateException("");
		}
		long l = System.currentTimeMillis() - -8499161676713020549L * ttlMillis;
		while (!expiryQueue.isEmpty()) {
			SortableEntry entry = (SortableEntry) expiryQueue.peek();
			if (-4697705180453001071L * entry.spare >= l) {
				break;
			}
			map.remove(entry.key);
			expiryQueue.remove(entry);
			if (isBounded(-1291282946)) {
				evictionQueue.remove(entry);
			}
		}
	}

	/**
	 * Instance form of refreshEntry, with the same steps and the same exception wrapping.
	 */
	void touchEntry(SortableEntry entry, boolean flag, int i) {
		try {
			if (!flag) {
				if (i >= 144569040) {
					return;
				}
				expiryQueue.remove(entry);
				if (isBounded(-698432582)) {
					if (i >= 144569040) {
						throw new IllegalStateException();
					}
					if (!evictionQueue.remove(entry)) {
						if (i >= 144569040) {
							return;
						}
						throw new IllegalStateException("");
					}
				}
			}
			entry.spare = -514123822563944335L * System.currentTimeMillis();
			if (isBounded(-823834743)) {
				switch (1096155493 * config.ordinal) {
				case 0:
					entry.order = 5639136572656808743L * entry.spare;
					break;
				case 1:
					entry.order += -361058503696122825L;
					break;
				}
				evictionQueue.add(entry);
			}
			expiryQueue.add(entry);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("qe.aa(").append(')').toString());
		}
	}

	/**
	 * Like moveEntryInstance, except that removal from the eviction queue goes through
	 * removeObject.
	 */
	void moveEntryAux(SortableEntry entry, boolean flag) {
		if (!flag) {
			expiryQueue.remove(entry);
			if (isBounded(-1534582338) && !evictionQueue.removeObject(entry)) {
				throw new IllegalStateException("");
			}
		}
		entry.spare = -514123822563944335L * System.currentTimeMillis();
		if (isBounded(-708957691)) {
			switch (1096155493 * config.ordinal) {
			case 0:
				entry.order = 5639136572656808743L * entry.spare;
				break;
			case 1:
				entry.order += -361058503696122825L;
				break;
			}
			evictionQueue.add(entry);
		}
		expiryQueue.add(entry);
	}

	/**
	 * Put under the instance monitor, with the same logic as putSimple. Returns the old value or
	 * null.
	 */
	public Object putAlias(Object key, Object replacement) {
		synchronized (this) {
			if (-1L != ttlMillis * -8499161676713020549L) {
				evictWithFlag((byte) 0);
			}
			SortableEntry entry = (SortableEntry) map.get(key);
			if (null != entry) {
				Object previous = entry.value;
				entry.value = replacement;
				refreshEntry(this, entry, false, -1290010438);
				return previous;
			}
			if (isBounded(-922826052) && map.size() == 109091411 * capacity) {
				SortableEntry evicted = (SortableEntry) evictionQueue.remove();
				map.remove(evicted.key);
				expiryQueue.remove(evicted);
			}
			SortableEntry created = new SortableEntry(replacement, key);
			map.put(key, created);
			refreshEntry(this, created, true, 87350496);
			return null;
		}
	}
}
