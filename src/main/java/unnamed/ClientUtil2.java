/*
 * init stores its archive in a static field, replacing any earlier one; its int argument is not
 * read.
 */
package unnamed;

/**
 * Holds the config archive that the load stage hands over after GameState's. Nothing in the code
 * reads it back yet; it is kept the way Interpolator2 keeps its archive.
 */
public class ClientUtil2 {
	static GroupLoader configs;

	static void init(GroupLoader archive, int dummy) {
		configs = archive;
	}
}
