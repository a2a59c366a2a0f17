/*
 * The key is final, so an entry never moves to another key; only its value is replaced in place.
 */
package unnamed;

/**
 * One override in a GameState2 map: the key it was stored under and its value, which a later
 * insert under the same key replaces.
 */
public class KeyedValue {
	final int key;
	Object value;

	KeyedValue(int key, Object value) {
		this.key = key;
		this.value = value;
	}
}
