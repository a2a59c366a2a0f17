/*
 * Both offset arrays are indexed by the same vertex id, so they must keep the same length, and
 * every id in vertexIndices must be below that length.
 */
package unnamed;

/**
 * The vertex tables of the tile shapes that FlagComparator.fillTileData reads: for each shape the
 * list of its vertex ids, and for each vertex id the corner offset, in tiles, at which its height is
 * sampled.
 */
public class TileShapes {
	// The code fixes only these arrays' shapes, not their contents, so they are filled from nothing.
	static int[][] vertexIndices = new int[0][];

	static int[] vertexOffsetX = new int[0];

	static int[] vertexOffsetY = new int[0];
}
