/*
 * Pairs a Location counter, made with each block, with an index; MAX_LEVEL is 3.
 */
package unnamed;

public class ConfigBlock {
	final Location counter = new Location();
	int index;
	public static final int MAX_LEVEL = 3;

	ConfigBlock() {
	}
}
