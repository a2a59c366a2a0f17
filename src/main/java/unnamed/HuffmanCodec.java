/*
 * Builds a prefix code from a table of per-symbol bit lengths, packs bytes into a bit stream that
 * starts with each byte's top bit, and unpacks that stream by walking a flat tree array. The
 * constructor fills codeValues and decodeTree, so it must finish before any packing or decoding.
 * After that the packers only read codeValues and codeLengths, and the decoders only read
 * decodeTree. The four packers share one bit-writing loop, and the three decoders share one tree
 * walk unrolled over the eight bits of each input byte; a quicksort for parallel key and value
 * arrays sits alongside.
 */
package unnamed;

	public class HuffmanCodec
	{
		static final int CODE_LIMIT = 14;
		/**
		 * Bit length of each symbol's code, indexed by byte value; 0 means the symbol has no code,
		 * and packing it throws.
		 */
		byte[] codeLengths;
		/**
		 * At a node, a 1 bit jumps to the index stored there and a 0 bit moves to the next index;
		 * a negative entry ends a code.
		 */
		int[] decodeTree;
		static final int BLOCK_SIZE = 38;
		public static final int TABLE_SIZE = 49;
		/**
		 * Code of each symbol, left-aligned so that its first bit sits in bit 31.
		 */
		int[] codeValues;

		public static SafeName entityName(NamedEntity node)
		{
			return node.name;
		}

		public static int[] getCodes(ByteStream stream)
		{
			return stream.codes;
		}

		// Builds the canonical codes for each symbol and the bit-by-bit decode tree
		public HuffmanCodec(byte[] lengths)
		{
			// Coded symbols need lengths from 1 to 32, because firstCode has 33 slots.
			// firstCode[n] holds the next free n-bit code, left-aligned; every slot starts at 0,
			// so the first code handed out at any length is all zeros.
			int length = lengths.length;
			this.codeValues = new int[length];
			this.codeLengths = lengths;

			int[] firstCode = new int[33];
			// Starts with 8 entries and doubles whenever a walk steps past the end.
			this.decodeTree = new int[8];

			// One past the highest tree index used so far; a newly needed 1-branch child is given
			// this index.
			int nodeCount = 0;

			// Example with lengths {1,2,2}: symbol 0 gets 0, and firstCode[1] and every longer
			// slot become 0x80000000. Symbol 1 gets 0x80000000 (10), firstCode[1] drops to
			// firstCode[0], and longer slots move to 0xC0000000. Symbol 2 then gets 0xC0000000
			// (11).
			for (int symbol = 0; symbol < length; ++symbol)
			{
				byte len = lengths[symbol];
				if (len != 0)
				{
					// bit is the lowest bit of a len-bit code when it is left-aligned in 32 bits.
					int bit = 1 << (32 - len);

					int code = firstCode[len];
					this.codeValues[symbol] = code;

					int newCode;
					// When the taken code ends in 0, the next code of this length is the same code
					// with that bit set. A shorter length whose next code equals the one just
					// taken is moved past it; if its own last bit is already 1, it takes the next
					// free code one bit shorter instead.
					if (0 == (code & bit))
					{
						newCode = code | bit;

						for (int k = len - 1; k >= 1; --k)
						{
							int other = firstCode[k];

							if (code != other)
							{
								break;
							}

							int mask = (1 << (32 - k));
							if (0 != (other & mask))
							{
								firstCode[k] = firstCode[k - 1];
								break;
							}

							firstCode[k] = other | mask;
						}
					}
					else
					{
						// When the taken code ends in 1, the next code of this length is the next
						// free code one bit shorter, read as len bits with a trailing 0.
						newCode = firstCode[len - 1];
					}

					firstCode[len] = newCode;

					// A longer length whose next free code equals the code just taken would start
					// with it, so it is moved to newCode as well.
					for (int k = len + 1; k <= 32; ++k)
					{
						if (code == firstCode[k])
						{
							firstCode[k] = newCode;
						}
					}

					// Walks the code from its first bit and creates 1-branch children on demand;
					// here a 0-branch child is always the slot directly after its parent.
					int node = 0;
					for (int bitIndex = 0; bitIndex < len; ++bitIndex)
					{
						int mask = Integer.MIN_VALUE >>> bitIndex;

						if ((code & mask) != 0)
						{
							if (0 == this.decodeTree[node])
							{
								// 0 can mark an unset 1-branch because index 0 is the root and is
								// never a child.
								this.decodeTree[node] = nodeCount;
							}

							node = this.decodeTree[node];
						}
						else
						{
							++node;
						}

						// Grows the array before the next read, or the leaf write below, can index
						// past the end; the copy keeps every existing entry.
						if (node >= this.decodeTree.length)
						{
							int[] grown = new int[this.decodeTree.length * 2];

							for (int copy = 0; copy < this.decodeTree.length; ++copy)
							{
								grown[copy] = this.decodeTree[copy];
							}

							this.decodeTree = grown;
						}

						mask = mask >>> 1;
					}

					// leaves hold the complemented symbol
					this.decodeTree[node] = ~symbol;

					// Raising nodeCount past this leaf keeps later 1-branch children from reusing
					// its slot; for {1,2,2} the tree ends as [2, -1, 4, -2, -3].
					if (node >= nodeCount)
					{
						nodeCount = node + 1;
					}
				}
			}
		}

		/**
		 * Appends the code of each input byte to output, starting at byte outputOffset with the
		 * code's first bit in the top bit, and returns how many output bytes were touched,
		 * counting a final partial byte. Once there is input, any guard other than -498315039
		 * throws IllegalStateException.
		 */
		int packCodes(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset, int guard)
		{
			try
			{
				int lastByte = 0;

				int bitPos = outputOffset << 3;
				int end = inputLength + inputOffset;

				for (; inputOffset < end; ++inputOffset)
				{
					if (guard != -498315039)
					{
						throw new IllegalStateException();
					}

					int symbol = input[inputOffset] & 0xFF;

					int code = this.codeValues[symbol];
					byte len = this.codeLengths[symbol];

					// A symbol with no code aborts the whole call with its value as the message;
					// bytes already written stay in output.
					if (0 == len)
					{
						if (guard != -498315039)
						{
							throw new IllegalStateException();
						}

						throw new RuntimeException(new StringBuilder().append("").append(symbol).toString());
					}

					int byteIndex = bitPos >> 3;
					int bitOffset = bitPos & 7;

					// -bitOffset >> 31 is all ones when bitOffset is 1 to 7 and 0 when it is 0. So
					// the bits already in a shared byte are kept, and a byte that starts on a
					// boundary starts clean.
					int carry = lastByte & -bitOffset >> 31;
					// Index of the last byte this code reaches; for example, bitPos 13 (byte 1,
					// offset 5) with len 6 gives (5+6-1)>>3 + 1 = 2.
					int lastIndex = ((bitOffset + len - 1) >> 3) + byteIndex;

					// Shifting right by 24 plus the offset drops the code's top byte in after the
					// bits already used. Each later byte shifts 8 less, and a fifth byte, reached
					// only when offset plus len exceeds 32, needs a left shift because the count
					// has turned negative.
					bitOffset = 24 + bitOffset;

					output[byteIndex] = (byte) (lastByte = carry | code >>> bitOffset);

					if (byteIndex >= lastIndex)
					{
						if (guard != -498315039)
						{
							throw new IllegalStateException();
						}
					}
					else
					{
						byteIndex++;
						bitOffset -= 8;
						output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

						if (byteIndex >= lastIndex)
						{
							if (guard != -498315039)
							{
								throw new IllegalStateException();
							}
						}
						else
						{
							byteIndex++;
							bitOffset -= 8;
							output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

							if (byteIndex >= lastIndex)
							{
								if (guard != -498315039)
								{
									throw new IllegalStateException();
								}
							}
							else
							{
								byteIndex++;
								bitOffset -= 8;
								output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

								if (byteIndex >= lastIndex)
								{
									if (guard != -498315039)
									{
										throw new IllegalStateException();
									}
								}
								else
								{
									byteIndex++;
									bitOffset -= 8;
									output[byteIndex] = (byte) (lastByte = code << -bitOffset);
								}
							}
						}
					}

					bitPos += len;
				}

				// Bytes used, rounded up; 13 bits written from outputOffset 0 give (13+7)>>3 = 2.
				return ((bitPos + 7) >> 3) - outputOffset;
			}
			catch (RuntimeException runtimeexception)
			{
				throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("lz.ag(").append(')').toString());
			}
		}

		/**
		 * Decodes count symbols from input at inputOffset into output at outputOffset, reading
		 * each byte from its top bit. It returns how many input bytes were read, including the
		 * partly used last one.
		 */
		public static int decodeHuffman(HuffmanCodec codec, byte[] input, int inputOffset, byte[] output, int outputOffset, int count)
		{
			if (codec == null)
			{
				return codec.decodeWithTree(input, inputOffset, input, inputOffset, inputOffset, inputOffset);
			}
			if (0 == count)
			{
				return 0;
			}

			int node = 0;
			int end = count + outputOffset;
			int pos = inputOffset;
			do
			{
				byte current = input[pos];

				// A signed byte is negative exactly when its top bit is set, so this tests bit 7;
				// the later tests use the masks 0x40 down to 1.
				if (current < 0)
				{
					node = codec.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf1;
				// A negative entry is a leaf: its symbol is written, and the walk either restarts
				// at the root or stops once count symbols are out, which can happen in the middle
				// of a byte.
				if ((leaf1 = codec.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf1;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 0x40))
				{
					node = codec.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf2;
				if ((leaf2 = codec.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf2;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 0x20))
				{
					node = codec.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf3;
				if ((leaf3 = codec.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf3;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 0x10))
				{
					node = codec.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf4;
				if ((leaf4 = codec.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf4;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 8))
				{
					node = codec.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf5;
				if ((leaf5 = codec.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf5;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 4))
				{
					node = codec.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf6;
				if ((leaf6 = codec.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf6;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 2))
				{
					node = codec.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf7;
				if ((leaf7 = codec.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf7;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 1))
				{
					node = codec.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf8;
				if ((leaf8 = codec.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf8;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				// The loop ends only when count symbols have been written, so input must hold at
				// least that many complete codes.
				pos++;
			} while (true);

			// Example with the {1,2,2} tree, input byte 0xB0 (10110000) and count 3: bits 1,0 give
			// symbol 1, bits 1,1 give 2, and bit 0 gives 0, so the result is 1 + 0 - 0 = 1.
			return 1 + pos - inputOffset;
		}

		/**
		 * Same bit packing as packCodes without the guard checks; the result is the number of
		 * bytes touched from outputOffset.
		 */
		int packBits(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
		{
			int lastByte = 0;
			int bitPos = outputOffset << 3;
			int end = inputLength + inputOffset;

			for (; inputOffset < end; ++inputOffset)
			{
				int symbol = input[inputOffset] & 0xFF;

				int code = this.codeValues[symbol];

				byte len = this.codeLengths[symbol];
				if (0 == len)
				{
					throw new RuntimeException(new StringBuilder().append("").append(symbol).toString());
				}

				int byteIndex = bitPos >> 3;
				int bitOffset = bitPos & 7;

				int carry = lastByte & -bitOffset >> 31;
				int lastIndex = ((len + bitOffset - 1) >> 3) + byteIndex;

				bitOffset = 24 + bitOffset;

				output[byteIndex] = (byte) (lastByte = carry | code >>> bitOffset);

				// Each nested step writes one more byte of the code until lastIndex. At most five
				// bytes are needed, since a code has at most 32 bits and may start 7 bits into a
				// byte.
				if (byteIndex < lastIndex)
				{
					byteIndex++;
					bitOffset -= 8;
					output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

					if (byteIndex < lastIndex)
					{
						byteIndex++;
						bitOffset -= 8;
						output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

						if (byteIndex < lastIndex)
						{
							byteIndex++;
							bitOffset -= 8;
							output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

							if (byteIndex < lastIndex)
							{
								byteIndex++;
								bitOffset -= 8;
								output[byteIndex] = (byte) (lastByte = code << -bitOffset);
							}
						}
					}
				}

				bitPos += len;
			}

			return ((bitPos + 7) >> 3) - outputOffset;
		}

		/**
		 * Casts both objects to EntryRecord, so any other type throws ClassCastException, and
		 * returns the comparator's compareByKey result.
		 */
		public static int compareWith(SceneHelper comparator, Object first, Object second)
		{
			if (comparator == null)
			{
				comparator.compare(first, first);
			}
			return comparator.compareByKey((EntryRecord) first, (EntryRecord) second, (byte) 1);
		}

		/**
		 * Same walk as decodeHuffman over this codec's tree. A guard equal to -453570790 throws
		 * IllegalStateException at the checks placed along the walk, and a symbol may already have
		 * been written by then; any other guard decodes normally.
		 */
		int decodeWithTree(byte[] input, int inputOffset, byte[] output, int outputOffset, int count, int guard)
		{
			try
			{
				if (0 == count)
				{
					return 0;
				}

				int node = 0;
				int end = count + outputOffset;
				int pos = inputOffset;
				do
				{
					byte current = input[pos];

					if (current < 0)
					{
						node = this.decodeTree[node];
					}
					else
					{
						++node;
					}

					int leaf1;
					if ((leaf1 = this.decodeTree[node]) < 0)
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						output[outputOffset++] = (byte) ~leaf1;

						if (outputOffset >= end)
						{
							if (guard == -453570790)
							{
								throw new IllegalStateException();
							}
							break;
						}

						node = 0;
					}

					if (0 != (current & 0x40))
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						node = this.decodeTree[node];
					}
					else
					{
						++node;
					}

					int leaf2;
					if ((leaf2 = this.decodeTree[node]) < 0)
					{
						output[outputOffset++] = (byte) ~leaf2;

						if (outputOffset >= end)
						{
							if (guard == -453570790)
							{
								throw new IllegalStateException();
							}
							break;
						}

						node = 0;
					}

					if (0 != (current & 0x20))
					{
						node = this.decodeTree[node];
					}
					else
					{
						++node;
					}

					int leaf3;
					if ((leaf3 = this.decodeTree[node]) < 0)
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						output[outputOffset++] = (byte) ~leaf3;

						if (outputOffset >= end)
						{
							break;
						}

						node = 0;
					}

					if (0 != (current & 0x10))
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						node = this.decodeTree[node];
					}
					else
					{
						++node;
					}

					int leaf4;
					if ((leaf4 = this.decodeTree[node]) < 0)
					{
						output[outputOffset++] = (byte) ~leaf4;

						if (outputOffset >= end)
						{
							if (guard == -453570790)
							{
								throw new IllegalStateException();
							}
							break;
						}

						node = 0;
					}

					if (0 != (current & 8))
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						node = this.decodeTree[node];
					}
					else
					{
						++node;
					}

					int leaf5;
					if ((leaf5 = this.decodeTree[node]) < 0)
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						output[outputOffset++] = (byte) ~leaf5;

						if (outputOffset >= end)
						{
							if (guard == -453570790)
							{
								throw new IllegalStateException();
							}
							break;
						}

						node = 0;
					}

					if (0 != (current & 4))
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						node = this.decodeTree[node];
					}
					else
					{
						++node;
					}

					int leaf6;
					if ((leaf6 = this.decodeTree[node]) < 0)
					{
						output[outputOffset++] = (byte) ~leaf6;

						if (outputOffset >= end)
						{
							break;
						}

						node = 0;
					}

					if (0 != (current & 2))
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						node = this.decodeTree[node];
					}
					else
					{
						++node;
					}

					int leaf7;
					if ((leaf7 = this.decodeTree[node]) < 0)
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						output[outputOffset++] = (byte) ~leaf7;

						if (outputOffset >= end)
						{
							if (guard == -453570790)
							{
								throw new IllegalStateException();
							}
							break;
						}

						node = 0;
					}

					if (0 != (current & 1))
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						node = this.decodeTree[node];
					}
					else
					{
						++node;
					}

					int leaf8;
					if ((leaf8 = this.decodeTree[node]) < 0)
					{
						if (guard == -453570790)
						{
							throw new IllegalStateException();
						}

						output[outputOffset++] = (byte) ~leaf8;

						if (outputOffset >= end)
						{
							if (guard == -453570790)
							{
								throw new IllegalStateException();
							}
							break;
						}

						node = 0;
					}

					pos++;
				} while (true);

				// Input bytes read, including the one in which the last symbol ended.
				return 1 + pos - inputOffset;
			}
			catch (RuntimeException runtimeexception)
			{
				throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("lz.af(").append(')').toString());
			}
		}

		/**
		 * Same packing and result as packBits.
		 */
		int packBitsShifted(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
		{
			int lastByte = 0;

			int bitPos = outputOffset << 3;
			int end = inputLength + inputOffset;

			for (; inputOffset < end; ++inputOffset)
			{
				int symbol = input[inputOffset] & 0xFF;

				int code = this.codeValues[symbol];
				byte len = this.codeLengths[symbol];

				if (0 == len)
				{
					throw new RuntimeException(new StringBuilder().append("").append(symbol).toString());
				}

				int byteIndex = bitPos >> 3;
				int bitOffset = bitPos & 7;

				// Java uses only the low five bits of an int shift count, so this shifts by 6; for
				// bitOffset 0 to 7 the mask is still 0 or all ones, as in the other packers.
				int carry = lastByte & -bitOffset >> 1244841702;
				int lastIndex = ((len + bitOffset - 1) >> 3) + byteIndex;

				bitOffset = 24 + bitOffset;

				output[byteIndex] = (byte) (lastByte = carry | code >>> bitOffset);

				if (byteIndex < lastIndex)
				{
					byteIndex++;
					bitOffset -= 8;
					output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

					if (byteIndex < lastIndex)
					{
						byteIndex++;
						bitOffset -= 8;
						output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

						if (byteIndex < lastIndex)
						{
							byteIndex++;
							bitOffset -= 8;
							output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

							if (byteIndex < lastIndex)
							{
								byteIndex++;
								bitOffset -= 8;
								output[byteIndex] = (byte) (lastByte = code << -bitOffset);
							}
						}
					}
				}

				bitPos += len;
			}

			return ((bitPos + 7) >> 3) - outputOffset;
		}

		/**
		 * Same packing and result as packBits.
		 */
		int packBitsPlain(byte[] input, int inputOffset, int inputLength, byte[] output, int outputOffset)
		{
			int lastByte = 0;

			int bitPos = outputOffset << 3;
			int end = inputLength + inputOffset;

			for (; inputOffset < end; ++inputOffset)
			{
				int symbol = input[inputOffset] & 0xFF;

				int code = this.codeValues[symbol];

				byte len = this.codeLengths[symbol];
				if (0 == len)
				{
					throw new RuntimeException(new StringBuilder().append("").append(symbol).toString());
				}

				int byteIndex = bitPos >> 3;
				int bitOffset = bitPos & 7;

				int carry = lastByte & -bitOffset >> 31;
				int lastIndex = ((len + bitOffset - 1) >> 3) + byteIndex;

				bitOffset = 24 + bitOffset;

				output[byteIndex] = (byte) (lastByte = carry | code >>> bitOffset);

				if (byteIndex < lastIndex)
				{
					byteIndex++;
					bitOffset -= 8;
					output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

					if (byteIndex < lastIndex)
					{
						byteIndex++;
						bitOffset -= 8;
						output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

						if (byteIndex < lastIndex)
						{
							byteIndex++;
							bitOffset -= 8;
							output[byteIndex] = (byte) (lastByte = code >>> bitOffset);

							if (byteIndex < lastIndex)
							{
								byteIndex++;
								bitOffset -= 8;
								output[byteIndex] = (byte) (lastByte = code << -bitOffset);
							}
						}
					}
				}

				bitPos += len;
			}

			return ((bitPos + 7) >> 3) - outputOffset;
		}

		/**
		 * Guard-free copy of the decodeWithTree walk; the {1,2,2} example under decodeHuffman
		 * applies unchanged.
		 */
		int decodeSimple(byte[] input, int inputOffset, byte[] output, int outputOffset, int count)
		{
			if (0 == count)
			{
				return 0;
			}

			int node = 0;
			int end = count + outputOffset;
			int pos = inputOffset;
			do
			{
				byte current = input[pos];

				if (current < 0)
				{
					node = this.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf1;
				if ((leaf1 = this.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf1;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 0x40))
				{
					node = this.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf2;
				if ((leaf2 = this.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf2;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 0x20))
				{
					node = this.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf3;
				if ((leaf3 = this.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf3;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 0x10))
				{
					node = this.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf4;
				if ((leaf4 = this.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf4;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 8))
				{
					node = this.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf5;
				if ((leaf5 = this.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf5;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 4))
				{
					node = this.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf6;
				if ((leaf6 = this.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf6;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 2))
				{
					node = this.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf7;
				if ((leaf7 = this.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf7;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				if (0 != (current & 1))
				{
					node = this.decodeTree[node];
				}
				else
				{
					++node;
				}

				int leaf8;
				if ((leaf8 = this.decodeTree[node]) < 0)
				{
					output[outputOffset++] = (byte) ~leaf8;

					if (outputOffset >= end)
					{
						break;
					}

					node = 0;
				}

				pos++;
			} while (true);

			return 1 + pos - inputOffset;
		}

		// Quicksort of keys with values moved alongside
		public static void sortPairs(int[] keys, Object[] values, int low, int high, int guard)
		{
			try
			{
				// Ranges with low >= high, empty ones included, are left untouched. Otherwise any
				// guard other than 123306599 throws IllegalStateException, and the recursive calls
				// pass that value on.
				if (low < high)
				{
					if (guard != 123306599)
					{
						throw new IllegalStateException();
					}

					// The middle key is the pivot and is parked at high while the rest of the
					// range is partitioned.
					int mid = (high + low) / 2;
					int store = low;

					int pivot = keys[mid];
					keys[mid] = keys[high];
					keys[high] = pivot;

					Object pivotValue = values[mid];
					values[mid] = values[high];
					values[high] = pivotValue;

					int pivotFlag;
					// pivot + 1 would overflow for Integer.MAX_VALUE, so with that pivot a key
					// equal to it is never moved left.
					if (Integer.MAX_VALUE == pivot)
					{
						if (guard != 123306599)
						{
							throw new IllegalStateException();
						}
						pivotFlag = 0;
					}
					else
					{
						pivotFlag = 1;
					}

					int pivotAdjust = pivotFlag;
					for (int j = low; j < high; ++j)
					{
						// With pivotAdjust 1, a key equal to the pivot goes left at an odd j and
						// stays right at an even j, which spreads ties over both sides. For pivot
						// 5, key 5 at j=3 tests 5 < 6 and moves, while at j=4 it tests 5 < 5 and
						// stays.
						if (keys[j] < (j & pivotAdjust) + pivot)
						{
							int temp;
							if (guard == 123306599)
							{
								temp = keys[j];
								keys[j] = keys[store];
								keys[store] = temp;

								Object swapValue = values[j];
								values[j] = values[store];
								values[store++] = swapValue;
							}
							else
							{
								throw new IllegalStateException();
							}
						}
					}

					// store is the first index not moved left, so the pivot lands there and is
					// left out of both recursive calls.
					keys[high] = keys[store];
					keys[store] = pivot;

					values[high] = values[store];
					values[store] = pivotValue;

					sortPairs(keys, values, low, store - 1, 123306599);
					sortPairs(keys, values, 1 + store, high, 123306599);
				}
			}
			catch (RuntimeException runtimeexception)
			{
				throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("lz.av(").append(')').toString());
			}
		}
	}
