/*
 * Covers two static routines. StringLongEntry.sortPairs orders names with null last and carries
 * each int value with its name. layerOf builds a GameState whose entries hold the widget and whose
 * secondaryCache records which component each interface is opened in. It installs that state and
 * the widget in the statics that opcode 1506 reads, runs the op, returns the one int it pushed,
 * and then restores both statics.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The name sort that keeps each name's value beside it, as string-keyed records sort their pairs,
 * and the script op that finds the widget an interface is opened in.
 */
class InputHandlerTest {

	@Test
	void namesAreSortedWithTheirValuesKeptInStep() {
		String[] names = {"pear", "apple", null, "fig", "kiwi", "apple"};
		int[] values = {1, 2, 3, 4, 5, 6};
		StringLongEntry.sortPairs(names, values, names.length);
		assertArrayEquals(new String[] {"apple", "apple", "fig", "kiwi", "pear", null}, names);
		assertArrayEquals(new int[] {4, 5, 1, 3}, java.util.Arrays.copyOfRange(values, 2, 6));
		// The two apple values may come out in either order, so they are compared after sorting.
		assertArrayEquals(new int[] {2, 6}, java.util.Arrays.stream(values, 0, 2).sorted().toArray());
	}

	private static int layerOf(Widget2 widget) {
		GameState previousCache = FontSpec.cache;
		Widget2 previousWidget = ColorPalette.currentModel;
		try {
			GameState interfaces = new GameState(null, null, null, null, null);
			interfaces.entries = new Widget2[8][];
			// The group is the id's upper 16 bits, and the widget sits at index 1, matching its
			// low bits.
			interfaces.entries[widget.getId() >> 16] = new Widget2[] {new Widget2(), widget};
			Widget3 opened = new Widget3();
			opened.widgetId = 5 * 1330165837;
			interfaces.secondaryCache.put(opened, 3 << 16 | 2);
			Widget3 other = new Widget3();
			other.widgetId = 6 * 1330165837;
			interfaces.secondaryCache.put(other, 4 << 16 | 9);
			FontSpec.cache = interfaces;
			ColorPalette.currentModel = widget;
			Stack.intStackPointer = 0;
			assertEquals(1, ArrayOps.runArrayOpcode(1506, null, true, (byte) 0));
			assertEquals(1, Stack.intStackPointer * -942895993);
			return Stack.intStack[0];
		} finally {
			FontSpec.cache = previousCache;
			ColorPalette.currentModel = previousWidget;
		}
	}

	@Test
	void aTopLevelWidgetsLayerIsTheWidgetItsInterfaceIsOpenedIn() {
		Widget2 top = new Widget2();
		top.id = (5 << 16 | 1) * -1398033027;
		// parentId -1, in stored form, makes the widget a top-level one.
		top.parentId = -1 * 702021281;
		assertEquals(3 << 16 | 2, layerOf(top));

		Widget2 elsewhere = new Widget2();
		elsewhere.id = (7 << 16 | 1) * -1398033027;
		elsewhere.parentId = -1 * 702021281;
		assertEquals(-1, layerOf(elsewhere), "an interface opened nowhere has no layer");
	}
}
