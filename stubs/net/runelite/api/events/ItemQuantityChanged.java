// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.Tile;
import net.runelite.api.TileItem;

/**
 * Posted when the quantity of an item on a tile changes.
 */
public final class ItemQuantityChanged {
	private final TileItem item;
	private final Tile tile;
	private final int oldQuantity;
	private final int newQuantity;

	public ItemQuantityChanged(TileItem item, Tile tile, int oldQuantity, int newQuantity) {
		this.item = item;
		this.tile = tile;
		this.oldQuantity = oldQuantity;
		this.newQuantity = newQuantity;
	}

	public TileItem getItem() {
		return item;
	}

	public Tile getTile() {
		return tile;
	}

	public int getOldQuantity() {
		return oldQuantity;
	}

	public int getNewQuantity() {
		return newQuantity;
	}
}
