/*
 * Exercises FixedSizeFileStore on a temporary file with a 10-byte cap. A write within the cap
 * reads back, a write past it throws EOFException, and a new store on the file left by that failed
 * write starts empty. The last test points the home directory at the temporary one and checks that
 * getCacheFile returns the file that ensureFile set up.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The capped cache file under every data and index file: writes within the cap read back, a
 * write past it fails whole, and a file found past its cap is started afresh; the settings file
 * that records the cache directory reads back at the next start.
 */
class FixedSizeFileStoreTest {

	@TempDir
	Path dir;

	@Test
	void writesWithinTheCapReadBack() throws IOException {
		FixedSizeFileStore store = new FixedSizeFileStore(new File(dir.toFile(), "f"), "rw", 10L);
		// Writes three bytes starting at offset 1 of the source, so the file holds 2, 3 and 4.
		store.writeBytes(new byte[] {1, 2, 3, 4}, 1, 3, (byte) 0);
		store.seekTo(0L);
		byte[] back = new byte[3];
		store.readFully(back, 0, 3);

		assertArrayEquals(new byte[] {2, 3, 4}, back);
		// The length is exactly the three bytes written, not the cap.
		assertEquals(3L, store.length());
	}

	@Test
	void writePastTheCapFailsAndTheOversizedFileIsDropped() throws IOException {
		File file = new File(dir.toFile(), "f");
		FixedSizeFileStore store = new FixedSizeFileStore(file, "rw", 10L);
		store.writeBytes(new byte[8], 0, 8, (byte) 0);
		// The 8 bytes already written plus 3 more would reach 11, past the cap of 10.
		assertThrows(EOFException.class, () -> store.writeBytes(new byte[3], 0, 3, (byte) 0));
		store.closeFile(0);

		assertEquals(0L, new FixedSizeFileStore(file, "rw", 10L).length());
	}

	@Test
	void theCacheDirectoryThatTheSettingsFileRecordsIsTheOneTheNextStartTakes() {
		String home = TerrainProjector.menuText;
		// Points the home directory at the temporary one; the finally block puts it back so other
		// tests see the original.
		TerrainProjector.menuText = dir.toString() + File.separator;
		try {
			WorldViewManager.getCacheFile("test", "mode", 1, (byte) 33);
			File chosen = new File(dir.toFile(), "chosen");
			FileUtil.ensureFile(chosen, null, 0);

			assertEquals(chosen, WorldViewManager.getCacheFile("test", "mode", 1, (byte) 33));
		} finally {
			TerrainProjector.menuText = home;
		}
	}
}
