package unnamed;

/**
 * A collection whose values are read by key.
 */
public interface IndexedCollection {

	int offsetOf(int key, int guard);
}
