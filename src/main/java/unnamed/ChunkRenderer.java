/*
 * Keeps two static chunk settings with a getter for the base index, and paints a colour list into
 * a rectangle as stacked horizontal stripes through Rasterizer2.
 */
package unnamed;

/**
 * The chunk count and the base cosine index from which NullableComparator.buildPalette builds one
 * colour per chunk, and the drawing of those colours; the code fixes no more than that, and nothing
 * sets them yet.
 */
public class ChunkRenderer {
	/**
	 * How many chunks get a colour.
	 */
	static int chunkCount;

	/**
	 * The index into AngleTable.COSINE that the first chunk starts from.
	 */
	static int baseIndex;

	static int getBaseIndex() {
		return baseIndex;
	}

	/**
	 * Draws the chunk colours as stripes across the view: each takes an equal share of the height,
	 * from y down, width pixels wide from x. The view's renderer is the caller's.
	 */
	static void renderChunks(ViewRenderer renderer, int[] colors, int x, int width, int y, int height) {
		for (int i = 0; i < colors.length; i++) {
			// Each stripe's top and bottom come from the same integer formula, so stripes meet
			// without gaps and the remainder falls to the later ones: height 10 with three colours
			// gives tops y, y+3, y+6 and heights 3, 3, 4; an empty array draws nothing.
			int top = y + height * i / colors.length;
			Rasterizer2.fillRect(x, top, width, y + height * (i + 1) / colors.length - top, colors[i]);
		}
	}
}
