/*
 * Pulls one field out of a packed long scene tag by shifting and masking.
 */
package unnamed;

/**
 * Reads the parts of a scene tag. A tag holds the tile x in bits 0 to 6, the tile y in bits 7 to
 * 13, the kind in bits 14 to 16, the not-interactable flag in bit 17, the id in bits 20 to 51 and
 * the world view id in bits 52 to 63.
 */
public class RenderFlags {
	/**
	 * The kind of thing the tag names, bits 14 to 16.
	 */
	static int tagKind(long tag) {
		// Unsigned shift, then a 3-bit mask, so the result is 0 to 7 whatever the sign of the tag.
		return (int) (tag >>> 14 & 7L);
	}
}
