/*
 * Orders BitField entries by projected depth, greatest first, using the shared static projector.
 * The local player's entry is scored 12 lower, so it sorts after entries up to 12 deeper.
 */
package unnamed;

import java.util.Comparator;

class DepthComparator implements Comparator<BitField> {	 
	public int compare(BitField a, BitField b) {
		return compareByDepth(a, b);
	}
	
	public static int depthOf(BitField entry) {
	      // Depth is element 2 of the projected result, cut to an int.
	      int depth = (int)projector.project(entry.posX * 1328216789, entry.posY * -140384679, entry.posZ * -1042109225)[2];
	      return entry.renderable == PlayerManager.localPlayer? depth - 12:depth;
	   }

	/**
	 * Starts null, so it must be assigned before any comparison runs.
	 */
	public static SceneEntity projector;
	
	public DepthComparator() {
	}
	
	public int compareByDepth(BitField a, BitField b) {
	      // The arguments are swapped to sort in descending order: with depths a=50 and b=30,
	      // Integer.compare(30, 50) is -1, so a sorts first.
	      return Integer.compare(depthOf(b), depthOf(a));
	}
}
