// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

/**
 * A world view of the client: its id and the world coordinates of its scene's south-west tile.
 */
public interface WorldView {
	int getId();

	int getBaseX();

	int getBaseY();
}
