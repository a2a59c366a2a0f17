/*
 * Orders friend-list entries. Entries on client.currentWorld come first, then online entries
 * (non-zero world) before offline ones, members before non-members and hidden before non-hidden,
 * with ties broken by sceneY. The Comparable-style overrides cast their argument to FriendEntry
 * and route through compareFriends. compareOrder, compareRank, compareSortKey, compareWorld and
 * compareStatic repeat the same rules without the guard or the exception wrapping. Static helpers
 * alongside read sizes, slots and target presence from other types.
 */
package unnamed;

import net.runelite.api.Friend;

public class FriendEntry extends ChatPlayerEntry implements Friend {
	/**
	 * hidden and member act as tie-breakers in the ordering, and a true value sorts first.
	 */
	boolean hidden;
	boolean member;

	/**
	 * A non-FriendEntry argument throws ClassCastException here, before compareFriends runs, so
	 * that exception is not wrapped.
	 */
	@Override
	public int compareNameThird(Object o) {
		return compareFriends((FriendEntry) o, -345583485);
	}

	/**
	 * check must be exactly -345583485 or IllegalStateException is thrown, and every caller here
	 * passes that value. world, sceneY and currentWorld are compared only after each is multiplied
	 * by its fixed constant. Example with the current world at 5: this on 5 and other on 3 gives
	 * -1. With both offline and the same member and hidden flags, sceneY 2 versus 7 gives 7 - 2 =
	 * 5, so this sorts after other; with both online it gives 2 - 7 = -5.
	 */
	int compareFriends(FriendEntry other, int check) {
		try {
			if (check != -345583485) {
				throw new IllegalStateException();
			}
			// Passes only when this is not on the current world or other is on it too; otherwise
			// this sorts first with -1.
			if (client.currentWorld*184087319 != world*-558682177 || 184087319*client.currentWorld == other.world*-558682177) {
				// Mirror check: when other alone is on the current world, this sorts after it with
				// 1.
				if (-558682177*other.world != client.currentWorld*184087319 || -558682177*world == 184087319*client.currentWorld) {
					if (0 != world*-558682177 && -558682177*other.world == 0) {
						return -1;
					} else if (0 != -558682177*other.world && 0 == -558682177*world) {
						return 1;
					} else if (member && !other.member) {
						return -1;
					} else if (!member && other.member) {
						return 1;
					} else if (hidden && !other.hidden) {
						return -1;
					} else if (!hidden && other.hidden) {
						return 1;
					} else {
						// Online ties sort by ascending sceneY and offline ties by descending
						// sceneY, using plain int subtraction.
						return 0 != world*-558682177 ? (sceneY*-1739770281) - (-1739770281*other.sceneY) : (-1739770281*other.sceneY)
								- (-1739770281*sceneY);
					}
				} else {
					return 1;
				}
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rq.ag(").append(')').toString());
		}
	}

	@Override
	public int compareToName(NamedEntity name) {
		return compareFriends((FriendEntry) name, -345583485);
	}

	@Override
	public int compareTo(Object o) {
		// Unlike the plain overrides, the cast sits inside the try, so a ClassCastException is
		// also rethrown wrapped with the rq.compareTo label.
		try {
			return compareFriends((FriendEntry) o, -345583485);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rq.compareTo(").append(')').toString());
		}
	}

	@Override
	public int compareNameFirst(Object o) {
		return compareFriends((FriendEntry) o, -345583485);
	}

	public static long getAccountHash(BufferedFileAccess file) {
		return file.length * -4478789765102875247L;
	}

	public static ComponentLayout getSlot(EntryTable table, int index) {
		// deliberately dereferences null input
		if (table == null) {
			table.reset();
		}
		// Returns null for any index outside entries rather than throwing.
		return index >= 0 && index < table.entries.length ? table.entries[index] : null;
	}

	/**
	 * True whenever state has a non-null target.
	 */
	public static boolean hasName(ActorState state) {
		return null != state.target;
	}

	@Override
	public int compareNameSecond(Object o) {
		return compareFriends((FriendEntry) o, -345583485);
	}

	/**
	 * Same ordering as compareFriends, but with no guard argument and no exception wrapping.
	 */
	int compareOrder(FriendEntry other) {
		if (client.currentWorld*184087319 != world*-558682177 || 184087319*client.currentWorld == other.world*-558682177) {
			if (-558682177*other.world != client.currentWorld*184087319 || -558682177*world == 184087319*client.currentWorld) {
				if (0 != world*-558682177 && -558682177*other.world == 0) {
					return -1;
				} else if (0 != -558682177*other.world && 0 == -558682177*world) {
					return 1;
				} else if (member && !other.member) {
					return -1;
				} else if (!member && other.member) {
					return 1;
				} else if (hidden && !other.hidden) {
					return -1;
				} else if (!hidden && other.hidden) {
					return 1;
				} else {
					return 0 != world*-558682177 ? (sceneY*-1739770281) - (-1739770281*other.sceneY) : (-1739770281*other.sceneY)
							- (-1739770281*sceneY);
				}
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	public static int getSize(TextEditor editor) {
		return editor.buffer.size();
	}

	/**
	 * Static form of the same ordering, with first in the role of this and second as the other
	 * entry.
	 */
	public static int compareStatic(FriendEntry first, FriendEntry second) {
		if (client.currentWorld*184087319 != first.world*-558682177 || 184087319*client.currentWorld == second.world*-558682177) {
			if (second.world*-558682177 != 184087319*client.currentWorld || first.world*-558682177 == 184087319*client.currentWorld) {
				if (0 != first.world*-558682177 && -558682177*second.world == 0) {
					return -1;
				} else if (0 != -558682177*second.world && 0 == -558682177*first.world) {
					return 1;
				} else if (first.member && !second.member) {
					return -1;
				} else if (!first.member && second.member) {
					return 1;
				} else if (first.hidden && !second.hidden) {
					return -1;
				} else if (!first.hidden && second.hidden) {
					return 1;
				} else {
					return 0 != first.world*-558682177 ? (first.sceneY*-1739770281) - (-1739770281*second.sceneY) : (-1739770281*second.sceneY)
							- (-1739770281*first.sceneY);
				}
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Same rules as compareOrder; a change to the ordering has to be repeated in each copy to keep
	 * sorts consistent.
	 */
	int compareRank(FriendEntry other) {
		if (client.currentWorld*184087319 != world*-558682177 || 184087319*client.currentWorld == other.world*-558682177) {
			if (-558682177*other.world != 184087319*client.currentWorld || -558682177*world == 184087319*client.currentWorld) {
				if (0 != world*-558682177 && -558682177*other.world == 0) {
					return -1;
				} else if (0 != -558682177*other.world && 0 == -558682177*world) {
					return 1;
				} else if (member && !other.member) {
					return -1;
				} else if (!member && other.member) {
					return 1;
				} else if (hidden && !other.hidden) {
					return -1;
				} else if (!hidden && other.hidden) {
					return 1;
				} else {
					return 0 != world*-558682177 ? (sceneY*-1739770281) - (-1739770281*other.sceneY) : (-1739770281*other.sceneY)
							- (-1739770281*sceneY);
				}
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	int compareSortKey(FriendEntry other) {
		if (client.currentWorld*184087319 != world*-558682177 || 184087319*client.currentWorld == other.world*-558682177) {
			if (-558682177*other.world != client.currentWorld*184087319 || -558682177*world == 184087319*client.currentWorld) {
				if (0 != world*-558682177 && -558682177*other.world == 0) {
					return -1;
				} else if (0 != -558682177*other.world && 0 == -558682177*world) {
					return 1;
				} else if (member && !other.member) {
					return -1;
				} else if (!member && other.member) {
					return 1;
				} else if (hidden && !other.hidden) {
					return -1;
				} else if (!hidden && other.hidden) {
					return 1;
				} else {
					return 0 != world*-558682177 ? (sceneY*-1739770281) - (-1739770281*other.sceneY) : (-1739770281*other.sceneY)
							- (-1739770281*sceneY);
				}
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * The check argument is not forwarded. The fixed constant is passed instead, so the guard in
	 * compareFriends always passes, and a failed cast is wrapped with the rq.at label.
	 */
	@Override
	public int compareEntity(NamedEntity name, int check) {
		try {
			return compareFriends((FriendEntry) name, -345583485);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rq.at(").append(')').toString());
		}
	}

	int compareWorld(FriendEntry other) {
		if (client.currentWorld*184087319 != world*-558682177 || 184087319*client.currentWorld == other.world*-558682177) {
			if (-558682177*other.world != client.currentWorld*184087319 || -558682177*world == 184087319*client.currentWorld) {
				if (0 != world*-558682177 && -558682177*other.world == 0) {
					return -1;
				} else if (0 != -558682177*other.world && 0 == -558682177*world) {
					return 1;
				} else if (member && !other.member) {
					return -1;
				} else if (!member && other.member) {
					return 1;
				} else if (hidden && !other.hidden) {
					return -1;
				} else if (!hidden && other.hidden) {
					return 1;
				} else {
					return 0 != -558682177*world ? (sceneY*-1739770281) - (-1739770281*other.sceneY) : (-1739770281*other.sceneY)
							- (-1739770281*sceneY);
				}
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	FriendEntry() {
	}

	@Override
	public int compareToNameAlt(NamedEntity name) {
		return compareFriends((FriendEntry) name, -345583485);
	}
}
