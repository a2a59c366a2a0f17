/*
 * Static slot for the extra config archive, set while the client loads.
 */
package unnamed;

/**
 * Holds the archive of the extra config groups, opened while the client loads.
 */
public class ItemKind {

	static Archive extraConfigArchive;
}
