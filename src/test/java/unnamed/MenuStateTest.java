/*
 * Fills a HitTester's parallel arrays directly, then calls MenuState.updateMenuEntry. It copies
 * the last filled row into the ModelTint held in WidgetRenderer.clientRef and closes an open menu.
 * client.menu and clientRef are static, so the values saved at construction are put back after
 * each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Taking the menu's default action, its last row, as the action to run, with each value read back
 * the way the action handler reads it.
 */
class MenuStateTest {

	private final HitTester previousMenu = client.menu;
	private final ModelTint previousAction = WidgetRenderer.clientRef;

	@AfterEach
	void restore() {
		client.menu = previousMenu;
		WidgetRenderer.clientRef = previousAction;
	}

	/**
	 * Fills one index of every array that updateMenuEntry copies; target, params and ids are the
	 * same for every row, so only option, type and identifier set rows apart.
	 */
	private static void row(HitTester menu, int index, String option, int type, int id) {
		menu.options[index] = option;
		menu.targets[index] = "Goblin";
		menu.types[index] = type;
		menu.identifiers[index] = id;
		menu.param0s[index] = 3;
		menu.param1s[index] = 4;
		menu.itemIds[index] = -1;
		menu.worldViewIds[index] = -1;
	}

	@Test
	void theLastRowBecomesTheActionToRun() {
		client.menu = new HitTester(true);
		row(client.menu, 0, "Cancel", 1006, 0);
		row(client.menu, 1, "Attack", 10, 77);
		// Only row 1 has the flag set, so reading back true shows it came from the last row.
		client.menu.forceLeftClicks[1] = true;
		// With two rows, index 1, Attack, is the last row, and Cancel at index 0 is never taken.
		client.menu.entryCount = 2 * 1926118881;
		client.isMenuOpen = true;

		MenuState.updateMenuEntry(2146184806);

		ModelTint action = WidgetRenderer.clientRef;
		assertEquals("Attack", action.option);
		assertEquals("Goblin", action.target);
		assertEquals(10, action.type * -1472042143);
		assertEquals(77, action.identifier * 1249246145);
		assertEquals(3, action.param0 * 759696283);
		assertEquals(4, action.param1 * -561558061);
		assertEquals(-1, action.itemId * -1069247751);
		assertEquals(-1, action.worldViewId * 2076089103);
		assertEquals(true, action.forceLeftClick);
		assertFalse(client.isMenuOpen, "the menu closes");
	}

	@Test
	void anEmptyMenuLeavesTheActionAlone() {
		client.menu = new HitTester(true);
		ModelTint before = new ModelTint();
		// A fresh HitTester has no rows; clientRef still holding the same instance shows nothing
		// was written.
		WidgetRenderer.clientRef = before;
		MenuState.updateMenuEntry(2146184806);
		assertSame(before, WidgetRenderer.clientRef);
	}
}
