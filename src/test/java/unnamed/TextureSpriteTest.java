/*
 * Tests TextureSprite's pixel work. decodePixels turns palette indices into RGB and scales a
 * smaller sprite up to the texture's size. scrollPixels shifts the texture by direction and speed
 * times the cycle count. expandBorder casts a one-pixel shadow from an icon's lit pixels. Textures
 * are built from a seven-byte record that sets only the direction and speed each test needs, and
 * pixel arrays are assigned directly before each operation.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Textures: their record, the decode of a palette sprite into pixels, the scroll per cycle, and
 * the shadow that item icons get.
 */
class TextureSpriteTest {

	/** A texture record: sprite file id, sprite index, transparent flag, direction, speed. */
	private static TextureSprite texture(int direction, int speed) {
		return new TextureSprite(new ByteBuffer3(new byte[] {0, 7, 0, 0, 1, (byte) direction, (byte) speed}));
	}

	@Test
	void smallSpriteIsScaledUpToTheTextureSize() {
		FlagSprite sprite = new FlagSprite();
		// A 64 by 64 source decoded into a 128 by 128 texture gives a scale factor of 2 on each
		// axis.
		sprite.width = sprite.maxWidth = sprite.height = sprite.maxHeight = 64;
		sprite.pixels = new byte[64 * 64];
		sprite.pixels[1 + 64] = 1;
		// Palette index 1 maps to 0x808080; index 0 maps to 0, so untouched source pixels stay
		// black.
		sprite.palette = new int[] {0, 0x808080};
		TextureSprite texture = texture(0, 0);
		texture.pixels = new int[128 * 128];
		texture.decodePixels(1.0, 128, sprite, 128 * 128);
		// Source pixel (1, 1) fills the 2 by 2 block at (2, 2).
		assertEquals(0x808080, texture.pixels[2 + 2 * 128]);
		assertEquals(0x808080, texture.pixels[3 + 3 * 128]);
		// Texture (4, 2) comes from source (2, 1), which is index 0, so it stays 0.
		assertEquals(0, texture.pixels[4 + 2 * 128]);
		// Texture (1, 1) comes from source (0, 0), so the lit block does not spill up or left.
		assertEquals(0, texture.pixels[1 + 1 * 128]);
	}

	@Test
	void scrollMovesRowsOrColumnsOfEitherSize() {
		// Both sizes are used because the row stride and wrap are taken from the pixel array's
		// size, which must be 64 or 128.
		for (int size : new int[] {64, 128}) {
			// Direction 2 scrolls rows; speed 3 over 2 cycles moves 6 of them.
			TextureSprite down = texture(2, 3);
			down.pixels = new int[size * size];
			down.pixels[6 * size] = 5;
			down.scrollPixels(2);
			// Six rows on: row 6 comes up to row 0.
			assertEquals(5, down.pixels[0]);

			// Direction 4 scrolls columns; speed 1 over 2 cycles moves 2, and the shift stays
			// within each row instead of carrying into the next one.
			TextureSprite side = texture(4, 1);
			side.pixels = new int[size * size];
			side.pixels[size + 2] = 9;
			side.scrollPixels(2);
			// Two columns on, inside the same row: column 2 of row 1 comes to column 0.
			assertArrayEquals(new int[] {9, 0, 0}, new int[] {side.pixels[size], side.pixels[size + 2], side.pixels[0]});
		}
	}

	@Test
	void iconShadowFallsOnePixelDownRight() {
		Bitmap icon = new Bitmap(4, 4);
		icon.pixels[1 + 4] = 0xffffff;
		icon.pixels[3] = 0xffffff;
		// Shadow goes one pixel down and right of each lit pixel, into empty pixels only: (1, 1)
		// shades (2, 2), while the shadow of (3, 0) would fall at x 4, off the right edge, so it
		// is dropped rather than wrapping to index 8.
		TextureSprite.expandBorder(icon, 0x333333);
		int[] expected = new int[16];
		expected[1 + 4] = expected[3] = 0xffffff;
		expected[2 + 2 * 4] = 0x333333;
		assertArrayEquals(expected, icon.pixels);
	}
}
