// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.coords;

import net.runelite.api.Scene;
import net.runelite.api.WorldView;

/**
 * A position inside a world view's scene, in local units: 128 a tile, so a tile's centre is at
 * (tile << 7) + 64.
 */
public final class LocalPoint {
	private final int x;
	private final int y;
	private final int worldView;

	public LocalPoint(int x, int y, int worldView) {
		this.x = x;
		this.y = y;
		this.worldView = worldView;
	}

	public LocalPoint(int x, int y, WorldView worldView) {
		this(x, y, worldView.getId());
	}

	/**
	 * The centre of the scene tile at sceneX, sceneY.
	 */
	public static LocalPoint fromScene(int sceneX, int sceneY, Scene scene) {
		return new LocalPoint((sceneX << 7) + 64, (sceneY << 7) + 64, scene.getWorldViewId());
	}

	/**
	 * The centre of the world tile at x, y, in the scene of worldView.
	 */
	public static LocalPoint fromWorld(WorldView worldView, int x, int y) {
		// RuneLite returns null for a tile outside the scene. This stub never checks, so such a
		// tile gives coordinates past the scene's edge.
		return new LocalPoint((x - worldView.getBaseX() << 7) + 64, (y - worldView.getBaseY() << 7) + 64, worldView.getId());
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWorldView() {
		return worldView;
	}
}
