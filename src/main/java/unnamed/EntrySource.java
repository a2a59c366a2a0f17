/*
 * Declares four getters into one store: by entry id and flags, by index through two methods, and
 * by key. Callers must check each result for null.
 */
package unnamed;

/**
 * A store of entries read by id, index or key; each getter gives null for an entry that is missing
 * or has no value set.
 */
public interface EntrySource {

	Object getEntryValue(int entryId, int flags);

	Object getObjectAt(int index);

	Object getObjectByKey(int key);

	Object getObjectByIndex(int index);
}
