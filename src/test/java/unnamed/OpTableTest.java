/*
 * Tests OpTable as a store of op names indexed by slot. putOp writes or overwrites a slot.
 * getAction returns the stored name, or null for a slot without one. isFlagged reports whether any
 * non-empty op has been stored.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * An object's right-click ops as its definition decodes them and the menu reads them back by slot.
 */
class OpTableTest {

	@Test
	void opsAreKeptBySlotAndReadBackForTheMenu() {
		OpTable ops = new OpTable();
		OpTable.putOp(ops, 1, "Open");
		OpTable.putOp(ops, 3, "Search");
		// A negative slot must not throw, and none of slots 0 to 4 reads back its name.
		OpTable.putOp(ops, -1, "Lost");
		assertTrue(ops.isFlagged((short) -9289));
		assertNull(ops.getAction(0, null, -799727019));
		assertEquals("Open", ops.getAction(1, null, -799727019));
		assertNull(ops.getAction(2, null, -799727019));
		assertEquals("Search", ops.getAction(3, null, -799727019));
		assertNull(ops.getAction(4, null, -799727019));

		OpTable.putOp(ops, 1, "Close");
		assertEquals("Close", ops.getAction(1, null, -799727019));
	}

	@Test
	void emptyOpNamesLeaveTheSlotWithoutAnOp() {
		OpTable ops = new OpTable();
		assertFalse(ops.isFlagged((short) -9289));
		OpTable.putOp(ops, 2, "");
		assertFalse(ops.isFlagged((short) -9289));
		assertNull(ops.getAction(2, null, -799727019));
	}
}
