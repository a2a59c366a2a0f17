// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import net.runelite.api.hooks.Callbacks;

/**
 * The client as the host sees it. Angles are in units of 2048 a turn; positions are in local
 * units, 128 a tile, with the camera's z and the tile heights as heights.
 */
public interface Client {
	Callbacks getCallbacks();

	int getCameraX();

	int getCameraY();

	int getCameraZ();

	int getCameraPitch();

	int getCameraYaw();

	int getScale();

	int getViewportXOffset();

	int getViewportYOffset();

	int getViewportWidth();

	int getViewportHeight();

	int getPlane();

	int[][][] getTileHeights();

	Player getLocalPlayer();
}
