package unnamed;

/**
 * The y of a tile shape's vertex in fine units (128 a tile), as FlagComparator.fillTileData reads
 * it beside the vertex's height.
 */
public class TileShapeY {
	/**
	 * Returns the y of the corner of tile tileY at which the vertex's height is sampled.
	 */
	static int compute(int vertex, int tileY, int dummy) {
		// The code fixes no more than the corner that the height is read at, so y lies there.
		return tileY + TileShapes.vertexOffsetY[vertex] << 7;
	}
}
