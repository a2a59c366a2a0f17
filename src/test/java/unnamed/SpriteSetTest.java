/*
 * Writes a two-sprite palette group by hand and loads it with SpriteSet.loadSprites, then reads
 * the sprites back through NamedKeyEntry.createArray. The load leaves its results where
 * createArray picks them up, so the two calls must run in that order. The second test draws a
 * FlagSprite into a 4 by 3 buffer under a 3 by 3 clip.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;

/** Decoding a palette sprite group from its archive bytes into the program's sprites, and drawing one. */
class SpriteSetTest {

	private static void putShort(ByteArrayOutputStream out, int value) {
		// High byte first; ByteArrayOutputStream.write keeps only the low eight bits of each int.
		out.write(value >> 8);
		out.write(value);
	}

	@Test
	void decodesPixelsPaletteAndFramesOfEachSprite() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Sprite 0: 2 by 3, stored by column (bit 0) with an extra block to skip (bit 1).
		out.write(3);
		// Column order: 1, 2, 3 fill column 0 and 4, 5, 6 fill column 1, so in row order they read
		// 1, 4, 2, 5, 3, 6. The six 9s are the block to skip.
		out.writeBytes(new byte[] {1, 2, 3, 4, 5, 6, 9, 9, 9, 9, 9, 9});
		// Sprite 1: 1 by 1, stored by row.
		out.write(0);
		out.write(7);
		// Palette entries 1 and 2; a stored 0 reads as 1.
		out.writeBytes(new byte[] {(byte) 0xff, 0, 0, 0, 0, 0});
		putShort(out, 20); // frame width
		putShort(out, 30); // frame height
		out.write(2); // palette entries - 1
		putShort(out, 4); putShort(out, 0); // offsetX
		putShort(out, 5); putShort(out, 1); // offsetY
		putShort(out, 2); putShort(out, 1); // width
		putShort(out, 3); putShort(out, 1); // height
		putShort(out, 2); // sprite count

		SpriteSet.loadSprites(out.toByteArray(), -1303024533);
		FlagSprite[] sprites = NamedKeyEntry.createArray(-1468304305);

		assertEquals(2, sprites.length);
		FlagSprite first = sprites[0];
		assertArrayEquals(new int[] {20, 30, 4, 5, 2, 3},
				new int[] {first.maxWidth, first.maxHeight, first.offsetX, first.offsetY, first.width, first.height});
		assertArrayEquals(new byte[] {1, 4, 2, 5, 3, 6}, first.pixels);
		// Palette slot 0 stays 0 for the skipped index, ahead of the two stored entries.
		assertArrayEquals(new int[] {0, 0xff0000, 1}, first.palette);
		assertArrayEquals(new byte[] {7}, sprites[1].pixels);
		assertEquals(1, sprites[1].offsetY);
	}

	@Test
	void paletteSpriteDrawsAtItsOffsetInsideTheClipSkippingIndexZero() {
		FlagSprite sprite = new FlagSprite();
		sprite.width = 2;
		sprite.height = 2;
		sprite.offsetX = 1;
		sprite.pixels = new byte[] {1, 0, 2, 1};
		sprite.palette = new int[] {0, 0xaa, 0xbb};
		int[] buffer = new int[4 * 3];
		// Makes the 4-wide, 3-high array the drawing target.
		Rasterizer2.replace(buffer, 4, 3, null);
		Rasterizer2.setClip(0, 0, 3, 3);
		// Placed at (1,1) plus offsetX 1, the sprite covers columns 2 and 3 of rows 1 and 2. Row 1
		// gets 0xaa at index 6 and skips index 0. Row 2 gets 0xbb at index 10, and its column 3 is
		// clipped.
		sprite.drawAt(1, 1);
		// Column 3 is outside the clip, and index 0 leaves the pixel as it was.
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 0xaa, 0, 0, 0, 0xbb, 0}, buffer);
	}
}
