/*
 * Decodes one item definition from its opcode stream and then serves its name, options, params,
 * stack variants and models. The constructor decodes first. When it is given both a template and a
 * source item, it then overwrites the view and colour fields with the template's, and the name,
 * members flag, value and params with the item's, so any decoded values for those fields are
 * replaced. getChild picks the definition shown for a stack size. loadModel and getModelById build
 * lit models from the model archive, recoloured through applyColours; getModelById keeps them in
 * spriteCache by the shown definition's id, and getModelByOverlay keeps its model on the overlay
 * instead. update clears the two model caches and leaves the definitions in cache.
 */
package unnamed;

/**
 * The definition of an item, file id of group 10 in the config archive: its name, its ground and
 * inventory options with their sub-options, value, weight, equip slots, flags, the model and how
 * an icon views it, its colour swaps, its stack-size variants, its noted, bought and placeholder
 * forms and its params. Definitions are kept in cache, icons in modelCache and lit models in
 * spriteCache. The int fields read through a multiplier are stored encoded with the pair that
 * their readers use.
 *
 * The file is this client's own layout: opcodes, each an unsigned byte with its values after it,
 * until opcode 0. Ids and sizes are unsigned shorts, offsets and weight signed shorts, counts and
 * indices unsigned bytes, strings 0-terminated.
 * A form that is made from two other items starts with its pair, which the loader reads first:
 * 97 note template, 98 noted-from item; 139 bought template, 140 bought-from item; 148 placeholder
 * template, 149 placeholder-for item. The second opcode of a pair may also stand alone, later on.
 * 1 model id; 2 name; 3 base size (icon zoom); 4 rotation; 5 width; 6 height; 7 offset x; 8 offset
 * y; 9 zoom; 10 shadow offset; 11 alignment; 12 flagsA; 13 stack mode (byte, 1 stacks); 14 value
 * (int); 15 weight; 16 timer; 17 members only; 18 tradable; 19 active; 20 visible; 21 flag enabled;
 * 22 flagged; 23, 24, 25 primary, secondary and tertiary equip slot (byte, 255 for none); 26 a
 * ground option (index, text); 27 an inventory option (index, text); 28 the sub-options of an
 * inventory option (index, count, texts); 29 recolours (count, then from and to shorts); 30
 * retextures (the same); 31 a stack variant (slot 0 to 9, item id, threshold); 32 shift-click
 * option index (signed byte); 33 db name; 34 params, as SceneOverlay.readParams reads them.
 */
public class Component2 extends LinkedNode {

	/**
	 * update leaves this cache alone, so definitions outlive a level change while the models made
	 * from them are dropped.
	 */
	static final LruCache2 cache = new LruCache2(64);

	static final LruCache2 modelCache = new LruCache2(100);

	/**
	 * Keyed by the id of the definition actually shown after getChild, so every stack size that
	 * resolves to the same variant shares one entry.
	 */
	static final LruCache2 spriteCache = new LruCache2(50);

	/**
	 * -1 for the shared and default instances; getModelById uses the shown definition's id as its
	 * spriteCache key.
	 */
	int id;

	/**
	 * Starts as the four-letter text "null", not a null reference; opcode 2 or a source item
	 * replaces it.
	 */
	String name = "null";

	String db;

	// Only tested against null, by TextEnum.hasDelegate and TileKind.hasPayload; the code fixes no
	// more than that.
	Object delegate;

	Object payload;

	/**
	 * 0 unless opcode 1 sets it; a formed item takes it from its template.
	 */
	int modelId;

	// Icon view. Encoded: base size * 1520661313, rotation * 1090937923, offsetX * -1089002089,
	// offsetY * -651138793, zoom * 744635443, shadowOffset * 66756497.
	int baseSize = 2000 * 510336193;

	int rotation;

	int offsetX;

	int offsetY;

	int zoom;

	int shadowOffset;

	// Widget view. Encoded: width * -687789165, height * -844570075, alignment * -1892797991,
	// flagsA * -1919368339.
	int width;

	int height;

	int alignment;

	int flagsA;

	// Encoded; 1 when the item stacks: mode * -977463497.
	int mode;

	// Encoded; the value: count * -2072462099.
	int count = 1 * 2132476133;

	// Encoded; weight * 1944041635.
	int weight;

	// Encoded; timer * 933765897.
	int timer;

	boolean membersOnly;

	boolean tradable;

	boolean active;

	/**
	 * Visible unless opcode 20 clears it.
	 */
	boolean visible = true;

	boolean flagEnabled;

	boolean flagged;

	// Equip slots, -1 for none. Encoded: primarySlot * -1332874147, secondarySlot * 517422995,
	// tertiarySlot * 1501285181.
	int primarySlot = -1 * -857243659;

	int secondarySlot = -1 * 165590683;

	int tertiarySlot = -1 * 479126549;

	// The noted, bought and placeholder forms: each a template and the item it is made from, -1
	// for none. Encoded: noteTemplate * 762644867, primaryId * -1929816877, secondaryFlag *
	// -890767755, secondaryId * -837283959, placeholderTemplate * 176378975, tertiaryId *
	// -1879887965.
	int noteTemplate = -1 * -156676821;

	int primaryId = -1 * -597548197;

	int secondaryFlag = -1 * 70887901;

	int secondaryId = -1 * -1806756167;

	int placeholderTemplate = -1 * -1293940833;

	int tertiaryId = -1 * 1413381131;

	// Ground options.
	OpTable ev = new OpTable();

	// Inventory options and their sub-options.
	String[] labels = new String[5];

	/**
	 * Sub-option texts by [option index][sub index]; null until the first opcode 28, then five
	 * rows, each null until its own index is read.
	 */
	String[][] params;

	/**
	 * -1 means none. Opcode 32 reads the byte signed, so 255 in the file also gives -1.
	 */
	int shiftClickIndex = -1;

	/**
	 * Paired by index with recolorTo; opcode 29 and the template copy always set both at once, so
	 * the two have the same length.
	 */
	short[] recolorFrom;

	short[] recolorTo;

	/**
	 * Paired by index with retextureTo, and set together by opcode 30 or the template copy.
	 */
	short[] retextureFrom;

	short[] retextureTo;

	// Stack variants: the item shown from a count of sizeThresholds[slot] on, for 10 slots.
	int[] thresholdKeys;

	/**
	 * Allocated together with thresholdKeys on the first opcode 31, so hasAlt's single null check
	 * covers both; a 0 entry marks an unused slot.
	 */
	int[] sizeThresholds;

	/**
	 * The params table read by getInt, getLong and resolveString. Opcode 34 hands the current
	 * table to SceneOverlay.readParams and keeps what comes back, and a formed item shares its
	 * source item's table.
	 */
	NodeHashTable2 source;

	// The shared component that SpeedMode.applyVolume updates after a new level; the code fixes no
	// more than this.
	static final Component2 shared = new Component2();

	/**
	 * No buffer and no template, so every field keeps its default and id is -1.
	 */
	Component2() {
		this(null, -1, null, null, true);
	}

	/**
	 * Decodes buffer, which may be null for a missing file. A form with a template takes the
	 * template's model and view, and the name, value and params of the item that it is made from.
	 */
	Component2(ByteBuffer3 buffer, int id, Component2 template, Component2 item, boolean dummy) {
		this.id = id;
		if (buffer != null) {
			this.decode(buffer);
		}

		// Both are needed; with only one, the decoded fields stand. Because this runs after
		// decode, the template's values win over anything the buffer set.
		if (template != null && item != null) {
			this.modelId = template.modelId;
			this.baseSize = template.baseSize;
			this.rotation = template.rotation;
			this.offsetX = template.offsetX;
			this.offsetY = template.offsetY;
			this.zoom = template.zoom;
			this.shadowOffset = template.shadowOffset;
			this.width = template.width;
			this.height = template.height;
			this.alignment = template.alignment;
			this.flagsA = template.flagsA;
			this.recolorFrom = template.recolorFrom;
			this.recolorTo = template.recolorTo;
			this.retextureFrom = template.retextureFrom;
			this.retextureTo = template.retextureTo;
			this.name = item.name;
			this.membersOnly = item.membersOnly;
			this.count = item.count;
			this.source = item.source;
			// Noted and placeholder forms are forced to stack (mode 1); a bought form keeps the
			// mode it decoded.
			if (this.noteTemplate * 762644867 != -1 || this.placeholderTemplate * 176378975 != -1) {
				this.mode = 1 * 1417301639;
			}
		}
	}

	void decode(ByteBuffer3 buffer) {
		// Each branch must consume exactly its own bytes; one misread size would shift every later
		// opcode.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 1) {
				this.modelId = buffer.readUShort(0);
			} else if (opcode == 2) {
				this.name = buffer.readString(0);
			} else if (opcode == 3) {
				this.baseSize = buffer.readUShort(0) * 510336193;
			} else if (opcode == 4) {
				this.rotation = buffer.readUShort(0) * 434505835;
			} else if (opcode == 5) {
				this.width = buffer.readUShort(0) * 1310304923;
			} else if (opcode == 6) {
				this.height = buffer.readUShort(0) * 575039917;
			} else if (opcode == 7) {
				this.offsetX = buffer.readShortSigned(0) * 771074599;
			} else if (opcode == 8) {
				this.offsetY = buffer.readShortSigned(0) * -957129049;
			} else if (opcode == 9) {
				this.zoom = buffer.readUShort(0) * -1545920773;
			} else if (opcode == 10) {
				this.shadowOffset = buffer.readShortSigned(0) * -1480588943;
			} else if (opcode == 11) {
				this.alignment = buffer.readUShort(0) * -839696791;
			} else if (opcode == 12) {
				this.flagsA = buffer.readUShort(0) * 175160933;
			} else if (opcode == 13) {
				this.mode = buffer.readUByte((byte) 0) * 1417301639;
			} else if (opcode == 14) {
				this.count = buffer.readInt(0) * 2132476133;
			} else if (opcode == 15) {
				this.weight = buffer.readShortSigned(0) * 78428939;
			} else if (opcode == 16) {
				this.timer = buffer.readUShort(0) * -650355911;
			} else if (opcode == 17) {
				this.membersOnly = true;
			} else if (opcode == 18) {
				this.tradable = true;
			} else if (opcode == 19) {
				this.active = true;
			} else if (opcode == 20) {
				this.visible = false;
			} else if (opcode == 21) {
				this.flagEnabled = true;
			} else if (opcode == 22) {
				this.flagged = true;
			} else if (opcode == 23) {
				this.primarySlot = readSlot(buffer) * -857243659;
			} else if (opcode == 24) {
				this.secondarySlot = readSlot(buffer) * 165590683;
			} else if (opcode == 25) {
				this.tertiarySlot = readSlot(buffer) * 479126549;
			} else if (opcode == 26) {
				int index = buffer.readUByte((byte) 0);
				OpTable.putOp(this.ev, index, buffer.readString(0));
			} else if (opcode == 27) {
				int index = buffer.readUByte((byte) 0);
				// index must be 0 to 4, or labels throws ArrayIndexOutOfBoundsException; the same
				// bound holds for opcode 28.
				this.labels[index] = buffer.readString(0);
			} else if (opcode == 28) {
				int index = buffer.readUByte((byte) 0);
				if (this.params == null) {
					this.params = new String[5][];
				}
				// The count byte sizes the row, so a count of 0 leaves an empty, non-null row.
				this.params[index] = new String[buffer.readUByte((byte) 0)];
				for (int i = 0; i < this.params[index].length; ++i) {
					this.params[index][i] = buffer.readString(0);
				}
			} else if (opcode == 29 || opcode == 30) {
				// Both opcodes share one layout. For example, count 2 followed by 100, 200, 300,
				// 400 gives from {100, 300} and to {200, 400}.
				int length = buffer.readUByte((byte) 0);
				short[] from = new short[length];
				short[] to = new short[length];
				for (int i = 0; i < length; ++i) {
					// Values above 32767 wrap on the short cast, so 40000 becomes -25536.
					from[i] = (short) buffer.readUShort(0);
					to[i] = (short) buffer.readUShort(0);
				}
				if (opcode == 29) {
					this.recolorFrom = from;
					this.recolorTo = to;
				} else {
					this.retextureFrom = from;
					this.retextureTo = to;
				}
			} else if (opcode == 31) {
				if (this.thresholdKeys == null) {
					this.thresholdKeys = new int[10];
					this.sizeThresholds = new int[10];
				}
				// slot must be 0 to 9; a repeated slot overwrites the earlier entry.
				int slot = buffer.readUByte((byte) 0);
				this.thresholdKeys[slot] = buffer.readUShort(0);
				this.sizeThresholds[slot] = buffer.readUShort(0);
			} else if (opcode == 32) {
				this.shiftClickIndex = buffer.readByte(0);
			} else if (opcode == 33) {
				this.db = buffer.readString(0);
			} else if (opcode == 34) {
				this.source = SceneOverlay.readParams(buffer, this.source, 0);
			} else if (opcode == 97) {
				this.noteTemplate = buffer.readUShort(0) * -156676821;
			} else if (opcode == 98) {
				this.primaryId = buffer.readUShort(0) * -597548197;
			} else if (opcode == 139) {
				this.secondaryFlag = buffer.readUShort(0) * 70887901;
			} else if (opcode == 140) {
				this.secondaryId = buffer.readUShort(0) * -1806756167;
			} else if (opcode == 148) {
				this.placeholderTemplate = buffer.readUShort(0) * -1293940833;
			} else if (opcode == 149) {
				this.tertiaryId = buffer.readUShort(0) * 1413381131;
			} else {
				// An unknown opcode ends the decode with the opcode number as the message.
				throw new IllegalStateException("" + opcode);
			}
		}
	}

	/**
	 * An unsigned byte, with 255 read as -1.
	 */
	static int readSlot(ByteBuffer3 buffer) {
		int slot = buffer.readUByte((byte) 0);
		return slot == 255 ? -1 : slot;
	}

	String getName(int dummy) {
		return this.name;
	}

	String getString(int dummy) {
		return this.name;
	}

	/**
	 * Both this and getOptions return the ground options table itself, so changes made through it
	 * change the definition.
	 */
	OpTable getActions(int dummy) {
		return this.ev;
	}

	OpTable getOptions(int dummy) {
		return this.ev;
	}

	public int getShiftClickActionIndex() {
		return this.shiftClickIndex;
	}

	/**
	 * True when the item shows as other items at larger stack sizes.
	 */
	boolean hasAlt(int dummy) {
		return this.thresholdKeys != null;
	}

	int getInt(int key, int fallback, byte dummy) {
		return ConfigReader.intPropertyOrFallback(this.source, key, fallback);
	}

	long getLong(int key, long fallback) {
		return ConfigReader.longPropertyOrDefault(this.source, key, fallback);
	}

	/**
	 * Drops the cached icons and lit models, as the resets beside it do, so that they are made again
	 * at the new level; the code fixes no more than this.
	 */
	void update() {
		modelCache.clear();
		spriteCache.clear();
	}

	static String resolveString(Component2 definition, int key, String fallback, int dummy) {
		return ConfigReader.stringPropertyOrDefault(definition.source, key, fallback);
	}

	/**
	 * The definition shown for a stack of count: the last variant whose non-zero threshold count
	 * reaches, or this one.
	 */
	Component2 getChild(int count, int dummy) {
		// A count of 1 or less never changes form.
		if (this.thresholdKeys != null && count > 1) {
			int stackId = -1;
			// Every slot is scanned and the last match wins, not the largest threshold. With 50 in
			// slot 0 and 5 in slot 1, count 60 gives slot 1's id; count 3 matches nothing and
			// returns this.
			for (int slot = 0; slot < 10; ++slot) {
				if (count >= this.sizeThresholds[slot] && this.sizeThresholds[slot] != 0) {
					stackId = this.thresholdKeys[slot];
				}
			}

			if (stackId != -1) {
				// The loaded variant's own variants are not followed.
				return PriorityComparator.loadDefinition(stackId, -1872194011);
			}
		}
		return this;
	}

	/**
	 * A new lit model of the stack of count, or null while its model file is not held.
	 */
	ModelData loadModel(int count, byte dummy) {
		Component2 shown = this.getChild(count, 0);
		ModelData data = ModelData.load(ColorTables.modelArchive, shown.modelId, 0);
		if (data == null) {
			return null;
		}

		// The variant's own recolour targets are used, so a stack variant can be coloured
		// differently from the base item.
		shown.applyColours(data, shown.recolorTo, shown.retextureTo);
		// Uses the same lighting arguments as getModelByOverlay.
		return data.light(64, 768, -50, -10, -50);
	}

	/**
	 * The lit model of the stack of count, kept in spriteCache by the shown item's id.
	 */
	ModelData getModelById(int count, byte dummy) {
		Component2 shown = this.getChild(count, 0);
		ModelData model = (ModelData) spriteCache.get(shown.id);
		if (model == null) {
			// shown is already the variant, so a count of 1 keeps loadModel from choosing again.
			model = shown.loadModel(1, dummy);
			if (model == null) {
				return null;
			}
			// A null model is never cached, so the next call tries the archive again.
			CacheWriter.insertNode(spriteCache, model, shown.id);
		}
		return model;
	}

	/**
	 * The lit model with the overlay's colours in place of recolorTo and retextureTo, kept on the
	 * overlay until it changes.
	 */
	ModelData getModelByOverlay(Node2 overlay, byte dummy) {
		// Once the overlay's cache is set, the archive is skipped, whatever this definition's
		// modelId is.
		if (overlay.cache == null) {
			ModelData data = ModelData.load(ColorTables.modelArchive, this.modelId, 0);
			if (data == null) {
				return null;
			}
			// This definition's source arrays are paired with the overlay's target arrays.
			this.applyColours(data, overlay.primaryValues, overlay.secondaryValues);
			overlay.cache = data.light(64, 768, -50, -10, -50);
		}
		return (ModelData) overlay.cache;
	}

	/**
	 * Swaps each colour of recolorFrom for its entry in recolors, and each texture of retextureFrom
	 * for its entry in retextures.
	 */
	void applyColours(ModelData data, short[] recolors, short[] retextures) {
		// Each target array must be at least as long as its source array, or the indexing throws.
		if (this.recolorFrom != null && recolors != null) {
			for (int i = 0; i < this.recolorFrom.length; ++i) {
				data.recolor(this.recolorFrom[i], recolors[i]);
			}
		}

		if (this.retextureFrom != null && retextures != null) {
			for (int i = 0; i < this.retextureFrom.length; ++i) {
				ModelData.retexture(data, this.retextureFrom[i], retextures[i]);
			}
		}
	}
}
