/*
 * Tests three UiHelper functions. formatAmount formats stack amounts as coloured labels.
 * drawBitmapScaled stretches a bitmap over a box and clips it to the raster target.
 * checkWritableAndDelete probes whether a file can be written. The drawing tests replace
 * Rasterizer2's static target with a small 6 by 6 array, so the fields save the previous target
 * when the test instance is created and the after-each hook puts it back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Item stack labels, the scaled bitmap copy that the world map draws its background with, and the
 * probe that tells whether a cache folder can be written.
 */
class UiHelperTest {

	/**
	 * Captured per test instance, before any test replaces the target.
	 */
	private final int[] previous = Rasterizer2.pixels;
	private final int previousWidth = Rasterizer2.width;
	private final int previousHeight = Rasterizer2.height;

	@AfterEach
	void restoreTarget() {
		Rasterizer2.replace(previous, previousWidth, previousHeight, null);
	}

	@Test
	void stackAmountsShowWholeUnitsThousandsOrMillions() {
		// 99999 is shown whole in yellow, 123456 and even 9999999 are shown in thousands in white,
		// and 25000000 is shown in millions in green.
		assertEquals("<col=ffff00>99999</col>", UiHelper.formatAmount(99999, (byte) 100));
		assertEquals("<col=ffffff>123K</col>", UiHelper.formatAmount(123456, (byte) 100));
		assertEquals("<col=ffffff>9999K</col>", UiHelper.formatAmount(9999999, (byte) 100));
		assertEquals("<col=00ff80>25M</col>", UiHelper.formatAmount(25000000, (byte) 100));
	}

	private static int[] draw(int x, int y, int size) {
		int[] target = new int[36];
		Rasterizer2.replace(target, 6, 6, null);
		// A 2 by 2 bitmap holding 1..4 is stretched to size by size at (x, y).
		UiHelper.drawBitmapScaled(new Bitmap(new int[] {1, 2, 3, 4}, 2, 2), x, y, size, size, 556510573);
		return target;
	}

	@Test
	void aBitmapIsStretchedOverTheBoxItIsGiven() {
		// At (1, 1) with size 4 each source pixel covers a 2 by 2 block, and the one-pixel border
		// of the target stays 0.
		assertArrayEquals(new int[] {
				0, 0, 0, 0, 0, 0,
				0, 1, 1, 2, 2, 0,
				0, 1, 1, 2, 2, 0,
				0, 3, 3, 4, 4, 0,
				0, 3, 3, 4, 4, 0,
				0, 0, 0, 0, 0, 0}, draw(1, 1, 4));
	}

	@Test
	void theCopyIsCutToTheClipOnEverySide() {
		// At (−1, −1) the stretched image's first row and column fall outside, so pixel 1 keeps
		// only its bottom-right cell, at (0, 0).
		assertArrayEquals(new int[] {
				1, 2, 2, 0, 0, 0,
				3, 4, 4, 0, 0, 0,
				3, 4, 4, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0}, draw(-1, -1, 4));
		// At (4, 4) only the 2 by 2 block of pixel 1 fits; everything past the right and bottom
		// edges is cut off.
		int[] right = draw(4, 4, 4);
		assertEquals(1, right[4 * 6 + 4]);
		assertEquals(1, right[5 * 6 + 5]);
	}

	@Test
	void aFolderIsWritableWhenAProbeFileCanBeWrittenAndTheProbeIsRemoved(@TempDir Path dir) throws IOException {
		File probe = dir.resolve("random.dat").toFile();
		// With true the probe file is written and then deleted, so nothing is left behind.
		assertEquals(true, UiHelper.checkWritableAndDelete(probe, true, 2076860317));
		assertEquals(false, probe.exists());

		File kept = dir.resolve("main_file_cache.dat2").toFile();
		Files.write(kept.toPath(), new byte[] {7, 8});
		// With false an existing file is not overwritten or deleted: its bytes stay {7, 8}.
		assertEquals(true, UiHelper.checkWritableAndDelete(kept, false, 2076860317));
		assertArrayEquals(new byte[] {7, 8}, Files.readAllBytes(kept.toPath()));

		// A file whose folder does not exist cannot be written, and the probe reports false
		// instead of throwing.
		assertEquals(false, UiHelper.checkWritableAndDelete(dir.resolve("missing/x.dat").toFile(), true, 2076860317));
	}
}
