/*
 * Keeps a cache subdirectory name on each instance and one arrow sprite shared by all of them.
 */
package unnamed;

/**
 * Where the cache is loaded from: the subdirectory that the cache directory is named after. It also
 * keeps the title screen's right arrow, which scrolls the world list forward.
 */
public class CacheLoader {

	/** The right arrow of the title screen, drawn at the right edge; null until it is loaded. */
	static FlagSprite rightArrow;

	/** The subdirectory of the cache, under the cache directory of the game. */
	String directory;

	CacheLoader(String directory) {
		this.directory = directory;
	}

	/**
	 * The entry at index of a group held as an array of entries.
	 */
	static Collidable getEntry(Object group, int index, int dummy) {
		// Instead of returning null, this throws when group is not an Object array, when the entry
		// is not a Collidable, or when index is out of range.
		return (Collidable) ((Object[]) group)[index];
	}
}
