/*
 * Checks buildPalette's gradient at its quarter points and one midpoint, and blendPixel's
 * per-channel mix.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The title screen fire: its 256-entry gradient palettes and the mix between two palettes. */
class FireEffectTest {

	@Test
	void paletteRunsThroughTheFiveColoursInQuarters() {
		int[] table = FireEffect.buildPalette(0x000000, 0xff0000, 0xffff00, 0xffffff, 0x0000ff);
		assertEquals(256, table.length);
		assertEquals(0x000000, table[0]);
		// Index 32 is halfway from black to red, so the red channel is 0x80.
		assertEquals(0x800000, table[32]);
		assertEquals(0xff0000, table[64]);
		assertEquals(0xffff00, table[128]);
		assertEquals(0xffffff, table[192]);
		// The last quarter runs from white towards the fifth colour without reaching it at 255.
		assertEquals(0x0505ff, table[255]);
	}

	@Test
	void blendPixelMixesEachChannelByAlpha() {
		int[][] specs = new int[3][5];
		FireEffect fire = new FireEffect(new FlagSprite[0], specs);
		// Alpha is out of 256 and rounds down: 0xff, 0x80 and 0x40 times 64/256 give 0x3f, 0x20
		// and 0x10.
		assertEquals(0x3f2010, fire.blendPixel(0x000000, 0xff8040, 64, 1724814290));
		// Alpha 0 leaves the first pixel unchanged.
		assertEquals(0x102030, fire.blendPixel(0x102030, 0xffffff, 0, 766657214));
	}
}
