package unnamed;

/**
 * What the world select screen found for the world last clicked.
 */
public class BulletEntry {

	/**
	 * True when the world last clicked on the world select screen can be logged in to.
	 */
	static boolean ready;
}
