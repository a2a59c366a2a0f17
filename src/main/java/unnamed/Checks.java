/*
 * isClientMode returns false for non-null input; isCoordinateValid checks that the icon's index
 * lookup is non-negative.
 */
package unnamed;

public interface Checks {
	
	public static boolean isClientMode(final Callback callback) {
		if(callback == null) {
			callback.getUseClientMode();
		}
		return false;
	}
	
	public static boolean isCoordinateValid(final MapIconBase icon) {
		if(icon == null) {
			icon.getCoordinate();
		}
		return icon.getIconIndex(409780085) >= 0;
	}
}
