/*
 * Tests RangeTable.containsAt on a 5 by 3 outline built from a start column and an extent for each
 * row, including points in rows or columns outside the table.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The opaque outline of a sprite, one span of columns per row, that a click on the minimap is
 * tested against (column as the value, row as the index).
 */
class RangeTableTest {

	@Test
	void aPointHitsOnlyInsideItsRowsSpan() {
		// Row 0 opaque from column 2 to 4, row 1 empty, row 2 only column 0.
		RangeTable outline = new RangeTable(5, 3, new int[] {2, -1, 0}, new int[] {2, 0, 0}, 0);
		assertFalse(outline.containsAt(1, 0, (byte) 117));
		assertTrue(outline.containsAt(2, 0, (byte) 117));
		assertTrue(outline.containsAt(4, 0, (byte) 117));
		assertFalse(outline.containsAt(5, 0, (byte) 117));
		assertFalse(outline.containsAt(0, 1, (byte) 117), "an empty row is never hit");
		assertTrue(outline.containsAt(0, 2, (byte) 117));
		assertFalse(outline.containsAt(2, -1, (byte) 117));
		assertFalse(outline.containsAt(2, 3, (byte) 117));
	}
}
