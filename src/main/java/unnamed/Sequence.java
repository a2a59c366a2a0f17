/*
 * Marker interface: a raw Iterable type that declares no methods of its own.
 */
package unnamed;

public interface Sequence extends Iterable {
}
