/*
 * Tests Bounds2.intersectDistance with a segment from an origin to a target against a box centred
 * on (0, 0, 0) with extent 10 on each axis. The results equal the entry point's distance from (0,
 * 0, 0); a miss gives -1. The pick helper fixes every argument except the two end points.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Picking: the segment from the ray's origin to its target against a model's box, which gives the
 * entry point's distance or -1 when the segment misses the box.
 */
class Bounds2Test {

	/** A box reaching 10 units from its centre on every axis. */
	private static final Region BOX = new Region(0, 0, 0, 0, 10, 10, 10);

	private static int pick(int ox, int oy, int oz, int tx, int ty, int tz) {
		// The check that the pickers pass.
		return Bounds2.intersectDistance(0, 0, 0, ox, oy, oz, tx, ty, tz, BOX, (short) -27466);
	}

	@Test
	void aSegmentThroughTheBoxHitsItWhereItEnters() {
		// Entering at x = -10 gives 10.
		assertEquals(10, pick(-100, 0, 0, 100, 0, 0));
		// From the far side the entry face is the other one.
		assertEquals(10, pick(0, 0, 100, 0, 0, -100));
	}

	@Test
	void aSegmentBesideOrShortOfTheBoxMisses() {
		// The segments pass at y = 50 beside the box, stop at x = -50 short of it, and pass at z =
		// 20 beside it.
		assertEquals(-1, pick(-100, 50, 0, 100, 50, 0));
		assertEquals(-1, pick(-100, 0, 0, -50, 0, 0));
		assertEquals(-1, pick(0, -100, 20, 0, 100, 20));
	}

	@Test
	void anOriginInsideTheBoxIsItsOwnHit() {
		// The origin is inside the box, so the result is its own distance, sqrt(9 + 16) = 5.
		assertEquals(5, pick(3, 4, 0, 100, 4, 0));
	}
}
