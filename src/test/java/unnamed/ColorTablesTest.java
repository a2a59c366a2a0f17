/*
 * Checks entries of the two static tables by indexing them directly. hslTable is indexed by a
 * 15-bit colour with 5 bits per channel, and gammaRgbTable by the packed HSL value that hslTable
 * gives. The round trip back to RGB is checked against channel thresholds, not exact values.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The colour tables that the interface's glyph gradients are taken from: 15-bit RGB to packed HSL
 * (hue in bits 10-15, saturation 7-9, lightness 0-6), and packed HSL back to 24-bit RGB.
 */
class ColorTablesTest {

	/**
	 * Splits a 24-bit RGB value into its red, green and blue bytes.
	 */
	private static int[] channels(int rgb) {
		return new int[] {rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255};
	}

	@Test
	void rgbIsPackedAsHslAndDrawnBackAsNearlyTheSameColour() {
		// In 15-bit form, pure red is 0x7C00 with all five red bits set. Its expected HSL value is
		// saturation 7 in bits 7-9 plus lightness 64, with hue 0: 896 | 64 = 960.
		assertEquals(7 << 7 | 64, ColorTables.hslTable[0x7C00], "pure red: hue 0, full saturation, half light");
		assertEquals(0, ColorTables.hslTable[0]);
		assertEquals(127, ColorTables.hslTable[0x7FFF], "white: no saturation, lightness capped at 127");

		int[] red = channels(ColorTables.gammaRgbTable[ColorTables.hslTable[0x7C00]]);
		assertTrue(red[0] > 200 && red[1] < 60 && red[2] < 60, java.util.Arrays.toString(red));
		// 0x03E0 sets only the middle five bits, pure green.
		int[] green = channels(ColorTables.gammaRgbTable[ColorTables.hslTable[0x03E0]]);
		assertTrue(green[1] > 200 && green[0] < 60 && green[2] < 60, java.util.Arrays.toString(green));
		// Black is 0 in both tables.
		assertEquals(0, ColorTables.gammaRgbTable[0]);
		int[] white = channels(ColorTables.gammaRgbTable[127]);
		assertTrue(white[0] > 240 && white[1] > 240 && white[2] > 240, java.util.Arrays.toString(white));
	}
}
