/*
 * Declares keyed reads and writes on top of raw, untyped iteration; implementations supply all the
 * behaviour.
 */
package unnamed;

/**
 * A collection whose values are read, added and replaced by key, and walked in order.
 */
public interface IndexedCollection extends Iterable {

	int offsetOf(int key, int guard);

	int sizeAt(int key);

	void insert(int key, Object value, byte guard);

	void assign(int key, Object value);

	void replace(int key, Object value);
}
