/*
 * Builds ChatPlayerEntry objects with a chosen world, name and position, and appends comparators
 * onto the first one to form a chain. It sorts an array with that chain and returns a chosen key
 * from each entry in sorted order. The current world is set to 3 before each test and restored
 * after it, because some comparators test entries against it. Entries on world 0 are grouped apart
 * from the rest, as offline players.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The sort keys that scripts chain onto the friends and friends-chat lists: each comparator
 * orders by its own key and hands ties to the next one attached, and the list sorts with the chain.
 */
class ComparatorChainTest {

	private int savedWorld;

	@BeforeEach
	void onWorldThree() {
		savedWorld = client.currentWorld;
		client.currentWorld = 3 * 1174762663; // read as currentWorld * 184087319
	}

	@AfterEach
	void restoreWorld() {
		client.currentWorld = savedWorld;
	}

	private static ChatPlayerEntry entry(String name, int world, int x, int y) {
		ChatPlayerEntry entry = new ChatPlayerEntry();
		entry.name = new SafeName(name);
		// The y value goes into setPosition's second argument and x into sceneX, the two positions
		// that the position-based orders can use.
		entry.setPosition(world, y, 0);
		entry.sceneX = x * 2975757; // read as sceneX * -1580128571
		return entry;
	}

	/** Sorts as NameableCache does with a chain that script ops built one comparator at a time. */
	private static <T> List<T> sorted(List<ChatPlayerEntry> entries, Function<ChatPlayerEntry, T> key,
			ComparatorChain... chain) {
		// Each comparator after the first is appended onto the first; with a single comparator the
		// loop does nothing.
		for (int i = 1; i < chain.length; i++) {
			chain[0].appendComparator(chain[i], 963221096);
		}
		ChatPlayerEntry[] array = entries.toArray(new ChatPlayerEntry[0]);
		// Arrays.sort on objects is stable, so entries that the whole chain finds equal keep their
		// input order.
		Arrays.sort(array, chain[0]);
		List<T> out = new ArrayList<>();
		for (ChatPlayerEntry e : array) {
			out.add(key.apply(e));
		}
		return out;
	}

	private static List<ChatPlayerEntry> onWorlds(int... worlds) {
		List<ChatPlayerEntry> out = new ArrayList<>();
		for (int world : worlds) {
			// Names are p plus the world, so in these lists only the world tells entries apart.
			out.add(entry("p" + world, world, 0, 0));
		}
		return out;
	}

	@Test
	void ordersByWorldAndPutsTiesToTheNextComparator() {
		List<ChatPlayerEntry> list = onWorlds(5, 0, 7, 3);
		// With true the worlds rise and with false they fall; world 0 sorts like any other number
		// here.
		assertEquals(List.of(0, 3, 5, 7), sorted(list, ChatPlayerEntry::getWorld, new RecordComparator2(true)));
		assertEquals(List.of(7, 5, 3, 0), sorted(list, ChatPlayerEntry::getWorld, new RecordComparator2(false)));
	}

	@Test
	void groupsTheCurrentWorldApart() {
		List<ChatPlayerEntry> list = onWorlds(5, 3, 0, 7);
		// False puts the current world 3 after the rest and true puts it before them; ties among
		// the others go on to the rising world order.
		assertEquals(List.of(0, 5, 7, 3),
				sorted(list, ChatPlayerEntry::getWorld, new PriorityComparator(false), new RecordComparator2(true)));
		assertEquals(List.of(3, 0, 5, 7),
				sorted(list, ChatPlayerEntry::getWorld, new PriorityComparator(true), new RecordComparator2(true)));
	}

	@Test
	void groupsOnlinePlayersApartFromOfflineOnes() {
		List<ChatPlayerEntry> list = onWorlds(0, 7, 3, 0, 5);
		// True puts the online players first and false puts the two world-0 entries first; the
		// rest rise by world either way.
		assertEquals(List.of(3, 5, 7, 0, 0),
				sorted(list, ChatPlayerEntry::getWorld, new NullableComparator(true), new RecordComparator2(true)));
		assertEquals(List.of(0, 0, 3, 5, 7),
				sorted(list, ChatPlayerEntry::getWorld, new NullableComparator(false), new RecordComparator2(true)));
	}

	@Test
	void ordersPlayersOnTheCurrentWorldByNameOrPosition() {
		// The values give three different orders: by name or by rising y it is ant, bee, cat, and
		// by rising x it is cat, bee, ant.
		List<ChatPlayerEntry> list = List.of(entry("cat", 3, 2, 30), entry("ant", 3, 9, 10), entry("bee", 3, 5, 20));
		Function<ChatPlayerEntry, String> name = e -> e.getNameObject(0).getOriginalNameAt(0);
		assertEquals(List.of("ant", "bee", "cat"), sorted(list, name, new FlagComparator(true)));
		assertEquals(List.of("cat", "bee", "ant"), sorted(list, name, new FlagComparator(false)));
		assertEquals(List.of("ant", "bee", "cat"), sorted(list, name, new ValueComparator(true)));
		assertEquals(List.of("cat", "bee", "ant"), sorted(list, name, new ValueComparator(false)));
		assertEquals(List.of("cat", "bee", "ant"), sorted(list, name, new RecordComparator(true)));
		assertEquals(List.of("ant", "bee", "cat"), sorted(list, name, new RecordComparator(false)));
	}

	@Test
	void sameWorldKeysLeaveOtherPairsToTheNextComparator() {
		// Only a is on the current world 3, so no pair has both entries on it. The falling orders
		// of FlagComparator(false) and ValueComparator(false) therefore decide nothing, and the
		// rising world order alone decides.
		List<ChatPlayerEntry> list = List.of(entry("b", 5, 0, 0), entry("a", 3, 0, 0), entry("c", 7, 0, 0));
		assertEquals(List.of(3, 5, 7),
				sorted(list, ChatPlayerEntry::getWorld, new FlagComparator(false), new RecordComparator2(true)));
		assertEquals(List.of(3, 5, 7),
				sorted(list, ChatPlayerEntry::getWorld, new ValueComparator(false), new RecordComparator2(true)));
	}
}
