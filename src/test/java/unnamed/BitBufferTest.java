/*
 * Packs test bit streams the way the audio decoder reads them, low bit of each value first. It
 * checks plain bit reads across byte borders and the Codebook built from such a stream. The
 * codebook tests write a header, an ordered or sparse list of code lengths, and optionally a
 * lookup part. They then decode entries with the same reader, so each stream must end with the
 * codes to be decoded. Expected codes follow the canonical assignment, shortest lengths first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import org.junit.jupiter.api.Test;

/**
 * The audio decoder's bit reader (low bits first, across byte borders) and the codebooks that it
 * reads: Huffman entries from code lengths and lookup-type-1 value vectors.
 */
class BitBufferTest {

	/** Packs values low bit first, as the audio headers are laid out. */
	private static final class Bits {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		/**
		 * The byte being filled and the number of its bits already used.
		 */
		int current;
		int used;

		Bits put(long value, int count) {
			for (int i = 0; i < count; i++) {
				// Bit i of the value goes to bit position used of the current byte; for example,
				// put(5, 3) sets bits 0 and 2.
				current |= (int) (value >>> i & 1) << used;
				if (++used == 8) {
					out.write(current);
					current = 0;
					used = 0;
				}
			}
			return this;
		}

		BitBuffer reader() {
			// Flushes the partly filled last byte and adds a zero byte after it, so the data runs
			// past every packed bit.
			out.write(current);
			out.write(0);
			BitBuffer reader = new BitBuffer();
			reader.setBuffer(out.toByteArray(), 0, 1303595879);
			return reader;
		}
	}

	@Test
	void readsBitsLowFirstAcrossByteBorders() {
		// That is 3 + 1 + 10 + 32 = 46 bits, so the later fields straddle byte borders. 0xDEADBEEF
		// is put as a long so that all 32 shifts see its bits.
		BitBuffer reader = new Bits().put(5, 3).put(1, 1).put(0x2AB, 10).put(0xDEADBEEFL, 32).reader();
		assertEquals(5, BitBuffer.readBitsFrom(reader, 3, 2129309900));
		assertEquals(1, reader.readBit(1816302195));
		assertEquals(0x2AB, BitBuffer.readBitsFrom(reader, 10, 2129309900));
		assertEquals(0xDEADBEEF, BitBuffer.readBitsFrom(reader, 32, 2129309900));
	}

	private static Bits header(int dimensions, int entries) {
		// The 24-bit sync value, then 16 bits of dimensions and 24 bits of entry count.
		return new Bits().put(0x564342, 24).put(dimensions, 16).put(entries, 24);
	}

	@Test
	void codebookDecodesEntriesFromTheirCodeLengths() {
		// lengths 1, 2, 3, 3 give the codes 0, 10, 110, 111
		Bits bits = header(1, 4).put(0, 1).put(0, 1);
		for (int length : new int[] {1, 2, 3, 3}) {
			// Each length is stored as length minus one in 5 bits.
			bits.put(length - 1, 5);
		}
		// Lookup type 0 means no value vectors.
		bits.put(0, 4);
		// codes are read one bit at a time, first bit first: 111, 0, 110, 10
		bits.put(1, 1).put(1, 1).put(1, 1).put(0, 1).put(1, 1).put(1, 1).put(0, 1).put(1, 1).put(0, 1);
		BitBuffer reader = bits.reader();
		Codebook codebook = new Codebook(reader);

		int[] decoded = new int[4];
		for (int i = 0; i < 4; i++) {
			decoded[i] = Codebook.decodeEntry(codebook, reader);
		}
		assertArrayEquals(new int[] {3, 0, 2, 1}, decoded);
	}

	@Test
	void orderedLengthsComeAsRunsOfEachLength() {
		// from length 1: one entry (ilog(3) = 2 bits), then two of length 2 (ilog(2) = 2 bits),
		// giving the codes 0, 10, 11
		Bits bits = header(1, 3).put(1, 1).put(0, 5).put(1, 2).put(2, 2).put(0, 4);
		// The codes 11 and 10 follow, decoding to entries 2 and 1.
		BitBuffer reader = bits.put(1, 1).put(1, 1).put(1, 1).put(0, 1).reader();
		Codebook codebook = new Codebook(reader);
		assertEquals(2, Codebook.decodeEntry(codebook, reader));
		assertEquals(1, Codebook.decodeEntry(codebook, reader));
	}

	@Test
	void sparseLengthsSkipUnusedEntriesAndLookupBuildsValueVectors() {
		// entry 1 unused; entries 0, 2, 3 get lengths 1, 2, 2 (codes 0, 10, 11)
		Bits bits = header(2, 4).put(0, 1).put(1, 1);
		// In a sparse list, each entry has a used flag and then, if set, a 5-bit length minus one;
		// entry 1's flag is 0.
		bits.put(1, 1).put(0, 5).put(0, 1).put(1, 1).put(1, 5).put(1, 1).put(1, 5);
		// lookup type 1: min 1.0, delta 0.5, 3-bit multiplicands, not cumulative; 4 entries in 2
		// dimensions take floor(sqrt(4)) = 2 multiplicands: 3 and 5
		bits.put(1, 4).put((788 << 21) | 1, 32).put((787 << 21) | 1, 32).put(2, 4).put(0, 1);
		// The two multiplicands are followed by the code 11, which decodes to entry 3.
		BitBuffer reader = bits.put(3, 3).put(5, 3).put(1, 1).put(1, 1).reader();
		Codebook codebook = new Codebook(reader);

		assertEquals(3, Codebook.decodeEntry(codebook, reader));
		// entry e takes multiplicand (e % 2) in dimension 0 and (e / 2 % 2) in dimension 1
		assertArrayEquals(new float[] {3.5f, 3.5f}, codebook.valueVectors[3]);
		assertArrayEquals(new float[] {3.5f, 2.5f}, codebook.valueVectors[1]);
		assertArrayEquals(new float[] {2.5f, 2.5f}, codebook.valueVectors[0]);
	}
}
