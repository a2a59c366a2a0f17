/*
 * Builds clan settings update records byte by byte and applies them with PacketDispatcher.dispatch
 * to a PacketWriter that has two members. A record is applied only when its timestamp equals the
 * settings' session and its revision equals the settings' counter. A match sets the member's rank
 * and advances the counter; a mismatch throws, and no rank or counter has changed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

/**
 * The clan settings update that sets one member's rank (type 2: member index, then rank), as it
 * is decoded from an update record and applied to the settings it was made for.
 */
class ItemStateTest {

	/** An update record: timestamp, revision, one type 2 entry, then the end marker. */
	private static PacketDispatcher rankUpdate(long timestamp, int revision, int member, int rank) {
		// 17 bytes: an 8-byte timestamp, a 4-byte revision, a type byte, a 2-byte member index, a
		// rank byte and a zero end marker.
		ByteBuffer bytes = ByteBuffer.allocate(17);
		bytes.putLong(timestamp).putInt(revision).put((byte) 2).putShort((short) member).put((byte) rank).put((byte) 0);
		return new PacketDispatcher(new ByteBuffer3(bytes.array()));
	}

	private static PacketWriter settings(long session) {
		PacketWriter settings = new PacketWriter();
		settings.sessionId = session * -3451538605911269125L;
		settings.addEntry(11L, "first", 0, 0);
		settings.addEntry(22L, "second", 0, 0);
		return settings;
	}

	@Test
	void aRankUpdateSetsThatMembersRank() {
		PacketWriter settings = settings(77L);
		rankUpdate(77L, 0, 1, 3).dispatch(settings, 1808372650);

		assertEquals(0, settings.rankIds[0]);
		assertEquals(3, settings.rankIds[1]);
		// One applied update moves the counter from revision 0 to 1, so the next record would need
		// to carry revision 1.
		assertEquals(1, settings.counter * -1717872859);
	}

	@Test
	void anUpdateForOtherSettingsOrAnotherRevisionIsRefused() {
		PacketWriter settings = settings(77L);
		assertThrows(RuntimeException.class, () -> rankUpdate(78L, 0, 1, 3).dispatch(settings, 1808372650));
		assertThrows(RuntimeException.class, () -> rankUpdate(77L, 1, 1, 3).dispatch(settings, 1808372650));

		// Neither refused record changed the rank or the counter.
		assertEquals(0, settings.rankIds[1]);
		assertEquals(0, settings.counter * -1717872859);
	}
}
