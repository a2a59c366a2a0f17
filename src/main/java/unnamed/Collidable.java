/*
 * Declares tile, position, rotation and motion-state queries for world objects, plus a static
 * helper returning an iterator over a manager's world views.
 */
package unnamed;

import java.util.Iterator;

public interface Collidable {

	int getTileY();

	int getTileX(byte flag);

	boolean isUnset(int flag);

	int getRotation(byte flag);

	int getYaw();

	boolean isIdle();

	boolean isStopped();

	int getTileXAlt();

	int getBaseX();

	int getFacing();

	int getOffsetY(byte flag);

	int getDirection();

	static Iterator worldViewIterator(WorldViewManager manager) {
		return manager.worldViews.iterator();
	}
}
