/*
 * Models a graphics object placed in a world view and exposed to RuneLite through GraphicsObject.
 * It holds a definition id, level, local coordinates, height and start cycle, plus a SequenceState
 * seeded from the definition's animationId. Construction posts a GraphicsObjectCreated event. The
 * tick-style methods then advance the sequence through the shared GameState2.sharedHelper. The
 * model getters pose the definition's model at the current frame group, returning null while the
 * sequence reports a delay below 30. Static helpers pop script arguments, run a few widget script
 * opcodes and test world-entity overlap.
 */
package unnamed;

import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.events.GraphicsObjectCreated;

public final class SpotAnimation extends Renderable implements GraphicsObject {
	/**
	 * Written only in the constructor, as the argument times 699706339. Every read here multiplies
	 * by 1918497227, so any new write must use the constructor's factor for reads to agree.
	 */
	int id;

	/**
	 * Holds cycle + cycleOffset from the constructor, stored scaled and read through
	 * getStartCycle.
	 */
	int startCycle;

	int level;

	/**
	 * localX and localY are written by the constructor and by their setters with the same factors.
	 * getLocation and the tick-style methods read them through the getter factors.
	 */
	int localX;

	int localY;

	int z;

	static final int CONSTANT_38 = 38;

	// Sequence playback state for this spot animation
	SequenceState sequenceState;

	static IntSource sceneCache;

	final static int CONSTANT_64 = 64;

	final static int CONSTANT_151 = 151;

	static int[][][] tileHeights;

	// The world view this object belongs to
	WorldView2 worldView;

	static final int CONSTANT_8 = 8;

	static final int CONSTANT_200 = 200;

	/**
	 * Same test as hasPrimaryModel, hasSecondaryModel, hasTertiaryModel and hasModel. It is true
	 * if a sequence is held and its reference has a frame for the current frame group. Otherwise
	 * it is true only when the definition's model exists and carries faceAlpha values.
	 */
	protected boolean hasQuaternaryModel() {
		if (SequenceState.hasSequence(this.sequenceState, -1399942413) && this.sequenceState.getSequenceRef((byte) 32).hasFrame(this.sequenceState.getFrameGroupSafe((byte) -14), (byte) 125)) {
			return true;
		} else {
			ModelData model = Position.loadDefinition(this.id * 1918497227, -1618073127).getModel(2050000709);
			return null != model && null != model.faceAlpha;
		}
	}

	@Override
	public DefinitionStore getAnimation() {
		// Returns the sequence field as is, so it may be null, which finished() treats as
		// finished.
		return this.sequenceState.sequence;
	}

	boolean isDone(int check) {
		try {
			// Done once the sequence state no longer holds a sequence
			boolean done;
			if (!SequenceState.hasSequence(this.sequenceState, -1399942413)) {
				// With no sequence held, check must be below 2130400234 or IllegalStateException
				// is thrown.
				if (check >= 2130400234) {
					throw new IllegalStateException();
				}
				done = true;
			} else {
				done = false;
			}
			return done;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bt.ag(").append(')').toString());
		}
	}

	static Object[] popArguments(int check) {
		try {
			// Pops a type signature, then one value per character from the int or object stack
			String signature = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
			Object[] arguments = new Object[signature.length()];
			// Fills from the last index down because the last argument sits on top of the stacks.
			// For signature "is", arguments[1] comes from the object stack, then arguments[0] from
			// the int stack. An empty signature pops only the signature and returns an empty
			// array.
			for (int index = signature.length() - 1; index >= 0; --index) {
				if (check == -697530639) {
					throw new IllegalStateException();
				}
				if (signature.charAt(index) == 'i') {
					arguments[index] = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
				} else {
					arguments[index] = Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
				}
			}
			return arguments;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bt.bo(").append(')').toString());
		}
	}

	protected boolean hasSecondaryModel() {
		if (SequenceState.hasSequence(this.sequenceState, -1399942413) && this.sequenceState.getSequenceRef((byte) 12).hasFrame(this.sequenceState.getFrameGroupSafe((byte) -46), (byte) 123)) {
			return true;
		} else {
			ModelData model = Position.loadDefinition(this.id * 1918497227, -1280677714).getModel(2089936506);
			return null != model && null != model.faceAlpha;
		}
	}

	@Override
	public WorldView2 getWorldView() {
		return this.worldView;
	}

	/**
	 * Order matters here. sequenceState must exist before setSequenceId, id must be stored before
	 * loadDefinition reads it back, and the created event goes out last so listeners see every
	 * field set.
	 */
	SpotAnimation(WorldView2 worldView, int id, int level, int localX, int localY, int z, int cycle, int cycleOffset) {
		this.sequenceState = new SequenceState();
		this.worldView = worldView;
		this.id = id * 699706339;
		this.level = level * 1041591755;
		this.localX = localX * -2090416599;
		this.localY = localY * 20882621;
		this.z = z * 1887486999;
		this.startCycle = (cycleOffset + cycle) * 2044854607;
		this.sequenceState.setSequenceId(Position.loadDefinition(this.id * 1918497227, -1659983575).animationId * -422045535, -1788231128);
		this.postCreatedEvent();
	}

	/**
	 * Same steps as lookupModel: null while isDelayBelow(30, …) holds, else the definition's model
	 * posed at getFrameGroupSafe's frame group, which may itself be null.
	 */
	protected final ModelData getModelA() {
		if (this.sequenceState.isDelayBelow(30, 1777738954)) {
			return null;
		} else {
			ModelData model = ObjectDefinition.getPosedModelOf(Position.loadDefinition(this.id * 1918497227, -990742054), this.sequenceState.getFrameGroupSafe((byte) -36), 1859655373);
			if (null == model) {
				return null;
			} else {
				return model;
			}
		}
	}

	/**
	 * Same result as getModelA and lookupModel.
	 */
	protected final ModelData getModelB() {
		if (this.sequenceState.isDelayBelow(30, 1454208735)) {
			return null;
		} else {
			ModelData model = ObjectDefinition.getPosedModelOf(Position.loadDefinition(this.id * 1918497227, -1378356324), this.sequenceState.getFrameGroupSafe((byte) -86), -1337796660);
			if (null == model) {
				return null;
			} else {
				return model;
			}
		}
	}

	protected boolean hasTertiaryModel() {
		if (SequenceState.hasSequence(this.sequenceState, -1399942413) && this.sequenceState.getSequenceRef((byte) -100).hasFrame(this.sequenceState.getFrameGroupSafe((byte) -24), (byte) 126)) {
			return true;
		} else {
			ModelData model = Position.loadDefinition(1918497227 * this.id, -1715985391).getModel(2098560527);
			return null != model && null != model.faceAlpha;
		}
	}

	protected final ModelData getModelC() {
		if (this.sequenceState.isDelayBelow(30, 1341020536)) {
			return null;
		} else {
			ModelData model = ObjectDefinition.getPosedModelOf(Position.loadDefinition(this.id * 1918497227, -1324159113), this.sequenceState.getFrameGroupSafe((byte) -52), 940139484);
			if (null == model) {
				return null;
			} else {
				return model;
			}
		}
	}

	protected boolean hasPrimaryModel() {
		if (SequenceState.hasSequence(this.sequenceState, -1399942413) && this.sequenceState.getSequenceRef((byte) 43).hasFrame(this.sequenceState.getFrameGroupSafe((byte) -38), (byte) 121)) {
			return true;
		} else {
			ModelData model = Position.loadDefinition(1918497227 * this.id, -1099843349).getModel(2144585858);
			return null != model && null != model.faceAlpha;
		}
	}

	/**
	 * Gives the same answer as the has*Model methods. check must stay below 32, or each branch it
	 * passes throws IllegalStateException. The definition lookup runs only when no sequence frame
	 * matched.
	 */
	protected boolean hasModel(byte check) {
		try {
			if (SequenceState.hasSequence(this.sequenceState, -1399942413)) {
				if (check >= 32) {
					throw new IllegalStateException();
				}
				if (this.sequenceState.getSequenceRef((byte) -2).hasFrame(this.sequenceState.getFrameGroupSafe((byte) -80), (byte) 127)) {
					if (check >= 32) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			ModelData model = Position.loadDefinition(1918497227 * this.id, -861995941).getModel(2048263679);
			if (model != null) {
				if (check >= 32) {
					throw new IllegalStateException();
				}
				if (null != model.faceAlpha) {
					if (check >= 32) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bt.aa(").append(')').toString());
		}
	}

	protected final ModelData getModelDef(byte check) {
		return this.lookupModel();
	}

	/**
	 * The model that the scene draws: the definition's model posed at the current frame.
	 */
	@Override
	protected ModelData getModel() {
		return this.lookupModel();
	}

	/**
	 * Returns the referenced sequence's id, read through its multiplier, or 0 when no sequence is
	 * held. With a sequence, check must equal -446135285.
	 */
	protected int getFrameIndex(int check) {
		try {
			int index;
			if (SequenceState.hasSequence(this.sequenceState, -1399942413)) {
				if (check != -446135285) {
					throw new IllegalStateException();
				}
				index = this.sequenceState.getSequenceRef((byte) -99).id * 1367364317;
			} else {
				index = 0;
			}
			return index;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bt.as(").append(')').toString());
		}
	}

	@Override
	public LocalPoint getLocation() {
		return new LocalPoint(this.getLocalX(), this.getLocalY(), this.worldView);
	}

	/**
	 * Same value as getFrameIndex, without the check argument.
	 */
	protected int getFrameDuration() {
		return SequenceState.hasSequence(this.sequenceState, -1399942413) ? this.sequenceState.getSequenceRef((byte) -25).id * 1367364317 : 0;
	}

	public void tick(int cycles) {
		try {
			// Steps the sequence by the given cycles and resets it when the step sets bit 0
			if (!this.isDone(1788355426)) {
				// applySource points the shared helper at this object's world view and local tile
				// before advanceWithin uses it. clearSourceChecked releases it afterwards, so
				// these three calls must keep this order.
				GameState2.sharedHelper.applySource(this.worldView, this.localX * 354039321, this.localY * 708277909, false, (byte) 10);
				int flags = TileWalker.advanceWithin(this.sequenceState, cycles, GameState2.sharedHelper);
				GameState2.sharedHelper.clearSourceChecked(-1704102292);
				if (0 != (flags & 1)) {
					this.sequenceState.reset(1537150927);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bt.af(").append(')').toString());
		}
	}

	public int getLocalX() {
		return this.localX * 354039321;
	}

	/**
	 * isPaused, isLooping and isSequenced each return what isDone returns: true only when no
	 * sequence is held.
	 */
	boolean isPaused() {
		return !SequenceState.hasSequence(this.sequenceState, -1399942413);
	}

	boolean isLooping() {
		return !SequenceState.hasSequence(this.sequenceState, -1399942413);
	}

	boolean isSequenced() {
		return !SequenceState.hasSequence(this.sequenceState, -1399942413);
	}

	@Override
	public int getLevel() {
		return this.level * -1634054173;
	}

	@Override
	public int getZ() {
		return this.z * 1052554151;
	}

	/**
	 * Posts through the client's callbacks, so subscribers get one GraphicsObjectCreated per
	 * object built by the full constructor.
	 */
	public void postCreatedEvent() {
		GraphicsObjectCreated created = new GraphicsObjectCreated(this);
		ClientHost.clientInstance.getCallbacks().post(created);
	}

	@Override
	public void setFinished(boolean finished) {
		if (finished) {
			this.sequenceState.resetToDefault();
		} else {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public boolean finished() {
		return this.sequenceState.sequence == null;
	}

	@Override
	public int getStartCycle() {
		return this.startCycle * 1402500527;
	}

	@Override
	public int getAnimationFrame() {
		// Reads the stored frameGroup through its multiplier, while the model getters use
		// getFrameGroupSafe instead.
		return this.sequenceState.frameGroup * 1980491437;
	}

	/**
	 * Returns true if the entity overlaps a local player, a flagged animator state, or another
	 * entity drawn in this cycle.
	 */
	static boolean isOverlapping(WorldEntity entity, WorldView2 worldView, byte check) {
		try {
			// Players are found through client.playerList indices in this world view's player map.
			// A hit returns before any bounds are built, so nothing needs releasing.
			for (int index = 0; index < -673515097 * client.playerList.count; ++index) {
				if (SceneFlag.hasOverlap(entity, (PlayerEntity) worldView.players.get(client.playerList.indices[index]), (byte) 12)) {
					return true;
				}
			}

			// NPCs are tested only when their definition isFlagged, and null entries are skipped.
			// check must be above 16 whenever this loop body runs.
			for (int index = 0; index < worldView.npcIndices.getCount((byte) 0); ++index) {
				if (check <= 16) {
					throw new IllegalStateException();
				}
				ActorState context = (ActorState) worldView.npcs.get(AnimationHelper.valueAt(worldView.npcIndices, index, -1899612304));
				if (null != context && context.definition.getDefinition(-1839238470).isFlagged((short) -23908)) {
					if (check <= 16) {
						throw new IllegalStateException();
					}
					if (SceneFlag.hasOverlap(entity, context, (byte) 124)) {
						if (check <= 16) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}

			// The entity's bounds are computed once and reused for every other entity, then
			// released on each exit path below.
			Rect2 bounds = ObjectDefinition.computeBounds(entity.location, entity.definition.getModel((byte) 91), -505223025);

			for (int index = 0; index < worldView.worldEntityIds.getCount((byte) 0); ++index) {
				if (check <= 16) {
					throw new IllegalStateException();
				}
				WorldEntity other = (WorldEntity) NodeHashTable2.findNode(worldView.worldEntities, AnimationHelper.valueAt(worldView.worldEntityIds, index, -1706181094));
				if (other != null) {
					if (check <= 16) {
						throw new IllegalStateException();
					}
					if (other != entity) {
						if (check <= 16) {
							throw new IllegalStateException();
						}
						// Entities whose scene cycle differs from the current client cycle are
						// skipped, as is the entity itself.
						if (-697530639 * client.cycle == other.worldView.scene.cycle) {
							Rect2 otherBounds = ObjectDefinition.computeBounds(other.location, other.definition.getModel((byte) 123), -505223025);
							// On overlap both rectangles are released before returning true.
							// Otherwise only otherBounds is released, and bounds stays in use for
							// the next comparison.
							if (bounds.overlaps(otherBounds, -1115545972)) {
								bounds.release(449536176);
								otherBounds.release(1059214564);
								return true;
							}

							otherBounds.release(-1278506359);
						}
					}
				}
			}

			bounds.release(-1132192964);
			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bt.cp(").append(')').toString());
		}
	}

	/**
	 * Both getModel and getModelDef route here. It returns null while isDelayBelow(30, …) holds or
	 * when posing yields no model.
	 */
	public ModelData lookupModel() {
		int guard = 13;
		try {
			ModelData result;
			if (this.sequenceState.isDelayBelow(30, 1391871338)) {
				if (guard != 13) {
					throw new IllegalStateException();
				}
				result = null;
			} else {
				ModelData model = ObjectDefinition.getPosedModelOf(Position.loadDefinition(this.id * 1918497227, -1729372298), this.sequenceState.getFrameGroupSafe((byte) -102), 616491257);
				if (null == model) {
					if (guard != 13) {
						throw new IllegalStateException();
					}
					result = null;
				} else {
					result = model;
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bt.ae(").append(')').toString());
		}
	}

	/**
	 * Ignores check and runs tick.
	 */
	final void advance(int cycles, byte check) {
		this.tick(cycles);
	}

	/**
	 * Shares its steps with tick, updateAnimation and advanceOf; they differ only in the byte
	 * passed to applySource.
	 */
	final void advanceFrames(int cycles) {
		if (this.isDone(1410461316)) {
			return;
		}
		GameState2.sharedHelper.applySource(this.worldView, this.localX * 354039321, this.localY * 708277909, false, (byte) 0);
		int flags = TileWalker.advanceWithin(this.sequenceState, cycles, GameState2.sharedHelper);
		GameState2.sharedHelper.clearSourceChecked(-1397769615);
		if (0 != (flags & 1)) {
			this.sequenceState.reset(2083822629);
		}
	}

	final void updateAnimation(int cycles) {
		if (this.isDone(465681174)) {
			return;
		}
		GameState2.sharedHelper.applySource(this.worldView, this.localX * 354039321, this.localY * 708277909, false, (byte) 10);
		int flags = TileWalker.advanceWithin(this.sequenceState, cycles, GameState2.sharedHelper);
		GameState2.sharedHelper.clearSourceChecked(927562030);
		if (0 != (flags & 1)) {
			this.sequenceState.reset(1095343583);
		}
	}

	/**
	 * Static form of advanceFrames for a given object.
	 */
	public static void advanceOf(SpotAnimation animation, int cycles) {
		if (animation == null) {
			animation.getAnimation();
		}
		if (animation.isDone(-904685349)) {
			return;
		}
		GameState2.sharedHelper.applySource(animation.worldView, animation.localX * 354039321, animation.localY * 708277909, false, (byte) -93);
		int flags = TileWalker.advanceWithin(animation.sequenceState, cycles, GameState2.sharedHelper);
		GameState2.sharedHelper.clearSourceChecked(1703458390);
		if (0 != (flags & 1)) {
			animation.sequenceState.reset(2034815187);
		}
	}

	public int getLocalY() {
		return this.localY * 708277909;
	}

	/**
	 * Stores with the constructor's factor so getLocalY reads it back consistently.
	 */
	public void setLocalY(int localY) {
		this.localY = localY * 20882621;
	}

	public void setLocalX(int localX) {
		this.localX = localX * -2090416599;
	}

	@Override
	public int getId() {
		return this.id * 1918497227;
	}

	// Handles script opcodes 1927-1929 and 2927-2929; returns 2 for any other opcode
	static int executeCommand(int opcode, ClientScript script, boolean alt, int check) {
		try {
			// Only 1927 and 2927 reach the shared path below. 1928, 2928 and 2929 return from
			// their own branches, and any other opcode, 1929 included, returns 2. It returns 1
			// once work is queued or sent and 0 when the widget has no key. check must be below
			// -243942249 on handled branches, or IllegalStateException is thrown.
			if (opcode != 1927) {
				if (2927 != opcode) {
					if (1928 == opcode) {
						if (check >= -243942249) {
							throw new IllegalStateException();
						}
						Widget2 widget;
						if (alt) {
							if (check >= -243942249) {
								throw new IllegalStateException();
							}
							widget = ColorPalette.currentModel;
						} else {
							widget = KeyInputBuffer.activeWidget;
						}

						// The popped count must lie in 1..10. For example, 3 queues Position(3,
						// widget id, child index, item id) on Stack.pendingPositions, while 0 or
						// 11 throws RuntimeException.
						int count = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
						if (count >= 1) {
							if (check >= -243942249) {
								throw new IllegalStateException();
							}
							if (count <= 10) {
								Position position = new Position(count, widget.id * 1830693845, widget.childIndex * 1904804107, widget.itemId * -1340245069);
								Stack.pendingPositions.add(position);
								return 1;
							}
							if (check >= -243942249) {
								throw new IllegalStateException();
							}
						}
						throw new RuntimeException();
					}

					if (opcode == 2928) {
						// One pointer adjustment frees the slots read at base, base+1 and base+2
						// as parentId, childId and count. Count must lie in 1..10 and the child
						// widget must exist, or RuntimeException is thrown.
						Stack.intStackPointer -= -1838453851;
						int parentId = Stack.intStack[-942895993 * Stack.intStackPointer];
						int childId = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
						int count = Stack.intStack[-942895993 * Stack.intStackPointer + 2];
						if (count >= 1) {
							if (check >= -243942249) {
								throw new IllegalStateException();
							}
							if (count <= 10) {
								Widget2 widget = GroupCache.getChildWithGuardStatic(FontSpec.cache, parentId, childId, 445337020);
								if (null == widget) {
									throw new RuntimeException();
								}

								Position position = new Position(count, parentId, childId, widget.itemId * -1340245069);
								Stack.pendingPositions.add(position);
								return 1;
							}
						}
						throw new RuntimeException();
					}

					if (2929 == opcode) {
						if (check >= -243942249) {
							throw new IllegalStateException();
						}
						// The signature and its arguments sit above the three ints, so they are
						// popped first. Then value, parentId and childId are read, and the message
						// is sent with the child widget's item id.
						Object[] arguments = popArguments(1189710778);
						Stack.intStackPointer -= -1838453851;
						int value = Stack.intStack[-942895993 * Stack.intStackPointer];
						int parentId = Stack.intStack[1 + -942895993 * Stack.intStackPointer];
						int childId = Stack.intStack[Stack.intStackPointer * -942895993 + 2];
						Widget2 widget = GroupCache.getChildWithGuardStatic(FontSpec.cache, parentId, childId, -587181082);
						if (null != widget) {
							if (check >= -243942249) {
								throw new IllegalStateException();
							}
							PacketCode.sendMessage(parentId, childId, widget.itemId * -1340245069, value, arguments, 1442922653);
							return 1;
						}

						throw new RuntimeException();
					}

					return 2;
				}
				if (check >= -243942249) {
					throw new IllegalStateException();
				}
			}

			// 1927 and 2927 refuse once Stack.actionCount reaches 10. The queued event carries
			// actionCount + 1 as its count.
			if (Stack.actionCount * -219831375 >= 10) {
				if (check >= -243942249) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}

			Widget2 widget;
			// 2927 (opcode >= 2000) pops a widget id and looks it up in FontSpec.cache. 1927 uses
			// the widget chosen by alt, as 1928 does.
			if (opcode >= 2000) {
				widget = GroupCache.lookupEntry(FontSpec.cache, Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], 1892975555);
			} else if (alt) {
				if (check >= -243942249) {
					throw new IllegalStateException();
				}
				widget = ColorPalette.currentModel;
			} else {
				widget = KeyInputBuffer.activeWidget;
			}

			// A widget without a key queues nothing.
			if (null == widget.key) {
				if (check >= -243942249) {
					throw new IllegalStateException();
				}
				return 0;
			}

			ArgList arguments = ConfigReader.eventFor(widget, -752105461).withKey(widget.key, (byte) -22).withCount(-219831375 * Stack.actionCount + 1, (byte) 56).build((byte) 43);
			client.scriptEventQueues.addEntity(arguments, 1120685696);
			return 1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("bt.an(").append(')').toString());
		}
	}

	/**
	 * Leaves every field at its default, with sequenceState and worldView null, and posts no
	 * created event.
	 */
	public SpotAnimation() {
	}
}
