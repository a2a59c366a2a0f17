/*
 * Checks SceneRenderer.evalCurve on a single FloatCurve segment. The curve's time cubic is set to
 * the identity, so the curve parameter is simply the input's fraction between the segment's ends.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Evaluating a keyframe curve segment at an input between its two ends. */
class SceneRendererTest {

	private static FloatCurve segment(boolean sampled) {
		FloatCurve curve = new FloatCurve();
		curve.tolerance = 2;
		curve.defaultEnd = 6;
		curve.hasSamples = sampled;
		curve.sampleBase = 1;
		curve.defaultStart = 2;
		curve.rangeScale = 4;
		curve.offset = 8;
		// The time cubic t -> t, so the curve parameter equals the fraction.
		curve.scale = 1;
		return curve;
	}

	@Test
	void valueCubicIsTakenAtTheInputsFraction() {
		// An input of 4 lies halfway between the ends 2 and 6.
		assertEquals(4.0F, SceneRenderer.evalCurve(segment(true), 4, -378691035), 1e-5F);
		assertEquals(1.875F, SceneRenderer.evalCurve(segment(false), 3, -378691035), 1e-4F);
		assertEquals(15.0F, SceneRenderer.evalCurve(segment(false), 6, -378691035), 1e-4F);
		// An input of 2 sits on the segment's start, where the curve gives 1.0.
		assertEquals(1.0F, SceneRenderer.evalCurve(segment(true), 2, -378691035), 1e-5F);
	}
}
