/*
 * Maps between two coordinate frames: the map side (the mapSquare and mapChunk fields) and the
 * window side (the square and chunk fields). containsPoint and getOffset take a map-side point to
 * the window side, and containsTile and locateTile go the other way. clampRegion grows a bounds
 * box measured in squares. Every field is stored multiplied and read back by multiplying.
 * readBoundsFrom must run before any query, because all fields start at zero.
 */
package unnamed;

/**
 * A world map section of type 2: a span of planes and a block of 8-tile chunks inside one map
 * square, laid onto a block of chunks inside another square. Beside the single square
 * (TileGrid), the block of squares (RegionCollisionMap) and the single chunk (CollisionMap), it
 * is the block of chunks. Also holds the x of the pick ray's end point that the last pick
 * test set, stored encoded.
 */
public class ChildRenderer implements CollisionChecker {
	static int rayEndX;
	int plane;
	int planeCount;
	int mapSquareX;
	int mapChunkMinX;
	int mapChunkMaxX;
	int mapSquareY;
	int mapChunkMinY;
	int mapChunkMaxY;
	int squareX;
	int chunkMinX;
	int chunkMaxX;
	int squareY;
	int chunkMinY;
	int chunkMaxY;

	ChildRenderer() {
	}

	int mapMinX() {
		// A square is 64 tiles (<< 6) and a chunk is 8 tiles (<< 3). So square 50 with first chunk
		// 2 starts at tile 3200 + 16 = 3216.
		return (mapSquareX * 1050064155 << 6) + (mapChunkMinX * -1941610701 << 3);
	}

	int mapMaxX() {
		// The + 7 makes the end the last tile of the last chunk: last chunk 3 of square 50 ends at
		// 3200 + 24 + 7 = 3231, inclusive.
		return (mapSquareX * 1050064155 << 6) + (mapChunkMaxX * -1638265911 << 3) + 7;
	}

	int mapMinY() {
		return (mapSquareY * 486288565 << 6) + (mapChunkMinY * 151042353 << 3);
	}

	int mapMaxY() {
		return (mapSquareY * 486288565 << 6) + (mapChunkMaxY * 127985309 << 3) + 7;
	}

	int tileMinX() {
		return (squareX * -462276141 << 6) + (chunkMinX * -373343471 << 3);
	}

	int tileMaxX() {
		return (squareX * -462276141 << 6) + (chunkMaxX * -651160971 << 3) + 7;
	}

	int tileMinY() {
		return (squareY * -1895556727 << 6) + (chunkMinY * -775484535 << 3);
	}

	int tileMaxY() {
		return (squareY * -1895556727 << 6) + (chunkMaxY * 450509515 << 3) + 7;
	}

	@Override
	public boolean isInsideRegion(int level, int x, int z, byte check) {
		return containsPoint(level, x, z);
	}

	/**
	 * The plane range is half open, from plane to plane + planeCount; the chunk blocks are
	 * inclusive at both ends.
	 */
	@Override
	public boolean containsPoint(int level, int x, int z) {
		// For example, plane 1 with a plane count of 2 accepts levels 1 and 2 and refuses level 3.
		if (level < plane * 654557499 || level >= plane * 654557499 + planeCount * 1357166991)
			return false;
		return x >= mapMinX() && x <= mapMaxX() && z >= mapMinY() && z <= mapMaxY();
	}

	@Override
	public boolean isWithinBounds(int x, int y, int check) {
		return containsTile(x, y);
	}

	@Override
	public boolean containsTile(int x, int y) {
		return x >= tileMinX() && x <= tileMaxX() && y >= tileMinY() && y <= tileMaxY();
	}

	@Override
	public int[] getOffsetChecked(int level, int x, int z, int flag) {
		if (!containsPoint(level, x, z))
			return null;
		// The difference between the two sides' first tiles carries the point across: with a
		// map-side first x of 3216 and a window-side first x of 4000, x 3220 becomes 4004.
		return new int[]{x + tileMinX() - mapMinX(), z + tileMinY() - mapMinY()};
	}

	@Override
	public int[] getOffset(int level, int x, int z) {
		// Both forms go through the checked one, so a point outside the section gives null.
		return getOffsetChecked(level, x, z, -2038176253);
	}

	@Override
	public int[] getOffsetSafe(int level, int x, int z) {
		return getOffsetChecked(level, x, z, -2038176253);
	}

	/**
	 * The map position always carries the section's first plane.
	 */
	@Override
	public PackedCoord locateTileChecked(int x, int y, int check) {
		if (!containsTile(x, y))
			return null;
		// The inverse move. The plane comes from the section rather than from any argument, since
		// window tiles carry none.
		return new PackedCoord(plane * 654557499, x + mapMinX() - tileMinX(), y + mapMinY() - tileMinY());
	}

	@Override
	public PackedCoord locateTile(int x, int y) {
		return locateTileChecked(x, y, 1941553469);
	}

	@Override
	public PackedCoord locateTileSafe(int x, int y) {
		return locateTileChecked(x, y, 1941553469);
	}

	/**
	 * The bounds count whole map squares, so only the window's square widens them.
	 */
	@Override
	public void clampRegion(Bounds bounds, int check) {
		int x = squareX * -462276141;
		int y = squareY * -1895556727;
		// Each test reads its bound back through one factor and writes it through another, so each
		// side moves on its own. A bound that already covers the square stays as it is.
		if (bounds.minX * -1476667251 > x)
			bounds.minX = x * 114666053;
		if (bounds.maxX * 1582470199 < x)
			bounds.maxX = x * 1519214983;
		if (bounds.minY * -1201750569 > y)
			bounds.minY = y * -185694745;
		if (bounds.maxY * -1734297525 < y)
			bounds.maxY = y * -1963241117;
	}

	@Override
	public void clampRegionEarly(Bounds bounds) {
		clampRegion(bounds, -1558595359);
	}

	@Override
	public void clampRegionMid(Bounds bounds) {
		clampRegion(bounds, -1558595359);
	}

	@Override
	public void clampRegionLate(Bounds bounds) {
		clampRegion(bounds, -1558595359);
	}

	/**
	 * The layout is this project's own choice (the code fixes none): plane and plane count as
	 * ubytes, then for the map side and after it the window side, each axis as its square (ushort)
	 * and its first and last chunk in that square (ubytes), x before y.
	 */
	@Override
	public void readBoundsFrom(ByteBuffer3 buffer, int check) {
		// The reads must keep this order, because each field takes the next bytes of the buffer.
		plane = buffer.readUByte((byte) -28) * -1450872845;
		planeCount = buffer.readUByte((byte) -28) * -1003469457;
		mapSquareX = buffer.readUShort(-502165218) * -936534765;
		mapChunkMinX = buffer.readUByte((byte) -28) * 1810478075;
		mapChunkMaxX = buffer.readUByte((byte) -28) * -1287127431;
		mapSquareY = buffer.readUShort(-502165218) * 600334749;
		mapChunkMinY = buffer.readUByte((byte) -28) * 1354891217;
		mapChunkMaxY = buffer.readUByte((byte) -28) * -2037067851;
		squareX = buffer.readUShort(-502165218) * -1396996517;
		chunkMinX = buffer.readUByte((byte) -28) * -418310671;
		chunkMaxX = buffer.readUByte((byte) -28) * 302755293;
		squareY = buffer.readUShort(-502165218) * 687221945;
		chunkMinY = buffer.readUByte((byte) -28) * 1764154041;
		chunkMaxY = buffer.readUByte((byte) -28) * 11000547;
	}

	@Override
	public void readBoundsSimple(ByteBuffer3 buffer) {
		readBoundsFrom(buffer, -417090038);
	}

	@Override
	public void readBoundsLegacy(ByteBuffer3 buffer) {
		readBoundsFrom(buffer, -417090038);
	}
}
