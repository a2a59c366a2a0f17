/*
 * Lays out a two-sprite set with its pixel data first and its header at the end. It stores the set
 * as group 4 in a temporary archive through GroupLoaderTest.archive, then decodes it with
 * SpriteDecoder.decodeSpriteSet.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A sprite set file from the sprite archive turned into bitmaps: sizes, offsets and canvas from
 * the tail, palette indices in either pixel order expanded through the palette.
 */
class SpriteDecoderTest {

	@TempDir
	Path dir;

	@Test
	void spriteSetDecodesIntoBitmaps() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// sprite 0: 2x1, row order; sprite 1: 1x2, column order with an alpha block to skip
		out.write(new byte[] {0, 1, 2});
		out.write(new byte[] {3, 2, 0, 9, 9});
		// palette entries 1 and 2; a stored 0 stands for 1
		out.writeByte(0xFF);
		out.writeShort(0);
		out.write(new byte[] {0, 0, 0});
		// Canvas width 10 and height 20, then 2 for the palette size less one. Next come all x
		// offsets, y offsets, widths and heights in turn, one short per sprite, and the sprite
		// count 2 last.
		out.writeShort(10);
		out.writeShort(20);
		out.writeByte(2);
		out.writeShort(3);
		out.writeShort(4);
		out.writeShort(5);
		out.writeShort(6);
		out.writeShort(2);
		out.writeShort(1);
		out.writeShort(1);
		out.writeShort(2);
		out.writeShort(2);

		Bitmap[] sprites = SpriteDecoder.decodeSpriteSet(GroupLoaderTest.archive(dir, 4, bytes.toByteArray()), 4, 0);

		assertEquals(2, sprites.length);
		assertEquals(10, sprites[0].maxWidth);
		assertEquals(20, sprites[1].maxHeight);
		assertEquals(3, sprites[0].offsetX);
		assertEquals(6, sprites[1].offsetY);
		assertEquals(2, sprites[0].width);
		assertEquals(2, sprites[1].height);
		// Index 1 expands to 0xFF0000 and index 2 to the stored-zero entry 1. Sprite 1's column
		// data 2, 0 becomes pixels 1 and 0.
		assertArrayEquals(new int[] {0xFF0000, 1}, sprites[0].pixels);
		assertArrayEquals(new int[] {1, 0}, sprites[1].pixels);
		// File 1 has nothing stored, so the decoder returns null.
		assertNull(SpriteDecoder.decodeSpriteSet(GroupLoaderTest.archive(dir, 4, bytes.toByteArray()), 4, 1));
	}
}
