/*
 * Tests ArcTween and Profiler.scaleSlot. An ArcTween is stepped by Profiler.stepBackStatic and
 * checked with isFinishedStatic, with its position read through getOffset and getCell and its
 * height through getFlags. Its constructor takes the start and end points with a height each, a
 * middle point, a duration in steps and an easing mode. scaleSlot is tested on packed HSL colours.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The camera tweens that the camera update steps once a cycle (an arc through three points, with
 * the height blended between two values), and the lightness scaling of packed HSL colours.
 */
class ProfilerTest {

	@Test
	void anArcTweenMovesThroughItsMiddlePointAndFinishesAfterItsDuration() {
		// From (0,0) through (100,100) to (200,0): the upper half of the circle about (100,0).
		ProgressBase tween = new ArcTween(0, 0, 10, 200, 0, 50, 100, 100, 4, 0);
		assertEquals(0, tween.getOffset(0));
		assertEquals(0, tween.getCell(0));
		assertEquals(10, tween.getFlags((byte) 1));

		// Two of four steps is half way, so the arc is at its middle point and the height is 10 +
		// 0.5 * (50 - 10) = 30.
		Profiler.stepBackStatic(tween, (byte) 18);
		Profiler.stepBackStatic(tween, (byte) 18);

		assertEquals(100, tween.getOffset(0));
		assertEquals(100, tween.getCell(0));
		assertEquals(30, tween.getFlags((byte) 1));
		// It is not finished at half way, and three more steps take it past its duration of 4.
		assertFalse(Profiler.isFinishedStatic(tween, (byte) -24));
		Profiler.stepBackStatic(tween, (byte) 18);
		Profiler.stepBackStatic(tween, (byte) 18);
		Profiler.stepBackStatic(tween, (byte) 18);
		assertTrue(Profiler.isFinishedStatic(tween, (byte) -24));
		assertEquals(200, tween.getOffset(0));
		assertEquals(0, tween.getCell(0));
		assertEquals(50, tween.getFlags((byte) 1));
	}

	@Test
	void anEasedTweenFollowsItsCurveAndThreeCollinearPointsStayAtTheEnd() {
		// Mode 5 is the quadratic ease-out: 1 - (1 - t)^2, so half way gives 0.75.
		ProgressBase eased = new ArcTween(0, 0, 0, 200, 0, 100, 100, 100, 2, 5);
		// These three points lie on one line, so no circle passes through them, and after one of
		// two steps the tween already sits at its end point.
		ProgressBase straight = new ArcTween(0, 0, 0, 20, 20, 0, 10, 10, 2, 0);
		Profiler.stepBackStatic(eased, (byte) 1);
		Profiler.stepBackStatic(straight, (byte) 1);

		// The height runs from 0 to 100, and at t = 0.5 the curve gives 1 - 0.5 * 0.5 = 0.75, so
		// 75.
		assertEquals(75, eased.getFlags((byte) 1));
		assertEquals(20, straight.getOffset(0));
		assertEquals(20, straight.getCell(0));
	}

	@Test
	void scaleSlotScalesTheLightnessBitsAndKeepsHueAndSaturation() {
		int guard = -1446841845;
		// The low seven bits hold the lightness, and 64 * 100 / 128 = 50 while the hue and
		// saturation bits (256) pass through. The scaled lightness is held between 2 and 126, so 0
		// rises to 2 and 127 scaled by 200 falls to 126 while the high bits 0xff80 stay.
		assertEquals(256 + 50, Profiler.scaleSlot(256 + 64, 100, guard));
		assertEquals(256 + 2, Profiler.scaleSlot(256, 100, guard));
		assertEquals(126 + 0xff80, Profiler.scaleSlot(0xffff, 200, guard));
		// For -1 the result is the clamped lightness alone, and -2 returns one fixed value
		// whatever the scale.
		assertEquals(126, Profiler.scaleSlot(-1, 200, guard));
		assertEquals(2, Profiler.scaleSlot(-1, 0, guard));
		assertEquals(12345678, Profiler.scaleSlot(-2, 5, guard));
	}
}
