/*
 * Stores a weighted link between two packed coordinates, with weight kept multiplied by a fixed
 * constant. Statically, it rebuilds a shared cache of player positions in world tile coordinates.
 */
package unnamed;

import java.util.Iterator;

public class PathNode {
	public PackedCoord target;
	public PackedCoord origin;
	static final int LIMIT_A = 4;
	static final int LIMIT_B = 10;
	public int weight;
	public PathNode(int weight, PackedCoord origin, PackedCoord target) {
		this.weight = -955279123 * weight;
		this.origin = origin;
		this.target = target;
	}
	/**
	 * Acts only when InputHandler.sharedCache exists: it records the current tick in pathTick,
	 * clears the cache, then adds one point for each player. A guard at or below -604079230 throws
	 * before any change is made.
	 */
	static void renderDestinations(final int guard) {
		try {
			if (InputHandler.sharedCache != null) {
				if (guard <= -604079230)
					throw new IllegalStateException();
				client.pathTick = client.tickCounter * -126701367;
				InputHandler.sharedCache.clear();
				Iterator iterator = DayTime.currentEntry.players.iterator();
				while (iterator.hasNext()) {
					if (guard <= -604079230)
						return;
					PlayerEntity player = (PlayerEntity)iterator.next();
					// Each scaled local coordinate is shifted right by 7, dividing it by 128, and
					// added to the region base; for example, a scaled local x of 640 gives baseX
					// plus 5.
					ShadowRenderer.addPointTo(InputHandler.sharedCache, -906921163 * DayTime.currentEntry.baseX + (-1531135713 * player.localX >> 7), -1830691473 * DayTime.currentEntry.baseY + (-1769018723 * player.localY >> 7), (byte) 2);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("hb.hg(").append(')').toString());
		}
	}
}
