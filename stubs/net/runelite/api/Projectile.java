// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Projectile {
	int getId();

	Actor getSourceActor();

	Actor getTargetActor();

	WorldPoint getSourcePoint();

	WorldPoint getTargetPoint();

	LocalPoint getTarget();

	int getSourceLevel();

	int getTargetLevel();

	int getFloor();

	int getX1();

	int getY1();

	double getX();

	double getY();

	double getZ();

	int getHeight();

	int getStartHeight();

	int getEndHeight();

	int getStartPos();

	int getSlope();

	int getOrientation();

	int getStartCycle();

	int getEndCycle();

	void setEndCycle(int cycle);

	int getRemainingCycles();

	Animation getAnimation();

	int getAnimationFrame();
}
