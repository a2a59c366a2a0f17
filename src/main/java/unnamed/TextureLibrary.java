/*
 * Builds every texture's definition in the constructor, but decodes pixels only when load asks for
 * them. A texture joins the loaded queue each time load decodes it, so the queue runs in order of
 * decoding, not of use. Changing the brightness drops all decoded pixels, and getAverageColour,
 * loadedPercent and animate work only from what the queue and the archives hold.
 */
package unnamed;

import java.util.ArrayDeque;
import net.runelite.api.Texture;
import net.runelite.api.TextureProvider;

/**
 * Supplies the textures: their definitions come from file n of group 0 of the texture archive,
 * and their pixels from sprite fileId of the sprite archive, decoded at the current brightness.
 * At most capacity textures keep their pixels; the one loaded longest ago drops them first.
 */
public class TextureLibrary implements TextureProvider {
	TextureSprite[] textures;
	final Archive spriteArchive;
	final int capacity;
	/**
	 * The side of every decoded texture in pixels.
	 */
	final int size;
	double brightness;
	final ArrayDeque loaded = new ArrayDeque();

	public TextureLibrary(Archive textureArchive, Archive spriteArchive, int capacity, double brightness, int size) {
		this.spriteArchive = spriteArchive;
		this.capacity = capacity;
		this.brightness = brightness;
		this.size = size;
		int[] ids = textureArchive.getFileIds(0, 0);
		int count = 0;
		for (int id : ids) {
			// The array is sized by the highest id, so ids 0, 3 and 7 give length 8 with null
			// slots between them.
			count = Math.max(count, id + 1);
		}

		this.textures = new TextureSprite[count];
		for (int id : ids) {
			byte[] data = textureArchive.getFile(0, id, 0);
			// A missing file leaves its slot null, and load then returns null for that id.
			if (data != null) {
				this.textures[id] = new TextureSprite(new ByteBuffer3(data));
			}
		}
	}

	@Override
	public Texture[] getTextures() {
		return this.textures;
	}

	/**
	 * The texture's pixels, decoded on first use, or null while its sprite is not held.
	 */
	int[] load(int id) {
		// id is not range checked here; getAverageColour checks it before calling.
		TextureSprite texture = this.textures[id];
		if (texture == null) {
			return null;
		}

		if (texture.pixels == null) {
			if (!texture.loadFromArchive(this.brightness, this.size, this.spriteArchive)) {
				// A failed decode is not queued, so the next call tries again.
				texture.clearPixels();
				return null;
			}

			this.loaded.add(texture);
			// With capacity 2, decoding A, B and then C drops A's pixels, even if A was used
			// since.
			if (this.loaded.size() > this.capacity) {
				((TextureSprite) this.loaded.poll()).releasePixels();
			}
		}

		return texture.pixels;
	}

	/**
	 * The texture's average colour as a packed hue, saturation and lightness, or 0 while its
	 * pixels cannot be had.
	 */
	int getAverageColour(int id, int dummy) {
		int[] pixels = id >= 0 && id < this.textures.length ? this.load(id) : null;
		if (pixels == null || pixels.length == 0) {
			return 0;
		}

		long red = 0;
		long green = 0;
		long blue = 0;
		for (int pixel : pixels) {
			red += pixel >> 16 & 255;
			green += pixel >> 8 & 255;
			blue += pixel & 255;
		}

		// Dividing by 256 rather than 255 keeps every channel below 1.
		double r = red / (double) pixels.length / 256.0D;
		double g = green / (double) pixels.length / 256.0D;
		double b = blue / (double) pixels.length / 256.0D;
		double min = Math.min(r, Math.min(g, b));
		double max = Math.max(r, Math.max(g, b));
		double hue = 0.0D;
		double saturation = 0.0D;
		double lightness = (min + max) / 2.0D;
		if (max != min) {
			saturation = lightness < 0.5D ? (max - min) / (max + min) : (max - min) / (2.0D - max - min);
			if (max == r) {
				hue = (g - b) / (max - min);
			} else if (max == g) {
				hue = 2.0D + (b - r) / (max - min);
			} else {
				hue = 4.0D + (r - g) / (max - min);
			}
		}

		// Hue comes out in sixths of a turn; a negative one, when red leads and blue beats green,
		// wraps into 0 to 1.
		hue /= 6.0D;
		if (hue < 0.0D) {
			hue += 1.0D;
		}

		int h = (int) (hue * 256.0D) & 255;
		int s = Math.min(255, (int) (saturation * 256.0D));
		int l = Math.min(255, (int) (lightness * 256.0D));
		// Packs six bits of hue, three of saturation and seven of lightness: pure red pixels give
		// h 0, s 255 and l 127, so 896 + 63 = 959.
		return (h / 4 << 10) + (s / 32 << 7) + l / 2;
	}

	/**
	 * The share of textures whose sprite is held, in percent.
	 */
	int loadedPercent(byte dummy) {
		int total = 0;
		int ready = 0;
		for (TextureSprite texture : this.textures) {
			if (texture != null) {
				++total;
				if (this.spriteArchive.isGroupReady(texture.fileId, 0)) {
					++ready;
				}
			}
		}

		// An empty library counts as fully ready; 2 of 3 gives 66, since the division rounds down.
		return total == 0 ? 100 : ready * 100 / total;
	}

	/**
	 * Drops every texture's pixels, so each is decoded again at the current brightness.
	 */
	void apply(int dummy) {
		// Only decoded textures are in the queue, so this reaches every one that was decoded.
		for (Object texture : this.loaded) {
			((TextureSprite) texture).releasePixels();
		}

		this.loaded.clear();
	}

	/**
	 * Moves the pixels of every loaded animated texture on by the given number of cycles.
	 */
	static void animate(TextureLibrary library, int cycles, short dummy) {
		for (Object texture : library.loaded) {
			((TextureSprite) texture).scrollPixels(cycles);
		}
	}

	void setLevel(double level) {
		// The brightness is set before the drop, so the next load decodes with the new value.
		this.brightness = level;
		this.apply(0);
	}
}
