/*
 * Static values that the login screen and the scene code read across frames. The class also has
 * one helper that empties the shared overhead sprite and font caches. The fields hold nothing
 * until other code writes them, and readers must apply each field's own reading constant.
 */
package unnamed;

/**
 * Values of the login screen's layout and of the scene bounds, kept between frames. Every int is
 * kept encoded: each write multiplies by one constant and each read by its inverse.
 */
public class LayoutState implements net.runelite.api.SceneTilePaint {

	/**
	 * The x of the login box's centre line, read with -498315039.
	 */
	static int layoutCenter;

	/**
	 * The player's birth day, as days since the client's epoch day, written with 539385125.
	 */
	static int birthDay;

	/**
	 * The z of the pick ray's end point, read with 36931397.
	 */
	static int rayEndZ;

	/**
	 * The base of each row, in tiles; a row's position is 128 times its base.
	 */
	static int[] rowBases;

	/**
	 * Drops the sprites and fonts that overhead messages and hit marks have loaded, so they are
	 * read again from the archives.
	 */
	static void clearCache(byte dummy) {
		Sprite.sprites.clear();
		Sprite.fonts.clear();
	}
}
