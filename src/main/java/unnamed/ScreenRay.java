/*
 * unproject turns a screen point into a view direction and scales it to length STEP. It then
 * marches along that direction from the camera until the ray reaches or drops below the ground
 * height of the top-level view's plane.
 */
package unnamed;

/**
 * Casts the ray from the camera through a screen point onto the scene's ground, the inverse of
 * the projection in HudOverlay.computeProjection: world x and y lie flat, z grows downward as the
 * tile heights do, and the camera turns by client.cameraYaw and client.cameraPitch.
 */
public class ScreenRay {

	/**
	 * The length of one step along the ray, in scene units (a tile is 128).
	 */
	static final int STEP = 16;

	/**
	 * The first ground point of the top-level view, on its plane, that the ray from the scene camera
	 * at (cameraX, cameraY, cameraZ) through screen point (screenX, screenY) meets, walked in steps
	 * of STEP out to the scene's draw distance; null when it leaves the scene or the distance
	 * first. The point is given as (x, height, y). hostCameraY, the camera's y as the host reads
	 * it, is not needed: the walk starts at the scene camera.
	 */
	static Vector3 unproject(ChunkMap scene, int hostCameraY, int cameraX, int cameraZ, int cameraY, int screenX, int screenY, int zoom, int dummy) {
		int pitchSin = AngleTable.sin(client.cameraPitch, 134136709);
		int pitchCos = AngleTable.cos(client.cameraPitch, (byte) 1);
		int yawSin = AngleTable.sin(client.cameraYaw, 38492634);
		int yawCos = AngleTable.cos(client.cameraYaw, (byte) -28);
		int viewX = screenX - 922573337 * client.viewportWidth / 2;
		int viewY = screenY - -213322983 * client.viewportHeight / 2;
		// undo the pitch, then the yaw, of the view direction (viewX, viewY, zoom)
		double deltaZ = ((double) pitchCos * viewY + (double) pitchSin * zoom) / 65536.0;
		double rotatedY = ((double) pitchCos * zoom - (double) pitchSin * viewY) / 65536.0;
		double deltaX = ((double) yawCos * viewX - (double) yawSin * rotatedY) / 65536.0;
		double deltaY = ((double) yawSin * viewX + (double) yawCos * rotatedY) / 65536.0;
		double length = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
		// A zero direction cannot be normalised, so there is no ray to walk.
		if (length == 0.0) {
			return null;
		}
		// After this each step moves exactly STEP units along the ray, so step i lies i * STEP
		// from the camera.
		deltaX = deltaX * STEP / length;
		deltaY = deltaY * STEP / length;
		deltaZ = deltaZ * STEP / length;
		WorldView2 view = WorldState.topLevelWorldView;
		int plane = view.plane * 1013429613;
		// drawDistance is in tiles; shifting it by 7 turns it into scene units, which are doubled
		// and then split into steps. For example, a draw distance of 25 gives 25 * 128 * 2 / 16 =
		// 400 steps.
		int steps = (scene.drawDistance << 7) * 2 / STEP;
		for (int i = 1; i <= steps; i++) {
			double x = cameraX + deltaX * i;
			double y = cameraY + deltaY * i;
			double z = cameraZ + deltaZ * i;
			int tileX = (int) x >> 7;
			int tileY = (int) y >> 7;
			// The walk stops as soon as the point leaves the tile grid on any side, so the height
			// lookup is only asked about points on the scene.
			if (x < 0.0 || y < 0.0 || tileX >= scene.maxTileX || tileY >= scene.maxTileY) {
				return null;
			}
			// z grows downward, so a z at or beyond the ground height means the ray has reached
			// the ground. The first such step is the hit, returned in (x, height, y) order.
			if (z >= HeightLookup.getHeight(view, (int) x, (int) y, plane, (byte) 63)) {
				return Vector3.obtainXyz((float) x, (float) z, (float) y);
			}
		}
		return null;
	}
}
