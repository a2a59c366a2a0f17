package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetDrag;
import net.runelite.api.events.WidgetLoaded;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The interfaces as the server drives them, over the stand-in update server's interface groups
 * and scripts: the top-level interface opened, sub-interfaces opened, moved and closed,
 * components changed, a script run, player variables set and heard by a var trigger, typed keys
 * handed to the chat text's onKey (a line sent as public chat or as a command), a component
 * dragged, a component's press listener run, and the open interface drawn.
 */
class InterfacesTest {

	@TempDir
	Path dir;

	final List<Object> posted = new ArrayList<>();
	final client previousHost = ClientHost.clientInstance;
	final GameState previousInterfaces = FontSpec.cache;
	final GroupLoader previousConfigs = client.configArchive;
	final GroupLoader previousScripts = StringFieldEntry.sharedState;
	final VarStore previousClientVariables = Trend.cache;
	final CacheLoader previousCacheFolder = IntPair2.cacheLoader;
	final java.io.File previousCacheFile = ResourceIndex.cacheFile;
	final int[][] previousVariables = {IntStack.varps, client.varbits};
	final IntStack2 previousChanges = client.intStack;
	final EntityWorld previousQueues = client.scriptEventQueues;
	final ConnectionWriter previousWriter = client.packetWriter;
	final HuffmanCodec previousCodec = TextCodec.huffman;
	final SoundSettings previousSettings = Skeleton.renderer;
	final int[] previousSizes = {UrlResource.canvasWidth, ChunkSet.canvasHeight, client.viewportWidth, client.viewportHeight, client.gameState};
	client game;

	@BeforeEach
	void openTheStandInsGroups() throws IOException {
		game = new client();
		host.HostCallbacks host = new host.HostCallbacks();
		host.register(posted::add);
		game.setCallbacks(host);
		byte[][][] groups = server.UpdateServer.interfaces(65535);
		FontSpec.cache = new GameState(GroupLoaderTest.archive(folder("interfaces"), java.util.stream.IntStream.range(0, groups.length).toArray(), groups),
				null, null, null, null);
		byte[][] scripts = server.UpdateServer.scripts();
		StringFieldEntry.sharedState = GroupLoaderTest.archive(folder("scripts"), new int[] {0, 1, 2, 3, 4}, new byte[][] {scripts[0]}, new byte[][] {scripts[1]},
				new byte[][] {scripts[2]}, new byte[][] {scripts[3]}, new byte[][] {scripts[4]});
		byte[] definition = {0};
		client.configArchive = GroupLoaderTest.archive(folder("configs"), new int[] {16, 19},
				new byte[][] {definition, definition, definition}, new byte[][] {definition, definition, definition});
		// The client variables' store, with its preferences file in the test's folder.
		IntPair2.cacheLoader = new CacheLoader("");
		ResourceIndex.cacheFile = dir.toFile();
		Trend.cache = new VarStore();
		SingleSpriteLoader.initTables(client.configArchive.getFileCount(16, 0), 0);
		client.intStack = new IntStack2();
		client.scriptEventQueues = new EntityWorld();
		client.resizeCanvas(765, 503);
		client.packetWriter = new ConnectionWriter();
		// The update server's table: every byte value a code of 8 bits.
		byte[] lengths = new byte[256];
		java.util.Arrays.fill(lengths, (byte) 8);
		TextCodec.huffman = new HuffmanCodec(lengths);
	}

	Path folder(String name) throws IOException {
		return Files.createDirectories(dir.resolve(name));
	}

	@AfterEach
	void restore() {
		ClientHost.clientInstance = previousHost;
		FontSpec.cache = previousInterfaces;
		client.configArchive = previousConfigs;
		StringFieldEntry.sharedState = previousScripts;
		Trend.cache = previousClientVariables;
		IntPair2.cacheLoader = previousCacheFolder;
		ResourceIndex.cacheFile = previousCacheFile;
		IntStack.varps = previousVariables[0];
		client.varbits = previousVariables[1];
		client.intStack = previousChanges;
		client.scriptEventQueues = previousQueues;
		client.packetWriter = previousWriter;
		TextCodec.huffman = previousCodec;
		Skeleton.renderer = previousSettings;
		UrlResource.canvasWidth = previousSizes[0];
		ChunkSet.canvasHeight = previousSizes[1];
		client.viewportWidth = previousSizes[2];
		client.viewportHeight = previousSizes[3];
		client.gameState = previousSizes[4];
	}

	interface Body {
		void write(DataOutputStream out) throws IOException;
	}

	/** Hands one server packet with the body that body writes to ConnectionWriter.handlePacket. */
	static void packet(int opcode, Body body) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		body.write(new DataOutputStream(bytes));
		BitPacketBuffer in = new BitPacketBuffer(bytes.size());
		System.arraycopy(bytes.toByteArray(), 0, in.data, 0, bytes.size());
		ConnectionWriter.handlePacket(opcode, in, bytes.size());
	}

	static void openTopLevel() throws IOException {
		packet(31, out -> out.writeShort(0));
	}

	static void openSubInterface(int component, int group) throws IOException {
		packet(32, out -> {
			out.writeInt(component);
			out.writeShort(group);
			out.writeByte(0);
		});
	}

	static Widget3 openIn(int component) {
		return (Widget3) NodeHashTable2.findNode(FontSpec.cache.secondaryCache, component);
	}

	<T> List<T> postedOf(Class<T> kind) {
		List<T> events = new ArrayList<>();
		for (Object event : posted) {
			if (kind.isInstance(event)) {
				events.add(kind.cast(event));
			}
		}
		return events;
	}

	@Test
	void theTopLevelInterfaceOpensAsTheRoot() throws IOException {
		openTopLevel();

		assertEquals(0, FontSpec.cache.seed * 1026226229);
		assertEquals(0, postedOf(WidgetLoaded.class).get(0).getGroupId());
	}

	@Test
	void subInterfacesOpenMoveAndClose() throws IOException {
		openTopLevel();
		openSubInterface(6, 1);
		openSubInterface(7, 2);
		packet(29, out -> out.writeInt(7));
		assertNull(openIn(7));
		assertEquals(2, postedOf(WidgetClosed.class).get(0).getGroupId());

		packet(37, out -> {
			out.writeInt(6);
			out.writeInt(7);
		});
		assertNull(openIn(6));
		assertEquals(1, openIn(7).widgetId * -130465659);
		assertEquals(3, postedOf(WidgetLoaded.class).size());
	}

	@Test
	void componentsTakeTheirTextModelHiddenFlagAndPosition() throws IOException {
		openTopLevel();
		packet(33, out -> {
			out.writeInt(4);
			out.write("Hello".getBytes());
			out.writeByte(0);
		});
		packet(30, out -> {
			out.writeInt(8);
			out.writeShort(12);
		});
		packet(61, out -> {
			out.writeInt(8);
			out.writeByte(1);
		});
		packet(62, out -> {
			out.writeInt(8);
			out.writeShort(30);
			out.writeShort(-4);
		});

		Widget2 box = FontSpec.cache.getEntry(8);
		assertEquals("Hello", FontSpec.cache.getEntry(4).text);
		assertEquals(12, box.intValue * 1890612463);
		assertTrue(box.hidden);
		assertEquals(30, box.x * 232955487);
		assertEquals(-4, box.y * -1969663517);
	}

	@Test
	void aScriptRunsWithItsArguments() throws IOException {
		packet(39, out -> {
			out.writeByte(2);
			out.writeByte(0);
			out.writeInt(0);
			out.writeByte(0);
			out.writeInt(7);
		});

		assertEquals(7, Trend.cache.values.get(0));
		assertEquals(0, postedOf(VarClientIntChanged.class).get(0).getIndex());
	}

	@Test
	void aPlayerVariableReachesTheWidgetsVarTrigger() throws IOException {
		openTopLevel();
		packet(47, out -> {
			out.writeShort(2);
			out.writeByte(200);
		});
		packet(50, out -> {
			out.writeShort(1);
			out.writeInt(100000);
		});
		assertEquals(200, IntStack.varps[2]);
		assertEquals(100000, client.varbits[1]);

		client.interfacePass();
		// The chat text's var trigger is variable 1: its onVarTransmit runs script 1.
		assertEquals(1, Trend.cache.values.get(1));
	}

	@Test
	void theVarListenerThatTheInventorysLoadSetsByItsOpRunsOnItsVariable() throws IOException {
		openTopLevel();
		packet(47, out -> {
			out.writeShort(2);
			out.writeByte(200);
		});
		client.interfacePass();

		// Script 4's op 2407: on a change of player variable 2, script 0 sets client variable 0 to 5.
		assertEquals(5, Trend.cache.values.get(0));
		assertEquals(0, postedOf(VarClientIntChanged.class).get(0).getIndex());
	}

	@Test
	void aListenerOpTakesItsArgumentsBySignatureKeepsItsTriggersInOrderAndMinusOneClearsIt() throws IOException {
		openTopLevel();
		Stack.intStackPointer = 0;
		NamedNode.stackPointer = 0;
		Widget2 inventory = FontSpec.cache.getEntry(5);
		// Op 2414 on component 5: script 3 with an int and a string, on inventories 10 and 11.
		ScriptEngineTest.pushInt(3);
		ScriptEngineTest.pushInt(7);
		ScriptEngineTest.pushString("x");
		ScriptEngineTest.pushInt(10);
		ScriptEngineTest.pushInt(11);
		ScriptEngineTest.pushInt(2);
		ScriptEngineTest.pushInt(5);
		ScriptEngineTest.pushString("isY");
		ScriptEngineTest.run(2414);
		assertEquals("[3, 7, x] [10, 11]", java.util.Arrays.toString(inventory.onInvTransmit) + " " + java.util.Arrays.toString(inventory.invTriggers));

		ScriptEngineTest.pushInt(-1);
		ScriptEngineTest.pushInt(5);
		ScriptEngineTest.pushString("");
		ScriptEngineTest.run(2414);
		assertNull(inventory.onInvTransmit);
		assertNull(inventory.invTriggers);
	}

	/**
	 * Hands keys to the canvas, as typed ('\b' presses Backspace, '\n' Enter), and runs the
	 * tick's interface pass, where the chat text's onKey runs script 2 for each; returns the
	 * packets that it sends, each from its opcode on.
	 */
	List<byte[]> type(String keys) {
		for (char key : keys.toCharArray()) {
			if (key == '\b' || key == '\n') {
				game.keyPressed(ClientKeyInputTest.key(game, KeyEvent.KEY_PRESSED, key == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.VK_ENTER));
			} else {
				game.keyTyped(new KeyEvent(game, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, key));
			}
		}
		client.keyboard.reset();
		client.interfacePass();
		List<byte[]> sent = new ArrayList<>();
		for (PoolableBuffer packet; (packet = (PoolableBuffer) client.packetWriter.pendingPackets.nextNode()) != null; packet.unlinkAndNotify()) {
			sent.add(java.util.Arrays.copyOf(packet.buffer.data, packet.offset * -1547427033));
		}
		return sent;
	}

	@Test
	void aTypedLineGoesOutAsPublicChatOnEnter() throws IOException {
		openTopLevel();
		List<byte[]> sent = type("hellp\bo\n\n");

		// Once: Enter empties the line. Opcode, size, view mode, colour, effect, length, the text.
		assertEquals(1, sent.size());
		assertEquals(CacheKind.coloredText.kindId * 1098470783, sent.get(0)[0]);
		assertEquals("hello", new String(sent.get(0), 6, 5, StandardCharsets.ISO_8859_1));
	}

	@Test
	void aTypedCommandRunsAndGoesOutWithoutItsColons() throws IOException {
		openTopLevel();
		Skeleton.renderer = new SoundSettings();
		List<byte[]> sent = type("::getdrawdistance\n");

		assertEquals("25", postedOf(ChatMessage.class).get(0).getMessage());
		assertEquals(PacketType.CHAT_COMMAND.kindId * 1098470783, sent.get(0)[0]);
		assertEquals("getdrawdistance", new String(sent.get(0), 2, 15, StandardCharsets.ISO_8859_1));
	}

	@Test
	void anEmptyLineSendsNothing() throws IOException {
		openTopLevel();
		assertEquals(0, type("\n").size());
	}

	/**
	 * Presses the key that awtCode names, and runs the pass of a tick at the cycle given; returns
	 * the packets that it sends.
	 */
	List<byte[]> pressAt(int awtCode, int cycle) {
		client.cycle = cycle * -98588143;
		game.keyPressed(ClientKeyInputTest.key(game, KeyEvent.KEY_PRESSED, awtCode));
		return type("");
	}

	@Test
	void theKeysThatTheRootsLoadBindsRingBellAndSelectTheYellowSquaresItem() throws IOException {
		openTopLevel();
		// F1, Bell's key: its option 1 goes out as a pick sends it, and its op listener runs.
		byte[] packet = pressAt(KeyEvent.VK_F1, 0).get(0);
		assertEquals(PacketType.WIDGET_OP.kindId * 1098470783, packet[0]);
		assertEquals("[0, 0, 0, 9, -1, -1, -1, -1, 1]", java.util.Arrays.toString(java.util.Arrays.copyOfRange(packet, 1, 10)));
		assertEquals(1, Trend.cache.values.get(0));

		// F2, the yellow square's: Coins is selected, and the npc's row uses it.
		pressAt(KeyEvent.VK_F2, 0);
		assertEquals("Use Coins<col=ffffff> -> <col=ffff00>Guide 7", npcRow());
	}

	@Test
	void aKeyThatRepeatsFiresAgainAfterItsDelayTheFirstTimeAlsoAfterItsInitialDelay() throws IOException {
		openTopLevel();
		int previousCycle = client.cycle;
		// Op 2352, 1352 on the component whose id it pops: Bell's slot 1, delay 10, initial delay 40.
		ScriptEngineTest.pushInt(1);
		ScriptEngineTest.pushInt(10);
		ScriptEngineTest.pushInt(40);
		ScriptEngineTest.pushInt(9);
		ScriptEngineTest.run(2352);
		StringBuilder sent = new StringBuilder();
		for (int cycle : new int[] {0, 49, 50, 59, 60}) {
			sent.append(pressAt(KeyEvent.VK_F1, cycle).size());
		}
		assertEquals("10101", sent.toString());
		client.cycle = previousCycle;
	}

	@Test
	void draggingAComponentPostsWidgetDrag() throws IOException {
		openTopLevel();
		MouseInputHandler mouse = MouseInputHandler.instance;
		mouse.mouseMoved(new MouseEvent(game, MouseEvent.MOUSE_MOVED, 0L, 0, 585, 483, 0, false, MouseEvent.NOBUTTON));
		mouse.mousePressed(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK, 585, 483, 1, false, MouseEvent.BUTTON1));
		MouseInputHandler.poll();
		client.interfacePass();
		mouse.mouseDragged(new MouseEvent(game, MouseEvent.MOUSE_DRAGGED, 0L, InputEvent.BUTTON1_DOWN_MASK, 560, 470, 0, false, MouseEvent.NOBUTTON));
		MouseInputHandler.poll();
		client.interfacePass();
		client.interfacePass();
		mouse.mouseReleased(new MouseEvent(game, MouseEvent.MOUSE_RELEASED, 0L, 0, 560, 470, 1, false, MouseEvent.BUTTON1));
		MouseInputHandler.poll();

		assertTrue(postedOf(WidgetDrag.class).size() > 0);
	}

	@Test
	void aComponentDroppedOnAnotherSendsTheBytesThatItsKindDeclares() throws IOException {
		openTopLevel();
		// The red square, whose drag parent is the root, dropped on the chat box's layer.
		new ClientActionHandler().sendDragDrop(FontSpec.cache.getEntry(8), FontSpec.cache.getEntry(7), (byte) 87);

		PoolableBuffer packet = (PoolableBuffer) client.packetWriter.pendingPackets.nextNode();
		assertSame(PacketType.TYPE_UPDATE, packet.source);
		assertEquals(packet.source.kindFlags * 140832055, packet.offset * -1547427033 - 1);
	}

	@Test
	void aDragReleasedOverASubInterfaceLeavesLaterPressesActing() throws IOException {
		openTopLevel();
		openSubInterface(7, 1);
		MouseInputHandler mouse = MouseInputHandler.instance;
		mouse.mousePressed(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK, 585, 483, 1, false, MouseEvent.BUTTON1));
		MouseInputHandler.poll();
		client.interfacePass();
		// Up and left, over the grey sub-interface that is open (modal mode 0) in the chat box.
		mouse.mouseDragged(new MouseEvent(game, MouseEvent.MOUSE_DRAGGED, 0L, InputEvent.BUTTON1_DOWN_MASK, 545, 443, 0, false, MouseEvent.NOBUTTON));
		MouseInputHandler.poll();
		client.interfacePass();
		mouse.mouseReleased(new MouseEvent(game, MouseEvent.MOUSE_RELEASED, 0L, 0, 545, 443, 1, false, MouseEvent.BUTTON1));
		MouseInputHandler.poll();
		client.interfacePass();
		mouse.mouseMoved(new MouseEvent(game, MouseEvent.MOUSE_MOVED, 0L, 0, 745, 483, 0, false, MouseEvent.NOBUTTON));
		mouse.mousePressed(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK, 745, 483, 1, false, MouseEvent.BUTTON1));
		MouseInputHandler.poll();
		client.interfacePass();
		mouse.mouseReleased(new MouseEvent(game, MouseEvent.MOUSE_RELEASED, 0L, 0, 745, 483, 1, false, MouseEvent.BUTTON1));
		MouseInputHandler.poll();

		// The magenta square's press listener ran: script 0 with 7.
		assertEquals(7, Trend.cache.values.get(0));
		assertEquals(1, postedOf(VarClientIntChanged.class).size());
	}

	@Test
	void aPressStartsADragWithinTheParentThatAScriptNamed() throws IOException {
		openTopLevel();
		// The chat box's layer 7 has no drag parent in its flags; op 2301 on it names the root, 0.
		Stack.intStackPointer = 0;
		ScriptEngineTest.pushInt(0);
		ScriptEngineTest.pushInt(-1);
		ScriptEngineTest.pushInt(7);
		ScriptEngineTest.run(2301);
		MouseInputHandler mouse = MouseInputHandler.instance;
		mouse.mousePressed(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK, 450, 450, 1, false, MouseEvent.BUTTON1));
		MouseInputHandler.poll();
		client.interfacePass();
		mouse.mouseReleased(new MouseEvent(game, MouseEvent.MOUSE_RELEASED, 0L, 0, 450, 450, 1, false, MouseEvent.BUTTON1));
		MouseInputHandler.poll();

		assertSame(FontSpec.cache.getEntry(7), FontSpec.cache.routeGraph.target);
		assertSame(FontSpec.cache.getEntry(0), FontSpec.cache.routeGraph.next);
	}

	@Test
	void aScriptReadsTheTextOfAComponentsOption() throws IOException {
		openTopLevel();
		Stack.intStackPointer = 0;
		NamedNode.stackPointer = 0;
		Widget2 previous = KeyInputBuffer.activeWidget;
		KeyInputBuffer.activeWidget = FontSpec.cache.getEntry(9);
		// Op 1801 on the script's component, Bell, and 2801 on the one named: options 2, 3 and 1.
		ScriptEngineTest.pushInt(2);
		ScriptEngineTest.run(1801);
		ScriptEngineTest.pushInt(3);
		ScriptEngineTest.run(1801);
		ScriptEngineTest.pushInt(1);
		ScriptEngineTest.pushInt(9);
		ScriptEngineTest.run(2801);
		KeyInputBuffer.activeWidget = previous;

		assertEquals("[Look, , Ring]", java.util.Arrays.toString(ScriptEngineTest.strings()));
	}

	@Test
	void aFrameDrawsTheOpenInterface() throws IOException {
		openTopLevel();
		openSubInterface(6, 1);
		// No scene here: the viewport is hidden.
		packet(61, out -> {
			out.writeInt(1);
			out.writeByte(1);
		});
		// The components' font, 0: every character a block of 2 by 2 pixels.
		int[] two = new int[256];
		java.util.Arrays.fill(two, 2);
		byte[][] glyphs = new byte[256][];
		java.util.Arrays.fill(glyphs, new byte[] {1, 1, 1, 1});
		FontSpec.cache.fontCache.put(new FontCanvas(null, new int[256], new int[256], two, two, null, glyphs), 0);
		client.gameState = 30 * -414537457;
		BufferedImage screen = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
		game.frameBuffer.graphics = screen.getGraphics();

		game.draw();
		// The red rectangle at (570, 468), the sub-interface's grey one in component 6, at (0,
		// 403), and the chat text's first character, in yellow, in the chat box at (0, 378).
		assertEquals(0xff0000, screen.getRGB(580, 480) & 0xffffff);
		assertEquals(0x404040, screen.getRGB(10, 413) & 0xffffff);
		assertEquals(0xffff00, screen.getRGB(5, 383) & 0xffffff);
	}

	/**
	 * The interfaces' step of one game tick with the mouse at (x, y), pressed there with the left
	 * button when press is set: the pass adds the rows under the mouse, which the press then
	 * carries out; in a world view as the game has one. Returns the rows that the pass added.
	 */
	List<String> tickAt(int x, int y, boolean press) {
		WorldViewManager previousViews = client.worldViews;
		client.worldViews = new WorldViewManager();
		client.worldViews.createWorldView(16, 16, 1, 704994695);
		MouseInputHandler mouse = MouseInputHandler.instance;
		mouse.mouseMoved(new MouseEvent(game, MouseEvent.MOUSE_MOVED, 0L, 0, x, y, 0, false, MouseEvent.NOBUTTON));
		if (press) {
			mouse.mousePressed(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		}
		MouseInputHandler.poll();
		client.interfaceRenderer.renderer.resetMenuRows();
		client.interfacePass();
		List<String> rows = new ArrayList<>();
		for (int row = 0; row < client.menu.entryCount * 1968096801; row++) {
			rows.add(client.menu.options[row] + " " + client.menu.types[row] + " " + client.menu.identifiers[row] + " " + client.menu.param0s[row] + " " + client.menu.param1s[row]);
		}
		client.menuInput(client.interfaceRenderer, FontSpec.cache);
		mouse.mouseReleased(new MouseEvent(game, MouseEvent.MOUSE_RELEASED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1));
		mouse.mouseExited(new MouseEvent(game, MouseEvent.MOUSE_EXITED, 0L, 0, x, y, 0, false, MouseEvent.NOBUTTON));
		MouseInputHandler.poll();
		client.worldViews = previousViews;
		return rows;
	}

	@Test
	void aComponentsOptionsAreRowsWhosePickIsSentAndRunsItsOpListener() throws IOException {
		openTopLevel();
		// Bell, component 9: option n is identifier n, child -1, packed id 9; the first on top.
		assertEquals("[Cancel 1006 0 0 0, Look 24 2 -1 9, Ring 24 1 -1 9]", tickAt(620, 478, false).toString());

		tickAt(620, 478, true);
		// The top row, Ring: opcode, packed id, child, item, option.
		byte[] packet = ((PoolableBuffer) client.packetWriter.pendingPackets.nextNode()).buffer.data;
		assertEquals(PacketType.WIDGET_OP.kindId * 1098470783, packet[0]);
		assertEquals("[0, 0, 0, 9, -1, -1, -1, -1, 1]", java.util.Arrays.toString(java.util.Arrays.copyOfRange(packet, 1, 10)));
		// The op listener ran script 0 with the option's number.
		assertEquals(1, Trend.cache.values.get(0));
	}

	@Test
	void aClickOnAContentTypeComponentGoesToItsHandler() throws IOException {
		openTopLevel();
		int previous = client.pendingRequests;
		tickAt(660, 478, true);
		// Content type 205 takes the click: it sets the field that DataUtil.resetClient reads,
		// and the option is not sent.
		assertEquals(250, client.pendingRequests * -977465187);
		assertNull(client.packetWriter.pendingPackets.nextNode());
		client.pendingRequests = previous;
	}

	@Test
	void aPressRunsTheComponentsPressListenerOnceAPressNotWhileHeld() throws IOException {
		openTopLevel();
		MouseInputHandler mouse = MouseInputHandler.instance;
		mouse.mouseMoved(new MouseEvent(game, MouseEvent.MOUSE_MOVED, 0L, 0, 745, 483, 0, false, MouseEvent.NOBUTTON));
		for (int press = 0; press < 2; press++) {
			mouse.mousePressed(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0L, InputEvent.BUTTON1_DOWN_MASK, 745, 483, 1, false, MouseEvent.BUTTON1));
			// The ticks of the press, of the button held, and of its release.
			for (int tick = 0; tick < 3; tick++) {
				if (tick == 2) {
					mouse.mouseReleased(new MouseEvent(game, MouseEvent.MOUSE_RELEASED, 0L, 0, 745, 483, 1, false, MouseEvent.BUTTON1));
				}
				MouseInputHandler.poll();
				client.interfacePass();
			}
		}
		mouse.mouseExited(new MouseEvent(game, MouseEvent.MOUSE_EXITED, 0L, 0, 745, 483, 0, false, MouseEvent.NOBUTTON));
		MouseInputHandler.poll();

		// Component 12's press listener (opcode 41) ran script 0 with 7, once for each press.
		assertEquals(7, Trend.cache.values.get(0));
		assertEquals(2, postedOf(VarClientIntChanged.class).size());
	}

	@Test
	void theDesignButtonsChangeTheAppearanceAndSendIt() {
		Widget2 button = new Widget2();
		// 315: the first colour one step on (an odd type steps on), which reports the click as not taken.
		button.contentType = 315 * 854025537;
		assertEquals(false, ObjectBuffer.handleMenuAction(button, -671673570));
		button.contentType = 326 * 854025537;
		assertTrue(ObjectBuffer.handleMenuAction(button, -671673570));
		// Opcode, the gender, the seven body parts (-1 for none), the five colours.
		byte[] packet = ((PoolableBuffer) client.packetWriter.pendingPackets.nextNode()).buffer.data;
		assertEquals(CacheKind.flagsUpdate.kindId * 1098470783, packet[0]);
		assertEquals("[0, -1, -1, -1, -1, -1, -1, -1, 1, 0, 0, 0, 0]", java.util.Arrays.toString(java.util.Arrays.copyOfRange(packet, 1, 14)));
		client.designAppearance = new PlayerEntityComposition();
	}

	final WorldViewManager previousViews = client.worldViews;
	final FontCanvas previousFont = StateConstants.boldFont;

	@AfterEach
	void endTheSelection() {
		client.worldViews = previousViews;
		StateConstants.boldFont = previousFont;
		client.isMenuOpen = false;
		LoginHelper.endSelection((byte) 0);
	}

	/**
	 * The rows that the viewport's pass gives the npc Guide (index 5, on tile 3, 4 of a world view
	 * as the game has one), from the one Cancel row: the top row's option, target and type.
	 */
	static String npcRow() {
		client.worldViews = new WorldViewManager();
		client.worldViews.createWorldView(16, 16, 1, 704994695);
		ActorState npc = new ActorState(5);
		npc.definition = new ByteStream();
		npc.definition.name = "Guide";
		npc.definition.level = 0;
		client.interfaceRenderer.renderer.resetMenuRows();
		SharedCache.addNpcOptions(npc, 5, 3, 4, 0, 0);
		int top = client.menu.entryCount * 1968096801 - 1;
		return client.menu.options[top] + " " + client.menu.targets[top] + " " + client.menu.types[top];
	}

	@Test
	void aTargetOptionSelectsItsItemWhoseRowOnTheNpcIsSentAndEndsTheSelection() throws IOException {
		openTopLevel();
		// Component 11: its target option, on its target name, with its item.
		assertEquals("[Cancel 1006 0 0 0, Use 26 0 -1 11]", tickAt(700, 478, false).toString());
		tickAt(700, 478, true);
		assertEquals(1, client.itemSelectionState * 1078264811);
		assertEquals("Use Coins<col=ffffff> -> <col=ffff00>Guide 7", npcRow());

		// A right press opens the menu on the row and ends the selection; the row's pick is sent.
		StateConstants.boldFont = new FontCanvas(new byte[257]);
		MenuInputTest.press(2, 300, 200);
		client.menuInput(client.interfaceRenderer, FontSpec.cache);
		assertEquals(0, client.itemSelectionState * 1078264811);
		MenuInputTest.press(1, client.menuX + 1, client.menuY + 1);
		client.menuInput(client.interfaceRenderer, FontSpec.cache);
		MenuInputTest.press(0, 0, 0);
		byte[] packet = ((PoolableBuffer) client.packetWriter.pendingPackets.nextNode()).buffer.data;
		assertEquals(PacketType.TARGET_OP.kindId * 1098470783, packet[0]);
		// The type, the npc, its tile, the component's packed id, its child and its item.
		assertEquals("[7, 0, 5, 0, 3, 0, 4, 0, 0, 0, 11, -1, -1, 3, -29]", java.util.Arrays.toString(java.util.Arrays.copyOfRange(packet, 1, 16)));
	}

	@Test
	void aTargetOptionWithoutAnItemSelectsItsSpellOnTheTargetsOfItsFlagsUntilCancel() throws IOException {
		openTopLevel();
		GroupCache.getChildWithGuardStatic(FontSpec.cache, 11, -1, 0).itemId = -276278139;
		tickAt(700, 478, true);
		assertTrue(client.spellSelected);
		assertEquals("Use Coins<col=ffffff> -> <col=ffff00>Guide 8", npcRow());

		// A left press where Cancel is the only row ends it.
		client.worldViews = previousViews;
		assertEquals("[Cancel 1006 0 0 0]", tickAt(300, 480, true).toString());
		assertEquals(false, client.spellSelected);
	}

	/**
	 * The text that a frame draws at the viewport's corner (0, 0) after a tick's pass with the
	 * mouse at (200, 100), read back from the frame: the font's glyph of each character is one row
	 * of 8 pixels, lit where the character's code has a bit, on the baseline 15 below the corner.
	 */
	String statusTextAfterATick() {
		tickAt(200, 100, false);
		BufferedImage screen = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
		game.frameBuffer.graphics = screen.getGraphics();
		game.draw();
		StringBuilder text = new StringBuilder();
		for (int x = 4; x + 8 <= 565; x += 8) {
			int c = 0;
			for (int bit = 0; bit < 8; bit++) {
				c |= (screen.getRGB(x + bit, 15) & 0xffffff) != 0 ? 1 << bit : 0;
			}
			text.append(c == 0 ? ' ' : (char) c);
		}
		return text.toString().trim();
	}

	@Test
	void theFrameDrawsTheMenusTopRowOverTheViewport() throws IOException {
		openTopLevel();
		client.gameState = 30 * -414537457;
		byte[] advances = new byte[257];
		java.util.Arrays.fill(advances, 0, 256, (byte) 8);
		int[][] sizes = {new int[256], new int[256]};
		java.util.Arrays.fill(sizes[0], 8);
		java.util.Arrays.fill(sizes[1], 1);
		byte[][] glyphs = new byte[256][8];
		for (int c = 0; c < 256 * 8; c++) {
			glyphs[c / 8][c % 8] = (byte) (c / 8 >> c % 8 & 1);
		}
		StateConstants.boldFont = new FontCanvas(advances, new int[256], new int[256], sizes[0], sizes[1], null, glyphs);
		FontSpec.cache.fontCache.put(StateConstants.boldFont, 0);
		// A scene as the game has one, with no textures.
		Skeleton.renderer = new SoundSettings();
		TextureLibrary previousTextures = Camera.instance.output;
		Camera.setTextureSource(new TextureLibrary(GroupLoaderTest.archive(folder("textures"), 0), null, 20, 1.0, 128));
		WorldView2[] previous = {WorldState.topLevelWorldView, DayTime.currentEntry};
		WorldState.topLevelWorldView = new WorldViewManager().createWorldView(16, 16, 1, 704994695);
		DayTime.currentEntry = WorldState.topLevelWorldView;
		try {
			// The npc Guide under the mouse, as the last frame's scene picked it: its rows are
			// Cancel, Walk here and Examine.
			ClientActionHandlerTest.npc(WorldState.topLevelWorldView, 3, "Guide");
			CameraBasis.pickKeys[0] = ClientActionHandlerTest.TILE_X | ClientActionHandlerTest.TILE_Y << 7 | 1 << 14 | 3L << 20;
			CameraBasis.pickCount = 818449879;
			assertEquals("Examine Guide / 1 more options", statusTextAfterATick());
			// Then the ground alone, and the ground while Coins is selected, which has no row.
			assertEquals("Walk here", statusTextAfterATick());
			LazySlot.selectItem(11, -1, 995, "Coins");
			assertEquals("Use Coins ->", statusTextAfterATick());
		} finally {
			Camera.setTextureSource(previousTextures);
			WorldState.topLevelWorldView = previous[0];
			DayTime.currentEntry = previous[1];
			CameraBasis.pickCount = 0;
		}
	}

	@Test
	void theConfigHeightOpsPushZeroForAComponentWithoutConfig() throws IOException {
		openTopLevel();
		Stack.intStackPointer = 0;
		// 1617 on the current component, 2617 on the component that the stack names.
		KeyInputBuffer.activeWidget = FontSpec.cache.getEntry(5);
		ScriptEngineTest.run(1617);
		ScriptEngineTest.pushInt(5);
		ScriptEngineTest.run(2617);
		assertEquals("[0, 0]", java.util.Arrays.toString(ScriptEngineTest.ints()));
	}
}
