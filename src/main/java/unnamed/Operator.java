/*
 * Extracts a var's sub-range of bits. evaluate decodes startBit and endBit, shifts the value down
 * and masks it to the field's width. cache holds the definitions read from currentSource, and
 * flush empties it.
 */
package unnamed;

/**
 * A bit field inside one var: the var it lives in (baseVar) and its lowest and highest bit,
 * both inclusive. The int fields are kept encoded like the other int fields.
 */
public class Operator extends LinkedNode {
	/**
	 * The config archive that the definitions are read from.
	 */
	static Archive currentSource;
	/**
	 * The definitions read so far, by id.
	 */
	static LruCache2 cache = new LruCache2(64);
	/**
	 * The shared instance through which the definitions' cache is flushed.
	 */
	static final Operator instance = new Operator();
	int baseVar;
	int startBit;
	int endBit;

	/**
	 * Returns this field's bits of value, shifted down to bit 0. For bits 2 to 4, 0b11100 gives 7.
	 */
	int evaluate(int value, int unused) {
		try {
			int start = -3335571 * startBit;
			// The mask keeps end - start + 1 low bits; for bits 2 to 4, -1 >>> 29 is 0b111.
			return value >> start & -1 >>> 31 - (87173041 * endBit - start);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "op.ev(" + ')');
		}
	}

	/**
	 * Drops every definition read so far, so the next lookup reads it again.
	 */
	void flush() {
		cache.clear();
	}
}
