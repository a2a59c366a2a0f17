/*
 * Decodes a floor overlay definition from an opcode stream and works out the HSL of its base and
 * overlay colours once, at construction. The constructor reads opcodes until it meets 0, then
 * converts the colours. toHsl is a pure static helper. The shared static cache holds up to 64
 * nodes.
 */
package unnamed;

/**
 * A floor overlay definition, from group 4 of the config archive: its base colour, the texture
 * that covers it, and an overlay colour that is shown in place of both on the map. Each colour is
 * kept with its hue, saturation and lightness, 0 to 255 each. A base colour of 16711935 (magenta)
 * marks a floor that is not drawn. Every int field is stored encoded: the readers multiply it by
 * the constant named beside it.
 */
public class ItemDefinition2 extends LinkedNode {

	/** The decoded definitions, by id. */
	static LruCache2 cache = new LruCache2(64);

	/** Read as baseColour * 1415627435. */
	int baseColour;
	/** Read as textureId * 479556071; -1 for none. */
	int textureId = -1 * -888466985;
	/** Read as overlayColour * -1483828439; -1 for none. */
	int overlayColour = -1 * 1061402905;
	/** Read as hue * -247723361. */
	int hue;
	/** Read as saturation * -1269298031. */
	int saturation;
	/** Read as lightness * 1267474195. */
	int lightness;
	/** Read as overlayHue * 1856618729. */
	int overlayHue;
	/** Read as overlaySaturation * -2065285243. */
	int overlaySaturation;
	/** Read as overlayLightness * -1102702183. */
	int overlayLightness;
	/** False for a floor that lets the underlay show through it. */
	boolean occludes = true;

	/**
	 * Decodes the definition from opcodes that end with 0: 1 the base colour (three bytes), 2 the
	 * texture (one byte), 5 lets the underlay show through (no data), 7 the overlay colour (three
	 * bytes).
	 */
	ItemDefinition2(ByteBuffer3 buffer, int id) {
		// Opcodes other than 1, 2, 5 and 7 read no bytes.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 1) {
				// A medium is three big-endian bytes, so the colour is 0xRRGGBB in 0..16777215.
				this.baseColour = buffer.readMediumBe((byte) 0) * -1520883709;
			} else if (opcode == 2) {
				this.textureId = buffer.readUByte((byte) 0) * -888466985;
			} else if (opcode == 5) {
				this.occludes = false;
			} else if (opcode == 7) {
				this.overlayColour = buffer.readMediumBe((byte) 0) * 1061402905;
			}
		}
		// Runs even when opcode 1 never appeared; baseColour then stays 0, and black gives hue,
		// saturation and lightness 0, 0, 0.
		int[] hsl = toHsl(1415627435 * this.baseColour);
		this.hue = hsl[0] * -1093889697;
		this.saturation = hsl[1] * -406506383;
		this.lightness = hsl[2] * -626621669;
		// The overlay HSL is filled only when opcode 7 was read; with the default of -1 the
		// overlay fields stay 0.
		if (-1483828439 * this.overlayColour >= 0) {
			hsl = toHsl(-1483828439 * this.overlayColour);
			this.overlayHue = hsl[0] * -1861281959;
			this.overlaySaturation = hsl[1] * 1504698701;
			this.overlayLightness = hsl[2] * 796273321;
		}
	}

	/**
	 * Hue, saturation and lightness of a packed RGB colour, each scaled to 0..255. Grey has hue
	 * and saturation 0; pure red 0xFF0000 gives hue 0, saturation 255 and lightness 127.
	 */
	static int[] toHsl(int rgb) {
		// Each channel is divided by 256, not 255, so full intensity becomes 255/256 and the later
		// scaling by 256 stays within 0..255.
		double red = (rgb >> 16 & 255) / 256.0D;
		double green = (rgb >> 8 & 255) / 256.0D;
		double blue = (rgb & 255) / 256.0D;
		double min = Math.min(red, Math.min(green, blue));
		double max = Math.max(red, Math.max(green, blue));
		double hue = 0.0D;
		double saturation = 0.0D;
		double lightness = (min + max) / 2.0D;
		if (min != max) {
			// Saturation is the spread over the sum of the extremes when darker than the midpoint,
			// and over its complement otherwise; pure red gives 0.996 / 0.996 = 1.
			saturation = lightness < 0.5D ? (max - min) / (max + min) : (max - min) / (2.0D - max - min);
			if (max == red) {
				// The hue is measured in sixths of a turn: the red sector gives -1..1, green 1..3,
				// blue 3..5.
				hue = (green - blue) / (max - min);
			} else if (max == green) {
				hue = 2.0D + (blue - red) / (max - min);
			} else {
				hue = 4.0D + (red - green) / (max - min);
			}
		}
		// A negative hue wraps through the mask: magenta 0xFF00FF gives -1/6, times 256 is -42.67,
		// cast to -42, and & 255 gives 214.
		hue /= 6.0D;
		// Saturation 1 scales to 256, so the clamp keeps it at 255.
		return new int[] { (int) (hue * 256.0D) & 255, Math.min(255, (int) (saturation * 256.0D)), Math.min(255, (int) (lightness * 256.0D)) };
	}

	int getTextureId() {
		// Decodes with the read constant; -1 when opcode 2 never appeared.
		return this.textureId * 479556071;
	}

	int getRgb() {
		// Decodes the packed 0xRRGGBB base colour; 0 when opcode 1 never appeared.
		return this.baseColour * 1415627435;
	}
}
