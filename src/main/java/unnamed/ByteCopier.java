/*
 * copy drives one ByteCopier that reads input most significant bit first. Each pass of its outer
 * loop reads a 48-bit magic, decodes one block into the int array block, then appends that block's
 * bytes to output, until the end magic. The block array carries over to the next block and grows
 * when a block outgrows it. Bytes past outputLength are dropped, not reported.
 */
package unnamed;

import java.util.Arrays;

/**
 * Decompresses the bzip2 data of a cache container whose type byte is 1. The container keeps the
 * blocks only: the "BZh" signature and level are not stored, so decoding starts at the first
 * block's magic. Each block goes through its Huffman tables, the move-to-front and run-length
 * stages, the inverse Burrows-Wheeler transform and the final run-length stage.
 */
public class ByteCopier {

	/**
	 * The two 48-bit markers, one before each block and one at the end of the stream; copy reads
	 * each as two 24-bit halves.
	 */
	static final long BLOCK_MAGIC = 0x314159265359L;
	static final long END_MAGIC = 0x177245385090L;
	static final int GROUP_SIZE = 50;
	/**
	 * Codes are at most 23 bits; limits and bases take two more entries because base is counted at
	 * index length + 1.
	 */
	static final int MAX_CODE_LENGTH = 23;

	final byte[] input;
	int inputPosition;
	/**
	 * Bits not consumed yet sit in the low bitCount bits of bitBuffer; bits above them are already
	 * used.
	 */
	int bitBuffer;
	int bitCount;

	ByteCopier(byte[] input, int offset) {
		this.input = input;
		this.inputPosition = offset;
	}

	/**
	 * Refills a byte at a time, which keeps count at most 24 within the int; e.g. with 3 bits held
	 * and count 24, three bytes raise bitCount to 27, and the 24 bits above the lowest 3 are
	 * returned, leaving 3.
	 */
	int readBits(int count) {
		while (this.bitCount < count) {
			this.bitBuffer = this.bitBuffer << 8 | this.input[this.inputPosition++] & 255;
			this.bitCount += 8;
		}
		this.bitCount -= count;
		return this.bitBuffer >>> this.bitCount & (1 << count) - 1;
	}

	/**
	 * Decodes the compressed bytes found at offset in input into output and returns the number of
	 * bytes written, at most outputLength.
	 */
	public static int copy(byte[] output, int outputLength, byte[] input, int inputLength, int offset) {
		ByteCopier stream = new ByteCopier(input, offset);
		int written = 0;
		int[] block = new int[100000];

		while (true) {
			// Two reads, because one readBits call returns at most 24 bits.
			long magic = (long) stream.readBits(24) << 24 | stream.readBits(24);
			if (magic == END_MAGIC) {
				return written;
			}
			if (magic != BLOCK_MAGIC) {
				throw new RuntimeException("bad block");
			}
			// The 32-bit block checksum is read as two 16-bit halves and is not checked.
			stream.readBits(16);
			stream.readBits(16);
			// A block with the randomised flag set is rejected instead of decoded.
			if (stream.readBits(1) != 0) {
				throw new RuntimeException("randomised block");
			}
			// The position of the original data among the sorted rotations, where the inverse
			// transform below starts.
			int origin = stream.readBits(24);

			// The symbols that occur, marked in 16 ranges of 16.
			byte[] symbols = new byte[256];
			int symbolCount = 0;
			int ranges = stream.readBits(16);
			for (int range = 0; range < 16; ++range) {
				if ((ranges & 0x8000 >>> range) != 0) {
					int bits = stream.readBits(16);
					for (int i = 0; i < 16; ++i) {
						if ((bits & 0x8000 >>> i) != 0) {
							symbols[symbolCount++] = (byte) (range * 16 + i);
						}
					}
				}
			}
			// Symbols 0 and 1 are RUNA and RUNB, 2 to symbolCount are move-to-front indexes 1 to
			// symbolCount - 1, and symbolCount + 1 ends the block.
			int alphabetSize = symbolCount + 2;

			// Which table codes each group of 50 symbols, itself move-to-front coded.
			int tableCount = stream.readBits(3);
			int selectorCount = stream.readBits(15);
			byte[] order = new byte[tableCount];
			for (int i = 0; i < tableCount; ++i) {
				order[i] = (byte) i;
			}
			byte[] selectors = new byte[selectorCount];
			for (int i = 0; i < selectorCount; ++i) {
				int index = 0;
				// A selector is a count of 1 bits ended by a 0; e.g. 110 picks order[2], which
				// then moves to the front of order.
				while (stream.readBits(1) == 1) {
					++index;
				}
				byte table = order[index];
				System.arraycopy(order, 0, order, 1, index);
				order[0] = table;
				selectors[i] = table;
			}

			// Each table's code lengths are deltas, then canonical decode tables are built.
			int[][] limits = new int[tableCount][MAX_CODE_LENGTH + 2];
			int[][] bases = new int[tableCount][MAX_CODE_LENGTH + 2];
			int[][] permutes = new int[tableCount][alphabetSize];
			int[] minLengths = new int[tableCount];
			for (int table = 0; table < tableCount; ++table) {
				int[] lengths = new int[alphabetSize];
				int length = stream.readBits(5);
				int minLength = MAX_CODE_LENGTH;
				int maxLength = 0;
				for (int symbol = 0; symbol < alphabetSize; ++symbol) {
					while (stream.readBits(1) == 1) {
						// After a 1 bit, a 0 adds one to the length and a 1 takes one off; a 0 bit
						// ends this symbol, and its length carries on as the start for the next.
						length += stream.readBits(1) == 0 ? 1 : -1;
					}
					lengths[symbol] = length;
					minLength = Math.min(minLength, length);
					maxLength = Math.max(maxLength, length);
				}
				int next = 0;
				for (int bitLength = minLength; bitLength <= maxLength; ++bitLength) {
					for (int symbol = 0; symbol < alphabetSize; ++symbol) {
						if (lengths[symbol] == bitLength) {
							permutes[table][next++] = symbol;
						}
					}
				}
				int[] base = bases[table];
				int[] limit = limits[table];
				for (int symbol = 0; symbol < alphabetSize; ++symbol) {
					// Counts symbols per length, one index up, so that after the prefix sum
					// base[L] is the number of symbols shorter than L.
					++base[lengths[symbol] + 1];
				}
				for (int i = 1; i < base.length; ++i) {
					base[i] += base[i - 1];
				}
				int code = 0;
				for (int bitLength = minLength; bitLength <= maxLength; ++bitLength) {
					code += base[bitLength + 1] - base[bitLength];
					// limit[L] is the largest code of length L; with lengths 1, 2 and 2, limit[1]
					// is 0 and limit[2] is 3, and base[2] becomes 1 below, so code 0 gives
					// permutes[0] and codes 2 and 3 give permutes[1] and permutes[2].
					limit[bitLength] = code - 1;
					code <<= 1;
				}
				for (int bitLength = minLength + 1; bitLength <= maxLength; ++bitLength) {
					base[bitLength] = (limit[bitLength - 1] + 1 << 1) - base[bitLength];
				}
				for (int bitLength = maxLength + 1; bitLength < limit.length; ++bitLength) {
					// Lengths past maxLength get the highest limit, so any code compared there
					// counts as in range.
					limit[bitLength] = Integer.MAX_VALUE;
				}
				minLengths[table] = minLength;
			}

			// Huffman symbols to bytes: runs of the front byte (RUNA 0, RUNB 1 as bijective base 2)
			// and move-to-front indexes, until the end-of-block symbol.
			byte[] front = new byte[256];
			for (int i = 0; i < 256; ++i) {
				front[i] = (byte) i;
			}
			int[] counts = new int[256];
			int length = 0;
			int endOfBlock = symbolCount + 1;
			int group = -1;
			int groupLeft = 0;
			int run = 0;
			int runWeight = 1;
			while (true) {
				if (groupLeft == 0) {
					++group;
					groupLeft = GROUP_SIZE;
				}
				--groupLeft;
				int table = selectors[group];
				int bitLength = minLengths[table];
				int code = stream.readBits(bitLength);
				while (code > limits[table][bitLength]) {
					code = code << 1 | stream.readBits(1);
					++bitLength;
				}
				int symbol = permutes[table][code - bases[table][bitLength]];

				if (symbol <= 1) {
					// Runs are bijective base 2: RUNA then RUNB gives 1 * 1 + 2 * 2 = 5 repeats.
					run += (symbol + 1) * runWeight;
					runWeight <<= 1;
					continue;
				}
				if (run > 0) {
					// A run repeats the byte at the front of the move-to-front list, mapped
					// through symbols; counts feeds the inverse transform.
					int value = symbols[front[0] & 255] & 255;
					counts[value] += run;
					if (length + run > block.length) {
						// Grows to at least the run's end, so a long run fits in one copy.
						block = Arrays.copyOf(block, Math.max(block.length * 2, length + run));
					}
					while (run-- > 0) {
						block[length++] = value;
					}
					run = 0;
					runWeight = 1;
				}
				if (symbol == endOfBlock) {
					break;
				}
				int index = symbol - 1;
				byte moved = front[index];
				// Moves the chosen entry to the front; the entries before it shift one place back.
				System.arraycopy(front, 0, front, 1, index);
				front[0] = moved;
				int value = symbols[moved & 255] & 255;
				++counts[value];
				if (length == block.length) {
					block = Arrays.copyOf(block, block.length * 2);
				}
				block[length++] = value;
			}

			// Inverse Burrows-Wheeler transform: link each byte to its successor.
			int[] starts = new int[256];
			for (int i = 1; i < 256; ++i) {
				// starts[v] is the number of bytes below v, the first row of v in the sorted
				// column.
				starts[i] = starts[i - 1] + counts[i - 1];
			}
			for (int i = 0; i < length; ++i) {
				int value = block[i] & 255;
				// The low 8 bits keep this row's byte, and the bits above get the index i of the
				// entry sorted into this row, forming the chain the loop below follows.
				block[starts[value]++] |= i << 8;
			}

			// Four equal bytes are followed by a count of further repeats.
			int position = block[origin] >> 8;
			int last = -1;
			int same = 0;
			for (int i = 0; i < length; ++i) {
				position = block[position];
				int value = position & 255;
				position >>= 8;
				// After four equal bytes the next value is a repeat count: AAAA then 3 gives seven
				// A, and last is reset so the next byte starts a new count.
				if (same == 4) {
					for (int repeat = 0; repeat < value && written < outputLength; ++repeat) {
						output[written++] = (byte) last;
					}
					same = 0;
					last = -1;
					continue;
				}
				if (value == last) {
					++same;
				} else {
					same = 1;
					last = value;
				}
				// The loop still walks the whole block when output is full, so the chain is
				// consumed to its end.
				if (written < outputLength) {
					output[written++] = (byte) value;
				}
			}
		}
	}
}
