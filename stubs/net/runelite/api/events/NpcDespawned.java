// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.NPC;

/**
 * Posted when an NPC leaves the scene.
 */
public final class NpcDespawned {
	private final NPC npc;

	public NpcDespawned(NPC npc) {
		this.npc = npc;
	}

	public NPC getNpc() {
		return npc;
	}
}
