/*
 * Looks up ground height by bilinear interpolation over the tile height grid of a WorldView2.
 */
package unnamed;

/**
 * The ground height under a point of a world view, in the fine units of 128 to a tile.
 */
public class HeightLookup {

	/**
	 * Interpolates the heights of the four corners of the tile under (x, y) on the plane. A tile
	 * under a bridge (bit 2 of the flags on plane 1) takes its heights from the plane above, where
	 * the bridge is. A point outside the view has height 0.
	 */
	static int getHeight(WorldView2 view, int x, int y, int plane, byte dummy) {
		int tileX = x >> 7;
		int tileY = y >> 7;
		// sizeX and sizeY are kept scaled and are multiplied back before the bounds test.
		if (tileX < 0 || tileY < 0 || tileX > view.sizeX * 675411585 - 1 || tileY > view.sizeY * -1391769477 - 1) {
			return 0;
		}
		int level = plane;
		// The bridge flag is always read from plane 1, whatever plane was asked for, and only
		// moves planes below 3 up.
		if (level < 3 && (view.tileFlags[1][tileX][tileY] & 2) == 2) {
			++level;
		}
		int fineX = x & 127;
		int fineY = y & 127;
		int[][] heights = view.tileHeights[level];
		// Example: fineX 32 with corner heights 100 and 200 gives (100 * 96 + 200 * 32) >> 7 =
		// 125.
		int south = heights[tileX][tileY] * (128 - fineX) + heights[tileX + 1][tileY] * fineX >> 7;
		int north = heights[tileX][tileY + 1] * (128 - fineX) + heights[tileX + 1][tileY + 1] * fineX >> 7;
		return south * (128 - fineY) + north * fineY >> 7;
	}
}
