/*
 * Masks the low seven bits, so tag 300 gives x 44.
 */
package unnamed;

/**
 * Reads the tile x of a scene tag: bits 0 to 6, beside the tile y in bits 7 to 13 (see RenderFlags).
 */
public class TagCoordinates {

	static int tagX(long tag) {
		return (int) (tag & 127L);
	}
}
