/*
 * Exercises CacheIndex against real files in a temporary folder. Each test opens a data file and
 * an index file through BufferedFileAccess over FixedSizeFileStore, writes with putFile and reads
 * back with readFile. The data file lengths asserted here trace how putFile lays out sector
 * chains, so any change to header sizes or to where a chain starts shows up as a length mismatch.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The disk cache's sector store: files written as chains of 520-byte sectors in the data file and
 * 6-byte entries in an index file, read back, overwritten in place, and the entries it refuses.
 */
class CacheIndexTest {

	@TempDir
	Path dir;

	/** Opens the data and index files the way CacheStore does, and an index of limit 1000000. */
	private CacheIndex open(int id, String dat) throws IOException {
		BufferedFileAccess data = new BufferedFileAccess(new FixedSizeFileStore(new File(dir.toFile(), dat), "rw", 1048576000L), 5200, 0);
		BufferedFileAccess index = new BufferedFileAccess(new FixedSizeFileStore(new File(dir.toFile(), "idx" + id), "rw", 1048576L), 6000, 0);
		return new CacheIndex(id, data, index, 1000000);
	}

	/**
	 * Fills a repeatable pattern, so different seeds give different contents of the same length;
	 * seed 1 gives 1, 32, 63 and so on, and the byte cast wraps values past 127.
	 */
	private static byte[] bytes(int length, int seed) {
		byte[] out = new byte[length];
		for (int i = 0; i < length; ++i) {
			out[i] = (byte) (i * 31 + seed);
		}
		return out;
	}

	@Test
	void writtenFilesReadBackAcrossSectors() throws IOException {
		CacheIndex cache = open(2, "dat2");
		byte[] small = bytes(10, 1);
		byte[] large = bytes(1300, 2);
		// Both ids go to the same index, so the large file's chain begins only after the small
		// file's single sector.
		assertTrue(cache.putFile(3, small, small.length, 0));
		// With an 8-byte header each sector carries 512 data bytes, so 1300 bytes split as 512 +
		// 512 + 276 across sectors 2, 3 and 4.
		assertTrue(cache.putFile(7, large, large.length, 0));

		assertArrayEquals(small, cache.readFile(3, 0));
		assertArrayEquals(large, cache.readFile(7, 0));
		// sector 0 stays unused; id 3 takes sector 1, id 7 starts at the next whole sector, 2,
		// and ends with 1300 - 1024 = 276 bytes after an 8-byte header in sector 4
		assertEquals(520L * 4 + 8 + 276, cache.dataFile.getFile(1461308153).length());
	}

	@Test
	void overwriteReusesTheOldChain() throws IOException {
		CacheIndex cache = open(2, "dat2");
		// With 512 data bytes a sector, 1000 bytes take two sectors (512 + 488), and the 900-byte
		// replacement also fits in two (512 + 388).
		cache.putFile(4, bytes(1000, 1), 1000, 0);
		long before = cache.dataFile.getFile(1461308153).length();
		byte[] replacement = bytes(900, 9);
		assertTrue(cache.putFile(4, replacement, replacement.length, 0));

		assertArrayEquals(replacement, cache.readFile(4, 0));
		// An unchanged length shows that no sectors were appended, so the rewrite went into the
		// sectors id 4 already had.
		assertEquals(before, cache.dataFile.getFile(1461308153).length());
	}

	@Test
	void largeIdsUseTheLongSectorHeader() throws IOException {
		CacheIndex cache = open(5, "dat2");
		byte[] data = bytes(1100, 3);
		// An id as large as 70000 takes the 10-byte header, which leaves 510 data bytes a sector:
		// 1100 = 510 + 510 + 80.
		assertTrue(cache.putFile(70000, data, data.length, 0));

		assertArrayEquals(data, cache.readFile(70000, 0));
		// 510 bytes a sector after 10-byte headers: sectors 1 and 2 full, 80 bytes in sector 3
		assertEquals(520L * 3 + 10 + 80, cache.dataFile.getFile(1461308153).length());
	}

	@Test
	void indexesSharingTheDataFileKeepTheirOwnChains() throws IOException {
		CacheIndex first = open(1, "dat2");
		// The second index shares the first one's data file but has its own index file, so both id
		// 0 entries live in one data file.
		CacheIndex second = new CacheIndex(2, first.dataFile,
				new BufferedFileAccess(new FixedSizeFileStore(new File(dir.toFile(), "other"), "rw", 1048576L), 6000, 0), 1000000);
		first.putFile(0, bytes(600, 1), 600, 0);
		second.putFile(0, bytes(600, 2), 600, 0);

		// Each index still reads its own bytes after the other wrote the same id, so neither write
		// overran the other's chain.
		assertArrayEquals(bytes(600, 1), first.readFile(0, 0));
		assertArrayEquals(bytes(600, 2), second.readFile(0, 0));
	}

	@Test
	void missingOrOversizedEntriesAreRefused() throws IOException {
		CacheIndex cache = open(2, "dat2");
		// An id that was never written reads as null.
		assertNull(cache.readFile(12, 0));
		cache.putFile(1, bytes(20, 1), 20, 0);
		// Id 0 was never written, so it is null even though the index file now holds an entry for
		// id 1.
		assertNull(cache.readFile(0, 0));

		// These are the same files with a limit of 10. The 20-byte entry stored above now exceeds
		// the limit, so reading it returns null and writing it fails with a RuntimeException that
		// wraps an IllegalArgumentException.
		CacheIndex tiny = new CacheIndex(2, cache.dataFile, cache.indexFile, 10);
		assertNull(tiny.readFile(1, 0));
		RuntimeException thrown = assertThrows(RuntimeException.class, () -> tiny.putFile(1, bytes(20, 1), 20, 0));
		assertTrue(thrown.getCause() instanceof IllegalArgumentException);
	}
}
