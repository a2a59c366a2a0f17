package unnamed;

/**
 * A param's definition: its value type and its defaults. The type is a type char, 's' for a
 * string and '\u00cf' for a long; any other char is an int. The string default is defaultInt, the
 * int default slot and the long default defaultLong, the last two kept encoded.
 */
public class ArgType extends Node3 {
	/**
	 * The config archive that the definitions are read from.
	 */
	static Archive configs;
	/**
	 * Definitions already read, cleared when the client resets.
	 */
	static LruCache instance = new LruCache(64);
	char type;
	String defaultInt;
	int slot;
	long defaultLong;

	/**
	 * The value type whose code is id, or null when no type has that code.
	 */
	static CacheWriter forId(int id, int unused) {
		return (CacheWriter) SceneBuilder.findBySlot(CacheWriter.values((byte) 0), id, -951561273);
	}

	boolean isString(byte unused) {
		return type == 's';
	}

	boolean isLong(int unused) {
		return type == '\u00cf';
	}
}
