/*
 * Parses a codebook from a bit stream and then decodes entry numbers and vectors from later bits.
 * The stream gives dimensions, the entry count, one codeword length per entry and, optionally, a
 * table of value vectors. The constructor reads these fields in a fixed order and fills
 * codeLengths. It then calls buildDecodeTreeOf to assign prefix codewords and lay them out as a
 * flat int tree, and only after that reads the lookup table, which follows the lengths in the
 * stream. Decoding walks tree one bit at a time to a leaf, and the vector methods use the entry
 * found to index valueVectors. The integer root helpers size the type-1 multiplicand table.
 */
package unnamed;

/**
 * Represents a codebook.
 */
public class Codebook {
	/**
	 * Reads a codebook from the given bit buffer.
	 */
	Codebook(BitBuffer data) {
		// Skip the 24-bit header field
		BitBuffer.readBitsFrom(data, 24, 1779182456);

		dimensions = BitBuffer.readBitsFrom(data, 16, 1651615995);

		// Every slot of codeLengths is written by one of the branches below, and a length of 0
		// marks an entry that gets no codeword.
		entries = BitBuffer.readBitsFrom(data, 24, 1592793035);
		codeLengths = new int[entries];

		// A set bit selects run-length coding of ascending lengths; a clear bit selects a length
		// per entry.
		var ordered = (data.readBit(-210166148) != 0);

		int currentLength = 0;

		if (ordered) {
			// Code lengths are stored in ascending order as run lengths
			currentLength = BitBuffer.readBitsFrom(data, 5, 1474040949) + 1;
			// The loop ends once i reaches entries, and currentLength rises by one per run even
			// when a run is empty. For example, with 5 entries, a first length of 3 and runs of 2
			// then 3, codeLengths becomes [3,3,4,4,4].
			for (int i = 0; i < entries; currentLength++) {
				// Number of entries to use for the current codeword length
				var n = BitBuffer.readBitsFrom(data, BitMath.bitWidth(entries - i, -1570106860), 1937082130);
				// Rejects a run that would overrun codeLengths, and any non-empty run once lengths
				// pass 32, the widest codeword an int can hold.
				if (n < 0 || n > entries - i || (n > 0 && currentLength > 32))
					throw new IllegalStateException("Invalid codeword length run in codebook");
				for (int j = 0; j < n; j++)
					codeLengths[i++] = currentLength;
			}
		} else {
			// Each entry's length is read individually

			// Denotes whether each length is preceded by a flag marking the entry as used
			var sparseFlag = data.readBit(1019266731) != 0;
			for (int i = 0; i < entries; i++) {
				// Without the flag every entry is present. With it, a clear bit leaves the entry
				// at length 0, so it gets no codeword and no tree leaf.
				if (!sparseFlag || data.readBit(483900205) != 0) {
					// Lengths 1 to 32 come from 5 bits plus one.
					codeLengths[i] = BitBuffer.readBitsFrom(data, 5, 1541388628) + 1;
				} else {
					codeLengths[i] = 0;
				}
			}
		}
		// Build the decode tree
		buildDecodeTreeOf(this);

		// Read lookup table type
		var tableType = BitBuffer.readBitsFrom(data, 4, 1526067269);

		// With type 0 no multiplicands or vectors are built, so valueVectors stays null and the
		// vector decode methods would throw NullPointerException.
		if (tableType > 0) {
			// Minimum and delta are stored as 32-bit packed values and converted by
			// FloatCodec.unpackFloat.
			var minimumValue = FloatCodec.unpackFloat(BitBuffer.readBitsFrom(data, 32, 1790855677));
			var deltaValue = FloatCodec.unpackFloat(BitBuffer.readBitsFrom(data, 32, 1870212549));
			var valueBits = BitBuffer.readBitsFrom(data, 4, 1976607084) + 1; // Bits per multiplicand
			// When set, each component adds the previous component of the same vector, so values
			// accumulate along the vector.
			var seqNumber = data.readBit(1458926846) != 0;

			// Lookup type 1: Lookup values are generated using a combinatoric product of codeword values and lookup values
			if (tableType == 1) {
				// Type 1 keeps one shared list of values. Its length is the largest n whose power
				// dimensions does not exceed entries, so 8 entries of 3 dimensions give 2.
				multiplicands = new int[largestIntegerRoot(entries, dimensions)];
			} else {
				// Every nonzero type other than 1 stores one multiplicand per component of every
				// entry; multiplyExact throws ArithmeticException if that count overflows int.
				multiplicands = new int[Math.multiplyExact(entries, dimensions)];
			}

			int length = multiplicands.length; // Number of multiplicands
			for (int i = 0; i < length; i++) {
				multiplicands[i] = BitBuffer.readBitsFrom(data, valueBits, 1505782362);
			}

			// Decoded value vector for each entry
			valueVectors = new float[entries][dimensions];

			// Lookup type 1
			if (tableType == 1) {
				for (int lookup = 0; lookup < entries; lookup++) {
					// Last is used to add the previous value to the current one (applicable if seqNumber is true)
					var last = 0f;
					// indexDivisor is used for looping over the list of multiplicands and skipping to next
					var indexDivisor = 1;
					for (int d = 0; d < dimensions; d++) {
						// Find the right index used to get the saved lookup value
						var finalIdx = lookup / indexDivisor % length;
						// Each component is multiplicand times delta plus minimum, plus the
						// previous component when seqNumber is set; last restarts at 0 for every
						// entry.
						var value = multiplicands[finalIdx] * deltaValue + minimumValue + last;
						valueVectors[lookup][d] = value;

						if (seqNumber) {
							last = value;
						}

						indexDivisor *= length;
					}
				}
			}
			// Lookup type 2
			else {
				for (int lookup = 0; lookup < entries; lookup++) {
					var last = 0f;
					// Each entry uses 'dimensions' consecutive multiplicands
					var multiplicandOffset = lookup * dimensions;
					for (int d = 0; d < dimensions; d++) {
						var value = multiplicands[multiplicandOffset] * deltaValue + minimumValue + last;
						valueVectors[lookup][d] = value;

						if (seqNumber) {
							last = value;
						}

						multiplicandOffset++;
					}
				}
			}
		}
	}
	/**
	 * Decode tree. A negative value is a leaf holding the complement of the entry number.
	 * A non-negative value is the index to go to when a 1 bit is read; a 0 bit moves to the next index.
	 */
	int[] tree, codeLengths, multiplicands;
	/**
	 * entries counts codewords and sizes codeLengths and valueVectors; dimensions is the length of
	 * each value vector.
	 */
	int entries, dimensions;
	/**
	 * One decoded vector per entry, filled only when the lookup type is nonzero.
	 */
	float[][] valueVectors;

	/**
	 * Builds the decode tree for the given Codebook instance.
	 */
	public static void buildDecodeTree(Codebook codebook) {
		// Codeword assigned to each entry
		var codewords = new int[codebook.entries];

		// Next free left-aligned codeword for each length (1 to 32)
		var nextCodewords = new int[33];

		// This first pass gives each used entry the lowest free codeword of its length. Codewords
		// are held left-aligned in an int, so bit 31 is the first bit read, and nextCodewords[L]
		// tracks the next free one. Index 0 is never written and stays 0. With lengths [1,2,2] the
		// codewords are 0, 10 and 11.
		for (int i = 0; i < codebook.entries; i++) {
			int currentLength = codebook.codeLengths[i];

			// Only build a tree for entries with length bigger than 0
			if (0 != currentLength) {
				// Store the codeword for this entry
				int codeword = nextCodewords[currentLength];

				// Lowest bit of a codeword of this length
				var temp = 1 << (32 - currentLength);

				codewords[i] = codeword;

				int nextCodeword;
				// If the codeword's last bit is already 1, this length has no sibling left, so the
				// next free code continues from the next shorter length's free code.
				if (0 != (codeword & temp)) {
					// This length is used up; continue from the next shorter length
					nextCodeword = nextCodewords[currentLength - 1];
				} else {
					nextCodeword = codeword | temp;

					// Update shorter lengths that shared the used codeword
					for (int i1 = currentLength - 1; i1 >= 1; i1--) {
						int currentValue = nextCodewords[i1];

						if (currentValue != nextCodewords[currentLength])
							break;
						temp = 1 << (32 - i1);

						if (0 != (currentValue & temp)) {
							nextCodewords[i1] = nextCodewords[i1 - 1];
							break;
						}
						nextCodewords[i1] = currentValue | temp;
					}
				}

				// Don't forget to store the new nextCodeword
				nextCodewords[currentLength] = nextCodeword;

				// Longer lengths that shared the used codeword move on as well
				for (int i1 = currentLength + 1; i1 <= 32; i1++) {
					if (nextCodewords[i1] == codeword) {
						nextCodewords[i1] = nextCodeword;
					}
				}
			}
		}

		// This second pass lays the codewords out as a flat tree starting with 8 slots. A slot
		// value of 0 means no 1-branch yet; slot 0 is never a branch target, because the first
		// codeword placed is all zeros.
		codebook.tree = new int[8];
		var nextFreeIdx = 0;

		for (int i = 0; i < codebook.entries; i++) {
			int currentLength = codebook.codeLengths[i];

			// Ignore entries without codeword
			if (0 == currentLength)
				continue;

			int codeword = codewords[i];
			var node = 0;

			// Walk the codeword from its most significant bit, creating branches as needed
			for (int bitIdx = 0; bitIdx < currentLength; bitIdx++) {
				// Test bit
				var temp = 0x80000000 >>> bitIdx;
				if (0 != (codeword & temp)) {
					// A 1 bit follows the stored branch, allocating it at nextFreeIdx on first
					// use; a 0 bit steps to the next slot.
					if (0 == codebook.tree[node])
						codebook.tree[node] = nextFreeIdx;
					node = codebook.tree[node];
				} else {
					node++;
				}

				// Extend tree if needed
				if (node >= codebook.tree.length) {
					// Doubling keeps the stored branch indexes valid, since they are positions in
					// the array.
					var tree2 = new int[codebook.tree.length * 2];
					for (int j = 0; j < codebook.tree.length; j++)
						tree2[j] = codebook.tree[j];
					codebook.tree = tree2;
				}
				var nextMask = temp >>> 1;
			}
			// The leaf stores ~i, which is negative for every i >= 0, so decoders can tell leaves
			// from branches. Tracing lengths [1,2,2] gives tree [2,-1,4,-2,-3].
			codebook.tree[node] = ~i;

			// nextFreeIdx moves past every slot used so far, so new branches are placed after the
			// occupied part of the tree.
			if (node >= nextFreeIdx) {
				nextFreeIdx = node + 1;
			}
		}
	}

	/**
	 * Needs the tree built by the constructor. It reads one bit per level and returns the entry
	 * number once a negative leaf is reached. For example, with tree [2,-1,4,-2,-3], bits 1 then 0
	 * go from node 0 to 2 to 3 and return 1.
	 */
	public static int decodeEntry(Codebook codebook, BitBuffer bits) {
		if (codebook == null)
			codebook.decodeIndexSecond(bits);

		// Walk the tree one bit at a time until a leaf is reached
		var node = 0;
		while (codebook.tree[node] >= 0) {
			if (bits.readBit(2113899451) != 0) {
				node = codebook.tree[node];
			} else {
				node++;
			}
		}
		return ~codebook.tree[node];
	}
	/**
	 * Walks the tree exactly as decodeEntry does and returns the same entry number.
	 */
	public static int decodeEntryChecked(Codebook codebook, BitBuffer bits) {
		if (codebook == null)
			codebook.decodeValueVector(bits);

		var node = 0;
		while (codebook.tree[node] >= 0) {
			if (bits.readBit(-168483158) != 0) {
				node = codebook.tree[node];
			} else {
				node++;
			}
		}
		return ~codebook.tree[node];
	}

	/**
	 * Returns the stored row itself, not a copy, so writing to it changes the codebook; it needs a
	 * nonzero lookup type.
	 */
	float[] decodeVector(BitBuffer bits) {
		return valueVectors[decodeEntry(this, bits)];
	}

	/**
	 * Same lookup as decodeVector; the other vector methods below behave the same way.
	 */
	float[] decodeVectorAt(BitBuffer bits) {
		return valueVectors[decodeEntry(this, bits)];
	}

	float[] decodeVectorFromStream(BitBuffer bits) {
		return valueVectors[decodeEntry(this, bits)];
	}

	float[] decodeVectorNext(BitBuffer bits) {
		return valueVectors[decodeEntry(this, bits)];
	}

	float[] decodeValueVector(BitBuffer bits) {
		return valueVectors[decodeEntry(this, bits)];
	}



	public static void hashState(CameraState camera, HashSink hasher) {
		if (camera == null) {
			camera.hashInto(hasher);
			return;
		}

		// The hash restarts at 0, so the result depends only on the values folded in by this call.
		hasher.hash = 0;
		for (int i = 0; i < hasher.count * -804752267; i++) {
			hasher.hash = hasher.hash * -1076341675 | hasher.values[i];
			hasher.hash *= 877267197;
		}
	}


	/**
	 * Same steps as buildDecodeTree. The constructor calls this one after codeLengths is complete
	 * and before the lookup table is read.
	 */
	public static void buildDecodeTreeOf(Codebook c) {
		if (c == null) {
			c.buildDecodeTreeInPlace();
			return;
		}
		// Codeword assigned to each entry
		var codewords = new int[c.entries];

		// Next free left-aligned codeword for each length (1 to 32)
		var nextCodewords = new int[33];

		for (int i = 0; i < c.entries; i++) {
			int currentLength = c.codeLengths[i];

			// Only build a tree for entries with length bigger than 0
			if (0 != currentLength) {
				// Store the codeword for this entry
				int codeword = nextCodewords[currentLength];

				// Lowest bit of a codeword of this length
				var temp = 1 << (32 - currentLength);

				codewords[i] = codeword;

				int nextCodeword;
				if (0 != (codeword & temp)) {
					// This length is used up; continue from the next shorter length
					nextCodeword = nextCodewords[currentLength - 1];
				} else {
					nextCodeword = codeword | temp;

					// Update shorter lengths that shared the used codeword
					for (int i1 = currentLength - 1; i1 >= 1; i1--) {
						int currentValue = nextCodewords[i1];

						if (currentValue != nextCodewords[currentLength])
							break;
						temp = 1 << (32 - i1);

						if (0 != (currentValue & temp)) {
							nextCodewords[i1] = nextCodewords[i1 - 1];
							break;
						}
						nextCodewords[i1] = currentValue | temp;
					}
				}

				// Don't forget to store the new nextCodeword
				nextCodewords[currentLength] = nextCodeword;

				// Longer lengths that shared the used codeword move on as well
				for (int i1 = currentLength + 1; i1 <= 32; i1++) {
					if (nextCodewords[i1] == codeword) {
						nextCodewords[i1] = nextCodeword;
					}
				}
			}
		}

		c.tree = new int[8];
		var nextFreeIdx = 0;

		for (int i = 0; i < c.entries; i++) {
			int currentLength = c.codeLengths[i];

			// Ignore entries without codeword
			if (0 == currentLength)
				continue;

			int codeword = codewords[i];
			var node = 0;

			// Walk the codeword from its most significant bit, creating branches as needed
			for (int bitIdx = 0; bitIdx < currentLength; bitIdx++) {
				// Test bit
				var temp = 0x80000000 >>> bitIdx;
				if (0 != (codeword & temp)) {
					if (0 == c.tree[node])
						c.tree[node] = nextFreeIdx;
					node = c.tree[node];
				} else {
					node++;
				}

				// Extend tree if needed
				if (node >= c.tree.length) {
					var tree2 = new int[c.tree.length * 2];
					for (int j = 0; j < c.tree.length; j++)
						tree2[j] = c.tree[j];
					c.tree = tree2;
				}
				var nextMask = temp >>> 1;
			}
			c.tree[node] = ~i;

			if (node >= nextFreeIdx) {
				nextFreeIdx = node + 1;
			}
		}
	}

	/**
	 * Same tree walk as decodeEntry, as an instance method on this codebook.
	 */
	int decodeIndex(BitBuffer bits) {
		var node = 0;
		while (tree[node] >= 0) {
			if (bits.readBit(-658717438) != 0) {
				node = tree[node];
			} else {
				node++;
			}
		}
		return ~tree[node];
	}

	/**
	 * Identical walk to decodeIndex.
	 */
	int decodeIndexAlt(BitBuffer bits) {
		var node = 0;
		while (tree[node] >= 0) {
			if (bits.readBit(-17019535) != 0) {
				node = tree[node];
			} else {
				node++;
			}
		}
		return ~tree[node];
	}

	int decodeIndexSecond(BitBuffer bits) {
		var node = 0;
		while (multiplicands[node] >= 0) {
			if (bits.readBit(2113899451) != 0) {
				node = codeLengths[node];
			} else {
				node++;
			}
		}
		return ~codeLengths[node];
	}

	void buildDecodeTreeInPlace() {
		var codewords = new int[entries];

		var nextCodewords = new int[33];

		for (int i = 0; i < entries; i++) {
			int currentLength = tree[i];

			if (0 != currentLength) {
				int codeword = nextCodewords[currentLength];

				var temp = 1 << (32 - currentLength);

				codewords[i] = codeword;

				int nextCodeword;
				if (0 != (codeword & temp)) {
					nextCodeword = nextCodewords[currentLength - 1];
				} else {
					nextCodeword = codeword | temp;

					for (int i1 = currentLength - 1; i1 >= 1; i1--) {
						int currentValue = nextCodewords[i1];

						if (currentValue != nextCodewords[currentLength])
							break;
						temp = 1 << (32 - i1);

						if (0 != (currentValue & temp)) {
							nextCodewords[i1] = nextCodewords[i1 - 1];
							break;
						}
						nextCodewords[i1] = currentValue | temp;
					}
				}

				nextCodewords[currentLength] = nextCodeword;

				for (int i1 = currentLength + 1; i1 <= 32; i1++) {
					if (nextCodewords[i1] == codeword) {
						nextCodewords[i1] = nextCodeword;
					}
				}
			}
		}

		codeLengths = new int[8];
		var nextFreeIdx = 0;

		for (int i = 0; i < entries; i++) {
			int currentLength = multiplicands[i];

			if (0 == currentLength)
				continue;

			int codeword = codewords[i];
			var node = 0;

			for (int bitIdx = 0; bitIdx < currentLength; bitIdx++) {
				var temp = 0x80000000 >>> bitIdx;
				if (0 != (codeword & temp)) {
					if (0 == multiplicands[node])
						codeLengths[node] = nextFreeIdx;
					node = codeLengths[node];
				} else {
					node++;
				}

				if (node >= codeLengths.length) {
					var tree2 = new int[multiplicands.length * 2];
					for (int j = 0; j < multiplicands.length; j++)
						tree2[j] = tree[j];
					tree = tree2;
				}
				var nextMask = temp >>> 1;
			}
			tree[node] = ~i;

			if (node >= nextFreeIdx) {
				nextFreeIdx = node + 1;
			}
		}
	}

	/**
	 * Calculates the largest integer whose rootValue-th power does not exceed inputValue.
	 * @param inputValue The integer used as input to calculate the root value.
	 * @param rootValue The root value used to calculate the root.
	 * @return The integer floor of the root of the input number.
	 */
	static int integerRoot(int inputValue, int rootValue) {
		// The guess starts one above the floating-point estimate. A pow result rounded just below
		// an exact root still starts at or above the answer, and the loop below then steps down.
		var root1 = (int) Math.pow(inputValue, 1.0 / rootValue) + 1;
		var root2 = root1;
		var rootVerbose = rootValue;
		var val = 1;

		// Calculates root1^rootValue using squaring operations
		while (rootVerbose > 1) {
			if (0 != (rootVerbose & 1))
				val *= root1;
			root1 *= root1;
			rootVerbose >>= 1;
		}
		if (1 == rootVerbose)
			val *= root1;

		// Step root2 down until its power no longer exceeds inputValue
		while (val > inputValue) {
			root2--;
			root1 = root2;
			rootVerbose = rootValue;
			val = 1;
			while (rootVerbose > 1) {
				if (0 != (rootVerbose & 1))
					val *= root1;
				root1 *= root1;
				rootVerbose >>= 1;
			}
			if (1 == rootVerbose)
				val *= root1;
		}
		return root2;
	}

	/**
	 * Same computation as integerRoot, with the same result for the same arguments.
	 */
	static int integerRootFloor(int inputValue, int rootValue) {
		var root1 = (int) Math.pow(inputValue, 1.0 / rootValue) + 1;
		var root2 = root1;
		var rootVerbose = rootValue;
		var val = 1;

		// Calculates root1^rootValue using squaring operations
		while (rootVerbose > 1) {
			if (0 != (rootVerbose & 1))
				val *= root1;
			root1 *= root1;
			rootVerbose >>= 1;
		}
		if (1 == rootVerbose)
			val *= root1;


		// Step root2 down until its power no longer exceeds inputValue
		while (val > inputValue) {
			root2--;
			root1 = root2;
			rootVerbose = rootValue;
			val = 1;
			while (rootVerbose > 1) {
				if (0 != (rootVerbose & 1))
					val *= root1;
				root1 *= root1;
				rootVerbose >>= 1;
			}
			if (1 == rootVerbose)
				val *= root1;
		}
		return root2;
	}
	/**
	 * Calculates the largest integer whose rootValue-th power does not exceed inputValue.
	 * @param inputValue The integer used as input to calculate the root value.
	 * @param rootValue The root value used to calculate the root.
	 * @return The integer floor of the root of the input number.
	 */
	static int largestIntegerRoot(int inputValue, int rootValue) {
		// The constructor uses this to size the type-1 multiplicand table from entries and
		// dimensions.
		var root1 = (int) Math.pow(inputValue, 1.0 / rootValue) + 1;
		var root2 = root1;
		var rootVerbose = rootValue;
		var val = 1;

		// Calculates root1^rootValue using squaring operations
		while (rootVerbose > 1) {
			if (0 != (rootVerbose & 1))
				val *= root1;
			root1 *= root1;
			rootVerbose >>= 1;
		}
		if (1 == rootVerbose)
			val *= root1;

		// Step root2 down until its power no longer exceeds inputValue
		while (val > inputValue) {
			root2--;
			root1 = root2;
			rootVerbose = rootValue;
			val = 1;
			while (rootVerbose > 1) {
				if (0 != (rootVerbose & 1))
					val *= root1;
				root1 *= root1;
				rootVerbose >>= 1;
			}
			if (1 == rootVerbose)
				val *= root1;
		}
		return root2;
	}

	/**
	 * Same computation as integerRoot.
	 */
	static int integerRootLow(int inputValue, int rootValue) {
		var root1 = (int) Math.pow(inputValue, 1.0 / rootValue) + 1;
		var root2 = root1;
		var rootVerbose = rootValue;
		var val = 1;

		// Calculates root1^rootValue using squaring operations
		while (rootVerbose > 1) {
			if (0 != (rootVerbose & 1))
				val *= root1;
			root1 *= root1;
			rootVerbose >>= 1;
		}
		if (1 == rootVerbose)
			val *= root1;

		// Step root2 down until its power no longer exceeds inputValue
		while (val > inputValue) {
			root2--;
			root1 = root2;
			rootVerbose = rootValue;
			val = 1;
			while (rootVerbose > 1) {
				if (0 != (rootVerbose & 1))
					val *= root1;
				root1 *= root1;
				rootVerbose >>= 1;
			}
			if (1 == rootVerbose)
				val *= root1;
		}
		return root2;
	}

	/**
	 * Same computation as integerRoot.
	 */
	static int integerRootHigh(int inputValue, int rootValue) {
		var root1 = (int) Math.pow(inputValue, 1.0 / rootValue) + 1;
		var root2 = root1;
		var rootVerbose = rootValue;
		var val = 1;

		// Calculates root1^rootValue using squaring operations
		while (rootVerbose > 1) {
			if (0 != (rootVerbose & 1))
				val *= root1;
			root1 *= root1;
			rootVerbose >>= 1;
		}
		if (1 == rootVerbose)
			val *= root1;

		// Step root2 down until its power no longer exceeds inputValue
		while (val > inputValue) {
			root2--;
			root1 = root2;
			rootVerbose = rootValue;
			val = 1;
			while (rootVerbose > 1) {
				if (0 != (rootVerbose & 1))
					val *= root1;
				root1 *= root1;
				rootVerbose >>= 1;
			}
			if (1 == rootVerbose)
				val *= root1;
		}
		return root2;
	}
}
