// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public interface ItemContainer {
	int getId();

	Item[] getItems();

	Item getItem(int slot);

	boolean contains(int itemId);

	int count();

	int count(int itemId);

	int find(int itemId);

	int size();
}
