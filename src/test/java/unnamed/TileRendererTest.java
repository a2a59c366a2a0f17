/*
 * Checks TileRenderer.applyEasing, which turns elapsed over duration into a fraction and maps it
 * along the chosen curve. The first test checks middle points of several curves, each worked out
 * by hand. The second checks that the ends are exact, that the fraction is clamped to 0..1, and
 * that a zero duration counts as finished.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The easing curves that interface tweens move along. */
class TileRendererTest {

	private static double ease(long elapsed, long duration, EasingSpec easing) {
		return TileRenderer.applyEasing(elapsed, duration, easing, 2108489841);
	}

	@Test
	void curvesMapTheElapsedFraction() {
		// Linear 30/100 = 0.3; quadratic in at 0.5 is 0.5² = 0.25, and out is 1 − 0.5² = 0.75.
		assertEquals(0.3, ease(30, 100, EasingSpec.LINEAR), 1e-6);
		assertEquals(0.25, ease(50, 100, EasingSpec.IN_QUAD), 1e-6);
		assertEquals(0.75, ease(50, 100, EasingSpec.OUT_QUAD), 1e-6);
		// Cubic in-out is symmetric, so the midpoint maps to 0.5; circular out at 0.5 is √(1 −
		// 0.5²) = √0.75.
		assertEquals(0.5, ease(50, 100, EasingSpec.IN_OUT_CUBIC), 1e-6);
		assertEquals(Math.sqrt(0.75), ease(50, 100, EasingSpec.OUT_CIRC), 1e-6);
	}

	@Test
	void endsAreExactAndTheFractionIsClamped() {
		// Exponential and elastic formulas do not land exactly on 0 or 1 by themselves, so exact
		// equality here shows the ends are special-cased.
		assertEquals(0.0, ease(0, 100, EasingSpec.IN_EXPO));
		assertEquals(1.0, ease(250, 100, EasingSpec.OUT_ELASTIC));
		// 250 of 100 clamps to 1 and −5 clamps to 0 before the curve is applied.
		assertEquals(0.0, ease(-5, 100, EasingSpec.IN_BACK));
		// A zero duration gives 1 rather than dividing by zero.
		assertEquals(1.0, ease(0, 0, EasingSpec.IN_QUAD));
	}
}
