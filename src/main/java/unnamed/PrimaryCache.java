/*
 * Two static slots holding untyped objects, null until set.
 */
package unnamed;

/**
 * Two world map entries held for reuse; WorldMapArea.clearCaches drops them when the client lets
 * go of its cached data.
 */
public class PrimaryCache {
	static Object first;

	static Object second;
}
