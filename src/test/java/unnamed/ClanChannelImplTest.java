/*
 * Builds clan channel bytes with DataOutputStream, which writes big-endian, and decodes them with
 * ClanChannelImpl. Flag 1 adds a long to each member, and flag 4 adds a version byte plus one byte
 * per member. A 0x5A marker follows the members, and reading it next proves the decoder used up
 * exactly the channel's bytes. Finding a member by name is checked through the sorted index order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * A clan channel decoded from the server's layout, and its members found by name the way players'
 * clan membership is looked up.
 */
class ClanChannelImplTest {

	/**
	 * Writes a string as raw bytes ended by a 0 byte.
	 */
	private static void string(DataOutputStream out, String s) throws IOException {
		out.writeBytes(s);
		out.writeByte(0);
	}

	/** Flags, optional version, key, join time, name, a skipped boolean, type, rank, members. */
	private static ByteBuffer3 channel(int flags, String[] names, int[] worlds) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(flags);
		// With flag 4 set, a version byte of 3 comes before the key.
		if ((flags & 4) != 0) {
			out.writeByte(3);
		}
		out.writeLong(99L);
		out.writeLong(12345L);
		string(out, "Clan Name");
		// The boolean that the decoder skips, then type 2 and rank -1.
		out.writeByte(1);
		out.writeByte(2);
		out.writeByte(-1);
		// The member count is a 2-byte short.
		out.writeShort(names.length);
		for (int i = 0; i < names.length; i++) {
			if ((flags & 1) != 0) {
				out.writeLong(7L);
			}
			string(out, names[i]);
			// Each member's rank is its index, so the second member has rank 1.
			out.writeByte(i);
			out.writeShort(worlds[i]);
			if ((flags & 4) != 0) {
				out.writeByte(1);
			}
		}
		// Marker after the channel, used to check that decoding stopped at the right byte.
		out.writeByte(0x5A);
		return new ByteBuffer3(bytes.toByteArray());
	}

	@Test
	void decodesTheChannelAndItsMembersInOrder() throws IOException {
		ByteBuffer3 buffer = channel(0, new String[] {"Zed", "Amy"}, new int[] {301, 302});
		ClanChannelImpl channel = new ClanChannelImpl(buffer);

		assertEquals("Clan Name", channel.getName());
		assertEquals(12345L, -8949939205812796685L * channel.counter);
		assertEquals(2, channel.type);
		assertEquals(-1, channel.rank);
		assertEquals(2, channel.countMembers());
		ClanMember2 zed = (ClanMember2) channel.getMembers().get(0);
		assertEquals("Zed", zed.getName());
		assertEquals(301, zed.getWorld());
		assertEquals(1, ((ClanMember2) channel.getMembers().get(1)).rank);
		// 0x5A comes next only if decoding ended exactly at the close of the member list.
		assertEquals(0x5A, buffer.readUByte((byte) -1));
	}

	@Test
	void extrasAndVersionThreeAddFieldsThatAreSkipped() throws IOException {
		// Both optional fields at once: each member carries the extra long and the version-3 byte,
		// and the decoder must skip both to read the right world and reach the marker.
		ByteBuffer3 buffer = channel(1 | 4, new String[] {"Amy"}, new int[] {5});
		ClanChannelImpl channel = new ClanChannelImpl(buffer);

		assertEquals(5, ((ClanMember2) channel.getMembers().get(0)).getWorld());
		assertEquals(0x5A, buffer.readUByte((byte) -1));
	}

	@Test
	void membersAreFoundByNameThroughTheSortedOrder() throws IOException {
		ClanChannelImpl channel = new ClanChannelImpl(channel(0, new String[] {"Zed", "Amy", "Bob"}, new int[] {1, 2, 3}));

		// Sorted by name, Amy (1), Bob (2) and Zed (0) give the indices {1, 2, 0}.
		assertArrayEquals(new int[] {1, 2, 0}, channel.getSortedIndices());
		// The lookup ignores case: "bob" finds Bob, and "AMY" finds index 1; an absent name gives
		// null or -1.
		assertSame(channel.getMembers().get(2), channel.findMember("bob"));
		assertSame(channel.getMembers().get(0), channel.findMember("Zed"));
		assertNull(channel.findMember("Carl"));
		assertEquals(1, channel.indexOfDisplayName("AMY", (byte) 15));
		assertEquals(-1, channel.indexOfDisplayName("Carl", (byte) 15));
	}
}
