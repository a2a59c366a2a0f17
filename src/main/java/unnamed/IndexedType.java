package unnamed;

/**
 * A type that is known by its id, such as the kinds of packets that the server sends.
 */
public interface IndexedType {
}
