/*
 * Sorts EntryRecord objects by their rank field and, when useSpecialOrder is set, moves a record
 * whose rank matches client.currentWorld ahead of all others. The same class also holds static
 * helpers that share none of its instance state. placeLocation brackets a tile-object update
 * between ChunkMap.beginEdit and ChunkMap.endEdit, isRangeSlot tests a slot number, and
 * refreshNodes resets every request in SelectionRegistry.activeItems before handing them to
 * EntryOrderComparator.populateQueues. Many methods rethrow a RuntimeException through
 * FriendsManager.wrapException with a short tag string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Orders EntryRecord values by their stored rank, optionally putting the record whose rank matches
 * client.currentWorld first. compare() and the compareRaw/compareRawAlt/compareDefault wrappers all
 * route through compareItems with guard 2.
 */
public class EntryRecordComparator implements Comparator {

	static int sortCounter;
	static TextEnum sortCache;
	static final int ITEM_SLOT_LIMIT = 23;
	static boolean sortReversed;
	/**
	 * When true, the rank comparisons put a record matching client.currentWorld first. It stays
	 * false after construction, because the constructor does not set it.
	 */
	boolean useSpecialOrder;
	static final int MAX_SORT_ENTRIES = 2000;
	static SharedResource sharedResource;
	static int[][] sortTable;

	@Override
	public int compare(Object first, Object second) {
		try {
			// An argument that is not an EntryRecord fails the cast with a ClassCastException,
			// which the catch below wraps like any other runtime error.
			return this.compareItems((EntryRecord) first, (EntryRecord) second,
					(byte) 2);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"cj.compare(" + ')');
		}
	}

	EntryRecordComparator() {
	}

	/**
	 * For a non-null comparator the result is plain reference equality, through identityEquals.
	 */
	public static boolean objectEquals(EntryRecordComparator comparator, Object other) {
		return comparator == null ? comparator.compareDefault(other, other) == 0
				: comparator.identityEquals(other);
	}

	/**
	 * Returns 0 only for equal ranks; unequal ranks always give -1 or 1. Example with
	 * useSpecialOrder false: ranks decoding to 3 and 7 give -1, and swapping the arguments gives
	 * 1. If useSpecialOrder is true and the current world decodes to 7, the record with rank 7
	 * gets -1 whenever it is passed first. A guard other than 2 throws IllegalStateException on
	 * the special and less-than paths, but the equal path and the final 1 path return without that
	 * check.
	 */
	int compareItems(EntryRecord first, EntryRecord second, byte guard) {
		try {
			// Equality is tested before the special ordering, so two records that both match the
			// current world still compare as 0.
			if (second.rank * -544002463 == first.rank * -544002463) {
				return 0;
			} else if (this.useSpecialOrder) {
				if (guard != 2) {
					throw new IllegalStateException();
				}

				// The first argument matching the current world wins outright, whatever the second
				// argument's rank.
				if (-544002463 * first.rank == client.currentWorld * 184087319) {
					if (guard != 2) {
						throw new IllegalStateException();
					}

					return -1;
				}

				if (184087319 * client.currentWorld == -544002463 * second.rank) {
					if (guard != 2) {
						throw new IllegalStateException();
					}

					return 1;
				}
			}

			int result;
			// Ties were already handled above, so here 1 means the first rank is greater.
			if (-544002463 * first.rank < second.rank * -544002463) {
				if (guard != 2) {
					throw new IllegalStateException();
				}

				result = -1;
			} else {
				result = 1;
			}
			return result;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(
					e, "cj.ag(" + ')');
		}
	}

	/**
	 * Follows the same decision order as compareItems, but without the guard checks or exception
	 * wrapping. compareRanks below is an exact copy.
	 */
	int compareByRank(EntryRecord first, EntryRecord second) {
		if (second.rank * -544002463 == first.rank * -544002463) {
			return 0;
		} else if (this.useSpecialOrder) {
			if (-544002463 * first.rank == client.currentWorld * 184087319) {
				return -1;
			} else if (184087319 * client.currentWorld == -544002463
					* second.rank) {
				return 1;
			} else {
				return -544002463 * first.rank < second.rank
						* -544002463 ? -1 : 1;
			}
		} else {
			return -544002463 * first.rank < second.rank
					* -544002463 ? -1 : 1;
		}
	}

	int compareRanks(EntryRecord first, EntryRecord second) {
		if (second.rank * -544002463 == first.rank * -544002463) {
			return 0;
		} else if (this.useSpecialOrder) {
			if (-544002463 * first.rank == client.currentWorld * 184087319) {
				return -1;
			} else if (184087319 * client.currentWorld == -544002463
					* second.rank) {
				return 1;
			} else {
				return -544002463 * first.rank < second.rank
						* -544002463 ? -1 : 1;
			}
		} else {
			return -544002463 * first.rank < second.rank
					* -544002463 ? -1 : 1;
		}
	}

	public int compareRaw(Object first, Object second) {
		return this.compareItems((EntryRecord) first, (EntryRecord) second,
				(byte) 2);
	}

	/**
	 * Single-expression form of compareByRank. compareRankValues below is identical, whatever its
	 * name.
	 */
	int compareRankOrder(EntryRecord first, EntryRecord second) {
		return second.rank * -544002463 == first.rank * -544002463 ? 0
				: (!this.useSpecialOrder ? (-544002463 * first.rank < second.rank
						* -544002463 ? -1 : 1) : (-544002463 * first.rank == client.currentWorld
								* 184087319 ? -1
										: (184087319 * client.currentWorld == -544002463
												* second.rank ? 1 : (-544002463
														* first.rank < second.rank
																* -544002463 ? -1
																		: 1))));
	}

	int compareRankValues(EntryRecord first, EntryRecord second) {
		return second.rank * -544002463 == first.rank * -544002463 ? 0
				: (!this.useSpecialOrder ? (-544002463 * first.rank < second.rank
						* -544002463 ? -1 : 1) : (-544002463 * first.rank == client.currentWorld
								* 184087319 ? -1
										: (184087319 * client.currentWorld == -544002463
												* second.rank ? 1 : (-544002463
														* first.rank < second.rank
																* -544002463 ? -1
																		: 1))));
	}

	public int compareRawAlt(Object first, Object second) {
		return this.compareItems((EntryRecord) first, (EntryRecord) second,
				(byte) 2);
	}

	public int compareDefault(Object first, Object second) {
		return this.compareItems((EntryRecord) first, (EntryRecord) second,
				(byte) 2);
	}

	// Attaches a new shape to the tile object of the given kind at the location; returns false if none is there.
	static boolean placeLocation(int plane, int chunkX, int chunkY, int type, int rotation,
			int kind, int flags, byte guard) {
		// Every normal return below goes through a matching endEdit with the same arguments. The
		// only exception is a thrown exception, which leaves through the catch.
		ChunkMap.beginEdit(plane, chunkX, chunkY, type, rotation, kind, flags);

		try {
			ChunkMap chunkMap = DayTime.currentEntry.scene;
			// kind selects the tile layer that is updated: the boundary for NONE, the decoration
			// for HIGH, the game object for MEDIUM, and the ground decoration for LOW. Any other
			// kind falls through to return false.
			if (kind == MoveState.NONE.value * -613796507) {
				if (guard == 102) {
					throw new IllegalStateException();
				}

				BoundaryObject floor = chunkMap.getBoundary(plane, chunkX, chunkY);
				if (null != floor) {
					if (guard == 102) {
						throw new IllegalStateException();
					}

					int lookupId = DefinitionLookup.idFromTag(floor.tag * -2630043222628188595L);
					// TYPE_TWO gets two type-2 renderables, one oriented rotation+4 and one
					// oriented (rotation+1)&3. For example, rotation 3 gives orientations 7 and 0.
					if (type == TileKind.TYPE_TWO.code * 434012087) {
						if (guard == 102) {
							throw new IllegalStateException();
						}

						// Each new DynamicObject receives the renderable it replaces as its last
						// argument.
						floor.renderable1 = new DynamicObject(DayTime.currentEntry,
								lookupId, 2, rotation + 4, plane, chunkX, chunkY,
								flags, false, floor.renderable1);
						floor.renderable2 = new DynamicObject(DayTime.currentEntry,
								lookupId, 2, rotation + 1 & 3, plane, chunkX, chunkY,
								flags, false, floor.renderable2);
					} else {
						floor.renderable1 = new DynamicObject(DayTime.currentEntry,
								lookupId, type, rotation, plane, chunkX, chunkY, flags,
								false, floor.renderable1);
					}

					ChunkMap.endEdit(plane, chunkX, chunkY, type, rotation, kind, flags);
					return true;
				}
			} else if (-613796507 * MoveState.HIGH.value == kind) {
				if (guard == 102) {
					throw new IllegalStateException();
				}

				IdUnpacker idUnpacker = chunkMap.getDecoration(plane, chunkX, chunkY);
				if (null != idUnpacker) {
					int lookupId = DefinitionLookup.idFromTag(idUnpacker.tag * 7201363808514418023L);
					// TYPE_FOUR and TYPE_FIVE both skip this block and reach the type-4 renderable
					// below, which uses the rotation unchanged.
					if (434012087 * TileKind.TYPE_FOUR.code != type) {
						if (type != TileKind.TYPE_FIVE.code * 434012087) {
							if (type == TileKind.TYPE_SIX.code * 434012087) {
								if (guard == 102) {
									throw new IllegalStateException();
								}

								idUnpacker.renderable1 = new DynamicObject(DayTime.currentEntry,
										lookupId, 4, 4 + rotation, plane, chunkX, chunkY, flags,
										false, idUnpacker.renderable1);
								ChunkMap.endEdit(plane, chunkX, chunkY, type, rotation, kind, flags);
								return true;
							}

							if (TileKind.TYPE_SEVEN.code * 434012087 == type) {
								if (guard == 102) {
									throw new IllegalStateException();
								}

								// Turns the rotation half-way around and offsets it by 4. For
								// example, rotation 3 gives ((2+3)&3)+4 = 5.
								idUnpacker.renderable1 = new DynamicObject(DayTime.currentEntry,
										lookupId, 4, (2 + rotation & 3) + 4,
										plane, chunkX, chunkY, flags, false, idUnpacker.renderable1);
								ChunkMap.endEdit(plane, chunkX, chunkY, type, rotation, kind, flags);
								return true;
							}

							if (type == TileKind.TYPE_EIGHT.code * 434012087) {
								if (guard == 102) {
									throw new IllegalStateException();
								}

								idUnpacker.renderable1 = new DynamicObject(DayTime.currentEntry,
										lookupId, 4, 4 + rotation, plane, chunkX, chunkY, flags,
										false, idUnpacker.renderable1);
								// TYPE_EIGHT adds a second renderable facing the opposite way. For
								// example, rotation 1 gives orientations 5 and 7.
								idUnpacker.renderable2 = new DynamicObject(DayTime.currentEntry,
										lookupId, 4, 4 + (rotation + 2 & 3), plane,
										chunkX, chunkY, flags, false, idUnpacker.renderable2);
							}

							// Decoration types that match none of the cases above still return
							// true, but leave both renderables unchanged.
							ChunkMap.endEdit(plane, chunkX, chunkY, type, rotation, kind, flags);
							return true;
						}

						if (guard == 102) {
							throw new IllegalStateException();
						}
					}

					idUnpacker.renderable1 = new DynamicObject(DayTime.currentEntry, lookupId,
							4, rotation, plane, chunkX, chunkY, flags, false, idUnpacker.renderable1);
					ChunkMap.endEdit(plane, chunkX, chunkY, type, rotation, kind, flags);
					return true;
				}
			} else if (kind == MoveState.MEDIUM.value * -613796507) {
				if (guard == 102) {
					throw new IllegalStateException();
				}

				BitField bitField = ChunkMap.getGameObject(chunkMap, plane, chunkX, chunkY);
				// TYPE_ELEVEN is treated as TYPE_TEN, and endEdit then receives the remapped type
				// even though beginEdit received the original one.
				if (434012087 * TileKind.TYPE_ELEVEN.code == type) {
					type = 434012087 * TileKind.TYPE_TEN.code;
				}

				if (null != bitField) {
					if (guard == 102) {
						throw new IllegalStateException();
					}

					bitField.renderable = new DynamicObject(DayTime.currentEntry,
							DefinitionLookup.idFromTag(-7504614478518352623L
									* bitField.tag),
							type, rotation, plane, chunkX, chunkY, flags, false, bitField.renderable);
					ChunkMap.endEdit(plane, chunkX, chunkY, type, rotation, kind, flags);
					return true;
				}
			} else if (kind == -613796507
					* MoveState.LOW.value) {
				if (guard == 102) {
					throw new IllegalStateException();
				}

				SceneObject sceneObject = ChunkMap.getGroundDecoration(chunkMap, plane, chunkX, chunkY);
				if (sceneObject != null) {
					// The ground-decoration layer always builds its renderable with type 22,
					// whatever type was passed in.
					sceneObject.renderable = new DynamicObject(
							DayTime.currentEntry,
							DefinitionLookup.idFromTag(
									sceneObject.hash * 5040257161430188251L),
							22, rotation, plane, chunkX, chunkY, flags, false,
							sceneObject.renderable);
					ChunkMap.endEdit(plane, chunkX, chunkY, type, rotation, kind, flags);
					return true;
				}
			}

			// Reached when the selected layer holds no object at the location, or when kind
			// matches no layer.
			ChunkMap.endEdit(plane, chunkX, chunkY, type, rotation, kind, flags);
			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "cj.dl(" + ')');
		}
	}

	/**
	 * Object.equals, so the result is true only when both references point to the same object.
	 * identityEqualsAlt below behaves the same way.
	 */
	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	public static void resetCounter(ResettableCounter counter) {
		if (counter == null) {
			counter.reset();
		}

		counter.count = 0;
	}

	public boolean identityEqualsAlt(Object other) {
		return super.equals(other);
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Keeps reference equality and adds only the exception wrapping.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "cj.equals(" + ')');
		}
	}

	/**
	 * Returns true for slots 16 and 17 and for 18 through 22 inclusive, and false otherwise. For
	 * example, 20 gives true and 23 gives false. A guard of 1 or less throws on every path except
	 * slot 16.
	 */
	static final boolean isRangeSlot(int slot, byte guard) {
		try {
			if (16 != slot) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}

				if (17 != slot) {
					if (slot >= 18) {
						if (guard <= 1) {
							throw new IllegalStateException();
						}

						if (slot <= 22) {
							if (guard <= 1) {
								throw new IllegalStateException();
							}

							return true;
						}
					}

					return false;
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "cj.aa(" + ')');
		}
	}

	/**
	 * An empty SelectionRegistry.activeItems returns at once, without calling populateQueues.
	 */
	public static void refreshNodes(Archive archive, int priority, int stamp) {
		try {
			if (SelectionRegistry.activeItems.isEmpty()) {
				return;
			}

			ArrayList<MidiJingleRequest> list;
			Iterator iterator;
			MidiJingleRequest jingleRequest;
			for (list = new ArrayList(), iterator = SelectionRegistry.activeItems
					.iterator(); iterator.hasNext(); list.add(jingleRequest)) {
				// A stamp at or above this bound throws on the first element, before any request
				// is changed.
				if (stamp >= 811645605) {
					throw new IllegalStateException();
				}

				// Every element is expected to be a MidiJingleRequest. Any other type throws a
				// ClassCastException, which the catch wraps.
				jingleRequest = (MidiJingleRequest) iterator.next();
				jingleRequest.looping = false;
				jingleRequest.paused = false;
				jingleRequest.ready = false;
				jingleRequest.ended = false;
				jingleRequest.archive = archive;
				// priority is stored multiplied by a constant, not as given.
				jingleRequest.priority = priority * 740544641;
				jingleRequest.volume = 0.0F;
			}

			// The anchor and spacing values are read from SelectionRegistry and decoded by their
			// multipliers at the moment of the call.
			EntryOrderComparator.populateQueues(list, SelectionRegistry.anchorX * -1818525253,
					SelectionRegistry.anchorY * 323225485,
					SelectionRegistry.spacingX * 737067161,
					SelectionRegistry.spacingY * -1377246801, false, 219014681);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "cj.ao(" + ')');
		}
	}
}
