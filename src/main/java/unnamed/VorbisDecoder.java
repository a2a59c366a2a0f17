/*
 * Decodes a sound held as a small header plus a list of packets into one array of 16-bit samples.
 * First a readHeader variant fills the channel count, sample count, rate, loop end and packet
 * list. Then a parseSetup variant reads the block sizes, builds trigonometric and bit-reverse
 * tables, and reads codebooks, floors, residues, mappings and modes from the shared bitReader. A
 * toSampleBuffer variant then resets the overlap state and calls decodePacket for each packet in
 * order. decodePacket inverse-transforms and windows each block, then overlap-adds it with the
 * block kept in previousOutput. Many members repeat another member's steps with different constant
 * arguments or added guards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds both the setup tables and the running overlap state in fields, so
 * decodePacket calls for two different streams must not be interleaved on the same instance.
 */
public class VorbisDecoder {

	/**
	 * Each int field is written as a product with one constant and read as a product with another;
	 * new code should read and write a field with the same constants the existing lines use.
	 */
	static final int VERSION_TAG = 1076101624;
	/**
	 * Mapping index for each mode, filled in step with blockFlags, so both arrays have the same
	 * length; that length also sets how many bits a packet spends on its mode number.
	 */
	int[] modeMappingIndices;
	/**
	 * Codebook objects read first in setup; the whole array is passed to Floor.decode and to every
	 * residue's decodeFrame.
	 */
	Codebook[] floors;
	int sampleRate;
	/**
	 * Third table (n/4 floats) for the long block; decodePacket uses it in the same step as
	 * shortTwiddleC, because the letters cross between sizes, so keep that pairing when changing
	 * either.
	 */
	float[] longTwiddleB;
	/**
	 * Built from the setup stream and picked per packet through mapping.rates.
	 */
	AnimationDecoder[] residues;
	/**
	 * Built from the setup stream and picked per packet through modeMappingIndices.
	 */
	Reverb[] mappings;
	/**
	 * Size of the last decoded block, stored at the end of decodePacket; zero, as set by
	 * toSampleBuffer, means there is no earlier block, so the next decodePacket returns null.
	 */
	int overlapLength;
	/**
	 * Windowed output of the last block; the part from its middle up to its right window end is
	 * added into the next call's result. It is allocated at long-block size before a decode run
	 * and set to null after.
	 */
	float[] previousOutput;

	/**
	 * Table A for the short block: n/4 interleaved cosine and negated sine pairs.
	 */
	float[] shortTwiddleA;
	/**
	 * Table B for the short block, used in the final rotation of the transform.
	 */
	float[] shortTwiddleB;

	/**
	 * Table C for the short block, n/8 pairs, used in the rotation that follows the bit-reverse
	 * reorder.
	 */
	float[] shortTwiddleC;
	/**
	 * Table A for the long block.
	 */
	float[] longTwiddleA;
	/**
	 * Table B values for the long block, used where the short block uses shortTwiddleB.
	 */
	float[] longTwiddleC;
	/**
	 * One byte array per packet, in stream order; decodePacket is called with indices into this
	 * array.
	 */
	byte[][] packets;
	/**
	 * Bit-reversed indices for n/8 positions of the short block.
	 */
	int[] shortBitReverse;
	int[] longBitReverse;
	/**
	 * Work buffer for the block being decoded; decodePacket reallocates it at long-block length,
	 * so a short block fills only its front.
	 */
	float[] currentOutput;
	int channelCount;
	int sampleCount;
	int longBlockSize;
	/**
	 * Loop point; a negative value in the header is complemented and sets loopFlag.
	 */
	int loopEnd;
	boolean loopFlag;
	/**
	 * Floor objects; decodePacket picks one by mapping.levels[mapping.spread].
	 */
	Floor[] blockTypes;
	/**
	 * Reader used only by the parseSetup variants; each packet gets its own BitBuffer.
	 */
	BitBuffer bitReader;
	/**
	 * Number of samples of previousOutput, counted from its middle, that join the next
	 * overlap-add; set to rightEnd minus half the block size.
	 */
	int overlapCount;
	/**
	 * When set, the next decodePacket leaves out the previous block's contribution.
	 */
	boolean previousWasPartial;
	int shortBlockSize;
	public static final int MAX_BUFFER_SIZE = 2048;
	/**
	 * Per mode, true selects the long block size and makes the packet carry two extra window-shape
	 * bits.
	 */
	boolean[] blockFlags;

	/**
	 * Reads the setup data from data at resultBase through bitReader. Every field comes from one
	 * bit stream in a fixed order, so reading one too few or too many bits anywhere shifts all
	 * later fields. It must run before any decodePacket call, which relies on the block sizes,
	 * tables, codebooks, floors, residues, mappings and modes set here.
	 */
	void parseSetup(byte[] data, int resultBase) {
		BitBuffer bitReader = this.bitReader;
		bitReader.setBuffer(data, resultBase, 1303595879);
		// Each 4-bit field is an exponent, so a field value of 8 gives 1 << 8 = 256 samples.
		shortBlockSize = (1 << BitBuffer.readBitsFrom(bitReader, 4, 1558536834)) * 1156791647;
		longBlockSize = (1 << BitBuffer.readBitsFrom(bitReader, 4, 1692908584)) * 1572929207;
		// Pass 0 builds the short-block tables and pass 1 builds the long-block ones from the same
		// formulas.
		for (int i = 0; i < 2; i++) {
			int n = i != 0 ? ((longBlockSize * 222707463)) : ((shortBlockSize * -1709416801));
			// For n = 256, n2, n3 and n4 are 128, 64 and 32.
			int n2 = n >> 1;
			int n3 = n >> 2;
			int n4 = n >> 3;
			float[] fs = new float[n2];
			// Interleaves [cos, -sin] of 4jπ/n for j below n/4; for n = 256 and j = 1 the angle is
			// π/64.
			for (int j = 0; j < n3; j++) {
				fs[2 * j] = +(float) Math.cos(4 * j * Math.PI / n);
				fs[2 * j + 1] = -(float) Math.sin((Math.PI * (4 * j)) / n);
			}
			float[] fs2 = new float[n2];
			// Angles (2j+1)π/(2n) with a positive sine; for n = 256 and j = 0 the angle is π/512.
			for (int j = 0; j < n3; j++) {
				fs2[j * 2] = +(float) Math.cos((2 * j + 1) * Math.PI / (2 * n));
				fs2[2 * j + 1] = +(float) Math.sin((Math.PI * (j * 2 + 1)) / (2 * n));
			}
			float[] fs3 = new float[n3];
			// Only n/8 pairs, at angles (4k+2)π/n, filling an array of n/4 floats.
			for (int k1 = 0; k1 < n4; k1++) {
				fs3[2 * k1] = +(float) Math.cos((2 + 4 * k1) * Math.PI / n);
				fs3[2 * k1 + 1] = -(float) Math.sin((2 + 4 * k1) * Math.PI / n);
			}
			int[] is = new int[n4];
			// The bit count is taken from BitMath.ilog of the largest index n4 - 1.
			int l1 = BitMath.ilog(n4 - 1, -513209988);
			for (int m1 = 0; m1 < n4; m1++) {
				int n5 = 0;
				int i2 = m1;
				// Moves the low bit of i2 into n5 once per bit; with 5 bits, index 1 (00001)
				// becomes 16 (10000) and index 3 becomes 24.
				for (int j2 = l1; j2 > 0; j2--) {
					n5 = n5 << 1 | i2 & 1;
					i2 >>>= 1;
				}
				is[m1] = n5;
			}
			// The fs2 table is stored as longTwiddleC and fs3 as longTwiddleB, the reverse of the
			// short-block letters.
			if (i != 0) {
				longTwiddleA = fs;
				longTwiddleC = fs2;
				longTwiddleB = fs3;
				longBitReverse = is;
			} else {
				shortTwiddleA = fs;
				shortTwiddleB = fs2;
				shortTwiddleC = fs3;
				shortBitReverse = is;
			}
		}
		// The 8-bit count plus one allows 1 to 256 codebooks; each Codebook constructor consumes
		// its own bits from bitReader.
		int n7 = BitBuffer.readBitsFrom(bitReader, 8, 2085098978) + 1;
		this.floors = new Codebook[n7];
		for (int e = 0; e < n7; e++) {
			this.floors[e] = new Codebook(bitReader);
		}
		// A 6-bit count plus one of 16-bit values that are read only to move the reader past them;
		// dropping this loop would misalign every later field.
		int n9 = BitBuffer.readBitsFrom(bitReader, 6, 1957231695) + 1;
		for (int n10 = 0; n10 < n9; n10++) {
			BitBuffer.readBitsFrom(bitReader, 16, 1958922451);
		}
		// Floor count, 1 to 64.
		int n11 = BitBuffer.readBitsFrom(bitReader, 6, 1627913481) + 1;
		this.blockTypes = new Floor[n11];
		for (int n12 = 0; n12 < n11; n12++) {
			this.blockTypes[n12] = new Floor(bitReader);
		}
		// Residue count, 1 to 64.
		int n13 = BitBuffer.readBitsFrom(bitReader, 6, 1917384854) + 1;
		this.residues = new AnimationDecoder[n13];
		for (int r = 0; r < n13; r++) {
			this.residues[r] = new AnimationDecoder(bitReader);
		}
		// Mapping count, 1 to 64.
		int n15 = BitBuffer.readBitsFrom(bitReader, 6, 1945185132) + 1;
		this.mappings = new Reverb[n15];
		for (int n16 = 0; n16 < n15; n16++) {
			this.mappings[n16] = new Reverb(bitReader);
		}
		// Each mode reads a block-size bit, two 16-bit values that are discarded and an 8-bit
		// mapping index; the index is not checked against mappings.length here.
		int n17 = BitBuffer.readBitsFrom(bitReader, 6, 2005885542) + 1;
		this.blockFlags = new boolean[n17];
		this.modeMappingIndices = new int[n17];
		for (int n18 = 0; n18 < n17; n18++) {
			this.blockFlags[n18] = bitReader.readBit(1674882127) != 0;
			BitBuffer.readBitsFrom(bitReader, 16, 1539090304);
			BitBuffer.readBitsFrom(bitReader, 16, 2024775492);
			this.modeMappingIndices[n18] = BitBuffer.readBitsFrom(bitReader, 8, 1828215468);
		}
	}

	/**
	 * Returns the stored sample rate; any RuntimeException is rethrown through
	 * FriendsManager.wrapException with a tag string.
	 */
	int getSampleRate(int dummy) {
		try {
			return -1251342355 * sampleRate;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.af(").append(')').toString());
		}
	}

	/**
	 * Follows parseSetup's reads and table builds step for step. Any checking value above zero
	 * behaves exactly like parseSetup. Zero or below returns right after the two block sizes are
	 * read, leaving the tables and setup arrays from any earlier call in place. Failures are
	 * rethrown wrapped with a tag.
	 */
	void parseSetupChecked(byte[] data, int base, byte checking) {
		try {
			BitBuffer bitReader = this.bitReader;
			bitReader.setBuffer(data, base, 1303595879);
			shortBlockSize = (1 << BitBuffer.readBitsFrom(bitReader, 4, 2146983879)) * 1156791647;
			longBlockSize = (1 << BitBuffer.readBitsFrom(bitReader, 4, 1535471571)) * 1572929207;
			for (int i = 0; i < 2; i++) {
				if (checking <= 0) {
					return;
				}
				int n;
				if (i != 0) {
					if (checking <= 0) {
						throw new IllegalStateException();
					}
					n = longBlockSize * 222707463;
				} else {
					n = shortBlockSize * -1709416801;
				}
				int n2 = n;
				int n3 = n2 >> 1;
				int n4 = n2 >> 2;
				int n5 = n2 >> 3;
				float[] fs = new float[n3];
				for (int j = 0; j < n4; j++) {
					if (checking <= 0) {
						throw new IllegalStateException();
					}
					fs[2 * j] = +(float) Math.cos(4 * j * Math.PI / n2);
					fs[2 * j + 1] = +(float) -Math.sin((Math.PI * (4 * j)) / n2);
				}
				float[] fs2 = new float[n3];
				for (int k = 0; k < n4; k++) {
					if (checking <= 0) {
						throw new IllegalStateException();
					}
					fs2[k * 2] = +(float) Math.cos((2 * k + 1) * Math.PI / (2 * n2));
					fs2[2 * k + 1] = +(float) Math.sin((Math.PI * (k * 2 + 1)) / (2 * n2));
				}
				float[] fs3 = new float[n4];
				for (int l = 0; l < n5; l++) {
					if (checking <= 0) {
						throw new IllegalStateException();
					}
					fs3[2 * l] = +(float) Math.cos((2 + 4 * l) * Math.PI / n2);
					fs3[1 + 2 * l] = +(float) -Math.sin((2 + 4 * l) * Math.PI / n2);
				}
				int[] is = new int[n5];
				int i3 = BitMath.ilog(n5 - 1, -1325099844);
				for (int i4 = 0; i4 < n5; i4++) {
					if (checking <= 0) {
						return;
					}
					int n8 = 0;
					int n9 = i4;
					for (int i5 = i3; i5 > 0; i5--) {
						if (checking <= 0) {
							throw new IllegalStateException();
						}
						n8 = n8 << 1 | n9 & 1;
						n9 >>>= 1;
					}
					is[i4] = n8;
				}
				if (i != 0) {
					if (checking <= 0) {
						throw new IllegalStateException();
					}
					longTwiddleA = fs;
					longTwiddleC = fs2;
					longTwiddleB = fs3;
					longBitReverse = is;
				} else {
					shortTwiddleA = fs;
					shortTwiddleB = fs2;
					shortTwiddleC = fs3;
					shortBitReverse = is;
				}
			}
			int n10 = BitBuffer.readBitsFrom(bitReader, 8, 1820011078) + 1;
			this.floors = new Codebook[n10];
			for (int j1 = 0; j1 < n10; j1++) {
				if (checking <= 0) {
					throw new IllegalStateException();
				}
				this.floors[j1] = new Codebook(bitReader);
			}
			int n12 = BitBuffer.readBitsFrom(bitReader, 6, 1572563511) + 1;
			for (int n13 = 0; n13 < n12; n13++) {
				BitBuffer.readBitsFrom(bitReader, 16, 1589479448);
			}
			int n14 = BitBuffer.readBitsFrom(bitReader, 6, 2124220614) + 1;
			this.blockTypes = new Floor[n14];
			for (int n15 = 0; n15 < n14; n15++) {
				if (checking <= 0) {
					return;
				}
				this.blockTypes[n15] = new Floor(bitReader);
			}
			int n16 = BitBuffer.readBitsFrom(bitReader, 6, 1938759740) + 1;
			this.residues = new AnimationDecoder[n16];
			for (int r = 0; r < n16; r++) {
				if (checking <= 0) {
					throw new IllegalStateException();
				}
				this.residues[r] = new AnimationDecoder(bitReader);
			}
			int n18 = BitBuffer.readBitsFrom(bitReader, 6, 1674508289) + 1;
			this.mappings = new Reverb[n18];
			for (int m = 0; m < n18; m++) {
				if (checking <= 0) {
					return;
				}
				this.mappings[m] = new Reverb(bitReader);
			}
			int n20 = BitBuffer.readBitsFrom(bitReader, 6, 2095993366) + 1;
			this.blockFlags = new boolean[n20];
			this.modeMappingIndices = new int[n20];
			for (int n21 = 0; n21 < n20; n21++) {
				if (checking <= 0) {
					return;
				}
				boolean[] flags = this.blockFlags;
				int n = n21;
				boolean value;
				if (bitReader.readBit(-468738145) != 0) {
					if (checking <= 0) {
						throw new IllegalStateException();
					}
					value = true;
				} else {
					value = false;
				}
				flags[n] = value;
				BitBuffer.readBitsFrom(bitReader, 16, 1722081247);
				BitBuffer.readBitsFrom(bitReader, 16, 1836131947);
				this.modeMappingIndices[n21] = BitBuffer.readBitsFrom(bitReader, 8, 1635499282);
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.ap(").append(')').toString());
		}
	}

	/**
	 * Returns the stored loop end; failures are rethrown wrapped with a tag.
	 */
	int getLoopEnd(int dummy) {
		try {
			return loopEnd * 1690374177;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.ae(").append(')').toString());
		}
	}

	/**
	 * Decodes packet packetIndex and returns the samples finished by overlapping it with the
	 * previous block, or null for the first block after a reset. The result runs from the middle
	 * of the previous block to the middle of this one, (previous size + size) / 4 floats, so two
	 * 2048-sample blocks give 1024. Header and setup must already be read, and packets must be
	 * decoded in order because each call keeps state for the next.
	 */
	float[] decodePacket(int packetIndex, int ignored) {
		try {

			// A fresh reader per packet keeps bitReader's position untouched.
			BitBuffer packetBits = new BitBuffer();
			packetBits.setBuffer(packets[packetIndex], 0, 1303595879);
			this.currentOutput = new float[222707463 * this.longBlockSize];
			// The first bit is read and discarded; its value is not checked.
			packetBits.readBit(258000368); // marker bit
			// The mode number is as wide as BitMath.ilog of the last mode index, so the width
			// follows the mode count read in setup.
			int modeIndex = BitBuffer.readBitsFrom(packetBits, BitMath.ilog(this.modeMappingIndices.length - 1, -1418691826), 1547084093);

			boolean longWindow = this.blockFlags[modeIndex];
			int windowSize;
			if (longWindow) {
				// Guard that throws when ignored is -1997140282 or higher; every caller in this
				// class passes a lower value, so it does not fire from them.
				if (ignored >= -1997140282) {
					throw new IllegalStateException();
				}
				windowSize = 222707463 * this.longBlockSize;
			} else {
				windowSize = -1709416801 * shortBlockSize;
			}
			int size = windowSize;
			int prevShort = 0;
			int nextShort = 0;
			// Only long blocks carry two window-shape bits, left side first; a 0 bit selects the
			// short slope on that side.
			if (longWindow) {
				if (ignored >= -1997140282) {
					throw new IllegalStateException();
				}
				int v1;
				if (packetBits.readBit(697138249) != 0) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					v1 = 1;
				} else {
					v1 = 0;
				}
				prevShort = v1;
				int v2;
				if (packetBits.readBit(739026316) != 0) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					v2 = 1;
				} else {
					v2 = 0;
				}
				nextShort = v2;
			}
			int halfSize = size >> 1;
			int leftEnd;
			int leftStart;
			int leftLen;
			// With a 0 left bit, the slope is centred on a quarter of the block: for size 2048 and
			// short block 256, leftStart 448, leftEnd 576 and leftLen 128; otherwise the slope
			// spans 0 to 1024.
			if (longWindow) {
				if (ignored >= -1997140282) {
					throw new IllegalStateException();
				}
				if (prevShort == 0) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					leftStart = (size >> 2) - (-1709416801 * shortBlockSize >> 2);
					leftEnd = (shortBlockSize * -1709416801 >> 2) + (size >> 2);
					leftLen = shortBlockSize * -1709416801 >> 1;
				} else {
					leftStart = 0;
					leftEnd = halfSize;
					leftLen = size >> 1;
				}
			} else {
				leftStart = 0;
				leftEnd = halfSize;
				leftLen = size >> 1;
			}
			int rightEnd;
			int rightStart;
			int rightLen;
			// With a 0 right bit for the same sizes, rightStart 1472, rightEnd 1600 and rightLen
			// 128; otherwise the slope spans 1024 to 2048.
			if (longWindow) {
				if (ignored >= -1997140282) {
					throw new IllegalStateException();
				}
				if (nextShort == 0) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					rightStart = size - (size >> 2) - (-1709416801 * shortBlockSize >> 2);
					rightEnd = (shortBlockSize * -1709416801 >> 2) + (size - (size >> 2));
					rightLen = -1709416801 * shortBlockSize >> 1;
				} else {
					rightStart = halfSize;
					rightEnd = size;
					rightLen = size >> 1;
				}
			} else {
				rightStart = halfSize;
				rightEnd = size;
				rightLen = size >> 1;
			}
			// The mode picks the mapping, and the mapping picks the floor through levels[spread].
			Reverb mapping = this.mappings[this.modeMappingIndices[modeIndex]];
			int n25 = mapping.spread;
			int n26 = mapping.levels[n25];
			Floor floor = this.blockTypes[n26];
			// floor.decode reads its part of the packet first; the flags of the returned
			// FloorCurve steer the rest of this method.
			FloorCurve re = floor.decode(packetBits, this.floors);
			boolean pi = !re.isFlagged((short) 2339);
			// Residues read from the same packetBits in mapping order, each writing into the first
			// size/2 entries of currentOutput, so their order must not change.
			for (int j = 0; j < mapping.count; ++j) {
				this.residues[mapping.rates[j]].decodeFrame(this.currentOutput, size >> 1, pi, packetBits, this.floors);
			}
			if (re.isFlagged((short) 24092)) {
				if (ignored >= -1997140282) {
					throw new IllegalStateException();
				}
				int n29 = mapping.spread;
				int n30 = mapping.levels[n29];
				re.renderCurve(this.currentOutput, size >> 1, 1202412523);
			}
			// When this flag is clear, the upper half is zeroed and the whole transform and
			// windowing below are skipped.
			if (!re.isFlagged((short) 11109)) {
				if (ignored >= -1997140282) {
					throw new IllegalStateException();
				}
				for (int j = size >> 1; j < size; ++j) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					this.currentOutput[j] = 0.0f;
				}
			} else {
				// In-place inverse transform of currentOutput: n32, n33 and n34 are size/2, size/4
				// and size/8.
				int n32 = size >> 1;
				int n33 = size >> 2;
				int n34 = size >> 3;
				float[] fs = this.currentOutput;
				// Halves the coefficients, then fills the upper half with their negated mirror;
				// for size 8, fs[4] = -fs[3] and fs[7] = -fs[0].
				for (int k = 0; k < n32; ++k) {
					fs[k] *= 0.5f;
				}
				for (int l = n32; l < size; ++l) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					fs[l] = -fs[size - l - 1];
				}
				// fs3 gets table A, fs5 the table B values and fs6 the table C values, for
				// whichever block size is in use.
				float[] fs2;
				if (longWindow) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					fs2 = this.longTwiddleA;
				} else {
					fs2 = this.shortTwiddleA;
				}
				float[] fs3 = fs2;
				float[] fs4;
				if (longWindow) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					fs4 = this.longTwiddleC;
				} else {
					fs4 = this.shortTwiddleB;
				}
				float[] fs5 = fs4;
				float[] fs6;
				fs6 = longWindow ? longTwiddleB : shortTwiddleC;
				int[] is2;
				if (longWindow) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					is2 = this.longBitReverse;
				} else {
					is2 = this.shortBitReverse;
				}
				int[] is3 = is2;
				// Rotates the difference of each front pair and its mirror from the back by table
				// A entry n35. Writes land only on odd indices while the front reads are even, so
				// no later iteration reads a value this loop already changed.
				for (int n35 = 0; n35 < n33; ++n35) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					float f = fs[4 * n35] - fs[size - 4 * n35 - 1];
					float f2 = fs[4 * n35 + 2] - fs[size - 4 * n35 - 3];
					float f3 = fs3[2 * n35];
					float f4 = fs3[2 * n35 + 1];
					fs[size - 4 * n35 - 1] = f3 * f - f4 * f2;
					fs[size - n35 * 4 - 3] = f2 * f3 + f4 * f;
				}
				// Puts sums into the upper-half slots and rotated differences into the lower-half
				// slots, taking table A pairs counted down from n32 - 4.
				for (int n36 = 0; n36 < n34; ++n36) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					float f = fs[3 + n32 + n36 * 4];
					float f5 = fs[1 + n32 + 4 * n36];
					float f6 = fs[3 + 4 * n36];
					float f7 = fs[1 + n36 * 4];
					fs[n32 + 3 + 4 * n36] = f6 + f;
					fs[4 * n36 + (n32 + 1)] = f7 + f5;
					float f8 = fs3[n32 - 4 - n36 * 4];
					float f9 = fs3[n32 - 3 - n36 * 4];
					fs[3 + 4 * n36] = (f - f6) * f8 - f9 * (f5 - f7);
					fs[1 + n36 * 4] = f8 * (f5 - f7) + (f - f6) * f9;
				}
				// Runs BitMath.ilog(size - 1) - 3 butterfly stages; if that log is the bit length,
				// size 2048 gives 11 - 3 = 8 stages.
				int n37 = BitMath.ilog(size - 1, 79345656);
				for (int n38 = 0; n38 < n37 - 3; ++n38) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					// "size >> 2 + n38" is size >> (2 + n38), since + binds tighter than >>. The
					// span halves and the group count 2 << n38 doubles each stage, while the table
					// stride n40 = 8 << n38 walks table A.
					int n39 = size >> 2 + n38;
					int n40 = 8 << n38;
					for (int n41 = 0; n41 < 2 << n38; ++n41) {
						int n42 = size - n41 * (n39 * 2);
						int n43 = size - (1 + n41 * 2) * n39;
						for (int n44 = 0; n44 < size >> n38 + 4; ++n44) {
							if (ignored >= -1997140282) {
								throw new IllegalStateException();
							}
							int n45 = n44 * 4;
							float f = fs[n42 - 1 - n45];
							float f10 = fs[n42 - 3 - n45];
							float f11 = fs[n43 - 1 - n45];
							float f12 = fs[n43 - 3 - n45];
							fs[n42 - 1 - n45] = f + f11;
							fs[n42 - 3 - n45] = f10 + f12;
							float f13 = fs3[n44 * n40];
							float f14 = fs3[1 + n44 * n40];
							fs[n43 - 1 - n45] = (f - f11) * f13 - (f10 - f12) * f14;
							fs[n43 - 3 - n45] = f13 * (f10 - f12) + (f - f11) * f14;
						}
					}
				}
				// Swaps the odd slots 1, 3, 5 and 7 of 8-float groups with their bit-reversed
				// partner. The n46 < n47 test swaps each pair once, and the first and last indices
				// are skipped because they reverse to themselves.
				for (int n46 = 1; n46 < n34 - 1; ++n46) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					int n47 = is3[n46];
					if (n46 < n47) {
						if (ignored >= -1997140282) {
							throw new IllegalStateException();
						}
						int n48 = 8 * n46;
						int n49 = n47 * 8;
						float f = fs[1 + n48];
						fs[1 + n48] = fs[n49 + 1];
						fs[n49 + 1] = f;
						float f15 = fs[n48 + 3];
						fs[n48 + 3] = fs[n49 + 3];
						fs[n49 + 3] = f15;
						float f16 = fs[n48 + 5];
						fs[n48 + 5] = fs[n49 + 5];
						fs[n49 + 5] = f16;
						float f17 = fs[7 + n48];
						fs[7 + n48] = fs[7 + n49];
						fs[7 + n49] = f17;
					}
				}
				// Packs the odd entries to the front; ascending order is required because each
				// read index 1 + 2i is at or ahead of the write index i.
				for (int n50 = 0; n50 < n32; ++n50) {
					fs[n50] = fs[1 + n50 * 2];
				}
				// Spreads the packed front values into the last two quarters in reverse order; the
				// reads all lie below size/2 and the writes at or above it, so they never overlap.
				for (int n51 = 0; n51 < n34; ++n51) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					fs[size - 1 - n51 * 2] = fs[4 * n51];
					fs[size - 2 - n51 * 2] = fs[4 * n51 + 1];
					fs[size - n33 - 1 - n51 * 2] = fs[2 + 4 * n51];
					fs[size - n33 - 2 - 2 * n51] = fs[3 + n51 * 4];
				}
				// Rotates pairs from the third quarter against their mirrors in the fourth by
				// table C, halving the results.
				for (int n52 = 0; n52 < n34; ++n52) {
					float f = fs6[2 * n52];
					float f18 = fs6[2 * n52 + 1];
					float f19 = fs[n32 + n52 * 2];
					float f20 = fs[1 + (2 * n52 + n32)];
					float f21 = fs[size - 2 - 2 * n52];
					float f22 = fs[size - 1 - 2 * n52];
					float f23 = f * (f20 + f22) + (f19 - f21) * f18;
					fs[n52 * 2 + n32] = 0.5f * (f23 + (f19 + f21));
					fs[size - 2 - n52 * 2] = 0.5f * (f19 + f21 - f23);
					float f24 = (f20 + f22) * f18 - (f19 - f21) * f;
					fs[n32 + 2 * n52 + 1] = 0.5f * (f20 - f22 + f24);
					fs[size - 1 - 2 * n52] = (f24 + (-f20 + f22)) * 0.5f;
				}
				// Final rotation by table B reads only the upper half and writes output j to fs[j]
				// and fs[n32 - 1 - j], filling the lower half.
				for (int n53 = 0; n53 < n33; ++n53) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					fs[n53] = fs[2 * n53 + 1 + n32] * fs5[1 + 2 * n53] + fs5[2 * n53] * fs[n32 + n53 * 2];
					fs[n32 - 1 - n53] = fs5[n53 * 2 + 1] * fs[2 * n53 + n32] - fs[n32 + (1 + n53 * 2)] * fs5[2 * n53];
				}
				// These four loops unfold the size/2 results into the full block, and their order
				// matters. The last quarter must be copied before the first quarter is
				// overwritten. The second quarter is then built from the first, and the third
				// quarter from the last.
				for (int n54 = 0; n54 < n33; ++n54) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					fs[n54 + (size - n33)] = -fs[n54];
				}
				for (int n55 = 0; n55 < n33; ++n55) {
					fs[n55] = fs[n33 + n55];
				}
				for (int n56 = 0; n56 < n33; ++n56) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					fs[n33 + n56] = -fs[n33 - n56 - 1];
				}
				for (int n57 = 0; n57 < n33; ++n57) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					fs[n57 + n32] = fs[size - n57 - 1];
				}
				// Weight is sin(π/2 · s²) with s = sin((i - leftStart + 0.5) / leftLen · π/2); for
				// leftLen 128 the first sample uses 0.5/128 of the quarter turn and the weights
				// rise from near 0 to near 1.
				for (int n58 = leftStart; n58 < leftEnd; ++n58) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					float f = (float) Math.sin((n58 - leftStart + 0.5) / leftLen * 0.5 * Math.PI);
					this.currentOutput[n58] *= (float) Math.sin(f * (f * (1.5707963267948966)));
				}
				// Here s is sin(π/2 + θ), which equals cos θ, so the weight falls as the mirror of
				// the left slope; the squares of a rising and a falling weight at matching
				// positions sum to 1. Samples outside both slopes keep full weight.
				for (int n59 = rightStart; n59 < rightEnd; ++n59) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					float f = (float) Math.sin(1.5707963267948966
						+ Math.PI * (0.5 * ((0.5 + (n59 - rightStart)) / rightLen)));
					this.currentOutput[n59] *= (float) Math.sin(f * (f * 1.5707963267948966));
				}
			}
			// Overlap-add, skipped when there is no earlier block, so fs stays null and the caller
			// gets nothing for the first packet.
			float[] fs = null;
			if (this.overlapLength * -417768331 > 0) {
				if (ignored >= -1997140282) {
					throw new IllegalStateException();
				}
				// For a 256-sample previous block and a 2048-sample block with a short left slope,
				// the result holds (256 + 2048) / 4 = 576 floats.
				fs = new float[(overlapLength * -417768331 + size) >> 2];
				// Copies previousOutput from its middle for overlapCount samples; for a previous
				// 256-sample block with overlapCount 128, previous[128..256) goes to fs[0..128).
				if (!this.previousWasPartial) {
					for (int n60 = 0; n60 < this.overlapCount * -1397135649; ++n60) {
						if (ignored >= -1997140282) {
							throw new IllegalStateException();
						}
						int n = n60 + (-417768331 * overlapLength >> 1);
						int n61 = n;
						fs[n60] += this.previousOutput[n61];
					}
				}
				// Places currentOutput[leftStart..size/2) so that it ends at the end of fs; with
				// leftStart 448, size 2048 and length 576, index 448 lands on fs[0] and index 1023
				// on fs[575].
				if (re.isFlagged((short) 24217)) {
					if (ignored >= -1997140282) {
						throw new IllegalStateException();
					}
					for (int n62 = leftStart; n62 < size >> 1; ++n62) {
						if (ignored >= -1997140282) {
							throw new IllegalStateException();
						}
						fs[fs.length - (size >> 1) + n62] += this.currentOutput[n62];
					}
				}
			}

			// Swaps buffers so this block becomes the previous one; the array moved into
			// currentOutput is replaced by a new one at the start of the next call.
			float[] fs7 = this.previousOutput;
			this.previousOutput = this.currentOutput;
			this.currentOutput = fs7;
			// Stores this block's size and right extent for the next call; rightEnd 1600 with size
			// 2048 gives 576 samples to carry over.
			this.overlapLength = -1569418275 * size;
			this.overlapCount = 1688982815 * (rightEnd - (size >> 1));
			boolean bl;
			// A clear flag marks this block so the next call leaves out its contribution.
			if (!re.isFlagged((short) 6767)) {
				if (ignored >= -1997140282) {
					throw new IllegalStateException();
				}
				bl = true;
			} else {
				bl = false;
			}
			this.previousWasPartial = bl;
			return fs;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.ax(").append(')').toString());
		}
	}

	/**
	 * Same value as getLoopEnd, without the exception wrapping.
	 */
	int getLoopEndValue() {
		return loopEnd * 1690374177;
	}

	/**
	 * Returns the stored channel count.
	 */
	int getChannelCountValue() {
		return channelCount * -2005561295;
	}

	/**
	 * Runs the same steps as decodePacket, without the guard argument or exception wrapping, and
	 * passes its own values to isFlagged. It reads and updates the same fields, so its calls share
	 * one overlap chain with decodePacket.
	 */
	float[] decodePacketLegacy(int packetIndex) {
		int n = packetIndex;
		BitBuffer packetBits = new BitBuffer();
		packetBits.setBuffer(this.packets[n], 0, 1303595879);
		this.currentOutput = new float[222707463 * this.longBlockSize];
		packetBits.readBit(172063180); // marker bit
		int modeIndex = BitBuffer.readBitsFrom(packetBits, BitMath.ilog(this.modeMappingIndices.length - 1, 1035019000), 1593622957);

		boolean longWindow = this.blockFlags[modeIndex];
		int size = longWindow ? 222707463 * this.longBlockSize : -1709416801 * shortBlockSize;
		int prevShort = 0;
		int nextShort = 0;
		if (longWindow) {
			prevShort = packetBits.readBit(1126159758) != 0 ? 1 : 0;
			nextShort = packetBits.readBit(166904769) != 0 ? 1 : 0;
		}

		int halfSize = size >> 1;
		int leftEnd;
		int leftStart;
		int leftLen;
		// The single combined test matches decodePacket's nested branches: only a long block with
		// a 0 bit gets the short slope.
		if (longWindow && prevShort == 0) {
			leftStart = (size >> 2) - (-1709416801 * shortBlockSize >> 2);
			leftEnd = (size >> 2) + (shortBlockSize * -1709416801 >> 2);
			leftLen = shortBlockSize * -1709416801 >> 1;
		} else {
			leftStart = 0;
			leftEnd = halfSize;
			leftLen = size >> 1;
		}

		int rightEnd;
		int rightStart;
		int rightLen;
		if (longWindow && nextShort == 0) {
			rightStart = size - (size >> 2) - (-1709416801 * shortBlockSize >> 2);
			rightEnd = (shortBlockSize * -1709416801 >> 2) + (size - (size >> 2));
			rightLen = -1709416801 * shortBlockSize >> 1;
		} else {
			rightStart = halfSize;
			rightEnd = size;
			rightLen = size >> 1;
		}

		Reverb mapping = this.mappings[this.modeMappingIndices[modeIndex]];
		int n25 = mapping.spread;
		int n26 = mapping.levels[n25];
		Floor floor = this.blockTypes[n26];
		FloorCurve re = floor.decode(packetBits, this.floors);
		boolean nu = !re.isFlagged((short) 8725);
		for (int i = 0; i < mapping.count; ++i) {
			this.residues[mapping.rates[i]].decodeFrame(this.currentOutput, size >> 1, nu, packetBits, this.floors);
		}

		if (re.isFlagged((short) 8326)) {
			int n29 = mapping.spread;
			int n30 = mapping.levels[n29];
			re.renderCurve(this.currentOutput, size >> 1, 1202412523);
		}
		if (!re.isFlagged((short) 5868)) {
			for (int i = size >> 1; i < size; ++i) {
				this.currentOutput[i] = 0.0f;
			}
		} else {
			int n32 = size >> 1;
			int n33 = size >> 2;
			int n34 = size >> 3;
			float[] fs = this.currentOutput;
			for (int i = 0; i < n32; ++i) {
				fs[i] *= 0.5f;
			}

			for (int i = n32; i < size; ++i) {
				fs[i] = -fs[size - i - 1];
			}
			float[] fs2 = longWindow ? this.longTwiddleA : this.shortTwiddleA;
			float[] fs5 = longWindow ? longTwiddleC : shortTwiddleB;
			float[] fs6 = longWindow ? longTwiddleB : shortTwiddleC;
			// The long/short choice is made once here; decodePacket makes the same choice in
			// separate branches.
			int[] is3 = longWindow ? this.longBitReverse : this.shortBitReverse;

			for (int i = 0; i < n33; ++i) {
				float f = fs[4 * i] - fs[size - 4 * i - 1];
				float f2 = fs[4 * i + 2] - fs[size - 4 * i - 3];
				float f3 = fs2[2 * i];
				float f4 = fs2[2 * i + 1];
				fs[size - 4 * i - 1] = f3 * f - f4 * f2;
				fs[size - i * 4 - 3] = f2 * f3 + f4 * f;
			}

			for (int i = 0; i < n34; ++i) {
				float f = fs[3 + n32 + i * 4];
				float f5 = fs[1 + n32 + 4 * i];
				float f6 = fs[3 + 4 * i];
				float f7 = fs[1 + i * 4];
				fs[n32 + 3 + 4 * i] = f6 + f;
				fs[4 * i + (n32 + 1)] = f7 + f5;
				float f8 = fs2[n32 - 4 - i * 4];
				float f9 = fs2[n32 - 3 - i * 4];
				fs[3 + 4 * i] = (f - f6) * f8 - f9 * (f5 - f7);
				fs[1 + i * 4] = f8 * (f5 - f7) + (f - f6) * f9;
			}

			int n37 = BitMath.ilog(size - 1, -1044873774);
			for (int i = 0; i < n37 - 3; ++i) {
				int n39 = size >> 2 + i;
				int n40 = 8 << i;
				for (int n41 = 0; n41 < 2 << i; ++n41) {
					int n42 = size - n41 * (n39 * 2);
					int n43 = size - (1 + n41 * 2) * n39;
					for (int n44 = 0; n44 < size >> i + 4; ++n44) {
						int n45 = n44 * 4;
						float f = fs[n42 - 1 - n45];
						float f10 = fs[n42 - 3 - n45];
						float f11 = fs[n43 - 1 - n45];
						float f12 = fs[n43 - 3 - n45];
						fs[n42 - 1 - n45] = f + f11;
						fs[n42 - 3 - n45] = f10 + f12;
						float f13 = fs2[n44 * n40];
						float f14 = fs2[1 + n44 * n40];
						fs[n43 - 1 - n45] = (f - f11) * f13 - (f10 - f12) * f14;
						fs[n43 - 3 - n45] = f13 * (f10 - f12) + (f - f11) * f14;
					}
				}
			}

			for (int k = 1; k < n34 - 1; ++k) {
				int n47 = is3[k];
				if (k < n47) {
					int n48 = 8 * k;
					int n49 = n47 * 8;
					float f = fs[1 + n48];
					fs[1 + n48] = fs[n49 + 1];
					fs[n49 + 1] = f;
					float f15 = fs[n48 + 3];
					fs[n48 + 3] = fs[n49 + 3];
					fs[n49 + 3] = f15;
					float f16 = fs[n48 + 5];
					fs[n48 + 5] = fs[n49 + 5];
					fs[n49 + 5] = f16;
					float f17 = fs[7 + n48];
					fs[7 + n48] = fs[7 + n49];
					fs[7 + n49] = f17;
				}
			}

			for (int n50 = 0; n50 < n32; ++n50) {
				fs[n50] = fs[1 + n50 * 2];
			}

			for (int n51 = 0; n51 < n34; ++n51) {
				fs[size - 1 - n51 * 2] = fs[4 * n51];
				fs[size - 2 - n51 * 2] = fs[4 * n51 + 1];
				fs[size - n33 - 1 - n51 * 2] = fs[2 + 4 * n51];
				fs[size - n33 - 2 - 2 * n51] = fs[3 + n51 * 4];
			}

			for (int n52 = 0; n52 < n34; ++n52) {
				float f = fs6[2 * n52];
				float f18 = fs6[2 * n52 + 1];
				float f19 = fs[n32 + n52 * 2];
				float f20 = fs[1 + (2 * n52 + n32)];
				float f21 = fs[size - 2 - 2 * n52];
				float f22 = fs[size - 1 - 2 * n52];
				float f23 = f * (f20 + f22) + (f19 - f21) * f18;
				fs[n52 * 2 + n32] = 0.5f * (f23 + (f19 + f21));
				fs[size - 2 - n52 * 2] = 0.5f * (f19 + f21 - f23);
				float f24 = (f20 + f22) * f18 - (f19 - f21) * f;
				fs[n32 + 2 * n52 + 1] = 0.5f * (f20 - f22 + f24);
				fs[size - 1 - 2 * n52] = (f24 + (-f20 + f22)) * 0.5f;
			}

			for (int i = 0; i < n33; ++i) {
				fs[i] = fs[2 * i + 1 + n32] * fs5[1 + 2 * i] + fs5[2 * i] * fs[n32 + i * 2];
				fs[n32 - 1 - i] = fs5[i * 2 + 1] * fs[2 * i + n32] - fs[n32 + (1 + i * 2)] * fs5[2 * i];
			}

			for (int i = 0; i < n33; ++i) {
				fs[i + (size - n33)] = -fs[i];
			}

			for (int n55 = 0; n55 < n33; ++n55) {
				fs[n55] = fs[n33 + n55];
			}

			for (int n56 = 0; n56 < n33; ++n56) {
				fs[n33 + n56] = -fs[n33 - n56 - 1];
			}

			for (int n57 = 0; n57 < n33; ++n57) {
				fs[n57 + n32] = fs[size - n57 - 1];
			}

			for (int i = leftStart; i < leftEnd; ++i) {
				float f = (float) Math.sin((i - leftStart + 0.5) / leftLen * 0.5 * Math.PI);
				this.currentOutput[i] *= (float) Math.sin(f * (f * (1.5707963267948966)));
			}

			for (int i = rightStart; i < rightEnd; ++i) {
				float f = (float) Math.sin(1.5707963267948966
					+ Math.PI * (0.5 * ((0.5 + (i - rightStart)) / rightLen)));
				this.currentOutput[i] *= (float) Math.sin(f * (f * 1.5707963267948966));
			}
		}

		float[] fs = null;
		if (this.overlapLength * -417768331 > 0) {
			fs = new float[(overlapLength * -417768331 + size) >> 2];
			if (!this.previousWasPartial) {
				for (int i = 0; i < this.overlapCount * -1397135649; ++i) {
					// n, which held packetIndex, is reused here as the read index into
					// previousOutput.
					n = i + (-417768331 * overlapLength >> 1);
					int n61 = n;
					fs[i] += this.previousOutput[n61];
				}
			}

			if (re.isFlagged((short) 23212)) {
				for (int i = leftStart; i < size >> 1; ++i) {
					fs[fs.length - (size >> 1) + i] += this.currentOutput[i];
				}
			}
		}

		float[] fs7 = this.previousOutput;
		this.previousOutput = this.currentOutput;
		this.currentOutput = fs7;
		this.overlapLength = -1569418275 * size;
		this.overlapCount = 1688982815 * (rightEnd - (size >> 1));
		// Same rule as decodePacket: a clear flag makes the next call leave out this block.
		this.previousWasPartial = !re.isFlagged((short) 6263);
		return fs;

	}

	/**
	 * Returns the stored sample rate.
	 */
	int getSampleRateRaw() {
		return -1251342355 * sampleRate;
	}

	int getSampleRateCopy() {
		return -1251342355 * sampleRate;
	}

	/**
	 * Returns the stored loop end.
	 */
	int getLoopEndRaw() {
		return loopEnd * 1690374177;
	}

	int getLoopEndCopy() {
		return loopEnd * 1690374177;
	}

	/**
	 * Reads four ints (channel count, sample count, sample rate, loop end), then a packet count
	 * and the packets themselves, in that order. It replaces packets completely, so a later decode
	 * run sees only this stream.
	 */
	void readHeader(ByteBuffer3 buffer) {
		this.channelCount = buffer.readInt(-423967670) * 1955580113;
		this.sampleCount = buffer.readInt(-1419022385) * 688626375;
		this.sampleRate = buffer.readInt(-2018968902) * 117665253;
		this.loopEnd = buffer.readInt(-1718695367) * -573410335;
		// A negative loop end is stored complemented and raises loopFlag: a stored -101 becomes
		// ~(-101) = 100.
		if (this.loopEnd * 1690374177 < 0) {
			this.loopEnd = -573410335 * ~(1690374177 * this.loopEnd);
			this.loopFlag = true;
		}
		int offCount = buffer.readInt(-916027296);
		List<byte[]> packetList = new ArrayList<byte[]>();
		for (int i = 0; i < offCount; ++i) {
			int count = 0;
			int len = 255;
			// packet length is a run of bytes, continued while a byte equals 255
			while (len >= 255) {
				len = buffer.readUByte((byte) -50);
				count += len;
			}
			// Lengths 255, 255, 10 add to 520; an empty packet is a single 0 byte, and a length of
			// exactly 255 needs 255 followed by 0.
			byte[] packet = new byte[count];
			ByteBuffer3.readBytesStatic(buffer, packet, 0, count, -1921000823);
			packetList.add(packet);
		}
		this.packets = packetList.toArray(new byte[0][]);
	}

	/**
	 * Reads the same layout as readHeader.
	 */
	void readHeaderAlt(ByteBuffer3 buffer) {
		this.channelCount = buffer.readInt(-1137656390) * 1955580113;
		this.sampleCount = buffer.readInt(-1459274462) * 688626375;
		this.sampleRate = buffer.readInt(38551040) * 117665253;
		this.loopEnd = buffer.readInt(-705576736) * -573410335;
		if (this.loopEnd * 1690374177 < 0) {
			this.loopEnd = -573410335 * ~(1690374177 * this.loopEnd);
			this.loopFlag = true;
		}
		int offCount = buffer.readInt(-638278374);
		List<byte[]> packetList = new ArrayList<byte[]>();
		for (int i = 0; i < offCount; ++i) {
			int count = 0;
			int len = 255;
			while (len >= 255) {
				len = buffer.readUByte((byte) -84);
				count += len;
			}
			byte[] packet = new byte[count];
			ByteBuffer3.readBytesStatic(buffer, packet, 0, count, 1472395988);
			packetList.add(packet);
		}
		this.packets = packetList.toArray(new byte[0][]);
	}

	/**
	 * Reads the same layout as readHeader.
	 */
	void readHeaderB(ByteBuffer3 buffer) {
		channelCount = buffer.readInt(-467393126) * 1955580113;
		sampleCount = buffer.readInt(-1838802644) * 688626375;
		sampleRate = buffer.readInt(-976056741) * 117665253;
		loopEnd = buffer.readInt(-717448633) * -573410335;
		if (loopEnd * 1690374177 < 0) {
			loopEnd = -573410335 * ~(1690374177 * loopEnd);
			loopFlag = true;
		}
		int offCount = buffer.readInt(-955616914);
		List<byte[]> packetList = new ArrayList<byte[]>();
		for (int i = 0; i < offCount; ++i) {
			int count = 0;
			int len = 255;
			while (len >= 255) {
				len = buffer.readUByte((byte) -58);
				count += len;
			}
			byte[] packet = new byte[count];
			ByteBuffer3.readBytesStatic(buffer, packet, 0, count, 883445045);
			packetList.add(packet);
		}
		packets = packetList.toArray(new byte[0][]);
	}

	/**
	 * Reads the readHeader layout into decoder. When dummy is -1278253407 or lower, the loop stops
	 * before the first packet, so packets ends up empty. Failures are rethrown wrapped with a tag.
	 */
	public static void readHeaderStatic(VorbisDecoder decoder, ByteBuffer3 buffer, int dummy) {

		if(decoder == null){
			decoder.readHeaderFallback(buffer,dummy);
		}
		try {
			decoder.channelCount = buffer.readInt(-444783107) * 1955580113;
			decoder.sampleCount = buffer.readInt(-616573116) * 688626375;
			decoder.sampleRate = buffer.readInt(-1570640308) * 117665253;
			decoder.loopEnd = buffer.readInt(-1890273457) * -573410335;
			if (decoder.loopEnd * 1690374177 < 0) {
				decoder.loopEnd = -573410335 * ~(1690374177 * decoder.loopEnd);
				decoder.loopFlag = true;
			}
			int offCount = buffer.readInt(-945699498);
			List<byte[]> packetList = new ArrayList<byte[]>();
			for (int i = 0; i < offCount; ++i) {
				if (dummy <= -1278253407) {
					break;
				}
				int offset = 0;
				int len = 255;
				while (len >= 255) {
					len = buffer.readUByte((byte) -121);
					offset += len;
				}
				if (dummy <= -1278253407) {
					throw new IllegalStateException();
				}
				byte[] packet = new byte[offset];
				ByteBuffer3.readBytesStatic(buffer, packet, 0, offset, 184198057);
				packetList.add(packet);
			}
			decoder.packets = packetList.toArray(new byte[0][]);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.aa(").append(')').toString());
		}
	}

	/**
	 * Reads the same layout as readHeader.
	 */
	void readHeaderC(ByteBuffer3 buffer) {
		channelCount = buffer.readInt(13090951) * 1955580113;
		sampleCount = buffer.readInt(-706501033) * 688626375;
		sampleRate = buffer.readInt(-2147257237) * 117665253;
		loopEnd = buffer.readInt(-1908840526) * -573410335;
		if (loopEnd * 1690374177 < 0) {
			loopEnd = -573410335 * ~(1690374177 * loopEnd);
			loopFlag = true;
		}
		int offCount = buffer.readInt(-244622418);
		List<byte[]> packetList = new ArrayList<byte[]>();
		for (int i = 0; i < offCount; ++i) {
			int count = 0;
			int len = 255;
			while (len >= 255) {
				len = buffer.readUByte((byte) -84);
				count += len;
			}
			byte[] packet = new byte[count];
			ByteBuffer3.readBytesStatic(buffer, packet, 0, count, -1153868734);
			packetList.add(packet);
		}
		packets = packetList.toArray(new byte[0][]);
	}

	/**
	 * Decodes every packet in order into one short array of sampleCount entries and wraps it with
	 * the header values in a Model2. Header and setup must already be read.
	 */
	Model2 toSampleBuffer() {
		// Clearing the overlap length makes the first decodePacket return null rather than mix
		// with a block from an earlier run.
		overlapLength = 0;
		previousOutput = new float[222707463 * longBlockSize];
		short[] samples = new short[sampleCount * 426444535];
		int outIndex = 0;
		for (
			int packetIndex = 0;
			packetIndex < packets.length;
			packetIndex++
		) {
			float[] decoded = decodePacket(packetIndex, -2095215167);
			if (decoded != null) {
				int length = decoded.length;
				// Clips each copy to the space left: with sampleCount 1000, outIndex 900 and 256
				// decoded floats, only 100 are copied; later packets are still decoded but copy
				// nothing.
				if (length > sampleCount * 426444535 - outIndex) {
					length = 426444535 * sampleCount - outIndex;
				}
				for (int i2 = 0; i2 < length; i2++) {
					// Scales by 32768 and passes the value with bounds -32768 and 32767 to
					// MathUtil2.clamp before the cast: 0.5 gives 16384, and 1.0 gives 32768, which
					// becomes 32767. The int cast truncates toward zero first.
					samples[outIndex++] = (short) MathUtil2.clamp(-32768, 32767, (int) (32768.0F * decoded[i2]), -1401619196);
				}
			}
		}
		// Drops the overlap buffer; a later run allocates a new one.
		previousOutput = null;
		return new Model2(channelCount * -2005561295, samples, sampleRate * -1251342355, 1690374177 * loopEnd, loopFlag, false);
	}

	/**
	 * Returns decoder's stored channel count; failures are rethrown wrapped with a tag.
	 */
	public static int getChannelCountStatic(VorbisDecoder decoder, byte dummy) {

		if(decoder == null){
			decoder.getLongBlockSize(dummy);
		}

		try {
			return decoder.channelCount * -2005561295;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.ag(").append(')').toString());
		}
	}

	int getSampleRateValue() {
		return -1251342355 * sampleRate;
	}

	/**
	 * Same decode run as toSampleBuffer.
	 */
	Model2 toSampleBufferAlt() {
		overlapLength = 0;
		previousOutput = new float[222707463 * longBlockSize];
		short[] samples = new short[sampleCount * 426444535];
		int outIndex = 0;
		for (
			int packetIndex = 0;
			packetIndex < packets.length;
			packetIndex++
		) {
			float[] decoded = decodePacket(packetIndex, -2022809956);
			if (decoded != null) {
				int length = decoded.length;
				if (length > sampleCount * 426444535 - outIndex) {
					length = 426444535 * sampleCount - outIndex;
				}
				for (int i2 = 0; i2 < length; i2++) {
					samples[outIndex++] = (short) MathUtil2.clamp(-32768, 32767, (int) (32768.0F * decoded[i2]), -933828342);
				}
			}
		}
		previousOutput = null;
		return new Model2(channelCount * -2005561295, samples, sampleRate * -1251342355, 1690374177 * loopEnd, loopFlag, false);
	}

	int getChannelCount() {
		return channelCount * -2005561295;
	}

	/**
	 * Same decode run as toSampleBuffer, on the given decoder.
	 */
	public static Model2 toSampleBufferFromDecoder(VorbisDecoder decoder) {
		if(decoder == null){
			return decoder.toSampleBufferAlt();
		}
		decoder.overlapLength = 0;
		decoder.previousOutput = new float[222707463 * decoder.longBlockSize];
		short[] samples = new short[decoder.sampleCount * 426444535];
		int outIndex = 0;
		for (int packetIndex = 0; packetIndex < decoder.packets.length; packetIndex++) {
			float[] decoded = decoder.decodePacket(packetIndex, -1997999384);
			if (decoded != null) {
				int length = decoded.length;
				if (length > decoder.sampleCount * 426444535 - outIndex) {
					length = 426444535 * decoder.sampleCount - outIndex;
				}
				for (int i2 = 0; i2 < length; i2++) {
					samples[outIndex++] = (short) MathUtil2.clamp(-32768, 32767, (int) (32768.0F * decoded[i2]), 735820662);
				}
			}
		}
		decoder.previousOutput = null;
		return new Model2(decoder.channelCount * -2005561295, samples, decoder.sampleRate * -1251342355, 1690374177 * decoder.loopEnd, decoder.loopFlag, false);
	}

	/**
	 * Same decode run as toSampleBuffer.
	 */
	Model2 toSampleBufferB() {
		overlapLength = 0;
		previousOutput = new float[222707463 * longBlockSize];
		short[] samples = new short[sampleCount * 426444535];
		int outIndex = 0;
		for ( int packetIndex = 0;
			  packetIndex < packets.length;
			  packetIndex++
		) {
			float[] decoded = decodePacket(packetIndex, -2133208454);
			if (decoded != null) {
				int length = decoded.length;
				if (length > sampleCount * 426444535 - outIndex) {
					length = 426444535 * sampleCount - outIndex;
				}
				for (int i2 = 0; i2 < length; i2++) {
					samples[outIndex++] = (short) MathUtil2.clamp(-32768, 32767, (int) (32768.0F * decoded[i2]), -1865364548);
				}
			}
		}

		previousOutput = null;
		return new Model2(channelCount * -2005561295, samples, sampleRate * -1251342355, 1690374177 * loopEnd, loopFlag, false);
	}

	/**
	 * Same decode run as toSampleBuffer.
	 */
	Model2 toSampleBufferC() {
		overlapLength = 0;
		previousOutput = new float[222707463 * longBlockSize];
		short[] samples = new short[sampleCount * 426444535];
		int outIndex = 0;
		for (int packetIndex = 0;
			 packetIndex < packets.length;
			 packetIndex++
		) {
			float[] decoded = decodePacket(packetIndex, -2115444061);
			if (decoded != null) {
				int length = decoded.length;
				if (length > sampleCount * 426444535 - outIndex) {
					length = 426444535 * sampleCount - outIndex;
				}
				for (int i2 = 0; i2 < length; i2++) {
					samples[outIndex++] = (short) MathUtil2.clamp(-32768, 32767, (int) (32768.0F * decoded[i2]), 1937284379);
				}
			}
		}
		previousOutput = null;
		return new Model2(channelCount * -2005561295, samples, sampleRate * -1251342355, 1690374177 * loopEnd, loopFlag, false);
	}

	/**
	 * Only the setup reader is stored; header and setup must be parsed before any decode run.
	 */
	VorbisDecoder(BitBuffer bitReader) {
		this.bitReader = bitReader;
	}

	/**
	 * Same reads and tables as parseSetup, with descriptive local names; tableB and tableC go to
	 * the long fields with the same crossed letters.
	 */
	void parseSetupAlt(byte[] data, int offset) {

		BitBuffer bitReader = this.bitReader;
		bitReader.setBuffer(data, offset, 1303595879);
		this.shortBlockSize = (1 << BitBuffer.readBitsFrom(bitReader, 4, 2005733520)) * 1156791647;
		this.longBlockSize = (1 << BitBuffer.readBitsFrom(bitReader, 4, 1744506678)) * 1572929207;

		for (int k = 0; k < 2; k++) {
			int blockSize = k != 0 ? (this.longBlockSize * 222707463) : (this.shortBlockSize * -1709416801);
			int halfSize = blockSize >> 1;
			int quarterSize = blockSize >> 2;
			int eighthSize = blockSize >> 3;

			float[] tableA = new float[halfSize];
			for (int j = 0; j < quarterSize; j++) {
				tableA[2 * j] = +(float) Math.cos(4 * j * Math.PI / blockSize);
				tableA[2 * j + 1] = -(float) Math.sin((Math.PI * (4 * j)) / blockSize);
			}
			float[] tableB = new float[halfSize];
			for (int j = 0; j < quarterSize; j++) {
				tableB[j * 2] = +(float) Math.cos((2 * j + 1) * Math.PI / (2 * blockSize));
				tableB[2 * j + 1] = +(float) Math.sin((Math.PI * (j * 2 + 1)) / (2 * blockSize));
			}
			float[] tableC = new float[quarterSize];
			for (int m1 = 0; m1 < eighthSize; m1++) {
				tableC[2 * m1] = +(float) Math.cos((2 + 4 * m1) * Math.PI / blockSize);
				tableC[2 * m1 + 1] = -(float) Math.sin((2 + 4 * m1) * Math.PI / blockSize);
			}
			int[] bitReverseTable = new int[eighthSize];
			int l1 = BitMath.ilog(eighthSize - 1, 2014681276);
			for (int m1 = 0; m1 < eighthSize; ++m1) {
				int n5 = 0;
				int i2 = m1;
				for (int j2 = l1; j2 > 0; j2--) {
					n5 = n5 << 1 | i2 & 1;
					i2 >>>= 1;
				}
				bitReverseTable[m1] = n5;
			}
			if (k != 0) {
				this.longTwiddleA = tableA;
				this.longTwiddleC = tableB;
				this.longTwiddleB = tableC;
				this.longBitReverse = bitReverseTable;
			} else {
				this.shortTwiddleA = tableA;
				this.shortTwiddleB = tableB;
				this.shortTwiddleC = tableC;
				this.shortBitReverse = bitReverseTable;
			}
		}

		int n7 = BitBuffer.readBitsFrom(bitReader, 8, 1772927089) + 1;
		this.floors = new Codebook[n7];
		for (int n8 = 0; n8 < n7; n8++) {
			this.floors[n8] = new Codebook(bitReader);
		}

		int n9 = BitBuffer.readBitsFrom(bitReader, 6, 1738712696) + 1;
		for (
			int n10 = 0;
			n10 < n9;
			n10++
		) {
			BitBuffer.readBitsFrom(bitReader, 16, 1555188733);
		}

		int n11 = BitBuffer.readBitsFrom(bitReader, 6, 2000740639) + 1;
		this.blockTypes = new Floor[n11];
		for (int n12 = 0; n12 < n11; n12++) {
			this.blockTypes[n12] = new Floor(bitReader);
		}

		int n13 = BitBuffer.readBitsFrom(bitReader, 6, 2045737649) + 1;
		this.residues = new AnimationDecoder[n13];
		for (int r = 0; r < n13; r++) {
			this.residues[r] = new AnimationDecoder(bitReader);
		}

		int n15 = BitBuffer.readBitsFrom(bitReader, 6, 2142385516) + 1;
		this.mappings = new Reverb[n15];
		for (int n16 = 0; n16 < n15; n16++) {
			this.mappings[n16] = new Reverb(bitReader);
		}

		int n17 = BitBuffer.readBitsFrom(bitReader, 6, 1591518770) + 1;
		this.blockFlags = new boolean[n17];
		this.modeMappingIndices = new int[n17];
		for (int n18 = 0; n18 < n17; n18++) {
			this.blockFlags[n18] = bitReader.readBit(415434089) != 0;
			BitBuffer.readBitsFrom(bitReader, 16, 1994445432);
			BitBuffer.readBitsFrom(bitReader, 16, 1540000240);
			this.modeMappingIndices[n18] = BitBuffer.readBitsFrom(bitReader, 8, 1692783754);
		}
	}

	/**
	 * Forwards to HeightLookup.getHeight, passing 0 in place of dummy, and rethrows failures
	 * wrapped with a tag.
	 */
	static final int heightAt(WorldView2 entry, int elseChoice, int bitIndex, int bits, byte dummy) {
		try {
			return HeightLookup.getHeight(entry, elseChoice, bitIndex, bits, (byte) 0);
		} catch (RuntimeException runtimeexception2) {
			throw FriendsManager.wrapException(runtimeexception2, new StringBuilder().append("ad.cj(").append(')').toString());
		}
	}

	/**
	 * Returns the stored long block size; failures are rethrown wrapped with a tag.
	 */
	int getLongBlockSize(byte dummy) {
		try {
			return longBlockSize * 222707463;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.ag(").append(')').toString());
		}
	}

	/**
	 * Same decode run as toSampleBuffer on decoder. Once any packet yields samples, checking must
	 * be 329547727 or an IllegalStateException is thrown, which is then rethrown wrapped with a
	 * tag.
	 */
	public static Model2 toSampleBufferCheckedStatic(VorbisDecoder decoder, int checking) {

		if(decoder == null){
			return decoder.toSampleBufferChecked(checking);
		}

		try {
			decoder.overlapLength = 0;

			decoder.previousOutput = new float[222707463 * decoder.longBlockSize];
			short[] samples = new short[decoder.sampleCount * 426444535];
			int outIndex = 0;
			for (int packetIndex = 0; packetIndex < decoder.packets.length; packetIndex++) {
				float[] decoded = decoder.decodePacket(packetIndex, -2024300098);
				if (decoded != null) {
					if (checking != 329547727) {
						throw new IllegalStateException();
					}
					int length = decoded.length;
					if (length > decoder.sampleCount * 426444535 - outIndex) {
						if (checking != 329547727) {
							throw new IllegalStateException();
						}
						length = 426444535 * decoder.sampleCount - outIndex;
					}
					for (int i3 = 0; i3 < length; i3++) {
						if (checking != 329547727) {
							throw new IllegalStateException();
						}
						samples[outIndex++] = (short) MathUtil2.clamp(-32768, 32767, (int) (32768.0F * decoded[i3]), -1934685062);
					}
				}
			}

			decoder.previousOutput = null;
			return new Model2(decoder.channelCount * -2005561295, samples, decoder.sampleRate * -1251342355, 1690374177 * decoder.loopEnd, decoder.loopFlag, false);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.as(").append(')').toString());
		}
	}

	/**
	 * Same decode run as toSampleBuffer, on the given decoder.
	 */
	public static Model2 toSampleBufferDecoder(VorbisDecoder decoder) {

		if(decoder == null){
			decoder.getChannelCount();
		}

		decoder.overlapLength = 0;
		decoder.previousOutput = new float[222707463 * decoder.longBlockSize];
		short[] samples = new short[decoder.sampleCount * 426444535];
		int outIndex = 0;
		for (
			int packetIndex = 0;
			packetIndex < decoder.packets.length;
			packetIndex++
		) {
			float[] decoded = decoder.decodePacket(packetIndex, -2123136606);
			if (decoded != null) {
				int length = decoded.length;
				if (length > decoder.sampleCount * 426444535 - outIndex) {
					length = 426444535 * decoder.sampleCount - outIndex;
				}
				for (int i2 = 0; i2 < length; i2++) {
					samples[outIndex++] = (short) MathUtil2.clamp(-32768, 32767, (int) (32768.0F * decoded[i2]), -989719027);
				}
			}
		}

		decoder.previousOutput = null;
		return new Model2(decoder.channelCount * -2005561295, samples, decoder.sampleRate * -1251342355, 1690374177 * decoder.loopEnd, decoder.loopFlag, false);
	}

	/**
	 * Same reads as readHeaderStatic, on this instance; checking at or below -1278253407 leaves
	 * packets empty.
	 */
	void readHeaderFallback(ByteBuffer3 buffer, int checking) {
		try {
			channelCount = buffer.readInt(-444783107) * 1955580113;
			sampleCount = buffer.readInt(-616573116) * 688626375;
			sampleRate = buffer.readInt(-1570640308) * 117665253;
			loopEnd = buffer.readInt(-1890273457) * -573410335;
			if (loopEnd * 1690374177 < 0) {
				loopEnd = -573410335 * ~(1690374177 * loopEnd);
				loopFlag = true;
			}
			int offCount = buffer.readInt(-945699498);
			List<byte[]> packetList = new ArrayList<byte[]>();
			for (
				int i = 0;
				i < offCount;
				++i
			) {
				if (checking <= -1278253407) {
					break;
				}
				int offset = 0;
				int len = 255;
				while (len >= 255) {
					len = buffer.readUByte((byte) -121);
					offset += len;
				}
				if (checking <= -1278253407) {
					throw new IllegalStateException();
				}
				byte[] packet = new byte[offset];
				ByteBuffer3.readBytesStatic(buffer, packet, 0, offset, 184198057);
				packetList.add(packet);
			}
			packets = packetList.toArray(new byte[0][]);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.aa(").append(')').toString());
		}
	}

	/**
	 * Instance form of toSampleBufferCheckedStatic, with the same rule that checking must be
	 * 329547727 once output appears.
	 */
	Model2 toSampleBufferChecked(int checking) {
		try {
			overlapLength = 0;
			previousOutput = new float[222707463 * longBlockSize];
			short[] samples = new short[sampleCount * 426444535];
			int outIndex = 0;
			for (
				int packetIndex = 0;
				packetIndex < packets.length;
				packetIndex++
			) {
				float[] decoded = decodePacket(packetIndex, -2024300098);
				if (decoded != null) {
					if (checking != 329547727) {
						throw new IllegalStateException();
					}
					int length = decoded.length;
					if (length > this.sampleCount * 426444535 - outIndex) {
						if (checking != 329547727) {
							throw new IllegalStateException();
						}
						length = 426444535 * sampleCount - outIndex;
					}
					for (int i3 = 0; i3 < length; i3++) {
						if (checking != 329547727) {
							throw new IllegalStateException();
						}
						samples[outIndex++] = (short) MathUtil2.clamp(-32768, 32767, (int) (32768.0F * decoded[i3]), -1934685062);
					}
				}
			}
			previousOutput = null;
			return new Model2(channelCount * -2005561295, samples, sampleRate * -1251342355, 1690374177 * loopEnd, loopFlag, false);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("ad.as(").append(')').toString());
		}
	}


}
