// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.Player;

/**
 * Posted when a player leaves the scene.
 */
public final class PlayerDespawned {
	private final Player player;

	public PlayerDespawned(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
