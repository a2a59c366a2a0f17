/*
 * Runs client.menuInput against static client state that @BeforeEach replaces and @AfterEach puts
 * back, because the menu, packet writer, camera and player list are shared across tests. A test
 * fills the menu, stages this tick's click with press, then calls tick. It reads the queued
 * opcodes with sent, which takes the first byte of each buffer. The cases cover a left press that
 * walks under a top-down camera, the right-press menu closed by a press beside it and then picked
 * from, an NPC model taken from a model file, and player options that are sent or replaced by a
 * selected item.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The press of a tick on the menu that the interfaces' pass built: a left press carries out the
 * top row, a right press opens the menu, and a press on the open menu carries out the row under it
 * or only closes it; the player options that the server names become the other players' rows.
 */
class MenuInputTest {

	final WorldViewManager previousViews = client.worldViews;
	final WorldView2 previousTop = WorldState.topLevelWorldView;
	final WorldView2 previousEntry = DayTime.currentEntry;
	final ConnectionWriter previousWriter = client.packetWriter;
	final FontCanvas previousFont = StateConstants.boldFont;
	final int[] previousCamera = {TimedLruCache.cameraX, ModelTint.cameraHeight, CacheKind.cameraY, client.viewportWidth, client.viewportHeight, client.cameraPitch.angle};
	final int[] previousPlayers = {client.playerList.count, client.playerList.indices[0], client.menuOffsets[0]};
	final String previousOption = client.menuNames[0];
	final boolean[] previousFlags = {client.isLoggedIn, client.menuEnabled[0]};
	WorldView2 top;

	@BeforeEach
	void sceneSeenFromAbove() {
		client.worldViews = new WorldViewManager();
		// The 16 by 16 view is made both the top level and the current entry, so scene lookups
		// during menuInput resolve against it.
		top = client.worldViews.createWorldView(16, 16, 1, 704994695);
		WorldState.topLevelWorldView = top;
		DayTime.currentEntry = top;
		client.packetWriter = new ConnectionWriter();
		// The camera looks straight down from above tile (5, 7), on a viewport of 200 by 100.
		TimedLruCache.cameraX = (5 * 128 + 64) * -1657943005;
		ModelTint.cameraHeight = -500 * -144699847;
		CacheKind.cameraY = (7 * 128 + 64) * 760215657;
		client.viewportWidth = 200 * -129539543;
		client.viewportHeight = 100 * -1757103831;
		client.cameraPitch.set(4096, 0);
		CameraBasis.pickCount = 0;
		// A 257-byte metrics table, every entry 6 and the last 12, gives the bold font
		// measurements that do not depend on any loaded font.
		byte[] metrics = new byte[257];
		Arrays.fill(metrics, (byte) 6);
		metrics[256] = 12;
		StateConstants.boldFont = new FontCanvas(metrics);
	}

	@AfterEach
	void restore() {
		client.worldViews = previousViews;
		WorldState.topLevelWorldView = previousTop;
		DayTime.currentEntry = previousEntry;
		client.packetWriter = previousWriter;
		StateConstants.boldFont = previousFont;
		TimedLruCache.cameraX = previousCamera[0];
		ModelTint.cameraHeight = previousCamera[1];
		CacheKind.cameraY = previousCamera[2];
		client.viewportWidth = previousCamera[3];
		client.viewportHeight = previousCamera[4];
		client.cameraPitch.angle = previousCamera[5];
		client.isLoggedIn = previousFlags[0];
		client.menuEnabled[0] = previousFlags[1];
		client.menuOffsets[0] = previousPlayers[2];
		client.isMenuOpen = false;
		client.menuNames[0] = previousOption;
		client.playerList.count = previousPlayers[0];
		client.playerList.indices[0] = previousPlayers[1];
		// The staged press and the menu are cleared last, so a leftover click or row cannot reach
		// the next test's tick.
		press(0, 0, 0);
		client.menu.clear((short) 0);
	}

	/** A press of this tick, as MouseInputHandler.poll leaves it. */
	static void press(int button, int x, int y) {
		// Button 1 stands for a left press and 2 for a right press in these tests; 0 clears the
		// press.
		MouseInputHandler.clickButton = button * -2036960203;
		MouseInputHandler.clickX = x * -1047316605;
		MouseInputHandler.clickY = y * 1550449303;
	}

	static void tick() {
		client.menuInput(client.interfaceRenderer, new GameState(null, null, null, null, null));
	}

	/** The opcodes of the client packets queued, in order. */
	static int[] sent() {
		// The count is fixed from size first and the cursor advances in the loop header, so
		// element i holds the opcode of the i-th queued packet.
		int[] opcodes = new int[client.packetWriter.pendingPackets.size()];
		Node3 node = client.packetWriter.pendingPackets.nextNode();
		for (int i = 0; i < opcodes.length; i++, node = client.packetWriter.pendingPackets.nextCursor()) {
			opcodes[i] = ((PoolableBuffer) node).buffer.data[0];
		}
		return opcodes;
	}

	@Test
	void aLeftPressOnTheGroundAfterEnteringTheGameWalksThere() {
		client.onEnter(top, null);
		// resetMenu clears earlier rows before addSceneOptions adds the rows for the press point,
		// so the walk row is the top row.
		ClientActionHandler handler = (ClientActionHandler) client.interfaceRenderer.renderer;
		handler.resetMenu((short) -30677);
		// The viewport's corner is at (20, 10): the press is at its centre.
		handler.addSceneOptions(120, 60, 20, 10, 1140970987);
		press(1, 120, 60);
		tick();

		// The only packet is the walk request, and the destination, read through its multipliers,
		// is tile (5, 7) under the camera's centre.
		assertEquals(Arrays.toString(new int[] {CacheKind.loadRequest.kindId * 1098470783}), Arrays.toString(sent()));
		assertEquals(5, client.destinationX * -1862606797);
		assertEquals(7, client.destinationY * 1399239507);
	}

	@Test
	void aRightPressOpensTheMenuAndAPressOnARowCarriesItOut() {
		// NPC 77 is placed in the top view so that the Talk-to row's identifier resolves when the
		// row is carried out.
		NodeHashTable2.putNode(top.npcs, new ActorState(77), 77);
		client.interfaceRenderer.renderer.resetMenuRows();
		// Together with Cancel this makes two rows, so the open menu is two row heights tall.
		client.menu.submit("Talk-to", "Guide", 9, 77, 4, 6, -1, false, 0, 0);
		press(2, 300, 200);
		tick();
		assertTrue(client.isMenuOpen);
		assertEquals(2 * MENU_ROW, client.menuHeight);

		// A press beside the box only closes it.
		press(1, client.menuX - 1, client.menuY);
		tick();
		assertFalse(client.isMenuOpen);
		// Closing the menu with a press outside its box queues no packet.
		assertEquals(0, sent().length);

		client.menu.submit("Talk-to", "Guide", 9, 77, 4, 6, -1, false, 0, 0);
		press(2, 300, 200);
		tick();
		// The top line is the last row, Talk-to; Cancel is below it.
		press(1, client.menuX + 1, client.menuY + 1);
		tick();
		assertFalse(client.isMenuOpen);
		// The pick queues exactly the NPC first-option packet and closes the menu.
		assertEquals(Arrays.toString(new int[] {ClientOpcode.NODE_OPTION_FIRST.kindId * 1098470783}), Arrays.toString(sent()));
	}

	/**
	 * Read from the client, so the expected height follows the client's own row height.
	 */
	static final int MENU_ROW = client.MENU_ROW_HEIGHT;

	@Test
	void anNpcsModelIsItsDefinitionsAtItsOwnSize() {
		// One face, as the model file gives it: 3 vertices, 1 face, no extras.
		byte[] file = {0, 3, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 64, 0, 0, 0, 0, 0, 0, 0, 0, -1, 56, 0, 0, 0, 1, 0, 2, 0, 0};
		ByteStream definition = new ByteStream();
		definition.id = 9 * 418496847;
		// The model is cached under 9, the id set on the definition, so getModel reads this model.
		ByteStream.modelCache.put(new ModelData(new ByteBuffer3(file)), 9);
		ActorState npc = new ActorState(1);
		npc.definition = definition;
		try {
			ModelData model = npc.getModel();
			assertEquals("[0, 64, 0] [0, 0, 0] [0, 0, -200]", Arrays.toString(model.verticesX) + " " + Arrays.toString(model.verticesY) + " " + Arrays.toString(model.verticesZ));
		} finally {
			// Clearing in finally keeps model 9 out of later tests even when the assertion fails.
			ByteStream.modelCache.clear();
		}
	}

	@Test
	void theServersPlayerOptionIsOfferedOnAnotherPlayerAndSent() {
		byte[] body = {0, 0, 'F', 'o', 'l', 'l', 'o', 'w', 0};
		BitPacketBuffer in = new BitPacketBuffer(body.length);
		System.arraycopy(body, 0, in.data, 0, body.length);
		// Handling opcode 127 with this body installs Follow as a player option, which
		// addPlayerOptions offers below.
		ConnectionWriter.handlePacket(127, in, body.length);

		PlayerEntity bob = new PlayerEntity(5);
		bob.username = new SafeName("Bob", MeComparator.sortCache);
		bob.playerComposition = new PlayerEntityComposition();
		NodeHashTable2.putNode(top.players, bob, 5);
		// Bob's index goes in slot 0 of the player list and its count is set, so Bob is among the
		// listed players.
		client.playerList.indices[0] = 5;
		client.playerList.count = -610394601;
		client.interfaceRenderer.renderer.resetMenuRows();
		ValueSource.addPlayerOptions(bob, 5, 4, 6, 0, (byte) 20);
		// Row 1 sits above Cancel, so it is the top row that the left press carries out.
		assertEquals("Follow", client.menu.options[1]);
		press(1, 30, 40);
		tick();

		byte[] packet = ((PoolableBuffer) client.packetWriter.pendingPackets.nextNode()).buffer.data;
		assertEquals(CacheKind.PLAYER_OPTION_1.kindId * 1098470783, packet[0]);
		// Bytes 2 and 3 hold the player index big-endian: 0 << 8 | 5 gives 5.
		assertEquals(5, (packet[2] & 0xff) << 8 | packet[3] & 0xff);
	}
	@Test
	void anItemInHandIsOfferedOnAnotherPlayerInsteadOfItsOptionsAndSent() {
		PlayerEntity bob = new PlayerEntity(5);
		bob.username = new SafeName("Bob", MeComparator.sortCache);
		bob.playerComposition = new PlayerEntityComposition();
		NodeHashTable2.putNode(top.players, bob, 5);
		// With Coins selected, addPlayerOptions offers a Use row of type 14 instead of the player
		// options, leaving only that row and Cancel.
		LazySlot.selectItem(11, -1, 995, "Coins");
		client.interfaceRenderer.renderer.resetMenuRows();
		ValueSource.addPlayerOptions(bob, 5, 4, 6, 0, (byte) 20);
		assertEquals(2, client.menu.entryCount * 1968096801);
		assertEquals("Use 14", client.menu.options[1] + " " + client.menu.types[1]);
		press(1, 30, 40);
		tick();

		// The row's type and the player, then its tile; the pick ends the selection.
		byte[] packet = ((PoolableBuffer) client.packetWriter.pendingPackets.nextNode()).buffer.data;
		assertEquals(PacketType.TARGET_OP.kindId * 1098470783, packet[0]);
		assertEquals("[14, 0, 5]", Arrays.toString(Arrays.copyOfRange(packet, 1, 4)));
		assertEquals(0, client.itemSelectionState);
	}
}
