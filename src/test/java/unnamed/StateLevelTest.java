/*
 * Checks the log-scale reading of the camera zoom with two points: zoom 128 reads back as 0, and
 * doubling it to 256 adds one step of 256.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The camera zoom that scripts read back on a log scale: 256 steps for each doubling, with zoom
 * 128 at 0.
 */
class StateLevelTest {

	@Test
	void zoomIsReadBackOnALogScale() {
		assertEquals(0, StateLevel.computeLogScale(128, 579774793));
		assertEquals(256, StateLevel.computeLogScale(256, 579774793));
	}
}
