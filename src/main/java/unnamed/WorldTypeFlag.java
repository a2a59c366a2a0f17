/*
 * Named bit masks for the world type tests. Each constant is built from a bit position and keeps
 * only the mask 1 << bit, which getMask hands back unchanged. Two worlds match a flag when their
 * type masks share that bit.
 */
package unnamed;

/**
 * The bits of a world's type mask (WorldEntry.typesMask) that the world list tests by name. The
 * code fixes no bit for them, so this project gives them, in the order of their names, the lowest
 * bits that the client does not already test through BitFlag (8, 11, 16, 29 and 30); the world
 * list that this project serves follows them.
 */
public class WorldTypeFlag {
	static final WorldTypeFlag FIFTH_COLUMN = new WorldTypeFlag(0);
	static final WorldTypeFlag FOURTH_COLUMN = new WorldTypeFlag(1);
	static final WorldTypeFlag GUARDED = new WorldTypeFlag(2);
	static final WorldTypeFlag KEYED = new WorldTypeFlag(3);
	static final WorldTypeFlag LISTED = new WorldTypeFlag(4);
	static final WorldTypeFlag REGIONAL = new WorldTypeFlag(5);
	static final WorldTypeFlag SEVENTH_COLUMN = new WorldTypeFlag(6);
	static final WorldTypeFlag SHARED = new WorldTypeFlag(7);
	static final WorldTypeFlag SIXTH_COLUMN = new WorldTypeFlag(9);
	static final WorldTypeFlag THRESHOLD = new WorldTypeFlag(10);

	final int mask;

	WorldTypeFlag(int bit) {
		// Example: SIXTH_COLUMN, bit 9, keeps 512; FIFTH_COLUMN, bit 0, keeps 1.
		this.mask = 1 << bit;
	}

	/**
	 * The argument takes no part in the result.
	 */
	int getMask(int dummy) {
		return this.mask;
	}
}
