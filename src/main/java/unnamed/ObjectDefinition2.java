/*
 * Decodes one location definition from an opcode stream and turns it into lit, posed and
 * ground-fitted models. decode must run before any model or transform call, since it fills
 * interactive and contourMode from what the opcodes set. getLitModel builds the lit model and
 * caches it in litModelCache by id, shape type and orientation; createModel and placeModel then
 * animate it and bend it to the terrain heights. resolveTransform and hasAmbientSound follow the
 * transforms list, through a varbit or varp, to other definitions by id.
 */
package unnamed;

/**
 * Definition of a location (wall, decoration or scenery object), decoded from group 41 of the
 * config archive. Int fields are kept encoded; every read multiplies by the field's own constant.
 */
public class ObjectDefinition2 extends LinkedNode {
	/**
	 * Decoded definitions by id.
	 */
	static LruCache2 definitionCache = new LruCache2(4096);

	/**
	 * Lit models by id, shape type and orientation.
	 */
	static LruCache2 litModelCache = new LruCache2(500);

	static LruCache2 cacheC = new LruCache2(30);

	static LruCache2 cacheD = new LruCache2(30);

	/**
	 * The archive that getLitModel and isLoaded read model files from, using the low 16 bits of
	 * each id.
	 */
	static Archive models;

	/**
	 * In low detail a second list of models replaces the first one read.
	 */
	static boolean lowDetail;

	/**
	 * Encoded; getLitModel multiplies it by 1091600219 before putting it in the cache key.
	 */
	int id;

	/**
	 * Holds the literal text null until opcode 2 replaces it.
	 */
	String name = "null";

	/**
	 * Model file ids. Opcode 1 pairs each with a shape type in modelTypes; opcode 5 leaves
	 * modelTypes null, so every shape uses all of them.
	 */
	int[] modelIds;

	int[] modelTypes;

	short[] recolorFrom;

	short[] recolorTo;

	short[] retextureFrom;

	short[] retextureTo;

	/**
	 * An encoded default; opcode 14 replaces it with an unsigned byte times the same constant.
	 */
	int sizeX = 1757441567;

	int sizeY = 1801072899;

	/**
	 * 0 for no collision, 1 when only the tile itself blocks, 2 for full collision.
	 */
	int interactType = -1653877257 * 2;

	/**
	 * Cleared by opcodes 17 and 18; opcode 17 also sets interactType to 0.
	 */
	boolean blocksProjectile = true;

	/**
	 * -1 until decoded, then 1 for a location that can be clicked and 0 otherwise.
	 */
	int interactive = -89219633;

	/**
	 * -1 means the model is never fitted to the ground. Opcode 21 sets 0 and opcode 81 sets a byte
	 * times 256; placeModel fits the model for any value but -1.
	 */
	int contourGround = -1;

	boolean nonFlatShading;

	boolean modelClipped;

	/**
	 * Encoded; opcode 24 maps 65535 to -1 before encoding.
	 */
	int animationId = -1196150227;

	int decorDisplacement = 1747954013 * 16;

	/**
	 * A signed byte from opcode 29, added to 64 when getLitModel lights the model.
	 */
	int ambient;

	/**
	 * Opcode 39 stores a signed byte times 25, and lighting adds 850; a byte of 4 gives 100, which
	 * is lit at 950.
	 */
	int contrast;

	/**
	 * Option slots 0 to 4, filled by opcodes 30 to 34. decode makes the location clickable when
	 * actions.isEnabled() holds.
	 */
	OpTable actions = new OpTable();

	/**
	 * getLitModel XORs this with orientation > 3, so a mirrored definition placed as a corner's
	 * mirrored piece ends up unmirrored.
	 */
	boolean mirrored;

	boolean castsShadow = true;

	int modelSizeX = 128;

	int modelHeight = 128;

	int modelSizeY = 128;

	/**
	 * Signed shorts from opcodes 70 to 72; translate is skipped when all three are 0.
	 */
	int offsetX;

	int offsetHeight;

	int offsetY;

	boolean keepInLowDetail;

	boolean occludes;

	/**
	 * 1 when the location holds items on its top; -1 until decoded.
	 */
	int contourMode = 823535163;

	int mapIconId = 1008847545;

	int mapSceneId = -1569942151;

	/**
	 * resolveTransform checks this before transformVarp. A 65535 in the stream becomes -1, which
	 * means not set.
	 */
	int transformVarbit = -1;

	int transformVarp = -1;

	/**
	 * Has count + 2 entries from opcode 77 or 92: the count + 1 ids that were read, then the
	 * fallback id last, which is always -1 for opcode 77.
	 */
	int[] transforms;

	/**
	 * Set only by opcode 78; opcode 79 keeps only the distance and the effect ids.
	 */
	int ambientSoundId = -1;

	int soundDistance;

	int[] soundEffectIds;

	boolean randomizeAnimation = true;

	/**
	 * Keyed values from opcode 249, read with a fallback by getIntArg, getStringArg and
	 * getLongValue.
	 */
	NodeHashTable2 params;

	/**
	 * Reads opcodes until 0, then fills the values that depend on others.
	 */
	void decode(ByteBuffer3 buffer) {
		// Each opcode's values follow it directly, so decodeNext must read exactly the bytes of
		// each opcode, or every later opcode is read from the wrong place.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			this.decodeNext(buffer, opcode);
		}

		// Runs only while the field still holds its undecoded -1, that is, when opcode 19 never
		// gave a value.
		if (this.interactive * -1463765295 == -1) {
			int interactive = 0;
			// For example, models with no types, or types {10, 0}, give 1; types {0} give 0 unless
			// an option is set.
			if (this.modelIds != null && (this.modelTypes == null || this.modelTypes[0] == 10)) {
				interactive = 1;
			}

			if (this.actions.isEnabled()) {
				interactive = 1;
			}

			this.interactive = interactive * 89219633;
		}

		// Without opcode 75, items rest on top exactly when interactType is not 0, so opcode 17
		// leads to 0.
		if (this.contourMode * 1342979341 == -1) {
			this.contourMode = (this.interactType * 1708751815 != 0 ? 1 : 0) * -823535163;
		}
	}

	/**
	 * Reads the values of one opcode into the fields. An opcode not listed here reads no bytes.
	 */
	void decodeNext(ByteBuffer3 buffer, int opcode) {
		if (opcode == 1 || opcode == 5) {
			int count = buffer.readUByte((byte) 0);
			if (count > 0) {
				// The first list read is kept, and a later one replaces it only in low detail.
				// Both are read in full either way, so the stream stays aligned.
				boolean keep = this.modelIds == null || lowDetail;
				int[] ids = new int[count];
				// Opcode 5 lists ids only, leaving types null so that the models serve every
				// shape.
				int[] types = opcode == 1 ? new int[count] : null;
				for (int i = 0; i < count; ++i) {
					ids[i] = buffer.readUShort(0);
					if (types != null) {
						types[i] = buffer.readUByte((byte) 0);
					}
				}

				if (keep) {
					this.modelIds = ids;
					this.modelTypes = types;
				}
			}
		} else if (opcode == 2) {
			this.name = buffer.readString(0);
		} else if (opcode == 14) {
			this.sizeX = buffer.readUByte((byte) 0) * 1757441567;
		} else if (opcode == 15) {
			this.sizeY = buffer.readUByte((byte) 0) * 1801072899;
		} else if (opcode == 17) {
			// Opcode 17 makes the location walk-through: no collision, and projectiles pass.
			this.interactType = 0;
			this.blocksProjectile = false;
		} else if (opcode == 18) {
			this.blocksProjectile = false;
		} else if (opcode == 19) {
			this.interactive = buffer.readUByte((byte) 0) * 89219633;
		} else if (opcode == 21) {
			this.contourGround = 0;
		} else if (opcode == 22) {
			this.nonFlatShading = true;
		} else if (opcode == 23) {
			this.modelClipped = true;
		} else if (opcode == 24) {
			int animation = buffer.readUShort(0);
			this.animationId = (animation == 65535 ? -1 : animation) * 1196150227;
		} else if (opcode == 27) {
			this.interactType = -1653877257;
		} else if (opcode == 28) {
			this.decorDisplacement = buffer.readUByte((byte) 0) * 1747954013;
		} else if (opcode == 29) {
			this.ambient = buffer.readByte(0);
		} else if (opcode == 39) {
			this.contrast = buffer.readByte(0) * 25;
		} else if (opcode >= 30 && opcode < 35) {
			// Opcodes 30 to 34 fill option slots 0 to 4; opcode 32 sets slot 2.
			OpTable.putOp(this.actions, opcode - 30, buffer.readString(0));
		} else if (opcode == 40) {
			int count = buffer.readUByte((byte) 0);
			// Each pair is two unsigned shorts cast to short, so values above 32767 wrap negative;
			// recolorFrom[i] maps to recolorTo[i].
			this.recolorFrom = new short[count];
			this.recolorTo = new short[count];
			for (int i = 0; i < count; ++i) {
				this.recolorFrom[i] = (short) buffer.readUShort(0);
				this.recolorTo[i] = (short) buffer.readUShort(0);
			}
		} else if (opcode == 41) {
			int count = buffer.readUByte((byte) 0);
			this.retextureFrom = new short[count];
			this.retextureTo = new short[count];
			for (int i = 0; i < count; ++i) {
				this.retextureFrom[i] = (short) buffer.readUShort(0);
				this.retextureTo[i] = (short) buffer.readUShort(0);
			}
		} else if (opcode == 62) {
			this.mirrored = true;
		} else if (opcode == 64) {
			this.castsShadow = false;
		} else if (opcode == 65) {
			this.modelSizeX = buffer.readUShort(0);
		} else if (opcode == 66) {
			this.modelHeight = buffer.readUShort(0);
		} else if (opcode == 67) {
			this.modelSizeY = buffer.readUShort(0);
		} else if (opcode == 68) {
			this.mapSceneId = buffer.readUShort(0) * 1569942151;
		} else if (opcode == 69) {
			// Opcode 69's byte is read and dropped, so that the next opcode is read from the right
			// place.
			buffer.readUByte((byte) 0);
		} else if (opcode == 70) {
			this.offsetX = buffer.readShort(0);
		} else if (opcode == 71) {
			this.offsetHeight = buffer.readShort(0);
		} else if (opcode == 72) {
			this.offsetY = buffer.readShort(0);
		} else if (opcode == 73) {
			this.keepInLowDetail = true;
		} else if (opcode == 74) {
			this.occludes = true;
		} else if (opcode == 75) {
			this.contourMode = buffer.readUByte((byte) 0) * -823535163;
		} else if (opcode == 77 || opcode == 92) {
			this.transformVarbit = buffer.readUShort(0);
			if (this.transformVarbit == 65535) {
				this.transformVarbit = -1;
			}

			this.transformVarp = buffer.readUShort(0);
			if (this.transformVarp == 65535) {
				this.transformVarp = -1;
			}

			// Opcode 92 adds the id used for values past the end of the list.
			int last = -1;
			if (opcode == 92) {
				last = buffer.readUShort(0);
				if (last == 65535) {
					last = -1;
				}
			}

			int count = buffer.readUByte((byte) 0);
			// For example, a count of 2 gives four slots: ids at 0 to 2 and the fallback at 3.
			this.transforms = new int[count + 2];
			for (int i = 0; i <= count; ++i) {
				this.transforms[i] = buffer.readUShort(0);
				if (this.transforms[i] == 65535) {
					this.transforms[i] = -1;
				}
			}

			this.transforms[count + 1] = last;
		} else if (opcode == 78) {
			this.ambientSoundId = buffer.readUShort(0);
			this.soundDistance = buffer.readUByte((byte) 0);
		} else if (opcode == 79) {
			// Opcode 79's two leading shorts are read and not kept.
			buffer.readUShort(0);
			buffer.readUShort(0);
			this.soundDistance = buffer.readUByte((byte) 0);
			int count = buffer.readUByte((byte) 0);
			this.soundEffectIds = new int[count];
			for (int i = 0; i < count; ++i) {
				this.soundEffectIds[i] = buffer.readUShort(0);
			}
		} else if (opcode == 81) {
			// A zero byte gives the same 0 that opcode 21 sets.
			this.contourGround = buffer.readUByte((byte) 0) * 256;
		} else if (opcode == 82) {
			this.mapIconId = buffer.readUShort(0) * -1008847545;
		} else if (opcode == 89) {
			this.randomizeAnimation = false;
		} else if (opcode == 249) {
			// The current table is passed in and the result kept, so a second opcode 249 goes
			// through readParams with the table from the first.
			this.params = SceneOverlay.readParams(buffer, this.params, 0);
		}
	}

	OpTable getActions(byte check) {
		return this.actions;
	}

	/**
	 * The lit model of the location as a shape of the given type, turned by orientation & 3
	 * quarter turns; an orientation of 4 or more stands for the mirrored piece of a wall corner.
	 * Models listed without types (opcode 5) serve every shape; with types, the shape takes the
	 * models of its own type, and null when it has none or one is not loaded yet. The joined model
	 * is recoloured, retextured, mirrored, turned, scaled by the model sizes (128 is one) and moved
	 * by the offsets, then lit as the other definitions light theirs.
	 */
	Model getLitModel(int type, int orientation) {
		// Packs the decoded id above the low 8 bits and type << 3 | orientation below them; type
		// 10 with orientation 2 gives 82 in the low byte. Orientation must stay below 8 and type
		// below 32, or keys overlap.
		long key = (long) (this.id * 1091600219) << 8 | (long) (type << 3 | orientation);
		Model lit = (Model) litModelCache.get(key);
		if (lit != null) {
			return lit;
		}

		// A definition with no models gives null, not an empty model.
		if (this.modelIds == null) {
			return null;
		}

		ModelData[] parts = new ModelData[this.modelIds.length];
		int count = 0;
		for (int i = 0; i < this.modelIds.length; ++i) {
			// A model of another type is skipped. A missing file ends the build before anything is
			// cached, so the next call tries again.
			if (this.modelTypes == null || this.modelTypes[i] == type) {
				ModelData part = ModelData.load(models, this.modelIds[i] & 65535, 0);
				if (part == null) {
					return null;
				}
				parts[count++] = part;
			}
		}

		if (count == 0) {
			return null;
		}

		// Only the first count slots of parts are filled, and the joined data is given that count.
		Model model = new Model(new ModelData(parts, count));
		if (this.recolorFrom != null) {
			for (int i = 0; i < this.recolorFrom.length; ++i) {
				model.recolor(this.recolorFrom[i], this.recolorTo[i]);
			}
		}

		if (this.retextureFrom != null) {
			for (int i = 0; i < this.retextureFrom.length; ++i) {
				ModelData.retexture(model, this.retextureFrom[i], this.retextureTo[i]);
			}
		}

		// The flag and a corner's mirrored piece cancel each other: a mirrored definition with
		// orientation 5 is not mirrored.
		if (this.mirrored ^ orientation > 3) {
			model.mirrorZ();
			// A mirror turns each face over; swapping two corners keeps its front outwards.
			int[] corners = model.faceVertexA;
			model.faceVertexA = model.faceVertexC;
			model.faceVertexC = corners;
		}

		// Only the low two bits turn the model, so orientation 6 means two turns after the mirror.
		for (int turn = 0; turn < (orientation & 3); ++turn) {
			model.rotate90();
		}

		if (this.modelSizeX != 128 || this.modelHeight != 128 || this.modelSizeY != 128) {
			model.scale(this.modelSizeX, this.modelHeight, this.modelSizeY);
		}

		if (this.offsetX != 0 || this.offsetHeight != 0 || this.offsetY != 0) {
			model.translate(this.offsetX, this.offsetHeight, this.offsetY);
		}

		// ambient and contrast are offsets from 64 and 850; the other three arguments are the same
		// for every location.
		lit = model.light(this.ambient + 64, this.contrast + 850, -30, -50, -30);
		// Cached only after a full build, under the key made at the top.
		litModelCache.put(lit, key);
		return lit;
	}

	/**
	 * The model standing at (x, height, y), made to follow the ground when the definition asks
	 * for it (opcodes 21 and 81) and heights are given.
	 */
	ModelData placeModel(ModelData model, int[][] heights, int x, int height, int y) {
		// A null model from getLitModel passes through as null. Any contourGround but -1, even 0,
		// fits the model to the heights.
		if (model == null || this.contourGround == -1 || heights == null) {
			return model;
		}
		return model.contourGround(heights, x, height, y);
	}

	/**
	 * The same as the seven-argument form with check 0.
	 */
	public Renderable getModel(int type, int orientation, int[][] heights, int x, int height, int y) {
		return this.getModel(type, orientation, heights, x, height, y, (byte) 0);
	}

	public ModelData getModel(int type, int orientation, int[][] heights, int x, int height, int y, byte check) {
		return this.placeModel(this.getLitModel(type, orientation), heights, x, height, y);
	}

	public Renderable getRenderable(int type, int orientation, int[][] heights, int x, int height, int y, byte check) {
		return this.getModel(type, orientation, heights, x, height, y, check);
	}

	/**
	 * The model posed at frame of sequence (none when sequence is null), then placed.
	 */
	public static ModelData createModel(ObjectDefinition2 definition, int type, int orientation, int[][] heights, int x, int height, int y, DefinitionStore sequence, int frame, byte check) {
		// The pose is applied before placeModel, so the posed model is what gets fitted to the
		// ground.
		ModelData model = definition.getLitModel(type, orientation);
		if (model != null && sequence != null) {
			model = sequence.animate(model, frame, 0);
		}
		return definition.placeModel(model, heights, x, height, y);
	}

	public String getName(int check) {
		return this.name;
	}

	/**
	 * The definition that the location shows now, picked by its varbit or varp. A value outside
	 * the list takes the last entry; -1 there means nothing is shown.
	 */
	public ObjectDefinition2 resolveTransform(int check) {
		// Requires transforms to be set by opcode 77 or 92, since its length is read below. A
		// value left at -1 takes the fallback slot.
		int value = -1;
		if (this.transformVarbit != -1) {
			// When both are set, the varbit takes priority over the varp.
			value = ClientReset.lookupFlags(this.transformVarbit, check);
		} else if (this.transformVarp != -1) {
			value = IntStack.varps[this.transformVarp];
		}

		int id;
		// The last slot is never picked by value. With four slots, values 0 to 2 pick their own
		// slot; 3 or more, or a negative value, take slot 3.
		if (value >= 0 && value < this.transforms.length - 1) {
			id = this.transforms[value];
		} else {
			id = this.transforms[this.transforms.length - 1];
		}

		return id != -1 ? DefinitionLookup.getDefinition(id, (byte) 0) : null;
	}

	/**
	 * True when the location, or any of its transforms, plays a sound.
	 */
	public boolean hasAmbientSound() {
		// Without transforms, only the definition's own sounds count.
		if (this.transforms == null) {
			return this.ambientSoundId != -1 || this.soundEffectIds != null;
		}

		// With transforms, the definition's own sounds are not checked, only those of each target
		// that is not -1, the fallback slot included.
		for (int i = 0; i < this.transforms.length; ++i) {
			if (this.transforms[i] != -1) {
				ObjectDefinition2 transformed = DefinitionLookup.getDefinition(this.transforms[i], (byte) 0);
				if (transformed.ambientSoundId != -1 || transformed.soundEffectIds != null) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean hasSceneEffects(ObjectDefinition2 definition, int check) {
		return definition.hasAmbientSound();
	}

	/**
	 * True when every model file of the location is held, asking for the missing ones.
	 */
	public static boolean isLoaded(ObjectDefinition2 definition, int check) {
		if (definition.modelIds == null) {
			return true;
		}

		boolean loaded = true;
		for (int i = 0; i < definition.modelIds.length; ++i) {
			// Uses &= rather than returning early, so every missing file is requested in one pass.
			loaded &= models.requestFile(definition.modelIds[i] & 65535, 0, check);
		}
		return loaded;
	}

	public int getIntArg(int key, int fallback, byte check) {
		return ConfigReader.intPropertyOrFallback(this.params, key, fallback);
	}

	public String getStringArg(int key, String fallback, byte check) {
		return ConfigReader.stringPropertyOrDefault(this.params, key, fallback);
	}

	public static long getLongValue(ObjectDefinition2 definition, int key, long fallback) {
		return ConfigReader.longPropertyOrDefault(definition.params, key, fallback);
	}
}
