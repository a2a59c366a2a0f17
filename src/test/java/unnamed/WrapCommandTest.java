/*
 * Runs opcodes 1700 to 1702 through TimingTracker.selectHandler on two widgets and checks the six
 * ints pushed onto the int stack, in push order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The current-widget opcodes 1700 (item), 1701 (item count, 0 without an item) and 1702 (id), on
 * the script's first or, with the instruction's flag, second current widget.
 */
class WrapCommandTest {

	static Widget2 widget(int id, int item, int count) {
		Widget2 widget = new Widget2();
		widget.id = IntStackTest.stored(id, 1830693845);
		widget.itemId = IntStackTest.stored(item, -1340245069);
		widget.itemCount = IntStackTest.stored(count, 480934199);
		return widget;
	}

	static void run(int opcode, boolean second) {
		// selectHandler returns 1 for each of these opcodes.
		assertEquals(1, TimingTracker.selectHandler(opcode, new ClientScript(), second, ScriptEngineTest.CHECK));
	}

	@Test
	void itemCountAndIdOfTheCurrentWidgetArePushed() {
		// Starts the stack empty so ints() holds only what the six runs push.
		Stack.intStackPointer = 0;
		KeyInputBuffer.activeWidget = widget(0x2a0005, 4151, 3);
		ColorPalette.currentModel = widget(0x2a0006, -1, 9);
		run(1700, false);
		run(1701, false);
		run(1702, false);
		run(1700, true);
		run(1701, true);
		run(1702, true);
		// The second widget has item -1, so 1701 pushes 0 for it instead of its count 9.
		assertArrayEquals(new int[] {4151, 3, 0x2a0005, -1, 0, 0x2a0006}, ScriptEngineTest.ints());
	}
}
