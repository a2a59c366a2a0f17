/*
 * Static holder of state for the script opcodes; it is never instantiated, because its constructor
 * always throws.
 */
package unnamed;

/**
 * Holds the record list that the script opcodes 3914..3918 sort and read; it stays null until a
 * list has been received.
 */
public class ScriptSession {
	static RecordList cacheHolder;

	ScriptSession() throws Throwable {
		throw new Error();
	}

	/**
	 * Drops the param definitions that the script opcodes have read, so they are read again.
	 */
	static void clearCache(int unused) {
		// Only the param cache is cleared; cacheHolder is kept.
		ArgType.cache.clear();
	}
}
