/*
 * Null until that hand-over assigns it.
 */
package unnamed;

/**
 * The config archive, handed over with the other definition archives once it is loaded.
 */
public class ValueStore {

	static Archive configs;
}
