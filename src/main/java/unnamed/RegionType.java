package unnamed;

/**
 * Holds the sprite archive once the client has opened it; the title screen, the interfaces and
 * the world list read their sprites from it.
 */
public class RegionType {
	static GroupLoader spriteArchive;
}
