/*
 * The table is filled once, in the static initializer. values[64] is set directly to all ones
 * rather than through lowBitMask.
 */
package unnamed;

/**
 * The masks of the lowest n bits of a long, for field widths 0 to 64: values[n] has its n lowest
 * bits set.
 */
public class SpriteCache {
	static final long[] values = new long[65];

	static {
		for (int n = 0; n < 64; ++n) {
			values[n] = BitMath.lowBitMask(n, (byte) 0);
		}
		values[64] = -1L;
	}
}
