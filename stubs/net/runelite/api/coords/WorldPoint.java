// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/**
 * A tile of the world: world x and y and the plane.
 */
public final class WorldPoint {
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane) {
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	/**
	 * The world tile of the scene tile at sceneX, sceneY of worldView.
	 */
	public static WorldPoint fromScene(WorldView worldView, int sceneX, int sceneY, int plane) {
		return new WorldPoint(worldView.getBaseX() + sceneX, worldView.getBaseY() + sceneY, plane);
	}

	/**
	 * The world tile that holds the local point localX, localY of worldView.
	 */
	public static WorldPoint fromLocal(WorldView worldView, int localX, int localY, int plane) {
		return fromScene(worldView, localX >> 7, localY >> 7, plane);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getPlane() {
		return plane;
	}
}
