/*
 * Feeds hand-built player update packets through ConnectionWriter.handlePacket with opcode 19. The
 * checks cover the players in the top-level world view, the local player, and the npc base kept in
 * ChatMessage2.counter and Font.baseY. They also cover the spawn and despawn events posted to the
 * host callbacks. Every static the tests touch is captured when the test object is built and put
 * back after each test, and the scene is rebuilt before each one. The bits helper writes the
 * bit-packed section and appearance writes one block that follows it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The player update as the connection hands it on: the players that it places with their looks
 * and chat, the local player and the npc update's bases, the steps, and the players who leave the
 * view or the game, with the events that the host hears.
 */
class PlayerUpdateTest {

	private final client previousHost = ClientHost.clientInstance;
	private final WorldViewManager previousViews = client.worldViews;
	private final WorldView2 previousTop = WorldState.topLevelWorldView;
	private final int previousLocalIndex = client.localPlayerIndex;
	private final PlayerEntity previousLocal = PlayerManager.localPlayer;
	private final int previousCount = client.playerList.count;
	/**
	 * The array is cloned so that restore puts back its contents as they were, even if the array
	 * is written into.
	 */
	private final int[] previousIndices = client.playerList.indices.clone();
	private final PlayerManager[] previousManagers = client.playerManagers.clone();
	private final int previousBaseX = ChatMessage2.counter;
	private final int previousBaseY = Font.baseY;
	private final int previousState = client.gameState;
	/**
	 * The map is copied because restore clears the same map object and then refills it from this
	 * copy.
	 */
	private final Map previousChat = new HashMap(ChatHistory.chatMap);
	private final host.HostCallbacks callbacks = new host.HostCallbacks();
	private final List<Object> heard = new ArrayList<>();
	private WorldView2 view;

	@BeforeEach
	void scene() {
		// Every event posted to the callbacks is recorded in heard, in order.
		callbacks.register(heard::add);
		new client().setCallbacks(callbacks);
		client.worldViews = new WorldViewManager();
		// A 104 by 104 view becomes the top-level one, so the update places players into it.
		view = client.worldViews.createWorldView(104, 104, 1, 704994695);
		WorldState.topLevelWorldView = view;
		client.playerList.count = 0;
		// A fresh array of 2048 slots, so every slot the update fills starts out empty.
		client.playerManagers = new PlayerManager[2048];
	}

	@AfterEach
	void restore() {
		ClientHost.clientInstance = previousHost;
		client.worldViews = previousViews;
		WorldState.topLevelWorldView = previousTop;
		client.localPlayerIndex = previousLocalIndex;
		PlayerManager.localPlayer = previousLocal;
		client.playerList.count = previousCount;
		client.playerList.indices = previousIndices;
		client.playerManagers = previousManagers;
		ChatMessage2.counter = previousBaseX;
		Font.baseY = previousBaseY;
		client.gameState = previousState;
		ChatHistory.chatMap.clear();
		ChatHistory.chatMap.putAll(previousChat);
	}

	/** Pairs of a bit count and a value, most significant bit first, padded to a whole byte. */
	private static byte[] bits(int... countsAndValues) {
		StringBuilder bits = new StringBuilder();
		for (int i = 0; i < countsAndValues.length; i += 2) {
			// Worked example: bits(3, 5, 1, 1) appends 101 and then 1, giving 1011. That is padded
			// to 10110000, which is 0xB0.
			for (int bit = countsAndValues[i] - 1; bit >= 0; --bit) {
				bits.append(countsAndValues[i + 1] >> bit & 1);
			}
		}
		while (bits.length() % 8 != 0) {
			bits.append('0');
		}
		byte[] bytes = new byte[bits.length() / 8];
		for (int i = 0; i < bytes.length; ++i) {
			// parseInt gives 0 to 255 and the byte cast keeps the low eight bits, so 10110000
			// (176) becomes -80.
			bytes[i] = (byte) Integer.parseInt(bits.substring(8 * i, 8 * i + 8), 2);
		}
		return bytes;
	}

	/** An appearance block: its length, then no slot worn, combat level 3, no icons, the name. */
	private static byte[] appearance(String name) {
		ByteArrayOutputStream block = new ByteArrayOutputStream();
		block.write(new byte[30], 0, 30);
		block.writeBytes(new byte[] {-1, -1, 0, 3, -1, -1, 0, 0, 0});
		block.writeBytes(name.getBytes(StandardCharsets.ISO_8859_1));
		block.write(0);
		byte[] bytes = block.toByteArray();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// write(int) stores only the low eight bits, so the length byte is right only for blocks
		// under 256 bytes. With "Bob" the block is 30 + 9 + 3 + 1 = 43 bytes.
		out.write(bytes.length);
		out.writeBytes(bytes);
		return out.toByteArray();
	}

	private static void update(byte[]... parts) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			body.writeBytes(part);
		}
		// The buffer is one byte longer than the body, but handlePacket is still given the body's
		// size as the packet length.
		BitPacketBuffer in = new BitPacketBuffer(body.size() + 1);
		System.arraycopy(body.toByteArray(), 0, in.data, 0, body.size());
		ConnectionWriter.handlePacket(19, in, body.size());
	}

	/** Player 1, the local one, on tile 15, 16 and player 2 north of it, neither with a block. */
	private static void placeTwo() {
		update(bits(11, 1, 11, 0, 11, 1, 1, 0, 7, 15, 7, 16, 11, 2, 1, 0, 7, 15, 7, 17));
	}

	private List<Object> heard(Class<?> type) {
		return heard.stream().filter(type::isInstance).collect(Collectors.toList());
	}

	@Test
	void theUpdatePlacesThePlayersWithTheirLooksAndChatAndTheLocalOneIsTheNpcsBase() {
		// Unlike in placeTwo, both players carry a block here, so the blocks follow the bit
		// section in player order. Player 1 gets 0x1 with an appearance, then player 2 gets 0x5
		// with an appearance and the chat bytes.
		update(bits(11, 1, 11, 0, 11, 1, 1, 1, 7, 15, 7, 16, 11, 2, 1, 1, 7, 15, 7, 17, 11, 2047),
				new byte[] {0x1}, appearance("Me"),
				new byte[] {0x5}, appearance("Bob"), new byte[] {0, 0, 0, 0, 'H', 'i', 0, 0});
		callbacks.post(new ClientTick());

		PlayerEntity local = view.getPlayer(1, 0);
		PlayerEntity bob = view.getPlayer(2, 0);
		assertSame(local, ClientHost.clientInstance.getLocalPlayer());
		// Local coordinates are 128 units per tile, plus 64 to reach the tile's centre: 15 * 128 +
		// 64 = 1984.
		assertEquals(15 * 128 + 64, local.localX * -1531135713);
		assertEquals(17 * 128 + 64, bob.localY * -1769018723);
		assertEquals(2, client.playerList.count * -673515097);
		assertEquals(List.of(1, 2), heard(PlayerSpawned.class).stream().map(e -> ((PlayerEntity) ((PlayerSpawned) e).getPlayer()).getId()).collect(Collectors.toList()));
		assertEquals("Bob", bob.username.getOriginalNameAt(0));
		assertEquals(3, bob.combatLevel * -243944681);
		assertEquals("Hi", bob.overheadText);
		// The npc update's positions are relative to the local player's tile.
		assertEquals(15, ChatMessage2.counter * -1887585411);
		assertEquals(16, Font.baseY * 34554623);
	}

	@Test
	void aStepWalksThePlayerAndOneWhoLeavesTheViewOrTheGameIsDespawned() {
		placeTwo();
		// Player 1 walks east (type 1, direction 4, no block); player 2 leaves (type 3).
		update(bits(11, 1, 11, 2, 1, 1, 2, 1, 3, 4, 1, 0, 1, 1, 2, 3));

		PlayerEntity local = view.getPlayer(1, 0);
		assertEquals(16, local.pathX[0]);
		// The npc base follows the local player, so the step east moves it from 15 to 16.
		assertEquals(16, ChatMessage2.counter * -1887585411);
		assertNull(view.getPlayer(2, 0));
		assertEquals(1, client.playerList.count * -673515097);
		assertEquals(1, heard(PlayerDespawned.class).size());
		assertNull(client.playerManagers[2]);

		// Back on the login screen, the game is left: the last player goes too.
		client.gameState = 10 * -414537457;
		client.onGameStateChanged(-1);
		assertSame(local, ((PlayerDespawned) heard(PlayerDespawned.class).get(1)).getPlayer());
		assertNull(ClientHost.clientInstance.getLocalPlayer());
		assertNull(view.getPlayer(1, 0));
		assertEquals(0, client.playerList.count);
	}

	@Test
	void aHitMarkEndsItsLooksDurationAfterItShows() {
		Sprite look = new Sprite();
		// the look's file: opcode 8, 100 cycles, then the end
		OverheadDefs.decode(look, new ByteBuffer3(new byte[] {8, 0, 100, 0}));
		OverheadDefs.cache.put(7, look);
		try {
			PlayerEntity player = new PlayerEntity(1);
			// one mark: type 7, amount 5, shown after 3 cycles
			player.readHitMarks(1, new ByteBuffer3(new byte[] {0, 7, 0, 5, 3}), 0);
			// The end cycle is the current cycle plus the mark's 3-cycle delay plus the look's
			// 100-cycle duration.
			assertEquals(client.cycle * -697530639 + 3 + 100, ((Slot) player.overheadMessages.get(0)).getEndCycle(0));
		} finally {
			// The cache is static, so the look is removed even when an assertion fails.
			OverheadDefs.cache.remove(7);
		}
	}
}
