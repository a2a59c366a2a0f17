/*
 * get checks the map first; otherwise it reads the file, decodes it into a fresh Sprite and caches
 * it under the boxed id. Missing files are cached too, so their defaults come back without another
 * read. decode stops at opcode 0 and throws on any opcode it does not know, which leaves that id
 * uncached, so it is read again on the next call.
 */
package unnamed;

import java.util.HashMap;

/**
 * Loads the looks of overhead messages (Sprite) by id, file id of group 44 of the config archive;
 * the code fixes no group for them, so this project took the one after its other new groups. A
 * look is read once and kept; a missing file gives a look with its defaults.
 *
 * The file is this client's own layout: opcodes, each an unsigned byte with its values after it,
 * until opcode 0. Ids are unsigned shorts, 65535 for none. 1, 2, 3, 4: the left, centre, tiled
 * middle and right sprite ids; 5: the font id; 6: the text (a 0-terminated string, "%1" stands for
 * the value shown); 7: the text colour (an int); 8: the cycles it shows (an unsigned short); 9 and
 * 10: how far it drifts in x and y; 11: the text's y offset (signed shorts); 12: the cycle from
 * which it fades (an unsigned short, 65535 for never); 13: transforms (varbit id, varp id, count,
 * then count + 1 ids). The colour, the cycles, the drifts, the text's offset and the fade's start
 * are kept encoded, as their readers (RenderTask, HudOverlay, Actor4) read them.
 */
public class OverheadDefs {

	/**
	 * No size limit here; it grows with each distinct id read.
	 */
	static final HashMap<Integer, Sprite> cache = new HashMap<>();

	static Sprite get(int id, int dummy) {
		Sprite look = cache.get(id);
		if (look == null) {
			look = new Sprite();
			byte[] data = Archive.getFile(client.configArchive, 44, id, 0);
			if (data != null) {
				decode(look, new ByteBuffer3(data));
			}
			cache.put(id, look);
		}
		return look;
	}

	static void decode(Sprite look, ByteBuffer3 buffer) {
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 1) {
				look.leftSpriteId = readId(buffer);
			} else if (opcode == 2) {
				look.centerSpriteId = readId(buffer);
			} else if (opcode == 3) {
				look.tileSpriteId = readId(buffer);
			} else if (opcode == 4) {
				look.rightSpriteId = readId(buffer);
			} else if (opcode == 5) {
				look.fontId = readId(buffer);
			} else if (opcode == 6) {
				look.text = buffer.readString(0);
			} else if (opcode == 7) {
				look.textColor = buffer.readInt(0) * 15260523;
			} else if (opcode == 8) {
				look.duration = buffer.readUShort(0) * 793007993;
			} else if (opcode == 9) {
				look.driftX = buffer.readShortSigned(0) * -634487845;
			} else if (opcode == 10) {
				look.driftY = buffer.readShortSigned(0) * 595608083;
			} else if (opcode == 11) {
				look.textYOffset = buffer.readShortSigned(0) * -1308848205;
			} else if (opcode == 12) {
				// readId turns 65535 into -1 before encoding, so never is stored as -1 times the
				// constant.
				look.fadeStart = readId(buffer) * 468350667;
			} else if (opcode == 13) {
				look.transformVarbit = readId(buffer);
				look.transformVarp = readId(buffer);
				// The count byte is one less than the ids that follow: a count of 2 reads three
				// ids, with no separate fallback slot.
				look.transforms = new int[buffer.readUByte((byte) 0) + 1];
				for (int i = 0; i < look.transforms.length; ++i) {
					look.transforms[i] = readId(buffer);
				}
			} else {
				// An unknown opcode has no known length, so reading stops with an exception that
				// carries the opcode.
				throw new IllegalStateException("" + opcode);
			}
		}
	}

	/**
	 * An unsigned short, with 65535 read as -1.
	 */
	static int readId(ByteBuffer3 buffer) {
		int id = buffer.readUShort(0);
		return id == 65535 ? -1 : id;
	}
}
