package unnamed;

import java.util.Iterator;

/**
 * Queries for an object's extent, placement and blocking state.
 */
public interface Collidable {

	int getDepth();

	int getCoordinate(byte flag);

	int getRegion();

	int getOffsetX(byte flag);

	int getLayer();

	int getOffsetY(byte flag);

	int getMaxX();

	int getMaxY();

	int getHeight();

	boolean isSolid();

	boolean isBlocking();

	boolean hasFlag(int flag);

	/**
	 * The iterator runs over the manager's live collection.
	 */
	static Iterator worldViewIterator(WorldViewManager manager) {
		return manager.worldViews.iterator();
	}
}
