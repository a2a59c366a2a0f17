/*
 * Static setup fills the trig tables and then the palette before first use; setBrightness can
 * rebuild the palette later, and only triangles drawn after that see the change. Every triangle
 * fill goes through fillShadedTriangle. It limits the triangle's bounding box to the clip
 * rectangle or the whole buffer, tests each pixel centre with barycentric weights, compares 1 / z
 * against Rasterizer2.depths and looks the blended colour up in the palette. The projection
 * centre, zoom and scale are plain statics with setters that check nothing.
 */
package unnamed;

/**
 * The 3D drawing state: the projection centre and zoom, the trig tables (2048 steps a turn,
 * scaled by 65536), the palette that turns 16-bit HSL colours (6 bits hue, 3 saturation, 7
 * lightness) into RGB at the current brightness, and the triangle fillers that draw into
 * Rasterizer2's buffer. Depths are kept as 1 / z, so a cleared depth buffer (0) lies behind
 * everything and larger values are nearer.
 */
public class Camera {

	/**
	 * Entry i is sin(i * 2π / 2048) * 65536, truncated towards zero, so index 512 is a quarter
	 * turn and holds 65536.
	 */
	public static final int[] sinTable = new int[2048];

	public static final int[] cosTable = new int[2048];

	public static final int[] colorPalette = new int[65536];

	/**
	 * The state that the rest of the client reads through the one instance: whether triangles are
	 * clipped to the clip rectangle, the widget drawn into, the texture source, and the draw mode
	 * (1 when the host draws the scene itself).
	 */
	public static final Camera instance = new Camera();

	static int centerX;

	static int centerY;

	static int zoom = 512;

	static double scale = 1.0D;

	boolean clipEnabled = true;

	Object target;

	TextureLibrary output;

	int mode;

	static {
		for (int i = 0; i < 2048; ++i) {
			sinTable[i] = (int) (65536.0D * Math.sin((double) i * Math.PI / 1024.0D));
			cosTable[i] = (int) (65536.0D * Math.cos((double) i * Math.PI / 1024.0D));
		}
		// This runs after the tables are filled, building the palette at brightness 1.0, which
		// leaves each channel as converted.
		setBrightness(1.0D);
	}

	public static int getCenterX() {
		return centerX;
	}

	public static int getCenterY() {
		return centerY;
	}

	public static int getZoom() {
		return zoom;
	}

	public static void setCenter(int x, int y) {
		centerX = x;
		centerY = y;
	}

	/**
	 * Centres the projection on the current target's clip: the viewport while the scene is drawn.
	 */
	public static void resetViewport() {
		setCenter((Rasterizer2.clipLeft + Rasterizer2.clipRight) / 2, (Rasterizer2.clipTop + Rasterizer2.clipBottom) / 2);
	}

	public static double getScale() {
		return scale;
	}

	public static void setScale(double value) {
		scale = value;
	}

	public static void setTextureSource(TextureLibrary textures) {
		instance.output = textures;
	}

	/**
	 * Rebuilds the palette; each RGB channel c becomes 256 * (c / 256) ^ brightness, so values
	 * below 1 lighten.
	 */
	public static void setBrightness(double brightness) {
		for (int hsl = 0; hsl < 65536; ++hsl) {
			// 0.0078125 is 1/128, half of one of the 64 hue steps, so each hue code stands for the
			// middle of its step; the 0.0625 on saturation does the same for its 8 steps.
			double hue = (double) (hsl >> 10 & 63) / 64.0D + 0.0078125D;
			double saturation = (double) (hsl >> 7 & 7) / 8.0D + 0.0625D;
			double lightness = (double) (hsl & 127) / 128.0D;
			double red = lightness;
			double green = lightness;
			double blue = lightness;
			if (saturation != 0.0D) {
				// q and p are the upper and lower channel levels of the usual HSL-to-RGB
				// conversion, and the hue offsets of a third of a turn pick red, green and blue.
				double q = lightness < 0.5D ? lightness * (1.0D + saturation) : lightness + saturation - lightness * saturation;
				double p = 2.0D * lightness - q;
				red = hueChannel(p, q, hue + 1.0D / 3.0D);
				green = hueChannel(p, q, hue);
				blue = hueChannel(p, q, hue - 1.0D / 3.0D);
			}
			colorPalette[hsl] = scaleColor(channel(red) << 16 | channel(green) << 8 | channel(blue), brightness);
		}
	}

	static double hueChannel(double p, double q, double hue) {
		// A single wrap is enough because the hues passed in lie between -1/3 and 4/3.
		if (hue < 0.0D) {
			hue += 1.0D;
		} else if (hue > 1.0D) {
			hue -= 1.0D;
		}
		if (hue * 6.0D < 1.0D) {
			return p + (q - p) * 6.0D * hue;
		} else if (hue * 2.0D < 1.0D) {
			return q;
		} else if (hue * 3.0D < 2.0D) {
			return p + (q - p) * (2.0D / 3.0D - hue) * 6.0D;
		}
		return p;
	}

	/**
	 * The RGB colour with each channel raised to the power brightness; 0 stays black.
	 */
	public static int scaleColor(int rgb, double brightness) {
		// At brightness 0.5, a channel of 128 becomes (0.5)^0.5 ≈ 0.707, which channel turns into
		// 181; at brightness 1, 128 stays 128.
		double red = Math.pow((double) (rgb >> 16 & 255) / 256.0D, brightness);
		double green = Math.pow((double) (rgb >> 8 & 255) / 256.0D, brightness);
		double blue = Math.pow((double) (rgb & 255) / 256.0D, brightness);
		int value = channel(red) << 16 | channel(green) << 8 | channel(blue);
		// A non-black input that scales down to 0 comes out as 1, so only black stays 0.
		return value == 0 && rgb != 0 ? 1 : value;
	}

	/**
	 * A channel of 0 to 1 as 0 to 255.
	 */
	static int channel(double value) {
		// The min keeps an input of 1.0, which would give 256, inside one byte.
		return Math.min(255, (int) (value * 256.0D));
	}

	public static void fillTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color) {
		fillShadedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color, color, color);
	}

	/**
	 * Textures are drawn in the average colour of the texture, shaded by the vertex colours'
	 * lightness.
	 */
	public static void fillTexturedTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2, int u0, int v0, int w0, int u1, int v1, int w1, int u2, int v2, int w2, int textureId) {
		if (instance.output != null) {
			// 0xff80 keeps the hue and saturation bits of the average colour, and & 127 keeps each
			// vertex's own lightness, so texture colour and vertex shading combine in one HSL
			// value.
			int average = instance.output.getAverageColour(textureId, 0) & 0xff80;
			color0 = average | color0 & 127;
			color1 = average | color1 & 127;
			color2 = average | color2 & 127;
		}
		fillShadedTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, color0, color1, color2);
	}

	/**
	 * Fills the triangle on the screen, blending the HSL vertex colours across it (hue and
	 * saturation from the first vertex, lightness interpolated) and keeping only the pixels nearer
	 * than what the depth buffer holds. Vertices at or behind the camera (z <= 0) drop it.
	 */
	public static void fillShadedTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int color0, int color1, int color2) {
		int[] pixels = Rasterizer2.pixels;
		// Requiring every z above 0 also keeps the 1 / z terms below free of division by zero.
		if (pixels == null || z0 <= 0.0F || z1 <= 0.0F || z2 <= 0.0F) {
			return;
		}
		// This is twice the signed area. Dividing the weights by it makes points inside come out
		// non-negative for either winding, and a zero area means the vertices are in a line.
		float area = (x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0);
		if (area == 0.0F) {
			return;
		}
		int left = instance.clipEnabled ? Rasterizer2.clipLeft : 0;
		int top = instance.clipEnabled ? Rasterizer2.clipTop : 0;
		int right = instance.clipEnabled ? Rasterizer2.clipRight : Rasterizer2.width;
		int bottom = instance.clipEnabled ? Rasterizer2.clipBottom : Rasterizer2.height;
		// The floor and ceil box is clamped to the clip, and the right and bottom bounds are
		// exclusive, hence the - 1. A triangle wholly outside leaves min above max, so no pixel is
		// visited.
		int minX = Math.max(left, (int) Math.floor(Math.min(x0, Math.min(x1, x2))));
		int maxX = Math.min(right - 1, (int) Math.ceil(Math.max(x0, Math.max(x1, x2))));
		int minY = Math.max(top, (int) Math.floor(Math.min(y0, Math.min(y1, y2))));
		int maxY = Math.min(bottom - 1, (int) Math.ceil(Math.max(y0, Math.max(y1, y2))));
		float[] depths = Rasterizer2.depths;
		int hueSaturation = color0 & 0xff80;
		for (int y = minY; y <= maxY; ++y) {
			for (int x = minX; x <= maxX; ++x) {
				float px = (float) x + 0.5F;
				float py = (float) y + 0.5F;
				float weight0 = ((x1 - px) * (y2 - py) - (x2 - px) * (y1 - py)) / area;
				float weight1 = ((x2 - px) * (y0 - py) - (x0 - px) * (y2 - py)) / area;
				float weight2 = 1.0F - weight0 - weight1;
				// Pixels on an edge have a weight of exactly 0 and are drawn.
				if (weight0 < 0.0F || weight1 < 0.0F || weight2 < 0.0F) {
					continue;
				}
				// 1 / z is interpolated linearly across the screen. A pixel must be strictly
				// nearer, so on equal depth the triangle drawn first keeps the pixel.
				float depth = weight0 / z0 + weight1 / z1 + weight2 / z2;
				// Pixels and depths share the row stride Rasterizer2.width and are indexed the
				// same way.
				int offset = y * Rasterizer2.width + x;
				// Without a depth buffer, every covered pixel is written, so the last triangle
				// drawn wins.
				if (depths != null) {
					if (depth <= depths[offset]) {
						continue;
					}
					depths[offset] = depth;
				}
				// Vertex lightness 100, 20 and 60 with weights 0.5, 0.25 and 0.25 gives 50 + 5 +
				// 15 = 70. The clamp to 0 to 127 keeps the result out of the hue and saturation
				// bits.
				int lightness = (int) (weight0 * (float) (color0 & 127) + weight1 * (float) (color1 & 127) + weight2 * (float) (color2 & 127));
				pixels[offset] = colorPalette[hueSaturation | Math.min(127, Math.max(0, lightness))];
			}
		}
	}
}
