/*
 * Drives MenuEntryImpl over a HitTester's parallel arrays, and each setter writes through to the
 * row's slot. Deprioritizing adds 2000 to the stored type, yet getType still reports the plain
 * action, and setting a new type keeps the flag. Equality covers option, target, identifier and
 * type, whatever the row index. CC_OP rows map to item op slots only while param1's high half is
 * 149. An NPC row in a world view that was never created yields null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.MenuAction;
import org.junit.jupiter.api.Test;

/**
 * The host's view of a menu row: the deprioritized offset on the row's type, equality of rows,
 * and the inventory item ops.
 */
class MenuEntryImplTest {

	@Test
	void typeKeepsTheDeprioritizedOffsetApartFromTheAction() {
		HitTester menu = new HitTester(true);
		MenuEntryImpl entry = new MenuEntryImpl(menu, 3).setType(MenuAction.NPC_FIRST_OPTION);
		entry.setDeprioritized(true);
		// A second call must not add the offset again: the slot holds the id plus 2000 exactly
		// once.
		entry.setDeprioritized(true);
		assertEquals(MenuAction.NPC_FIRST_OPTION.getId() + 2000, menu.types[3]);
		assertEquals(MenuAction.NPC_FIRST_OPTION, entry.getType());

		// Changing the type on a deprioritized row carries the offset over to the new id.
		entry.setType(MenuAction.EXAMINE_NPC);
		assertTrue(entry.isDeprioritized());
		assertEquals(MenuAction.EXAMINE_NPC, entry.getType());
		entry.setDeprioritized(false);
		assertEquals(MenuAction.EXAMINE_NPC.getId(), menu.types[3]);
	}

	@Test
	void rowsWithTheSameValuesAreEqualButNotOnceDeprioritized() {
		HitTester menu = new HitTester(true);
		MenuEntryImpl first = new MenuEntryImpl(menu, 0).setOption("Take").setTarget("Coins").setIdentifier(995)
				.setType(MenuAction.GROUND_ITEM_THIRD_OPTION);
		MenuEntryImpl second = new MenuEntryImpl(menu, 1).setOption("Take").setTarget("Coins").setIdentifier(995)
				.setType(MenuAction.GROUND_ITEM_THIRD_OPTION);
		// The rows sit at indices 0 and 1, so equals and hashCode do not depend on the index.
		assertEquals(first, second);
		assertEquals(first.hashCode(), second.hashCode());
		second.setDeprioritized(true);
		assertNotEquals(first, second);
	}

	@Test
	void inventoryOpsMapToItemActionSlots() {
		HitTester menu = new HitTester(true);
		MenuEntryImpl entry = new MenuEntryImpl(menu, 0).setType(MenuAction.CC_OP).setParam1(149 << 16).setParam0(-1);
		// Indexed by op minus 1: ops 2, 3 and 4 give 1, 2 and 3, op 5 gives -1 and is no item op,
		// and ops 6 and 7 give 4 and 5.
		int[] expected = {-1, 1, 2, 3, -1, 4, 5};
		for (int op = 2; op <= 7; op++) {
			entry.setIdentifier(op);
			assertEquals(expected[op - 1], entry.getItemOp(), "op " + op);
			assertEquals(op != 5, entry.isItemOp(), "op " + op);
		}
		// With 150 in param1's high half, the same op 2 no longer counts as an item op.
		entry.setParam1(150 << 16).setIdentifier(2);
		assertFalse(entry.isItemOp());
		assertEquals(-1, entry.getItemOp());
	}

	@Test
	void anNpcRowOfAWorldViewNotLoadedHasNoNpcOrActor() {
		HitTester menu = new HitTester(true);
		// World view 77 was never created, so no NPC is found even though identifier 3 is set.
		MenuEntryImpl entry = new MenuEntryImpl(menu, 0).setType(MenuAction.NPC_FIRST_OPTION).setIdentifier(3).setWorldViewId(77);
		assertNull(entry.getNpc());
		assertNull(entry.getActor());
	}
}
