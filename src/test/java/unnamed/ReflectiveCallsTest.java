/*
 * Queues one request holding the value 1234 on the shared cache, then writes the reply into a
 * 16-byte buffer. The reply is 8 bytes: 1234 as a mixed-order int, then the CRC-32 of those first
 * four bytes as a plain int.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The reply to the server's reflective field and method requests.
 */
class ReflectiveCallsTest {

	@Test
	void theReplyKeepsTheRequestIdAndEndsWithItsChecksum() {
		ReflectiveSnapshotter.cache = new IntrusiveList();
		TitleScreenLoader request = new TitleScreenLoader();
		request.fieldCount = -37776903 * 1234;
		ReflectiveSnapshotter.cache.addLast(request);
		BitPacketBuffer buffer = new BitPacketBuffer(16);
		ReflectiveCalls.runReflectiveEntries(buffer, 1042221171);
		assertEquals(8, buffer.position * 769523041);
		int checksum = ByteBuffer3.crc32(buffer.data, 0, 4);
		// The position is reset so that both ints are read again from the start.
		buffer.position = 0;
		assertEquals(1234, buffer.readIntMixed(0));
		assertEquals(checksum, buffer.readInt(0));
	}
}
