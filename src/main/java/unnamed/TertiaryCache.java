/*
 * Holds one untyped entry, null until other code assigns it.
 */
package unnamed;

/**
 * A world map entry held for reuse; WorldMapArea.clearCaches drops it when the client lets go of
 * its cached data.
 */
public class TertiaryCache {
	static Object instance;
}
