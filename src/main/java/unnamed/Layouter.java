package unnamed;

/**
 * The colour of each of the 64 by 64 cells of a map region, from the region's map image. The cells
 * are kept row-major from the top row down, the way the image's pixels are; a region without an
 * image gets all cells 0.
 */
public class Layouter {

	final int[] cells;

	Layouter() {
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
		return DayTime.getCell(this, localX, 63 - localY);
	}
}
