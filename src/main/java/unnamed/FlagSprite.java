/*
 * Holds one palette sprite whose pixel bytes cover only its trimmed rectangle. prepare pads them
 * out to the whole frame, and shiftColors edits the palette in place, so every pixel that uses an
 * entry changes with it. Both draw methods clip to Rasterizer2's clip rectangle and write palette
 * colours straight into its pixels, with no blending.
 */
package unnamed;

/**
 * A palette sprite: each pixel is an index into palette, and index 0 is transparent. Like
 * Bitmap it covers width by height pixels at offsetX, offsetY inside a maxWidth by maxHeight
 * frame, and it draws into the buffer of Rasterizer2.
 */
public final class FlagSprite {
	public byte[] pixels;
	public int[] palette;
	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
	public int maxWidth;
	public int maxHeight;

	public FlagSprite() {
	}

	/**
	 * Spreads the pixels over the whole frame, so width and height become maxWidth and
	 * maxHeight and both offsets 0. Texture decoding reads the pixels as one square.
	 */
	public void prepare() {
		if (width == maxWidth && height == maxHeight) {
			// The frame is already full: nothing moves, and pixels stays the same array.
			return;
		}

		byte[] full = new byte[maxWidth * maxHeight];
		int index = 0;
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				// A trimmed pixel lands at its frame position: with offsets 1,1 and maxWidth 4,
				// the first pixel goes to index 5. Frame pixels outside the trimmed part stay 0,
				// which is transparent.
				full[x + offsetX + (y + offsetY) * maxWidth] = pixels[index++];
			}
		}

		pixels = full;
		width = maxWidth;
		height = maxHeight;
		offsetX = 0;
		offsetY = 0;
	}

	/**
	 * Adds the given amounts to the red, green and blue of every palette colour, each kept in
	 * 0-255.
	 */
	public void shiftColors(int red, int green, int blue) {
		for (int i = 0; i < palette.length; ++i) {
			// Each channel is taken out, shifted and clamped, then all are packed back: red 250
			// plus 10 gives 255. Any top byte of the colour is dropped.
			int r = Math.max(0, Math.min(255, (palette[i] >> 16 & 255) + red));
			int g = Math.max(0, Math.min(255, (palette[i] >> 8 & 255) + green));
			int b = Math.max(0, Math.min(255, (palette[i] & 255) + blue));
			palette[i] = r << 16 | g << 8 | b;
		}
	}

	/**
	 * Draws the sprite with its frame's top left at x,y, skipping index 0.
	 */
	public void drawAt(int x, int y) {
		// From here on, x,y is where the trimmed rectangle starts.
		x += offsetX;
		y += offsetY;
		int left = Math.max(x, Rasterizer2.clipLeft);
		int top = Math.max(y, Rasterizer2.clipTop);
		int right = Math.min(x + width, Rasterizer2.clipRight);
		int bottom = Math.min(y + height, Rasterizer2.clipBottom);
		for (int py = top; py < bottom; ++py) {
			// source + px equals (py - y) * width + (px - x), the sprite pixel at that row and
			// column.
			int source = (py - y) * width - x;
			int target = py * Rasterizer2.width;
			for (int px = left; px < right; ++px) {
				// Masked to 0-255 because the bytes are signed.
				int index = pixels[source + px] & 255;
				if (index != 0) {
					Rasterizer2.pixels[target + px] = palette[index];
				}
			}
		}
	}

	/**
	 * Draws the whole frame stretched to w by h at x,y, taking the nearest source pixel.
	 */
	public void drawScaled(int x, int y, int w, int h) {
		if (w <= 0 || h <= 0) {
			return;
		}

		for (int row = 0; row < h; ++row) {
			int py = y + row;
			// Maps the output row to a frame row, then to a row of the trimmed pixels: with
			// maxHeight 10, h 20 and offsetY 1, row 5 reads row 1. Rows that fall in the frame's
			// empty border are skipped.
			int frameY = row * maxHeight / h - offsetY;
			if (py < Rasterizer2.clipTop || py >= Rasterizer2.clipBottom || frameY < 0 || frameY >= height) {
				continue;
			}

			for (int column = 0; column < w; ++column) {
				int px = x + column;
				int frameX = column * maxWidth / w - offsetX;
				if (px >= Rasterizer2.clipLeft && px < Rasterizer2.clipRight && frameX >= 0 && frameX < width) {
					// frameX and frameY lie inside the trimmed rectangle here, so the index is in
					// range.
					int index = pixels[frameX + frameY * width] & 255;
					if (index != 0) {
						Rasterizer2.pixels[px + py * Rasterizer2.width] = palette[index];
					}
				}
			}
		}
	}
}
