package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class SceneBuilder {

	public static final int FLAG_ONE = 1;
	public UrlResource widgetLayer;
	static final int MAX_TILE = 1076101504;
	final MessageData owner;
	static int sceneCounter;
	public float[] colorBuffer;

	/**
	 * Returns bits 20..30 as 0..2047; the mask drops any sign from the shift, e.g. 0x12345678
	 * gives 0x123.
	 */
	public static int extractAngle(int packed, int check) {
		try {
			return packed >> 20 & 0x7ff;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lf.ag(" + ')'); //$NON-NLS-1$
		}
	}

	/**
	 * activeItems and actions are always emptied before the selection is handled.
	 */
	public static void flushSceneLists(int x, int y, int check) {
		try {
			MapRegionView.setMapState(x, y, 0, 0, 1412500716);
			SelectionRegistry.activeItems.clear();
			SelectionRegistry.actions.clear();
			if (!SelectionRegistry.selectedItems.isEmpty()) {
				if (check >= 2138795298) throw new IllegalStateException();
				// A non-zero position turns the selection into queued actions instead of releasing it
				if (0 != x || 0 != y) {
					SelectionRegistry.actions.add(new DelayFadeTask(null, -1818525253 * SelectionRegistry.anchorX));
					SelectionRegistry.actions.add(new FadeOutTask(null, 0, false, SelectionRegistry.anchorY * 323225485));
					ArrayList items = new ArrayList();
					Iterator iterator = SelectionRegistry.selectedItems.iterator();
					while (iterator.hasNext()) {
						if (check >= 2138795298) throw new IllegalStateException();
						MidiJingleRequest item = (MidiJingleRequest)iterator.next();
						items.add(item);
					}
					SelectionRegistry.actions.add(new ListCommand(null, items));
					// This early return keeps selectedItems and resets no instrument.
					return;
				}
			}
			// Reached when x and y are both 0 or nothing is selected: each non-null item's
			// instrument is reset, released and rewound, then every listener draws it.
			Iterator iterator = SelectionRegistry.selectedItems.iterator();
			while (iterator.hasNext()) {
				if (check >= 2138795298) return;
				MidiJingleRequest item = (MidiJingleRequest)iterator.next();
				if (item == null) {
					if (check >= 2138795298) throw new IllegalStateException();
				} else {
					item.instrument.reset(1660690997);
					item.instrument.release((byte)-53);
					Counted.applyInstance(item.instrument, 0, -1735481937);
					item.instrument.position = 0;
					int archiveId = 1779416531 * item.archiveId;
					int sequence = 909942113 * item.sequence;
					Iterator listenerIterator = SelectionRegistry.listeners.iterator();
					while (listenerIterator.hasNext()) {
						if (check >= 2138795298) return;
						PixelCanvas spriteLoader = (PixelCanvas)listenerIterator.next();
						spriteLoader.drawSprite(archiveId, sequence, 1894912170);
					}
				}
			}
			// Cleared only after every item has been processed.
			SelectionRegistry.selectedItems.clear();
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lf.as(" + ')'); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the first entry whose getValue equals slot, or null; a null element throws, rethrown
	 * wrapped.
	 */
	public static Indexed findBySlot(Indexed[] entries, int slot, int check) {
		try {
			Indexed[] identifiables = entries;
			for (int index = 0; index < identifiables.length; index++) {
				if (check != -951561273) throw new IllegalStateException();
				Indexed entry = identifiables[index];
				if (slot == entry.getValue(1154067508)) return entry;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lf.ag(" + ')'); //$NON-NLS-1$
		}
	}

	SceneBuilder(MessageData owner) {
		this.owner = owner;
		colorBuffer = new float[4];
	}
}
