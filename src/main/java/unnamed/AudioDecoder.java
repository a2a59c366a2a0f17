/*
 * Decodes packet-based compressed audio into 16-bit PCM samples. The block sizes, transform
 * twiddle and bit-reversal tables, codebooks, floors, residues, mappings and modes are static and
 * shared by every decoder; a loadSetupIfNeeded method parses them once from file 0 of group 0 of
 * an Archive. Each AudioDecoder instance parses its own header (channels, sample count, rate,
 * pre-skip, packets) when constructed. A drain method then feeds the packets in order to
 * decodePacketAlt, which reads the mode, decodes floor and residue, runs the inverse transform and
 * window, and overlap-adds with the previous block held in overlapBuffer. The float output is
 * scaled and clamped into a short array and returned in a Model2 once the last packet is done; an
 * optional budget lets decoding stop early and resume on a later call.
 */
package unnamed;

public class AudioDecoder extends Node3 {

	/**
	 * Shared by every setup parser; the Codebook, Floor, AnimationDecoder and Reverb constructors
	 * are handed this same reader, so each resumes exactly where the preceding count field ended
	 * and the order of reads has to follow the stream.
	 */
	static BitBuffer bitReader = new BitBuffer();

	/**
	 * Block length in samples, 1 << a 4-bit field; outputBuffer and overlapBuffer are allocated at
	 * this size, so a block of either size fits in them.
	 */
	static int longBlockSize;

	/**
	 * Indexed by mode number: true selects longBlockSize for a packet, false shortBlockSize.
	 */
	static boolean[] blockFlags;

	/**
	 * Indexed by mode number, giving the index into mappings used for that packet.
	 */
	static int[] modeMapping;

	/**
	 * Handed to floor decoding and to every residue decode of each packet.
	 */
	static Codebook[] codebooks;

	static Floor[] floors;

	/**
	 * Selected per packet through the mapping's rates entries; each one decodes into the first
	 * half of outputBuffer.
	 */
	static AnimationDecoder[] residues;

	/**
	 * Chosen per packet through modeMapping; its spread, levels, count and rates fields pick the
	 * floor and the residues.
	 */
	static Reverb[] mappings;

	static int shortBlockSize;

	/**
	 * Holds size/8 entries; entry k is k with its low bits reversed, and the transform uses it to
	 * permute groups of eight values.
	 */
	static int[] longBitReverse;

	static int[] shortBitReverse;

	/**
	 * Pairs of cos and negated sin at angle 4*pi*k/size for k below size/4, read by the butterfly
	 * stages.
	 */
	static float[] longTwiddleA;

	/**
	 * Pairs of cos and sin at (2k+1)*pi/(2*size), used by the last rotation of the inverse
	 * transform.
	 */
	static float[] longTwiddleB;

	/**
	 * Pairs of cos and negated sin at (4k+2)*pi/size for k below size/8.
	 */
	static float[] longTwiddleC;

	static float[] shortTwiddleA;

	static float[] shortTwiddleB;

	static float[] shortTwiddleC;

	/**
	 * Set only after a loadSetupIfNeeded method has parsed the setup file; stays false when that
	 * file was missing, so the next call retries.
	 */
	static boolean initialized = false;

	/**
	 * A fresh array for the block being decoded; after each packet it trades places with
	 * overlapBuffer.
	 */
	float[] outputBuffer;

	/**
	 * Windowed samples of the previous block, whose right part is overlap-added into the next
	 * output; allocated when a drain starts and set to null when it finishes.
	 */
	float[] overlapBuffer;

	/**
	 * Next packet to decode; kept across calls so a drain stopped by its budget carries on from
	 * here.
	 */
	int packetIndex;

	/**
	 * Length of the previous block; 0 means there is none yet, and the packet decoder then returns
	 * null instead of samples.
	 */
	int previousBlockSize;

	/**
	 * Number of samples from the middle of the previous block to the end of its right window
	 * slope.
	 */
	int overlapLength;

	/**
	 * When true, the previous block's overlap is left out of the next packet's output.
	 */
	boolean prevWindowFlag;

	/**
	 * Non-null while a drain is in progress; null makes the next drain reset all decode state and
	 * start again from packet 0.
	 */
	short[] pcmOutput;

	/**
	 * Next free index in pcmOutput.
	 */
	int pcmWritePos;

	/**
	 * Compressed packets split out of the header by the length-run scheme in parseHeader.
	 */
	byte[][] packets;

	int channels;

	/**
	 * Capacity of pcmOutput; decoded samples past this count are dropped.
	 */
	int sampleCount;

	/**
	 * Stored as its bitwise complement when trimEnd is set, so it holds a non-negative value after
	 * parsing.
	 */
	int preSkip;

	int sampleRate;

	/**
	 * True when the stored pre-skip value was negative.
	 */
	boolean trimEnd;

	AudioDecoder(byte[] data) {
		// The header parse fills every per-instance field; the static setup is needed only later,
		// when packets are decoded.
		parseHeader(this, data);
	}

	/**
	 * Static form of drainPcm acting on the given decoder, with the same resume behaviour.
	 */
	public static Model2 readPcm(AudioDecoder decoder, int[] budget) {
		if (decoder == null) {
			return decoder.drainPcmClamped(budget);
		}
		// budget[0] is a sample allowance shared with the caller; a non-positive value returns
		// null before any state is touched.
		if (budget != null && budget[0] <= 0) {
			return null;
		}
		// Decode state is reset only when no drain is in progress, so a call after an early null
		// return continues the earlier drain.
		if (decoder.pcmOutput == null) {
			decoder.previousBlockSize = 0;
			decoder.overlapBuffer = new float[longBlockSize];
			decoder.pcmOutput = new short[decoder.sampleCount];
			decoder.pcmWritePos = 0;
			decoder.packetIndex = 0;
		}
		while (decoder.packetIndex < decoder.packets.length) {
			// Checked only between packets, so the budget can go negative by up to one packet's
			// output. Example: budget 1000 and packets yielding 600 samples each leave budget[0]
			// at -200 after two packets, and the third is not started; a later call with a new
			// budget resumes at packetIndex 2.
			if (budget != null && budget[0] <= 0) {
				return null;
			}
			// Returns null for the first packet, which only primes overlapBuffer.
			float[] samples = decoder.decodePacketAlt(decoder.packetIndex);
			if (samples != null) {
				int pos = decoder.pcmWritePos;
				int length = samples.length;
				// Clips the last chunk to the sample count. Example: sampleCount 1000, pcmWritePos
				// 900 and 256 decoded samples: only 100 are written.
				if (length > decoder.sampleCount - pos) {
					length = decoder.sampleCount - pos;
				}
				for (int i = 0; i < length; i++) {
					// Scales the float to 16-bit range before clamping. Example: 0.5 becomes
					// 16384; 1.2 becomes 39321 and is clamped to 32767; the int cast truncates
					// toward zero.
					decoder.pcmOutput[pos++] = (short) MathUtil2.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), -477821600);
				}
				if (budget != null) {
					// Charges only the samples actually stored, after the clip above.
					budget[0] -= pos - decoder.pcmWritePos;
				}
				decoder.pcmWritePos = pos;
			}
			// Advances even when no samples came back, so the priming packet is not decoded again.
			decoder.packetIndex++;
		}
		// Clearing pcmOutput ends the drain; a further call would allocate new buffers and decode
		// the whole stream again from packet 0.
		decoder.overlapBuffer = null;
		short[] pcm = decoder.pcmOutput;
		decoder.pcmOutput = null;
		return new Model2(decoder.channels, pcm, decoder.sampleRate, decoder.preSkip, decoder.trimEnd, false);
	}

	// Packed float: 21-bit mantissa, 10-bit biased exponent, sign in the top bit
	static float unpackFloat(int value) {
		// Example: exponent field 788 with mantissa 3 gives 3 * 2^0 = 3.0; with the top bit also
		// set, the mantissa is negated first, giving -3.0. Exponent field 768 with mantissa 2^20
		// gives 1.0.
		int mantissa = value & 0x1fffff;
		int sign = value & 0x80000000;
		// The mask clears the sign bit first, so the arithmetic shift yields a field from 0 to
		// 1023 with no sign extension.
		int exponent = (value & 0x7fe00000) >> 21;
		if (sign != 0) {
			mantissa = -mantissa;
		}
		return (float) ((double) mantissa * Math.pow(2.0, (double) (exponent - 788)));
	}

	// Reads the shared setup: block sizes, transform tables, codebooks, floors, residues, mappings and modes
	static void readSetup(byte[] data) {
		// Reads from the start of data through the shared reader and replaces every static table,
		// so it has to finish before any packet is decoded.
		BitBuffer reader = bitReader;
		reader.setBuffer(data, 0, 1303595879);
		// Example: a field of 8 gives 256 samples and a field of 11 gives 2048.
		shortBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 2129309900);
		longBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 1845152890);
		// Pass 0 builds the short-block tables and pass 1 the long-block ones, each sized from its
		// own block length.
		for (int i = 0; i < 2; i++) {
			int size = i != 0 ? longBlockSize : shortBlockSize;
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] twA = new float[half];
			// Example for size 256: 64 pairs at angles 0, pi/64, 2*pi/64 and onward, filling all
			// 128 floats.
			for (int k = 0; k < quarter; k++) {
				twA[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / size);
				twA[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / size);
			}
			float[] twB = new float[half];
			for (int k = 0; k < quarter; k++) {
				twB[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
				twB[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
			}
			float[] twC = new float[quarter];
			for (int k = 0; k < eighth; k++) {
				twC[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / size);
				twC[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / size);
			}
			int[] bitrev = new int[eighth];
			// The reversal width comes from the largest index, eighth - 1.
			int bits = BitMath.bitWidth(eighth - 1, 461821747);
			for (int k = 0; k < eighth; k++) {
				int[] target = bitrev;
				int index = k;
				int value = k;
				int reversed = 0;
				// Reverses the low bits of k. Example with 5 bits: k = 1 (00001) gives 16 (10000),
				// and k = 3 (00011) gives 24 (11000).
				for (int b = bits; b > 0; b--) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				target[index] = reversed;
			}
			if (i != 0) {
				longTwiddleA = twA;
				longTwiddleB = twB;
				longTwiddleC = twC;
				longBitReverse = bitrev;
			}
			else {
				shortTwiddleA = twA;
				shortTwiddleB = twB;
				shortTwiddleC = twC;
				shortBitReverse = bitrev;
			}
		}
		// Each count field stores one less than the count, so a field value of 0 means one entry;
		// 8 bits allow up to 256 codebooks, and the 6-bit fields allow up to 64 entries each.
		int codebookCount = BitBuffer.readBitsFrom(reader, 8, 1942047162) + 1;
		codebooks = new Codebook[codebookCount];
		for (int c = 0; c < codebookCount; c++) {
			codebooks[c] = new Codebook(bitReader);
		}
		int timeCount = BitBuffer.readBitsFrom(reader, 6, 1615254524) + 1;
		// The time entries are read and dropped; their 16 bits still have to be consumed to keep
		// the later fields aligned.
		for (int t = 0; t < timeCount; t++) {
			BitBuffer.readBitsFrom(reader, 16, 1677636448);
		}
		int floorCount = BitBuffer.readBitsFrom(reader, 6, 1616495586) + 1;
		floors = new Floor[floorCount];
		for (int f = 0; f < floorCount; f++) {
			floors[f] = new Floor(bitReader);
		}
		int residueCount = BitBuffer.readBitsFrom(reader, 6, 1990637016) + 1;
		residues = new AnimationDecoder[residueCount];
		for (int r = 0; r < residueCount; r++) {
			residues[r] = new AnimationDecoder(bitReader);
		}
		int mappingCount = BitBuffer.readBitsFrom(reader, 6, 2055775332) + 1;
		mappings = new Reverb[mappingCount];
		for (int m = 0; m < mappingCount; m++) {
			mappings[m] = new Reverb(bitReader);
		}
		int modeCount = BitBuffer.readBitsFrom(reader, 6, 2138178108) + 1;
		blockFlags = new boolean[modeCount];
		modeMapping = new int[modeCount];
		// Per mode: one block-size bit, two 16-bit fields read and dropped, and an 8-bit mapping
		// index.
		for (int m = 0; m < modeCount; m++) {
			blockFlags[m] = reader.readBit(1816302195) != 0;
			BitBuffer.readBitsFrom(reader, 16, 1852836601);
			BitBuffer.readBitsFrom(reader, 16, 1626740881);
			modeMapping[m] = BitBuffer.readBitsFrom(reader, 8, 2129540407);
		}
	}

	/**
	 * Same parse as readSetup, writing the same static fields.
	 */
	static void readSetupHeader(byte[] data) {
		BitBuffer reader = bitReader;
		reader.setBuffer(data, 0, 1303595879);
		shortBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 2071071309);
		longBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 2077197140);
		for (int i = 0; i < 2; i++) {
			int size = i != 0 ? longBlockSize : shortBlockSize;
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] twA = new float[half];
			for (int k = 0; k < quarter; k++) {
				twA[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / size);
				twA[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / size);
			}
			float[] twB = new float[half];
			for (int k = 0; k < quarter; k++) {
				twB[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
				twB[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
			}
			float[] twC = new float[quarter];
			for (int k = 0; k < eighth; k++) {
				twC[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / size);
				twC[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / size);
			}
			int[] bitrev = new int[eighth];
			int bits = BitMath.bitWidth(eighth - 1, 864411666);
			for (int k = 0; k < eighth; k++) {
				int[] target = bitrev;
				int index = k;
				int value = k;
				int reversed = 0;
				for (int b = bits; b > 0; b--) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				target[index] = reversed;
			}
			if (i != 0) {
				longTwiddleA = twA;
				longTwiddleB = twB;
				longTwiddleC = twC;
				longBitReverse = bitrev;
			}
			else {
				shortTwiddleA = twA;
				shortTwiddleB = twB;
				shortTwiddleC = twC;
				shortBitReverse = bitrev;
			}
		}
		int codebookCount = BitBuffer.readBitsFrom(reader, 8, 2070780805) + 1;
		codebooks = new Codebook[codebookCount];
		for (int c = 0; c < codebookCount; c++) {
			codebooks[c] = new Codebook(bitReader);
		}
		int timeCount = BitBuffer.readBitsFrom(reader, 6, 1799463434) + 1;
		for (int t = 0; t < timeCount; t++) {
			BitBuffer.readBitsFrom(reader, 16, 1752254108);
		}
		int floorCount = BitBuffer.readBitsFrom(reader, 6, 2031662980) + 1;
		floors = new Floor[floorCount];
		for (int f = 0; f < floorCount; f++) {
			floors[f] = new Floor(bitReader);
		}
		int residueCount = BitBuffer.readBitsFrom(reader, 6, 1652558635) + 1;
		residues = new AnimationDecoder[residueCount];
		for (int r = 0; r < residueCount; r++) {
			residues[r] = new AnimationDecoder(bitReader);
		}
		int mappingCount = BitBuffer.readBitsFrom(reader, 6, 2063071950) + 1;
		mappings = new Reverb[mappingCount];
		for (int m = 0; m < mappingCount; m++) {
			mappings[m] = new Reverb(bitReader);
		}
		int modeCount = BitBuffer.readBitsFrom(reader, 6, 1576260688) + 1;
		blockFlags = new boolean[modeCount];
		modeMapping = new int[modeCount];
		for (int m = 0; m < modeCount; m++) {
			blockFlags[m] = reader.readBit(2115882996) != 0;
			BitBuffer.readBitsFrom(reader, 16, 2106722528);
			BitBuffer.readBitsFrom(reader, 16, 2052994539);
			modeMapping[m] = BitBuffer.readBitsFrom(reader, 8, 1725770836);
		}
	}

	/**
	 * Parses the setup from file 0 of group 0 only once; when the archive does not yet have that
	 * file, it returns false and leaves initialized false, so a later call tries again.
	 */
	static boolean loadSetupIfNeeded(Archive archive) {
		if (!initialized) {
			byte[] data = Archive.getFile(archive, 0, 0, -419258854);
			if (data == null) {
				return false;
			}
			readSetup(data);
			// Set only after the parse returns, so a parse that throws leaves the flag false.
			initialized = true;
		}
		return true;
	}

	/**
	 * Static form of decodePacket on the given decoder: turns one packet into a chunk of output
	 * samples, or null for the first block, and advances the decoder's overlap state.
	 */
	public static float[] decodePacketStatic(AudioDecoder decoder, int index) {
		if (decoder == null) {
			return decoder.decodePacket(index);
		}
		// Each packet gets its own reader, leaving the shared setup reader alone.
		BitBuffer reader = new BitBuffer();
		reader.setBuffer(decoder.packets[index], 0, 1303595879);
		// Allocated at the full long-block size even for short blocks, because the transform
		// writes across the whole block.
		decoder.outputBuffer = new float[longBlockSize];
		// The first bit is read and discarded before the mode number.
		reader.readBit(1605615576);
		// The mode field is just wide enough to hold the largest mode index.
		int modeIndex = BitBuffer.readBitsFrom(reader, BitMath.bitWidth(modeMapping.length - 1, 1380921660), 1906764541);
		boolean isLong = blockFlags[modeIndex];
		int size = isLong ? longBlockSize : shortBlockSize;
		int leftFlag = 0;
		int rightFlag = 0;
		// Only long blocks carry the two window flags; short blocks keep full half-block slopes on
		// both sides.
		if (isLong) {
			leftFlag = reader.readBit(2078403449) != 0 ? 1 : 0;
			rightFlag = reader.readBit(1222296061) != 0 ? 1 : 0;
		}
		int leftStart = 0;
		int leftEnd = size >> 1;
		int leftSize = size >> 1;
		int quarterSize = size >> 2;
		// A long block whose left flag is 0 narrows its left slope to the short block's width,
		// centred on size/4. Example: size 2048 and short size 256 give leftStart 448, leftEnd 576
		// and leftSize 128.
		if (isLong && leftFlag == 0) {
			leftStart = quarterSize - (shortBlockSize >> 2);
			leftEnd = quarterSize + (shortBlockSize >> 2);
			leftSize = shortBlockSize >> 1;
		}
		int rightStart = size >> 1;
		int rightEnd = size;
		int rightSize = size >> 1;
		// The same narrowing on the right, centred on 3*size/4. Example: size 2048 and short size
		// 256 give rightStart 1472, rightEnd 1600 and rightSize 128.
		if (isLong && rightFlag == 0) {
			rightStart = size - quarterSize - (shortBlockSize >> 2);
			rightEnd = size - quarterSize + (shortBlockSize >> 2);
			rightSize = shortBlockSize >> 1;
		}
		Reverb mapping = mappings[modeMapping[modeIndex]];
		int submapIndex = mapping.spread;
		int floorIndex = mapping.levels[submapIndex];
		// The floor is read from this packet's reader before the residues, following the packet's
		// bit order.
		FloorCurve floorData = floors[floorIndex].decode(reader, codebooks);
		boolean decodeResidue = !floorData.isFlagged((short) 21567);
		for (int c = 0; c < mapping.count; c++) {
			// Each listed residue decodes into the first size/2 entries; decodeResidue comes from
			// the floor's flag test above.
			residues[mapping.rates[c]].decodeFrame(decoder.outputBuffer, size >> 1, decodeResidue, reader, codebooks);
		}
		if (floorData.isFlagged((short) 18732)) {
			int mappedSubmap = mapping.spread;
			int unusedFloor = mapping.levels[mappedSubmap];
			// Applies the decoded floor curve to the first half after all residues have written
			// there.
			floorData.renderCurve(decoder.outputBuffer, size >> 1, 1202412523);
		}
		// When this flag test fails, the transform and window are skipped: the upper half is
		// zeroed and the lower half keeps its spectral values.
		if (!floorData.isFlagged((short) 11634)) {
			for (int c = size >> 1; c < size; c++) {
				decoder.outputBuffer[c] = 0.0F;
			}
		}
		else {
			// inverse MDCT followed by windowing
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] out = decoder.outputBuffer;
			for (int j = 0; j < half; j++) {
				// This halving, together with the 0.5 factors later, sets the scale of the output.
				out[j] *= 0.5F;
			}
			for (int j = half; j < size; j++) {
				// Mirrors the first half, negated, into the second. Example for size 8: out[4] =
				// -out[3] through out[7] = -out[0].
				out[j] = -out[size - j - 1];
			}
			float[] twA = isLong ? longTwiddleA : shortTwiddleA;
			float[] twB = isLong ? longTwiddleB : shortTwiddleB;
			float[] twC = isLong ? longTwiddleC : shortTwiddleC;
			int[] rev = isLong ? longBitReverse : shortBitReverse;
			// First butterfly: differences of mirrored entries are rotated by twA pairs and
			// written back into the upper half.
			for (int j = 0; j < quarter; j++) {
				float x0 = out[4 * j] - out[size - 4 * j - 1];
				float x1 = out[4 * j + 2] - out[size - 4 * j - 3];
				float x2 = twA[2 * j];
				float x3 = twA[2 * j + 1];
				out[size - 4 * j - 1] = x0 * x2 - x1 * x3;
				out[size - 4 * j - 3] = x0 * x3 + x1 * x2;
			}
			// Combines the two halves: sums stay in the upper half, and rotated differences go to
			// the odd low slots, with twA read backwards from its end.
			for (int j = 0; j < eighth; j++) {
				float x0 = out[half + 3 + 4 * j];
				float x1 = out[half + 1 + 4 * j];
				float x2 = out[4 * j + 3];
				float x3 = out[4 * j + 1];
				out[half + 3 + 4 * j] = x0 + x2;
				out[half + 1 + 4 * j] = x1 + x3;
				float x4 = twA[half - 4 - 4 * j];
				float x5 = twA[half - 3 - 4 * j];
				out[4 * j + 3] = (x0 - x2) * x4 - (x1 - x3) * x5;
				out[4 * j + 1] = (x1 - x3) * x4 + (x0 - x2) * x5;
			}
			// Runs bits - 3 stages; stage j pairs spans size >> (j + 2) apart in 2 << j groups and
			// steps through twA 8 << j floats at a time.
			int bits = BitMath.bitWidth(size - 1, 49833811);
			for (int j = 0; j < bits - 3; j++) {
				int shift = size >> j + 2;
				int stride = 8 << j;
				for (int blk = 0; blk < 2 << j; blk++) {
					int p0 = size - shift * 2 * blk;
					int p1 = size - shift * (2 * blk + 1);
					for (int q = 0; q < size >> j + 4; q++) {
						int off = 4 * q;
						float x0 = out[p0 - 1 - off];
						float x1 = out[p0 - 3 - off];
						float x2 = out[p1 - 1 - off];
						float x3 = out[p1 - 3 - off];
						out[p0 - 1 - off] = x0 + x2;
						out[p0 - 3 - off] = x1 + x3;
						float x4 = twA[q * stride];
						float x5 = twA[q * stride + 1];
						out[p1 - 1 - off] = (x0 - x2) * x4 - (x1 - x3) * x5;
						out[p1 - 3 - off] = (x1 - x3) * x4 + (x0 - x2) * x5;
					}
				}
			}
			// Swaps each 8-value group j with its bit-reversed partner; j < swap makes each pair
			// swap once, and groups 0 and eighth - 1 are skipped because they reverse to
			// themselves.
			for (int j = 1; j < eighth - 1; j++) {
				int swap = rev[j];
				if (j < swap) {
					int idxA = 8 * j;
					int idxB = 8 * swap;
					float x0 = out[idxA + 1];
					out[idxA + 1] = out[idxB + 1];
					out[idxB + 1] = x0;
					float x1 = out[idxA + 3];
					out[idxA + 3] = out[idxB + 3];
					out[idxB + 3] = x1;
					float x2 = out[idxA + 5];
					out[idxA + 5] = out[idxB + 5];
					out[idxB + 5] = x2;
					float x3 = out[idxA + 7];
					out[idxA + 7] = out[idxB + 7];
					out[idxB + 7] = x3;
				}
			}
			// Packs the odd entries into the first half.
			for (int j = 0; j < half; j++) {
				out[j] = out[2 * j + 1];
			}
			// Scatters each group of four from the first half out to the two upper quarters,
			// writing backwards.
			for (int j = 0; j < eighth; j++) {
				out[size - 1 - 2 * j] = out[4 * j];
				out[size - 2 - 2 * j] = out[4 * j + 1];
				out[size - quarter - 1 - 2 * j] = out[4 * j + 2];
				out[size - quarter - 2 - 2 * j] = out[4 * j + 3];
			}
			// Rotates pairs taken from both ends of the upper half by twC, halving the results.
			for (int j = 0; j < eighth; j++) {
				float x0 = twC[2 * j];
				float x1 = twC[2 * j + 1];
				float x2 = out[half + 2 * j];
				float x3 = out[half + 2 * j + 1];
				float x4 = out[size - 2 - 2 * j];
				float x5 = out[size - 1 - 2 * j];
				float x6 = x1 * (x2 - x4) + x0 * (x3 + x5);
				out[half + 2 * j] = (x2 + x4 + x6) * 0.5F;
				out[size - 2 - 2 * j] = (x2 + x4 - x6) * 0.5F;
				float x7 = x1 * (x3 + x5) - x0 * (x2 - x4);
				out[half + 2 * j + 1] = (x3 - x5 + x7) * 0.5F;
				out[size - 1 - 2 * j] = (-x3 + x5 + x7) * 0.5F;
			}
			// Final rotation by twB; it reads only the upper half and fills the lower half from
			// both ends.
			for (int j = 0; j < quarter; j++) {
				out[j] = out[2 * j + half] * twB[2 * j] + out[2 * j + 1 + half] * twB[2 * j + 1];
				out[half - 1 - j] = out[2 * j + half] * twB[2 * j + 1] - out[2 * j + 1 + half] * twB[2 * j];
			}
			// The next four loops unfold the quarter-length result into the full block with sign
			// symmetry; their order matters because each loop reads entries that an earlier one
			// has just written.
			for (int j = 0; j < quarter; j++) {
				out[size - quarter + j] = -out[j];
			}
			for (int j = 0; j < quarter; j++) {
				out[j] = out[quarter + j];
			}
			for (int j = 0; j < quarter; j++) {
				out[quarter + j] = -out[quarter - j - 1];
			}
			for (int j = 0; j < quarter; j++) {
				out[half + j] = out[size - j - 1];
			}
			// Left slope weight sin(pi/2 * sin^2 t), with t rising from 0 to pi/2 across leftSize
			// samples; at the centre sin^2 t is 0.5 and the weight is about 0.7071.
			for (int j = leftStart; j < leftEnd; j++) {
				float x0 = (float) Math.sin((j - leftStart + 0.5) / leftSize * 0.5 * 3.141592653589793);
				decoder.outputBuffer[j] *= (float) Math.sin(1.5707963267948966 * x0 * x0);
			}
			// Adding pi/2 turns the inner sine into a cosine, so the weight falls from 1 toward 0;
			// at the same offset, the squares of the left and right weights sum to 1.
			for (int j = rightStart; j < rightEnd; j++) {
				float x0 = (float) Math.sin((j - rightStart + 0.5) / rightSize * 0.5 * 3.141592653589793 + 1.5707963267948966);
				decoder.outputBuffer[j] *= (float) Math.sin(1.5707963267948966 * x0 * x0);
			}
		}
		// A result exists only once a previous block is known; its length is a quarter of both
		// block sizes combined. Example: a previous 2048 and a current 256 give 576; two 256
		// blocks give 128.
		float[] result = null;
		if (decoder.previousBlockSize > 0) {
			result = new float[(decoder.previousBlockSize + size) >> 2];
			if (!decoder.prevWindowFlag) {
				// The previous block's right part, starting at its middle, lands at the start of
				// the result.
				for (int c = 0; c < decoder.overlapLength; c++) {
					int idx = (decoder.previousBlockSize >> 1) + c;
					result[c] += decoder.overlapBuffer[idx];
				}
			}
			// Adds the current block's left part, from leftStart, into the end of the result.
			// Example, 2048 then 256 with rightFlag 0: result[0..575] gets previous entries
			// 1024..1599, and the current entries 0..127 add onto result[448..575], over the
			// previous slope 1472..1599.
			if (floorData.isFlagged((short) 5975)) {
				for (int c = leftStart; c < size >> 1; c++) {
					result[result.length - (size >> 1) + c] += decoder.outputBuffer[c];
				}
			}
		}
		// Swapping keeps both arrays; the current block becomes the overlap for the next packet.
		float[] oldOverlap = decoder.overlapBuffer;
		decoder.overlapBuffer = decoder.outputBuffer;
		decoder.outputBuffer = oldOverlap;
		decoder.previousBlockSize = size;
		// Example: a long block with rightFlag 0 gives 1600 - 1024 = 576; a short block of 256
		// gives 128.
		decoder.overlapLength = rightEnd - (size >> 1);
		decoder.prevWindowFlag = !floorData.isFlagged((short) 6295);
		return result;
	}

	/**
	 * Same one-time load as loadSetupIfNeeded; only the int passed to Archive.getFile differs.
	 */
	static boolean loadSetupIfNeededB(Archive archive) {
		if (!initialized) {
			byte[] data = Archive.getFile(archive, 0, 0, 28614737);
			if (data == null) {
				return false;
			}
			readSetup(data);
			initialized = true;
		}
		return true;
	}

	/**
	 * Compares start and end after multiplying each by its own int constant; the products wrap on
	 * overflow like any int multiplication.
	 */
	public static boolean isComplete(TextRange range) {
		return range.start * -367510475 == range.end * -1373735413;
	}

	/**
	 * Decodes packets into pcmOutput until all are done or budget[0] runs out; returns null when
	 * it stops early, and the finished Model2 once the last packet is in, after which the decoder
	 * is idle again.
	 */
	Model2 drainPcm(int[] budget) {
		if (budget != null && budget[0] <= 0) {
			return null;
		}
		// Setup happens after the budget check, so a call with no budget leaves an idle decoder
		// idle.
		if (pcmOutput == null) {
			previousBlockSize = 0;
			overlapBuffer = new float[longBlockSize];
			pcmOutput = new short[sampleCount];
			pcmWritePos = 0;
			packetIndex = 0;
		}
		while (packetIndex < packets.length) {
			if (budget != null && budget[0] <= 0) {
				return null;
			}
			// Packets must arrive in order, because each one overlaps with the block left by the
			// previous call.
			float[] samples = decodePacketAlt(packetIndex);
			if (samples != null) {
				int pos = pcmWritePos;
				int length = samples.length;
				if (length > sampleCount - pos) {
					length = sampleCount - pos;
				}
				for (int i = 0; i < length; i++) {
					pcmOutput[pos++] = (short) MathUtil2.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), 700678421);
				}
				if (budget != null) {
					// The budget drops by the samples stored, not by the samples decoded.
					budget[0] -= pos - pcmWritePos;
				}
				pcmWritePos = pos;
			}
			packetIndex++;
		}
		// Only the short array leaves the decoder; the float buffers are released here.
		overlapBuffer = null;
		short[] pcm = pcmOutput;
		pcmOutput = null;
		return new Model2(channels, pcm, sampleRate, preSkip, trimEnd, false);
	}

	/**
	 * Instance packet decoder used by every drain method, called for packet 0, 1, 2 in turn; it
	 * depends on that order, since each call overlaps with the block the previous call left
	 * behind.
	 */
	float[] decodePacketAlt(int index) {
		BitBuffer reader = new BitBuffer();
		reader.setBuffer(packets[index], 0, 1303595879);
		// Reallocated for each packet, so the array swapped out last time is not reused.
		outputBuffer = new float[longBlockSize];
		reader.readBit(-587753686);
		int modeIndex = BitBuffer.readBitsFrom(reader, BitMath.bitWidth(modeMapping.length - 1, -88571326), 2110306384);
		boolean isLong = blockFlags[modeIndex];
		// With sizes 256 and 2048, a short-block mode gives size 256 and slopes 0..128 and
		// 128..256, since no flags are read.
		int size = isLong ? longBlockSize : shortBlockSize;
		int leftFlag = 0;
		int rightFlag = 0;
		if (isLong) {
			leftFlag = reader.readBit(1379015150) != 0 ? 1 : 0;
			rightFlag = reader.readBit(-249486459) != 0 ? 1 : 0;
		}
		int leftStart = 0;
		int leftEnd = size >> 1;
		int leftSize = size >> 1;
		int quarterSize = size >> 2;
		// Example with a long block of 1024 and short block of 128: leftStart 256 - 32 = 224,
		// leftEnd 288, leftSize 64.
		if (isLong && leftFlag == 0) {
			leftStart = quarterSize - (shortBlockSize >> 2);
			leftEnd = quarterSize + (shortBlockSize >> 2);
			leftSize = shortBlockSize >> 1;
		}
		int rightStart = size >> 1;
		int rightEnd = size;
		int rightSize = size >> 1;
		if (isLong && rightFlag == 0) {
			rightStart = size - quarterSize - (shortBlockSize >> 2);
			rightEnd = size - quarterSize + (shortBlockSize >> 2);
			rightSize = shortBlockSize >> 1;
		}
		Reverb mapping = mappings[modeMapping[modeIndex]];
		int submapIndex = mapping.spread;
		int floorIndex = mapping.levels[submapIndex];
		FloorCurve floorData = floors[floorIndex].decode(reader, codebooks);
		// When this flag holds, each residue is told to skip its decoding through the false value
		// passed below.
		boolean decodeResidue = !floorData.isFlagged((short) 27010);
		for (int c = 0; c < mapping.count; c++) {
			residues[mapping.rates[c]].decodeFrame(outputBuffer, size >> 1, decodeResidue, reader, codebooks);
		}
		if (floorData.isFlagged((short) 20034)) {
			int mappedSubmap = mapping.spread;
			int unusedFloor = mapping.levels[mappedSubmap];
			floorData.renderCurve(outputBuffer, size >> 1, 1202412523);
		}
		// The transform and window run only when this flag test holds.
		if (!floorData.isFlagged((short) 28707)) {
			for (int c = size >> 1; c < size; c++) {
				outputBuffer[c] = 0.0F;
			}
		}
		else {
			// inverse MDCT followed by windowing
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] out = outputBuffer;
			for (int j = 0; j < half; j++) {
				out[j] *= 0.5F;
			}
			for (int j = half; j < size; j++) {
				out[j] = -out[size - j - 1];
			}
			float[] twA = isLong ? longTwiddleA : shortTwiddleA;
			float[] twB = isLong ? longTwiddleB : shortTwiddleB;
			float[] twC = isLong ? longTwiddleC : shortTwiddleC;
			int[] rev = isLong ? longBitReverse : shortBitReverse;
			for (int j = 0; j < quarter; j++) {
				float x0 = out[4 * j] - out[size - 4 * j - 1];
				float x1 = out[4 * j + 2] - out[size - 4 * j - 3];
				float x2 = twA[2 * j];
				float x3 = twA[2 * j + 1];
				out[size - 4 * j - 1] = x0 * x2 - x1 * x3;
				out[size - 4 * j - 3] = x0 * x3 + x1 * x2;
			}
			for (int j = 0; j < eighth; j++) {
				float x0 = out[half + 3 + 4 * j];
				float x1 = out[half + 1 + 4 * j];
				float x2 = out[4 * j + 3];
				float x3 = out[4 * j + 1];
				out[half + 3 + 4 * j] = x0 + x2;
				out[half + 1 + 4 * j] = x1 + x3;
				float x4 = twA[half - 4 - 4 * j];
				float x5 = twA[half - 3 - 4 * j];
				out[4 * j + 3] = (x0 - x2) * x4 - (x1 - x3) * x5;
				out[4 * j + 1] = (x1 - x3) * x4 + (x0 - x2) * x5;
			}
			int bits = BitMath.bitWidth(size - 1, -1305885245);
			// Example with size 256 and bits 8: j runs from 0 to 4; at j = 0 there are 2 groups 64
			// apart, with 16 butterflies each and twA stride 8; at j = 4 there are 32 groups 4
			// apart, with one butterfly each and stride 128.
			for (int j = 0; j < bits - 3; j++) {
				int shift = size >> j + 2;
				int stride = 8 << j;
				for (int blk = 0; blk < 2 << j; blk++) {
					int p0 = size - shift * 2 * blk;
					int p1 = size - shift * (2 * blk + 1);
					for (int q = 0; q < size >> j + 4; q++) {
						int off = 4 * q;
						float x0 = out[p0 - 1 - off];
						float x1 = out[p0 - 3 - off];
						float x2 = out[p1 - 1 - off];
						float x3 = out[p1 - 3 - off];
						out[p0 - 1 - off] = x0 + x2;
						out[p0 - 3 - off] = x1 + x3;
						float x4 = twA[q * stride];
						float x5 = twA[q * stride + 1];
						out[p1 - 1 - off] = (x0 - x2) * x4 - (x1 - x3) * x5;
						out[p1 - 3 - off] = (x1 - x3) * x4 + (x0 - x2) * x5;
					}
				}
			}
			for (int j = 1; j < eighth - 1; j++) {
				int swap = rev[j];
				if (j < swap) {
					int idxA = 8 * j;
					int idxB = 8 * swap;
					float x0 = out[idxA + 1];
					out[idxA + 1] = out[idxB + 1];
					out[idxB + 1] = x0;
					float x1 = out[idxA + 3];
					out[idxA + 3] = out[idxB + 3];
					out[idxB + 3] = x1;
					float x2 = out[idxA + 5];
					out[idxA + 5] = out[idxB + 5];
					out[idxB + 5] = x2;
					float x3 = out[idxA + 7];
					out[idxA + 7] = out[idxB + 7];
					out[idxB + 7] = x3;
				}
			}
			for (int j = 0; j < half; j++) {
				out[j] = out[2 * j + 1];
			}
			for (int j = 0; j < eighth; j++) {
				out[size - 1 - 2 * j] = out[4 * j];
				out[size - 2 - 2 * j] = out[4 * j + 1];
				out[size - quarter - 1 - 2 * j] = out[4 * j + 2];
				out[size - quarter - 2 - 2 * j] = out[4 * j + 3];
			}
			for (int j = 0; j < eighth; j++) {
				float x0 = twC[2 * j];
				float x1 = twC[2 * j + 1];
				float x2 = out[half + 2 * j];
				float x3 = out[half + 2 * j + 1];
				float x4 = out[size - 2 - 2 * j];
				float x5 = out[size - 1 - 2 * j];
				float x6 = x1 * (x2 - x4) + x0 * (x3 + x5);
				out[half + 2 * j] = (x2 + x4 + x6) * 0.5F;
				out[size - 2 - 2 * j] = (x2 + x4 - x6) * 0.5F;
				float x7 = x1 * (x3 + x5) - x0 * (x2 - x4);
				out[half + 2 * j + 1] = (x3 - x5 + x7) * 0.5F;
				out[size - 1 - 2 * j] = (-x3 + x5 + x7) * 0.5F;
			}
			for (int j = 0; j < quarter; j++) {
				out[j] = out[2 * j + half] * twB[2 * j] + out[2 * j + 1 + half] * twB[2 * j + 1];
				out[half - 1 - j] = out[2 * j + half] * twB[2 * j + 1] - out[2 * j + 1 + half] * twB[2 * j];
			}
			for (int j = 0; j < quarter; j++) {
				out[size - quarter + j] = -out[j];
			}
			for (int j = 0; j < quarter; j++) {
				out[j] = out[quarter + j];
			}
			for (int j = 0; j < quarter; j++) {
				out[quarter + j] = -out[quarter - j - 1];
			}
			for (int j = 0; j < quarter; j++) {
				out[half + j] = out[size - j - 1];
			}
			for (int j = leftStart; j < leftEnd; j++) {
				float x0 = (float) Math.sin((j - leftStart + 0.5) / leftSize * 0.5 * 3.141592653589793);
				outputBuffer[j] *= (float) Math.sin(1.5707963267948966 * x0 * x0);
			}
			for (int j = rightStart; j < rightEnd; j++) {
				float x0 = (float) Math.sin((j - rightStart + 0.5) / rightSize * 0.5 * 3.141592653589793 + 1.5707963267948966);
				outputBuffer[j] *= (float) Math.sin(1.5707963267948966 * x0 * x0);
			}
		}
		float[] result = null;
		if (previousBlockSize > 0) {
			// Two long blocks with both flags set: the result holds 1024 samples, overlapLength
			// 1024 fills all of them, and the current block adds its first half onto the same 1024
			// positions.
			result = new float[(previousBlockSize + size) >> 2];
			if (!prevWindowFlag) {
				for (int c = 0; c < overlapLength; c++) {
					int idx = (previousBlockSize >> 1) + c;
					result[c] += overlapBuffer[idx];
				}
			}
			if (floorData.isFlagged((short) 5143)) {
				for (int c = leftStart; c < size >> 1; c++) {
					result[result.length - (size >> 1) + c] += outputBuffer[c];
				}
			}
		}
		float[] oldOverlap = overlapBuffer;
		overlapBuffer = outputBuffer;
		outputBuffer = oldOverlap;
		previousBlockSize = size;
		overlapLength = rightEnd - (size >> 1);
		// Read by the next call to decide whether this block's overlap is used.
		prevWindowFlag = !floorData.isFlagged((short) 9309);
		return result;
	}

	/**
	 * Same decoding as unpackFloat. Example: exponent field 790 with mantissa 5 gives 5 * 2^2 =
	 * 20.0.
	 */
	static float unpackFloatAlt(int value) {
		int mantissa = value & 0x1fffff;
		int sign = value & 0x80000000;
		int exponent = (value & 0x7fe00000) >> 21;
		if (sign != 0) {
			mantissa = -mantissa;
		}
		return (float) ((double) mantissa * Math.pow(2.0, (double) (exponent - 788)));
	}

	/**
	 * Static drain over the given decoder, with the same loop and budget rules as drainPcm.
	 */
	public static Model2 readPcmStatic(AudioDecoder decoder, int[] budget) {
		if (decoder == null) {
			decoder.drainPcmClamped(budget);
		}
		if (budget != null && budget[0] <= 0) {
			return null;
		}
		if (decoder.pcmOutput == null) {
			decoder.previousBlockSize = 0;
			decoder.overlapBuffer = new float[longBlockSize];
			decoder.pcmOutput = new short[decoder.sampleCount];
			decoder.pcmWritePos = 0;
			decoder.packetIndex = 0;
		}
		// Each pass decodes one packet; the budget is checked again only between packets.
		while (decoder.packetIndex < decoder.packets.length) {
			if (budget != null && budget[0] <= 0) {
				return null;
			}
			float[] samples = decoder.decodePacketAlt(decoder.packetIndex);
			if (samples != null) {
				int pos = decoder.pcmWritePos;
				int length = samples.length;
				if (length > decoder.sampleCount - pos) {
					length = decoder.sampleCount - pos;
				}
				for (int i = 0; i < length; i++) {
					decoder.pcmOutput[pos++] = (short) MathUtil2.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), -2041746514);
				}
				if (budget != null) {
					budget[0] -= pos - decoder.pcmWritePos;
				}
				decoder.pcmWritePos = pos;
			}
			decoder.packetIndex++;
		}
		decoder.overlapBuffer = null;
		short[] pcm = decoder.pcmOutput;
		decoder.pcmOutput = null;
		return new Model2(decoder.channels, pcm, decoder.sampleRate, decoder.preSkip, decoder.trimEnd, false);
	}

	/**
	 * Same formula as unpackFloat. Example: exponent field 786 with mantissa 8 gives 8 * 2^-2 =
	 * 2.0.
	 */
	static float unpackFloatAltTwo(int value) {
		int mantissa = value & 0x1fffff;
		int sign = value & 0x80000000;
		int exponent = (value & 0x7fe00000) >> 21;
		if (sign != 0) {
			mantissa = -mantissa;
		}
		return (float) ((double) mantissa * Math.pow(2.0, (double) (exponent - 788)));
	}

	/**
	 * Returns a decoder for one stream once the shared setup and the stream's own file are both in
	 * the archive, or null while either is missing.
	 */
	static AudioDecoder openStream(Archive archive, int group, int file) {
		if (!loadSetupIfNeeded(archive)) {
			// When the setup file is missing, the stream's own file is requested and null is
			// returned; the caller has to call again later.
			archive.requestFile(group, file, -1690276968);
			return null;
		}
		byte[] data = Archive.getFile(archive, group, file, 248747331);
		if (data == null) {
			return null;
		}
		// The constructor parses the header and packets at once, so the returned decoder is ready
		// to drain.
		return new AudioDecoder(data);
	}

	/**
	 * Same parse as readSetup, writing the same static fields.
	 */
	static void parseSetup(byte[] data) {
		BitBuffer reader = bitReader;
		reader.setBuffer(data, 0, 1303595879);
		shortBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 1833067471);
		longBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 1626603334);
		for (int i = 0; i < 2; i++) {
			int size = i != 0 ? longBlockSize : shortBlockSize;
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] twA = new float[half];
			for (int k = 0; k < quarter; k++) {
				twA[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / size);
				twA[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / size);
			}
			float[] twB = new float[half];
			for (int k = 0; k < quarter; k++) {
				// Example for size 256: k = 0 gives angle pi/512, and k = 63 gives 127*pi/512.
				twB[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
				twB[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
			}
			float[] twC = new float[quarter];
			for (int k = 0; k < eighth; k++) {
				twC[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / size);
				twC[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / size);
			}
			int[] bitrev = new int[eighth];
			int bits = BitMath.bitWidth(eighth - 1, -1346715544);
			for (int k = 0; k < eighth; k++) {
				int[] target = bitrev;
				int index = k;
				int value = k;
				int reversed = 0;
				for (int b = bits; b > 0; b--) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				target[index] = reversed;
			}
			if (i != 0) {
				longTwiddleA = twA;
				longTwiddleB = twB;
				longTwiddleC = twC;
				longBitReverse = bitrev;
			}
			else {
				shortTwiddleA = twA;
				shortTwiddleB = twB;
				shortTwiddleC = twC;
				shortBitReverse = bitrev;
			}
		}
		int codebookCount = BitBuffer.readBitsFrom(reader, 8, 2079451868) + 1;
		codebooks = new Codebook[codebookCount];
		for (int c = 0; c < codebookCount; c++) {
			codebooks[c] = new Codebook(bitReader);
		}
		int timeCount = BitBuffer.readBitsFrom(reader, 6, 1943737168) + 1;
		for (int t = 0; t < timeCount; t++) {
			BitBuffer.readBitsFrom(reader, 16, 2054953400);
		}
		int floorCount = BitBuffer.readBitsFrom(reader, 6, 1968536997) + 1;
		floors = new Floor[floorCount];
		for (int f = 0; f < floorCount; f++) {
			floors[f] = new Floor(bitReader);
		}
		int residueCount = BitBuffer.readBitsFrom(reader, 6, 1922242372) + 1;
		residues = new AnimationDecoder[residueCount];
		for (int r = 0; r < residueCount; r++) {
			residues[r] = new AnimationDecoder(bitReader);
		}
		int mappingCount = BitBuffer.readBitsFrom(reader, 6, 1882114920) + 1;
		mappings = new Reverb[mappingCount];
		for (int m = 0; m < mappingCount; m++) {
			mappings[m] = new Reverb(bitReader);
		}
		int modeCount = BitBuffer.readBitsFrom(reader, 6, 1639067713) + 1;
		blockFlags = new boolean[modeCount];
		modeMapping = new int[modeCount];
		for (int m = 0; m < modeCount; m++) {
			blockFlags[m] = reader.readBit(1654062388) != 0;
			BitBuffer.readBitsFrom(reader, 16, 1876130876);
			BitBuffer.readBitsFrom(reader, 16, 1918708706);
			modeMapping[m] = BitBuffer.readBitsFrom(reader, 8, 1693784311);
		}
	}

	/**
	 * Same parse as readSetup again, replacing every static table.
	 */
	static void parseSetupHeader(byte[] data) {
		BitBuffer reader = bitReader;
		reader.setBuffer(data, 0, 1303595879);
		shortBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 1514815080);
		longBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 1750492626);
		for (int i = 0; i < 2; i++) {
			int size = i != 0 ? longBlockSize : shortBlockSize;
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] twA = new float[half];
			for (int k = 0; k < quarter; k++) {
				twA[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / size);
				twA[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / size);
			}
			float[] twB = new float[half];
			for (int k = 0; k < quarter; k++) {
				twB[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
				twB[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
			}
			float[] twC = new float[quarter];
			for (int k = 0; k < eighth; k++) {
				// Example for size 256: 32 pairs at angles pi/128, 3*pi/128, up to 63*pi/128.
				twC[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / size);
				twC[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / size);
			}
			int[] bitrev = new int[eighth];
			int bits = BitMath.bitWidth(eighth - 1, -1181366846);
			for (int k = 0; k < eighth; k++) {
				int[] target = bitrev;
				int index = k;
				int value = k;
				int reversed = 0;
				for (int b = bits; b > 0; b--) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				target[index] = reversed;
			}
			if (i != 0) {
				longTwiddleA = twA;
				longTwiddleB = twB;
				longTwiddleC = twC;
				longBitReverse = bitrev;
			}
			else {
				shortTwiddleA = twA;
				shortTwiddleB = twB;
				shortTwiddleC = twC;
				shortBitReverse = bitrev;
			}
		}
		int codebookCount = BitBuffer.readBitsFrom(reader, 8, 2110402101) + 1;
		codebooks = new Codebook[codebookCount];
		for (int c = 0; c < codebookCount; c++) {
			codebooks[c] = new Codebook(bitReader);
		}
		int timeCount = BitBuffer.readBitsFrom(reader, 6, 1487086703) + 1;
		for (int t = 0; t < timeCount; t++) {
			BitBuffer.readBitsFrom(reader, 16, 1886030937);
		}
		int floorCount = BitBuffer.readBitsFrom(reader, 6, 1673692311) + 1;
		floors = new Floor[floorCount];
		for (int f = 0; f < floorCount; f++) {
			floors[f] = new Floor(bitReader);
		}
		int residueCount = BitBuffer.readBitsFrom(reader, 6, 1776037395) + 1;
		residues = new AnimationDecoder[residueCount];
		for (int r = 0; r < residueCount; r++) {
			residues[r] = new AnimationDecoder(bitReader);
		}
		int mappingCount = BitBuffer.readBitsFrom(reader, 6, 1958785071) + 1;
		mappings = new Reverb[mappingCount];
		for (int m = 0; m < mappingCount; m++) {
			mappings[m] = new Reverb(bitReader);
		}
		int modeCount = BitBuffer.readBitsFrom(reader, 6, 1663356030) + 1;
		blockFlags = new boolean[modeCount];
		modeMapping = new int[modeCount];
		for (int m = 0; m < modeCount; m++) {
			blockFlags[m] = reader.readBit(842542330) != 0;
			BitBuffer.readBitsFrom(reader, 16, 1852747136);
			BitBuffer.readBitsFrom(reader, 16, 1817680140);
			modeMapping[m] = BitBuffer.readBitsFrom(reader, 8, 1876566394);
		}
	}

	/**
	 * The same once-only load, differing only in the int given to Archive.getFile.
	 */
	static boolean loadSetupIfNeededC(Archive archive) {
		if (!initialized) {
			byte[] data = Archive.getFile(archive, 0, 0, -402756184);
			if (data == null) {
				return false;
			}
			readSetup(data);
			initialized = true;
		}
		return true;
	}

	/**
	 * Same parse as readSetup, writing the same static fields.
	 */
	static void decodeSetup(byte[] data) {
		BitBuffer reader = bitReader;
		reader.setBuffer(data, 0, 1303595879);
		shortBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 2110693314);
		longBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 2124738494);
		for (int i = 0; i < 2; i++) {
			int size = i != 0 ? longBlockSize : shortBlockSize;
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] twA = new float[half];
			for (int k = 0; k < quarter; k++) {
				twA[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / size);
				twA[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / size);
			}
			float[] twB = new float[half];
			for (int k = 0; k < quarter; k++) {
				twB[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
				twB[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
			}
			float[] twC = new float[quarter];
			for (int k = 0; k < eighth; k++) {
				twC[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / size);
				twC[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / size);
			}
			int[] bitrev = new int[eighth];
			int bits = BitMath.bitWidth(eighth - 1, 2040778613);
			for (int k = 0; k < eighth; k++) {
				int[] target = bitrev;
				int index = k;
				int value = k;
				int reversed = 0;
				for (int b = bits; b > 0; b--) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				target[index] = reversed;
			}
			if (i != 0) {
				longTwiddleA = twA;
				longTwiddleB = twB;
				longTwiddleC = twC;
				longBitReverse = bitrev;
			}
			else {
				shortTwiddleA = twA;
				shortTwiddleB = twB;
				shortTwiddleC = twC;
				shortBitReverse = bitrev;
			}
		}
		int codebookCount = BitBuffer.readBitsFrom(reader, 8, 1669189529) + 1;
		codebooks = new Codebook[codebookCount];
		for (int c = 0; c < codebookCount; c++) {
			codebooks[c] = new Codebook(bitReader);
		}
		int timeCount = BitBuffer.readBitsFrom(reader, 6, 1901272812) + 1;
		for (int t = 0; t < timeCount; t++) {
			BitBuffer.readBitsFrom(reader, 16, 1819354107);
		}
		int floorCount = BitBuffer.readBitsFrom(reader, 6, 1641283650) + 1;
		floors = new Floor[floorCount];
		for (int f = 0; f < floorCount; f++) {
			floors[f] = new Floor(bitReader);
		}
		int residueCount = BitBuffer.readBitsFrom(reader, 6, 1552744427) + 1;
		residues = new AnimationDecoder[residueCount];
		for (int r = 0; r < residueCount; r++) {
			residues[r] = new AnimationDecoder(bitReader);
		}
		int mappingCount = BitBuffer.readBitsFrom(reader, 6, 1572929784) + 1;
		mappings = new Reverb[mappingCount];
		for (int m = 0; m < mappingCount; m++) {
			mappings[m] = new Reverb(bitReader);
		}
		int modeCount = BitBuffer.readBitsFrom(reader, 6, 1718373790) + 1;
		blockFlags = new boolean[modeCount];
		modeMapping = new int[modeCount];
		for (int m = 0; m < modeCount; m++) {
			blockFlags[m] = reader.readBit(-37998147) != 0;
			BitBuffer.readBitsFrom(reader, 16, 1591639076);
			BitBuffer.readBitsFrom(reader, 16, 2031827603);
			modeMapping[m] = BitBuffer.readBitsFrom(reader, 8, 1964765552);
		}
	}

	/**
	 * Fills the decoder's header fields and packet list from data in stream order: five ints for
	 * channels, sample count, sample rate, pre-skip and packet count, then the packets themselves.
	 */
	public static void parseHeader(AudioDecoder decoder, byte[] data) {
		if (decoder == null) {
			decoder.readHeader(data);
		}
		ByteBuffer3 buffer = new ByteBuffer3(data);
		decoder.channels = buffer.readInt(-2077847732);
		decoder.sampleCount = buffer.readInt(-646827950);
		decoder.sampleRate = buffer.readInt(-1078245880);
		decoder.preSkip = buffer.readInt(-98503559);
		// A negative pre-skip marks trimEnd; xor with all ones is bitwise NOT, so a stored -5
		// becomes 4.
		if (decoder.preSkip < 0) {
			decoder.preSkip ^= 0xffffffff;
			decoder.trimEnd = true;
		}
		int packetCount = buffer.readInt(-302698792);
		// One slot per packet; each packet is copied into its own array.
		decoder.packets = new byte[packetCount][];
		for (int i = 0; i < packetCount; i++) {
			// packet length is a run of bytes summed until one is below 255
			int length = 0;
			int chunk;
			do {
				// Example: bytes 255, 255, 10 give a length of 520; a length of exactly 255 is
				// stored as 255, 0, and an empty packet is a single 0.
				chunk = buffer.readUByte((byte) -54);
				length += chunk;
			}
			while (chunk >= 255);
			byte[] packet = new byte[length];
			// Copies exactly length bytes right after the length run, so the next packet's run
			// starts where this copy ends.
			ByteBuffer3.readBytesStatic(buffer, packet, 0, length, -1744894252);
			decoder.packets[i] = packet;
		}
	}

	/**
	 * Another copy of the once-only setup load with its own getFile argument.
	 */
	static boolean loadSetupIfNeededD(Archive archive) {
		if (!initialized) {
			byte[] data = Archive.getFile(archive, 0, 0, 1307777208);
			if (data == null) {
				return false;
			}
			readSetup(data);
			initialized = true;
		}
		return true;
	}

	/**
	 * Same parse as readSetup, writing the same static fields.
	 */
	static void decodeSetupHeader(byte[] data) {
		BitBuffer reader = bitReader;
		reader.setBuffer(data, 0, 1303595879);
		shortBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 1775563732);
		longBlockSize = 1 << BitBuffer.readBitsFrom(reader, 4, 1669834839);
		for (int i = 0; i < 2; i++) {
			int size = i != 0 ? longBlockSize : shortBlockSize;
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] twA = new float[half];
			for (int k = 0; k < quarter; k++) {
				twA[2 * k] = (float) Math.cos(4 * k * 3.141592653589793 / size);
				twA[2 * k + 1] = -(float) Math.sin(4 * k * 3.141592653589793 / size);
			}
			float[] twB = new float[half];
			for (int k = 0; k < quarter; k++) {
				twB[2 * k] = (float) Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
				twB[2 * k + 1] = (float) Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
			}
			float[] twC = new float[quarter];
			for (int k = 0; k < eighth; k++) {
				twC[2 * k] = (float) Math.cos((4 * k + 2) * 3.141592653589793 / size);
				twC[2 * k + 1] = -(float) Math.sin((4 * k + 2) * 3.141592653589793 / size);
			}
			int[] bitrev = new int[eighth];
			int bits = BitMath.bitWidth(eighth - 1, 990289030);
			for (int k = 0; k < eighth; k++) {
				int[] target = bitrev;
				int index = k;
				int value = k;
				int reversed = 0;
				for (int b = bits; b > 0; b--) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				target[index] = reversed;
			}
			if (i != 0) {
				longTwiddleA = twA;
				longTwiddleB = twB;
				longTwiddleC = twC;
				longBitReverse = bitrev;
			}
			else {
				shortTwiddleA = twA;
				shortTwiddleB = twB;
				shortTwiddleC = twC;
				shortBitReverse = bitrev;
			}
		}
		int codebookCount = BitBuffer.readBitsFrom(reader, 8, 1655400100) + 1;
		codebooks = new Codebook[codebookCount];
		for (int c = 0; c < codebookCount; c++) {
			codebooks[c] = new Codebook(bitReader);
		}
		int timeCount = BitBuffer.readBitsFrom(reader, 6, 1653793826) + 1;
		for (int t = 0; t < timeCount; t++) {
			BitBuffer.readBitsFrom(reader, 16, 1795522488);
		}
		int floorCount = BitBuffer.readBitsFrom(reader, 6, 1580804159) + 1;
		floors = new Floor[floorCount];
		for (int f = 0; f < floorCount; f++) {
			floors[f] = new Floor(bitReader);
		}
		int residueCount = BitBuffer.readBitsFrom(reader, 6, 1500904315) + 1;
		residues = new AnimationDecoder[residueCount];
		for (int r = 0; r < residueCount; r++) {
			residues[r] = new AnimationDecoder(bitReader);
		}
		int mappingCount = BitBuffer.readBitsFrom(reader, 6, 1706081454) + 1;
		mappings = new Reverb[mappingCount];
		for (int m = 0; m < mappingCount; m++) {
			mappings[m] = new Reverb(bitReader);
		}
		int modeCount = BitBuffer.readBitsFrom(reader, 6, 2070796943) + 1;
		blockFlags = new boolean[modeCount];
		modeMapping = new int[modeCount];
		for (int m = 0; m < modeCount; m++) {
			blockFlags[m] = reader.readBit(-586603439) != 0;
			BitBuffer.readBitsFrom(reader, 16, 1660762289);
			BitBuffer.readBitsFrom(reader, 16, 1577997926);
			modeMapping[m] = BitBuffer.readBitsFrom(reader, 8, 1951339476);
		}
	}

	/**
	 * Same once-only setup load, differing only in the getFile argument.
	 */
	static boolean loadSetupIfNeededE(Archive archive) {
		if (!initialized) {
			byte[] data = Archive.getFile(archive, 0, 0, 1278402562);
			if (data == null) {
				return false;
			}
			readSetup(data);
			initialized = true;
		}
		return true;
	}

	/**
	 * Instance form of parseHeader with the same layout; readHeader does the same.
	 */
	void readPackets(byte[] data) {
		ByteBuffer3 buffer = new ByteBuffer3(data);
		channels = buffer.readInt(-1523526046);
		sampleCount = buffer.readInt(-224754216);
		sampleRate = buffer.readInt(43916528);
		preSkip = buffer.readInt(-1263950724);
		if (preSkip < 0) {
			preSkip ^= 0xffffffff;
			trimEnd = true;
		}
		int packetCount = buffer.readInt(-263700797);
		packets = new byte[packetCount][];
		// A packet count of 0 leaves packets empty, and a drain then returns a Model2 whose sample
		// array is all zeros.
		for (int p = 0; p < packetCount; p++) {
			int length = 0;
			int chunk;
			do {
				chunk = buffer.readUByte((byte) -101);
				length += chunk;
			}
			while (chunk >= 255);
			byte[] packet = new byte[length];
			ByteBuffer3.readBytesStatic(buffer, packet, 0, length, -1259044586);
			packets[p] = packet;
		}
	}

	/**
	 * Same decoding as decodePacketAlt, updating the same overlap fields of this decoder.
	 */
	float[] decodePacket(int index) {
		BitBuffer reader = new BitBuffer();
		reader.setBuffer(packets[index], 0, 1303595879);
		outputBuffer = new float[longBlockSize];
		reader.readBit(654657627);
		int modeIndex = BitBuffer.readBitsFrom(reader, BitMath.bitWidth(modeMapping.length - 1, 2076033913), 1535136434);
		boolean isLong = blockFlags[modeIndex];
		int size = isLong ? longBlockSize : shortBlockSize;
		int leftFlag = 0;
		int rightFlag = 0;
		if (isLong) {
			leftFlag = reader.readBit(235829222) != 0 ? 1 : 0;
			rightFlag = reader.readBit(-38336738) != 0 ? 1 : 0;
		}
		int leftStart = 0;
		int leftEnd = size >> 1;
		int leftSize = size >> 1;
		int quarterSize = size >> 2;
		if (isLong && leftFlag == 0) {
			leftStart = quarterSize - (shortBlockSize >> 2);
			leftEnd = quarterSize + (shortBlockSize >> 2);
			leftSize = shortBlockSize >> 1;
		}
		int rightStart = size >> 1;
		int rightEnd = size;
		int rightSize = size >> 1;
		// Example with a long block of 1024 and short block of 128: rightStart 1024 - 256 - 32 =
		// 736, rightEnd 800, rightSize 64.
		if (isLong && rightFlag == 0) {
			rightStart = size - quarterSize - (shortBlockSize >> 2);
			rightEnd = size - quarterSize + (shortBlockSize >> 2);
			rightSize = shortBlockSize >> 1;
		}
		Reverb mapping = mappings[modeMapping[modeIndex]];
		int submapIndex = mapping.spread;
		int floorIndex = mapping.levels[submapIndex];
		FloorCurve floorData = floors[floorIndex].decode(reader, codebooks);
		boolean decodeResidue = !floorData.isFlagged((short) 25402);
		for (int c = 0; c < mapping.count; c++) {
			residues[mapping.rates[c]].decodeFrame(outputBuffer, size >> 1, decodeResidue, reader, codebooks);
		}
		if (floorData.isFlagged((short) 2049)) {
			int mappedSubmap = mapping.spread;
			int unusedFloor = mapping.levels[mappedSubmap];
			floorData.renderCurve(outputBuffer, size >> 1, 1202412523);
		}
		if (!floorData.isFlagged((short) 10238)) {
			for (int c = size >> 1; c < size; c++) {
				outputBuffer[c] = 0.0F;
			}
		}
		else {
			// inverse MDCT followed by windowing
			int half = size >> 1;
			int quarter = size >> 2;
			int eighth = size >> 3;
			float[] out = outputBuffer;
			for (int j = 0; j < half; j++) {
				out[j] *= 0.5F;
			}
			for (int j = half; j < size; j++) {
				out[j] = -out[size - j - 1];
			}
			float[] twA = isLong ? longTwiddleA : shortTwiddleA;
			float[] twB = isLong ? longTwiddleB : shortTwiddleB;
			float[] twC = isLong ? longTwiddleC : shortTwiddleC;
			int[] rev = isLong ? longBitReverse : shortBitReverse;
			for (int j = 0; j < quarter; j++) {
				float x0 = out[4 * j] - out[size - 4 * j - 1];
				float x1 = out[4 * j + 2] - out[size - 4 * j - 3];
				float x2 = twA[2 * j];
				float x3 = twA[2 * j + 1];
				out[size - 4 * j - 1] = x0 * x2 - x1 * x3;
				out[size - 4 * j - 3] = x0 * x3 + x1 * x2;
			}
			for (int j = 0; j < eighth; j++) {
				float x0 = out[half + 3 + 4 * j];
				float x1 = out[half + 1 + 4 * j];
				float x2 = out[4 * j + 3];
				float x3 = out[4 * j + 1];
				out[half + 3 + 4 * j] = x0 + x2;
				out[half + 1 + 4 * j] = x1 + x3;
				float x4 = twA[half - 4 - 4 * j];
				float x5 = twA[half - 3 - 4 * j];
				out[4 * j + 3] = (x0 - x2) * x4 - (x1 - x3) * x5;
				out[4 * j + 1] = (x1 - x3) * x4 + (x0 - x2) * x5;
			}
			int bits = BitMath.bitWidth(size - 1, 1082317645);
			for (int j = 0; j < bits - 3; j++) {
				int shift = size >> j + 2;
				int stride = 8 << j;
				for (int blk = 0; blk < 2 << j; blk++) {
					int p0 = size - shift * 2 * blk;
					int p1 = size - shift * (2 * blk + 1);
					for (int q = 0; q < size >> j + 4; q++) {
						int off = 4 * q;
						float x0 = out[p0 - 1 - off];
						float x1 = out[p0 - 3 - off];
						float x2 = out[p1 - 1 - off];
						float x3 = out[p1 - 3 - off];
						out[p0 - 1 - off] = x0 + x2;
						out[p0 - 3 - off] = x1 + x3;
						float x4 = twA[q * stride];
						float x5 = twA[q * stride + 1];
						out[p1 - 1 - off] = (x0 - x2) * x4 - (x1 - x3) * x5;
						out[p1 - 3 - off] = (x1 - x3) * x4 + (x0 - x2) * x5;
					}
				}
			}
			for (int j = 1; j < eighth - 1; j++) {
				int swap = rev[j];
				if (j < swap) {
					int idxA = 8 * j;
					int idxB = 8 * swap;
					float x0 = out[idxA + 1];
					out[idxA + 1] = out[idxB + 1];
					out[idxB + 1] = x0;
					float x1 = out[idxA + 3];
					out[idxA + 3] = out[idxB + 3];
					out[idxB + 3] = x1;
					float x2 = out[idxA + 5];
					out[idxA + 5] = out[idxB + 5];
					out[idxB + 5] = x2;
					float x3 = out[idxA + 7];
					out[idxA + 7] = out[idxB + 7];
					out[idxB + 7] = x3;
				}
			}
			for (int j = 0; j < half; j++) {
				out[j] = out[2 * j + 1];
			}
			for (int j = 0; j < eighth; j++) {
				out[size - 1 - 2 * j] = out[4 * j];
				out[size - 2 - 2 * j] = out[4 * j + 1];
				out[size - quarter - 1 - 2 * j] = out[4 * j + 2];
				out[size - quarter - 2 - 2 * j] = out[4 * j + 3];
			}
			for (int j = 0; j < eighth; j++) {
				float x0 = twC[2 * j];
				float x1 = twC[2 * j + 1];
				float x2 = out[half + 2 * j];
				float x3 = out[half + 2 * j + 1];
				float x4 = out[size - 2 - 2 * j];
				float x5 = out[size - 1 - 2 * j];
				float x6 = x1 * (x2 - x4) + x0 * (x3 + x5);
				out[half + 2 * j] = (x2 + x4 + x6) * 0.5F;
				out[size - 2 - 2 * j] = (x2 + x4 - x6) * 0.5F;
				float x7 = x1 * (x3 + x5) - x0 * (x2 - x4);
				out[half + 2 * j + 1] = (x3 - x5 + x7) * 0.5F;
				out[size - 1 - 2 * j] = (-x3 + x5 + x7) * 0.5F;
			}
			for (int j = 0; j < quarter; j++) {
				out[j] = out[2 * j + half] * twB[2 * j] + out[2 * j + 1 + half] * twB[2 * j + 1];
				out[half - 1 - j] = out[2 * j + half] * twB[2 * j + 1] - out[2 * j + 1 + half] * twB[2 * j];
			}
			for (int j = 0; j < quarter; j++) {
				out[size - quarter + j] = -out[j];
			}
			for (int j = 0; j < quarter; j++) {
				out[j] = out[quarter + j];
			}
			for (int j = 0; j < quarter; j++) {
				out[quarter + j] = -out[quarter - j - 1];
			}
			for (int j = 0; j < quarter; j++) {
				out[half + j] = out[size - j - 1];
			}
			for (int j = leftStart; j < leftEnd; j++) {
				float x0 = (float) Math.sin((j - leftStart + 0.5) / leftSize * 0.5 * 3.141592653589793);
				outputBuffer[j] *= (float) Math.sin(1.5707963267948966 * x0 * x0);
			}
			for (int j = rightStart; j < rightEnd; j++) {
				float x0 = (float) Math.sin((j - rightStart + 0.5) / rightSize * 0.5 * 3.141592653589793 + 1.5707963267948966);
				outputBuffer[j] *= (float) Math.sin(1.5707963267948966 * x0 * x0);
			}
		}
		float[] result = null;
		if (previousBlockSize > 0) {
			// Example, a short 256 block then a long 2048 block with leftFlag 0: the result holds
			// 576 samples, the previous overlap fills result[0..127], and the current entries
			// 448..1023 add onto result[0..575].
			result = new float[(previousBlockSize + size) >> 2];
			if (!prevWindowFlag) {
				for (int c = 0; c < overlapLength; c++) {
					int idx = (previousBlockSize >> 1) + c;
					result[c] += overlapBuffer[idx];
				}
			}
			if (floorData.isFlagged((short) 16634)) {
				for (int c = leftStart; c < size >> 1; c++) {
					result[result.length - (size >> 1) + c] += outputBuffer[c];
				}
			}
		}
		float[] oldOverlap = overlapBuffer;
		overlapBuffer = outputBuffer;
		outputBuffer = oldOverlap;
		previousBlockSize = size;
		overlapLength = rightEnd - (size >> 1);
		// The flag test of this block controls the overlap of the next one.
		prevWindowFlag = !floorData.isFlagged((short) 27789);
		return result;
	}

	/**
	 * Same drain loop as drainPcm, with its own clamp argument.
	 */
	Model2 drainPcmWide(int[] budget) {
		if (budget != null && budget[0] <= 0) {
			return null;
		}
		if (pcmOutput == null) {
			previousBlockSize = 0;
			overlapBuffer = new float[longBlockSize];
			pcmOutput = new short[sampleCount];
			pcmWritePos = 0;
			packetIndex = 0;
		}
		while (packetIndex < packets.length) {
			if (budget != null && budget[0] <= 0) {
				return null;
			}
			float[] samples = decodePacketAlt(packetIndex);
			if (samples != null) {
				int pos = pcmWritePos;
				int length = samples.length;
				if (length > sampleCount - pos) {
					length = sampleCount - pos;
				}
				for (int i = 0; i < length; i++) {
					// Values outside -32768..32767 after scaling are clamped rather than wrapped
					// by the short cast.
					pcmOutput[pos++] = (short) MathUtil2.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), -1310843165);
				}
				if (budget != null) {
					budget[0] -= pos - pcmWritePos;
				}
				pcmWritePos = pos;
			}
			packetIndex++;
		}
		overlapBuffer = null;
		short[] pcm = pcmOutput;
		pcmOutput = null;
		return new Model2(channels, pcm, sampleRate, preSkip, trimEnd, false);
	}

	/**
	 * Same drain loop as drainPcm; the returned Model2 carries the header fields unchanged.
	 */
	Model2 drainPcmClamped(int[] budget) {
		if (budget != null && budget[0] <= 0) {
			return null;
		}
		if (pcmOutput == null) {
			previousBlockSize = 0;
			overlapBuffer = new float[longBlockSize];
			pcmOutput = new short[sampleCount];
			pcmWritePos = 0;
			packetIndex = 0;
		}
		while (packetIndex < packets.length) {
			if (budget != null && budget[0] <= 0) {
				return null;
			}
			float[] samples = decodePacketAlt(packetIndex);
			if (samples != null) {
				int pos = pcmWritePos;
				int length = samples.length;
				if (length > sampleCount - pos) {
					length = sampleCount - pos;
				}
				for (int i = 0; i < length; i++) {
					pcmOutput[pos++] = (short) MathUtil2.clamp(-32768, 32767, (int) (samples[i] * 32768.0F), -2015545903);
				}
				if (budget != null) {
					budget[0] -= pos - pcmWritePos;
				}
				pcmWritePos = pos;
			}
			packetIndex++;
		}
		overlapBuffer = null;
		short[] pcm = pcmOutput;
		pcmOutput = null;
		return new Model2(channels, pcm, sampleRate, preSkip, trimEnd, false);
	}

	/**
	 * Same once-only setup load, differing only in the getFile argument.
	 */
	static boolean loadSetupIfNeededF(Archive archive) {
		if (!initialized) {
			byte[] data = Archive.getFile(archive, 0, 0, -739152302);
			if (data == null) {
				return false;
			}
			readSetup(data);
			initialized = true;
		}
		return true;
	}

	/**
	 * Same parse as readPackets, filling this decoder's header fields and packets.
	 */
	void readHeader(byte[] data) {
		ByteBuffer3 buffer = new ByteBuffer3(data);
		channels = buffer.readInt(-1523526046);
		sampleCount = buffer.readInt(-224754216);
		sampleRate = buffer.readInt(43916528);
		preSkip = buffer.readInt(-1263950724);
		if (preSkip < 0) {
			preSkip ^= 0xffffffff;
			trimEnd = true;
		}
		int packetCount = buffer.readInt(-263700797);
		packets = new byte[packetCount][];
		for (int p = 0; p < packetCount; p++) {
			int length = 0;
			int chunk;
			do {
				chunk = buffer.readUByte((byte) -101);
				length += chunk;
			}
			while (chunk >= 255);
			byte[] packet = new byte[length];
			ByteBuffer3.readBytesStatic(buffer, packet, 0, length, -1259044586);
			packets[p] = packet;
		}
	}
}
