/*
 * Ends both selection modes together: the item selection state goes to 0 and spell selection to
 * false.
 */
package unnamed;

/**
 * Ends the item or spell selection: a pick of a row that it targets, Cancel, a right click and a
 * new selection end it (LazySlot, TerrainProjector, client.menuInput, the render sink).
 */
public class LoginHelper {

	static void endSelection(byte dummy) {
		client.itemSelectionState = 0;
		client.spellSelected = false;
	}
}
