/*
 * Keeps a short list of Rect entries, each keyed by its start cycle, for one SceneGraph, and looks
 * up the entry in force at a given cycle. The add methods update an entry with the same start, or
 * insert a new one after the last entry that starts no later, holding the list at four entries at
 * most by unlinking the head. The find methods walk from the head, unlink every entry that a later
 * one replaces, and return the survivor only while its start plus its duration plus the scene's
 * display duration is still past the query cycle, so lookups change the list. A static helper
 * loads struct compositions through a cache and posts a RuneLite event for each new one.
 */
package unnamed;

import net.runelite.api.events.PostStructComposition;

public class NodeCache extends Node3 {
	static final int MAX_DEPTH = 4;
	public static final int REGION_FLAG = 262144;
	static final int MIN_NODES = 4;
	public static final int MAX_NODES = 2;
	public static final int NODE_LIMIT = 4;
	static final int SHORT_MASK = 65535;
	static final int CACHE_SLOTS = 103;
	/**
	 * Supplies displayDuration, which every find method adds to an entry's own duration before
	 * treating the entry as expired.
	 */
	SceneGraph scene;
	/**
	 * Stays in ascending start-cycle order while it is built only through the add methods, so the
	 * head is the earliest entry.
	 */
	IntrusiveList nodeList = new IntrusiveList();

	/**
	 * Returns the last entry whose start is at or before nodeId, or null when the list is empty or
	 * its head starts later. Every earlier entry is unlinked on the way, and the survivor is also
	 * unlinked once expired. Example: starts 10, 20 and 30 with nodeId 25 unlink 10 and stop at
	 * 20; with duration 3 and display duration 4, 20 + 3 + 4 = 27 > 25 returns it, but nodeId 28
	 * would unlink it and return null.
	 */
	Rect takeNodeAt(int nodeId) {
		Rect node = (Rect) this.nodeList.nextNode();
		if (node != null && node.startCycle * -1628795493 <= nodeId) {
			// drop the entries that are already superseded by a later one at or before nodeId
			for (Rect next = (Rect) this.nodeList.nextCursor(); next != null && (-1628795493 * next.startCycle <= nodeId); next = (Rect) this.nodeList.nextCursor()) {
				node.unlinkAndNotify();
				node = next;
			}

			if ((node.startCycle * -1628795493 + 1845126145 * node.duration) + 596784979 * this.scene.displayDuration > nodeId) {
				return node;
			}

			node.unlinkAndNotify();
			return null;
		} else {
			return null;
		}
	}

	/**
	 * The guard is ignored; this method, hasNodes and hasNoNodes all return the same
	 * IntrusiveList.isEmptyStatic result.
	 */
	boolean isEmptyChecked(byte guard) {
		try {
			return IntrusiveList.isEmptyStatic(this.nodeList);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ch.ae(" + ')');
		}
	}

	/**
	 * Returns the cached struct for id, or reads file id of group 34 from Event.archive, decodes
	 * it and caches it under id. guard is not used.
	 */
	public static Event loadStructComposition(int id, int guard) {
		Event structComp1;
		try {
			Event structComp = (Event) Event.cache.get(id);
			if (structComp != null) {
				structComp1 = structComp;
			} else {
				byte[] structCompEncoded = Archive.getFile(Event.archive, 34, id, -456964816);
				structComp = new Event(new ByteBuffer3(structCompEncoded), id);
				CacheWriter.insertNode(Event.cache, structComp, id);
				structComp1 = structComp;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ch.af(" + ')');
		}

		// A struct whose getId() is -1 gets id assigned and a PostStructComposition event posted;
		// this runs outside the try block, so a failure here is not wrapped.
		if (structComp1.getId() == -1) {
			structComp1.id = id;
			PostStructComposition evPostStructComp = new PostStructComposition();
			evPostStructComp.setStructComposition(structComp1);
			ClientHost.clientInstance.getCallbacks().post(evPostStructComp);
		}

		return structComp1;
	}

	boolean hasNodes() {
		return IntrusiveList.isEmptyStatic(this.nodeList);
	}

	/**
	 * An entry that already starts at nodeId has its bounds replaced in place. Otherwise the new
	 * Rect goes after the last entry starting at or before nodeId. Example: starts 10, 20, 30 and
	 * 40 with nodeId 35 give 10, 20, 30, 35, 40, and then the head 10 is unlinked because four
	 * entries were counted. A nodeId before every entry is prepended only when fewer than four
	 * exist.
	 */
	void addOrUpdate(int nodeId, int nodeState, int flags, int value) {
		Rect previous = null;
		int count = 0;

		for (Rect node = (Rect) this.nodeList.nextNode(); null != node; node = (Rect) this.nodeList.nextCursor()) {
			++count;
			if (-1628795493 * node.startCycle == nodeId) {
				Rect.assignBounds(node, nodeId, nodeState, flags, value, -2039184045);
				return;
			}

			if (node.startCycle * -1628795493 <= nodeId) {
				previous = node;
			}
		}

		if (null == previous) {
			if (count < 4) {
				this.nodeList.prependNode(new Rect(nodeId, nodeState, flags, value));
			}
		} else {
			IntrusiveList.insertAfter(new Rect(nodeId, nodeState, flags, value), previous);
			if (count >= 4) {
				this.nodeList.nextNode().unlinkAndNotify();
			}
		}

	}

	/**
	 * Same steps as addOrUpdate; only the constant passed to Rect.assignBounds differs.
	 */
	void addOrUpdateSecondary(int nodeId, int nodeState, int flags, int value) {
		Rect previous = null;
		int count = 0;

		for (Rect node = (Rect) this.nodeList.nextNode(); null != node; node = (Rect) this.nodeList.nextCursor()) {
			++count;
			if (-1628795493 * node.startCycle == nodeId) {
				Rect.assignBounds(node, nodeId, nodeState, flags, value, -1868138030);
				return;
			}

			if (node.startCycle * -1628795493 <= nodeId) {
				previous = node;
			}
		}

		if (null == previous) {
			if (count < 4) {
				this.nodeList.prependNode(new Rect(nodeId, nodeState, flags, value));
			}
		} else {
			IntrusiveList.insertAfter(new Rect(nodeId, nodeState, flags, value), previous);
			if (count >= 4) {
				this.nodeList.nextNode().unlinkAndNotify();
			}
		}

	}

	NodeCache(SceneGraph scene) {
		this.scene = scene;
	}

	/**
	 * Same walk and expiry test as takeNodeAt, with the same unlinking side effects.
	 */
	Rect findNodeAfter(int nodeId) {
		Rect node = (Rect) this.nodeList.nextNode();
		if (node != null && node.startCycle * -1628795493 <= nodeId) {
			for (Rect next = (Rect) this.nodeList.nextCursor(); next != null && (next.startCycle * -1628795493 <= nodeId); next = (Rect) this.nodeList.nextCursor()) {
				node.unlinkAndNotify();
				node = next;
			}

			if ((node.startCycle * -1628795493 + 1845126145 * node.duration) + 596784979 * this.scene.displayDuration > nodeId) {
				return node;
			}

			node.unlinkAndNotify();
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Same walk and expiry test as takeNodeAt, with the same unlinking side effects.
	 */
	Rect findNode(int nodeId) {
		Rect node = (Rect) this.nodeList.nextNode();
		if (node != null && node.startCycle * -1628795493 <= nodeId) {
			for (Rect next = (Rect) this.nodeList.nextCursor(); next != null && -1628795493 * next.startCycle <= nodeId; next = (Rect) this.nodeList.nextCursor()) {
				node.unlinkAndNotify();
				node = next;
			}

			if ((node.startCycle * -1628795493 + 1845126145 * node.duration) + 596784979 * this.scene.displayDuration > nodeId) {
				return node;
			}

			node.unlinkAndNotify();
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Behaves as takeNodeAt unless guard is -621467812, which throws IllegalStateException at the
	 * first checkpoint reached, rethrown wrapped.
	 */
	Rect findNodeChecked(int nodeId, int guard) {
		try {
			Rect node = (Rect) this.nodeList.nextNode();
			if (node != null) {
				if (guard == -621467812) {
					throw new IllegalStateException();
				}

				if (node.startCycle * -1628795493 <= nodeId) {
					for (Rect next = (Rect) this.nodeList.nextCursor(); next != null && -1628795493 * next.startCycle <= nodeId; next = (Rect) this.nodeList.nextCursor()) {
						if (guard == -621467812) {
							throw new IllegalStateException();
						}

						node.unlinkAndNotify();
						node = next;
					}

					if ((node.startCycle * -1628795493 + 1845126145 * node.duration) + 596784979 * this.scene.displayDuration > nodeId) {
						if (guard == -621467812) {
							throw new IllegalStateException();
						}

						return node;
					}

					node.unlinkAndNotify();
				} else if (guard == -621467812) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ch.af(" + ')');
		}
	}

	public Rect getNode(int id) {
		// The guard passed here never equals the throwing value, so this lookup also unlinks
		// replaced and expired entries.
		return this.findNodeChecked(id, 1880362201);
	}

	public SceneGraph getScene() {
		return this.scene;
	}

	/**
	 * Same insertion as addOrUpdate. A guard of -955723760 throws before anything changes, in the
	 * loop when the list has entries or in the prepend branch when it is empty.
	 */
	void putNodeChecked(int nodeId, int nodeState, int flags, int value, int guard) {
		try {
			Rect previous = null;
			int count = 0;

			for (Rect node = (Rect) this.nodeList.nextNode(); null != node; node = (Rect) this.nodeList.nextCursor()) {
				if (guard == -955723760) {
					throw new IllegalStateException();
				}

				++count;
				if (-1628795493 * node.startCycle == nodeId) {
					Rect.assignBounds(node, nodeId, nodeState, flags, value, -2101431455);
					return;
				}

				if (node.startCycle * -1628795493 <= nodeId) {
					if (guard == -955723760) {
						throw new IllegalStateException();
					}

					previous = node;
				}
			}

			if (null == previous) {
				if (guard == -955723760) {
					throw new IllegalStateException();
				}

				if (count < 4) {
					this.nodeList.prependNode(new Rect(nodeId, nodeState, flags, value));
				}

			} else {
				IntrusiveList.insertAfter(new Rect(nodeId, nodeState, flags, value), previous);
				if (count >= 4) {
					if (guard == -955723760) {
						throw new IllegalStateException();
					}

					this.nodeList.nextNode().unlinkAndNotify();
				}

			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ch.ag(" + ')');
		}
	}

	/**
	 * Same steps as addOrUpdate; only the constant passed to Rect.assignBounds differs.
	 */
	void addOrUpdateTertiary(int nodeId, int nodeState, int flags, int value) {
		Rect previous = null;
		int count = 0;

		for (Rect node = (Rect) this.nodeList.nextNode(); null != node; node = (Rect) this.nodeList.nextCursor()) {
			++count;
			if (-1628795493 * node.startCycle == nodeId) {
				Rect.assignBounds(node, nodeId, nodeState, flags, value, -2086286462);
				return;
			}

			if (node.startCycle * -1628795493 <= nodeId) {
				previous = node;
			}
		}

		if (null == previous) {
			if (count < 4) {
				this.nodeList.prependNode(new Rect(nodeId, nodeState, flags, value));
			}
		} else {
			IntrusiveList.insertAfter(new Rect(nodeId, nodeState, flags, value), previous);
			if (count >= 4) {
				this.nodeList.nextNode().unlinkAndNotify();
			}
		}

	}

	/**
	 * Row offset is 12 when instrument volume is below the client minimum. It is 10 when any
	 * compact-row check passes, and 0 otherwise. It must reach setLoginScreen before the session
	 * loads. flags of 2048 or more aborts.
	 */
	static void resetSession(boolean state, short flags) {
		try {
			int rowOffset = 0;
			int aboveThreshold;
			if (SoundSettings.getInstrumentVolumeStatic(Skeleton.renderer, -323592676) >= -470434881 * client.minimumVolume) {
				if (flags >= 2048) {
					throw new IllegalStateException();
				}

				aboveThreshold = 1;
			} else {
				aboveThreshold = 0;
			}

			if (aboveThreshold == 0) {
				if (flags >= 2048) {
					return;
				}

				rowOffset = 12;
			} else if (!client.usesCompactRows(ClientHost.clientInstance, -502804396)) {
				if (flags >= 2048) {
					throw new IllegalStateException();
				}

				if (!ClientHost.clientInstance.prefersCompactRows((byte) -11)) {
					if (flags >= 2048) {
						throw new IllegalStateException();
					}

					if (client.needsCompactRows(ClientHost.clientInstance, (byte) -104)) {
						if (flags >= 2048) {
							throw new IllegalStateException();
						}

						rowOffset = 10;
					}
				} else {
					rowOffset = 10;
				}
			} else {
				rowOffset = 10;
			}

			Geometry2.setLoginScreen(rowOffset, 2139648532);
			// A true state also wipes the entered username and password, the PIN index and
			// SoundMixer.label, and resets input, while a false state keeps them.
			if (state) {
				if (flags >= 2048) {
					throw new IllegalStateException();
				}

				ErrorContext.username = "";
				client.resetInput(-1);
				ErrorContext.password = "";
				PinState.pinIndex = 0;
				SoundMixer.label = "";
			}

			// The script sync and the menu refresh run for both values of state, after the login
			// screen row is set.
			MiscUtil.syncScript(-390117988);
			ColourComparator.refreshMenuState(1632787371);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ch.ar(" + ')');
		}
	}

	/**
	 * Same check as hasNodes and isEmptyChecked.
	 */
	boolean hasNoNodes() {
		return IntrusiveList.isEmptyStatic(this.nodeList);
	}
}
