/*
 * Builds a four-child widget layer by hand and checks IntStack's child walks. Fields go through
 * stored so that code reading a field multiplied by its factor sees the intended slot numbers.
 * initialize fills the list for a mode and a parent slot, with -1 for the layer's top, and
 * getCountChecked gives the list's length. popIndex and getCurrent step through the list, and
 * dispatchMatches narrows it to the entries whose param matches.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The child list that the widget-walk opcodes fill from a layer (Stack.stackOps): every child in
 * slot order, direct children only, or the whole subtree, then read back in order.
 */
class IntStackTest {

	/** The stored form of value for a field that is read as field * readFactor. */
	static int stored(int value, int readFactor) {
		// Newton's step for an inverse modulo 2^32. An odd readFactor is its own inverse to 3 low
		// bits, and each step doubles the correct bits (6, 12, 24, 48), so five steps reach all
		// 32. Then value * inverse * readFactor wraps back to value.
		int inverse = readFactor;
		for (int i = 0; i < 5; i++)
			inverse *= 2 - readFactor * inverse;
		return value * inverse;
	}

	static Widget2 child(int slot, int parentSlot, int first, int last) {
		Widget2 widget = new Widget2();
		widget.childIndex = stored(slot, 1904804107);
		widget.sourceIndex = stored(parentSlot, 1737846573);
		widget.firstChildIndex = stored(first, -710700777);
		widget.lastChildIndex = stored(last, -1568784291);
		return widget;
	}

	/** A layer whose slots hold A (0, holding 2 and 3), D (1, empty), B (2) and C (3). */
	static Widget2 layer() {
		Widget2 root = new Widget2();
		root.childIndex = stored(-1, 1904804107);
		root.type = 0;
		root.children = new Widget2[] {child(0, -1, 2, 3), child(1, -1, 0, -1), child(2, 0, 0, -1), child(3, 0, 0, -1)};
		return root;
	}

	static int[] walk(IntStack stack) {
		int[] out = new int[stack.getCountChecked((byte) 124)];
		for (int i = 0; i < out.length; i++)
			out[i] = stack.popIndex((byte) 13);
		return out;
	}

	@Test
	void modesListAllChildrenDirectChildrenOrTheSubtreeInTreeOrder() {
		IntStack stack = new IntStack();
		Widget2 root = layer();
		stack.initialize(0, root, -1, -1156143731);
		assertArrayEquals(new int[] {0, 1, 2, 3}, walk(stack));
		stack.initialize(1, root, -1, -1156143731);
		assertArrayEquals(new int[] {0, 1}, walk(stack));
		stack.initialize(2, root, -1, -1156143731);
		// Subtree mode goes depth first in slot order: A, then A's children 2 and 3, then D.
		assertArrayEquals(new int[] {0, 2, 3, 1}, walk(stack));
		stack.initialize(1, root, 0, -1156143731);
		assertArrayEquals(new int[] {2, 3}, walk(stack));
	}

	@Test
	void aChildMadeInASlotBelowALayersRangeJoinsItsWalk() {
		IntStack stack = new IntStack();
		Widget2 root = layer();
		// D's slot, 1, now holds a child of A, whose range ops 105 to 107 widen to take it.
		root.children[1].sourceIndex = stored(0, 1737846573);
		ScriptOps2.updateBounds(root.children[0], 1, (byte) -1);
		stack.initialize(1, root, 0, -1156143731);
		assertArrayEquals(new int[] {1, 2, 3}, walk(stack));
	}

	@Test
	void readingPastTheEndGivesNothingAndABadModeThrows() {
		IntStack stack = new IntStack();
		Widget2 root = layer();
		stack.initialize(1, root, 0, -1156143731);
		assertSame(root.children[2], stack.getCurrent((short) -2213));
		assertSame(root.children[3], stack.getCurrent((short) -2213));
		// Past the last entry, getCurrent gives null and popIndex gives -1 instead of throwing.
		assertNull(stack.getCurrent((short) -2213));
		assertEquals(-1, stack.popIndex((byte) 13));
		assertThrows(RuntimeException.class, () -> stack.initialize(3, root, -1, -1156143731));
	}

	@Test
	void filterKeepsTheEntriesWhoseParamEqualsTheValueWithMissingParamsTakingTheDefault() {
		IntStack stack = new IntStack();
		Widget2 root = layer();
		// new String makes an equal but distinct object, so a match must compare with equals.
		root.children[1].setProperty(7, new String("x"), 0);
		root.children[3].setProperty(7, "x", 0);
		stack.initialize(0, root, -1, -1156143731);
		stack.dispatchMatches(7, "x", null, 1562883218);
		assertArrayEquals(new int[] {1, 3}, walk(stack));
		stack.initialize(0, root, -1, -1156143731);
		// A and B have no param 7 and take the default "d", so they match; D and C hold "x" and do
		// not.
		stack.dispatchMatches(7, "d", "d", 1562883218);
		assertArrayEquals(new int[] {0, 2}, walk(stack));
	}
}
