/*
 * Keeps NamedEntity records in an array in insertion order, with two HashMap indexes: one keyed by
 * each entry's name and one by its prevName. It exposes them through RuneLite's NameableContainer.
 * Creating an entry appends it to the array and then links it into both maps. Removing one finds
 * its slot by identity, shifts later slots down and unlinks both keys, so the array and maps must
 * always change together. The count and capacity fields are stored multiplied by constants, and
 * every reader multiplies them back; subclasses supply the entry and array factories and may
 * override the onKeysChanged and onEntryRemoved hooks.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

public abstract class NameableCache implements NameableContainer
{
	static GroupLoader sharedUi;
	/** The extra data archive, streamed from the update server and kept in its own index file. */
	static GroupLoader extraArchive;
	// stored in encoded form; the real count is count * -47002219
	int count = 0;
	/**
	 * Only slots below the decoded count are read by the accessors and sorts here; slots beyond it
	 * may still hold old references after a removal.
	 */
	NamedEntity[] entries;
	/**
	 * Maps a prevName to its entry. linkEntry clears the prevName of any entry it displaces, so
	 * one prevName points at one entry at a time.
	 */
	HashMap entriesByName;
	/**
	 * Maps each linked entry's name to the entry. Unlinking throws if the name is missing, so
	 * every entry in the array must also be linked here.
	 */
	HashMap entriesByKey;
	/**
	 * Null means Arrays.sort uses natural ordering, and then NamedEntity must be Comparable or the
	 * sort throws ClassCastException.
	 */
	Comparator comparator = null;
	static final int HASH_SIZE = 251;
	static Rect2 sharedLookup;
	/**
	 * Set in the constructor as size * -1422381545 and read back by multiplying by -1238242905, as
	 * getSize and the full checks do.
	 */
	final int capacity;

	/**
	 * Resets the count, nulls every array slot and empties both maps, leaving capacity and
	 * comparator unchanged. clearAll, resetAll and clearEverything do the same without the
	 * exception wrapping.
	 */
	public void clearEntries(int flags) {
		try {
			this.count = 0;
			Arrays.fill((Object[])this.entries, (Object)null);
			this.entriesByKey.clear();
			this.entriesByName.clear();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bo(" + ')');
		}
	}

	/**
	 * Searches only the prevName index. A name that fails hasCleanName returns null without a map
	 * lookup.
	 */
	public static NamedEntity lookupByName(NameableCache table, SafeName name) {
		if(null == table) {
			table.clearEverything();
		}

		if(!name.hasCleanName((short) -28744)) {
			return null;
		} else {
            return (NamedEntity) table.entriesByName.get(name);
		}
	}

	public int countEntries(int flags) {
		try {
			return this.count * -47002219;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bh(" + ')');
		}
	}

	/**
	 * Re-keys an entry already in the table: it is unlinked under its current names, given the new
	 * pair through NamedEntity.initNames, and linked again, while its array slot stays the same.
	 * It must be linked beforehand, since unlinking throws when its name is absent. addEntry,
	 * insertWithKeys, insertKeyed and relinkEntry follow the same steps.
	 */
	public static void insertEntry(NameableCache table, NamedEntity entry, SafeName key, SafeName value) {
		if(null == table) {
			table.putLinks(entry);
		} else {
			unlinkEntry(table, entry, -1848143909);
			NamedEntity.initNames(entry, key, value, -1894007588);
			table.linkEntry(entry, -666850277);
		}

	}

	/**
	 * True when name is either an entry's name or an entry's prevName, as long as it passes
	 * hasCleanName.
	 */
	public boolean containsName(SafeName name) {
		return this.containsKeyEither(name, (byte) 1);
	}

	NamedEntity getByName(SafeName name) {
		if(!name.hasCleanName((short) -23065)) {
			return null;
		} else {
            return (NamedEntity) this.entriesByName.get(name);
		}
	}

	/**
	 * Tries the name index first and falls back to the prevName index through findEntry.
	 * getOrCreate, getByNameOrDefault and getOrFindEntry do the same, and none of them creates
	 * anything.
	 */
	public NamedEntity getOrFind(SafeName key, int flags) {
		try {
			NamedEntity existing = this.getByKey(key, 713186596);
			if(existing != null) {
				return existing;
			} else {
				return findEntry(this, key, 1388692742);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bi(" + ')');
		}
	}

	NamedEntity getByKey(SafeName name, int flags) {
		try {
			if(!name.hasCleanName((short) -24380)) {
				return null;
			} else {
                return (NamedEntity) this.entriesByKey.get(name);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bc(" + ')');
		}
	}

	/**
	 * Returns false when no entry has this name. Otherwise it runs the onRemoved hook, then
	 * removes the entry from the array and both maps.
	 */
	public final boolean removeByKey(SafeName key, int flags) {
		try {
			NamedEntity entry = this.getByKey(key, 1360228002);
			if(entry == null) {
				return false;
			} else {
				removeWithCallback(this, entry, (byte) 9);
				return true;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bm(" + ')');
		}
	}

	/**
	 * An existing entry with the same name always throws IllegalStateException, whatever flags
	 * holds. Otherwise the new entry is named, appended and linked before notifyKeys runs, so the
	 * hook sees it in both the array and the maps.
	 */
	NamedEntity createEntry(SafeName key, SafeName value, byte flags) {
		try {
			NamedEntity existing = this.getByKey(key, 1189794984);
			if(existing != null) {
				if(flags < 1) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException();
				}
			} else {
				NamedEntity entry = this.newEntry(2030944994);
				NamedEntity.initNames(entry, key, value, -1894007588);
				this.appendEntry(entry, (byte) 0);
				this.linkEntry(entry, -52565215);
				this.notifyKeys(key, value);
				return entry;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.be(" + ')');
		}
	}

	/**
	 * Valid indexes run from 0 to the decoded count minus one, and flags must be 192. A negative
	 * index, or one at or past the count, throws ArrayIndexOutOfBoundsException, which the catch
	 * then wraps.
	 */
	public final NamedEntity getAt(int index, short flags) {
		try {
			if(index >= 0) {
				if(flags != 192) {
					throw new IllegalStateException();
				}

				if(index < this.count * -47002219) {
					return this.entries[index];
				}

				if(flags != 192) {
					throw new IllegalStateException();
				}
			}

			throw new ArrayIndexOutOfBoundsException(index);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bq(" + ')');
		}
	}

	/**
	 * Sorts only the live prefix, using the stored comparator when one is set. sort, sortAll and
	 * sortByComparator are the same without the wrapping.
	 */
	public final void sortEntries(int flags) {
		try {
			if(null == this.comparator) {
				Arrays.sort((Object[])this.entries, 0, -47002219 * this.count);
			} else {
				Arrays.sort((Object[])this.entries, 0, this.count * -47002219, this.comparator);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bn(" + ')');
		}
	}

	/**
	 * Arrays.copyOf returns a new array holding just the live prefix, so writing to the result
	 * leaves the table's own array alone.
	 */
	@Override
	public Nameable[] getMembers() {
		return Arrays.copyOf(this.getEntries(), this.getCount());
	}

	/**
	 * True only when the decoded count equals the decoded capacity; for example, with capacity 200
	 * it is false at 199 entries and true at 200.
	 */
	public static boolean checkFull(NameableCache table, int flags) {
		if(null == table) {
			table.isFull(flags);
		}

		try {
			return table.count * -47002219 == table.capacity * -1238242905;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bv(" + ')');
		}
	}

	/**
	 * Wraps the raw string in a SafeName built with MeComparator.sortCache and searches only the
	 * name index, not the prevName index.
	 */
	@Override
	public Nameable findByName(String name) {
		return this.getEntryByKey(new SafeName(name, MeComparator.sortCache));
	}

	final void addEntry(NamedEntity entry, SafeName key, SafeName value, int flags) {
		try {
			unlinkEntry(this, entry, 11804310);
			NamedEntity.initNames(entry, key, value, -1894007588);
			this.linkEntry(entry, 1941967191);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bz(" + ')');
		}
	}

	public boolean containsKey(SafeName name) {
		if(!name.hasCleanName((short) -1165)) {
			return false;
		} else if(this.entriesByKey.containsKey(name)) {
			return true;
		} else {
			return this.entriesByName.containsKey(name);
		}
	}

	/**
	 * Adding 2044532157 to the stored count raises the decoded count by one, and the entry goes
	 * into the slot just below the new count. For example, with 3 entries it lands at index 3 and
	 * the count becomes 4. The maps are not touched here, so callers link the entry next.
	 */
	final void appendEntry(NamedEntity entry, byte flags) {
		try {
			this.entries[(this.count += 2044532157) * -47002219 - 1] = entry;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.by(" + ')');
		}
	}

	NamedEntity lookupName(SafeName name) {
		if(!name.hasCleanName((short) -28863)) {
			return null;
		} else {
            return (NamedEntity) this.entriesByName.get(name);
		}
	}

	/**
	 * Lowers the count first, then shifts the later slots down by one, so removing the last entry
	 * needs no copy. Example: with 5 entries and index 1, the count becomes 4 and three slots (2,
	 * 3, 4) move to 1, 2, 3. A shift happens only when flags is below -754737204; otherwise it
	 * throws.
	 */
	final void removeAt(int index, int flags) {
		try {
			this.count -= 2044532157;
			if(index < -47002219 * this.count) {
				if(flags >= -754737204) {
					throw new IllegalStateException();
				}

				System.arraycopy(this.entries, index + 1, this.entries, index, -47002219 * this.count - index);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bg(" + ')');
		}
	}

	abstract NamedEntity newEntry(int flags);

	public void notifyKeys(SafeName key, SafeName value) {
		this.onKeysChanged(key, value);
	}

	abstract NamedEntity[] newArray(int size, int flags);

	public final void resetComparator(int flags) {
		try {
			this.comparator = null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bx(" + ')');
		}
	}

	/**
	 * An entry not found by identity is ignored. Otherwise it leaves the array and then both maps,
	 * and no removal hook runs; removeEntryQuietly and removeEntryFast are the same.
	 */
	final void removeEntry(NamedEntity entry) {
		int index = this.indexOf(entry, (byte) 2);
		if(-1 == index) {
			;
		} else {
			this.removeAt(index, -1347285495);
			unlinkEntry(this, entry, 1626591113);
		}
	}

	public void onRemoved(NamedEntity entry) {
		this.onEntryRemoved(entry);
	}

	abstract NamedEntity createDefault();

	public void onEntryRemoved(NamedEntity entry) {
	}

	abstract NamedEntity[] newSlice(int size);

	abstract NamedEntity[] newChunk(int size);

	abstract NamedEntity[] newBlock(int size);

	/**
	 * Stores the first comparator given. Later ones are appended only when the stored one is a
	 * ComparatorChain and are otherwise dropped; setComparatorIfNull behaves the same.
	 */
	public final void setComparator(Comparator comparator) {
		if(null == this.comparator) {
			this.comparator = comparator;
		} else if(this.comparator instanceof ComparatorChain) {
			((ComparatorChain)this.comparator).appendComparator(comparator, 1730319783);
		}

	}

	/**
	 * Follows the same steps as createEntry but never calls notifyKeys.
	 */
	NamedEntity createWithKeys(SafeName key, SafeName value) {
		NamedEntity existing = this.getByKey(key, -1674702467);
		if(null != existing) {
			throw new IllegalStateException();
		} else {
			NamedEntity entry = this.newEntry(1882069608);
			NamedEntity.initNames(entry, key, value, -1894007588);
			this.appendEntry(entry, (byte) 0);
			this.linkEntry(entry, 1097397669);
			return entry;
		}
	}

	/**
	 * onRemoved runs before the entry is looked up, so the hook fires even for an entry that is
	 * not in the array. The flags test on the not-found path has no effect.
	 */
	public static void removeWithCallback(NameableCache table, NamedEntity entry, byte flags) {
		if(null == table) {
			table.removeEntryOrFail(entry, flags);
		}

		table.onRemoved(entry);

		try {
			int e = table.indexOf(entry, (byte) 2);
			if(-1 == e) {
				if(flags != 9) {
					;
				}

			} else {
				table.removeAt(e, -1404385887);
				unlinkEntry(table, entry, 692297811);
			}
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "ry.bf(" + ')');
		}
	}

	public boolean containsAny(SafeName name) {
		if(!name.hasCleanName((short) -6825)) {
			return false;
		} else if(this.entriesByKey.containsKey(name)) {
			return true;
		} else {
			return this.entriesByName.containsKey(name);
		}
	}

	public int count() {
		return this.count * -47002219;
	}

	public boolean isCapacityFull() {
		return this.count * -47002219 == this.capacity * -1238242905;
	}

	public NamedEntity[] getEntries() {
		return this.entries;
	}

	public boolean isAtCapacity() {
		return this.count * -47002219 == this.capacity * -1238242905;
	}

	public final void sort() {
		if(null == this.comparator) {
			Arrays.sort((Object[])this.entries, 0, -47002219 * this.count);
		} else {
			Arrays.sort((Object[])this.entries, 0, this.count * -47002219, this.comparator);
		}

	}

	public NamedEntity getEntryByKey(SafeName name) {
		return this.getByKey(name, -1427494034);
	}

	public NamedEntity getOrCreate(SafeName key) {
		NamedEntity existing = this.getByKey(key, -335580810);
		if(null != existing) {
			return existing;
		} else {
			return findEntry(this, key, 1869180141);
		}
	}

	final void removeEntryQuietly(NamedEntity entry) {
		int index = this.indexOf(entry, (byte) 2);
		if(-1 == index) {
			;
		} else {
			this.removeAt(index, -846613250);
			unlinkEntry(this, entry, 1277121846);
		}
	}

	public void onKeysChanged(SafeName key, SafeName value) {
	}

	public NamedEntity getByNameOrDefault(SafeName name) {
		NamedEntity found = this.getByKey(name, -496376261);
		if(null != found) {
			return found;
		} else {
			return findEntry(this, name, 1593562284);
		}
	}

	/**
	 * While no comparator is stored, a flags value of -986729069 throws instead of storing the new
	 * one.
	 */
	public final void setComparatorChecked(Comparator comparator, int flags) {
		try {
			if(null == this.comparator) {
				if(flags == -986729069) {
					throw new IllegalStateException();
				}

				this.comparator = comparator;
			} else if(this.comparator instanceof ComparatorChain) {
				((ComparatorChain)this.comparator).appendComparator(comparator, 963221096);
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.br(" + ')');
		}
	}

	NamedEntity getByKeyLocal(SafeName name) {
		if(!name.hasCleanName((short) -16842)) {
			return null;
		} else {
            return (NamedEntity) this.entriesByKey.get(name);
		}
	}

	public void clearAll() {
		this.count = 0;
		Arrays.fill((Object[])this.entries, (Object)null);
		this.entriesByKey.clear();
		this.entriesByName.clear();
	}

	/**
	 * Creates the entry with a null second name; the flags argument is not passed on.
	 */
	NamedEntity createEntryFor(SafeName key, byte flags) {
		try {
			return this.createEntry(key, (SafeName)null, (byte)-10);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bb(" + ')');
		}
	}

	final void insertWithKeys(NamedEntity entry, SafeName key, SafeName value) {
		unlinkEntry(this, entry, -1943750806);
		NamedEntity.initNames(entry, key, value, -1894007588);
		this.linkEntry(entry, 1766831196);
	}

	public final boolean removeByName(SafeName name) {
		NamedEntity entry = this.getByKey(name, 1518067525);
		if(entry == null) {
			return false;
		} else {
			removeWithCallback(this, entry, (byte) 9);
			return true;
		}
	}

	public final void clearComparator() {
		this.comparator = null;
	}

	/**
	 * Compares by reference, not with equals, and scans only the live prefix, returning the first
	 * match or -1. flags must be 2 once any slot is checked.
	 */
	final int indexOf(NamedEntity entry, byte flags) {
		try {
			for(int i = 0; i < -47002219 * this.count; ++i) {
				if(flags != 2) {
					throw new IllegalStateException();
				}

				if(this.entries[i] == entry) {
					if(flags != 2) {
						throw new IllegalStateException();
					}

					return i;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bj(" + ')');
		}
	}

	NamedEntity createEntryNamed(SafeName name) {
		return this.createEntry(name, (SafeName)null, (byte)-103);
	}

	NamedEntity createEntryFast(SafeName name) {
		return this.createEntry(name, (SafeName)null, (byte) -1);
	}

	final void insertKeyed(NamedEntity entry, SafeName key, SafeName value) {
		unlinkEntry(this, entry, 1236819282);
		NamedEntity.initNames(entry, key, value, -1894007588);
		this.linkEntry(entry, 696554916);
	}

	/**
	 * The name must still be in the name index, or this throws, so unlinking the same entry twice
	 * fails on the second call. unlinkKey, removeLinks and removeKeys perform the same removal.
	 */
	public static void unlinkEntry(NameableCache table, NamedEntity entry, int flags) {
		if(null == table) {
			table.removeKeys(entry, flags);
		}

		try {
			if(table.entriesByKey.remove(entry.name) == null) {
				throw new IllegalStateException();
			} else {
				if(entry.prevName != null) {
					table.entriesByName.remove(entry.prevName);
				}

			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bt(" + ')');
		}
	}

	public final NamedEntity getEntryAt(int index) {
		if(index >= 0 && index < this.count * -47002219) {
			return this.entries[index];
		}
		throw new ArrayIndexOutOfBoundsException(index);
	}

	public final void sortAll() {
		if(null == this.comparator) {
			Arrays.sort((Object[])this.entries, 0, this.count * -47002219);
		} else {
			Arrays.sort((Object[])this.entries, 0, this.count * -47002219, this.comparator);
		}

	}

	public NamedEntity getOrFindEntry(SafeName key) {
		NamedEntity existing = this.getByKey(key, -1805226985);
		if(null != existing) {
			return existing;
		} else {
			return findEntry(this, key, 1653777788);
		}
	}

	public final void sortByComparator() {
		if(null == this.comparator) {
			Arrays.sort((Object[])this.entries, 0, this.count * -47002219);
		} else {
			Arrays.sort((Object[])this.entries, 0, this.count * -47002219, this.comparator);
		}

	}

	/**
	 * If another entry already held this prevName, that entry's prevName is cleared and it gets
	 * fireNameChanged(-1). Linking the same entry again leaves it untouched, and a flags value of
	 * -537901778 throws whenever a different previous holder exists.
	 */
	final void linkEntry(NamedEntity entry, int flags) {
		try {
			this.entriesByKey.put(entry.name, entry);
			if(null != entry.prevName) {
                NamedEntity e = (NamedEntity) this.entriesByName.put(entry.prevName, entry);
				if(null != e) {
					if(flags == -537901778) {
						throw new IllegalStateException();
					}

					if(e != entry) {
						if(flags == -537901778) {
							throw new IllegalStateException();
						}

						e.prevName = null;
						e.fireNameChanged(-1);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "ry.ba(" + ')');
		}
	}

	final void unlinkKey(NamedEntity entry) {
		if(this.entriesByKey.remove(entry.name) == null) {
			throw new IllegalStateException();
		} else {
			if(entry.prevName != null) {
				this.entriesByName.remove(entry.prevName);
			}

		}
	}

	final void relinkEntry(NamedEntity entry, SafeName key, SafeName value) {
		unlinkEntry(this, entry, -2065937447);
		NamedEntity.initNames(entry, key, value, -1894007588);
		this.linkEntry(entry, -456602846);
	}

	public void resetAll() {
		this.count = 0;
		Arrays.fill((Object[])this.entries, (Object)null);
		this.entriesByKey.clear();
		this.entriesByName.clear();
	}

	final void removeLinks(NamedEntity entry) {
		if(this.entriesByKey.remove(entry.name) == null) {
			throw new IllegalStateException();
		} else {
			if(entry.prevName != null) {
				this.entriesByName.remove(entry.prevName);
			}

		}
	}

	/**
	 * Links like linkEntry, but a displaced holder loses its prevName without fireNameChanged;
	 * putLinksAlt and putLinksSecond are identical.
	 */
	final void putLinks(NamedEntity entry) {
		this.entriesByKey.put(entry.name, entry);
		if(null != entry.prevName) {
            NamedEntity e = (NamedEntity) this.entriesByName.put(entry.prevName, entry);
			if(null != e && e != entry) {
				e.prevName = null;
			}

		}
	}

	final void putLinksAlt(NamedEntity entry) {
		this.entriesByKey.put(entry.name, entry);
		if(null != entry.prevName) {
            NamedEntity e = (NamedEntity) this.entriesByName.put(entry.prevName, entry);
			if(null != e && e != entry) {
				e.prevName = null;
			}
		}
	}

	final void putLinksSecond(NamedEntity entry) {
		this.entriesByKey.put(entry.name, entry);
		if(null != entry.prevName) {
            NamedEntity e = (NamedEntity) this.entriesByName.put(entry.prevName, entry);
			if(null != e && e != entry) {
				e.prevName = null;
			}

		}
	}

	/**
	 * Both maps start with an initial capacity of size / 8, such as 25 for a size of 200. newArray
	 * is an abstract call made during construction, so a subclass's own fields are not yet set
	 * when it runs.
	 */
	NameableCache(int size) {
		this.capacity = -1422381545 * size;
		this.entries = newArray(size, -2141980729);
		this.entriesByKey = new HashMap(size / 8);
		this.entriesByName = new HashMap(size / 8);
	}

	/**
	 * Performs the same shift as removeAt without the flags check.
	 */
	final void removeSlot(int index) {
		this.count -= 2044532157;
		if(index < -47002219 * this.count) {
			System.arraycopy(this.entries, index + 1, this.entries, index, -47002219 * this.count - index);
		}

	}

	public final void clearComparatorField() {
		this.comparator = null;
	}

	@Override
	public int getCount() {
		return count * -47002219;
	}

	public final void setComparatorIfNull(Comparator c) {
		if(null == this.comparator) {
			this.comparator = c;
		} else if(this.comparator instanceof ComparatorChain) {
			((ComparatorChain)this.comparator).appendComparator(c, 553308564);
		}

	}

	public void clearEverything() {
		this.count = 0;
		Arrays.fill((Object[])this.entries, (Object)null);
		this.entriesByKey.clear();
		this.entriesByName.clear();
	}

	/**
	 * flags must be 1 when the result comes from the clean-name check or the name index. A match
	 * found only through the prevName index returns without checking it.
	 */
	public boolean containsKeyEither(SafeName name, byte flags) {
		try {
			if(!name.hasCleanName((short) -10323)) {
				if(flags != 1) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else if(this.entriesByKey.containsKey(name)) {
				if(flags != 1) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return this.entriesByName.containsKey(name);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bp(" + ')');
		}
	}

	final void removeEntryFast(NamedEntity entry) {
		int index = this.indexOf(entry, (byte) 2);
		if(-1 == index) {
			;
		} else {
			this.removeAt(index, -923435569);
			unlinkEntry(this, entry, 489379690);
		}
	}

	public boolean isFull(int flags) {
		try {
			return this.count * -47002219 == this.capacity * -1238242905;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bv(" + ')');
		}
	}

	/**
	 * Searches only the prevName index, like findEntryInstance.
	 */
	public static NamedEntity findEntry(NameableCache table, SafeName name, int flags) {
		if(null == table) {
			table.findEntryInstance(name, flags);
		}

		try {
			if(!name.hasCleanName((short) -27981)) {
				return null;
			} else {
                return (NamedEntity) table.entriesByName.get(name);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bs(" + ')');
		}
	}

	NamedEntity findEntryInstance(SafeName name, int flags) {
		try {
			if(!name.hasCleanName((short) -27981)) {
				return null;
			} else {
                return (NamedEntity) this.entriesByName.get(name);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bs(" + ')');
		}
	}

	/**
	 * Works like removeWithCallback but calls onEntryRemoved directly rather than through
	 * onRemoved; an entry that is absent is simply ignored.
	 */
	final void removeEntryOrFail(NamedEntity entry, byte flags) {
		this.onEntryRemoved(entry);

		try {
			int e = this.indexOf(entry, (byte) 2);
			if(-1 == e) {
				if(flags != 9) {
					;
				}

			} else {
				this.removeAt(e, -1404385887);
				unlinkEntry(this, entry, 692297811);
			}
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "ry.bf(" + ')');
		}
	}

	/**
	 * Multiplies the stored capacity back by -1238242905, giving the limit that the full checks
	 * compare the count against.
	 */
	@Override
	public int getSize() {
		return this.capacity * -1238242905;
	}

	final void removeKeys(NamedEntity entry, int flags) {
		try {
			if(this.entriesByKey.remove(entry.name) == null) {
				throw new IllegalStateException();
			} else {
				if(entry.prevName != null) {
					this.entriesByName.remove(entry.prevName);
				}

			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ry.bt(" + ')');
		}
	}
}
