/*
 * Each test starts from a 16 by 16 top view holding one door object at tile (5, 7), with its
 * definition cached and its tag marked as hovered. It then either builds the menu with resetMenu
 * and addSceneOptions and reads the rows back, or drives a menu action and inspects the packet it
 * queues. The menu, packet writer, keyboard, world views and selection flags are shared statics,
 * so whatever a test changes is put back after it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The viewport's right-click menu as the interface renderer builds it each frame: resetMenu leaves
 * the one Cancel row, then addSceneOptions adds Walk here and the rows of each hovered tag; a chosen
 * Walk here or npc option row goes out as its client packet.
 */
class ClientActionHandlerTest {

	/**
	 * The door's object id: the definition cache key and the id packed into the tag from bit 20
	 * up.
	 */
	static final int DOOR = 1234;
	static final int TILE_X = 5;
	static final int TILE_Y = 7;

	final ClientActionHandler handler = new ClientActionHandler();
	WorldViewManager previousViews;
	WorldView2 previousTop;
	final ConnectionWriter previousWriter = client.packetWriter;
	final KeyInputBuffer previousKeyboard = client.keyboard;
	final WorldView2 previousEntry = DayTime.currentEntry;

	@BeforeEach
	void sceneWithADoor() {
		previousViews = client.worldViews;
		previousTop = WorldState.topLevelWorldView;
		client.worldViews = new WorldViewManager();
		WorldView2 top = client.worldViews.createWorldView(16, 16, 1, 704994695);
		WorldState.topLevelWorldView = top;

		// The door's definition as the config archive's group 41 file gives it: name and option 0.
		ObjectDefinition2 door = new ObjectDefinition2();
		door.id = DOOR * 648779987;
		door.decode(new ByteBuffer3(new byte[] {2, 'D', 'o', 'o', 'r', 0, 30, 'O', 'p', 'e', 'n', 0, 0}));
		// Cached under the door's id, so the menu finds "Door" and "Open" from the id it takes out
		// of the tag.
		ObjectDefinition2.definitionCache.put(door, DOOR);

		// Tag layout as built here: x in bits 0–6, y in bits 7–13, a kind from bit 14 (2 for this
		// object, 1 for the npc later), and the id from bit 20. The long cast keeps the shift in
		// long arithmetic; as an int, an id of 2048 or more would reach the sign bit.
		long tag = TILE_X | TILE_Y << 7 | 2 << 14 | (long) DOOR << 20;
		// Any renderable will do: the menu reads only the tag.
		top.scene.addGameObject(0, TILE_X, TILE_Y, 0, 1, 1, new GroundItem(), 0, tag, 0);
		CameraBasis.pickKeys[0] = tag;
		CameraBasis.pickCount = 818449879;
	}

	@AfterEach
	void restore() {
		client.packetWriter = previousWriter;
		client.keyboard = previousKeyboard;
		DayTime.currentEntry = previousEntry;
		CameraBasis.pickCount = 0;
		client.itemSelectionState = 0;
		client.spellSelected = false;
		client.worldViews = previousViews;
		WorldState.topLevelWorldView = previousTop;
	}

	/**
	 * Flattens each row into option|target|type in index order, so a whole menu compares as one
	 * string array.
	 */
	String[] rows() {
		int count = client.menu.entryCount * 1968096801;
		String[] rows = new String[count];
		for (int i = 0; i < count; i++) {
			rows[i] = client.menu.options[i] + "|" + client.menu.targets[i] + "|" + client.menu.types[i];
		}
		return rows;
	}

	@Test
	void walkHereThenTheObjectsOptionsAndExamine() {
		handler.resetMenu((short) -30677);
		// The point minus the viewport corner gives Walk here's params: 120 − 20 = 100 and 90 − 10
		// = 80.
		handler.addSceneOptions(120, 90, 20, 10, 1140970987);

		assertArrayEquals(new String[] {"Cancel||1006", "Walk here||23", "Open|<col=ffff>Door|3", "Examine|<col=ffff>Door|1002"}, rows());
		// Walk here carries the point relative to the viewport's corner; object rows carry the tile.
		assertEquals(100, client.menu.param0s[1]);
		assertEquals(80, client.menu.param1s[1]);
		assertArrayEquals(new int[] {DOOR, TILE_X, TILE_Y}, new int[] {client.menu.identifiers[2], client.menu.param0s[2], client.menu.param1s[2]});
		assertEquals(DOOR, client.menu.identifiers[3]);
	}

	@Test
	void anItemInHandOffersOnlyUseOnTheObject() {
		client.selectedItemText = "Key";
		client.itemSelectionState = -788722493;
		handler.resetMenu((short) -30677);
		// With an item selected, the door gets a single Use row of type 1, and Walk here is left
		// out too.
		handler.addSceneOptions(120, 90, 20, 10, 1140970987);

		assertArrayEquals(new String[] {"Cancel||1006", "Use|Key -> <col=ffff>Door|1"}, rows());
	}

	@Test
	void aSelectedSpellOffersOnlyTheSpellOnObjectsThatAcceptIt() {
		client.spellSelected = true;
		client.selectedSpellAction = "Cast";
		client.selectedSpellText = "Bolt";
		// Target flags of 4 let the spell act on the object, giving one Cast row of type 2. Flags
		// of 1 do not, which leaves only Cancel.
		PlayerState.targetFlags = 4 * 442837863;
		handler.resetMenu((short) -30677);
		handler.addSceneOptions(120, 90, 20, 10, 1140970987);
		String[] withSpell = rows();

		PlayerState.targetFlags = 1 * 442837863;
		handler.resetMenu((short) -30677);
		handler.addSceneOptions(120, 90, 20, 10, 1140970987);
		// Cleared here, because restore does not reset the target flags.
		PlayerState.targetFlags = 0;

		assertArrayEquals(new String[] {"Cancel||1006", "Cast|Bolt -> <col=ffff>Door|2"}, withSpell);
		assertEquals(Arrays.asList("Cancel||1006"), Arrays.asList(rows()));
	}

	/**
	 * Puts a named, level 0 npc at the centre of the door's tile (128 units per tile plus 64). It
	 * is registered both in the view's npc table under its index and in npcIndices.
	 */
	static ActorState npc(WorldView2 view, int index, String name) {
		ActorState npc = new ActorState(index);
		npc.definition = new ByteStream();
		npc.definition.name = name;
		npc.definition.level = 0;
		npc.localX = (TILE_X * 128 + 64) * 1850180319;
		npc.localY = (TILE_Y * 128 + 64) * 1930357685;
		NodeHashTable2.putNode(view.npcs, npc, index);
		view.npcIndices.push(index, 0);
		return npc;
	}

	@Test
	void anNpcAndTheOneStandingOnItsSpotAreEachExamined() {
		WorldView2 top = WorldState.topLevelWorldView;
		npc(top, 3, "Guide");
		npc(top, 4, "Cook");
		// Only Guide (kind 1, id 3) is hovered, yet Cook on the same spot also gets an Examine
		// row, and Cook's row comes first: the identifiers read 4, then 3.
		CameraBasis.pickKeys[0] = TILE_X | TILE_Y << 7 | 1 << 14 | 3L << 20;
		handler.resetMenu((short) -30677);
		handler.addSceneOptions(120, 90, 20, 10, 1140970987);

		assertArrayEquals(new String[] {"Cancel||1006", "Walk here||23", "Examine|<col=ffff00>Cook|1003", "Examine|<col=ffff00>Guide|1003"}, rows());
		assertArrayEquals(new int[] {4, 3}, new int[] {client.menu.identifiers[2], client.menu.identifiers[3]});
	}

	/**
	 * Fails unless exactly one packet is queued, then returns its bytes up to the write offset,
	 * opcode first.
	 */
	static byte[] onlyPacket() {
		ConnectionWriter writer = client.packetWriter;
		assertEquals(1, writer.pendingPackets.size());
		PoolableBuffer packet = (PoolableBuffer) writer.pendingPackets.nextNode();
		return Arrays.copyOf(packet.buffer.data, packet.offset * -1547427033);
	}

	@Test
	void clickingWalkHereSendsTheWorldTileAndTheHeldKeys() {
		WorldView2 top = WorldState.topLevelWorldView;
		// With a base of (3200, 3100), sendWalk's local tile (10, 20) goes out as world 3210 and
		// 3120, each as a low byte then a high byte. The local tile also becomes the client's
		// destination.
		top.baseX = 3200 * -1603846371;
		top.baseY = 3100 * 1029054863;
		DayTime.currentEntry = top;
		client.packetWriter = new ConnectionWriter();
		client.keyboard = new KeyInputBuffer();
		client.keyboard.onKeyPressed(82);
		// As TerrainProjector.processMenuOption sends the tile under a Walk here row.
		WavThreadFactory.sendWalk(10, 20, 0, 0, (byte) 1);

		byte[] packet = onlyPacket();
		assertEquals(CacheKind.loadRequest.kindId * 1098470783, packet[0]);
		// A packet of variable size: its length byte counts the bytes after it.
		assertEquals(packet.length - 2, packet[1]);
		assertEquals(3210, packet[2] & 0xff | (packet[3] & 0xff) << 8);
		assertEquals(3120, packet[4] & 0xff | (packet[5] & 0xff) << 8);
		assertEquals(128 - 1, packet[6] & 0xff);
		assertEquals(10, client.destinationX * -1862606797);
		assertEquals(20, client.destinationY * 1399239507);
	}

	@Test
	void clickingAnNpcOptionSendsItOnlyForAnNpcInView() {
		client.packetWriter = new ConnectionWriter();
		// Row type 9 for npc 77 queues nothing while the top view holds no npc 77. Once one is
		// stored, the packet carries 77 as a low byte then a high byte, and the destination
		// becomes (4, 6) from the first two arguments.
		TerrainProjector.processMenuOption(4, 6, 9, 77, -1, 0, "Talk-to", "Guide", 300, 200, -1648129195);
		assertEquals(0, client.packetWriter.pendingPackets.size());

		NodeHashTable2.putNode(WorldState.topLevelWorldView.npcs, new ActorState(77), 77);
		TerrainProjector.processMenuOption(4, 6, 9, 77, -1, 0, "Talk-to", "Guide", 300, 200, -1648129195);

		byte[] packet = onlyPacket();
		assertEquals(ClientOpcode.NODE_OPTION_FIRST.kindId * 1098470783, packet[0]);
		assertEquals(77, packet[1] & 0xff | (packet[2] & 0xff) << 8);
		assertEquals(4, client.destinationX * -1862606797);
		assertEquals(6, client.destinationY * 1399239507);
	}

	@Test
	void eachNpcAndGroundItemOptionSendsTheBytesThatItsKindDeclares() {
		NodeHashTable2.putNode(WorldState.topLevelWorldView.npcs, new ActorState(77), 77);
		// A fresh writer per type makes nextNode return that type's packet, which must be one
		// opcode byte plus its kind's declared size.
		for (int type : new int[] {3, 4, 5, 6, 1001, 9, 10, 11, 12, 13}) {
			client.packetWriter = new ConnectionWriter();
			TerrainProjector.processMenuOption(4, 6, type, 77, -1, 0, "Talk-to", "Guide", 300, 200, -1648129195);
			PoolableBuffer packet = (PoolableBuffer) client.packetWriter.pendingPackets.nextNode();
			// The server frames a fixed-size packet by its kind's size alone.
			assertEquals(packet.source.kindFlags * 140832055, packet.offset * -1547427033 - 1, "row type " + type);
		}
	}
}
