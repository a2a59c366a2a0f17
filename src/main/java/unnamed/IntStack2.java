/*
 * Keeps four 32-slot int rings (var, item, stat and a general int ring), a scaled tick counter,
 * and eight cycle fields copied from that counter. Ring writes first move a top field by a
 * constant, then derive the slot from it. pushItemChangeChecked queues ItemContainerChanged events
 * through collectItemContainers. advanceTick bumps the counter and calls flushEvents, which posts
 * the queued events and a ClientTick, then filters the menu while the orb state is non-zero. The
 * static sortArrays sorts a keys TypedArray, with an optional parallel values array, by element
 * type. updateEntities adds matching NPCs of a world view to its scene.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.MenuEntry;
import net.runelite.api.Skill;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.StatChanged;

// Ring stacks of 32 slots; counters and tops are kept multiplied by constants and decoded on use.
public class IntStack2 {

	public static final int LIMIT = 80;
	static final int STEP = 2;
	static final int STACK_SIZE = 32;
	static final int OFFSET = 72;

	/**
	 * Tick counter held in scaled form: the constructor and incCounter add 1027664939 per step,
	 * and getCounter reads it back by multiplying by 30700163.
	 */
	int counter;

	/**
	 * Cycle fields set by the sync and store methods to counter (or aqTop) times a per-field
	 * constant, and read through getters that multiply by another constant.
	 */
	int arTop, auTop, asTop, avTop, abTop, aqTop, amTop, azTop;

	/**
	 * Ring of var change values. The slot is the updated varChangeTop times -542464877, minus one,
	 * masked with 31, so it always lies in 0..31 and old entries are overwritten once the index
	 * wraps; a product of 33 gives slot 32 & 31 = 0.
	 */
	final int[] varChanges = new int[32];
	int varChangeTop;

	final int[] itemChanges = new int[32];
	int itemChangeTop;

	final int[] statChanges = new int[32];
	int statChangeTop;

	/**
	 * General int ring written by the pushInt methods, using intTop the same way the other rings
	 * use their tops.
	 */
	final int[] intStack = new int[32];
	int intTop;

	public IntStack2()
	{
		// Starts at the same amount incCounter adds, so a fresh stack already reads as one step
		// past zero.
		counter = 1027664939;
		varChangeTop = 0;
		itemChangeTop = 0;
		statChangeTop = 0;
		intTop = 0;
		arTop = 0;
		auTop = 0;
		asTop = 0;
		avTop = 0;
		abTop = 0;
		aqTop = 0;
		amTop = 0;
		azTop = 0;
	}

	int readItemChangeAt(int offset) {
		// Masking with 31 maps any int, negatives included, into the ring, so -1 reads slot 31 and
		// 33 reads slot 1; no bounds exception can come from the index.
		return itemChanges[offset & 31];
	}

	int readVarChange(int offset, byte guard) {
		try {
			return varChanges[offset & 31];
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through FriendsManager.wrapException with a tag
			// string naming the method, so failures can be traced; the guard argument is not read.
			throw FriendsManager.wrapException(e, "pr.am(" + ')');
		}
	}

	int getAqTop() {
		return aqTop * -738891813;
	}

	int getAmTop(int guard) {
		try {
			return 962078913 * amTop;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.bh(" + ')');
		}
	}

	int getArTopAt(int guard) {
		try {
			return -1550039075 * arTop;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.at(" + ')');
		}
	}

	public void pushStatChangeChecked(int value, int guard) {
		try {
			// The top is updated inside the index expression before the slot is derived, so the
			// value lands in the slot matching the new count.
			statChanges[(statChangeTop += 378173705) * 758572345 - 1 & 31] = value;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.af(" + ')');
		}
	}

	public void pushVarChangeChecked(int value, int guard) {
		try {
			varChanges[(varChangeTop -= 1384900197) * -542464877 - 1 & 31] = value;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.af(" + ')');
		}
	}

	public void pushItemChangeChecked(int value, int guard) {
		// Runs before the store, so container events are queued even if the array write throws;
		// the lookup uses both the 15-bit id and the id with bit 15 set.
		collectItemContainers(value);
		try {
			// Only the low 15 bits are stored, so a value of 0x8005 is logged as 5, the same as
			// the plain container id.
			itemChanges[(itemChangeTop -= 993660559) * 775335825 - 1 & 31] = value & '\u7fff';
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.aa(" + ')');
		}
	}

	int readVarChangeAt(int offset) {
		return varChanges[offset & 31];
	}

	public void syncAq() {
		// Copies the current counter, scaled, into aqTop; getAqTop reads it with -738891813.
		aqTop = 2031080569 * counter;
	}

	public void advanceTick(int guard) {
		try {
			// The counter advances before flushEvents, so code reading getCounter while the events
			// are posted sees the new tick.
			counter += 1027664939;
			flushEvents();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ag(" + ')');
		}
	}

	int readStatChange(int offset, int guard) {
		try {
			return statChanges[offset & 31];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ai(" + ')');
		}
	}

	int getCounter(byte guard) {
		try {
			return counter * 30700163;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.az(" + ')');
		}
	}

	public void resetAq() {
		aqTop = 1850649242 * counter;
	}

	public void storeAq(int guard) {
		try {
			aqTop = 2031080569 * counter;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.av(" + ')');
		}
	}

	public void syncAr(int guard) {
		try {
			arTop = counter * 1531981279;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ax(" + ')');
		}
	}

	public static void syncAmStatic(IntStack2 stack) {
		stack.amTop = stack.counter * -1481914301;
	}

	/**
	 * Sorts keys in place and, when values is given, moves the values in step with their keys. A
	 * null keys array or one with at most one element does nothing. A values array shorter than
	 * keys fails, and a key type other than INT, LONG or STRING fails. Errors come out wrapped by
	 * FriendsManager.wrapException.
	 */
	public static void sortArrays(TypedArray keys, TypedArray values, int guard) {
		try {
			if (null != keys) {
				if (guard == -8946258) {
					throw new IllegalStateException();
				}
				if (keys.getSize(-1694487771) > 1) {
					// Access checks run on keys and on any values array before sizes are compared
					// or data is read.
					LayerType.checkAccess(keys, null, true, 589868686);
					if (values != null) {
						if (guard == -8946258) {
							return;
						}
						BufferAccess.check(values, 818837815);
					}

					// The length comes from keys only; a longer values array has just its first
					// length entries reordered.
					int length = keys.getSize(-860872930);
					if (null != values) {
						if (guard == -8946258) {
							return;
						}
						if (values.getSize(480632273) < length) {
							if (guard == -8946258) {
								return;
							}
							throw new RuntimeException();
						}
					}
					if (keys.type == CacheWriter.INT) {
						if (null == values) {
							if (guard == -8946258) {
								throw new IllegalStateException();
							}
							// INT keys without values are paired with the shared ArrayOps.scratch
							// array, so that array's first length entries are reordered along with
							// the keys.
							Constants2.sortIntInt(keys.getInts(-1307644207), ArrayOps.scratch, 0, length - 1, 2081367976);
						} else if (CacheWriter.INT == values.type) {
							Constants2.sortIntInt(keys.getInts(-2048918929), values.getInts(-1671218582), 0, length - 1,
									-125081948);
						} else if (CacheWriter.LONG == values.type) {
							SortHelper.quickSortIntLongPairs(keys.getInts(-649529396), values.getLongArray(2033517635), 0, length - 1);
						} else {
							// Any values type other than INT or LONG is treated as strings through
							// TypedArray.stringsOf.
							HuffmanCodec.sortPairs(keys.getInts(-610717987), TypedArray.stringsOf(values, -260038874),
									0, length - 1, 123306599);
						}
					} else if (CacheWriter.LONG == keys.type) {
						if (guard == -8946258) {
							throw new IllegalStateException();
						}
						if (null == values) {
							if (guard == -8946258) {
								throw new IllegalStateException();
							}
							// Arrays.sort takes an exclusive end, so it gets length, while the
							// pair sorts take the inclusive end length - 1.
							Arrays.sort(keys.getLongArray(2033517635), 0, length);
						} else if (values.type == CacheWriter.INT) {
							SortHelper.quickSortLongIntPairs(keys.getLongArray(2033517635), values.getInts(-1457346372), 0, length - 1);
						} else if (values.type == CacheWriter.LONG) {
							if (guard == -8946258) {
								return;
							}
							SortedRange.sortPairs(keys.getLongArray(2033517635), values.getLongArray(2033517635), 0,
									length - 1, 1386220272);
						} else {
							SortHelper.quickSortLongObjectPairs(keys.getLongArray(2033517635),
									TypedArray.stringsOf(values, -961810203), 0, length - 1);
						}
					} else if (keys.type == CacheWriter.STRING) {
						if (values == null) {
							if (guard == -8946258) {
								throw new IllegalStateException();
							}
							Arrays.sort(TypedArray.stringsOf(keys, -1552824467), 0, length);
						} else if (values.type == CacheWriter.INT) {
							SortHelper.quickSortStringIntPairs((String[]) TypedArray.stringsOf(keys, -636172800),
									values.getInts(-2072659500), 0, length - 1);
						} else if (CacheWriter.LONG == values.type) {
							if (guard == -8946258) {
								throw new IllegalStateException();
							}
							SortUtil.sortPairs((String[]) TypedArray.stringsOf(keys, 1920646223),
									values.getLongArray(2033517635), 0, length - 1, (byte) -47);
						} else {
							SortHelper.quickSortStringObjectPairs((String[]) TypedArray.stringsOf(keys, -1983616265),
									TypedArray.stringsOf(values, 668917690), 0, length - 1);
						}
					} else {
						throw new RuntimeException();
					}
					return;
				}
				if (guard == -8946258) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ab(" + ')');
		}
	}

	public void syncAs(int guard) {
		try {
			asTop = -881273529 * counter;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.al(" + ')');
		}
	}

	int getAsTop(int guard) {
		try {
			return -548272411 * asTop;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.aj(" + ')');
		}
	}

	public void storeAv(byte guard) {
		try {
			avTop = counter * -1315399001;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.aq(" + ')');
		}
	}

	public void syncAzFromCounter(int guard) {
		try {
			azTop = 1689287489 * counter;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ab(" + ')');
		}
	}

	/**
	 * Walks the view's NPC index list and adds an actor to the scene only when it is active, its
	 * definition's frame table is the given one, it is visible, and its tile lies in bounds. When
	 * the scene accepts it, its extra renderables are queued as well.
	 */
	static final void updateEntities(WorldView2 view, AnimationFrames frameTable, byte guard) {
		try {
			for (int i = 0; i < view.npcIndices.size((byte) 0); ++i) {
				if (guard == 68) {
					throw new IllegalStateException();
				}
				ActorState playerEntity = (ActorState) view.npcs
						.get(AnimationHelper.valueAt(view.npcIndices, i, 852179694));
				if (playerEntity != null) {
					if (guard == 68) {
						throw new IllegalStateException();
					}
					if (playerEntity.isActive((byte) 86) && frameTable == playerEntity.definition.frameTable) {
						if (guard == 68) {
							throw new IllegalStateException();
						}
						if (playerEntity.definition.isVisible((byte) 1)) {
							if (guard == 68) {
								throw new IllegalStateException();
							}
							int baseSlot = 1013429613 * view.plane;
							// The decoded local coordinates are turned into tile indices for the
							// bounds check and for the tileCycles lookup.
							int tileX = PackedCoord.regionFromCoord(-1531135713 * playerEntity.localX, -84107706);
							int tileY = PackedCoord.regionFromCoord(-1769018723 * playerEntity.localY, -84107706);
							if (view.isInBounds(tileX, tileY, 987090750)) {
								if (guard == 68) {
									throw new IllegalStateException();
								}
								// Single-tile actors centred on a tile are drawn at most once per cycle per tile
								if (1 == playerEntity.size * -1427567667) {
									if (guard == 68) {
										throw new IllegalStateException();
									}
									// A coordinate whose low seven bits equal 64 sits at the
									// centre of its 128-unit tile; 192 & 127 = 64 passes, while
									// 200 & 127 = 72 does not.
									if (64 == (-1531135713 * playerEntity.localX & 127)) {
										if (guard == 68) {
											throw new IllegalStateException();
										}
										if (64 == (-1769018723 * playerEntity.localY & 127)) {
											if (guard == 68) {
												throw new IllegalStateException();
											}
											// If the tile was already stamped with this draw
											// cycle, a centred single-tile actor was added there
											// this cycle, so this one is skipped; otherwise the
											// tile is stamped.
											if (client.drawCycle * 1063651225 == view.tileCycles[tileX][tileY]) {
												if (guard == 68) {
													throw new IllegalStateException();
												}
												continue;
											}

											view.tileCycles[tileX][tileY] = client.drawCycle * 1063651225;
										}
									}
								}

								boolean clickable;
								// Actors whose definition is click-through get a non-clickable
								// tag, so menu picking ignores them.
								if (!playerEntity.definition.clickThrough) {
									if (guard == 68) {
										throw new IllegalStateException();
									}
									clickable = true;
								} else {
									clickable = false;
								}

								long hash = Bounds.computeTag(0, 0, 0, 1, clickable, playerEntity.index * 395410053,
										view.id * 1185998487, (byte) -10);
								// Records the current client cycle on the actor before it is
								// submitted.
								playerEntity.lastCycle = 518779969 * client.cycle;
								int height = MathUtils2.tileHeight(view, playerEntity.localX * -1531135713,
										-1769018723 * playerEntity.localY, baseSlot, playerEntity.getHeightOffset(-685278229),
										537050378);
								int drawOffset = playerEntity.size * -1170017472 - 64 + 60;
								playerEntity.renderFlag = DrainTask.isEligible(playerEntity, -734032221);
								// addEntity gets the plane slot, position, height, draw offset,
								// orientation and tag; queueRenderables runs only when it returns
								// true.
								if (view.scene.addEntity(baseSlot, -1531135713 * playerEntity.localX,
										-1769018723 * playerEntity.localY, height, drawOffset, playerEntity,
										1099174865 * playerEntity.orientation, hash, playerEntity.renderFlag)) {
									if (guard == 68) {
										return;
									}
									RenderTask.queueRenderables(view, playerEntity, baseSlot, height, hash);
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.cz(" + ')');
		}
	}

	int getArScaled() {
		return -296138989 * arTop;
	}

	int getItemChangeTopRaw() {
		return itemChangeTop * 1090383359;
	}

	int getAvTop(int guard) {
		try {
			return 449646789 * avTop;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.aw(" + ')');
		}
	}

	int getItemChangeCount(short guard) {
		try {
			// Uses the same multiplier as the item push, so the count returned is the product the
			// last slot came from; a count of 40 means the newest entry is at (40 - 1) & 31 = 7.
			return itemChangeTop * 775335825;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.au(" + ')');
		}
	}

	int getAuTop(byte guard) {
		try {
			return -1587492475 * auTop;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ah(" + ')');
		}
	}

	public void syncAuFromCounter(int guard) {
		try {
			auTop = 1735738983 * counter;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ap(" + ')');
		}
	}

	public void syncAu() {
		auTop = 1735738983 * counter;
	}

	int getAuScaled() {
		return -1587492475 * auTop;
	}

	int getAvScaled() {
		return -1790459377 * avTop;
	}

	int getAbScaled() {
		return abTop * -1965447389;
	}

	int getAbTop(int guard) {
		try {
			return abTop * -1965447389;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.an(" + ')');
		}
	}

	int getAzTop(short guard) {
		try {
			return -7171901 * azTop;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.bv(" + ')');
		}
	}

	int getAzScaled(byte guard) {
		try {
			return azTop * -542464877;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ar(" + ')');
		}
	}

	int getVarChangeCount(byte guard) {
		try {
			// Matches the multiplier in pushVarChange, so the newest var entry is
			// readVarChange(count - 1).
			return varChangeTop * -542464877;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ar(" + ')');
		}
	}

	int getAmScaled() {
		return 962078913 * amTop;
	}

	int getArTopAdjusted() {
		return -566150169 * arTop;
	}

	public void pushItemChange(int value) {
		// Goes through the checked push, so container events are queued as well as the value
		// stored.
		pushItemChangeChecked(value, 1967265280);
	}

	public static void pushItemChangeOf(IntStack2 stack, int value) {
		if (stack == null) {
			stack.syncAu();
			return;
		}

		// Stores the masked value without calling collectItemContainers, so no container events
		// are queued, the same as pushItemChangeMasked.
		stack.itemChanges[(stack.itemChangeTop -= 993660559) * 775335825 - 1 & 31] = value & '\u7fff';
	}

	public void pushItemChangeMasked(int value) {
		itemChanges[(itemChangeTop -= 993660559) * 775335825 - 1 & 31] = value & '\u7fff';
	}

	public void pushStatChangePlain(int value) {
		// Stores without posting a StatChanged event; pushStatChangeWithEvent does both.
		statChanges[(statChangeTop += 378173705) * 758572345 - 1 & 31] = value;
	}

	public static void postAndPushStatChange(IntStack2 stack, int value, int guard) {
		if (stack == null) {
			stack.pushStatChangeChecked(value, value);
		}

		// The StatChanged event is posted before the index is written, so listeners run while the
		// new entry is not yet in the ring.
		stack.postStatChanged(value);
		try {
			stack.statChanges[(stack.statChangeTop += 378173705) * 758572345 - 1 & 31] = value;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ae(" + ')');
		}
	}

	public void pushStatChangeWithEvent(int value) {
		postAndPushStatChange(this, value, 1538664626);
	}

	public static void applySynchronized(SyncTarget target, int first, int second) {
		// Holding target.lock across apply serialises this call with any other code synchronising
		// on the same lock.
		synchronized (target.lock) {
			target.apply(first, second, -1659788209);
		}
	}

	public void pushIntValue(int value) {
		intStack[(intTop += 845801675) * 1723153635 - 1 & 31] = value;
	}

	public void pushIntDecrement(int value) {
		intStack[(intTop -= 479920418) * 1723153635 - 1 & 0xef036eeb] = value;
	}

	public void pushIntMasked(int value) {
		intStack[(intTop += 845801675) * -1398022444 - 1 & 0x71f837fc] = value;
	}

	public void pushIntStack(int value, byte guard) {
		try {
			// Same write as pushIntValue, with failures wrapped and tagged.
			intStack[(intTop += 845801675) * 1723153635 - 1 & 31] = value;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.as(" + ')');
		}
	}

	int readStatChangeAt(int offset) {
		return statChanges[offset & 31];
	}

	public void popStatChange(int value) {
		statChanges[(statChangeTop -= 1574208492) * 888977555 - 1 & 31] = value;
	}

	int readItemChangeSlot(int offset) {
		return itemChanges[offset & 31];
	}

	int getStatChangeTotal() {
		return 758572345 * statChangeTop;
	}

	public static int readVarChangeOf(IntStack2 stack, int offset) {
		if (stack == null) {
			stack.getArTopAt(offset);
		}

		return stack.varChanges[offset & 31];
	}

	int getStatChangeCount(int guard) {
		try {
			// Matches the multiplier in pushStatChange, so the newest stat entry is
			// readStatChange(count - 1).
			return 758572345 * statChangeTop;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ay(" + ')');
		}
	}

	int getAqScaledAlt() {
		return aqTop * 1849305669;
	}

	int readItemChange(int offset, int guard) {
		try {
			return itemChanges[offset & 31];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ad(" + ')');
		}
	}

	int readStatChangeMasked(int offset) {
		return statChanges[offset & 0xde109eb2];
	}

	public void pushVarChange(int value) {
		varChanges[(varChangeTop -= 1384900197) * -542464877 - 1 & 31] = value;
	}

	public void pushVarChangeWrapped(int value) {
		pushVarChangeChecked(value, -633698472);
	}

	public void pushStatChange(int value) {
		statChanges[(statChangeTop += 378173705) * 758572345 - 1 & 31] = value;
	}

	public void syncAmFromCounter(int guard) {
		try {
			amTop = counter * -1481914301;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ak(" + ')');
		}
	}

	public void incCounter() {
		// Adds the same step as advanceTick but calls no flush, so queued container events stay
		// pending.
		counter += 1027664939;
	}

	public void popCounter() {
		counter -= 1723616653;
	}

	int getStatChangeTopAdjusted() {
		return -296138989 * statChangeTop;
	}

	public void decCounter() {
		counter -= 1417798152;
	}

	public void incCounterAgain() {
		counter += 1027664939;
	}

	public void decVarChangeTop() {
		// Moves varChangeTop without writing a slot, which shifts where the next pushVarChange
		// lands and what getVarChangeCount returns.
		varChangeTop -= 78301411;
	}

	int getCounterScaled() {
		return counter * 30700163;
	}

	public void decVarChangeTopAgain() {
		varChangeTop -= 1367133344;
	}

	int getAmScaledAlt() {
		return 962078913 * amTop;
	}

	public void decVarChangeTopThird() {
		varChangeTop -= 1367133344;
	}

	public static int getAqStatic(IntStack2 stack, byte guard) {
		if (stack == null) {
			stack.getAzScaled(guard);
		}

		try {
			return stack.aqTop * -738891813;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.bo(" + ')');
		}
	}

	int getStatChangeTopScaled() {
		return statChangeTop * 1090383359;
	}

	public void incVarChangeTopLarge() {
		varChangeTop += 1367940880;
	}

	public void decVarChangeTopChecked(byte guard) {
		try {
			varChangeTop -= 1367133344;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ac(" + ')');
		}
	}

	public void incVarChangeTopSmall() {
		varChangeTop += 899312299;
	}

	public void decVarChangeTopStep() {
		varChangeTop -= 1367133344;
	}

	public void syncAbFromCounter(int guard) {
		try {
			abTop = -1716228831 * counter;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pr.ao(" + ')');
		}
	}

	public void syncAb() {
		abTop = -1716228831 * counter;
	}

	public void syncArFromCounter() {
		arTop = counter * 1531981279;
	}

	public void syncArFromAq() {
		// Derives arTop from aqTop instead of the counter, so it follows whatever aqTop was last
		// set to.
		arTop = aqTop * -1481914301;
	}

	public void syncIntTop() {
		// Sets intTop from statChangeTop, so the int ring's next slot depends on the stat ring's
		// position.
		intTop = statChangeTop * 1531981279;
	}

	public void syncAsFromCounter() {
		asTop = -881273529 * counter;
	}

	public void syncAsAlt() {
		asTop = 1726269785 * counter;
	}

	public void syncAvFromCounter() {
		avTop = counter * -1315399001;
	}

	public void syncAz() {
		azTop = 1689287489 * counter;
	}

	public void syncAzAlt() {
		azTop = 1139995159 * counter;
	}

	/**
	 * The change log read by the widgets' transmit handlers: the var, item and stat change counts
	 * and entries, and the cycle of the last change of each kind, each under the name that the
	 * handlers use for it.
	 */
	int varChangeCount(byte guard) {
		return getVarChangeCount(guard);
	}

	int varChangeAt(int index, byte guard) {
		return readVarChange(index, guard);
	}

	int itemChangeCount(short guard) {
		return getItemChangeCount(guard);
	}

	int itemChangeAt(int index, int guard) {
		return readItemChange(index, guard);
	}

	int statChangeCount(int guard) {
		return getStatChangeCount(guard);
	}

	int statChangeAt(int index, int guard) {
		return readStatChange(index, guard);
	}

	int chatUpdateCycle(short guard) {
		// getAzTop multiplies by -7171901, unlike getAzScaled, so substituting one for the other
		// changes the cycle returned.
		return getAzTop(guard);
	}

	int friendUpdateCycle(int guard) {
		return getArTopAt(guard);
	}

	int clanUpdateCycle(byte guard) {
		return getAuTop(guard);
	}

	int stockUpdateCycle(int guard) {
		return getAsTop(guard);
	}

	int miscUpdateCycle(int guard) {
		return getAvTop(guard);
	}

	int groupUpdateCycle(int guard) {
		return getAbTop(guard);
	}

	static int channelUpdateCycle(IntStack2 stack, byte guard) {
		// Static because it forwards to getAqStatic, which takes the stack as a parameter.
		return getAqStatic(stack, guard);
	}

	int settingsUpdateCycle(int guard) {
		return getAmTop(guard);
	}

	int currentCycle(byte guard) {
		// Returns the decoded tick counter, the value the cycle fields are compared against.
		return getCounter(guard);
	}

	/**
	 * Filled by collectItemContainers and drained by flushEvents. The loop there casts every
	 * element to ItemContainerChanged, so adding any other type makes the flush throw
	 * ClassCastException.
	 */
	public final List pendingEvents = new ArrayList<>();

	public void postStatChanged(int value) {
		Skill[] skills = Skill.values();
		// An index outside the Skill enum posts nothing; -1 or Skill.values().length returns at
		// once.
		if (value < 0 || value >= skills.length) {
			return;
		}
		int[] experiences = ClientHost.clientInstance.getSkillExperiences();
		int[] boosted = ClientHost.clientInstance.getBoostedSkillLevels();
		int[] real = ClientHost.clientInstance.getRealSkillLevels();
		// Reads experience, real and boosted levels at the same index from the client's arrays and
		// passes them in that argument order.
		StatChanged changed = new StatChanged(skills[value], experiences[value], real[value], boosted[value]);
		ClientHost.clientInstance.getCallbacks().post(changed);
	}

	public void collectItemContainers(int value) {
		// Keeps the low 15 bits as the container id; a value of 93 looks up containers 93 and 93 |
		// 0x8000 = 32861.
		int containerId = value & '\u7fff';
		NodeHashTable2 itemContainers = ClientHost.clientInstance.getItemContainers();
		ItemContainerStore primary = (ItemContainerStore) NodeHashTable2.findNode(itemContainers, containerId);
		ItemContainerStore secondary = (ItemContainerStore) NodeHashTable2.findNode(itemContainers, containerId | 0x8000);
		// Only containers found in the table produce an event, so one call queues zero, one or two
		// events.
		if (primary != null) {
			ItemContainerChanged changed = new ItemContainerChanged(containerId, primary);
			pendingEvents.add(changed);
		}
		if (secondary != null) {
			ItemContainerChanged changed = new ItemContainerChanged(containerId | 0x8000, secondary);
			pendingEvents.add(changed);
		}
	}

	public void flushEvents() {
		// client.beforeTick runs before any event is posted for this tick.
		client.beforeTick();

		for (ItemContainerChanged changed : (List<ItemContainerChanged>) pendingEvents) {
			ClientHost.clientInstance.getCallbacks().post(changed);
		}
		// Cleared after posting, so each queued event is delivered once; events queued while
		// listeners run are cleared without being posted.
		pendingEvents.clear();

		// ClientTick is posted after the container events, so its listeners see those events
		// already delivered.
		ClientHost.clientInstance.getCallbacks().post(new ClientTick());
		// While the orb camera is active, entries that target world objects are dropped from the menu
		if (ClientHost.clientInstance.getOculusOrbState() != 0) {
			MenuEntry[] menuEntries = ClientHost.clientInstance.getMenuEntries();
			// Surviving entries keep their original order; the menu is replaced only while the orb
			// state is non-zero.
			List menus2 = new ArrayList(menuEntries.length);

			for (MenuEntry entry : menuEntries) {
				// Matching types hit continue and are left out; every other type falls out of the
				// switch and is kept.
				switch (entry.getType()) {
					case WIDGET_TARGET_ON_GAME_OBJECT:
					case GAME_OBJECT_FIRST_OPTION:
					case GAME_OBJECT_SECOND_OPTION:
					case GAME_OBJECT_THIRD_OPTION:
					case GAME_OBJECT_FOURTH_OPTION:
					case GAME_OBJECT_FIFTH_OPTION:
					case WIDGET_TARGET_ON_NPC:
					case NPC_FIRST_OPTION:
					case NPC_SECOND_OPTION:
					case NPC_THIRD_OPTION:
					case NPC_FOURTH_OPTION:
					case NPC_FIFTH_OPTION:
					case WIDGET_TARGET_ON_PLAYER:
					case WIDGET_TARGET_ON_GROUND_ITEM:
					case GROUND_ITEM_FIRST_OPTION:
					case GROUND_ITEM_SECOND_OPTION:
					case GROUND_ITEM_THIRD_OPTION:
					case GROUND_ITEM_FOURTH_OPTION:
					case GROUND_ITEM_FIFTH_OPTION:
					case PLAYER_FIRST_OPTION:
					case PLAYER_SECOND_OPTION:
					case PLAYER_THIRD_OPTION:
					case PLAYER_FOURTH_OPTION:
					case PLAYER_FIFTH_OPTION:
					case PLAYER_SIXTH_OPTION:
					case PLAYER_SEVENTH_OPTION:
					case PLAYER_EIGHTH_OPTION: {
						continue;
					}
				}
				menus2.add(entry);
			}
			ClientHost.clientInstance
					.setMenuEntries((MenuEntry[]) menus2.toArray(new MenuEntry[menus2.size()]));
		}
		// The scene update runs last, after the events and the menu filtering.
		DayTime.currentEntry.scene.update();
	}
}
