/*
 * Writes friend records into a byte stream, loads them into a FriendList through
 * readFriendListStatic, and checks lookups by name. Each load consumes the whole stream and then
 * resets it, so successive loads act as successive server updates to the same list. The host
 * catches events the list posts while loading and is restored after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The friend list filled from the server's friend records the way FriendsManager loads it, and
 * friends found by name afterwards: worlds, renames and the queue of logins and logouts.
 */
class FriendListTest {

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	/**
	 * Records build up here until load takes and clears them.
	 */
	private final DataOutputStream out = new DataOutputStream(bytes);
	// New names are announced to the host.
	private final EntityHelperHost host = new EntityHelperHost();

	@AfterEach
	void closeHost() {
		host.close();
	}

	private void string(String s) throws IOException {
		// Strings go out as bytes followed by a NUL terminator.
		out.writeBytes(s);
		out.writeByte(0);
	}

	/** Renamed flag, name, previous name, world, rank, settings, world details, one more string. */
	private FriendListTest record(boolean renamed, String name, String previous, int world, int settings) throws IOException {
		out.writeByte(renamed ? 1 : 0);
		string(name);
		string(previous);
		out.writeShort(world);
		// The rank is always 3 here.
		out.writeByte(3);
		out.writeByte(settings);
		// Only an online friend, with a world above 0, carries the world details.
		if (world > 0) {
			string("World " + world);
			out.writeByte(1);
			out.writeInt(2);
		}
		string("");
		// Returning this lets several records be chained into one load.
		return this;
	}

	private void load(FriendList list) {
		byte[] data = bytes.toByteArray();
		bytes.reset();
		ByteBuffer3 buffer = new ByteBuffer3(data);
		// The guard that FriendsManager.loadEntry passes.
		FriendList.readFriendListStatic(list, buffer, data.length, -1052322133);
		// The position must equal the data length, so the reader consumed each record exactly, no
		// more and no less.
		assertEquals(data.length, buffer.position * 769523041);
	}

	private static boolean has(FriendList list, String name, boolean online) {
		// With online true, only friends on a world count; with false, offline ones are found too.
		return list.containsNode(new SafeName(name, null), online);
	}

	@Test
	void anOfflineFriendIsFoundOnlyWhenOfflineOnesCountAndSettingsBitsAreKept() throws IOException {
		FriendList list = new FriendList(null);
		record(false, "Alice", "", 301, 2).record(false, "Bob", "", 0, 1);
		load(list);

		assertTrue(has(list, "Alice", true));
		assertTrue(has(list, "Bob", false));
		assertFalse(has(list, "Bob", true));
		// Bob's settings value 1 leaves member false and sets hidden.
		FriendEntry bob = (FriendEntry) list.getOrFind(new SafeName("Bob", null), 0);
		assertFalse(bob.member);
		assertTrue(bob.hidden);
		// Alice was online in the first load, yet no login is queued for her.
		assertNull(list.pendingLogins.peekFirst());
	}

	@Test
	void aRenameRekeysTheEntryAndDropsADuplicateOfTheOldName() throws IOException {
		FriendList list = new FriendList(null);
		record(false, "Oldname", "", 5, 2).record(false, "Other", "", 5, 2);
		load(list);
		// A renamed record keyed by the new name, with the old one as previous, updates the
		// existing entry, so the count stays 2.
		record(true, "Newname", "Oldname", 5, 2);
		load(list);

		assertEquals(2, list.countEntries(0));
		FriendEntry renamed = (FriendEntry) list.getByKey(new SafeName("Newname", null), 0);
		assertEquals("Newname", renamed.getName());
		assertEquals("Oldname", renamed.getPrevName());
		// The old name still finds the entry through its previous name.
		assertSame(renamed, list.getOrFind(new SafeName("Oldname", null), 0));

		record(false, "Thirdname", "", 5, 2);
		load(list);
		// Renaming Thirdname from Other leaves two entries, and Other no longer keys any of them.
		record(true, "Thirdname", "Other", 5, 2);
		load(list);
		assertEquals(2, list.countEntries(0));
		assertNull(list.getByKey(new SafeName("Other", null), 0));
	}

	@Test
	void aLoginIsQueuedAndALogoutBeforeItIsShownCancelsIt() throws IOException {
		FriendList list = new FriendList(null);
		record(false, "Alice", "", 0, 2);
		load(list);
		// Alice moves from offline to world 7, which queues one login carrying that world and her
		// name.
		record(false, "Alice", "", 7, 2);
		load(list);

		PendingLoginEntry login = (PendingLoginEntry) list.pendingLogins.peekFirst();
		assertEquals(7, login.world);
		assertEquals(new SafeName("Alice", null), login.name);
		assertNull(list.pendingLogins.next());

		// Going offline again before the login is shown takes it off the queue.
		record(false, "Alice", "", 0, 2);
		load(list);
		assertNull(list.pendingLogins.peekFirst());
	}
}
