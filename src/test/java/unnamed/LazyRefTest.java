/*
 * Builds a layer whose children carry childIndex and sourceIndex values and checks
 * LazyRef.findMatchingNode. It scans the children after start for those whose sourceIndex equals
 * start's childIndex and returns the n-th of them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The lookup behind script op 217: among a layer's created children after a given child, the
 * n-th one nested under that child.
 */
class LazyRefTest {

	private static Widget2 child(int index, int nestedUnder) {
		Widget2 widget = new Widget2();
		widget.childIndex = index * -114376029;
		widget.sourceIndex = nestedUnder * 742635685;
		return widget;
	}

	@Test
	void theNthChildNestedAfterTheStartIsFound() {
		Widget2 layer = new Widget2();
		Widget2 start = child(1, -1);
		Widget2 first = child(2, 1);
		Widget2 stranger = child(3, 0);
		Widget2 second = child(5, 1);
		Widget2 before = child(0, 1);
		// before nests under start but comes ahead of it, stranger nests under another child, and
		// the null slot must be skipped; so n 0 finds first, n 1 finds second, and n 2 finds
		// nothing.
		layer.children = new Widget2[] {before, start, first, stranger, null, second};

		assertSame(first, LazyRef.findMatchingNode(0, layer, start, (byte) -113));
		assertSame(second, LazyRef.findMatchingNode(1, layer, start, (byte) -113));
		assertNull(LazyRef.findMatchingNode(2, layer, start, (byte) -113));
	}
}
