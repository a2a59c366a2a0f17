package unnamed;

import java.util.Iterator;

/**
 * An identity kit, one look of a body part that a player's appearance can use, kept in cache by
 * id. The class also holds two shared statics of the screens around it: the width of the options
 * screen's radio button sprite, and the iterator over the list that script op 7500 looks up and op
 * 7501 walks.
 */
public class ButtonSize {

	/**
	 * Kits by id.
	 */
	static LruCache2 cache = new LruCache2(64);

	/**
	 * The radio button sprite's width, written with 1768416743 and read with -237019689.
	 */
	static int width;

	/**
	 * The rest of the list that op 7500 found, or null when it found none.
	 */
	static Iterator pendingIterator;
}
