/*
 * Builds metrics either from data alone or from glyph tables plus data, filling the gaps: a
 * missing ascent comes from the capitals, and an advance of 0 from the glyph's size. Drawing clips
 * each glyph to Rasterizer2's clip rectangle and writes the colour, or a mix at an alpha out of
 * 256, over each set pixel.
 */
package unnamed;

/**
 * A bitmap font: one palette sprite per character, drawn in a single colour wherever its pixel
 * index is not 0. The metrics come from the font's data: the first 256 bytes give each
 * character's advance, and a 257th byte, when present, the ascent.
 */
public final class FontCanvas extends FontRenderer {
	/**
	 * All are indexed by character code; a null glyph draws nothing.
	 */
	byte[][] glyphs = new byte[256][];
	int[] widths = new int[256];
	int[] heights = new int[256];
	int[] offsetsX = new int[256];
	int[] offsetsY = new int[256];

	/**
	 * A font for measuring only: metrics from data, no glyph pixels.
	 */
	public FontCanvas(byte[] data) {
		readMetrics(data);
	}

	/**
	 * A drawable font: the glyph sprites come from the tables that the sprite decoder has just
	 * filled, one entry per character.
	 */
	public FontCanvas(byte[] data, int[] offsetsX, int[] offsetsY, int[] widths, int[] heights, int[] palette, byte[][] pixels) {
		// Only the first 256 characters are kept, so longer tables are cut and shorter ones leave
		// the rest null or 0.
		int count = Math.min(256, pixels.length);
		for (int c = 0; c < count; ++c) {
			this.offsetsX[c] = offsetsX[c];
			this.offsetsY[c] = offsetsY[c];
			this.widths[c] = widths[c];
			this.heights[c] = heights[c];
			this.glyphs[c] = pixels[c];
		}

		readMetrics(data);
		if (data == null || data.length <= 256) {
			// Without an ascent byte, the ascent is the lowest glyph bottom of the capitals.
			for (int c = 'A'; c <= 'Z' && c < count; ++c) {
				ascent = Math.max(ascent, this.offsetsY[c] + this.heights[c]);
			}
		}

		for (int c = 0; c < count; ++c) {
			if (advances[c] == 0 && this.glyphs[c] != null) {
				// Offset 1 and width 6 give an advance of 7 when data gave 0.
				advances[c] = this.offsetsX[c] + this.widths[c];
			}

			// descent is the deepest glyph bottom below the ascent: ascent 10 and a glyph with
			// offset 2 and height 11 give 3.
			descent = Math.max(descent, this.offsetsY[c] + this.heights[c] - ascent);
		}

		verticalSpace = ascent + descent;
	}

	void readMetrics(byte[] data) {
		if (data != null) {
			for (int c = 0; c < 256 && c < data.length; ++c) {
				// Advances are unsigned bytes, 0-255, and a shorter array sets only its first
				// characters.
				advances[c] = data[c] & 255;
			}

			if (data.length > 256) {
				ascent = data[256] & 255;
			}
		}

		verticalSpace = ascent + descent;
	}

	@Override
	void drawGlyph(int c, int x, int y, int color) {
		// Alpha 256 draws the solid colour.
		drawGlyphAlpha(c, x, y, color, 256);
	}

	@Override
	void drawGlyphAlpha(int c, int x, int y, int color, int alpha) {
		byte[] pixels = glyphs[c];
		if (pixels == null) {
			return;
		}

		int width = widths[c];
		x += offsetsX[c];
		y += offsetsY[c];
		int left = Math.max(x, Rasterizer2.clipLeft);
		int top = Math.max(y, Rasterizer2.clipTop);
		int right = Math.min(x + width, Rasterizer2.clipRight);
		int bottom = Math.min(y + heights[c], Rasterizer2.clipBottom);
		for (int py = top; py < bottom; ++py) {
			int source = (py - y) * width - x;
			int target = py * Rasterizer2.width;
			for (int px = left; px < right; ++px) {
				if (pixels[source + px] != 0) {
					// At 256 or more the colour replaces the pixel; below that, Bitmap.mix
					// combines it with the pixel beneath.
					Rasterizer2.pixels[target + px] = alpha >= 256 ? color : Bitmap.mix(color, Rasterizer2.pixels[target + px], alpha);
				}
			}
		}
	}
}
