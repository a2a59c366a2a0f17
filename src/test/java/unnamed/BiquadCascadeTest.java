/*
 * Reads filter parameters from raw bytes, computes the coefficients for each direction, and
 * compares them with values rebuilt in double precision. The helpers follow the same chain the
 * filter does: attenuation gives a radius, pitch gives an angle, and a section is the pair of
 * terms -2r cos(w) and r squared, times 65536. When a side has several sections, the expected
 * polynomial is their product. Results are compared within 64 units to allow for fixed-point
 * rounding.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The sound effect filter: its bands are read from the effect's bytes, and each direction's
 * second-order sections multiply into one polynomial, in 16.16 fixed point.
 */
class BiquadCascadeTest {

	private static final int RATE = 22050;

	private static BiquadCascade read(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		BiquadCascade filter = new BiquadCascade();
		BiquadCascade.readFilterParams(filter, new ByteBuffer3(data), new Envelope());
		return filter;
	}

	/** The section radius for an attenuation, 1/65536 dB per unit times 100. */
	private static double radius(int attenuation) {
		// For example, 0x3333 = 13107 gives 13107 * 100 / 65536, about 20 dB, so 1 - 10^-1 = 0.9.
		return 1.0 - Math.pow(10.0, -(attenuation * 100.0 / 65536.0) / 20.0);
	}

	/** Radians per sample for a pitch in 1/8192 octave above C1 (32.703 Hz). */
	private static double omega(int pitch) {
		// Each 8192 is one octave; at this rate, pitch 0x2000 gives 2 * pi * 65.41 / 22050, about
		// 0.0186 radians.
		return 2 * Math.PI * 32.703197 * Math.pow(2.0, pitch / 8192.0) / RATE;
	}

	private static int[] section(int pitch, int attenuation) {
		double g = radius(attenuation);
		// The two feedback terms in 16.16 fixed point; the int cast truncates toward zero.
		return new int[] {(int) (-2 * g * Math.cos(omega(pitch)) * 65536), (int) (g * g * 65536)};
	}

	private static void assertClose(int[] expected, int[] actual, int count) {
		for (int i = 0; i < count; i++) {
			// 64 units of 65536 is about 0.001.
			assertEquals(expected[i], actual[i], 64);
		}
	}

	@Test
	void oneBandGivesOneSectionAtFullLevel() {
		// header 0x10: one band forward, none back; level 0..0; no end values
		BiquadCascade filter = read(0x10, 0, 0, 0, 0, 0, 0x20, 0x00, 0x33, 0x33);
		// recomputeFilter returns the order of the chosen direction: one forward section gives 2,
		// and no back band gives 0.
		assertEquals(2, filter.recomputeFilter(0, 0.0F, RATE));
		assertEquals(0, filter.recomputeFilter(1, 0.0F, RATE));
		// A level of 0 leaves the scale at 1.0 in 16.16.
		assertEquals(65536, BiquadCascade.scaleFixed);
		assertClose(section(0x2000, 0x3333), BiquadCascade.scaledCoefficients[0], 2);
	}

	@Test
	void sectionsMultiplyAndOnlyTheForwardSideCarriesTheLevel() {
		// header 0x21: two bands forward, one back; level 6554 at both ends (about -20 dB)
		BiquadCascade filter = read(0x21, 0x19, 0x9a, 0x19, 0x9a, 0,
				0x10, 0x00, 0x20, 0x00, 0x40, 0x00, 0x30, 0x00, 0x08, 0x00, 0x10, 0x00);
		assertEquals(4, filter.recomputeFilter(0, 0.0F, RATE));
		assertEquals(2, filter.recomputeFilter(1, 0.0F, RATE));

		// 6554 * 100 / 32768 is about 20, so the scale is 0.1^1.0, and scaleFixed is near 6553.
		double scale = Math.pow(0.1, 6554 * 100.0 / 32768.0 / 20.0);
		assertEquals((int) (65536 * scale), BiquadCascade.scaleFixed, 2);
		double a1 = -2 * radius(0x2000) * Math.cos(omega(0x1000)), a2 = radius(0x2000) * radius(0x2000);
		double b1 = -2 * radius(0x3000) * Math.cos(omega(0x4000)), b2 = radius(0x3000) * radius(0x3000);
		// These are the coefficients of (1 + a1 z + a2 z^2)(1 + b1 z + b2 z^2) after the leading
		// 1.
		double[] product = {a1 + b1, a2 + a1 * b1 + b2, a2 * b1 + a1 * b2, a2 * b2};
		int[] expected = new int[4];
		for (int i = 0; i < 4; i++) {
			expected[i] = (int) (product[i] * scale * 65536);
		}
		assertClose(expected, BiquadCascade.scaledCoefficients[0], 4);
		// The back section matches the unscaled formula, so the level is applied on the forward
		// side only.
		assertClose(section(0x0800, 0x1000), BiquadCascade.scaledCoefficients[1], 2);
	}

	@Test
	void bandsWithEndValuesSweepWithThePhase() {
		// lfo bit 0: forward band 0 has its own end values, so an envelope follows
		BiquadCascade filter = read(0x10, 0, 0, 0, 0, 0x01, 0x10, 0x00, 0x10, 0x00, 0x30, 0x00, 0x30, 0x00,
				1, 0, 0, 0, 0);
		filter.recomputeFilter(0, 0.0F, RATE);
		int[] start = {BiquadCascade.scaledCoefficients[0][0], BiquadCascade.scaledCoefficients[0][1]};
		filter.recomputeFilter(0, 0.5F, RATE);
		int[] middle = {BiquadCascade.scaledCoefficients[0][0], BiquadCascade.scaledCoefficients[0][1]};

		assertClose(section(0x1000, 0x1000), start, 2);
		// At phase 0.5 both values land halfway, on 0x2000.
		assertClose(section(0x2000, 0x2000), middle, 2);
	}
}
