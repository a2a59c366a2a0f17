/*
 * Extends the byte buffer with a bit reader and a set of named byte, short, int, long and string
 * writers. Each writer forwards to one ByteBuffer3 writer, and several names share the same one.
 * Bit access runs between markBitStart and alignToByte. alignToByte overwrites the byte cursor
 * from the bit cursor, so any byte moves made between the two calls are lost.
 */
package unnamed;

/**
 * The buffer of one packet. Beside the byte readers and writers of ByteBuffer3 it holds the key
 * stream that hides each opcode, and a bit cursor for the bit-packed parts of a packet. Bits are
 * taken from each byte starting at the most significant bit. markBitStart moves the bit cursor to
 * the byte cursor, and alignToByte moves the byte cursor to the first whole byte after the bits
 * read. The bit cursor is stored encoded: the real bit index is bitPosition * 1553410789.
 */
public class BitPacketBuffer extends ByteBuffer3 {

	// Key stream added to each opcode written; null leaves opcodes as they are.
	FrameLoader keys;

	// Encoded bit index; the real index is bitPosition * 1553410789.
	int bitPosition;

	public BitPacketBuffer(int size) {
		super(size);
	}

	public void setKeyStream(FrameLoader keys, int var2) {
		this.keys = keys;
	}

	/**
	 * Writes the opcode plus the next word of the key stream as one byte.
	 */
	public static void writeByteStatic(BitPacketBuffer buffer, int opcode, int var2) {
		if (buffer.keys == null) {
			buffer.putByte(opcode, var2);
		} else {
			// keys.previousInt is called once for each opcode written, so opcodes take their key
			// words in the order they are written.
			buffer.putByte(opcode + buffer.keys.previousInt((byte) 1), var2);
		}
	}

	/**
	 * Starts bit access at the byte cursor.
	 */
	public void markBitStart(int var1) {
		// For example, byte cursor 3 gives bit index 24. The byte position is decoded and the bit
		// index encoded along the way.
		this.bitPosition = this.position * 769523041 * 8 * 2111931117;
	}

	public void startBitAccess(int var1) {
		this.markBitStart(var1);
	}

	/**
	 * Ends bit access: the byte cursor moves to the first byte not touched by the bits read.
	 */
	public void alignToByte(int var1) {
		// This rounds up: bit index 27 puts the byte cursor at 4, and index 24 puts it at 3.
		this.position = (this.bitPosition * 1553410789 + 7) / 8 * -1278253407;
	}

	public void endBitAccess(int var1) {
		this.alignToByte(var1);
	}

	/**
	 * Reads count bits (1..32) as an unsigned value, most significant bit first.
	 */
	public static int readBitsStatic(BitPacketBuffer buffer, int count, int var2) {
		int bit = buffer.bitPosition * 1553410789;
		int index = bit >> 3;
		int free = 8 - (bit & 7);
		int value = 0;
		// The cursor moves by count before any byte is read.
		buffer.bitPosition = (bit + count) * 2111931117;

		// For example, with bit index 5 and count 6, byte 0 has 3 bits left. Its low 3 bits go to
		// the top of the value, shifted up by 3, and the top 3 bits of byte 1 form the rest.
		while (count > free) {
			// The mask also drops the sign bits that a negative byte brings in.
			value += (buffer.data[index++] & (1 << free) - 1) << count - free;
			count -= free;
			free = 8;
		}

		if (count == free) {
			value += buffer.data[index] & (1 << free) - 1;
		} else {
			// Shifts the wanted bits down to the bottom, then masks off the rest, sign bits
			// included.
			value += buffer.data[index] >> free - count & (1 << count) - 1;
		}

		return value;
	}

	/**
	 * Bits left before the end of a packet of the given length in bytes.
	 */
	public static int bitsRemainingStatic(BitPacketBuffer buffer, int length, byte var2) {
		// For example, a 10-byte packet with the cursor at bit 75 has 5 bits left. The result
		// turns negative once reads pass the end.
		return length * 8 - buffer.bitPosition * 1553410789;
	}

	public void writeByte(int value, int var2) {
		this.putByte(value, var2);
	}

	public void writeValue(int value, int var2) {
		// writeValue and writeNull write one byte exactly as writeByte does.
		this.putByte(value, var2);
	}

	public void writeNull(int value, int var2) {
		this.putByte(value, var2);
	}

	/**
	 * A size byte written ahead of what it counts.
	 */
	public void writeLength(int value, int var2) {
		this.putByte(value, var2);
	}

	/**
	 * One byte stored as value + 128.
	 */
	public void writeByteAdd(int value, int var2) {
		this.putByteAdd(value, var2);
	}

	/**
	 * One byte stored negated.
	 */
	public void writeByteNeg(int value, int var2) {
		this.putNegByte(value, var2);
	}

	/**
	 * One byte stored as 128 - value.
	 */
	public void writeValueReversed(int value, int var2) {
		this.putOffsetByte(value, var2);
	}

	/**
	 * Big-endian 16 bits.
	 */
	public void writeShort(int value, int var2) {
		this.putShort(value, var2);
	}

	/**
	 * writeWord, writeCount and writeShortBig are the same big-endian write as writeShort.
	 */
	public void writeWord(int value, int var2) {
		this.putShort(value, var2);
	}

	public void writeCount(int value, int var2) {
		this.putShort(value, var2);
	}

	public void writeShortBig(int value, int var2) {
		this.putShort(value, var2);
	}

	/**
	 * Big-endian 16 bits with 128 added to the low byte.
	 */
	public void writeShortAlt(int value, int var2) {
		this.putOffsetShort(value, (byte) var2);
	}

	public void writeShortOffset(int value, int var2) {
		// This is the same as writeShortAlt.
		this.putOffsetShort(value, (byte) var2);
	}

	/**
	 * Little-endian 16 bits.
	 */
	public void writeShortReversed(int value, int var2) {
		this.putShortLe(value, var2);
	}

	public void writeShortLittle(int value, int var2) {
		// This is the same little-endian write as writeShortReversed, as is writeShortInverted.
		this.putShortLe(value, var2);
	}

	public void writeShortInverted(int value, int var2) {
		this.putShortLe(value, var2);
	}

	/**
	 * Little-endian 16 bits with 128 added to the low byte.
	 */
	public void writeShortMixed(int value, int var2) {
		this.putShortLeOffset(value);
	}

	public void writeShortLittleOffset(int value, byte var2) {
		// This is the same as writeShortMixed.
		this.putShortLeOffset(value);
	}

	/**
	 * Big-endian 32 bits.
	 */
	public void writeInt(int value, int var2) {
		this.putIntChecked(value, var2);
	}

	/**
	 * Bytes 16..23, 24..31, 0..7, 8..15 in that order; readIntIME reads it back.
	 */
	public void writeIntAlt(int value, int var2) {
		this.putIntStatic(value, var2);
	}

	public void writeLong(long value) {
		this.putLong(value);
	}

	/**
	 * The string and a 0 terminator.
	 */
	public void writeString(String value, int var2) {
		this.putCString(value, var2);
	}
}
