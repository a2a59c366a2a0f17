/*
 * Feeds hand-built packet bodies straight to ConnectionWriter.handlePacket and checks what they
 * change: the chat history, the friends manager's lists, the friends chat and the clan channel
 * slots. It also counts the events posted through a HostCallbacks listener. Before each test a
 * fresh client takes those callbacks, and the friends manager and Huffman table are replaced.
 * After each test, restore puts back every static these tests touch so that later tests see the
 * old state.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The server's chat and social packets as the connection hands them on: chat messages, the ignore
 * list, the friends' login notices, the friends chat and the clan channels, and the events that the
 * host hears of them.
 */
class SocialPacketsTest {

	/**
	 * Captured when JUnit builds the test instance, before host runs, so restore can put each
	 * value back.
	 */
	private final client previousHost = ClientHost.clientInstance;
	private final FriendsManager previousFriends = client.friendsManager;
	private final HuffmanCodec previousCodec = TextCodec.huffman;
	/**
	 * Copied rather than referenced, because the packets add lines to this same shared map.
	 */
	private final Map previousChat = new HashMap(ChatHistory.chatMap);
	private final String previousName = ErrorContext.username;
	/**
	 * Cloned because the clan packets write into the shared array in place.
	 */
	private final ClanChannelImpl[] previousClans = client.clanChannels.clone();
	private final host.HostCallbacks callbacks = new host.HostCallbacks();
	private final List<Object> heard = new ArrayList<>();

	@BeforeEach
	void host() {
		// Every posted event lands in heard, which count filters by type.
		callbacks.register(heard::add);
		// The new client carries the callbacks; restore later sets ClientHost.clientInstance back
		// to the saved one.
		new client().setCallbacks(callbacks);
		client.friendsManager = new FriendsManager(MeComparator.sortCache);
		// The update server's table: every byte value a code of 8 bits.
		byte[] lengths = new byte[256];
		Arrays.fill(lengths, (byte) 8);
		// With every code eight bits long the codes follow byte order, which is why text can write
		// each character as its own code.
		TextCodec.huffman = new HuffmanCodec(lengths);
	}

	@AfterEach
	void restore() {
		ClientHost.clientInstance = previousHost;
		client.friendsManager = previousFriends;
		TextCodec.huffman = previousCodec;
		ChatHistory.chatMap.clear();
		ChatHistory.chatMap.putAll(previousChat);
		ErrorContext.username = previousName;
		System.arraycopy(previousClans, 0, client.clanChannels, 0, previousClans.length);
		ChatMessage2.friendsChat = null;
		Constants.activeChannel = null;
	}

	/** A body: strings end with a zero byte, a Character is a byte, a Short two, an Integer four, a Long eight. */
	private static byte[] body(Object... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object part : parts) {
			if (part instanceof String) {
				out.writeBytes(((String) part).getBytes(StandardCharsets.ISO_8859_1));
				out.write(0);
			} else if (part instanceof byte[]) {
				out.writeBytes((byte[]) part);
			} else {
				// A Character counts as one byte: (char) -128 is 0xFF80 and only its low byte 0x80
				// is written, and (char) -1 writes 0xFF.
				long value = part instanceof Character ? (Character) part : ((Number) part).longValue();
				int size = part instanceof Character ? 1 : part instanceof Short ? 2 : part instanceof Integer ? 4 : 8;
				// Highest byte first, so (short) 1 gives 00 01 and 77L gives seven zero bytes then
				// 77.
				for (int i = size - 1; i >= 0; i--) {
					out.write((int) (value >> 8 * i));
				}
			}
		}
		return out.toByteArray();
	}

	/** Chat text: its length as a one-byte smart, then its codes, each byte itself here. */
	private static byte[] text(String text) {
		// The length goes in as a single byte, so texts written this way stay short.
		return body((char) text.length(), text.getBytes(StandardCharsets.ISO_8859_1));
	}

	private static void handle(int opcode, byte[] body) {
		BitPacketBuffer in = new BitPacketBuffer(body.length + 1);
		System.arraycopy(body, 0, in.data, 0, body.length);
		// The buffer is one byte longer than the body, and handlePacket is told the body's length
		// as the packet size.
		ConnectionWriter.handlePacket(opcode, in, body.length);
	}

	private long count(Class<?> type) {
		return heard.stream().filter(type::isInstance).count();
	}

	private static ChatMessage2 newestLine(int type) {
		return ((ChatBuffer) ChatHistory.chatMap.get(type)).messageAt(0);
	}

	@Test
	void eachServerMessageIsStoredUnderItsChatTypeAndPosted() {
		// Opcode 67 stores under type 0; opcode 69 stores under type 6 or 7 by its leading byte;
		// opcode 71 stores under type 8 with the channel name as sender; opcode 74 stores under
		// type 1.
		handle(67, text("Welcome"));
		handle(69, body((char) 0, "Ann", text("Hi")));
		handle(69, body((char) 1, "Ann", text("Hello")));
		handle(71, body("Bob", "Chatters", text("Hi all")));
		handle(74, body("Cat", "Clan", text("Hi clan")));

		assertEquals("Welcome", newestLine(0).value);
		assertEquals("Ann", newestLine(6).name);
		assertEquals("Hi", newestLine(6).value);
		assertEquals("Hello", newestLine(7).value);
		assertEquals("Chatters", newestLine(8).sender);
		assertEquals("Hi all", newestLine(8).value);
		assertEquals("Cat", newestLine(1).name);
		assertEquals("Hi clan", newestLine(1).value);
		// One ChatMessage event for each of the five stored lines.
		assertEquals(5, count(ChatMessage.class));
	}

	@Test
	void theIgnoreListPacketAddsNamesAndItsDropOpRemovesOne() {
		// Each entry is an op byte, a name and two empty strings; op 0 adds a name, and the second
		// packet's op 4 removes Pest, leaving only Spammer.
		handle(80, body((char) 0, "Spammer", "", "", (char) 0, "Pest", "", ""));
		handle(80, body((char) 4, "Pest"));

		PageLoader ignores = client.friendsManager.ignoreList;
		assertEquals(1, ignores.countEntries(0));
		assertTrue(ignores.containsName(new SafeName("Spammer", MeComparator.sortCache)));
	}

	@Test
	void aFriendWhoseWorldChangesIsAnnouncedOnceTheNoticeHasWaited() {
		// Two status entries for Ann, first at world 0 and then at world 1 named "World 1"; the
		// change queues a pending login notice.
		byte[] offline = body((char) 0, "Ann", "", (short) 0, (char) 0, (char) 0, "");
		byte[] online = body((char) 0, "Ann", "", (short) 1, (char) 0, (char) 0, "World 1", (char) 0, 0, "");
		handle(18, offline);
		handle(18, online);
		PendingLoginEntry login = (PendingLoginEntry) client.friendsManager.friendList.pendingLogins.first();

		// The tick's guard; a notice is shown only once its time (five seconds after the change)
		// lies more than five seconds back.
		client.friendsManager.expireEntries(1396815284);
		// Right after the change the notice is still too fresh, so nothing is stored under type 5
		// yet.
		assertNull(ChatHistory.chatMap.get(5));
		// Pushing the notice's timestamp back lets the second expiry pass show the line and drop
		// the notice from the queue.
		login.timestamp -= 11 * 827655867;
		client.friendsManager.expireEntries(1396815284);

		assertEquals("Ann" + Constants2.loggedInSuffix, newestLine(5).value);
		assertNull(client.friendsManager.friendList.pendingLogins.first());
	}

	@Test
	void theFriendsChatIsJoinedChangedAndLeftWithTheHostHearingEachMember() {
		// The local player is named Ann, so her entry below supplies the list's own rank.
		ErrorContext.username = "Ann";
		// Op 0 carries the owner name, a long and a count of members; each member then has a name,
		// a short world, a rank byte and a string, here Ann with rank 5 and Bob with rank 0.
		handle(81, body((char) 0, "Ann", 3L * 37 + 8, (char) 0, (char) 3, "Ann", (short) 1, (char) 5, "", "Bob", (short) 1,
				(char) 0, ""));
		FriendsChatList chat = ChatMessage2.friendsChat;
		assertEquals(2, chat.countEntries(0));
		// The local player's own rank, by the name that Shape3 hands the list.
		assertEquals(5, chat.getMyRankValue());

		// Op 1 changes one member; rank -128 for Bob removes him.
		handle(81, body((char) 1, "Bob", (short) 1, (char) -128));
		// A ClientTick is posted before the counts are checked, so events the client defers to the
		// tick are included.
		callbacks.post(new ClientTick());
		assertEquals(1, chat.countEntries(0));
		assertEquals(2, count(FriendsChatMemberJoined.class));
		assertEquals(1, count(FriendsChatMemberLeft.class));

		// An empty body leaves the friends chat.
		handle(81, new byte[0]);
		assertNull(ChatMessage2.friendsChat);
	}

	@Test
	void aClanUpdateIsAppliedOnceToTheChannelOfItsKeyAndAnEmptyBodyClearsTheSlot() {
		// A full channel with key 77 and one member, Ann, goes into slot 0. The leading byte picks
		// the slot and a second byte of 0 marks a full channel.
		handle(85, body((char) 0, (char) 0, (char) 0, 77L, 1L, "Clan", (char) 0, (char) 0, (char) 0, (short) 1, "Ann",
				(char) 0, (short) 1));
		ClanChannelImpl channel = client.clanChannels[0];
		// A second byte of 1 makes this an update to the channel with key 77, adding Bob.
		byte[] update = body((char) 0, (char) 1, 77L, 1L, (char) 1, "Bob", (char) 0, (short) 1, (char) 0);
		handle(85, update);

		assertEquals(2, channel.getMemberCount((short) 0));
		assertEquals(1, count(ClanMemberJoined.class));
		// The channel has counted the update, so the same one again is refused and changes nothing.
		assertThrows(RuntimeException.class, () -> handle(85, update));
		assertEquals(2, channel.getMemberCount((short) 0));

		// A leading -1, written as 0xFF, targets the active channel rather than a numbered slot.
		handle(85, body((char) -1, (char) 0, (char) 0, 78L, 0L, "Other", (char) 0, (char) 0, (char) 0, (short) 0));
		assertEquals("Other", Constants.activeChannel.getName());
		// Slot 0 with nothing after the kind byte empties that slot.
		handle(85, body((char) 0, (char) 0));
		assertNull(client.clanChannels[0]);
	}
}
