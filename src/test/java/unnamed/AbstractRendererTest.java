/*
 * Checks renderer helpers with worked numbers: scaleShade and computeCurve on colours packed as
 * hue from bit 10, saturation in bits 7 to 9 and lightness in bits 0 to 6, and drawSprite filling
 * a clipped box.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Shading and tinting packed HSL colours, as model faces are lit and tinted, and filling boxes. */
class AbstractRendererTest {

	@Test
	void scaleShadeScalesLightnessAndKeepsHueAndSaturation() {
		// Lightness 100 scaled by 64 of 128 gives 50, and the hue and saturation bits stay as they
		// were.
		assertEquals((0x1280 & 0xff80) + 50, AbstractRenderer.scaleShade(0x1280 + 100, 64));
		// Lightness 3 comes back as 2 here and 127 as 126 below, so results stay within 2 to 126.
		assertEquals(0x1280 + 2, AbstractRenderer.scaleShade(0x1280 + 3, 10));
		assertEquals(0x1280 + 126, AbstractRenderer.scaleShade(0x1280 + 127, 128));
	}

	@Test
	void computeCurveMovesEachChosenChannelTowardsItsTarget() {
		int color = 10 << 10 | 2 << 7 | 100;
		// Weight 64 of 128 goes halfway; -1 leaves saturation alone.
		assertEquals(20 << 10 | 2 << 7 | 50, AbstractRenderer.computeCurve(color, (byte) 30, (byte) -1, (byte) 0, (byte) 64));
		// Weight 0 returns the colour unchanged, whatever the targets.
		assertEquals(color, AbstractRenderer.computeCurve(color, (byte) 30, (byte) 7, (byte) 0, (byte) 0));
	}

	@Test
	void filledBoxIsCutToTheClip() {
		int[] buffer = new int[4 * 4];
		Rasterizer2.replace(buffer, 4, 4, null);
		Rasterizer2.setClip(1, 1, 3, 9);
		AbstractRenderer.drawSprite(-2, 2, 4, 5, 7);
		// The box covers x -2 to 1 and y 2 to 6; the clip keeps only column 1, and the 4-row
		// buffer keeps rows 2 and 3, so only indices 9 and 13 get colour 7.
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0, 0, 7, 0, 0}, buffer);
	}
}
