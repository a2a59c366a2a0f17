/*
 * Checks PacketDispatcher, which decodes a clan update record and applies it to a PacketWriter
 * clan. A record opens with a timestamp and a revision, and a mismatch in either is refused with
 * an exception. It then lists typed changes, with 0 ending the list. A record that is applied also
 * raises the clan's counter by one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * A clan update record decoded and applied to the clan it was made for: type 5 (ScriptTask) drops
 * a banned row, type 14 (ScriptOps2) sets a member's flag, and the clan counts the record.
 */
class ScriptTaskTest {

	static final long TIMESTAMP = 123456789L;

	static PacketWriter clan() {
		PacketWriter clan = new PacketWriter();
		// Computes the inverse of the odd constant modulo 2^64 by Newton's method. Starting from
		// the constant itself gives 3 correct low bits. Each step doubles that number, so six
		// steps reach 192 bits, which covers all 64.
		long inverse = 3981081756729895475L;
		for (int i = 0; i < 6; i++)
			inverse *= 2 - 3981081756729895475L * inverse;
		clan.sessionId = TIMESTAMP * inverse; // the clan's stored session id
		// The clan has one member and two banned rows, so removing a row and setting a flag can
		// both be checked.
		clan.addEntry(11L, "member", 0, 0);
		PacketWriter.addBanned(clan, 21L, "first", 0);
		PacketWriter.addBanned(clan, 22L, "second", 0);
		return clan;
	}

	static PacketDispatcher record(long timestamp, int revision) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(timestamp);
		out.writeInt(revision);
		// Type 5 with index 0 removes banned row 0.
		out.writeByte(5);
		out.writeShort(0);
		// Type 14 with member 0 and value 1 sets that member's flag.
		out.writeByte(14);
		out.writeShort(0);
		out.writeByte(1);
		out.writeByte(0);
		return new PacketDispatcher(new ByteBuffer3(bytes.toByteArray()));
	}

	@Test
	void recordIsAppliedInOrderAndCounted() throws IOException {
		PacketWriter clan = clan();
		record(TIMESTAMP, 0).dispatch(clan, 1808372650);
		// After row 0 is removed, "second" moves up into slot 0.
		assertEquals(1, clan.bannedCount);
		assertEquals(22L, clan.bannedHashes[0]);
		assertEquals("second", clan.bannedNames[0]);
		assertEquals(true, clan.bits[0]);
		// The counter is stored multiplied by a constant, and it reads back as one applied record.
		assertEquals(1, clan.counter * -1717872859);
	}

	@Test
	void recordForAnotherRevisionOrClanIsRefused() throws IOException {
		PacketWriter clan = clan();
		// A different revision and a different timestamp are both refused, and neither changes the
		// banned rows.
		assertThrows(RuntimeException.class, () -> record(TIMESTAMP, 1).dispatch(clan, 1808372650));
		assertThrows(RuntimeException.class, () -> record(TIMESTAMP + 1, 0).dispatch(clan, 1808372650));
		assertEquals(2, clan.bannedCount);
	}
}
