/*
 * Turns draw requests into calls on the shared rasterizers: the static helpers pass 2D rectangles,
 * lines and spans to Rasterizer2 and 3D triangles to Camera, without change. The instance draw
 * paths first read the tint settings of their Viewport. When its alpha is positive they blend each
 * packed 16-bit HSL vertex colour towards the tint with computeCurve, then call the abstract draw
 * methods that subclasses implement. The flat-colour paths also look the tinted value up in
 * colorTable. A static activeIndex is shared by every renderer and written by several setters,
 * some of which scale their argument by 210.
 */
package unnamed;

import net.runelite.api.Rasterizer;

/**
 * Base class for triangle renderers. Applies the viewport's colour tint to
 * packed HSL colours before handing triangles to the concrete draw methods.
 */
public abstract class AbstractRenderer extends Rasterizer2 {
	/**
	 * One SoftRasterizer instance, created when the class loads and shared through this static
	 * field by all callers.
	 */
	public static final Rasterizer rasterizer = new SoftRasterizer();

	public static void drawTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
		Camera.fillTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
	}

	static final int scaleShadeWide(int color, int scale) {
		int lightness = (scale * (color & 0x26cde98c) >> 7);
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 1133579226) {
			lightness = 126;
		}

		return (color & 0xff80) + lightness;
	}

	public static void drawFlatQuad(int x, int y, int width, int height, int color0, int color1, int alpha0, int alpha1) {
		Rasterizer2.fillQuad(x, y, width, height, color0, color1, alpha0, alpha1);
	}

	abstract void drawPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId);

	public static void flushBuffer() {
		CacheLookup.frameBuffer.flush();
	}

	static final int scaleShade(int color, int scale) {
		// Keeps hue and saturation and scales only the 7-bit lightness by scale/128, clamped to
		// 2..126; e.g. lightness 100 with scale 96 gives 9600 >> 7 = 75, while scale 200 gives 156
		// and clamps to 126.
		int lightness = (scale * (color & 127) >> 7);
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 126) {
			lightness = 126;
		}

		// The mask 0xff80 keeps bits 7 to 15 (saturation and hue) and drops bits 0 to 6 and
		// anything above bit 15.
		return (color & 0xff80) + lightness;
	}

	/**
	 * Reads the static index that setActiveIndex, assignActiveIndex, storeActiveIndex,
	 * updateActiveIndex and the scaled setters all write, so whichever setter ran last decides the
	 * result.
	 */
	static final int getActiveIndex() {
		return activeIndex;
	}

	public static void drawShadedTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
		Camera.fillShadedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
	}

	static void setActiveIndex(int index) {
		activeIndex = index;
	}

	public static void fillRectangle(int x, int y, int width, int height, int color) {
		Rasterizer2.fillRect(x, y, width, height, color);
	}

	/**
	 * Passes the row through to the inherited drawPixelRow; renderPixels below does exactly the
	 * same.
	 */
	void renderScanline(int[] pixels, int offset, int length, float[] depths) {
		drawPixelRow(pixels, offset, length, depths);
	}

	abstract void drawTriangleFlat(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2);

	public static void drawHorizontalSpan(int x, int y, int length, int color) {
		Rasterizer2.drawHorizontalLine(x, y, length, color);
	}

	public static void drawSpan(int x, int y, int width, int height, int color, int alpha) {
		Rasterizer2.fillSpan(x, y, width, height, color, alpha);
	}

	void renderPixels(int[] pixels, int offset, int length, float[] depths) {
		drawPixelRow(pixels, offset, length, depths);
	}

	/**
	 * Tinted Gouraud path: the three vertex colours are blended separately, so the gradient across
	 * the triangle is kept while it moves towards the tint.
	 */
	void drawShadedPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
		byte amount = context.settings.alpha;
		// Alpha is a signed byte, so only raw values 1..127 turn the tint on; 0 and anything from
		// 128 up (negative as a byte) skip it, and the colours reach drawLitTriangle unchanged.
		if (amount > 0) {
			byte hue = context.settings.red;
			byte saturation = context.settings.green;
			byte lightness = context.settings.blue;
			color0 = computeCurve(color0, hue, saturation, lightness, amount);
			color1 = computeCurve(color1, hue, saturation, lightness, amount);
			color2 = computeCurve(color2, hue, saturation, lightness, amount);
		}

		drawLitTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
	}

	abstract boolean isLoaded();

	abstract void drawLitTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2);

	/**
	 * Performs the same HSL blend, step for step, as computeCurve.
	 */
	static int applyTint(int color, byte hue, byte saturation, byte lightness, byte amount) {
		int h = color >> 10 & 63;
		int s = color >> 7 & 7;
		int l = color & 127;
		int weight = amount & 255;
		if (hue != -1) {
			h += (hue - h) * weight >> 7;
		}

		if (saturation != -1) {
			s += (saturation - s) * weight >> 7;
		}

		if (lightness != -1) {
			l += (lightness - l) * weight >> 7;
		}

		return (h << 10 | s << 7 | l) & '\uffff';
	}

	/**
	 * Only a tinted colour goes through colorTable; with no tint the input colour is passed on to
	 * drawFlatTriangle as given.
	 */
	void drawColorMapped(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
		if (context.settings.alpha > 0) {
			color = computeCurve(color, context.settings.red, context.settings.green, context.settings.blue, context.settings.alpha);
			// The blended value can be any 16-bit number, so colorTable needs an entry for every
			// index this produces, or the lookup throws ArrayIndexOutOfBoundsException.
			color = colorTable[color];
		}

		drawFlatTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
	}

	public static void drawTexturedQuad(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId) {
		Camera.fillTexturedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2, u0, v0, w0, u1, v1, w1, u2, v2, w2, textureId);
	}

	abstract void drawTexturedPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId);

	public static void drawSprite(int x, int y, int width, int height, int color) {
		Rasterizer2.fillRect(x, y, width, height, color);
	}

	static void assignActiveIndex(int index) {
		activeIndex = index;
	}

	/**
	 * Moves each channel of a packed HSL colour towards its target (-1 keeps
	 * the channel) by {@code amount / 128}.
	 */
	static int computeCurve(int color, byte hue, byte saturation, byte lightness, byte amount) {
		// Packed layout: bits 10 to 15 hold hue (0..63), bits 7 to 9 saturation (0..7) and bits 0
		// to 6 lightness (0..127).
		int h = color >> 10 & 63;
		int s = color >> 7 & 7;
		int l = color & 127;
		// Masking with 255 reads the byte as unsigned, so the weight lies between 0 and 255 and is
		// applied as weight/128.
		int weight = amount & 255;
		if (hue != -1) {
			// Worked example: h = 20, target 40, weight 64 gives (40 - 20) * 64 = 1280, and 1280
			// >> 7 = 10, so h becomes 30. When the target is lower, the shift rounds towards minus
			// infinity: (20 - 40) * 64 >> 7 = -10, and a difference of -1 at weight 1 still gives
			// -1.
			h += (hue - h) * weight >> 7;
		}

		if (saturation != -1) {
			s += (saturation - s) * weight >> 7;
		}

		if (lightness != -1) {
			l += (lightness - l) * weight >> 7;
		}

		// Channels are not clamped, so a result that leaves its range can carry into the next
		// field; the final mask keeps only the low 16 bits.
		return (h << 10 | s << 7 | l) & '\uffff';
	}

	public static void finishFrame() {
		Rasterizer2.endFrame();
	}

	static void storeActiveIndex(int index) {
		activeIndex = index;
	}

	/**
	 * Same blend as computeCurve; the tint paths in this class call computeCurve rather than this
	 * copy.
	 */
	static int blendTint(int color, byte hue, byte saturation, byte lightness, byte amount) {
		int h = color >> 10 & 63;
		int s = color >> 7 & 7;
		int l = color & 127;
		int weight = amount & 255;
		if (hue != -1) {
			h += (hue - h) * weight >> 7;
		}

		if (saturation != -1) {
			s += (saturation - s) * weight >> 7;
		}

		if (lightness != -1) {
			l += (lightness - l) * weight >> 7;
		}

		return (h << 10 | s << 7 | l) & '\uffff';
	}

	abstract boolean checkAlpha();

	static final int scaleBrightness(int color, int scale) {
		int lightness = (scale * (color & 0xa50b9137) >> 7);
		if (lightness < 2) {
			lightness = 2;
		} else if (lightness > 522736880) {
			lightness = 1342669871;
		}

		return (color & 0xd7ea3643) + lightness;
	}

	static final int getCurrentIndex() {
		return activeIndex;
	}

	public static void drawBox(int x, int y, int width, int height, int color, int alpha) {
		Rasterizer2.drawRectOutline(x, y, width, height, color, alpha);
	}

	abstract void drawFlatTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color);

	/**
	 * Public entry point that returns whatever the subclass reports from checkAlpha.
	 */
	public boolean isAlphaEnabled() {
		return checkAlpha();
	}

	abstract void drawGouraudTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2);

	/**
	 * Multiplies by 210 before storing, e.g. index 3 stores 630; very large indices wrap under int
	 * overflow.
	 */
	static void setIndexScaled(int index) {
		setActiveIndex(index * 210);
	}

	public static void resetState(SequenceState state) {
		if (state == null) {
			state.getFrameGroupAlt();
		}

		state.frameGroup = 0;
		state.frameIndex = 0;
		state.cycleCount = 0;
	}

	static void setIndexFromSlot(int index) {
		setActiveIndex(index * 210);
	}
	static final int SHIFT_BITS = 14;
	static final int TILE_STRIDE = 210;
	static final int SHADE_STEPS = 3;
	static final int DEFAULT_SHADE = 50;
	static final float GAMMA_SCALE = 1.5F;
	static final int BUFFER_SIZE = 3500;
	/**
	 * Static, so it is shared by every renderer instance rather than held per viewport.
	 */
	static int activeIndex = 0;
	/**
	 * Assigned from Camera.colorPalette in the constructor; the mapped flat draws index it with
	 * tinted HSL values.
	 */
	int[] colorTable;

	boolean enabled = false;
	/**
	 * The settings' alpha, red, green and blue are read again on every tinted draw, so a change
	 * takes effect on the next triangle.
	 */
	Viewport context;

	/**
	 * Takes the palette reference from Camera at construction time, so the table seen here is the
	 * one Camera held at that moment.
	 */
	AbstractRenderer(Viewport context) {
		this.colorTable = Camera.colorPalette;
		this.context = context;
	}

	public static void drawGradient(int x, int y, int length, int color) {
		Rasterizer2.drawHorizontalLine(x, y, length, color);
	}

	abstract boolean isReady();

	public static void drawGlyph(int x, int y, int width, int height, int color) {
		Rasterizer2.drawRect(x, y, width, height, color);
	}

	public static void resetRenderer() {
		Camera.resetViewport();
	}

	abstract boolean isComplete();

	/**
	 * Worked example: depth 224.25 gives 149.25 * 1.0100503 ≈ 150.75, and 150.75377 / 150.75 ≈
	 * 1.0, so the result is about 2.01. The result falls towards 1.0100503 as depth grows. A depth
	 * of exactly 75 makes the divisor zero, and float division then yields Infinity.
	 */
	public static float computeDepthCurve(float depth) {
		return 1.0100503F + 150.75377F / ((depth - 75.0F) * 1.0100503F);
	}

	abstract void drawBumpTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId);

	/**
	 * Does the same as drawShadedPolygon: it blends the three vertex colours when alpha is
	 * positive and hands them to drawLitTriangle.
	 */
	void drawTintedPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
		byte amount = context.settings.alpha;
		if (amount > 0) {
			byte hue = context.settings.red;
			byte saturation = context.settings.green;
			byte lightness = context.settings.blue;
			color0 = computeCurve(color0, hue, saturation, lightness, amount);
			color1 = computeCurve(color1, hue, saturation, lightness, amount);
			color2 = computeCurve(color2, hue, saturation, lightness, amount);
		}

		drawLitTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
	}

	public static void drawIndexedSpans(int x, int y, int color, int[] starts, int[] lengths) {
		Rasterizer2.fillIndexedSpans(x, y, color, starts, lengths);
	}

	public static void drawRasterRect(int x, int y, int width, int height, int color) {
		Rasterizer2.fillRect(x, y, width, height, color);
	}

	/**
	 * Same as drawColorMapped: the colour is tinted, mapped through colorTable, then drawn flat;
	 * drawMappedPolygon below repeats it.
	 */
	void drawMappedTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
		if (context.settings.alpha > 0) {
			color = computeCurve(color, context.settings.red, context.settings.green, context.settings.blue, context.settings.alpha);
			color = colorTable[color];
		}

		drawFlatTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
	}

	void drawMappedPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
		if (context.settings.alpha > 0) {
			color = computeCurve(color, context.settings.red, context.settings.green, context.settings.blue, context.settings.alpha);
			color = colorTable[color];
		}

		drawFlatTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color);
	}

	abstract void drawSmoothTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2);

	abstract void drawComplexPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId);

	abstract void drawFlatPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2);

	static void setIndexFromTile(int index) {
		setActiveIndex(index * 210);
	}

	abstract void drawWireTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2);

	public static void drawTile(int x, int y, int width, int height, int color) {
		Rasterizer2.fillRect(x, y, width, height, color);
	}

	abstract void drawShadedLine(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color);

	public static void drawImage(int x, int y, int width, int height, int color) {
		Rasterizer2.drawRect(x, y, width, height, color);
	}

	abstract void drawPoint(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color);

	public static void drawLineSegment(int x, int y, int length, int color) {
		Rasterizer2.drawVerticalLine(x, y, length, color);
	}

	abstract void drawLineGlow(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color);

	abstract void drawRoundedPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId);

	abstract void drawStippledPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId);

	abstract void drawMaskedPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId);

	abstract void drawBlendedPolygon(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId);

	/**
	 * Another identical copy of the computeCurve blend.
	 */
	static int mixTint(int color, byte hue, byte saturation, byte lightness, byte amount) {
		int h = color >> 10 & 63;
		int s = color >> 7 & 7;
		int l = color & 127;
		int weight = amount & 255;
		if (hue != -1) {
			h += (hue - h) * weight >> 7;
		}

		if (saturation != -1) {
			s += (saturation - s) * weight >> 7;
		}

		if (lightness != -1) {
			l += (lightness - l) * weight >> 7;
		}

		return (h << 10 | s << 7 | l) & '\uffff';
	}

	/**
	 * Static form of drawShadedPolygon that works on the renderer passed in; it reads that
	 * renderer's viewport settings, not those of any other instance.
	 */
	public static void drawLitPolygonOn(AbstractRenderer renderer, float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
		byte amount = renderer.context.settings.alpha;
		if (amount > 0) {
			byte hue = renderer.context.settings.red;
			byte saturation = renderer.context.settings.green;
			byte lightness = renderer.context.settings.blue;
			color0 = computeCurve(color0, hue, saturation, lightness, amount);
			color1 = computeCurve(color1, hue, saturation, lightness, amount);
			color2 = computeCurve(color2, hue, saturation, lightness, amount);
		}

		renderer.drawLitTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
	}

	/**
	 * Writes the same shared static as the other index setters, with no scaling.
	 */
	static void updateActiveIndex(int index) {
		activeIndex = index;
	}

}
