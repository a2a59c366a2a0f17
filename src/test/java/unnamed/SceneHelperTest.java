/*
 * Checks SceneHelper.angleToIndex, which turns a y, x pair into an angle in 16384ths of a turn,
 * measured from the positive x axis.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The angle that the script op for atan2 pushes: the angle of (x, y), with y given first, in
 * 16384ths of a turn, wrapped into 0..16383.
 */
class SceneHelperTest {

	@Test
	void anglesAreSixteenThousandthsOfATurn() {
		assertEquals(0, SceneHelper.angleToIndex(0, 1, -1119692649));
		// (5, 5) is an eighth of a turn: 16384 / 8 = 2048.
		assertEquals(2048, SceneHelper.angleToIndex(5, 5, -1119692649));
		assertEquals(4096, SceneHelper.angleToIndex(1, 0, -1119692649));
		assertEquals(8192, SceneHelper.angleToIndex(0, -1, -1119692649));
		// y = -1 at x = 0 is -4096. Wrapped into range, that is 16384 - 4096 = 12288.
		assertEquals(12288, SceneHelper.angleToIndex(-1, 0, -1119692649));
	}
}
