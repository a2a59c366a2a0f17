/*
 * Holds sprite pixels with their frame and draws them into the shared raster of Rasterizer2. The
 * draws cover plain and alpha-blended copies, a tinted copy, 16.16 fixed-point scaled blocks,
 * rotated draws with an optional per-row shape, and a shape-cut copy. Every path skips pixels of
 * value 0.
 */
package unnamed;

import net.runelite.api.SpritePixels;

/**
 * A true-colour sprite: width by height pixels, where 0 is transparent, placed at offsetX,
 * offsetY inside a maxWidth by maxHeight frame. The draw methods write into the buffer of
 * Rasterizer2, cut to its clip.
 */
public final class Bitmap extends Rasterizer2 implements SpritePixels {
	/**
	 * Pixels are row-major: the pixel at column c, row r is pixels[c + r * width].
	 */
	public int[] pixels;
	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
	public int maxWidth;
	public int maxHeight;

	/**
	 * The background sprite of the minimap, set once the start-up sprites are loaded.
	 */
	static FlagSprite background;

	public Bitmap() {
	}

	public static void setBackground(FlagSprite sprite) {
		background = sprite;
	}

	public Bitmap(int width, int height) {
		// A new array is all zeros, so the sprite starts fully transparent.
		this(new int[width * height], width, height);
	}

	public Bitmap(int[] pixels, int width, int height) {
		this.pixels = pixels;
		this.width = this.maxWidth = width;
		this.height = this.maxHeight = height;
		this.offsetX = this.offsetY = 0;
	}

	/**
	 * Returns a sprite with the same frame and its own copy of the pixels.
	 */
	public Bitmap copy() {
		// clone gives a separate pixel array, so drawing into the copy leaves this sprite as it
		// is.
		Bitmap copy = new Bitmap(pixels.clone(), width, height);
		copy.offsetX = offsetX;
		copy.offsetY = offsetY;
		copy.maxWidth = maxWidth;
		copy.maxHeight = maxHeight;
		return copy;
	}

	/**
	 * Makes this sprite's pixels the drawing target of Rasterizer2.
	 */
	public void setRaster() {
		Rasterizer2.replace(pixels, width, height, null);
	}

	/**
	 * Draws the sprite with its frame's top left at x,y, skipping transparent pixels.
	 */
	public void drawAt(int x, int y) {
		drawBlended(this, x, y, 256);
	}

	/**
	 * Draws the sprite blended with the buffer, alpha out of 256.
	 */
	public static void drawAlpha(Bitmap bitmap, int x, int y, int alpha) {
		drawBlended(bitmap, x, y, alpha);
	}

	/**
	 * Draws the sprite opaque, each pixel tinted towards colour by alpha out of 256.
	 */
	public static void drawAlpha(Bitmap bitmap, int x, int y, int alpha, int colour) {
		// The offsets move the box to where the image lies inside its frame.
		x += bitmap.offsetX;
		y += bitmap.offsetY;
		// The box is cut to the clip, and if nothing is left the loops do not run.
		int left = Math.max(x, Rasterizer2.clipLeft);
		int top = Math.max(y, Rasterizer2.clipTop);
		int right = Math.min(x + bitmap.width, Rasterizer2.clipRight);
		int bottom = Math.min(y + bitmap.height, Rasterizer2.clipBottom);
		for (int py = top; py < bottom; ++py) {
			// This start is chosen so that source + px indexes the pixel at image row py - y and
			// column px - x. With width 5, x 10 and row 2, px 10 gives index 10.
			int source = (py - y) * bitmap.width - x;
			int index = py * Rasterizer2.width;
			for (int px = left; px < right; ++px) {
				int pixel = bitmap.pixels[source + px];
				if (pixel != 0) {
					// The tint colour takes weight alpha and the sprite pixel takes the rest. So
					// alpha 0 draws the sprite unchanged, and alpha 256 draws a flat silhouette in
					// colour.
					Rasterizer2.pixels[index + px] = mix(colour, pixel, alpha);
				}
			}
		}
	}

	static void drawBlended(Bitmap bitmap, int x, int y, int alpha) {
		x += bitmap.offsetX;
		y += bitmap.offsetY;
		int left = Math.max(x, Rasterizer2.clipLeft);
		int top = Math.max(y, Rasterizer2.clipTop);
		int right = Math.min(x + bitmap.width, Rasterizer2.clipRight);
		int bottom = Math.min(y + bitmap.height, Rasterizer2.clipBottom);
		int[] target = Rasterizer2.pixels;
		for (int py = top; py < bottom; ++py) {
			int source = (py - y) * bitmap.width - x;
			int index = py * Rasterizer2.width;
			for (int px = left; px < right; ++px) {
				int colour = bitmap.pixels[source + px];
				if (colour != 0) {
					target[index + px] = alpha >= 256 ? colour : mix(colour, target[index + px], alpha);
				}
			}
		}
	}

	static int mix(int colour, int under, int alpha) {
		int inverse = 256 - alpha;
		// Red and blue are weighted in one multiply and green in another, and each mask drops what
		// spills into the next channel. alpha must lie in 0..256. For example, alpha 128 with
		// colour 0xff0000 and under 0x0000ff gives 0x7f007f.
		return ((colour & 0xff00ff) * alpha + (under & 0xff00ff) * inverse & 0xff00ff00) + ((colour & 0xff00) * alpha + (under & 0xff00) * inverse & 0xff0000) >>> 8;
	}

	/**
	 * Copies a scaled block into target. Source positions are 16.16 fixed point: each target
	 * pixel steps sourceX by stepX, each row steps sourceY by stepY. Rows run from -rows up to 0,
	 * sourceWidth is the stride of source, and transparent pixels are skipped.
	 */
	static void drawRegion(int colour, int column, int unused, int sourceX, int[] source, int[] target, int spare, int spareRow, int rows, int sourceY, int targetOffset, int targetSkip, int drawWidth, int stepX, int stepY, int sourceWidth) {
		drawRegionAlpha(colour, column, unused, sourceX, source, target, spare, spareRow, rows, sourceY, targetOffset, targetSkip, drawWidth, stepX, stepY, sourceWidth, 256);
	}

	/**
	 * Same walk as drawRegion, with each pixel blended at alpha out of 256.
	 */
	static void drawRegionAlpha(int colour, int column, int unused, int sourceX, int[] source, int[] target, int spare, int spareRow, int rows, int sourceY, int targetOffset, int targetSkip, int drawWidth, int stepX, int stepY, int sourceWidth, int alpha) {
		int startX = sourceX;
		// rows is a negative count, so -3 draws three rows. The colour and column passed in are
		// overwritten before use.
		for (int row = rows; row < 0; ++row) {
			// The integer part of sourceY picks the source row, so with stepY below 0x10000 rows
			// repeat and the image grows.
			int rowStart = (sourceY >> 16) * sourceWidth;
			sourceX = startX;
			for (column = 0; column < drawWidth; ++column) {
				colour = source[(sourceX >> 16) + rowStart];
				if (colour != 0) {
					target[targetOffset] = alpha >= 256 ? colour : mix(colour, target[targetOffset], alpha);
				}

				++targetOffset;
				sourceX += stepX;
			}

			sourceY += stepY;
			// targetSkip is added after each row's drawWidth pixels, so it must be the gap to
			// where the next row starts.
			targetOffset += targetSkip;
		}
	}

	/**
	 * Draws the sprite rotated by angle (radians) into the w by h box at x,y. The frame point
	 * anchorX,anchorY lands on the box centre, and zoom 256 is natural size.
	 */
	public void drawRotated(int x, int y, int w, int h, int anchorX, int anchorY, double angle, int zoom) {
		drawTurned(x, y, w, h, anchorX, anchorY, angle, zoom, 0, 0, null, null);
	}

	/**
	 * Rotated draw cut to a shape: angle runs 0-2047 for one turn, and row r of the shape, which
	 * starts at areaX,areaY, shows starts[r] to starts[r] + lengths[r].
	 */
	public void drawScaled(int x, int y, int w, int h, int anchorX, int anchorY, int angle, int zoom, int areaX, int areaY, int[] starts, int[] lengths) {
		// 2048 units make a full turn, so 512 becomes pi / 2.
		drawTurned(x, y, w, h, anchorX, anchorY, angle * Math.PI / 1024.0D, zoom, areaX, areaY, starts, lengths);
	}

	void drawTurned(int x, int y, int w, int h, int anchorX, int anchorY, double angle, int zoom, int areaX, int areaY, int[] starts, int[] lengths) {
		// Each target pixel is mapped back into the frame: the inverse rotation and 1/zoom scale
		// in 16.16 fixed point.
		int sine = (int) (Math.sin(angle) * 65536.0D) * 256 / zoom;
		int cosine = (int) (Math.cos(angle) * 65536.0D) * 256 / zoom;
		int centreX = w / 2;
		int centreY = h / 2;
		for (int row = 0; row < h; ++row) {
			int py = y + row;
			if (py < Rasterizer2.clipTop || py >= Rasterizer2.clipBottom) {
				continue;
			}

			int from = Rasterizer2.clipLeft;
			int to = Rasterizer2.clipRight;
			if (starts != null) {
				int shapeRow = py - areaY;
				if (shapeRow < 0 || shapeRow >= starts.length) {
					continue;
				}

				from = Math.max(from, areaX + starts[shapeRow]);
				to = Math.min(to, areaX + starts[shapeRow] + lengths[shapeRow]);
			}

			int dy = row - centreY;
			// Columns start at the later of the box's left edge and the clip or shape start. They
			// stop at the box's right edge or at the clip or shape end, whichever comes first.
			for (int column = Math.max(0, from - x); column < w && x + column < to; ++column) {
				int dx = column - centreX;
				// With angle 0 and zoom 256 this is anchorX + dx - offsetX, so the box centre
				// shows frame point anchorX, anchorY. offsetX is taken off because pixels begin
				// that far into the frame.
				int frameX = anchorX + (dx * cosine + dy * sine >> 16) - offsetX;
				int frameY = anchorY + (dy * cosine - dx * sine >> 16) - offsetY;
				// Points outside the image leave the raster as it was.
				if (frameX >= 0 && frameY >= 0 && frameX < width && frameY < height) {
					int colour = pixels[frameX + frameY * width];
					if (colour != 0) {
						Rasterizer2.pixels[x + column + py * Rasterizer2.width] = colour;
					}
				}
			}
		}
	}

	/**
	 * Draws the sprite at x,y inside a shape whose top left is areaX,areaY: row r of the shape
	 * shows starts[r] to starts[r] + lengths[r], and the shape is areaWidth by areaHeight.
	 */
	public void drawClipped(int x, int y, int areaX, int areaY, int areaWidth, int areaHeight, int[] starts, int[] lengths) {
		// x and y are measured from the shape's top left, not from the screen.
		x += offsetX;
		y += offsetY;
		for (int row = 0; row < height; ++row) {
			int shapeRow = y + row;
			if (shapeRow < 0 || shapeRow >= areaHeight || shapeRow >= starts.length) {
				continue;
			}

			int py = areaY + shapeRow;
			if (py < Rasterizer2.clipTop || py >= Rasterizer2.clipBottom) {
				continue;
			}

			// The row's run is clamped to the shape's width.
			int from = Math.max(starts[shapeRow], 0);
			int to = Math.min(starts[shapeRow] + lengths[shapeRow], areaWidth);
			for (int column = 0; column < width; ++column) {
				int shapeX = x + column;
				int px = areaX + shapeX;
				if (shapeX >= from && shapeX < to && px >= Rasterizer2.clipLeft && px < Rasterizer2.clipRight) {
					int colour = pixels[column + row * width];
					if (colour != 0) {
						Rasterizer2.pixels[px + py * Rasterizer2.width] = colour;
					}
				}
			}
		}
	}

	/**
	 * Outlines the sprite: each transparent pixel next to an opaque one, left, right, above or
	 * below, takes colour. The neighbours are read before any pixel is changed.
	 */
	public void fill(int colour) {
		// A new array is used so that every neighbour test reads the original pixels. Outlining in
		// place would let newly coloured edge pixels spread the outline further.
		int[] outlined = new int[width * height];
		int index = 0;
		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x, ++index) {
				int pixel = pixels[index];
				if (pixel == 0) {
					// The x and y tests keep edge pixels from reading across a row end or outside
					// the array.
					if (x > 0 && pixels[index - 1] != 0 || x < width - 1 && pixels[index + 1] != 0 || y > 0 && pixels[index - width] != 0 || y < height - 1 && pixels[index + width] != 0) {
						pixel = colour;
					}
				}

				outlined[index] = pixel;
			}
		}

		// The field now points at the new array, and any other holder of the old array keeps the
		// pixels without the outline.
		pixels = outlined;
	}
}
