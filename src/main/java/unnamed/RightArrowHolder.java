/*
 * Keeps a table of player indices whose used length is stored encoded. indexOf scans only the used
 * part, and despawnPlayer hands a player to its manager.
 */
package unnamed;

/**
 * An ordered list of player indices: the first count entries of indices are in use.
 */
public class RightArrowHolder {

	/** Read as count * -673515097. */
	int count;

	/** Player indices, one per slot; the table has room for every player index. */
	int[] indices = new int[2048];

	/**
	 * Slot of the given player index among the first count entries, or -1 when it is not there.
	 */
	int indexOf(int index, int dummy) {
		// Linear scan, so when an index appears twice the first slot wins.
		for (int slot = 0; slot < this.count * -673515097; ++slot) {
			if (this.indices[slot] == index) {
				return slot;
			}
		}
		return -1;
	}

	/**
	 * Despawns a player of a world view that is being removed or left: its manager lets it go,
	 * through PlayerManager.despawnPlayer. Null, for a tracked index that the view holds no player
	 * under, does nothing.
	 */
	void despawnPlayer(PlayerEntity player, int dummy) {
		if (player != null) {
			// The player's own id picks which manager is asked to remove it.
			client.playerManagers[player.getId()].removePlayer(player, (byte) 0);
		}
	}
}
