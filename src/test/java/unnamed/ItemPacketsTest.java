/*
 * Feeds hand-built packet bodies to ConnectionWriter.handlePacket and checks what lands in the
 * client's static state and which events reach the registered callbacks. Each test installs a new
 * client whose HostCallbacks listener appends every posted event to heard. It also installs a 16
 * by 16, one-plane world view as both the top-level view and DayTime.currentEntry. The previous
 * statics are captured when the instance is built and put back after each test, because every test
 * shares the client's global fields. Bodies are written big-endian by body, then handed over in a
 * BitPacketBuffer.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.ItemQuantityChanged;
import net.runelite.api.events.StatChanged;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The server's item packets as the connection hands them on: item containers, stats, grand
 * exchange offers and ground items, and the events that the host hears of them; and the item
 * count that a script sets on an interface component and reads back.
 */
class ItemPacketsTest {

	/**
	 * These fields are captured when JUnit builds the test instance, which happens before the
	 * BeforeEach method runs, so they hold the values from before this test touched the statics.
	 */
	private final client previousHost = ClientHost.clientInstance;
	private final WorldViewManager previousViews = client.worldViews;
	private final WorldView2 previousTop = WorldState.topLevelWorldView;
	private final WorldView2 previousEntry = DayTime.currentEntry;
	private final int previousCycle = client.cycle;
	private final int previousElapsed = client.elapsedCycles;
	private final host.HostCallbacks callbacks = new host.HostCallbacks();
	private final List<Object> heard = new ArrayList<>();
	private WorldView2 view;

	@BeforeEach
	void host() {
		callbacks.register(heard::add);
		// This setup replaces the host client that the stat test reads as
		// ClientHost.clientInstance, which is why restore puts the old one back; setCallbacks
		// routes every posted event into heard.
		new client().setCallbacks(callbacks);
		client.worldViews = new WorldViewManager();
		view = client.worldViews.createWorldView(16, 16, 1, 704994695);
		WorldState.topLevelWorldView = view;
		DayTime.currentEntry = view;
	}

	@AfterEach
	void restore() {
		ClientHost.clientInstance = previousHost;
		client.worldViews = previousViews;
		WorldState.topLevelWorldView = previousTop;
		DayTime.currentEntry = previousEntry;
		client.cycle = previousCycle;
		client.elapsedCycles = previousElapsed;
	}

	/** A body: a Character is a byte, a Short two, an Integer four. */
	private static byte[] body(Object... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object part : parts) {
			// A Character contributes its char code and anything else its int value, so (short) -1
			// becomes -1 and is written as the two bytes FF FF.
			int value = part instanceof Character ? (Character) part : ((Number) part).intValue();
			int size = part instanceof Character ? 1 : part instanceof Short ? 2 : 4;
			// Writes the most significant byte first; ByteArrayOutputStream.write keeps only the
			// low eight bits of each shifted value, so the Integer 500 gives 00 00 01 F4.
			for (int i = size - 1; i >= 0; i--) {
				out.write(value >> 8 * i);
			}
		}
		return out.toByteArray();
	}

	private static void handle(int opcode, Object... parts) {
		byte[] body = body(parts);
		// The buffer is one byte longer than the body, but the packet size passed on is
		// body.length, not the buffer's length.
		BitPacketBuffer in = new BitPacketBuffer(body.length + 1);
		System.arraycopy(body, 0, in.data, 0, body.length);
		ConnectionWriter.handlePacket(opcode, in, body.length);
	}

	/**
	 * Filters the recorded events down to one type and keeps them in the order they were posted.
	 */
	private <T> List<T> heard(Class<T> type) {
		return heard.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	@Test
	void containerUpdatesArePostedWithTheNextTickAndAWholeOneSetsTheSize() {
		short id = 77;
		try {
			// A whole container with three slots, each an item id then an Integer quantity: (10,
			// 1), (-1, 0) and (11, 500).
			handle(95, id, (short) 3, (short) 10, 1, (short) -1, 0, (short) 11, 500);
			// A partial update made of slot, item and quantity triples: slot 1 becomes item 12 x2,
			// and slot 3, beyond the three slots just sent, becomes item 13 x4, so the asserted
			// arrays have four entries.
			handle(105, id, (short) 1, (short) 12, 2, (short) 3, (short) 13, 4);
			// Neither packet has posted its event yet; the changes stay in intStack's pending list
			// until flushEvents runs.
			assertEquals(0, heard(ItemContainerChanged.class).size());
			client.intStack.flushEvents();

			List<ItemContainerChanged> changed = heard(ItemContainerChanged.class);
			assertEquals(2, changed.size());
			// The second event belongs to the partial update, and its container already holds slot
			// 2 (item 11, quantity 500) from the whole update next to the newly set slots.
			ItemContainerStore items = (ItemContainerStore) changed.get(1).getItemContainer();
			assertEquals(id, changed.get(1).getContainerId());
			assertArrayEquals(new int[] {10, 12, 11, 13}, items.itemIds);
			assertArrayEquals(new int[] {1, 2, 500, 4}, items.quantities);

			// A whole update with a single slot resets the stored container's size to 1, even
			// though four slots were filled before.
			handle(95, id, (short) 1, (short) 14, 9);
			assertEquals(1, ((ItemContainerStore) NodeHashTable2.findNode(ItemContainerStore.registry, id)).size());
		} finally {
			// Both the pending events and the container registry are static, so they are cleared
			// to keep container 77 from reaching later tests.
			client.intStack.pendingEvents.clear();
			ItemContainerStore.removeContainer(id);
		}
	}

	@Test
	void aStatFillsTheLevelsAndExperienceThatTheGettersAndScriptsReadAndIsPosted() {
		int[][] previous = {client.skillLevels.clone(), client.realSkillLevels.clone(), client.skillExperiences.clone()};
		try {
			// The packet carries the skill, the boosted level and the experience, and the real
			// level is derived from the experience: exactly xpTable[8] gives real level 10, and
			// one point less gives 9, as the getters show.
			int experience = XpTable.xpTable[8];
			handle(86, (char) 3, (char) 12, experience);
			handle(86, (char) 4, (char) 9, experience - 1);
			client host = ClientHost.clientInstance;
			assertArrayEquals(new int[] {12, 10, experience, 9, 9, experience - 1}, new int[] {host.getBoostedSkillLevels()[3],
					host.getRealSkillLevels()[3], host.getSkillExperiences()[3], host.getBoostedSkillLevels()[4],
					host.getRealSkillLevels()[4], host.getSkillExperiences()[4]});
			// The first StatChanged belongs to skill 3; it carries the derived real level 10 as
			// getLevel and the sent 12 as the boosted level.
			StatChanged stat = heard(StatChanged.class).get(0);
			assertArrayEquals(new Object[] {Skill.SKILL_3, experience, 10, 12},
					new Object[] {stat.getSkill(), stat.getXp(), stat.getLevel(), stat.getBoostedLevel()});

			// Ops 3305 to 3307: the current level, the real level and the experience.
			Stack.intStackPointer = 0;
			for (int opcode = 3305; opcode <= 3307; opcode++) {
				// Pushes skill 3 with the same pointer arithmetic the engine's own pushes use, so
				// that each op can pop it and push its one result.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 3;
				// Each op returns 1 here, and their three results stay on the stack in op order:
				// current level, real level, experience.
				assertEquals(1, ScriptCommandHandler.runScriptOp(opcode, null, false, (short) 4033));
			}
			assertArrayEquals(new int[] {12, 10, experience}, ScriptEngineTest.ints());
		} finally {
			Stack.intStackPointer = 0;
			// The client's level and experience arrays are shared statics, so the saved copies are
			// written back into them in place.
			System.arraycopy(previous[0], 0, client.skillLevels, 0, 25);
			System.arraycopy(previous[1], 0, client.realSkillLevels, 0, 25);
			System.arraycopy(previous[2], 0, client.skillExperiences, 0, 25);
		}
	}

	@Test
	void anOfferGoesIntoItsSlot() {
		GrandExchangeOfferData previous = client.grandExchangeOffers[1];
		try {
			// The body is slot 1, a status byte (8 | 2), item 4151, price 100, total 10, sold 3,
			// spent 300 and a trailing char 255; as asserted, the 8 bit marks a sell and the low
			// bits give status 2.
			handle(91, (char) 1, (char) (8 | 2), (short) 4151, 100, 10, 3, 300, (char) 255);
			GrandExchangeOfferData offer = client.grandExchangeOffers[1];
			assertArrayEquals(new int[] {2, 1, 4151, 100, 10, 3, 300}, new int[] {offer.getStatus(0), offer.isSell(),
					offer.itemId * -423963755, offer.getPrice(), offer.totalQuantity * -1194010479, offer.getQuantitySold(), offer.getSpent()});
		} finally {
			client.grandExchangeOffers[1] = previous;
		}
	}

	@Test
	void aGroundItemIsAddedChangedAndRemovedOnItsTile() {
		client.cycle = 1000 * -98588143;
		client.elapsedCycles = 0;
		// Plane 0, x 5, y 6, the same coordinates that every packet in this test names.
		net.runelite.api.Tile tile = view.getScene().getTiles()[0][5][6];

		// Plane, x and y, then item 20 with quantity 3; the shorts 100 and 3000 come back as the
		// TileItem's visible time and despawn time.
		handle(108, (char) 0, (char) 5, (char) 6, (short) 20, 3, (char) 0, (short) 100, (short) 3000, (char) 0, (char) 0);
		List<TileItem> items = tile.getGroundItems();
		assertEquals(1, items.size());
		TileItem item = items.get(0);
		assertArrayEquals(new int[] {20, 3, 100, 3000}, new int[] {item.getId(), item.getQuantity(), item.getVisibleTime(), item.getDespawnTime()});

		// Another id, or another old quantity, changes nothing.
		handle(112, (char) 0, (char) 5, (char) 6, (short) 21, 3, 7);
		handle(112, (char) 0, (char) 5, (char) 6, (short) 20, 4, 7);
		// Only this packet names both the right item (20) and the right old quantity (3), so only
		// it sets the quantity to 8 and posts ItemQuantityChanged.
		handle(112, (char) 0, (char) 5, (char) 6, (short) 20, 3, 8);
		List<ItemQuantityChanged> changed = heard(ItemQuantityChanged.class);
		assertEquals(1, changed.size());
		assertSame(item, changed.get(0).getItem());
		// Compares tile indices rather than tile objects, so the event's tile only needs to be at
		// the same scene position.
		assertEquals(((SceneTile) tile).index, ((SceneTile) changed.get(0).getTile()).index);
		assertArrayEquals(new int[] {3, 8, 8}, new int[] {changed.get(0).getOldQuantity(), changed.get(0).getNewQuantity(), item.getQuantity()});

		// The removal names item 20 and its current quantity 8; once the last item is gone,
		// getGroundItems returns null, not an empty list.
		handle(101, (char) 0, (char) 5, (char) 6, (short) 20, 8);
		assertNull(tile.getGroundItems());
	}

	@Test
	void theItemCountThatAScriptSetsIsTheOneItReads() {
		// Caches a Component2 under key 4151, the same id that is pushed as the first operand
		// below.
		Component2.cache.put(new Component2(null, 4151, null, null, true), 4151);
		KeyInputBuffer.activeWidget = new Widget2();
		Stack.intStackPointer = 0;
		ScriptEngineTest.pushInt(4151);
		ScriptEngineTest.pushInt(25);
		// Op 1200 consumes the two pushed values and leaves the stack empty of results; op 1701
		// then pushes the count back, so the stack ends holding only 25.
		assertEquals(1, TimingTracker.selectHandler(1200, new ClientScript(), false, ScriptEngineTest.CHECK));
		assertEquals(1, TimingTracker.selectHandler(1701, new ClientScript(), false, ScriptEngineTest.CHECK));
		assertArrayEquals(new int[] {25}, ScriptEngineTest.ints());
		Stack.intStackPointer = 0;
	}
}
