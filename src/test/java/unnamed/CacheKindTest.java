/*
 * Tests CacheKind.openCacheFile against the static CacheFiles settings, which each test points at
 * a temporary folder. Those settings and fileCache are shared static state, so restore puts back
 * the saved values and empties the cache after every test, and a remembered File cannot carry over
 * into another test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Where the cache's files are opened: inside the cache folder, made writable once and then
 * remembered, and refused while caching is off or the folder is missing.
 */
class CacheKindTest {

	@TempDir
	Path dir;

	/**
	 * Captured when the test instance is built, before any test changes the statics.
	 */
	private final boolean enabled = CacheFiles.enabled;
	private final File cacheDir = CacheFiles.cacheDir;

	@AfterEach
	void restore() {
		CacheFiles.enabled = enabled;
		CacheFiles.cacheDir = cacheDir;
		CacheFiles.fileCache.clear();
	}

	@Test
	void cacheFileIsOpenedInTheCacheFolderAndRemembered() {
		CacheFiles.enabled = true;
		CacheFiles.cacheDir = dir.toFile();
		File file = CacheKind.openCacheFile("main_file_cache.idx3", (short) 18070);

		assertEquals(new File(dir.toFile(), "main_file_cache.idx3"), file);
		assertTrue(file.canWrite());
		// The second call returns the very same File object, remembered from the first call.
		assertSame(file, CacheKind.openCacheFile("main_file_cache.idx3", (short) 18070));
	}

	@Test
	void cacheFileIsRefusedWhenOffOrWithoutItsFolder() {
		CacheFiles.enabled = false;
		CacheFiles.cacheDir = dir.toFile();
		// First refused with the folder present but caching off, then with caching on but a folder
		// that does not exist.
		assertThrows(RuntimeException.class, () -> CacheKind.openCacheFile("a.dat", (short) 18070));

		CacheFiles.enabled = true;
		CacheFiles.cacheDir = new File(dir.toFile(), "missing");
		assertThrows(RuntimeException.class, () -> CacheKind.openCacheFile("a.dat", (short) 18070));
	}
}
