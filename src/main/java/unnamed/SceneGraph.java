/*
 * Reads a bar definition from its opcode stream and loads its front and back sprites on demand.
 * Bars are kept in an LRU cache of 64. Sprites are kept in a second cache of 64, keyed by sprite
 * id. Both sprite getters go through loadSprite, which decodes from the shared sprite source only
 * on a miss and caches only sprites that loaded, so a sprite that is not yet available is tried
 * again on the next call. refresh empties both caches together.
 */
package unnamed;

/**
 * A health bar definition, file id of group 33 in the config archive: the front and back sprites
 * of the bar, its width when it has no sprites, the border trimmed from each end of the back
 * sprite, the step in cycles by which the fill moves, how long the bar stays after an update and
 * the cycle from which it fades. Loaded definitions are kept in cache, their sprites in
 * secondaryCache.
 *
 * The file is this client's own layout, as the code fixes none: opcodes, each an unsigned byte
 * with its value after it, until opcode 0. Ids are unsigned shorts, 65535 for none. 1: the front
 * sprite id; 2: the back sprite id; 3: the bar width; 4: the border width; 5: the step size; 6:
 * the display duration (unsigned shorts); 7: the fade start (an unsigned short, 65535 for never).
 * The defaults (a width of 30, a step of 1, 100 cycles shown, no border, no fade) are this
 * project's own choice.
 */
public class SceneGraph extends LinkedNode {

	/**
	 * Bars by id; refresh clears this together with the sprite cache.
	 */
	static final LruCache2 cache = new LruCache2(64);

	/**
	 * The sprites of the bars, by sprite id.
	 */
	static final LruCache secondaryCache = new LruCache(64);

	static Archive archive;

	/**
	 * The x of the point that the camera looks at when no look-at tween runs.
	 */
	static int focusX;

	int frontSpriteId = -1;

	int backSpriteId = -1;

	int barWidth = 30 * -1100805731;

	int borderWidth;

	int stepSize = -327090763;

	int displayDuration = 100 * -1074715429;

	int fadeStart = -270524869 * -1;

	SceneGraph(ByteBuffer3 buffer, int id) {
		// Each pass reads one opcode and then its operand. Opcode 0 ends the definition, and any
		// field whose opcode never appears keeps its default.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 1) {
				this.frontSpriteId = OverheadDefs.readId(buffer);
			} else if (opcode == 2) {
				this.backSpriteId = OverheadDefs.readId(buffer);
			} else if (opcode == 3) {
				this.barWidth = buffer.readUShort(0) * -1100805731;
			} else if (opcode == 4) {
				this.borderWidth = buffer.readUShort(0) * -669344635;
			} else if (opcode == 5) {
				this.stepSize = buffer.readUShort(0) * -327090763;
			} else if (opcode == 6) {
				this.displayDuration = buffer.readUShort(0) * -1074715429;
			} else if (opcode == 7) {
				this.fadeStart = OverheadDefs.readId(buffer) * -270524869;
			} else {
				// An unknown opcode stops the read, with the opcode as the message, since the
				// length of its operand is unknown and the rest of the stream could not be parsed.
				throw new IllegalStateException("" + opcode);
			}
		}
	}

	Bitmap getFrontSprite(byte dummy) {
		return loadSprite(this.frontSpriteId);
	}

	static Bitmap getBackSprite(SceneGraph bar, int dummy) {
		return loadSprite(bar.backSpriteId);
	}

	/**
	 * The sprite with the given id, or null when the id is -1 or the sprite cannot be loaded yet.
	 */
	static Bitmap loadSprite(int id) {
		// Covers the -1 default of a bar without that sprite, so no cache lookup or decode is
		// tried.
		if (id < 0) {
			return null;
		}

		Bitmap sprite = (Bitmap) secondaryCache.getCached(id);
		if (sprite == null) {
			sprite = SpriteDecoder.decodeSingleSprite(PlayerManager.sharedState, id, 0);
			// A failed decode is not cached, so a later call tries it again.
			if (sprite != null) {
				secondaryCache.put(sprite, id);
			}
		}

		return sprite;
	}

	/**
	 * Drops the loaded bars and their sprites, so that each is read again when next asked for.
	 */
	static void refresh(int dummy) {
		cache.clear();
		secondaryCache.clear();
	}
}
