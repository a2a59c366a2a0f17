// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public interface TileItem {
	int getId();

	int getQuantity();

	int getVisibleTime();

	int getDespawnTime();

	int getOwnership();

	boolean isPrivate();

	void onSpawn();
}
