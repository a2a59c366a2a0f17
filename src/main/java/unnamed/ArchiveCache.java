/*
 * Serves decoded entries from one group of a source Archive and keeps recently used ones in an
 * LruCache. Every getter looks up the file index under the cache's lock. On a miss it calls
 * loadEntryAlt3, which fetches the file bytes through Archive.getFile and decodes them into a new
 * BufferedSink, then stores the result under the same index. Each clearing method empties that
 * same cache under the same lock. Iteration is delegated to NodeIterator2 over this store.
 */
package unnamed;

import java.util.Iterator;

public class ArchiveCache extends AbstractEntryStore implements Sequence {
	public static final int SIZE_LIMIT = 67;

	final Archive source;

	/**
	 * Acts as both the entry map keyed by file index and the lock that every getter and every
	 * clearing method synchronizes on.
	 */
	final LruCache cache = new LruCache(64);

	static final int BUCKET_BITS = 4;

	// the group of the archive that the entries are files of, stored scaled
	final int groupId;

	/**
	 * Wraps any RuntimeException with a tag before rethrowing, so the caller sees which method
	 * failed.
	 */
	public void clear(int i) {
		try {
			synchronized (cache) {
				cache.clear();
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wa.ad(" + ')');
		}
	}

	/**
	 * Returns the field multiplied by a fixed constant; int multiplication wraps on overflow
	 * rather than failing.
	 */
	public static int getCount(Entity4 layout) {
		return layout.bucketCount * -75276991;
	}

	public static int getSlot(TileMapData slot) {
		return 888774965 * slot.tickCount;
	}

	public void clearAlt() {
		synchronized (cache) {
			cache.clear();
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return new NodeIterator2(this);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wa.iterator(" + ')');
		}
	}

	public Iterator iteratorCopy() {
		return new NodeIterator2(this);
	}

	public void flush() {
		synchronized (cache) {
			cache.clear();
		}
	}

	public void flushAlt() {
		synchronized (cache) {
			cache.clear();
		}
	}

	public void reset() {
		synchronized (cache) {
			cache.clear();
		}
	}

	@Override
	protected Utf8Decoder getEntrySlot(int i, int guard) {
		try {
			BufferedSink entry;

			synchronized (cache) {
				entry = (BufferedSink) cache.getCached(i);

				if (entry == null) {
					if (guard != -1807790090) throw new IllegalStateException();

					entry = loadEntryAlt3(i, 1994273358);
					cache.put(entry, i);
				}
			}

			return entry;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wa.ag(" + ')');
		}
	}

	@Override
	protected Utf8Decoder getEntrySlotRaw(int i) {
		BufferedSink entry;

		synchronized (cache) {
			entry = (BufferedSink) cache.getCached(i);
			if (entry == null) {
				entry = loadEntryAlt3(i, 1663026452);
				cache.put(entry, i);
			}
		}
		return entry;
	}

	@Override
	protected Utf8Decoder getEntryAt(int i) {
		BufferedSink entry;

		synchronized (cache) {
			entry = (BufferedSink) cache.getCached(i);
			if (entry == null) {
				entry = loadEntryAlt3(i, 2067296260);
				cache.put(entry, i);
			}
		}
		return entry;
	}

	@Override
	protected Utf8Decoder getEntryByKey(int i) {
		BufferedSink entry;

		synchronized (cache) {
			entry = (BufferedSink) cache.getCached(i);
			if (entry == null) {
				entry = loadEntryAlt3(i, 2086901926);
				cache.put(entry, i);
			}
		}
		return entry;
	}

	@Override
	protected Utf8Decoder getEntryById(int i) {
		BufferedSink entry;

		synchronized (cache) {
			entry = (BufferedSink) cache.getCached(i);
			if (entry == null) {
				entry = loadEntryAlt3(i, 2129773974);
				cache.put(entry, i);
			}
		}

		return entry;
	}

	/**
	 * A null result from getFile still yields an undecoded BufferedSink(i), so callers always get
	 * a non-null entry. Because the getters cache whatever comes back, a missing file stays cached
	 * as an empty entry until the cache is cleared.
	 */
	BufferedSink loadEntry(int i) {
		byte[] data = Archive.getFile(source, -2109633233 * groupId, i, 471690801);
		BufferedSink entry = new BufferedSink(i);
		if (null != data) {
			entry.decode(new ByteBuffer3(data), -422254465);
		}

		return entry;
	}

	/**
	 * Differs from loadEntry only in the constants applied to groupId and passed to getFile.
	 */
	BufferedSink loadEntryAlt(int i) {
		byte[] data = Archive.getFile(source, -1899541670 * groupId, i, 605386490);
		BufferedSink entry = new BufferedSink(i);
		if (null != data) {
			entry.decode(new ByteBuffer3(data), -422254465);
		}

		return entry;
	}

	BufferedSink loadEntryAlt2(int i) {
		byte[] data = Archive.getFile(source, 1696102481 * groupId, i, 910690651);
		BufferedSink entry = new BufferedSink(i);
		if (null != data) {
			entry.decode(new ByteBuffer3(data), -422254465);
		}

		return entry;
	}

	/**
	 * This is the loader that every getter calls; its runtime failures are wrapped with a tag.
	 */
	BufferedSink loadEntryAlt3(int i, int i1) {
		try {
			byte[] data = Archive.getFile(source, 1696102481 * groupId, i, -792896154);
			BufferedSink entry = new BufferedSink(i);
			if (null != data) {
				entry.decode(new ByteBuffer3(data), -422254465);
			}

			return entry;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "wa.ar(" + ')');
		}
	}

	public ArchiveCache(final ItemType itemSet, final int archiveId, final MathUtil2 mathUtil, final Archive source) {
		// When source is null, the superclass receives a count of 0 instead of querying the
		// archive. The groupId field stores archiveId multiplied by a constant, and each loader
		// multiplies it by another constant before passing it to getFile.
		super(itemSet, mathUtil, null != source ? source.getFileCount(archiveId, 644152950) : 0);
		this.source = source;
		this.groupId = 1633931441 * archiveId;
	}

}
