// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.events;

import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;

/**
 * Posted each cycle that a projectile moves, with its target position.
 */
public final class ProjectileMoved {
	private Projectile projectile;
	private LocalPoint position;
	private int z;

	public Projectile getProjectile() {
		return projectile;
	}

	public void setProjectile(Projectile projectile) {
		this.projectile = projectile;
	}

	public LocalPoint getPosition() {
		return position;
	}

	public void setPosition(LocalPoint position) {
		this.position = position;
	}

	public int getZ() {
		return z;
	}

	public void setZ(int z) {
		this.z = z;
	}
}
