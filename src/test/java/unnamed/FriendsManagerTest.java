/*
 * Loads friend records into a FriendsManager through applyUpdate and reads them back with the
 * friend list script ops, run through runScriptOp. Before each op the test sets the int and object
 * stacks and their pointers by hand, and it reads results from the bottom slots. The client's
 * friends manager and packet writer are swapped for the test's own, then put back after each test
 * along with the host.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The friend list packet as the connection hands it to the friends manager, and the friend list
 * script ops (3600 on) that read the loaded list back.
 */
class FriendsManagerTest {

	private final FriendsManager previous = client.friendsManager;
	private final ConnectionWriter previousWriter = client.packetWriter;
	private final EntityHelperHost host = new EntityHelperHost();

	@AfterEach
	void restore() {
		client.friendsManager = previous;
		client.packetWriter = previousWriter;
		host.close();
	}

	private static void friend(DataOutputStream out, String name, String previousName, int world, int rank) throws IOException {
		// Not renamed, then the name and previous name, each NUL-terminated.
		out.writeByte(0);
		out.writeBytes(name + "\0" + previousName + "\0");
		out.writeShort(world);
		out.writeByte(rank);
		// Settings byte 0; an online friend then carries the world name, a byte and an int.
		out.writeByte(0);
		if (world > 0) {
			out.writeBytes("World\0");
			out.writeByte(0);
			out.writeInt(0);
		}
		// The trailing empty string that ends the record.
		out.writeByte(0);
	}

	// The check value that the script interpreter passes.
	private static void run(int opcode) {
		// Each op handled here is expected to return 1.
		assertEquals(1, GrandExchangeOfferData.runScriptOp(opcode, null, false, -1854278319));
	}

	private static int intOp(int opcode, int index) {
		// The index goes in the bottom int slot. Afterwards exactly one int, the result, must be
		// on the stack.
		Stack.intStack[0] = index;
		Stack.intStackPointer = 818837815;
		run(opcode);
		assertEquals(1, Stack.intStackPointer * -942895993);
		return Stack.intStack[0];
	}

	@Test
	void aFriendListPacketLoadsTheListThatScriptsRead() throws IOException {
		client.friendsManager = new FriendsManager(null);
		Stack.intStackPointer = 0;
		run(3600);
		// Before any list is loaded, op 3600 pushes -2 instead of a count.
		assertEquals(-2, Stack.intStack[0]);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		friend(out, "Alice", "", 301, 4);
		friend(out, "Bob", "Robert", 0, 1);
		byte[] data = bytes.toByteArray();
		client.friendsManager.applyUpdate(new ByteBuffer3(data), data.length);

		// Once a list is loaded, the manager reports itself ready and op 3600 pushes the friend
		// count.
		assertTrue(FriendsManager.isWorldReady(client.friendsManager));
		Stack.intStackPointer = 0;
		run(3600);
		assertEquals(2, Stack.intStack[0]);

		FriendList list = client.friendsManager.friendList;
		// The test does not rely on the order of entries, so it first finds which index holds Bob.
		int bob = "Bob".equals(((FriendEntry) list.getAt(0, (short) 192)).getName()) ? 0 : 1;
		Stack.intStack[0] = bob;
		Stack.intStackPointer = 818837815;
		NamedNode.stackPointer = 0;
		// Op 3601 pushes two strings: the friend's name and previous name.
		run(3601);
		assertEquals(2, NamedNode.stackPointer * 2113087505);
		assertEquals("Bob", Stack.objectStack[0]);
		assertEquals("Robert", Stack.objectStack[1]);

		// Op 3602 gives Alice's world and op 3603 her rank. An index past the end of the list
		// gives 0.
		assertEquals(301, intOp(3602, 1 - bob));
		assertEquals(4, intOp(3603, 1 - bob));
		assertEquals(0, intOp(3602, 2));

		// The lower-case name still finds Alice, so op 3609 matches names without regard to case.
		Stack.objectStack[0] = "alice";
		NamedNode.stackPointer = -1540699919;
		Stack.intStackPointer = 0;
		run(3609);
		assertEquals(1, Stack.intStack[0]);
		assertFalse(client.friendsManager.friendList.containsNode(new SafeName("Carl", null), false));
	}

	@Test
	void addingAFriendSendsTheNameOnlyWhenItIsNew() throws IOException {
		client.friendsManager = new FriendsManager(null);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		friend(new DataOutputStream(bytes), "Alice", "", 301, 4);
		client.friendsManager.applyUpdate(new ByteBuffer3(bytes.toByteArray()), bytes.size());
		client.packetWriter = new ConnectionWriter();

		// "Carl" is new, "alice" matches Alice regardless of case, and the empty string and null
		// are names the op sends nothing for.
		for (String name : new String[] {"Carl", "alice", "", null}) {
			Stack.objectStack[0] = name;
			NamedNode.stackPointer = -1540699919;
			run(3605);
		}

		assertEquals(1, client.packetWriter.pendingPackets.size());
		PoolableBuffer packet = (PoolableBuffer) client.packetWriter.pendingPackets.nextNode();
		byte[] data = java.util.Arrays.copyOf(packet.buffer.data, packet.offset * -1547427033);
		// The writer has no cipher set, so the first byte is the add-friend opcode as written.
		assertEquals(CacheKind.addFriend.kindId * 1098470783, data[0]);
		// The name sits just before the last byte, which is its NUL terminator.
		assertEquals("Carl", new String(data, data.length - 5, 4, java.nio.charset.StandardCharsets.ISO_8859_1));
		assertEquals(0, data[data.length - 1]);
	}
}
