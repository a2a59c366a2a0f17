/*
 * Keeps a player's appearance as twelve slot values, five colours, a gender, a team and an npc id.
 * Every change recomputes a hash, so getModel can reuse a built model from a shared static cache.
 * decode reads the appearance from an update block, and the setters let the design screen edit it.
 * writeTo sends the seven body parts and the colours, and createModel poses the cached model with
 * up to two sequences.
 */
package unnamed;

import java.util.HashMap;

/**
 * How a player looks: what each of the twelve equipment slots shows, the five body colours, the
 * gender, the team and the npc the player shows as. A slot holds 0 for nothing, 256 plus a body
 * kit id, or 2048 plus an item id. The local player's design screen edits one of these and sends
 * it to the server.
 */
public class PlayerEntityComposition {

	// A cache of player models keyed by appearance hash: the entries, their hashes in the order
	// they were added, and their number. ActionHandler.resetUi empties it.
	static final HashMap entries = new HashMap();
	/**
	 * Only the length of its data array, 256, is used here: getModel empties the cache once count
	 * reaches it.
	 */
	static final AnimationHelper queue = new AnimationHelper(256);
	static int count;

	int[] slots;
	int[] colors;
	// The gender, 0 or 1, read with -815226861.
	int index;
	// The team the player is in, 0 for none, read with 618270483.
	int teamId;
	// The npc the player shows as, or -1.
	int npcTransformId = -1;
	// Changes whenever the slots, colours, gender or npc change.
	long hash;

	PlayerEntityComposition() {
		this.slots = new int[12];
		this.colors = new int[5];
	}

	int[] getColors() {
		return this.colors;
	}

	int getAppearanceId(int unused) {
		return this.npcTransformId;
	}

	/**
	 * True once the slots hold something to draw.
	 */
	boolean checkLoaded() {
		// Any nonzero slot is enough. With all slots empty, only an npc transform makes the
		// appearance drawable.
		for (int slot : this.slots) {
			if (slot != 0) {
				return true;
			}
		}
		return this.npcTransformId != -1;
	}

	/**
	 * Takes off everything and resets the colours.
	 */
	void reset() {
		this.slots = new int[12];
		this.colors = new int[5];
		this.npcTransformId = -1;
		this.update((byte) 0);
	}

	void validate() {
		this.update((byte) 0);
	}

	/**
	 * Recomputes the hash after a change.
	 */
	void update(byte unused) {
		// The hash starts from the decoded gender and folds in the slots, the colours and then the
		// npc with a multiplier of 31. The team is left out, so a team change keeps the cached
		// model.
		long hash = this.index * -815226861;
		for (int slot : this.slots) {
			hash = hash * 31L + slot;
		}
		for (int color : this.colors) {
			hash = hash * 31L + color;
		}
		this.hash = hash * 31L + this.npcTransformId;
	}

	/**
	 * Changes the gender and puts on that gender's first body kit for each body part.
	 */
	void applyMode(int gender, int unused) {
		// The same gender returns early, keeping the current slots and not resetting them to the
		// default kits.
		if (gender == this.index * -815226861) {
			return;
		}
		this.index = gender * 1912351259;
		this.slots = CacheEntry.collectSlotIds(this, gender);
		this.update((byte) 0);
	}

	/**
	 * Steps the body kit of a body part to the next (or the previous) kit that the design screen
	 * offers for the gender, wrapping around the kit list.
	 */
	void setFlag(int bodyPart, boolean next, int unused) {
		int slot = SettingIndex.getOffset(bodyPart, 1463770202);
		// An empty slot stays empty, since there is no kit to step from.
		if (this.slots[slot] == 0) {
			return;
		}
		int kitCount = 151634579 * ColorPalette.frameCounter;
		int kit = this.slots[slot] - 256;
		// At most kitCount kits are tried, so the loop ends even when none matches, and the slot
		// is then left as it was.
		for (int step = 0; step < kitCount; step++) {
			// Adding kitCount - 1 steps back without going negative: with 10 kits, kit 0 becomes
			// 9.
			kit = (kit + (next ? 1 : kitCount - 1)) % kitCount;
			ButtonSize button = FrameHeightTable.lookup(kit, 127275085);
			if (button != null && !button.disabled && button.matchesSlot(bodyPart, this.index * -815226861, 1364196305)) {
				this.slots[slot] = kit + 256;
				this.update((byte) 0);
				return;
			}
		}
	}

	/**
	 * Steps body colour index to the next (or the previous) colour, wrapping around. The code
	 * gives no palette for the body colours, so a colour is any value of the byte that the design
	 * is sent with: 0 to 255.
	 */
	static void setSecondaryFlag(PlayerEntityComposition composition, int index, boolean next, int unused) {
		// Adding 255 and masking steps back by one, so 0 becomes 255. Going forward, 255 wraps to
		// 0.
		composition.colors[index] = composition.colors[index] + (next ? 1 : 255) & 0xff;
		composition.update((byte) 0);
	}

	/**
	 * Takes off what the slot shows.
	 */
	void applySlot(int slot, byte unused) {
		this.slots[slot] = 0;
		this.update(unused);
	}

	/**
	 * Puts item itemId on in the slot.
	 */
	void applySlotValue(int slot, int itemId, int unused) {
		this.slots[slot] = itemId + 2048;
		this.update((byte) 0);
	}

	/**
	 * Script op 2708: pushes 1 when the widget's type 11 descriptor has data, so that its click
	 * bounds apply, and 0 otherwise.
	 */
	static int getBitFlag(Widget2 widget, int unused) {
		// Raises the encoded stack pointer by one and writes to the new top of the stack. The
		// return value is always 1.
		Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = widget.isActive(unused) ? 1 : 0;
		return 1;
	}

	/**
	 * Stores a raw value in the slot.
	 */
	static void setValue(PlayerEntityComposition composition, int value, int slot, int unused) {
		composition.slots[slot] = value;
		composition.update((byte) 0);
	}

	/**
	 * Writes the design: the gender, the body kit of each of the seven body parts (-1 for none)
	 * and the five colours.
	 */
	void writeTo(BitPacketBuffer packet, int unused) {
		packet.putByte(this.index * -815226861, 0);
		for (int bodyPart = 0; bodyPart < 7; bodyPart++) {
			int slot = this.slots[SettingIndex.getOffset(bodyPart, 1463770202)];
			// An empty slot is sent as -1, and any other slot as its value less 256. A slot value
			// of 300, for example, is sent as 44.
			packet.putByte(slot == 0 ? -1 : slot - 256, 0);
		}
		for (int color : this.colors) {
			packet.putByte(color, 0);
		}
	}

	/**
	 * Reads an appearance: the gender, then for each slot an unsigned short (0 for nothing), then
	 * the five colours, the npc to show as (65535 for none) and the team.
	 */
	void decode(ByteBuffer3 buffer) {
		this.index = buffer.readUByte((byte) 0) * 1912351259;
		for (int slot = 0; slot < 12; slot++) {
			this.slots[slot] = buffer.readUShort(0);
		}
		for (int color = 0; color < 5; color++) {
			this.colors[color] = buffer.readUByte((byte) 0);
		}
		int npc = buffer.readUShort(0);
		// The marker 65535 becomes -1, so no npc transform is used.
		this.npcTransformId = npc == 65535 ? -1 : npc;
		this.teamId = buffer.readUByte((byte) 0) * -589950181;
		this.update((byte) 0);
	}

	/**
	 * The model of this appearance: the models of the items that it wears, recoloured, joined and
	 * lit. Body kits carry no model in this client's kit layout, so only worn items give parts.
	 * Models are kept in entries by the appearance hash, as many as the queue holds; null while a
	 * model file is not loaded yet.
	 */
	ModelData getModel() {
		// The lookup is keyed by the boxed long hash, so any two appearances with the same hash
		// share one model.
		ModelData model = (ModelData) entries.get(this.hash);
		if (model != null) {
			return model;
		}
		ModelData[] parts = new ModelData[this.slots.length];
		int partCount = 0;
		for (int slot : this.slots) {
			// Values below 2048, including the kit values from 256 up, add no part here.
			if (slot >= 2048) {
				Component2 item = PriorityComparator.loadDefinition(slot - 2048, -1872194011);
				ModelData part = ModelData.load(ColorTables.modelArchive, item.modelId, 0);
				if (part == null) {
					// A missing file returns null and caches nothing, so a later call tries again.
					return null;
				}
				item.applyColours(part, item.recolorTo, item.retextureTo);
				parts[partCount++] = part;
			}
		}
		model = new ModelData(parts, partCount).light(64, 768, -50, -10, -50);
		// When the count reaches 256, every entry is cleared at once and not just the oldest.
		if (count >= queue.data.length) {
			entries.clear();
			count = 0;
		}
		entries.put(this.hash, model);
		count++;
		return model;
	}

	/**
	 * The model of this appearance posed at frame of sequence, then at frame2 of sequence2; a null
	 * sequence is skipped. The kept model itself is left as it is.
	 */
	ModelData createModel(DefinitionStore sequence, int frame, DefinitionStore sequence2, int frame2, int unused) {
		ModelData model = this.getModel();
		if (model == null) {
			return null;
		}
		// Both sequences go through animateWith together. The cases below handle only one
		// sequence, or none, in which case the cached model is returned unposed.
		if (sequence != null && sequence2 != null) {
			return sequence.animateWith(model, frame, sequence2, frame2, 0);
		}
		if (sequence != null) {
			return sequence.animate(model, frame, 0);
		}
		return sequence2 != null ? sequence2.animate(model, frame2, 0) : model;
	}
}
