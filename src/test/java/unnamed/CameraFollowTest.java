/*
 * Runs client.followLocalPlayer on a fresh 16x16 world view, then feeds the focus point it set
 * into Tier3.updateDestination and checks where the camera lands. Every static it changes is saved
 * when the test instance is built and put back after the test, because other tests read the same
 * globals.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The camera that follows the local player: the point that the tick takes from the player is the
 * one that the frame places the camera around, behind the player as the camera faces.
 */
class CameraFollowTest {

	final WorldView2 previousTop = WorldState.topLevelWorldView;
	final int[] previous = {client.localPlayerX, client.localPlayerY, TimedLruCache.cameraX, ModelTint.cameraHeight, CacheKind.cameraY, client.cameraPitch.angle, client.cameraYaw.angle};

	@AfterEach
	void restore() {
		WorldState.topLevelWorldView = previousTop;
		client.localPlayerX = previous[0];
		client.localPlayerY = previous[1];
		TimedLruCache.cameraX = previous[2];
		ModelTint.cameraHeight = previous[3];
		CacheKind.cameraY = previous[4];
		client.cameraPitch.angle = previous[5];
		client.cameraYaw.angle = previous[6];
	}

	@Test
	void theFrameStandsTheCameraBehindTheLocalPlayer() {
		// A new world view is made the top-level one, so followLocalPlayer reads the tile heights
		// set just below.
		WorldView2 top = new WorldViewManager().createWorldView(16, 16, 1, 704994695);
		WorldState.topLevelWorldView = top;
		// The player stands on tile (5, 7), whose corners rise to 240 above the ground's zero.
		for (int x = 5; x <= 6; x++) {
			for (int y = 7; y <= 8; y++) {
				// All four corners of the tile get the same value, so the ground under the player
				// is flat at -240 wherever on the tile it is sampled.
				top.tileHeights[0][x][y] = -240;
			}
		}
		// Tiles here are 128 units wide, so the centre of tile (5, 7) is 5 * 128 + 64 = 704 by 7 *
		// 128 + 64 = 960.
		int playerX = 5 * 128 + 64;
		int playerY = 7 * 128 + 64;
		client.localPlayerX = playerX * -1271218033;
		client.localPlayerY = playerY * -602903863;

		client.followLocalPlayer();
		// As SceneRenderer.drawViewport places the camera: a pitch of 512, facing north (yaw 0).
		Tier3.updateDestination(RenderState.focusX * -978053915, ClientCore.focusHeight * -244666073, 952855949 * Animator.focusY, 512, 0, 600, 334, (byte) -67);

		// With yaw 0 the camera moves back along y only, so its x equals the player's exactly.
		assertEquals(playerX, TimedLruCache.cameraX * -1706605685);
		assertTrue(CacheKind.cameraY * -1541597223 < playerY, "south of the player");
		// A value below -240 means higher than the ground the player stands on, since smaller
		// heights are higher here.
		assertTrue(ModelTint.cameraHeight * -90472439 < -240, "above the player's ground");
	}
}
