/*
 * Feeds ModelTint.resolveTint an overlay definition built from pairs of an opcode and a 24-bit
 * value. The TileSource returns that definition for every level and tile, and the result is
 * compared with the default 0x123456. The test also pins the isNearZero bound and checks that
 * Vector3.isFiniteAll is true for a tiny y and false for 0.5.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The world map's colour of a tile from its overlay definition: the overlay colour before the
 * base colour, magenta and missing definitions left to the map's default, and the near-zero test
 * that vectors use.
 */
class ModelTintTest {

	private static ItemDefinition2 definition(int... opcodes) {
		// Four bytes per pair: the opcode, then the value's low three bytes big-endian; the buffer
		// is longer than the pairs need, so the bytes after them stay zero.
		byte[] bytes = new byte[opcodes.length * 4 + 1];
		int at = 0;
		for (int i = 0; i < opcodes.length; i += 2) {
			bytes[at++] = (byte) opcodes[i];
			bytes[at++] = (byte) (opcodes[i + 1] >> 16);
			bytes[at++] = (byte) (opcodes[i + 1] >> 8);
			bytes[at++] = (byte) opcodes[i + 1];
		}
		return new ItemDefinition2(new ByteBuffer3(bytes), 0);
	}

	private static int tint(ItemDefinition2 definition) {
		TileSource source = new TileSource() {
			@Override
			public ItemDefinition2 getLevel(int level) {
				return definition;
			}

			@Override
			public ItemDefinition2 getLevelAt(int x, int y) {
				return definition;
			}
		};
		// The definition is returned for whatever level or tile is asked, so only its colours
		// decide the tint.
		return ModelTint.resolveTint(3, 0x123456, source, (byte) 127);
	}

	@Test
	void theOverlayColourWinsOverTheBaseAndMagentaOrNothingGivesTheDefault() {
		// Brightness is set before any tint, so the comparisons do not depend on a value left
		// behind by another test.
		Camera.setBrightness(1.0D);
		int red = tint(definition(1, 0xC02020));
		// With both opcodes present the result equals the red-only tint, so the opcode 1 colour is
		// chosen over the opcode 7 one.
		int redOverGreen = tint(definition(1, 0x20C020, 7, 0xC02020));

		assertEquals(red, redOverGreen);
		// These check full alpha and red ahead of green and blue by more than 64, without pinning
		// the exact colour.
		assertEquals(0xFF000000, red & 0xFF000000);
		assertTrue((red >> 16 & 255) > (red >> 8 & 255) + 64);
		assertTrue((red >> 16 & 255) > (red & 255) + 64);
		// Magenta and a null definition both give back the default unchanged.
		assertEquals(0x123456, tint(definition(1, 0xFF00FF)));
		assertEquals(0x123456, tint(null));
	}

	@Test
	void onlyValuesWithinAThousandthOfZeroAreNearZero() {
		assertTrue(ModelTint.isNearZero(0.0009F, -1772381075));
		assertTrue(ModelTint.isNearZero(-0.0009F, -1772381075));
		// 0.0009765625 is 2 to the power -10, just over a thousandth, so it no longer counts as
		// near zero.
		assertEquals(false, ModelTint.isNearZero(0.0009765625F, -1772381075));
		assertEquals(false, new Vector3(0.0F, 0.5F, 0.0F).isFiniteAll());
		assertTrue(new Vector3(0.0F, 0.0001F, 0.0F).isFiniteAll());
	}
}
