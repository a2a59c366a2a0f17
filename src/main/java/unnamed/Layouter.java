/*
 * Wraps a region's 4096 cell colours in 64 rows of 64. Lookups flip the vertical axis, so callers
 * pass bottom-up region coordinates. A separate static helper draws a bordered message box over
 * the game view.
 */
package unnamed;

/**
 * The colour of each of the 64 by 64 cells of a map region, from the region's map image. The cells
 * are kept row-major from the top row down, the way the image's pixels are; a region without an
 * image gets all cells 0. The class also draws the message box that the game view shows while the
 * scene is not ready.
 */
public class Layouter {

	final int[] cells;

	Layouter() {
		// 64 * 64 = 4096 cells, all 0 until written.
		this.cells = new int[4096];
	}

	/**
	 * The cells are the image's own pixel array, not a copy.
	 */
	Layouter(int[] pixels) {
		this.cells = pixels;
	}

	/**
	 * The colour of cell (localX, localY) of the region. localY counts from the bottom edge, as
	 * MapRegionView draws it, so it reads image row 63 - localY.
	 */
	int getColor(int localX, int localY, int guard) {
		// localY 0 reads image row 63, the bottom row; localY 63 reads row 0.
		return DayTime.getCell(this, localX, 63 - localY);
	}

	/**
	 * Draws message in the small font, white on a black box with a white border, at the top left of
	 * the game view, or in its middle when centered is set.
	 */
	static void apply(String message, boolean centered, int guard) {
		FontCanvas font = SceneOverlay.smallFont;
		// Eight pixels of padding in all, four on each side, which matches the +4 text offsets
		// below.
		int width = font.stringWidth(message) + 8;
		int height = font.ascent + font.descent + 8;
		int x = 4;
		int y = 4;
		if (centered) {
			// Subtracts the box size from the decoded view size and halves the rest; a box wider
			// than the view gets a negative x.
			x = (client.viewportWidth * 922573337 - width) / 2;
			y = (client.viewportHeight * -213322983 - height) / 2;
		}
		// The fill comes first and the border second, so the outline is drawn over the black.
		Rasterizer2.fillRect(x, y, width, height, 0);
		Rasterizer2.drawRect(x, y, width, height, 16777215);
		// The baseline sits at the box top plus 4 plus the ascent, so the glyphs start 4 pixels
		// inside the border.
		font.drawLeft(message, x + 4, y + 4 + font.ascent, 16777215, -1);
	}
}
