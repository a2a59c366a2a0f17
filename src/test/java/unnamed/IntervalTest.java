/*
 * Checks which highest plane Interval.computeRouteStep returns for a camera and player on plane 1,
 * with roof flags placed on, behind or off the line between them. Each test gets a fresh world
 * view and renderer settings stored in shared statics. The player and camera positions are also
 * statics, so @AfterEach puts back the saved view and settings and zeroes the positions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The highest plane that the frame draws: all four (3) in the open, only the player's own plane
 * when a roofed tile (flag 4) lies under the player or on the line from the camera to the player,
 * and always the own plane when roofs are hidden.
 */
class IntervalTest {

	/**
	 * Rebuilt before every test, so roof flags set by one test never reach the next.
	 */
	WorldView2 view;
	final WorldView2 previousView = DayTime.currentEntry;
	final SoundSettings previousSettings = Skeleton.renderer;

	@BeforeEach
	void cameraWestOfThePlayerOnPlaneOne() {
		view = new WorldViewManager().createWorldView(16, 16, 1, 704994695);
		// The roof tests expect 1 because the player is on this plane.
		view.plane = 1 * 1363385445;
		DayTime.currentEntry = view;
		try (EntityHelperHost host = new EntityHelperHost()) {
			Skeleton.renderer = new SoundSettings();
		}
		client.cameraMode = 0;
		// The player on tile (10, 4), the camera over tile (2, 4); positions are in 1/128 tiles.
		client.localPlayerX = (10 * 128 + 64) * -1271218033;
		client.localPlayerY = (4 * 128 + 64) * -602903863;
		// Camera and player share row 4, so the line between them runs along x from tile 2 to tile
		// 10.
		TimedLruCache.cameraX = (2 * 128) * -1657943005;
		CacheKind.cameraY = (4 * 128) * 760215657;
	}

	@AfterEach
	void restore() {
		DayTime.currentEntry = previousView;
		Skeleton.renderer = previousSettings;
		// Positions are zeroed, not restored to saved values.
		client.localPlayerX = 0;
		client.localPlayerY = 0;
		TimedLruCache.cameraX = 0;
		CacheKind.cameraY = 0;
	}

	@Test
	void inTheOpenEveryPlaneIsDrawn() {
		assertEquals(3, Interval.computeRouteStep((byte) 20));
	}

	@Test
	void aRoofOnTheLineOrOverThePlayerLimitsTheFrameToTheOwnPlane() {
		// Flags are indexed [plane][x][y]; tile (6, 4) lies on the line halfway between camera and
		// player.
		view.tileFlags[1][6][4] = 4;
		assertEquals(1, Interval.computeRouteStep((byte) 20));

		view.tileFlags[1][6][4] = 0;
		// The player's own tile.
		view.tileFlags[1][10][4] = 4;
		assertEquals(1, Interval.computeRouteStep((byte) 20));

		// A roof behind the camera is not on the line.
		view.tileFlags[1][10][4] = 0;
		// Tile 1 is west of the camera at x = 2, so it is outside the segment.
		view.tileFlags[1][1][4] = 4;
		assertEquals(3, Interval.computeRouteStep((byte) 20));
	}

	@Test
	void hiddenRoofsAlwaysLimitTheFrame() {
		// Set with no roof flags on any tile, so the result comes from this setting alone.
		Skeleton.renderer.roofsHidden = true;
		assertEquals(1, Interval.computeRouteStep((byte) 20));
	}
}
