/*
 * Base for LruCache entries: a fixed size plus abstract value accessors that each subclass
 * implements.
 */
package unnamed;

public abstract class CacheNode extends LinkedNode {
	abstract Object getData();

	abstract Object getValue();

	abstract boolean isDirect();

	final int size;

	CacheNode(int size) {
		this.size = size;
	}

	abstract Object getRaw();

	abstract boolean isLinked();
}
