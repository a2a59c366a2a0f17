/*
 * NamedOption is a NamedEntry that keeps a second label and its owning MessageData, and returns
 * that label as its subtitle, alternate label, hint and description. Its count and computed value
 * are fixed at 1. The file also holds static helpers that work on shared state in other classes:
 * one reorders selection items and queues MIDI fade actions, one publishes four archives into
 * static fields, one waits for a loader worker and empties its request queues, and one picks a
 * world view by NPC id. Most methods catch RuntimeException and rethrow it through
 * FriendsManager.wrapException with a short tag string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class NamedOption extends NamedEntry {

	/**
	 * Set only by the constructor and returned unchanged by every label getter below.
	 */
	String label2;
	/**
	 * The same MessageData that the constructor hands to the NamedEntry superclass.
	 */
	final MessageData owner;
	static final int MAX_LENGTH = 256;

	@Override
	public String getSubtitle() {
		return label2;
	}

	@Override
	public int computeValue(int i) {
		// The argument is ignored; every option reports the value 1.
		try {
			return 1;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mt.ag(").append(')').toString());
		}
	}

	@Override
	public String getAltLabel() {
		return label2;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getDescription(int i) {
		try {
			return label2;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mt.ax(").append(')').toString());
		}
	}

	NamedOption(MessageData msgdata, String string, String label) {
		super(msgdata, string);
		label2 = label;
		owner = msgdata;
	}

	@Override
	public String getHint() {
		return label2;
	}

	/**
	 * Acts only when selectedItems holds at least two entries and the first item's instrument
	 * reports active for 69. If c is at most 65280 it then returns at once, so the later checks on
	 * c never throw. If the second item's instrument is also active for 96, it sets the map state
	 * for the given rectangle and queues a Header followed by a ConcurrentMidiTask that runs two
	 * fade tasks built from SelectionRegistry spacing and anchor fields.
	 */
	public static void applyLayout(int mapX, int mapY, int width, int height, int c) {
		try {
			if (SelectionRegistry.selectedItems.size() > 1
					&& SelectionRegistry.selectedItems.get(0) != null
					&& ((MidiJingleRequest) SelectionRegistry.selectedItems.get(0)).instrument.isActive((byte) 69)) {
				if (c <= 65280)
					return;
				if (null != SelectionRegistry.selectedItems.get(1)) {
					if (c <= 65280)
						throw new IllegalStateException();
					if (((MidiJingleRequest) SelectionRegistry.selectedItems.get(1)).instrument.isActive((byte) 96)) {
						MapRegionView.setMapState(mapX, mapY, width, height, -1920123651);
						SelectionRegistry.actions.add(new Header(null));
						ArrayList arraylist = new ArrayList();
						arraylist.add(new DelayFadeTask(new Pathing2(null, 1, false, SelectionRegistry.spacingY * -1377246801),
								SelectionRegistry.spacingX * 737067161));
						arraylist.add(new DelayFadeTask(new FadeOutTask(
								null, 0, false, SelectionRegistry.anchorY * 323225485), SelectionRegistry.anchorX
										* -1818525253));
						SelectionRegistry.actions.add(new ConcurrentMidiTask(
								null, arraylist));
						if (SelectionRegistry.activeItems.get(0) != null) {
							if (c <= 65280)
								throw new IllegalStateException();
							if (SelectionRegistry.activeItems.get(1) != null) {
								if (c <= 65280)
									throw new IllegalStateException();
								MidiJingleRequest midijinglerequest = (MidiJingleRequest) SelectionRegistry.activeItems
										.get(0);
								// Slot 0 takes the second selected item and slot 1 takes what slot
								// 0 held, so the previous slot 1 entry is dropped.
								SelectionRegistry.activeItems.set(0, SelectionRegistry.selectedItems.get(1));
								SelectionRegistry.activeItems.set(1, midijinglerequest);
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mt.ap(").append(')').toString());
		}
	}

	/**
	 * Drops the actor's target and source references and empties its entries collection when it
	 * has one.
	 */
	public static void clearCache(Actor4 actor) {
		if (actor == null)
			actor.dispose();
		actor.target = null;
		actor.source = null;
		if (actor.entries != null)
			actor.entries.clear();
	}

	/**
	 * Stores the four archives in static fields of other classes, where later code reads them; the
	 * int argument is not read.
	 */
	public static void setContexts(Archive netContext, Archive archiveLoader, Archive movementQueueArchive, Archive worldListArchive, int i) {
		try {
			NodeArray.sharedContext = netContext;
			TileObjects.loader = archiveLoader;
			Tier.keyframeArchive = movementQueueArchive;
			WorldEntry.worldListCache = worldListArchive;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mt.ag(").append(')').toString());
		}
	}

	/**
	 * Waits for the loader worker before emptying both request queues.
	 */
	public static void flushQueue(byte i) {
		try {
			synchronized (RequestLoader.stateLock) {
				// When the worker state is nonzero, writes a new state and blocks on stateLock
				// until notified. An interrupt is swallowed, and clearing then goes ahead.
				if (0 != 1812987687 * RequestLoader.workerState) {
					RequestLoader.workerState = 54231191;
					try {
						RequestLoader.stateLock.wait();
					} catch (InterruptedException interruptedexception) {
					}
				}
			}
			// The stateLock is released before this lock is taken, so the two locks are never held
			// together here. Both queues are emptied under the single queue lock.
			synchronized (RequestLoader.queue) {
				RequestLoader.queue.clear();
				RequestLoader.secondaryQueue.clear();
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mt.ax(").append(')').toString());
		}
	}

	/**
	 * Returns the first view in iteration order whose npcs map has an entry for id and that is not
	 * top level. If no view qualifies, it returns the manager's top world view. Once the loop body
	 * runs, i must exceed 842796490, or an IllegalStateException is thrown and then wrapped.
	 */
	public static WorldView2 findFirstMatch(int id, WorldViewManager views, int i) {
		try {
			Iterator iterator = views.iterator();
			while (iterator.hasNext()) {
				if (i <= 842796490)
					throw new IllegalStateException();
				WorldView2 worldview = (WorldView2) iterator.next();
				if (null != (Actor2) worldview.npcs.get(id)) {
					if (i <= 842796490)
						throw new IllegalStateException();
					if (!worldview.isTopLevel(-1179529414)) {
						if (i <= 842796490)
							throw new IllegalStateException();
						return worldview;
					}
				}
			}
			return views.getTopWorldViewById(-2046911196);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mt.af(").append(')').toString());
		}
	}
}
