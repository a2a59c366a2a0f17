package unnamed;

/**
 * Copies elements between script arrays of one element type.
 */
public class ArrayCopy {

	/**
	 * Copies length elements from src, starting at srcPos, into dst at dstPos. src and dst may be the
	 * same array and the ranges may overlap, as in System.arraycopy. Both arrays must hold the type
	 * of src.
	 */
	static void copyElements(TypedArray src, int srcPos, TypedArray dst, int dstPos, int length, byte dummy) {
		if (CacheWriter.INT == src.type) {
			System.arraycopy(src.ints, srcPos, dst.ints, dstPos, length);
		} else if (CacheWriter.LONG == src.type) {
			System.arraycopy(src.longs, srcPos, dst.longs, dstPos, length);
		} else {
			System.arraycopy(src.strings, srcPos, dst.strings, dstPos, length);
		}
	}
}
