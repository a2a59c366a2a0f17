/*
 * Returns the client's config archive field as it stands.
 */
package unnamed;

/**
 * Where definitions are read from now.
 */
public class DefinitionIndex {
	/**
	 * The config archive that the start opened.
	 */
	static Archive current(int dummy) {
		return client.configArchive;
	}
}
