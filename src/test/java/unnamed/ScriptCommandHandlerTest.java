/*
 * Checks the item container opcodes 3301 to 3303 and 3313 to 3315, run through
 * TimingTracker.selectHandler. Each opcode pops a container id and an argument and pushes one int.
 * The shared stacks are reset at the start of each test. The 3313 to 3315 opcodes read the
 * container stored at the id plus 32768.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The inventory opcodes 3301-3303 (item in a slot, its quantity, total of one item) and their
 * 3313-3315 twins for the containers offset by 32768, through the interpreter's dispatcher.
 */
class ScriptCommandHandlerTest {

	/**
	 * Pushes the container first, then the argument. A return of 1 means the dispatcher handled
	 * the opcode.
	 */
	static void run(int opcode, int container, int argument) {
		ScriptEngineTest.pushInt(container);
		ScriptEngineTest.pushInt(argument);
		assertEquals(1, TimingTracker.selectHandler(opcode, new ClientScript(), false, ScriptEngineTest.CHECK));
	}

	@Test
	void slotsAndTotalsAreReadFromTheContainer() {
		Stack.intStackPointer = 0;
		// Fills container 9301 with item 995 in slot 0, quantity 100, and slot 2, quantity 5. Slot
		// 1 stays empty.
		ItemContainerStore.setSlot(9301, 0, 995, 100);
		ItemContainerStore.setSlot(9301, 2, 995, 5);
		run(3301, 9301, 0);
		run(3301, 9301, 1);
		run(3302, 9301, 2);
		run(3303, 9301, 995);
		// Slot 0 holds item 995 and slot 1 gives -1. Slot 2 holds quantity 5, and the total of
		// item 995 is 100 + 5 = 105.
		assertArrayEquals(new int[] {995, -1, 5, 105}, ScriptEngineTest.ints());
	}

	@Test
	void missingContainersAndSlotsGiveEmptyValuesAndTheTwinsAddTheOffset() {
		Stack.intStackPointer = 0;
		ItemContainerStore.setSlot(32768 + 9302, 0, 4151, 1);
		// Container 9399 was never filled, so the opcodes push -1, 0 and 0.
		run(3301, 9399, 0);
		run(3302, 9399, 0);
		run(3303, 9399, 4151);
		// 3301 reads the plain container 9302, which is empty. Only 3313 finds item 4151, because
		// it adds the 32768 offset.
		run(3301, 9302, 0);
		run(3313, 9302, 0);
		run(3313, 9302, 5);
		run(3314, 9302, 0);
		run(3315, 9302, 4151);
		assertArrayEquals(new int[] {-1, 0, 0, -1, 4151, -1, 1, 1}, ScriptEngineTest.ints());
	}

	@Test
	void opcode3317PushesTheClientCycleAs3300Does() {
		Stack.intStackPointer = 0;
		int saved = client.cycle;
		// client.cycle is stored multiplied by a constant. The opcodes read it back as 1234, and
		// the finally block restores the saved value.
		client.cycle = 1234 * -98588143;
		try {
			assertEquals(1, TimingTracker.selectHandler(3300, new ClientScript(), false, ScriptEngineTest.CHECK));
			assertEquals(1, TimingTracker.selectHandler(3317, new ClientScript(), false, ScriptEngineTest.CHECK));
			assertArrayEquals(new int[] {1234, 1234}, ScriptEngineTest.ints());
		} finally {
			client.cycle = saved;
		}
	}
}
