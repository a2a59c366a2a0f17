package unnamed;

import java.util.HashMap;

/**
 * Loads the fonts: each font's glyphs are a sprite group named after the font, with its metrics in
 * the font archive under the same name. Fonts once loaded are kept, so asking again does not read
 * the archives again. It also draws the titled boxes that the host asks for.
 */
public class Loader2 {

	/** A step count that is reset to 0 with the camera's easing on logout. */
	static int easingStep;

	final Archive spriteArchive;
	final Archive fontArchive;
	final HashMap loaded;

	Loader2(Archive spriteArchive, Archive fontArchive) {
		this.spriteArchive = spriteArchive;
		this.fontArchive = fontArchive;
		this.loaded = new HashMap();
	}

	/**
	 * A box as DefinitionLookup.drawBox draws it, under a black title bar with the title centred
	 * in white.
	 */
	static void drawWithTitle(int x, int y, int width, int height, String title, String text, int dummy) {
		FontCanvas font = SpriteHelper.plainFont;
		int barHeight = font == null ? 0 : font.verticalSpace + 4;
		DefinitionLookup.drawBox(x, y + barHeight, width, height - barHeight, text, dummy);
		if (font != null) {
			Rasterizer2.fillRect(x, y, width, barHeight, 0);
			font.drawCentered(title, x + width / 2, y + 2 + font.ascent, 16777215, -1);
		}
	}

	/**
	 * The fonts of specs that are loaded so far, keyed by their FontSpec. A font whose archives are
	 * not yet ready is left out, so a caller sees fewer fonts than it asked for and asks again.
	 */
	public HashMap loadFonts(FontSpec[] specs, short dummy) {
		HashMap fonts = new HashMap();
		for (FontSpec spec : specs) {
			if (this.loaded.containsKey(spec)) {
				fonts.put(spec, this.loaded.get(spec));
			} else {
				FontCanvas font = SpriteDecoder.loadSpriteSheetByName(this.spriteArchive, this.fontArchive, spec.name, "");
				if (font != null) {
					this.loaded.put(spec, font);
					fonts.put(spec, font);
				}
			}
		}
		return fonts;
	}
}
