/*
 * Builds group containers by hand with a big-endian DataOutputStream and checks what decompress
 * does with them. Type 0 gives back its stored bytes, type 2 gives back the gunzipped data, and a
 * negative stored length is refused. Row streams are also written by hand, and readObjects must
 * decode them with the column types given.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;
import org.junit.jupiter.api.Test;

/**
 * The cache's group container (a type byte, the stored length, for packed types the unpacked
 * length, then the data) and the rows of typed values that config tables read.
 */
class MayaThreadFactoryTest {

	private static byte[] container(int type, byte[] stored, int unpacked) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(type);
		out.writeInt(stored.length);
		// Only packed types carry the unpacked length; for type 0 the data follows the stored
		// length directly.
		if (type != 0) {
			out.writeInt(unpacked);
		}
		out.write(stored);
		return bytes.toByteArray();
	}

	@Test
	void storedAndGzippedGroupsUnpackToTheirData() throws IOException {
		byte[] data = "a group of the cache".getBytes("US-ASCII");
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
			gzip.write(data);
		}

		assertArrayEquals(data, MayaThreadFactory.decompress(container(0, data, 0), 0));
		assertArrayEquals(data, MayaThreadFactory.decompress(container(2, zipped.toByteArray(), data.length), 0));
		byte[] negative = container(0, data, 0);
		// Setting the top byte of the stored length, which sits in bytes 1 to 4, makes that length
		// negative, and decompress must throw.
		negative[1] = (byte) 0x80;
		assertThrows(RuntimeException.class, () -> MayaThreadFactory.decompress(negative, 0));
	}

	@Test
	void typedRowsAreReadRowByRow() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The leading byte is the row count; with the type array {0, 1} each row is read as an int
		// and then a long.
		out.writeByte(2);
		out.writeInt(7);
		out.writeLong(1L << 40);
		out.writeInt(-3);
		out.writeLong(9L);

		Object[] rows = MayaThreadFactory.readObjects(new ByteBuffer3(bytes.toByteArray()), new int[] {0, 1}, 1338755834);

		// Values come back flattened in row order, boxed as Integer and Long, so the int 7 and the
		// long 9L must keep their own types.
		assertArrayEquals(new Object[] {7, 1L << 40, -3, 9L}, rows);
	}
}
