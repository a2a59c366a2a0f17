// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.ItemContainer;

/**
 * Posted when an item container changes.
 */
public final class ItemContainerChanged {
	private final int containerId;
	private final ItemContainer itemContainer;

	public ItemContainerChanged(int containerId, ItemContainer itemContainer) {
		this.containerId = containerId;
		this.itemContainer = itemContainer;
	}

	public int getContainerId() {
		return containerId;
	}

	public ItemContainer getItemContainer() {
		return itemContainer;
	}
}
