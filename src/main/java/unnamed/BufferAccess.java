/*
 * A thin wrapper: check passes the array to LayerType.checkAccess with no element type and false.
 */
package unnamed;

/**
 * The check that runs before an array is changed in place.
 */
public class BufferAccess {

	/**
	 * Throws when the array is null; any element type and a fixed size are accepted.
	 */
	public static void check(TypedArray array, int guard) {
		LayerType.checkAccess(array, null, false, guard);
	}
}
