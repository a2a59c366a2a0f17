// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public interface AABB {
	int getCenterX();

	int getCenterY();

	int getCenterZ();

	int getExtremeX();

	int getExtremeY();

	int getExtremeZ();
}
