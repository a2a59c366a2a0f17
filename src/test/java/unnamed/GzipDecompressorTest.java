/*
 * Checks that GzipDecompressor.inflateGzipWrapper starts reading at the buffer's cursor, fills the
 * caller's array with the inflated bytes, gives the same result when one decompressor is used
 * twice, and throws when the magic bytes are wrong.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;
import org.junit.jupiter.api.Test;

/** Gzip-compressed cache files inflate from the buffer's cursor into the caller's array. */
class GzipDecompressorTest {

	@Test
	void inflatesAGzipStreamFromTheCursorAndAgainAfterReuse() throws IOException {
		byte[] plain = "a cache group, a cache group, a cache group".getBytes();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Three filler bytes ahead of the gzip stream make a read from index 0 fail.
		bytes.write(new byte[] {7, 7, 7});
		try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
			gzip.write(plain);
		}
		GzipDecompressor decompressor = new GzipDecompressor();
		for (int round = 0; round < 2; round++) {
			ByteBuffer3 packet = new ByteBuffer3(bytes.toByteArray());
			packet.position = 3 * -1278253407;
			byte[] out = new byte[plain.length];
			decompressor.inflateGzipWrapper(packet, out);
			assertArrayEquals(plain, out);
		}
	}

	@Test
	void dataWithoutTheGzipMagicIsRejected() {
		// 0x1F is the first gzip magic byte, but 0x0B is not the second, which is 0x8B.
		ByteBuffer3 packet = new ByteBuffer3(new byte[] {0x1F, 0x0B, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
		assertThrows(RuntimeException.class, () -> new GzipDecompressor().inflateGzipWrapper(packet, new byte[4]));
	}
}
