// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

/**
 * One slot of an item container: the item id and its quantity.
 */
public final class Item {
	private final int id;
	private final int quantity;

	public Item(int id, int quantity) {
		this.id = id;
		this.quantity = quantity;
	}

	public int getId() {
		return id;
	}

	public int getQuantity() {
		return quantity;
	}
}
