package unnamed;

/**
 * The x of a tile shape's vertex in fine units (128 a tile), as FlagComparator.fillTileData reads
 * it beside the vertex's height.
 */
public class TileShapeX {
	/**
	 * Returns the x of the corner of tile tileX at which the vertex's height is sampled.
	 */
	static int compute(int vertex, int tileX, byte dummy) {
		// The code fixes no more than the corner that the height is read at, so x lies there.
		return tileX + TileShapes.vertexOffsetX[vertex] << 7;
	}
}
