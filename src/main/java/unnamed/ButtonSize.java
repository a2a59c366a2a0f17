/*
 * decode fills a new kit from its config file, and matchesSlot is how a caller picks the kits for
 * one body part and gender. The shared statics for the options screen and the script ops use no
 * kit fields.
 */
package unnamed;

import java.util.Iterator;

/**
 * An identity kit, one look of a body part that a player's appearance can use, kept in cache by
 * id. The class also holds two shared statics of the screens around it: the width of the options
 * screen's radio button sprite, and the iterator over the list that script op 7500 looks up and op
 * 7501 walks.
 *
 * A kit is file id of group 3 in the config archive, in this client's own layout: opcodes, each an
 * unsigned byte with its values after it, until opcode 0. 1: body part (byte, 0 to 6); 2: gender
 * (byte, 0 or 1); 3: not offered on the design screen.
 */
public class ButtonSize extends LinkedNode {

	/**
	 * Kits by id.
	 */
	static LruCache2 cache = new LruCache2(64);

	/**
	 * The radio button sprite's width, written with 1768416743 and read with -237019689.
	 */
	static int width;

	/**
	 * The rest of the list that op 7500 found, or null when it found none.
	 */
	static Iterator pendingIterator;

	/**
	 * Stays -1 unless opcode 1 sets it, so a kit without opcode 1 matches no body part from 0 to
	 * 6.
	 */
	int bodyPart = -1;

	int gender;

	/**
	 * True for a kit that the design screen does not offer.
	 */
	boolean disabled;

	void decode(ByteBuffer3 buffer) {
		// Reads until opcode 0; any opcode other than 1, 2 and 3 throws with the opcode as its
		// message, so unknown data fails instead of being skipped.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 1) {
				this.bodyPart = buffer.readUByte((byte) 0);
			} else if (opcode == 2) {
				this.gender = buffer.readUByte((byte) 0);
			} else if (opcode == 3) {
				this.disabled = true;
			} else {
				throw new IllegalStateException("" + opcode);
			}
		}
	}

	/**
	 * True when the kit is a look of bodyPart for gender.
	 */
	boolean matchesSlot(int bodyPart, int gender, int dummy) {
		// A kit without opcode 2 keeps gender 0, so it matches only gender 0.
		return this.bodyPart == bodyPart && this.gender == gender;
	}
}
