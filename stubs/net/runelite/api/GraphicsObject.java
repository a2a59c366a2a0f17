// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

public interface GraphicsObject {
	int getId();

	WorldView getWorldView();

	LocalPoint getLocation();

	int getLevel();

	int getZ();

	int getStartCycle();

	Animation getAnimation();

	int getAnimationFrame();

	boolean finished();

	void setFinished(boolean finished);
}
