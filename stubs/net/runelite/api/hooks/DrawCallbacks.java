// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.hooks;

import net.runelite.api.IntProjection;
import net.runelite.api.Scene;
import net.runelite.api.SceneTilePaint;

/**
 * The host's drawing hooks; the host may hand in none, and then the client draws by itself.
 */
public interface DrawCallbacks {
	/**
	 * The renderable is typed Object here, where RuneLite's hook takes a Renderable.
	 */
	void draw(IntProjection projection, Scene scene, Object renderable, int orientation, int x, int y, int z, long hash);

	void drawScenePaint(Scene scene, SceneTilePaint paint, int plane, int tileX, int tileY);
}
