/*
 * Looks up which world view holds a given player index, walking the manager's views in their
 * iteration order.
 */
package unnamed;

/**
 * Finds the world view that a player is in.
 */
public class WorldViews {
	/**
	 * The first world view holding the player, or the top level view when none does.
	 */
	static WorldView2 get(int playerIndex, WorldViewManager manager, int dummy) {
		// The first view whose player table has the index wins, so a player held by two views is
		// found in the one iterated first.
		for (Object view : (Iterable) manager) {
			if (((WorldView2) view).getPlayer(playerIndex, -233092321) != null) {
				return (WorldView2) view;
			}
		}

		// Used when no view holds the index, including when the manager is empty.
		return WorldState.topLevelWorldView;
	}
}
