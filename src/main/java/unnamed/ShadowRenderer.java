/*
 * Collects up to 2048 world-space points and paints a soft shading map from them. It adds a cached
 * square kernel, built from GaussianKernel weights, at each point into a target bitmap's int
 * pixels, then maps every accumulated total through a shared 256-entry colour table. Points are
 * queued with any of the add methods and forgotten with reset, clear or resetCount; the render
 * methods read them without clearing. Kernels are built lazily per radius and kept for reuse. The
 * constructor rebuilds the static ShadowPalette.frameMarkers, so rendering relies on a renderer
 * having been constructed.
 */
package unnamed;

import java.util.HashMap;

public class ShadowRenderer {

	static final int PADDING = 6;

	Rect2 scratch;
	
	int count;
	
	/**
	 * Built kernels keyed by the boxed radius; nothing removes entries, so every distinct radius
	 * used stays in memory.
	 */
	final HashMap kernels = new HashMap();

	static final float SPREAD = 3.0F;

	/**
	 * Size of ShadowPalette.frameMarkers, and so the number of distinct shades a pixel total can
	 * map to.
	 */
	static final int LEVELS = 256;

	/**
	 * Point coordinates in world units, filled in step with count. Both arrays have 2048 slots;
	 * when they are full, the add methods drop further points, while setPoint and addPointTo throw
	 * unless flag is 2.
	 */
	int[] xs;
	
	int[] ys;
	
	public ShadowRenderer() {
		scratch = new Rect2(0, 0);
		xs = new int[2048];
		ys = new int[2048];
		count = 0;
		// Rebuilds the static palette each time a renderer is made; all instances share the
		// result.
		buildPalette();
	}
	
	/**
	 * Builds the square kernel for one radius and stores it in kernels. seed must equal the
	 * constant every caller here passes; otherwise the first loop throws.
	 */
	void buildKernel(int radius, int seed) {
		try {
			int diameter = radius * 2 + 1;
			double[] gaussian = GaussianKernel.gaussianKernel(0.0, radius / 3.0F, radius);
			// Product of the two one-dimensional weights at index radius. Dividing by it makes the
			// centre weight exactly 1.0, so the centre cell becomes 256; the truncating cast turns
			// any weight under 1/256 into 0.
			double centre = gaussian[radius] * gaussian[radius];
			int[] pixels = new int[diameter * diameter];
			boolean nonZero = false;
			for (int y = 0; y < diameter; y++) {
				if (seed != -744502397) throw new IllegalStateException();
				for (int x = 0; x < diameter; x++) {
					if (seed != -744502397) throw new IllegalStateException();
					double weight = gaussian[y] * gaussian[x] / centre;
					int alpha = (int) (256.0 * weight);
					pixels[y * diameter + x] = alpha;
					if (!nonZero) {
						if (seed != -744502397) throw new IllegalStateException();
						if (alpha > 0) {
							if (seed != -744502397) throw new IllegalStateException();
							nonZero = true;
						}
					}
				}
			}
			// Pixels are row-major at y * diameter + x, which is how blendInto walks
			// kernel.pixels.
			Bitmap kernel = new Bitmap(pixels, diameter, diameter);
			kernels.put(radius, kernel);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zg.af(").append(')').toString());
		}
	}
	
	public final void pushPoint(int worldX, int worldY) {
		// count is kept scaled: the slot index is count times -1569054499, and each push adds
		// 132495221. Every read and increment in this class uses these same two constants, so they
		// must change together.
		if (count * -1569054499 >= xs.length) return;
		xs[count * -1569054499] = worldX;
		ys[count * -1569054499] = worldY;
		count += 132495221;
	}
	
	/**
	 * Static form of setPoint: when full, it returns if flag is 2 and throws otherwise, and
	 * runtime errors are wrapped with a method tag.
	 */
	public static void addPointTo(ShadowRenderer renderer, int worldX, int worldY, byte flag) {
		if (renderer == null) {
			renderer.setPoint(worldX, worldX, flag);
			return;
		}
		try {
			if (-1569054499 * renderer.count >= renderer.xs.length) {
				if (flag != 2) throw new IllegalStateException();
				return;
			}
			renderer.xs[renderer.count * -1569054499] = worldX;
			renderer.ys[renderer.count * -1569054499] = worldY;
			renderer.count += 132495221;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zg.aa(").append(')').toString());
		}
	}
	
	public static void pushStatic(ShadowRenderer renderer, int worldX, int worldY) {
		if (-1569054499 * renderer.count >= renderer.xs.length) return;
		renderer.xs[renderer.count * -1569054499] = worldX;
		renderer.ys[renderer.count * -1569054499] = worldY;
		renderer.count += 132495221;
	}
	
	/**
	 * Adds one kernel per queued point into target, then replaces every pixel total with an opaque
	 * palette colour. Existing target values add to the totals. Radius is 18 times zoom,
	 * truncated: zoom 1.5 gives 27 and a 55-pixel kernel, and a zoom under 1/18 gives radius 0 and
	 * a one-pixel kernel.
	 */
	public final void renderShadow(int originX, int originY, Bitmap target, float zoom) {
		int radius = (int) (18.0F * zoom);
		Bitmap kernel = getKernelStatic(this, radius, (byte) 11);
		int size = radius * 2 + 1;
		Rect2 targetRect = new Rect2(0, 0, target.width, target.height);
		Rect2 patch = new Rect2(0, 0);
		// scratch is sized to the kernel once here and then only moved for each point.
		scratch.initSize(size, size, -2084739797);
		System.nanoTime();
		for (int i = 0; i < count * -1569054499; i++) {
			int worldX = xs[i];
			int worldY = ys[i];
			// Top-left corner of the kernel on screen. x is shifted by originX and scaled, while y
			// is flipped so that larger world y is higher up: with height 512, originY 0, worldY
			// 100, zoom 1 and radius 18, py is 512 - 100 - 18 = 394.
			int px = (int) (zoom * (worldX - originX)) - radius;
			int py = (int) (target.height - (worldY - originY) * zoom) - radius;
			scratch.initOrigin(px, py, -1808847057);
			// resolveStatic fills patch from scratch and the target bounds; blendInto then reads
			// only patch's origin and size.
			Rect2.resolveStatic(scratch, targetRect, patch, 930135223);
			blendInto(kernel, target, patch, 59732586);
		}
		System.nanoTime();
		System.nanoTime();
		int pixelCount = target.pixels.length;
		for (int j = 0; j < pixelCount; j++) {
			if (0 == target.pixels[j]) {
				target.pixels[j] = -16777216;
			} else {
				// Adding 63 before dividing by 256 sets the thresholds. Totals 1 to 192 give shade
				// 0 and become black, 193 to 448 give shade 1 and palette entry 0, and any total
				// past the end of the table uses the last entry.
				int shade = ((target.pixels[j] + 64 - 1) / 256);
				if (shade <= 0) {
					target.pixels[j] = -16777216;
				} else {
					if (shade > ShadowPalette.frameMarkers.length) shade = ShadowPalette.frameMarkers.length;
					int argb = ShadowPalette.frameMarkers[shade - 1];
					target.pixels[j] = 0xFF000000 | argb;
				}
			}
		}
		System.nanoTime();
	}
	
	/**
	 * Same pass as renderShadow; only the guard constants given to initOrigin and blendInto
	 * differ.
	 */
	public final void renderSoft(int originX, int originY, Bitmap target, float zoom) {
		int radius = (int) (18.0F * zoom);
		Bitmap kernel = getKernelStatic(this, radius, (byte) 11);
		int size = radius * 2 + 1;
		Rect2 targetRect = new Rect2(0, 0, target.width, target.height);
		Rect2 patch = new Rect2(0, 0);
		scratch.initSize(size, size, -2084739797);
		System.nanoTime();
		for (int i = 0; i < count * -1569054499; i++) {
			int worldX = xs[i];
			int worldY = ys[i];
			int px = (int) (zoom * (worldX - originX)) - radius;
			int py = (int) (target.height - (worldY - originY) * zoom) - radius;
			scratch.initOrigin(px, py, -2122590326);
			Rect2.resolveStatic(scratch, targetRect, patch, 930135223);
			blendInto(kernel, target, patch, -204857839);
		}
		System.nanoTime();
		System.nanoTime();
		int pixelCount = target.pixels.length;
		for (int j = 0; j < pixelCount; j++) {
			if (0 == target.pixels[j]) {
				target.pixels[j] = -16777216;
			} else {
				int shade = ((target.pixels[j] + 64 - 1) / 256);
				if (shade <= 0) {
					target.pixels[j] = -16777216;
				} else {
					if (shade > ShadowPalette.frameMarkers.length) shade = ShadowPalette.frameMarkers.length;
					int argb = ShadowPalette.frameMarkers[shade - 1];
					target.pixels[j] = 0xFF000000 | argb;
				}
			}
		}
		System.nanoTime();
	}
	
	/**
	 * Same pass as renderShadow, but with kernel flag 72 and different guard constants.
	 */
	public final void renderGlow(int originX, int originY, Bitmap target, float zoom) {
		int radius = (int) (18.0F * zoom);
		Bitmap kernel = getKernelStatic(this, radius, (byte) 72);
		int size = radius * 2 + 1;
		Rect2 targetRect = new Rect2(0, 0, target.width, target.height);
		Rect2 patch = new Rect2(0, 0);
		scratch.initSize(size, size, -2084739797);
		System.nanoTime();
		for (int i = 0; i < count * -1569054499; i++) {
			int worldX = xs[i];
			int worldY = ys[i];
			int px = (int) (zoom * (worldX - originX)) - radius;
			int py = (int) (target.height - (worldY - originY) * zoom) - radius;
			scratch.initOrigin(px, py, -1545132265);
			Rect2.resolveStatic(scratch, targetRect, patch, 930135223);
			blendInto(kernel, target, patch, 1048915478);
		}
		System.nanoTime();
		System.nanoTime();
		int pixelCount = target.pixels.length;
		for (int j = 0; j < pixelCount; j++) {
			if (0 == target.pixels[j]) {
				target.pixels[j] = -16777216;
			} else {
				int shade = ((target.pixels[j] + 64 - 1) / 256);
				if (shade <= 0) {
					target.pixels[j] = -16777216;
				} else {
					if (shade > ShadowPalette.frameMarkers.length) shade = ShadowPalette.frameMarkers.length;
					int argb = ShadowPalette.frameMarkers[shade - 1];
					target.pixels[j] = 0xFF000000 | argb;
				}
			}
		}
		System.nanoTime();
	}
	
	public final void queuePoint(int worldX, int worldY) {
		if (-1569054499 * count >= xs.length) return;
		xs[count * -1569054499] = worldX;
		ys[count * -1569054499] = worldY;
		count += 132495221;
	}
	
	/**
	 * Checks capacity against ys, which has the same 2048 slots as xs. When full, flag 2 returns
	 * quietly and any other flag throws, wrapped with a method tag.
	 */
	public final void setPoint(int worldX, int worldY, byte flag) {
		try {
			if (-1569054499 * count >= ys.length) {
				if (flag != 2) throw new IllegalStateException();
				return;
			}
			xs[count * -1569054499] = worldX;
			ys[count * -1569054499] = worldY;
			count += 132495221;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zg.aa(").append(')').toString());
		}
	}
	
	/**
	 * Only count is reset: old coordinates stay in xs and ys but lie past the range any render
	 * loop reads.
	 */
	public final void resetCount(int arg) {
		try {
			count = 0;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zg.as(").append(')').toString());
		}
	}
	
	public final void addPointFast(int worldX, int worldY) {
		if (-1569054499 * count >= ys.length) return;
		xs[count * -1569054499] = worldX;
		ys[count * -1569054499] = worldY;
		count += 132495221;
	}
	
	public final void reset() {
		count = 0;
	}
	
	public final void clear() {
		count = 0;
	}
	
	public final void addPoint(int worldX, int worldY) {
		if (-1569054499 * count >= xs.length) return;
		xs[count * -1569054499] = worldX;
		ys[count * -1569054499] = worldY;
		count += 132495221;
	}
	
	/**
	 * Checked form of renderShadow. magic must be 490123384 and is tested for each point and
	 * pixel; a wrong value throws, or returns at the first pixel whose shade is 0 and leaves later
	 * pixels unmapped. Runtime errors are wrapped with a method tag.
	 */
	public final void renderChecked(int originX, int originY, Bitmap target, float zoom, int magic) {
		try {
			int radius = (int) (18.0F * zoom);
			Bitmap kernel = getKernelStatic(this, radius, (byte) 118);
			int size = radius * 2 + 1;
			Rect2 targetRect = new Rect2(0, 0, target.width, target.height);
			Rect2 patch = new Rect2(0, 0);
			scratch.initSize(size, size, -2084739797);
			System.nanoTime();
			for (int i = 0; i < count * -1569054499; i++) {
				if (magic != 490123384) throw new IllegalStateException();
				int worldX = xs[i];
				int worldY = ys[i];
				int px = (int) (zoom * (worldX - originX)) - radius;
				int py = (int) (target.height - (worldY - originY) * zoom) - radius;
				scratch.initOrigin(px, py, -1696765962);
				Rect2.resolveStatic(scratch, targetRect, patch, 930135223);
				blendInto(kernel, target, patch, 1706868619);
			}
			System.nanoTime();
			System.nanoTime();
			int pixelCount = target.pixels.length;
			for (int j = 0; j < pixelCount; j++) {
				if (magic != 490123384) throw new IllegalStateException();
				if (0 == target.pixels[j]) {
					if (magic != 490123384) throw new IllegalStateException();
					target.pixels[j] = -16777216;
				} else {
					int shade = ((target.pixels[j] + 64 - 1) / 256);
					if (shade <= 0) {
						if (magic != 490123384) return;
						target.pixels[j] = -16777216;
					} else {
						if (shade > ShadowPalette.frameMarkers.length) {
							if (magic != 490123384) throw new IllegalStateException();
							shade = ShadowPalette.frameMarkers.length;
						}
						int argb = ShadowPalette.frameMarkers[shade - 1];
						target.pixels[j] = 0xFF000000 | argb;
					}
				}
			}
			System.nanoTime();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zg.ax(").append(')').toString());
		}
	}
	
	/**
	 * Builds the kernel for radius on first use, then returns the cached one; kernelFor and
	 * cachedKernel do the same.
	 */
	Bitmap kernelAt(int radius) {
		if (!kernels.containsKey(radius)) buildKernel(radius, -744502397);
		return (Bitmap) kernels.get(radius);
	}
	
	Bitmap kernelFor(int radius) {
		if (!kernels.containsKey(radius)) buildKernel(radius, -744502397);
		return (Bitmap) kernels.get(radius);
	}
	
	Bitmap cachedKernel(int radius) {
		if (!kernels.containsKey(radius)) buildKernel(radius, -744502397);
		return (Bitmap) kernels.get(radius);
	}
	
	/**
	 * Returns the cached kernel for radius and builds it on first use. A build needs flag above 1,
	 * which is why the render methods pass 11, 72 or 118; a cached radius is returned whatever the
	 * flag.
	 */
	public static Bitmap getKernelStatic(ShadowRenderer renderer, int radius, byte flag) {
		if (renderer == null) renderer.kernelOrThrow(radius, flag);
		try {
			if (!renderer.kernels.containsKey(radius)) {
				if (flag <= 1) throw new IllegalStateException();
				renderer.buildKernel(radius, -744502397);
			}
			return (Bitmap) renderer.kernels.get(radius);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zg.ae(").append(')').toString());
		}
	}
	
	/**
	 * Adds kernel values into target over patch, so overlapping points sum. Nothing is drawn when
	 * patch width or height is 0, and a guard equal to -1284898760 throws or returns early.
	 */
	void blendInto(Bitmap kernel, Bitmap target, Rect2 patch, int guard) {
		try {
			if (0 != patch.width * -1165582827) {
				if (guard == -1284898760) throw new IllegalStateException();
				if (0 != 740651503 * patch.height) {
					int offsetX = 0;
					int offsetY = 0;
					// A patch starting at column 0 reads the right-hand part of the kernel: with a
					// 37-wide kernel and a 10-wide patch, reading starts at kernel column 27.
					if (0 == patch.originX * 1985160161) {
						if (guard == -1284898760) throw new IllegalStateException();
						offsetX = kernel.width - patch.width * -1165582827;
					}
					// Likewise, a patch at row 0 reads the kernel's bottom rows.
					if (0 == 1228838001 * patch.originY) {
						if (guard == -1284898760) return;
						offsetY = kernel.height - 740651503 * patch.height;
					}
					int kernelIndex = offsetX + offsetY * kernel.width;
					int targetIndex = 1985160161 * patch.originX + 1228838001 * patch.originY * target.width;
					for (int y = 0; y < 740651503 * patch.height; y++) {
						if (guard == -1284898760) throw new IllegalStateException();
						for (int x = 0; x < -1165582827 * patch.width; x++) target.pixels[targetIndex++] += kernel.pixels[kernelIndex++];
						// Skips the columns outside the patch, so both indices start the next row
						// at the patch's first column.
						kernelIndex += kernel.width - patch.width * -1165582827;
						targetIndex += target.width - patch.width * -1165582827;
					}
					return;
				}
				if (guard == -1284898760) throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zg.ap(").append(')').toString());
		}
	}
	
	/**
	 * Static copy of blendInto without the guard or exception wrapping.
	 */
	public static void blendStatic(ShadowRenderer renderer, Bitmap kernel, Bitmap target, Rect2 patch) {
		if (renderer == null) renderer.clear();
		if (0 == patch.width * -1165582827 || 0 == 740651503 * patch.height) return;
		int offsetX = 0;
		int offsetY = 0;
		if (0 == patch.originX * 1985160161) offsetX = kernel.width - patch.width * -1165582827;
		if (0 == 1228838001 * patch.originY) offsetY = kernel.height - 740651503 * patch.height;
		int kernelIndex = offsetX + offsetY * kernel.width;
		int targetIndex = 1985160161 * patch.originX + 1228838001 * patch.originY * target.width;
		for (int y = 0; y < 740651503 * patch.height; y++) {
			for (int x = 0; x < -1165582827 * patch.width; x++) target.pixels[targetIndex++] += kernel.pixels[kernelIndex++];
			kernelIndex += kernel.width - patch.width * -1165582827;
			targetIndex += target.width - patch.width * -1165582827;
		}
	}
	
	/**
	 * Returns null when the key's hasCleanName check fails; otherwise it looks the key up in
	 * entriesByKey.
	 */
	public static NamedEntity lookupEntry(NameableCache cache, SafeName key) {
		if (cache == null) cache.isAtCapacity();
		if (!key.hasCleanName((short) -29896)) return null;
		return (NamedEntity) cache.entriesByKey.get(key);
	}
	
	/**
	 * Instance form of getKernelStatic, with the same flag rule.
	 */
	Bitmap kernelOrThrow(int radius, byte flag) {
		try {
			if (!kernels.containsKey(radius)) {
				if (flag <= 1) throw new IllegalStateException();
				buildKernel(radius, -744502397);
			}
			return (Bitmap) kernels.get(radius);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("zg.ae(").append(')').toString());
		}
	}
	
	/**
	 * Fills the 256-entry shared table in two stages. First come 16 entries whose lightness rises
	 * while the hue steps down by 12 each; then come bands of one colour each at lightness 0.5,
	 * with the hue stepping down by a sixth of its starting value.
	 */
	static void buildPalette() {
		ShadowPalette.frameMarkers = new int[LEVELS];
		int index = 0;
		int hue = -1532518140;
		int step = 12;
		while (index < 16) {
			// Lightness runs from 0.075 at index 0 to about 0.473 at index 15, and saturation is
			// just under 1.
			int argb = ColourComparator.hslToRgb(hue / 360.0F, 0.9998999834060669, 0.075F + 0.425F * index / 16.0F);
			ShadowPalette.frameMarkers[index] = argb;
			index++;
			hue -= step;
		}
		hue = -2128862690;
		step = hue / 6;
		while (index < ShadowPalette.frameMarkers.length) {
			// Each band ends at twice its start, so the bands cover 16-31, 32-63, 64-127 and
			// 128-255.
			int band = 2 * index;
			int argb = ColourComparator.hslToRgb(hue / 360.0F, 0.9998999834060669, 0.5);
			while (index < band && index < ShadowPalette.frameMarkers.length) {
				ShadowPalette.frameMarkers[index] = argb;
				index++;
			}
			hue -= step;
		}
	}
	
}
