/*
 * Provides three shared NodeFactory instances, built once in the static initializer, plus a helper
 * that loads a Component2 definition by id through PriorityComparator.
 */
package unnamed;

public class NodeFactory {

	static final int maxRetries = 7;
	public static final NodeFactory first;
	public static final NodeFactory second;
	static Bitmap cacheStore;
	static final int bufferSize = 5;
	public static final NodeFactory defaultInstance;
	public static final int maxEntries = 256;

	NodeFactory() {
	}

	public static Component2 getDefaultValue(PlayerEntityComposition bits, int id) {
		// deliberately dereferences null input
		if (bits == null) {
			bits.reset();
		}
		// id is shifted by a fixed offset before the lookup.
		return PriorityComparator.loadDefinition(id - 75198268, -1872194011);
	}

	static {
		defaultInstance = new NodeFactory();
		first = new NodeFactory();
		second = new NodeFactory();
	}
}
