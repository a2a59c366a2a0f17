/*
 * Each query comes in several forms that an implementation answers alike: locating maps window
 * tiles to map positions, getOffset maps back, the contains checks test membership, clampRegion
 * grows a bounds, and readBounds fills the section from the definition data, which must happen
 * before the queries mean anything.
 */
package unnamed;

/**
 * A section of a world map area: a span of planes and a window of tiles, read from the area's
 * definition, that maps the tiles of the window to the map's own coordinates. The forms that take
 * a trailing check value are the ones the area calls; the others do the same work.
 */
public interface CollisionChecker {
	/**
	 * The map position of the tile (x, y) of the window, or null outside it.
	 */
	PackedCoord locateTile(int x, int y);

	PackedCoord locateTileSafe(int x, int y);

	PackedCoord locateTileChecked(int x, int y, int check);

	/**
	 * Widens the bounds so that they take in the section.
	 */
	void clampRegion(Bounds bounds, int check);

	/**
	 * The untagged forms take the same bounds and widen it in place, as clampRegion does.
	 */
	void clampRegionEarly(Bounds bounds);

	void clampRegionMid(Bounds bounds);

	void clampRegionLate(Bounds bounds);

	/**
	 * True when the plane is one of the section's and (x, z) lies in its map window.
	 */
	boolean isInsideRegion(int level, int x, int z, byte check);

	/**
	 * Takes the plane first, then the map x and z, in the order isInsideRegion uses.
	 */
	boolean containsPoint(int plane, int x, int z);

	/**
	 * True when the tile (x, y) lies in the section's tile window.
	 */
	boolean isWithinBounds(int x, int y, int check);

	boolean containsTile(int x, int y);

	/**
	 * The tile of the window under the map position, as {x, y}, or null outside the section.
	 */
	int[] getOffsetChecked(int plane, int x, int z, int flag);

	/**
	 * Both return the same {x, y} pair or null as getOffsetChecked, so callers check for null
	 * before indexing.
	 */
	int[] getOffset(int plane, int x, int z);

	int[] getOffsetSafe(int plane, int x, int z);

	/**
	 * Reads the section's planes and windows from the area's definition.
	 */
	void readBoundsFrom(ByteBuffer3 buffer, int check);

	void readBoundsSimple(ByteBuffer3 buffer);

	void readBoundsLegacy(ByteBuffer3 buffer);
}
