/*
 * Caches param-carrying definitions by id and reads an int param out of a definition's table; it
 * also gives the ground height under a point, less an offset.
 */
package unnamed;

/**
 * A definition that carries params, kept in cache by id: its params table holds both the int and
 * the string params by key. The class also holds the height at which the scene draws an actor.
 */
public class MathUtils2 extends LinkedNode {

	/**
	 * Definitions by id, cleared when the client resets.
	 */
	static LruCache2 cache = new LruCache2(64);

	/**
	 * The params by key, or null when the definition has none.
	 */
	NodeHashTable2 table;

	/**
	 * The int param of the definition under key, or fallback when it has none.
	 */
	static int computeInt(MathUtils2 definition, int key, int fallback, int dummy) {
		return CacheChannel.lookupValue(definition.table, key, fallback, (byte) 41);
	}

	/**
	 * The ground height under the fine point (x, y) of the plane, raised by offset: heights grow
	 * downwards, so the offset is subtracted.
	 */
	static int tileHeight(WorldView2 view, int x, int y, int plane, int offset, int dummy) {
		// For example, a ground height of 240 with offset 40 gives 200, a point higher up because
		// heights grow downwards.
		return HeightLookup.getHeight(view, x, y, plane, (byte) 0) - offset;
	}
}
