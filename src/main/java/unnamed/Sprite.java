/*
 * Holds an overhead definition's fields and serves its sprites and fonts through two static LRU
 * caches, of 64 sprites and 20 fonts. Each loader returns null for an id of -1, decodes only on a
 * miss and caches only what loaded, so missing data is asked for again on later calls. transform
 * resolves a transforming definition through OverheadDefs, and formatText fills the text pattern.
 */
package unnamed;

/**
 * The look of an overhead message or hit mark: a left, centre, tiled middle and right sprite,
 * the font and colour of its text, how long it shows, how far it drifts and when it starts to
 * fade. A definition with transforms shows as another one, picked by a variable's value.
 */
public class Sprite {
	/**
	 * The archive that the fonts are read from.
	 */
	static Archive archive;
	static final LruCache sprites = new LruCache(64);
	static final LruCache fonts = new LruCache(20);
	int leftSpriteId = -1;
	int centerSpriteId = -1;
	int tileSpriteId = -1;
	int rightSpriteId = -1;
	int fontId = -1;
	String text = "";
	int textColor;
	int duration;
	int driftX;
	int driftY;
	int textYOffset;
	int fadeStart;
	int transformVarbit = -1;
	int transformVarp = -1;
	int[] transforms;

	/**
	 * The chat message with the given id, or null when there is none.
	 */
	static ChatMessage2 entryForIndex(int id, int dummy) {
		return (ChatMessage2) NodeHashTable2.findNode(ChatHistory.chatList, (long) id);
	}

	/**
	 * The definition that this one shows as for the current variable value. A value past the
	 * list takes its last entry, and an id of -1 there means nothing is shown.
	 */
	Sprite transform(int dummy) {
		int value = -1;
		if (transformVarbit != -1) {
			// A varbit takes priority over a varp when both are set. With neither set, value stays
			// -1 and the last entry is used.
			value = ClientReset.lookupFlags(transformVarbit, 0);
		} else if (transformVarp != -1) {
			value = IntStack.varps[transformVarp];
		}

		// For example, with transforms {5, 9, 7}: value 0 gives 5, value 1 gives 9, and values 2,
		// 3 or -1 all give 7.
		int id = value >= 0 && value < transforms.length - 1 ? transforms[value] : transforms[transforms.length - 1];
		return id != -1 ? OverheadDefs.get(id, -788848924) : null;
	}

	/**
	 * The text with each "%1" replaced by value.
	 */
	String formatText(String value, byte dummy) {
		// Every occurrence is replaced, so the pattern "%1 / %1" with value "3" gives "3 / 3".
		return text.replace("%1", value);
	}

	String formatAmount(int amount, byte dummy) {
		return formatText(Integer.toString(amount), dummy);
	}

	static Bitmap loadSprite(int id) {
		// Covers the -1 default of an unset sprite slot.
		if (id < 0) {
			return null;
		}

		Bitmap sprite = (Bitmap) sprites.getCached((long) id);
		if (sprite == null) {
			sprite = SpriteDecoder.decodeSingleSprite(PlayerManager.sharedState, id, 0);
			if (sprite != null) {
				sprites.put(sprite, (long) id);
			}
		}

		return sprite;
	}

	Bitmap getLeftSprite(int dummy) {
		return loadSprite(leftSpriteId);
	}

	Bitmap getCenterSprite(int dummy) {
		return loadSprite(centerSpriteId);
	}

	Bitmap getTileSprite(byte dummy) {
		return loadSprite(tileSpriteId);
	}

	Bitmap getRightSprite(int dummy) {
		return loadSprite(rightSpriteId);
	}

	/**
	 * The font of the text, or null when the definition names none or it cannot be loaded yet.
	 */
	FontCanvas getFont(byte dummy) {
		if (fontId == -1) {
			return null;
		}

		FontCanvas font = (FontCanvas) fonts.getCached((long) fontId);
		if (font == null) {
			font = MiscUtil.loadSprite(PlayerManager.sharedState, archive, fontId, 0, 724684638);
			if (font != null) {
				fonts.put(font, (long) fontId);
			}
		}

		return font;
	}
}
