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
		WorldView2 top = new WorldViewManager().createWorldView(16, 16, 1, 704994695);
		WorldState.topLevelWorldView = top;
		// The player stands on tile (5, 7), whose corners rise to 240 above the ground's zero.
		for (int x = 5; x <= 6; x++) {
			for (int y = 7; y <= 8; y++) {
				top.tileHeights[0][x][y] = -240;
			}
		}
		int playerX = 5 * 128 + 64;
		int playerY = 7 * 128 + 64;
		client.localPlayerX = playerX * -1271218033;
		client.localPlayerY = playerY * -602903863;

		client.followLocalPlayer();
		// As SceneRenderer.drawViewport places the camera: a pitch of 512, facing north (yaw 0).
		Tier3.updateDestination(RenderState.focusX * -978053915, ClientCore.focusHeight * -244666073, 952855949 * Animator.focusY, 512, 0, 600, 334, (byte) -67);

		assertEquals(playerX, TimedLruCache.cameraX * -1706605685);
		assertTrue(CacheKind.cameraY * -1541597223 < playerY, "south of the player");
		assertTrue(ModelTint.cameraHeight * -90472439 < -240, "above the player's ground");
	}

	@Test
	void inModeOneAFocusOffThePlayersTileSendsThePositionAtItsKindsSize() {
		int[] before = {client.cameraMode, client.privilegeLevel, client.cycle, RenderState.focusX};
		ConnectionWriter writer = client.packetWriter;
		WorldView2 entry = DayTime.currentEntry;
		try {
			DayTime.currentEntry = new WorldViewManager().createWorldView(16, 16, 1, 704994695);
			client.packetWriter = new ConnectionWriter();
			client.cameraMode = 1 * -1188628243;
			client.privilegeLevel = 2 * -1018965891;
			client.cycle = 0;
			// The focus on tile 5; no local player, so the position is the origin's tile.
			RenderState.focusX = 5 * 128 * 1820559597;
			Tier3.updateDestination(0, 0, 0, 512, 0, 600, 334, (byte) -67);

			PoolableBuffer packet = (PoolableBuffer) client.packetWriter.pendingPackets.nextNode();
			assertEquals(PacketType.POSITION_UPDATE, packet.source);
			// The server frames a fixed-size packet by its kind's size alone.
			assertEquals(packet.source.kindFlags * 140832055, packet.offset * -1547427033 - 1);
			// The world x, last: the focus's tile, high byte then low byte plus 128.
			int end = packet.offset * -1547427033;
			assertEquals(5, (packet.buffer.data[end - 2] & 255) << 8 | packet.buffer.data[end - 1] - 128 & 255);
		} finally {
			client.cameraMode = before[0];
			client.privilegeLevel = before[1];
			client.cycle = before[2];
			RenderState.focusX = before[3];
			client.packetWriter = writer;
			DayTime.currentEntry = entry;
		}
	}
}
