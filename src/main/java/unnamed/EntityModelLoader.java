/*
 * Builds the ModelData shown by a widget, as the ComponentFactory methods this class overrides,
 * each drawing on one source. The sources are an NPC's ActorState found in
 * DayTime.currentEntry.npcs by the widget's typeId, a type loaded through EntityTypeLoader, an
 * item Component2 from PriorityComparator, an object definition from DefinitionLookup, or the
 * local player's idle animation or own model. Many methods look up the local player and pass its
 * composition, or null when there is none, to widget.buildModel together with FontSpec.cache.
 * Methods that find no id or player return null instead of a model. Two static helpers sit
 * alongside: one hands out reset pooled buffers and one expires sprite cache entries.
 */
package unnamed;

public class EntityModelLoader implements ComponentFactory {
	static final int SIZE_LIMIT_30 = 30;
	static final int STEP_4 = 4;

	public static final int PRIORITY_4 = 4;
	static final int LEVEL_1 = 1;
	static final int COUNT_36 = 36;

	@Override
	public ModelData createMaskWidget(Widget2 widget, DefinitionStore definitions, int level, boolean flag) {
		ByteStream stream = null;
		ModelOverride update = null;
		// The stored typeId is always multiplied by the same constant before use, so every check
		// in this class, such as the >= 0 test here, applies to that product and not to the raw
		// field.
		int typeId = 1890612463 * widget.typeId;
		if (typeId >= 0) {
			// A negative product skips the lookup, so stream and update stay null and buildModel
			// gets no NPC data.
			ActorState animator = (ActorState) DayTime.currentEntry.npcs.get(typeId);
			if (animator != null && animator.definition != null) {
				stream = animator.definition;
				// A definition with transforms is replaced by the one it shows as before use.
				// The update is read from the animator only when it has a stream.
				if (stream.transforms != null) {
					stream = stream.transform((byte) 99);
				}

				update = animator.getUpdate((byte) 32);
			}
		}

		// The player lookup runs even when no NPC was found, so a widget can still get the
		// player's composition with a null stream.
		PlayerEntity player = MoveState.findLocalPlayer(-466939441);

		PlayerEntityComposition composition;
		if (null == player) {
			composition = null;
		} else {
			composition = player.playerComposition;
		}

		// The stream and update passed here are both null unless an ActorState with a definition
		// was found above.
		return widget.buildModel(FontSpec.cache, definitions, level, flag, composition, stream, update, (byte) 0);
	}

	@Override
	public ModelData createIndexedWidget(Widget2 widget, int level) {
		try {
			// The item id and item count are scaled by their own constants, just as typeId is,
			// before they reach the lookup.
			Component2 component = PriorityComparator.loadDefinition(widget.itemId * -1340245069, -1872194011);
			if (component != null) {
				// A level at or above this threshold raises IllegalStateException, which the catch
				// below passes to FriendsManager.wrapException.
				if (level >= 2067980661) {
					throw new IllegalStateException();
				}
				// The child picked by the scaled item count supplies the model; loadModel always
				// gets 1 here, as in the other item-based methods.
				return component.getChild(widget.itemCount * 480934199, 2035115789).loadModel(1, (byte) -76);
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.ag(" + ')');
		}
	}

	@Override
	public ModelData createByteViewWidget(Widget2 widget, byte mode) {
		try {
			// A typeId product of zero gives a default model built with null and -1 arguments. Any
			// other value uses the local player's model, or null when there is no player.
			if (0 == 1890612463 * widget.typeId) {
				if (mode <= 1) {
					throw new IllegalStateException();
				}
				return client.defaultModels.createModel(null, -1, null, -1, -833832476);
			}

			PlayerEntity player = MoveState.findLocalPlayer(-2063992635);
			if (player != null) {
				if (mode <= 1) {
					throw new IllegalStateException();
				}
				return player.getModelWithOffsets((byte) 13);
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.af(" + ')');
		}
	}

	@Override
	public ModelData createByteWidget(Widget2 widget, byte mode) {
		try {
			PlayerEntity player = MoveState.findLocalPlayer(953245125);
			if (null != player) {
				// Only a mode of exactly 1 throws here; createByteViewWidget above throws for any
				// mode up to 1.
				if (mode == 1) {
					throw new IllegalStateException();
				}
				// The model comes from the widget's scriptTarget. It is animated with the sequence
				// found from the player's scaled idleSequence and the frame group of the player's
				// movement.
				return widget.scriptTarget.createModel(null, -1,
						BlendMode.getAnimation(player.idleSequence * 222706251, (byte) -48),
						player.movement.getFrameGroupSafe((byte) -97), 1789725927);
			}

			return null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.ae(" + ')');
		}
	}

	@Override
	public ModelData createSizedWidget(Widget2 widget, DefinitionStore definitions, int level, int bound) {
		try {
			// A typeId product of -1 means no object, so null is returned; any other value,
			// negatives included, goes to DefinitionLookup.
			if (-1 != widget.typeId * 1890612463) {
				if (bound >= -1580128571) {
					throw new IllegalStateException();
				}
				// The object model is built with fixed arguments: 10, 0, no height array and three
				// zeros. Only definitions and level come from the caller.
				return ObjectDefinition2.createModel(
						DefinitionLookup.getDefinition(1890612463 * widget.typeId, (byte) 63),
						10, 0, (int[][]) null, 0, 0, 0, definitions, level, (byte) 4);
			}

			return null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.aa(" + ')');
		}
	}

	EntityModelLoader() {
	}

	@Override
	public ModelData createKeyWidget(Widget2 widget, DefinitionStore definitions, int level) {
		if (-1 != widget.typeId * 1890612463) {
			return ObjectDefinition2.createModel(
					DefinitionLookup.getDefinition(1890612463 * widget.typeId, (byte) 98),
					10, 0, (int[][]) null, 0, 0, 0, definitions, level, (byte) 6);
		}
		return null;
	}

	@Override
	public ModelData createPanelWidget(Widget2 widget, DefinitionStore definitions, int level, boolean flag,
			int bound) {
		try {
			// Unlike createExtWidget, the type is loaded directly by typeId with no -1 check, and
			// stream is read without a null check.
			ByteStream stream = EntityTypeLoader.load(1890612463 * widget.typeId, -609202846);
			if (stream.transforms != null) {
				stream = stream.transform((byte) 120);
			}

			PlayerEntity player = MoveState.findLocalPlayer(-2114287458);
			PlayerEntityComposition composition;
			if (player == null) {
				composition = null;
			} else {
				composition = player.playerComposition;
			}

			// No ModelOverride is passed, so only the loaded type and the player composition
			// affect the model.
			return widget.buildModel(FontSpec.cache, definitions, level, flag, composition, stream, null, (byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.ap(" + ')');
		}
	}

	@Override
	public ModelData createLabelWidget(Widget2 widget, DefinitionStore definitions, int level, boolean flag,
			int bound) {
		try {
			PlayerEntity player = MoveState.findLocalPlayer(-187445957);
			PlayerEntityComposition composition;
			if (null == player) {
				// This bound is checked only when there is no local player; with a player present
				// it is ignored.
				if (bound == 2113087505) {
					throw new IllegalStateException();
				}
				composition = null;
			} else {
				composition = player.playerComposition;
			}

			PlayerEntityComposition resolved = composition;
			// Both stream and update are null, so the model depends only on the widget and the
			// player composition.
			return widget.buildModel(FontSpec.cache, definitions, level, flag, resolved, null, null, (byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.al(" + ')');
		}
	}

	@Override
	public ModelData createOptionWidget(Widget2 widget) {

		Component2 component = PriorityComparator.loadDefinition(-1340245069 * widget.itemId, -1872194011);
		if (component != null) {
			return component.getChild(widget.itemCount * 480934199, 1869072760).loadModel(1, (byte) 44);
		}
		return null;
	}

	@Override
	public ModelData createTextWidget(Widget2 widget) {
		Component2 component = PriorityComparator.loadDefinition(-1340245069 * widget.itemId, -1872194011);
		if (component != null) {
			return component.getChild(widget.itemCount * 480934199, 1884712502).loadModel(1, (byte) 77);
		}

		return null;
	}

	@Override
	public ModelData createJoinWidget(Widget2 widget) {
		// Same branches as createByteViewWidget but with no mode check and no exception wrapping.
		if (0 == 1890612463 * widget.typeId) {
			return client.defaultModels.createModel(null, -1, null, -1, 64354406);
		}

		PlayerEntity player = MoveState.findLocalPlayer(-2139001146);
		if (player != null) {
			return player.getModelWithOffsets((byte) 13);
		}
		return null;
	}

	@Override
	public ModelData createSpacedWidget(Widget2 widget, DefinitionStore definitions, int level, int bound) {
		try {
			if (widget.typeId * 1890612463 != -1) {
				if (bound >= 1365499252) {
					throw new IllegalStateException();
				}
				// Trend.resolveModel receives the loaded type with no transform step, and -1 and
				// nulls for the remaining arguments.
				return Trend.resolveModel(EntityTypeLoader.load(widget.typeId * 1890612463, -1441513418),
						definitions, level, null, -1, null);
			}

			return null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.as(" + ')');
		}
	}

	@Override
	public ModelData createWidget(Widget2 widget, DefinitionStore definitions, int level) {
		if (widget.typeId * 1890612463 != -1) {
			return Trend.resolveModel(EntityTypeLoader.load(widget.typeId * 1890612463, -676181798),
					definitions, level, null, -1, null);
		}

		return null;
	}

	@Override
	public ModelData createCellWidget(Widget2 widget, DefinitionStore definitions, int level) {
		if (widget.typeId * 1890612463 != -1) {
			return Trend.resolveModel(EntityTypeLoader.load(widget.typeId * 1890612463, -1795767959),
					definitions, level, null, -1, null);
		}
		return null;
	}

	@Override
	public ModelData createZoneWidget(Widget2 widget, DefinitionStore definitions, int level) {
		if (widget.typeId * 1890612463 != -1) {
			return Trend.resolveModel(EntityTypeLoader.load(widget.typeId * 1890612463, -1040484810),
					definitions, level, null, -1, null);
		}

		return null;
	}

	/**
	 * The value parameter is not read; each call expires sprite cache entries with the fixed
	 * argument 5.
	 */
	public static void flushGlobalCache(short value) {
		try {
			MapRegionView.spriteCache.expireEntries(5);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.ae(" + ')');
		}
	}

	@Override
	public ModelData createHeaderWidget(Widget2 widget) {
		// Same model as createByteWidget, built without the mode check or exception wrapping.
		PlayerEntity player = MoveState.findLocalPlayer(26121331);
		if (null != player) {
			return widget.scriptTarget.createModel(null, -1,
					BlendMode.getAnimation(player.idleSequence * 222706251, (byte) -61),
					player.movement.getFrameGroupSafe((byte) -53), 1195481139);
		}
		return null;
	}

	@Override
	public ModelData createDataWidget(Widget2 widget, DefinitionStore definitions, int level, boolean flag) {
		// Same steps as createPanelWidget, minus its try block.
		ByteStream stream = EntityTypeLoader.load(1890612463 * widget.typeId, -1844330837);
		if (stream.transforms != null) {
			stream = stream.transform((byte) 121);
		}

		PlayerEntity player = MoveState.findLocalPlayer(-286515980);

		PlayerEntityComposition composition;
		if (player == null) {
			composition = null;
		} else {
			composition = player.playerComposition;
		}

		return widget.buildModel(FontSpec.cache, definitions, level, flag, composition, stream, null, (byte) 0);
	}

	@Override
	public ModelData createWidgetFlagged(Widget2 widget, DefinitionStore definitions, int level, boolean flag) {
		PlayerEntity player = MoveState.findLocalPlayer(1267649531);

		PlayerEntityComposition composition;

		if (null == player) {
			composition = null;
		} else {
			composition = player.playerComposition;
		}

		// createWidgetFlagged, createIconWidget and createYWidget have the same body: a model from
		// the player composition alone.
		return widget.buildModel(FontSpec.cache, definitions, level, flag, composition, null, null, (byte) 0);
	}

	@Override
	public ModelData createIconWidget(Widget2 widget, DefinitionStore definitions, int level, boolean flag) {
		PlayerEntity player = MoveState.findLocalPlayer(997598382);
		PlayerEntityComposition composition;
		if (null == player) {
			composition = null;
		} else {
			composition = player.playerComposition;
		}

		return widget.buildModel(FontSpec.cache, definitions, level, flag, composition, null, null, (byte) 0);
	}

	@Override
	public ModelData createYWidget(Widget2 widget, DefinitionStore definitions, int level, boolean flag) {
		PlayerEntity player = MoveState.findLocalPlayer(-1888962965);
		PlayerEntityComposition composition;
		if (null == player) {
			composition = null;
		} else {
			composition = player.playerComposition;
		}

		return widget.buildModel(FontSpec.cache, definitions, level, flag, composition, null, null, (byte) 0);
	}

	@Override
	public ModelData createViewWidget(Widget2 widget) {
		PlayerEntity player = MoveState.findLocalPlayer(-1341366559);

		if (null != player) {
			return widget.scriptTarget.createModel(null, -1,
					BlendMode.getAnimation(player.idleSequence * 222706251, (byte) -3),
					player.movement.getFrameGroupSafe((byte) -89), -647613697);
		}

		return null;
	}

	@Override
	public ModelData createRowWidget(Widget2 widget, DefinitionStore definitions, int level, boolean flag) {
		ByteStream stream = null;
		ModelOverride update = null;

		// Same flow as createMaskWidget: the NPC stream and update are used only when an
		// ActorState with a definition exists.
		int typeId = 1890612463 * widget.typeId;
		if (typeId >= 0) {
			ActorState animator = (ActorState) DayTime.currentEntry.npcs.get(typeId);
			if (animator != null && animator.definition != null) {
				stream = animator.definition;
				if (stream.transforms != null) {
					stream = stream.transform((byte) 103);
				}

				update = animator.getUpdate((byte) 42);
			}
		}

		PlayerEntity player = MoveState.findLocalPlayer(777745166);
		PlayerEntityComposition composition;
		if (null == player) {
			composition = null;
		} else {
			composition = player.playerComposition;
		}

		return widget.buildModel(FontSpec.cache, definitions, level, flag, composition, stream, update, (byte) 0);
	}

	@Override
	public ModelData createEmptyWidget(Widget2 widget) {
		PlayerEntity player = MoveState.findLocalPlayer(-472042836);
		if (null != player) {
			return widget.scriptTarget.createModel(null, -1,
					BlendMode.getAnimation(player.idleSequence * 222706251, (byte) -107),
					player.movement.getFrameGroupSafe((byte) -104), 506855672);
		} else {
			return null;
		}
	}

	@Override
	public ModelData createExtWidget(Widget2 widget, DefinitionStore definitions, int level, boolean flag, int bound) {

		try {
			ByteStream stream = null;
			ModelOverride update = null;

			int typeId = 1890612463 * widget.typeId;
			if (typeId >= 0) {
				ActorState animator = (ActorState) DayTime.currentEntry.npcs.get(typeId);
				if (animator != null) {
					// This bound check runs as soon as an ActorState is found, even one whose
					// definition is null and so contributes nothing.
					if (bound >= -2028020930) {
						throw new IllegalStateException();
					}
					if (animator.definition != null) {
						stream = animator.definition;
						if (stream.transforms != null) {
							stream = stream.transform((byte) 80);
						}

						update = animator.getUpdate((byte) -12);
					}
				}
			}

			PlayerEntity player = MoveState.findLocalPlayer(-935270731);

			PlayerEntityComposition composition;
			if (null == player) {
				// With no local player the same bound check runs a second time, so a call that has
				// neither NPC nor player still throws for a bound at or above the threshold.
				if (bound >= -2028020930) {
					throw new IllegalStateException();
				}
				composition = null;
			} else {
				composition = player.playerComposition;
			}

			PlayerEntityComposition resolved = composition;
			return widget.buildModel(FontSpec.cache, definitions, level, flag, resolved, stream, update, (byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.ax(" + ')');
		}
	}

	// Takes a buffer from the pool, or creates a new one when the pool is empty.
	public static PoolableBuffer acquireBuffer(int level) {
		try {
			PoolableBuffer buffer;
			// poolCount is stored scaled, so emptiness is tested on its product with the constant,
			// not on the raw field.
			if (0 == PoolableBuffer.poolCount * -905510331) {
				// The level threshold applies only when a new buffer must be made; taking one from
				// the pool never checks level.
				if (level >= 527073228)
					throw new IllegalStateException();
				buffer = new PoolableBuffer();
			} else {
				// poolCount is updated first and the pool is read at the updated, scaled index, so
				// the count changes before the entry is taken.
				buffer = PoolableBuffer.pool[(PoolableBuffer.poolCount -= 1437646989) * -905510331];
			}
			PoolableBuffer result = buffer;
			// Pooled and new buffers are reset the same way, so a reused buffer keeps no earlier
			// source or size, and each call gets a fresh BitPacketBuffer of 5000.
			result.source = null;
			result.size = 0;
			result.buffer = new BitPacketBuffer(5000);
			return result;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "be.af(" + ')');
		}
	}

}
