/*
 * Tests WidgetRenderer2 against a host whose Callbacks is a dynamic proxy that records every
 * posted event in posted. The client's static script-event queues are replaced before each test
 * and restored after, along with the static client instance. Closing tests put events from several
 * interfaces into the three queues and check which survive. The scrollbar test drives
 * adjustSpriteOffset with set mouse states. The last test loads a whole interface set through
 * InterfacesTest and checks that a var listener on a component created by a script runs in the
 * interface pass.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.hooks.Callbacks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Closing an opened interface: the host hears of it, and the script events of that interface
 * still queued are dropped while other interfaces' stay. A layer's scrollbar: arrows, thumb
 * drag and wheel. A component that a script creates takes part in the pass: its var listener runs.
 */
class WidgetRenderer2Test {

	/**
	 * Saved when the test instance is created, so the after-each hook can undo whatever the set-up
	 * and the test changed in the static fields.
	 */
	private final client previousHost = ClientHost.clientInstance;
	private final EntityWorld previousQueues = client.scriptEventQueues;
	private final List<Object> posted = new ArrayList<>();

	@BeforeEach
	void host() {
		// Only post calls are recorded; every other Callbacks method returns null, so methods
		// returning primitives must not be called through this proxy.
		new client().setCallbacks((Callbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {Callbacks.class}, (proxy, method, args) -> {
					if (method.getName().equals("post")) {
						posted.add(args[0]);
					}
					return null;
				}));
		// Fresh queues, so events queued by one test cannot reach the next.
		client.scriptEventQueues = new EntityWorld();
	}

	@AfterEach
	void restore() {
		ClientHost.clientInstance = previousHost;
		client.scriptEventQueues = previousQueues;
	}

	private static ArgList eventFrom(int group, int child) {
		Widget2 source = new Widget2();
		// The source id packs group and child as group << 16 | child, which is what getId returns
		// later.
		source.id = ((group << 16) | child) * -1398033027;
		return ScriptEventBuilderImpl.ofSource(source).build();
	}

	private static List<Integer> sources(IntrusiveList queue) {
		List<Integer> ids = new ArrayList<>();
		// Walks the list with first and next, collecting each event's source id in queue order.
		for (ArgList event = (ArgList) queue.first(); event != null; event = (ArgList) queue.next()) {
			ids.add(event.getSource().getId());
		}
		return ids;
	}

	@Test
	void closingAnInterfaceDropsItsQueuedEventsOnly() {
		EntityWorld queues = client.scriptEventQueues;
		// Group 7 has events in all three queues, next to events of groups 8 and 9 that must be
		// left alone.
		queues.entities.addLast(eventFrom(7, 1));
		queues.entities.addLast(eventFrom(8, 1));
		queues.entities.addLast(eventFrom(7, 2));
		queues.stagedEntities.addLast(eventFrom(7, 3));
		queues.deferredEntities.addLast(eventFrom(7, 0));
		queues.deferredEntities.addLast(eventFrom(9, 0));
		Widget3 opened = new Widget3();
		opened.widgetId = 7 * 1330165837;
		opened.modalMode = 1 * 706645603;

		// With true the interface is unloaded, which is what removes its queued events.
		new WidgetRenderer2(null, null, null).closeWidget(opened, true, null);

		// The host's WidgetClosed event is posted first and carries the group id 7 and the modal
		// mode 1 that were set.
		WidgetClosed closed = (WidgetClosed) posted.get(0);
		assertEquals(7, closed.getGroupId());
		assertEquals(1, closed.getModalMode());
		assertEquals(List.of(8 << 16 | 1), sources(queues.entities));
		// The staged queue held only a group 7 event, so it ends up empty.
		assertEquals(List.of(), sources(queues.stagedEntities));
		assertEquals(List.of(9 << 16), sources(queues.deferredEntities));
	}

	@Test
	void closingWithoutUnloadKeepsTheEvents() {
		client.scriptEventQueues.entities.addLast(eventFrom(7, 1));
		Widget3 opened = new Widget3();
		opened.widgetId = 7 * 1330165837;
		// With false the interface is only closed, so its queued event stays.
		new WidgetRenderer2(null, null, null).closeWidget(opened, false, null);
		assertEquals(List.of(7 << 16 | 1), sources(client.scriptEventQueues.entities));
	}

	@Test
	void theScrollbarStepsDragsAndWheels() {
		WidgetRenderer2 renderer = new WidgetRenderer2(null, null, null);
		GameState state = new GameState(null, null, null, null, null);
		Widget2 layer = new Widget2();
		layer.width = 90 * -1111531167;
		int[] scroll = new int[4];
		// Each row feeds the viewport's first field, the mouse x and y, and the last field; the
		// rows are the top arrow, the bottom arrow, a click on the track and, with 2 in the last
		// field and x away from the bar, the wheel.
		int[][] mouse = {{1, 105, 5, 0}, {1, 105, 95, 0}, {1, 105, 50, 0}, {0, 50, 50, 2}};
		for (int i = 0; i < 4; i++) {
			// Reset before each row so every result is measured from 0.
			layer.scrollY = 0;
			renderer.viewport.setFields(mouse[i][0], mouse[i][1], mouse[i][2], 0, 0, 0, mouse[i][3]);
			renderer.adjustSpriteOffset(layer, 100, 0, 100, 200, mouse[i][1], mouse[i][2], state, -799607652);
			scroll[i] = layer.scrollY * 691097547;
		}
		// The arrows move 4 either way, the track click jumps to 50 and the wheel gives 90.
		assertEquals(List.of(-4, 4, 50, 90), List.of(scroll[0], scroll[1], scroll[2], scroll[3]));

		renderer.viewport.setFields(1, 105, 50, 0, 0, 0, 0);
		renderer.adjustSpriteOffset(layer, 100, 0, 100, 200, 105, 50, state, -799607652);
		// The second call's mouse x of 125 is beside the bar, yet the drag started by the first
		// call still moves the scroll.
		renderer.adjustSpriteOffset(layer, 100, 0, 100, 200, 125, 70, state, -799607652);
		assertEquals(108, layer.scrollY * 691097547, "a drag in progress goes on beside the bar");
	}

	@Test
	void theVarListenerOfAComponentThatAScriptCreatedRunsInThePass(@TempDir Path dir) throws IOException {
		// The stand-in's groups and all its scripts, on InterfacesTest's set-up.
		InterfacesTest interfaces = new InterfacesTest();
		interfaces.dir = dir;
		// Loads the interface groups InterfacesTest sets up, under the temporary folder.
		interfaces.openTheStandInsGroups();
		try {
			byte[][] scripts = server.UpdateServer.scripts();
			// Every script is archived in a group of its own, numbered by the script's index, and
			// set as the shared script source.
			StringFieldEntry.sharedState = GroupLoaderTest.archive(interfaces.folder("all scripts"), java.util.stream.IntStream.range(0, scripts.length).toArray(),
					java.util.Arrays.stream(scripts).map(script -> new byte[][] {script}).toArray(byte[][][]::new));
			// The chat box's onLoad runs script 5, which creates the component and gives it its listener.
			InterfacesTest.openTopLevel();
			// Entry 3's first child is the component that script 5 created, with the position and
			// size that script gave it.
			Widget2 created = FontSpec.cache.getEntry(3).children[0];
			assertEquals(List.of(200, 60, 100, 30), List.of(created.x * 232955487, created.y * -1969663517, created.width * 1518404257, created.height * -499109713));

			// Sends packet 50 with the short 1 and the int 100000; this changes player variable 1,
			// which the created component listens on.
			InterfacesTest.packet(50, out -> {
				out.writeShort(1);
				out.writeInt(100000);
			});
			// The pass runs the listeners whose variables changed, including the one on the
			// created component.
			client.interfacePass();
			// Its listener on player variable 1 runs script 0 with 9, which sets client variable 0.
			assertEquals(9, Trend.cache.values.get(0));
		} finally {
			// Run in finally so a failed assertion does not leave the loaded groups and shared
			// state for other tests.
			interfaces.restore();
		}
	}
}
