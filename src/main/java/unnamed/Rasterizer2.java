/*
 * Keeps the current pixel target and clip in static fields that every draw call reads. replace
 * installs a buffer and opens the clip; setClip, saveClip and restoreClip narrow and restore it;
 * and the fill, line and circle routines cut their shapes to it before writing. Pixels are
 * 0xRRGGBB ints laid out row by row, so x,y sits at x + y * width. A frame calls begin to clear
 * depths inside the clip, draws, then calls endFrame to drop the surface flag and reopen the clip.
 */
package unnamed;

import net.runelite.api.WorldView;

/**
 * Draws into one shared int pixel buffer: lines, boxes, fills and circles, each cut to the clip
 * rectangle. The buffer, its size, its depth buffer and the clip are static, so every drawer in
 * the client writes to the target that was set last. The clip is left and top inclusive, right
 * and bottom exclusive.
 */
public class Rasterizer2 extends LinkedNode {
	/**
	 * Row-major: pixel x,y is at x + y * width, and clear fills exactly width * height entries.
	 */
	public static int[] pixels;
	public static int width;
	public static int height;
	/**
	 * One depth per pixel, in step with pixels. begin() clears it inside the clip.
	 */
	public static float[] depths;
	/**
	 * All four edges are 0 until replace or resetClip runs, so every clipped draw writes nothing
	 * before that.
	 */
	public static int clipTop = 0;
	public static int clipBottom = 0;
	public static int clipLeft = 0;
	public static int clipRight = 0;
	/**
	 * Set while the scene is being drawn onto the client's render target.
	 */
	static boolean surface;
	/**
	 * Whether depth buffering is on, as the zbuf chat command sets it. While false, begin() leaves
	 * the depth buffer as it is.
	 */
	static boolean enabled = true;
	/**
	 * The draw state that the scene renderer saves, sets and puts back around each frame.
	 */
	public static final State state = new State();

	/**
	 * Draw state of the current frame: the scene flags offset and the world view that the
	 * viewport shows.
	 */
	public static final class State {
		public int offset;
		public WorldView zone;
	}

	public Rasterizer2() {
	}

	/**
	 * Makes the given buffer the drawing target and opens the clip to all of it.
	 */
	public static void replace(int[] target, int targetWidth, int targetHeight, float[] targetDepths) {
		pixels = target;
		width = targetWidth;
		height = targetHeight;
		depths = targetDepths;
		// Without this, a clip left over from a larger buffer could reach past the new one.
		resetClip();
	}

	public static void setZone(WorldView zone) {
		state.zone = zone;
	}

	/**
	 * Copies a row of pixels and their depths into the buffer from offset on.
	 */
	void drawPixelRow(int[] row, int offset, int length, float[] rowDepths) {
		// Nothing is clipped here, so offset plus length must fit both arrays; rowDepths is read
		// only while a depth buffer is installed.
		System.arraycopy(row, 0, pixels, offset, length);
		if (depths != null) {
			System.arraycopy(rowDepths, 0, depths, offset, length);
		}
	}

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	public static void setSurface(boolean on) {
		surface = on;
	}

	/**
	 * Returns the offset of the current draw state, so the caller can put it back after the
	 * frame.
	 */
	public static int saveState() {
		return state.offset;
	}

	/**
	 * Clears the depth buffer inside the clip, so the next frame's scene starts at depth 0.
	 */
	public static void begin() {
		// There is nothing to clear without a depth buffer, and with zbuf off the depths are kept
		// as they are.
		if (depths == null || !enabled) {
			return;
		}

		for (int y = clipTop; y < clipBottom; ++y) {
			// start is the clip's left edge on row y, and each row clears clipRight - clipLeft
			// entries: clip 10..30 on a 100-wide buffer clears indices 510..529 for row 5.
			int start = y * width + clipLeft;
			java.util.Arrays.fill(depths, start, start + (clipRight - clipLeft), 0.0F);
		}
	}

	/**
	 * Ends a frame's drawing: the surface flag drops and the clip opens to the whole buffer.
	 */
	public static void endFrame() {
		surface = false;
		resetClip();
	}

	/**
	 * Clears the whole buffer to black, and its depths to 0.
	 */
	public static void clear() {
		if (pixels != null) {
			java.util.Arrays.fill(pixels, 0, width * height, 0);
		}

		if (depths != null) {
			// Capped at the depth array's length in case it is shorter than the pixel area.
			java.util.Arrays.fill(depths, 0, Math.min(depths.length, width * height), 0.0F);
		}
	}

	public static void resetClip() {
		clipLeft = 0;
		clipTop = 0;
		clipRight = width;
		clipBottom = height;
	}

	/**
	 * Sets the clip to x1,y1 - x2,y2, cut to the buffer.
	 */
	public static void setClip(int x1, int y1, int x2, int y2) {
		// Only the outer edges are cut. A box with x2 <= x1 is stored as given, and fillRect then
		// works out w <= 0 and draws nothing.
		if (x1 < 0) {
			x1 = 0;
		}

		if (y1 < 0) {
			y1 = 0;
		}

		if (x2 > width) {
			x2 = width;
		}

		if (y2 > height) {
			y2 = height;
		}

		clipLeft = x1;
		clipTop = y1;
		clipRight = x2;
		clipBottom = y2;
	}

	/**
	 * Copies left, top, right and bottom of the clip into the first four slots of the array.
	 */
	public static void saveClip(int[] clip) {
		clip[0] = clipLeft;
		clip[1] = clipTop;
		clip[2] = clipRight;
		clip[3] = clipBottom;
	}

	public static void restoreClip(int[] clip) {
		clipLeft = clip[0];
		clipTop = clip[1];
		clipRight = clip[2];
		clipBottom = clip[3];
	}

	public static void fillRect(int x, int y, int w, int h, int color) {
		// Each edge is trimmed in turn: a 20-wide rect at x = -5 with clipLeft 0 becomes 15 wide
		// at x = 0.
		if (x < clipLeft) {
			w -= clipLeft - x;
			x = clipLeft;
		}

		if (y < clipTop) {
			h -= clipTop - y;
			y = clipTop;
		}

		if (x + w > clipRight) {
			w = clipRight - x;
		}

		if (y + h > clipBottom) {
			h = clipBottom - y;
		}

		// This also covers rects wholly outside the clip, where trimming leaves a size of zero or
		// less.
		if (w <= 0 || h <= 0) {
			return;
		}

		// Index of the first row's start; each pass then steps down one full buffer row.
		int index = x + y * width;
		for (int row = 0; row < h; ++row) {
			java.util.Arrays.fill(pixels, index, index + w, color);
			index += width;
		}
	}

	/**
	 * Blends color over the rectangle with the given alpha out of 256.
	 */
	public static void fillSpan(int x, int y, int w, int h, int color, int alpha) {
		if (x < clipLeft) {
			w -= clipLeft - x;
			x = clipLeft;
		}

		if (y < clipTop) {
			h -= clipTop - y;
			y = clipTop;
		}

		if (x + w > clipRight) {
			w = clipRight - x;
		}

		if (y + h > clipBottom) {
			h = clipBottom - y;
		}

		// Colour channels are multiplied by alpha once, so blend needs one multiply per channel
		// for each pixel.
		int inverse = 256 - alpha;
		int red = alpha * (color >> 16 & 255);
		int green = alpha * (color >> 8 & 255);
		int blue = alpha * (color & 255);
		int index = x + y * width;
		for (int row = 0; row < h; ++row) {
			for (int col = 0; col < w; ++col) {
				pixels[index + col] = blend(pixels[index + col], red, green, blue, inverse);
			}

			index += width;
		}
	}

	/**
	 * Mixes a pixel with a colour whose channels are already multiplied by its alpha.
	 */
	static int blend(int pixel, int red, int green, int blue, int inverse) {
		// With alpha 128, a pixel red of 100 under a colour red of 200 gives (100 * 128 + 200 *
		// 128) >> 8 = 150. The shift binds looser than +, so the whole sum is shifted, and the
		// result has no top byte.
		int r = (pixel >> 16 & 255) * inverse + red >> 8;
		int g = (pixel >> 8 & 255) * inverse + green >> 8;
		int b = (pixel & 255) * inverse + blue >> 8;
		return r << 16 | g << 8 | b;
	}

	/**
	 * Fills the rectangle with a vertical gradient from top to bottom.
	 */
	public static void fillRectGradient(int x, int y, int w, int h, int top, int bottom) {
		// Both ends are opaque, so every row goes through fillRect.
		fillQuad(x, y, w, h, top, bottom, 255, 255);
	}

	/**
	 * Fills the rectangle with a vertical gradient from color0 to color1, its alpha running from
	 * alpha0 to alpha1 (out of 255).
	 */
	public static void fillQuad(int x, int y, int w, int h, int color0, int color1, int alpha0, int alpha1) {
		if (w <= 0 || h <= 0) {
			return;
		}

		for (int row = 0; row < h; ++row) {
			int py = y + row;
			// Rows outside the clip are skipped before any colour is worked out; fillRect and
			// fillSpan cut x.
			if (py < clipTop || py >= clipBottom) {
				continue;
			}

			// Linear in row: with h = 4, row 1 weighs color0 by 3 and color1 by 1, then divides by
			// 4, so the last row, h - 1, stops short of color1.
			int r = ((color0 >> 16 & 255) * (h - row) + (color1 >> 16 & 255) * row) / h;
			int g = ((color0 >> 8 & 255) * (h - row) + (color1 >> 8 & 255) * row) / h;
			int b = ((color0 & 255) * (h - row) + (color1 & 255) * row) / h;
			int alpha = (alpha0 * (h - row) + alpha1 * row) / h;
			// Only 255 or more takes the plain copy; below that, fillSpan blends with alpha out of
			// 256, so 254 still lets a little of the old pixel through.
			if (alpha >= 255) {
				fillRect(x, py, w, 1, r << 16 | g << 8 | b);
			} else {
				fillSpan(x, py, w, 1, r << 16 | g << 8 | b, alpha);
			}
		}
	}

	public static void drawHorizontalLine(int x, int y, int length, int color) {
		// Rows off the clip draw nothing, and a length cut to zero or below leaves the loop empty.
		if (y >= clipTop && y < clipBottom) {
			if (x < clipLeft) {
				length -= clipLeft - x;
				x = clipLeft;
			}

			if (x + length > clipRight) {
				length = clipRight - x;
			}

			int index = x + y * width;
			for (int i = 0; i < length; ++i) {
				pixels[index + i] = color;
			}
		}
	}

	public static void drawVerticalLine(int x, int y, int length, int color) {
		if (x >= clipLeft && x < clipRight) {
			if (y < clipTop) {
				length -= clipTop - y;
				y = clipTop;
			}

			if (y + length > clipBottom) {
				length = clipBottom - y;
			}

			int index = x + y * width;
			for (int i = 0; i < length; ++i) {
				// Each pixel is one whole row further down.
				pixels[index + i * width] = color;
			}
		}
	}

	/**
	 * Draws the outline of the rectangle, one pixel wide.
	 */
	public static void drawRect(int x, int y, int w, int h, int color) {
		drawHorizontalLine(x, y, w, color);
		// The bottom edge is h - 1 below the top, so a rect 1 high draws the same row twice.
		drawHorizontalLine(x, y + h - 1, w, color);
		drawVerticalLine(x, y, h, color);
		drawVerticalLine(x + w - 1, y, h, color);
	}

	/**
	 * Draws the outline of the rectangle, blended with the given alpha out of 256.
	 */
	public static void drawRectOutline(int x, int y, int w, int h, int color, int alpha) {
		fillSpan(x, y, w, 1, color, alpha);
		fillSpan(x, y + h - 1, w, 1, color, alpha);
		// The side edges cover only the rows between the top and bottom runs, so the corner pixels
		// are blended once.
		if (h > 2) {
			fillSpan(x, y + 1, 1, h - 2, color, alpha);
			fillSpan(x + w - 1, y + 1, 1, h - 2, color, alpha);
		}
	}

	/**
	 * Draws a line from x1,y1 to x2,y2, stepping one pixel at a time along the longer axis.
	 */
	public static void drawLine(int x1, int y1, int x2, int y2, int color) {
		int dx = x2 - x1;
		int dy = y2 - y1;
		// Straight lines go to the run drawers, which clip whole spans. The length counts both end
		// points, so x 3 to 7 is 5 pixels.
		if (dy == 0) {
			if (dx >= 0) {
				drawHorizontalLine(x1, y1, dx + 1, color);
			} else {
				// Going left, the run starts at x2 and is 1 - dx long: 7 to 3 gives dx -4 and 5
				// pixels from x 3.
				drawHorizontalLine(x2, y1, 1 - dx, color);
			}

			return;
		}

		if (dx == 0) {
			if (dy >= 0) {
				drawVerticalLine(x1, y1, dy + 1, color);
			} else {
				drawVerticalLine(x1, y2, 1 - dy, color);
			}

			return;
		}

		// steps + 1 points are plotted so both ends land; the longer axis moves one pixel per step
		// and the other moves by a fraction.
		int steps = Math.max(Math.abs(dx), Math.abs(dy));
		// 16.16 fixed point, with half a pixel added so each step rounds to the nearest pixel.
		int stepX = (dx << 16) / steps;
		int stepY = (dy << 16) / steps;
		int fx = (x1 << 16) + 32768;
		int fy = (y1 << 16) + 32768;
		for (int i = 0; i <= steps; ++i) {
			int px = fx >> 16;
			int py = fy >> 16;
			// Each point is tested against the clip on its own, so a line far outside still loops
			// over every step.
			if (px >= clipLeft && px < clipRight && py >= clipTop && py < clipBottom) {
				pixels[px + py * width] = color;
			}

			fx += stepX;
			fy += stepY;
		}
	}

	/**
	 * Draws one span per row from row y down: row i starts at x + starts[i] and runs lengths[i]
	 * pixels.
	 */
	public static void fillIndexedSpans(int x, int y, int color, int[] starts, int[] lengths) {
		// starts and lengths are read in step, so lengths must be at least as long as starts;
		// drawHorizontalLine clips each row.
		for (int row = 0; row < starts.length; ++row) {
			drawHorizontalLine(x + starts[row], y + row, lengths[row], color);
		}
	}

	/**
	 * Fills a circle of the given radius around x,y, blended with alpha out of 256 (256 or more is
	 * opaque).
	 */
	public static void fillCircle(int x, int y, int radius, int color, int alpha) {
		// Rows are limited both to the clip and to y - radius .. y + radius.
		int top = Math.max(y - radius, clipTop);
		int bottom = Math.min(y + radius + 1, clipBottom);
		int square = radius * radius;
		for (int py = top; py < bottom; ++py) {
			int dy = py - y;
			// Half-width of the chord on row py, rounded down: radius 5 and dy 3 give sqrt(16) =
			// 4, so the row runs x - 4 .. x + 4.
			int half = (int) Math.sqrt(square - dy * dy);
			int left = Math.max(x - half, clipLeft);
			int right = Math.min(x + half + 1, clipRight);
			// Opaque rows are written directly, since left..right is already clipped; right <=
			// left just leaves the loop empty.
			if (alpha >= 256) {
				for (int px = left; px < right; ++px) {
					pixels[px + py * width] = color;
				}
			} else if (right > left) {
				fillSpan(left, py, right - left, 1, color, alpha);
			}
		}
	}
}
