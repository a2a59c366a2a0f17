/*
 * Sets one widget as ColorPalette.currentModel, runs ops 1500 to 1505 in turn and pops each result
 * off Stack's int stack, then checks that op 1507 is not handled.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The script ops 1500 to 1505 that push a property of the active widget onto the int stack.
 */
class ArrayOpsTest {

	/**
	 * Steps the pointer back one slot and reads the value left there.
	 */
	private static int pop() {
		return Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993];
	}

	@Test
	void pushesThePropertyThatEachOpNames() {
		Widget2 widget = new Widget2();
		widget.x = 10 * 677199263;
		widget.y = 20 * -438535221;
		widget.width = 300 * -1111531167;
		widget.height = 40 * 809051727;
		widget.parentId = 7 * 702021281;
		widget.hidden = true;
		ColorPalette.currentModel = widget;
		Stack.intStackPointer = 0;

		// The ops push x, y, width, height, hidden as 1, then parentId.
		int[] expected = {10, 20, 300, 40, 1, 7};
		for (int op = 0; op < expected.length; op++) {
			assertEquals(1, ArrayOps.runArrayOpcode(1500 + op, null, true, (byte) 75));
			assertEquals(expected[op], pop());
		}
		// Op 1507 returns 2 instead of 1 and pushes nothing, so the pointer stays at 0.
		assertEquals(2, ArrayOps.runArrayOpcode(1507, null, true, (byte) 75));
		assertEquals(0, Stack.intStackPointer);
	}
}
