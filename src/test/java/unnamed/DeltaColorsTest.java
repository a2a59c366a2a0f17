/*
 * Checks the colour tag chosen for level gaps of 10 and 5 below, equal levels, and gaps of 5 and
 * 10 above.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The colour tag that a menu's level label gets from the gap between two levels. */
class DeltaColorsTest {

	@Test
	void lowerLevelsRunToRedHigherToGreenAndEqualIsYellow() {
		assertEquals("<col=ff0000>", DeltaColors.colorForDelta(40, 30, (byte) -96));
		assertEquals("<col=ff7000>", DeltaColors.colorForDelta(40, 35, (byte) -96));
		assertEquals("<col=ffff00>", DeltaColors.colorForDelta(40, 40, (byte) -96));
		assertEquals("<col=80ff00>", DeltaColors.colorForDelta(40, 45, (byte) -96));
		// Ten levels above gives pure green, written as ff00 because the tag drops leading zeros.
		assertEquals("<col=ff00>", DeltaColors.colorForDelta(40, 50, (byte) -96));
	}
}
