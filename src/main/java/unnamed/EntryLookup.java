package unnamed;

/**
 * A source that LruCache.findByName searches for an entry by name. Nothing in the client creates
 * one yet, so findByName has no caller; only the members that it calls are declared.
 */
public interface EntryLookup {
	/**
	 * Checks that the lookup can be searched.
	 */
	void verify();

	/**
	 * The entry of the given type with this name; dummy is not used.
	 */
	EntryMatch find(int start, int type, int offset, String name, byte dummy);
}
