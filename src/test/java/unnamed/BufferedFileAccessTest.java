/*
 * Opens a BufferedFileAccess over a FixedSizeFileStore capped at 1048576 bytes, with a 64-byte
 * read buffer, and checks seek, write and read. A read no longer than the buffer goes through it,
 * while a longer read goes straight to the file. A write over bytes already buffered must show up
 * in the next read, and a read past the end throws EOFException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The cache's index and data files, used as CacheIndex uses them: seek, write, read back through
 * the read buffer, and the end of the data.
 */
class BufferedFileAccessTest {

	@TempDir
	File dir;

	private BufferedFileAccess open(File file) throws IOException {
		return new BufferedFileAccess(new FixedSizeFileStore(file, "rw", 1048576L), 64, 0);
	}

	private static byte[] ramp(int length, int start) {
		byte[] bytes = new byte[length];
		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) (start + i);
		}
		return bytes;
	}

	@Test
	void writtenSectorsReadBackAtAnyPositionAndStayOnDisk() throws IOException {
		File file = new File(dir, "main_file_cache.idx2");
		BufferedFileAccess access = open(file);
		byte[] data = ramp(200, 0);
		BufferedFileAccess.seekWrapped(access, 0L);
		access.write(data, 0, 200, -1324721423);
		// The length is the end of the 200 bytes written.
		assertEquals(200L, access.getLengthChecked((byte) 84));

		byte[] part = new byte[50];
		BufferedFileAccess.seekWrapped(access, 30L);
		// 50 bytes fit in the 64-byte read buffer.
		access.readFully(part, 0, 50, (byte) -43);
		assertArrayEquals(Arrays.copyOfRange(data, 30, 80), part);
		// a read longer than the read buffer goes straight to the file
		byte[] all = new byte[120];
		// The read continues from position 80, where the last read stopped.
		access.readFully(all, 0, 120, (byte) -43);
		assertArrayEquals(Arrays.copyOfRange(data, 80, 200), all);

		// The file on disk holds exactly the 200 bytes written.
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
	}

	@Test
	void aWriteOverBufferedBytesIsSeenByTheNextRead() throws IOException {
		BufferedFileAccess access = open(new File(dir, "main_file_cache.dat2"));
		access.write(ramp(100, 0), 0, 100, -1438906388);
		byte[] head = new byte[10];
		BufferedFileAccess.seekWrapped(access, 0L);
		// This read loads the first bytes into the read buffer before they are overwritten.
		access.readFully(head, 0, 10, (byte) -42);

		BufferedFileAccess.seekWrapped(access, 5L);
		access.write(ramp(10, 100), 0, 10, -1948474054);
		byte[] again = new byte[20];
		BufferedFileAccess.seekWrapped(access, 0L);
		access.readFully(again, 0, 20, (byte) -42);
		byte[] expected = ramp(20, 0);
		System.arraycopy(ramp(10, 100), 0, expected, 5, 10);
		// Bytes 5 to 14 show the new values 100 to 109, not the buffered ones.
		assertArrayEquals(expected, again);
	}

	@Test
	void readingPastTheEndFails() throws IOException {
		BufferedFileAccess access = open(new File(dir, "main_file_cache.idx255"));
		access.write(ramp(6, 1), 0, 6, -1324721423);
		BufferedFileAccess.seekWrapped(access, 3L);
		// The file holds 6 bytes, so a 6-byte read from position 3 would need to end at 9.
		assertThrows(EOFException.class, () -> access.readFully(new byte[6], 0, 6, (byte) -46));
	}
}
