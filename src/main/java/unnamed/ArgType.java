/*
 * Holds one param definition and turns its stored default into a boxed value of the param's type.
 * isString and isLong decide the type, and any other type char falls through to an int.
 */
package unnamed;

/**
 * A param's definition: its value type and its defaults. The type is a type char, 's' for a
 * string and '\u00cf' for a long; any other char is an int. The defaults are defaultString,
 * defaultInt and defaultLong, the last two kept encoded.
 */
public class ArgType extends Node3 {
	/**
	 * The config archive that the definitions are read from.
	 */
	static Archive configs;
	/**
	 * Definitions already read, cleared when the client resets.
	 */
	static LruCache cache = new LruCache(64);
	char type;
	String defaultString;
	int defaultInt;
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

	/**
	 * The param's default as an object of its type: a String, a Long or an Integer (the code fixes
	 * no more than this).
	 */
	Object build(int unused) {
		if (isString((byte) 0)) {
			return defaultString;
		}
		if (isLong(0)) {
			// Both numeric defaults are decoded here, before boxing, so callers see the real
			// value.
			return Long.valueOf(defaultLong * 5676879355199417305L);
		}
		return Integer.valueOf(defaultInt * -533172727);
	}
}
