// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.Player;

/**
 * Posted when a player enters the scene.
 */
public final class PlayerSpawned {
	private final Player player;

	public PlayerSpawned(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
