/*
 * Writes a curve in the loader's byte layout, reads it with readKeys, builds its samples and
 * checks the sampled values. Straight tangents whose slope matches the line between two keys give
 * points on that line. Zero tangents hold the earlier key's value, and the Float.MAX_VALUE
 * tangents in STEP make the value jump to the next key.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * An animation curve as the skeletal animation loader reads it (key count, speed, wrap modes,
 * loop flag, then per key its x and five floats), sampled once per frame by buildSamplesOf.
 */
class FloatCurveTest {

	private static final float STEP = Float.MAX_VALUE;

	/** keys: x, y, incoming tangent (dx, dy), outgoing tangent (dx, dy). */
	private static FloatCurve sampled(float[]... keys) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(keys.length);
		// Speed, the two wrap modes and the loop flag, all zero.
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		for (float[] key : keys) {
			// The key's x as a short, then y and the four tangent floats.
			out.writeShort((int) key[0]);
			for (int i = 1; i < 6; ++i) {
				out.writeFloat(key[i]);
			}
		}
		FloatCurve curve = new FloatCurve();
		// readKeys returns the number of keys it read, which must match the count written.
		assertEquals(keys.length, curve.readKeys(new ByteBuffer3(bytes.toByteArray()), 0, (byte) 50));
		// Samples are built once here, and sampleOrEdge reads from them afterwards.
		FloatCurve.buildSamplesOf(curve, (byte) 1);
		return curve;
	}

	private static float at(FloatCurve curve, int x) {
		return FloatCurve.sampleOrEdge(curve, x, -257251050);
	}

	@Test
	void aCurveWithStraightTangentsIsSampledAlongTheLineBetweenItsKeys() throws IOException {
		// Both tangents have slope 30 / 6 = 5, the slope from (2, 0) to (8, 30), so x 5 gives 0 +
		// 3 * 5 = 15.
		FloatCurve curve = sampled(new float[] {2, 0, 6, 30, 6, 30}, new float[] {8, 30, 6, 30, 6, 30});

		assertEquals(2, FloatCurve.getFirstX(curve, 0));
		assertEquals(8, FloatCurve.getLastX(curve, 0));
		assertEquals(0.0F, at(curve, 2), 1e-3F);
		assertEquals(15.0F, at(curve, 5), 1e-3F);
		assertEquals(30.0F, at(curve, 8), 1e-3F);
	}

	@Test
	void flatTangentsHoldAKeyAndStepTangentsJumpToTheNextKey() throws IOException {
		FloatCurve flat = sampled(new float[] {0, 4, 0, 0, 0, 0}, new float[] {5, 9, 0, 0, 0, 0});
		FloatCurve step = sampled(new float[] {0, 4, STEP, STEP, STEP, STEP}, new float[] {5, 9, STEP, STEP, STEP, STEP});

		assertEquals(4.0F, at(flat, 3));
		assertEquals(9.0F, at(flat, 5));
		assertEquals(4.0F, at(step, 0));
		// The step curve already holds 9 at x 1, one step after the first key.
		assertEquals(9.0F, at(step, 1));
		assertEquals(9.0F, at(step, 5));
	}
}
