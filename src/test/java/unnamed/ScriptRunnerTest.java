/*
 * Checks the world list opcodes against a two-world WorldEntry.worlds. Each lookup pushes four
 * ints (id, types, location, players) and two strings (activity, address). When no world matches,
 * it pushes -1, 0, 0, 0 and two empty strings instead.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The world-list opcodes 6501 (first), 6502 (next), 6506 (by id) and 6511 (by index): each pushes
 * id, types, activity, location, players and address, or a placeholder of the same shape.
 */
class ScriptRunnerTest {

	/**
	 * Multiplies each field by the constant the client stores it with, so the opcodes read back
	 * the plain values.
	 */
	static WorldEntry world(int id, int types, String address, String activity, int location, int players) {
		// stored the way the world-list loader stores a record
		WorldEntry world = new WorldEntry();
		world.numericId = id * 702905091;
		world.typesMask = types * -1880337577;
		world.address = address;
		world.activity = activity;
		world.west = location * 1943357229;
		world.playerCount = players * 1823125251;
		return world;
	}

	@BeforeEach
	void twoWorlds() {
		Stack.intStackPointer = 0;
		NamedNode.stackPointer = 0;
		WorldEntry.worlds = new WorldEntry[] {world(301, 1, "w1.test", "Trade", 0, 12), world(302, 5, "w2.test", "PvP", 1, 900)};
		// The stored count is 2 multiplied by its constant.
		WorldEntry.worldCount = 2 * 1246671811;
	}

	static void run(int opcode) {
		assertEquals(1, TimingTracker.selectHandler(opcode, new ClientScript(), false, ScriptEngineTest.CHECK));
	}

	@Test
	void worldsAreWalkedInListOrderThenAPlaceholderFollows() {
		run(6501);
		run(6502);
		// The second 6502 goes past the last world and pushes the placeholder.
		run(6502);
		assertArrayEquals(new int[] {301, 1, 0, 12, 302, 5, 1, 900, -1, 0, 0, 0}, ScriptEngineTest.ints());
		assertArrayEquals(new Object[] {"Trade", "w1.test", "PvP", "w2.test", "", ""}, ScriptEngineTest.strings());
	}

	@Test
	void worldsAreFoundByIdAndByIndex() {
		ScriptEngineTest.pushInt(302);
		run(6506);
		ScriptEngineTest.pushInt(0);
		run(6511);
		// Index 2 is past the two worlds, and id 999 matches none, so both push the placeholder.
		ScriptEngineTest.pushInt(2);
		run(6511);
		ScriptEngineTest.pushInt(999);
		run(6506);
		assertArrayEquals(new int[] {302, 5, 1, 900, 301, 1, 0, 12, -1, 0, 0, 0, -1, 0, 0, 0}, ScriptEngineTest.ints());
		// The strings run "PvP", "w2.test", "Trade", "w1.test", so index 3 is the address of world
		// 301.
		assertEquals("w1.test", ScriptEngineTest.strings()[3]);
	}
}
