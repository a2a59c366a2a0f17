// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.WorldView;

/**
 * Posted when a world view is unloaded.
 */
public final class WorldViewUnloaded {
	private final WorldView worldView;

	public WorldViewUnloaded(WorldView worldView) {
		this.worldView = worldView;
	}

	public WorldView getWorldView() {
		return worldView;
	}
}
