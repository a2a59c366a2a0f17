/*
 * Tests two steps for a clan settings update record: PacketDispatcher decodes it, and
 * dispatchDirect applies it to a PacketWriter clan. The record helper writes its bytes big-endian
 * through DataOutputStream. The clan helper sets the session and the count of applied records
 * through the factors the code stores them with. A matching record applies both handlers and
 * raises the count by one, while a mismatched count or session throws and leaves the clan as it
 * was.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * A clan settings update record: decoded from its bytes (timestamp, revision, typed handlers ended
 * by type 0) and applied to the clan only when the clan's session and count of applied records
 * match it.
 */
class PacketDispatcherTest {

	/**
	 * The record's timestamp, which also serves as the clan's session, so the two match unless a
	 * test changes one.
	 */
	private static final long TIMESTAMP = 0x1122334455667788L;

	/** Type 8 sets keyed int 42 to -5; type 7 writes 5 into bits 4..7 of member 1's extra bits. */
	private static ByteBuffer3 record(int revision, int lastType) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(TIMESTAMP);
		out.writeInt(revision);
		out.writeByte(8);
		out.writeInt(42);
		out.writeInt(-5);
		out.writeByte(7);
		out.writeShort(1);
		out.writeInt(5);
		out.writeByte(4);
		out.writeByte(7);
		// lastType closes the handler list: 0 ends it, and an unknown type makes the constructor
		// throw.
		out.writeByte(lastType);
		return new ByteBuffer3(bytes.toByteArray());
	}

	/** A clan whose session is the record's timestamp and that has applied {@code applied} records. */
	private static PacketWriter clan(int applied) {
		PacketWriter clan = new PacketWriter();
		clan.sessionId = TIMESTAMP * -3451538605911269125L;
		clan.counter = applied * -1343165267;
		clan.memberExtra = new int[] {0, 0xff};
		return clan;
	}

	@Test
	void aMatchingRecordAppliesEveryHandlerAndCountsItself() throws IOException {
		PacketWriter clan = clan(7);
		PacketDispatcher.dispatchDirect(new PacketDispatcher(record(7, 0)), clan);
		assertEquals(Integer.valueOf(-5), clan.intValues.get(42));
		// Bits 4..7 of 0xff are replaced by 5. First 0xff & ~0xf0 = 0x0f, then 0x0f | (5 << 4) =
		// 0x5f.
		assertEquals(0x5f, clan.memberExtra[1]);
		assertEquals(8, clan.counter * -1717872859);
	}

	@Test
	void aRecordForAnotherCountOrSessionIsRefusedAndChangesNothing() throws IOException {
		PacketWriter behind = clan(6);
		assertThrows(RuntimeException.class,
				() -> PacketDispatcher.dispatchDirect(new PacketDispatcher(record(7, 0)), behind));
		assertEquals(6, behind.counter * -1717872859);
		assertTrue(behind.intValues.isEmpty());

		PacketWriter otherSession = clan(7);
		otherSession.sessionId = (TIMESTAMP + 1) * -3451538605911269125L;
		assertThrows(RuntimeException.class,
				() -> PacketDispatcher.dispatchDirect(new PacketDispatcher(record(7, 0)), otherSession));
		assertEquals(0xff, otherSession.memberExtra[1]);
	}

	@Test
	void anUnknownHandlerTypeAbortsTheDecode() {
		assertThrows(RuntimeException.class, () -> new PacketDispatcher(record(7, 16)));
	}
}
