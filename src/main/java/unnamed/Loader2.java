/*
 * Caches fonts by FontSpec. loadFonts serves known specs from loaded and tries the archives for
 * the rest, recording each font it gets. A failed load is not remembered, so the next call tries
 * that spec again. Callers can call it repeatedly until every spec is present.
 */
package unnamed;

import java.util.HashMap;

/**
 * Loads the fonts: each font's glyphs are a sprite group named after the font, with its metrics in
 * the font archive under the same name. Fonts once loaded are kept, so asking again does not read
 * the archives again.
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
	 * The fonts of specs that are loaded so far, keyed by their FontSpec. A font whose archives are
	 * not yet ready is left out, so a caller sees fewer fonts than it asked for and asks again.
	 */
	public HashMap loadFonts(FontSpec[] specs, short dummy) {
		// A new map on every call, so callers can keep or change the result without touching the
		// cache.
		HashMap fonts = new HashMap();
		for (FontSpec spec : specs) {
			// FontSpec is the map key, so lookups rely on its equals and hashCode; a spec repeated
			// in specs is read from the archives only once.
			if (this.loaded.containsKey(spec)) {
				fonts.put(spec, this.loaded.get(spec));
			} else {
				FontCanvas font = SpriteDecoder.loadFontByName(this.spriteArchive, this.fontArchive, spec.name, "");
				// A null font is left out and retried on the next call.
				if (font != null) {
					this.loaded.put(spec, font);
					fonts.put(spec, font);
				}
			}
		}
		return fonts;
	}
}
