/*
 * Round-trips values through ByteBuffer3's writers and readers and checks the exact bytes in
 * between. The tests cover big-endian, little-endian and mixed orders; signed reads; strings;
 * smarts and var-ints; lengths written back into space reserved before a payload; an RSA block;
 * CRC-32; and the array pool. Helpers read the cursor through the same expression the program
 * uses, and build input buffers with spare zero bytes after the given ones.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;
import org.junit.jupiter.api.Test;

/**
 * The packet buffer: values written by the client's writers read back through its readers, in the
 * byte layouts that the names give; strings, smarts, back-filled lengths, RSA, CRC-32, and the
 * pooled arrays that buffers are made on.
 */
class ByteBuffer3Test {

	/** The real cursor, read as the program reads it. */
	private static int cursor(ByteBuffer3 buffer) {
		return buffer.position * 769523041;
	}

	private static byte[] written(ByteBuffer3 buffer) {
		return Arrays.copyOf(buffer.data, cursor(buffer));
	}

	private static ByteBuffer3 of(int... bytes) {
		// Eight spare zero bytes let a read run a little past the given bytes without going out of
		// bounds.
		byte[] data = new byte[bytes.length + 8];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		return new ByteBuffer3(data);
	}

	@Test
	void bigEndianValuesAreWrittenInOrderAndReadBack() {
		ByteBuffer3 out = new ByteBuffer3(new byte[32]);
		out.putByte(0xAB, 0);
		out.putShort(0x1234, 0);
		out.putMedium(0x56789A, (byte) 0);
		ByteBuffer3.putIntStatic3(out, 0xCAFEBABE, 844765667);
		out.putLong(0x0102030405060708L);

		assertArrayEquals(new byte[] {(byte) 0xAB, 0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xCA,
				(byte) 0xFE, (byte) 0xBA, (byte) 0xBE, 1, 2, 3, 4, 5, 6, 7, 8}, written(out));

		ByteBuffer3 in = new ByteBuffer3(out.data);
		assertEquals(0xAB, in.readUByte((byte) 0));
		assertEquals(0x1234, in.readUShort(0));
		assertEquals(0x56789A, in.readMediumBe((byte) 0));
		assertEquals(0xCAFEBABE, in.readInt(0));
		assertEquals(0x0102030405060708L, in.readLong(0));
		// 1 + 2 + 3 + 4 + 8 = 18 bytes.
		assertEquals(18, cursor(in));
	}

	@Test
	void signedReadsExtendTheTopBit() {
		// Read in turn as FE = -2, FF FE = -2, 80 00 = -32768, and FF FF FD = -3.
		ByteBuffer3 in = of(0xFE, 0xFF, 0xFE, 0x80, 0x00, 0xFF, 0xFF, 0xFD);
		assertEquals(-2, in.readByte(0));
		assertEquals(-2, in.readShortSigned(0));
		assertEquals(-32768, in.readSignedShort());
		assertEquals(-3, ByteBuffer3.readSignedMediumBe(in, (byte) 127));
	}

	@Test
	void littleEndianAndMixedOrdersMatchTheirReaders() {
		ByteBuffer3 out = new ByteBuffer3(new byte[16]);
		out.putShortLe(0x1234, 0);
		out.putIntLeChecked(0x11223344, 0);
		out.putMediumLe(0x123456, 0);
		assertArrayEquals(new byte[] {0x34, 0x12, 0x44, 0x33, 0x22, 0x11, 0x56, 0x34, 0x12}, written(out));

		ByteBuffer3 in = new ByteBuffer3(out.data);
		// Starts the read cursor after the two-byte short.
		in.position = 2 * -1278253407;
		assertEquals(0x11223344, in.readIntLE(0));
		assertEquals(0x123456, in.readMediumLe((byte) 0));
	}

	@Test
	void cp1252StringsEndAtTheirTerminator() {
		ByteBuffer3 out = new ByteBuffer3(new byte[16]);
		out.putCString("Bob", 0);
		out.putCString("", 0);
		// An empty string is written as a lone terminator.
		assertArrayEquals(new byte[] {'B', 'o', 'b', 0, 0}, written(out));

		ByteBuffer3 in = new ByteBuffer3(out.data);
		assertEquals("Bob", ByteBuffer3.readString3(in, (byte) 6));
		// That lone terminator reads back as null, leaving the cursor after all five bytes.
		assertNull(in.readNullableString(1889136590));
		assertEquals(5, cursor(in));
		// A string holding a NUL character is rejected.
		assertThrows(RuntimeException.class, () -> out.putCString("a\0b", 0));
	}

	@Test
	void utf8StringsCarryAMarkerAndAVarIntLength() {
		// Marker 0, length 2, then C3 A9, which is the UTF-8 for é. A second marker follows, and
		// 0x81 0x00 gives a length of 1 * 128 + 0 = 128.
		ByteBuffer3 in = of(0, 2, 0xC3, 0xA9, 0, 0x81, 0x00);
		assertEquals("\u00e9", in.readUtf8String());
		// a length of 128 bytes runs past the 15 bytes held
		assertThrows(RuntimeException.class, () -> in.readUtf8String());
	}

	@Test
	void smartsTakeOneByteBelow128AndTwoAbove() {
		ByteBuffer3 out = new ByteBuffer3(new byte[16]);
		ByteBuffer3.putSmart(out, 100);
		ByteBuffer3.putSmart(out, 1000);
		// 1000 is 0x3E8, written as two bytes with the top bit set: 0x83 0xE8.
		assertArrayEquals(new byte[] {100, (byte) 0x83, (byte) 0xE8}, written(out));
		// Values from 32768 up do not fit a two-byte smart.
		assertThrows(IllegalArgumentException.class, () -> ByteBuffer3.putSmart(out, 32768));

		ByteBuffer3 in = new ByteBuffer3(out.data);
		assertEquals(100, in.readSmartUnsigned(0));
		assertEquals(1000, in.readSmartUnsigned(0));
	}

	@Test
	void smartVariantsReadOffsetsChainsAndSmallSizes() {
		// The offset read subtracts one: 0 gives -1, and 1000 gives 999.
		assertEquals(-1, of(0).readSmartOffset((byte) 0));
		assertEquals(999, of(0x83, 0xE8).readSmartOffset((byte) 0));
		// 32767 means "add 32767 and read on"
		assertEquals(32767 + 5, of(0xFF, 0xFF, 5).readBigSmart2(1592848105));
		assertEquals(251, of(251).readVarIntUnsigned(119173739));
		assertEquals((1 << 8) + 7, of(253, 7).readVarIntUnsigned(119173739));
	}

	@Test
	void varIntsGoHighGroupFirst() {
		ByteBuffer3 out = new ByteBuffer3(new byte[16]);
		out.putSmartUnsigned(300, (byte) -44);
		out.putSmartUnsigned(5, (byte) -44);
		// 300 = 2 * 128 + 44, so the high group 2 is written with its continue bit as 0x82, then
		// 44 as 0x2C. 5 fits in one byte.
		assertArrayEquals(new byte[] {(byte) 0x82, 0x2C, 5}, written(out));

		ByteBuffer3 in = new ByteBuffer3(out.data);
		assertEquals(300, in.readVarInt(1682641555));
		assertEquals(5, in.readVarInt(1682641555));
	}

	@Test
	void lengthsAreBackFilledBeforeThePayload() {
		ByteBuffer3 out = new ByteBuffer3(new byte[16]);
		out.putByte(9, 0);
		out.putByte(0, 0);
		out.putShort(0, 0);
		int start = cursor(out);
		out.putMedium(0, (byte) 1);
		// The length 3 fills the two bytes just before the payload start, bytes 2 and 3.
		out.putShortAt(cursor(out) - start, (byte) -46);
		// Five bytes follow byte 1, the placeholder just before them, so it gets 5.
		ByteBuffer3.putByteBack(out, cursor(out) - 2);
		assertArrayEquals(new byte[] {9, 5, 0, 3, 0, 0, 0}, written(out));
		// A negative length is rejected.
		assertThrows(RuntimeException.class, () -> out.putShortAt(-1, (byte) -46));
	}

	@Test
	void rsaBlockDecryptsWithThePrivateKey() {
		Random random = new Random(7);
		BigInteger p = BigInteger.probablePrime(256, random);
		BigInteger q = BigInteger.probablePrime(256, random);
		BigInteger modulus = p.multiply(q);
		BigInteger e = BigInteger.valueOf(65537);
		BigInteger d = e.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
		// The first byte, 10, is positive, so BigInteger.toByteArray returns exactly these six
		// bytes with no sign byte.
		byte[] plain = {10, 1, 2, 3, 4, 5};

		ByteBuffer3 out = new ByteBuffer3(new byte[100]);
		ByteBuffer3.putBytesChecked(out, plain, 0, plain.length, 0);
		// The plain bytes are replaced by a two-byte length and the block encrypted with the
		// public exponent.
		out.encryptRsa(e, modulus);

		ByteBuffer3 in = new ByteBuffer3(out.data);
		byte[] block = new byte[in.readUShort(0)];
		ByteBuffer3.readBytesStatic(in, block, 0, block.length, 0);
		assertEquals(2 + block.length, cursor(out));
		// Decrypting with the private exponent gives back the plain bytes.
		assertArrayEquals(plain, new BigInteger(block).modPow(d, modulus).toByteArray());
	}

	@Test
	void crc32MatchesTheStandardChecksum() {
		byte[] text = "123456789".getBytes();
		CRC32 reference = new CRC32();
		reference.update(text);
		// CRC32.getValue returns a long, so it is narrowed to compare with the int result.
		assertEquals((int) reference.getValue(), ByteBuffer3.crc32(text, 0, text.length));
	}

	@Test
	void aReleasedArrayIsHandedToTheNextBufferOfItsSize() {
		ByteBuffer3 first = new ByteBuffer3(5000, false);
		byte[] array = first.data;
		assertEquals(5000, array.length);
		// The released array goes back to the pool.
		first.release(-44007517);
		ByteBuffer3 second = new ByteBuffer3(5000, false);
		assertSame(array, second.data);
		// The pooled array is reused with the cursor back at 0.
		assertEquals(0, cursor(second));

		// a smaller request may take a pooled larger array only when it allows that
		second.release(-44007517);
		// With false, a 4000-byte request gets an array of its own size rather than the pooled
		// 5000-byte one.
		assertEquals(4000, new ByteBuffer3(4000, false).data.length);
		assertSame(array, new ByteBuffer3(4000, true).data);
	}
}
