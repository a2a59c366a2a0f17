// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

/**
 * Posted when a world entity leaves the scene.
 */
public final class WorldEntityDespawned {
	/**
	 * Typed Object here, where RuneLite's event holds a WorldEntity.
	 */
	private final Object worldEntity;

	public WorldEntityDespawned(Object worldEntity) {
		this.worldEntity = worldEntity;
	}

	public Object getWorldEntity() {
		return worldEntity;
	}
}
