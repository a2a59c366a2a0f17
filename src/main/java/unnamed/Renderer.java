/*
 * Holds a static scene reference and sums an item's count across all slots of a container.
 */
package unnamed;

import net.runelite.api.Scene;

/**
 * The scene that the client draws, and the item totals that scripts read.
 */
public class Renderer {
	static Scene scene;

	/**
	 * How many of the item the container holds over all its slots, or 0 when there is no such
	 * container.
	 */
	static int lookupValue(int containerId, int itemId, byte dummy) {
		ItemContainerStore container = (ItemContainerStore) NodeHashTable2.findNode(ItemContainerStore.registry, containerId);
		if (container == null) {
			return 0;
		}

		int total = 0;
		// Every slot holding the id adds in, so stacks split over slots are summed: 3 in slot 0
		// and 5 in slot 4 give 8.
		for (int slot = 0; slot < container.itemIds.length; ++slot) {
			if (container.itemIds[slot] == itemId) {
				total += container.quantities[slot];
			}
		}

		return total;
	}
}
