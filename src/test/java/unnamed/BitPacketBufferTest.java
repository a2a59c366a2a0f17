/*
 * Builds outgoing packets through PacketFactory.create and checks the buffer size chosen for each
 * length kind, and how the opcode byte is masked by the key stream. It also reads a bit-packed
 * field from an incoming buffer: bits are taken high first from the byte cursor, then the reader
 * returns to byte reads.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Outgoing packets (the opcode hidden by the key stream, the buffer sized by the packet's length
 * kind) and the bit-packed parts of incoming packets.
 */
class BitPacketBufferTest {

	@Test
	void aNewPacketStartsWithItsOpcodeAddedToTheNextKeyWord() {
		int[] seed = {1, 2, 3, 4};
		// The receiver shares the sender's seed, so its first word equals the one the sender added
		// to the opcode.
		FrameLoader receiver = new FrameLoader(seed);
		PoolableBuffer first = PacketFactory.create(new CacheKind(77, 4), new FrameLoader(seed), 0);
		assertEquals(1, first.buffer.position * 769523041);
		// Subtracting that word and keeping the low byte gives 77 back.
		assertEquals(77, (first.buffer.data[0] - receiver.previousInt((byte) 1)) & 0xFF);
		// A fixed length of 4 gets a 20-byte buffer.
		assertEquals(20, first.buffer.data.length);

		// packets whose size is sent as a byte (-1) or a short (-2), or fixed ones, get room to fit
		assertEquals(260, PacketFactory.create(new CacheKind(1, -1), null, 0).buffer.data.length);
		assertEquals(10000, PacketFactory.create(new CacheKind(1, -2), null, 0).buffer.data.length);
		assertEquals(100, PacketFactory.create(new CacheKind(1, 50), null, 0).buffer.data.length);
		PoolableBuffer plain = PacketFactory.create(new CacheKind(200, 300), null, 0);
		assertEquals(260, plain.buffer.data.length);
		// Without a key stream the opcode byte is written as is.
		assertEquals(200, plain.buffer.data[0] & 0xFF);
	}

	@Test
	void bitsAreReadHighFirstFromTheByteCursorThenTheCursorSkipsThem() {
		BitPacketBuffer packet = new BitPacketBuffer(8);
		packet.data[0] = 9;
		packet.data[1] = (byte) 0b1011_0011;
		packet.data[2] = (byte) 0b1100_0000;
		packet.data[3] = 0x7F;
		packet.position = 1 * -1278253407;
		// Bit reading starts at the byte cursor, which is byte 1, so the 9 in byte 0 is never
		// read.
		packet.markBitStart(1997489059);
		assertEquals(1, BitPacketBuffer.readBitsStatic(packet, 1, 0));
		assertEquals(0b011, BitPacketBuffer.readBitsStatic(packet, 3, 0));
		// The six bits are the last four of 0b1011_0011 and the first two of 0b1100_0000.
		assertEquals(0b0011_11, BitPacketBuffer.readBitsStatic(packet, 6, 0));
		// Eighteen bits have been read by now, at bit 8 plus 10, so a 4-byte span leaves 14.
		assertEquals(4 * 8 - 18, BitPacketBuffer.bitsRemainingStatic(packet, 4, (byte) 0));
		packet.alignToByte(0);
		// Aligning rounds bit 18 up to byte 3, which holds 0x7F.
		assertEquals(0x7F, packet.readUByte((byte) 0));
	}
}
