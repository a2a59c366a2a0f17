/*
 * decode fills a new definition from its opcodes, and every opcode that is absent leaves its field
 * default. transform swaps the definition for another one chosen by a variable and loaded through
 * EntityTypeLoader, and loadModelData joins the model parts, replaced and recoloured by an
 * optional override. The caches here are only cleared, all three at once. The slot getters give -1
 * for an index past the arrays or when opcode 19 is absent.
 */
package unnamed;

/**
 * The definition of a non-player character as the scene, the minimap, the menus and widget models
 * use it: its name, combat level, size, models and lighting, its movement sequences, whether it
 * shows, and the slot arrays. A definition with transforms shows as another one, picked by a
 * variable's value. Loaded definitions are kept in primaryCache, their lit models in modelCache.
 * The int fields read through a multiplier are stored encoded with the pair their readers use.
 *
 * decode reads the definition file of this client's cache: opcodes, each an unsigned byte with
 * its values after it, until opcode 0. Counts are unsigned bytes; ids, levels and scales are
 * unsigned shorts, where 65535 stands for -1.
 * 1: model ids (count, then the ids); 2: name (a 0-terminated string); 3: size in tiles (byte);
 * 4: idle, walk, walk back, walk left and walk right sequences; 5: run, run back, run left and
 * run right sequences; 6: crawl, crawl back, crawl left and crawl right sequences; 7: turn left
 * and turn right sequences; 8: recolour targets (count, then shorts); 9: retexture targets
 * (count, then shorts); 10: head model ids (count, then the ids); 11: combat level; 12: scale x
 * and scale y; 13: ambient and contrast (signed bytes); 14: not on the minimap; 15: not
 * visible; 16: click-through; 17: no smooth walk; 18: transforms (varbit, varp, count, then the
 * ids); 19: slot values and flags (count, then an int value and a short flag for each); 30 to
 * 34: the menu options 0 to 4 (a string each).
 */
public class ByteStream extends LinkedNode {

	/**
	 * The caches hold 64, 64 and 50 entries, and clearCache always empties all three together.
	 */
	static final LruCache2 primaryCache = new LruCache2(64);

	static final LruCache2 secondaryCache = new LruCache2(64);

	static final LruCache2 modelCache = new LruCache2(50);

	// Encoded; the real id is id * -974080593.
	int id;

	String name = "";

	// Encoded; the real combat level is level * -1385453451.
	int level = 1625888803;

	// Encoded; the real size in tiles is size * 59536399.
	int size = 1676147439;

	// Encoded; the real value is z * -962569735.
	int z;

	int x;

	int y;

	int[] modelIds;

	int[] codes;

	short[] shortData;

	// Encoded; the real value is ambient * -1976973599.
	int ambient;

	// Encoded; the real value is contrast * 1587938467.
	int contrast;

	// Encoded; the real value is scaleX * -1085924429.
	int scaleX = 128 * 23071611;

	// Encoded; the real value is scaleY * 1802338609.
	int scaleY = 128 * 475543505;

	boolean isVisible = true;

	boolean showOnMinimap = true;

	boolean clickThrough;

	boolean smoothWalk = true;

	// The pass of the frame that draws the npc (ClientStateHolder.processTick adds npcs to the
	// scene pass by pass); an npc is drawn in the first, default pass.
	AnimationFrames frameTable = AnimationFrames.DEFAULT;

	short[] recolorTargets;

	short[] retextureTargets;

	// The sequences are encoded, each with the pair its reader uses; -1 is none.
	int idleSequence = -1601650099;

	int walkSequence = 1695152537;

	int walkBackSequence = -613763747;

	int walkLeftSequence = 153313791;

	int walkRightSequence = -1759546147;

	int runSequence = -1276028181;

	int runBackSequence = -405447229;

	int runLeftSequence = 1155024265;

	int runRightSequence = 547783079;

	int crawlSequence = -597709723;

	int crawlBackSequence = -346112843;

	int crawlLeftSequence = -942858291;

	int crawlRightSequence = 1243328367;

	int turnLeftSequence = 1107491811;

	int turnRightSequence = 1676008275;

	/**
	 * -1 means not set; transform reads the varbit first, so the varp counts only while the varbit
	 * is -1.
	 */
	int transformVarbit = -1;

	int transformVarp = -1;

	/**
	 * The last entry is the fallback for any value outside the list.
	 */
	int[] transforms;

	int[] values;

	short[] flags;

	// The menu options by level, 0 to 4.
	OpTable options = new OpTable();

	/**
	 * Drops every cached definition and model.
	 */
	static void clearCache(int dummy) {
		primaryCache.clear();
		secondaryCache.clear();
		modelCache.clear();
	}

	static void reset(byte dummy) {
		clearCache(dummy);
	}

	/**
	 * The definition that this one shows as for the current variable value. A value past the
	 * list takes its last entry, and an id of -1 there means nothing is shown.
	 */
	ByteStream transform(byte dummy) {
		// Stays -1 when neither variable is set, which picks the last entry.
		int value = -1;
		if (transformVarbit != -1) {
			value = ClientReset.lookupFlags(transformVarbit, 0);
		} else if (transformVarp != -1) {
			value = IntStack.varps[transformVarp];
		}

		// Needs transforms set by opcode 18. With transforms {10, 11, -1}, value 0 gives 10 and
		// value 1 gives 11. Values 2, 5 and -1 all take the last entry, -1, so null is returned.
		int next = value >= 0 && value < transforms.length - 1 ? transforms[value] : transforms[transforms.length - 1];
		return next != -1 ? EntityTypeLoader.load(next, -609202846) : null;
	}

	/**
	 * Reads the opcodes described above until opcode 0.
	 */
	void decode(ByteBuffer3 buffer) {
		while (true) {
			int opcode = buffer.readUByte((byte) 0);
			if (opcode == 0) {
				return;
			}

			if (opcode == 1) {
				this.modelIds = readIds(buffer);
			} else if (opcode == 2) {
				this.name = ByteBuffer3.readString3Static(buffer, (byte) 6);
			} else if (opcode == 3) {
				// Each field is stored as the read value times the multiplier of its encoding.
				this.size = buffer.readUByte((byte) 0) * 1676147439;
			} else if (opcode == 4) {
				this.idleSequence = readId(buffer) * 1601650099;
				this.walkSequence = readId(buffer) * -1695152537;
				this.walkBackSequence = readId(buffer) * 613763747;
				this.walkLeftSequence = readId(buffer) * -153313791;
				this.walkRightSequence = readId(buffer) * 1759546147;
			} else if (opcode == 5) {
				this.runSequence = readId(buffer) * 1276028181;
				this.runBackSequence = readId(buffer) * 405447229;
				this.runLeftSequence = readId(buffer) * -1155024265;
				this.runRightSequence = readId(buffer) * -547783079;
			} else if (opcode == 6) {
				this.crawlSequence = readId(buffer) * 597709723;
				this.crawlBackSequence = readId(buffer) * 346112843;
				this.crawlLeftSequence = readId(buffer) * 942858291;
				this.crawlRightSequence = readId(buffer) * -1243328367;
			} else if (opcode == 7) {
				this.turnLeftSequence = readId(buffer) * -1107491811;
				this.turnRightSequence = readId(buffer) * -1676008275;
			} else if (opcode == 8 || opcode == 9) {
				// Opcodes 8 and 9 share a layout, a count byte then unsigned shorts cast to short,
				// and differ only in the field they fill.
				short[] targets = new short[buffer.readUByte((byte) 0)];
				for (int i = 0; i < targets.length; i++) {
					targets[i] = (short) buffer.readUShort(0);
				}
				if (opcode == 8) {
					this.recolorTargets = targets;
				} else {
					this.retextureTargets = targets;
				}
			} else if (opcode == 10) {
				this.codes = readIds(buffer);
			} else if (opcode == 11) {
				this.level = buffer.readUShort(0) * -1625888803;
			} else if (opcode == 12) {
				this.scaleX = buffer.readUShort(0) * 23071611;
				this.scaleY = buffer.readUShort(0) * 475543505;
			} else if (opcode == 13) {
				// Signed bytes, so ambient and contrast can go below zero.
				this.ambient = buffer.readByte(0) * -1775108831;
				this.contrast = buffer.readByte(0) * -565522677;
			} else if (opcode == 14) {
				this.showOnMinimap = false;
			} else if (opcode == 15) {
				this.isVisible = false;
			} else if (opcode == 16) {
				this.clickThrough = true;
			} else if (opcode == 17) {
				this.smoothWalk = false;
			} else if (opcode == 18) {
				// Both go through readId, so 65535 in the file leaves the varbit or the varp at
				// -1, unset.
				this.transformVarbit = readId(buffer);
				this.transformVarp = readId(buffer);
				this.transforms = readIds(buffer);
			} else if (opcode == 19) {
				// One count serves both arrays, so flags always runs parallel to values, read as
				// pairs.
				int count = buffer.readUByte((byte) 0);
				this.values = new int[count];
				this.flags = new short[count];
				for (int i = 0; i < count; i++) {
					this.values[i] = buffer.readInt(0);
					this.flags[i] = (short) buffer.readUShort(0);
				}
			} else if (opcode >= 30 && opcode < 35) {
				// Opcode 30 fills level 0 and 34 fills level 4.
				OpTable.putOp(this.options, opcode - 30, ByteBuffer3.readString3Static(buffer, (byte) 6));
			} else {
				// An unknown opcode stops decoding with its number as the message.
				throw new IllegalStateException("" + opcode);
			}
		}
	}

	/**
	 * An unsigned short, with 65535 read as -1.
	 */
	static int readId(ByteBuffer3 buffer) {
		int id = buffer.readUShort(0);
		// 65535 becomes -1, while 65534 stays 65534.
		return id == 65535 ? -1 : id;
	}

	/**
	 * A count byte, then that many ids as readId reads them.
	 */
	static int[] readIds(ByteBuffer3 buffer) {
		int[] ids = new int[buffer.readUByte((byte) 0)];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = readId(buffer);
		}
		return ids;
	}

	boolean isVisible(byte dummy) {
		return this.isVisible;
	}

	String getString(byte dummy) {
		return this.name;
	}

	/**
	 * True when the definition carries slot values; flags then runs parallel to values.
	 */
	static boolean hasSlotData(ByteStream stream, byte dummy) {
		return stream.values != null;
	}

	int[] getValues(byte dummy) {
		return this.values;
	}

	short[] getFlags(int dummy) {
		return this.flags;
	}

	/**
	 * The value of slot index, -1 where the definition has none; resolveValue gives its flag.
	 */
	int getValue(int index, byte dummy) {
		// -1 for an index past the end, or when opcode 19 never set values.
		return this.values != null && index < this.values.length ? this.values[index] : -1;
	}

	static int resolveValue(ByteStream stream, int index, int dummy) {
		// flags is a short array, so a flag stored as 40000 in the file comes back as 40000 -
		// 65536 = -25536.
		return stream.flags != null && index < stream.flags.length ? stream.flags[index] : -1;
	}

	/**
	 * The menu options, by level.
	 */
	OpTable getDefinition(int dummy) {
		return this.options;
	}

	/**
	 * True when the definition's menu options hold a set entry: the check on an npc's definition
	 * that SpotAnimation.isOverlapping also makes. The code fixes no more than this.
	 */
	static boolean check(ByteStream definition, int dummy) {
		return definition.getDefinition(dummy).isFlagged((short) -23908);
	}

	/**
	 * The model ids (or the override's, when it names its own) joined into one, or null while one
	 * of them is not loaded yet. The override's colours and textures take the place of the
	 * definition's recolour and retexture targets, slot for slot.
	 */
	static ModelData loadModelData(ByteStream definition, int[] ids, ModelOverride override, byte dummy) {
		// The override's ids replace the definition's ids entirely, not slot by slot.
		if (override != null && override.modelIds != null) {
			ids = override.modelIds;
		}
		if (ids == null) {
			return null;
		}

		ModelData[] parts = new ModelData[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// The first part that is not available yet ends the call with null, and the parts
			// already loaded are discarded.
			parts[i] = ModelData.load(Interpolator2.models, ids[i], 0);
			if (parts[i] == null) {
				return null;
			}
		}

		// A single part is used as ModelData.load returned it, so the recolouring below applies to
		// that object.
		ModelData model = parts.length == 1 ? parts[0] : new ModelData(parts, parts.length);
		if (override != null && override.recolorTo != null) {
			for (int i = 0; i < override.recolorTo.length; i++) {
				// Colour i of the override replaces recolorTargets[i], so the definition needs at
				// least as many targets as the override has colours.
				model.recolor(definition.recolorTargets[i], override.recolorTo[i]);
			}
		}
		if (override != null && override.retextureTo != null) {
			for (int i = 0; i < override.retextureTo.length; i++) {
				// Likewise, texture i replaces retextureTargets[i], slot for slot.
				ModelData.retexture(model, definition.retextureTargets[i], override.retextureTo[i]);
			}
		}
		return model;
	}
}
