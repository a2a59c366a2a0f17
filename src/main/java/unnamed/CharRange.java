/*
 * Shared statics set up once, plus two helpers: a shortcut for adding chat messages and a pass
 * that rewrites the tile fields of a pile of ground items.
 */
package unnamed;

/**
 * Shared statics: the bit-field masks, the lowered name of the operating system and one of the
 * option sprites of the title screen, and the short form of adding a chat message.
 */
public class CharRange {
	/**
	 * Entry i masks a field of i + 1 bits, from start bit to end bit inclusive: entry 4 is 31.
	 */
	static final int[] bitMasks = new int[32];
	/** One of the per-column sums with which the scene blends the underlay colours of neighbouring tiles. */
	static int[] bitMaskTable;

	static {
		for (int i = 0; i < 32; ++i) {
			// Entry 0 is 1. Entry 31 is -1, with all 32 bits set, because 2 << 31 overflows to 0
			// before one is taken away.
			bitMasks[i] = (2 << i) - 1;
		}
	}

	static String osName;

	static FlagSprite uncheckedRadioSprite;

	/**
	 * Adds a chat message of the given type from name, with no separate raw sender.
	 */
	static void addMessage(int type, String name, String text, int dummy) {
		ItemContainerStore.sendChatMessage(type, name, text, null, dummy);
	}

	/**
	 * Brings the items of a tile up to date after its list changed: each item left on it is
	 * placed there (tile x, y of the world view), so that getTile finds it and quantity changes
	 * are posted. A tile with no list has nothing to place.
	 */
	static void updateItemPile(WorldView2 view, int plane, int x, int y, int dummy) {
		LinkedDeque items = view.groundItems[plane][x][y];
		if (items == null) {
			return;
		}
		// The walk ends at the first null that the cursor calls return. Each item is rewritten in
		// place, and none is added or removed.
		for (GroundItem item = (GroundItem) items.nextCursorD(); item != null; item = (GroundItem) items.stepCursorNext()) {
			item.sceneX = x;
			item.sceneY = y;
			item.plane = view.getId();
		}
	}
}
