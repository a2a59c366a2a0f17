package unnamed;

/**
 * The type of MoveState.pathCache. No code of this client makes one or calls a member of
 * it, so it has none, and the field stays null.
 */
public class PathCache {
}
