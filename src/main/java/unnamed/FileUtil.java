/*
 * Writes the cache location settings in one pass: it makes the directory, builds the record in
 * memory, writes the record to Ui.cacheFile and closes the file. The active flag is unrelated and
 * is only shared state for key handling.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Prepares the cache directory and records it in the settings file, which the next start reads
 * back first.
 */
public class FileUtil {

	/** While set, key presses and releases are only recorded, not queued as typed input. */
	static boolean active;

	/**
	 * Creates the directory and writes the settings file: version 2, a flag of 1 when an older
	 * directory follows, then the directory and the older one in the form that
	 * ByteBuffer3.readCString reads back. A failed write is printed and leaves the old settings.
	 */
	static void ensureFile(File directory, File oldDirectory, int dummy) {
		// The result of mkdirs is ignored, and a directory that already exists is left as it is.
		directory.mkdirs();
		try {
			// Opens the file to read and write with a limit of 10000 bytes; the record itself is
			// built in a 500-byte buffer.
			FixedSizeFileStore store = new FixedSizeFileStore(Ui.cacheFile, "rw", 10000L);
			ByteBuffer3 buffer = new ByteBuffer3(500);
			buffer.putByte(2, 0);
			buffer.putByte(oldDirectory != null ? 1 : 0, 0);
			ByteBuffer3.putString(buffer, directory.getPath(), 1876611794);
			if (oldDirectory != null) {
				ByteBuffer3.putString(buffer, oldDirectory.getPath(), 1876611794);
			}
			// position is stored encoded, and only the bytes written so far go to the file.
			store.writeBytes(buffer.data, 0, buffer.position * 769523041, (byte) 0);
			store.closeFile(0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
