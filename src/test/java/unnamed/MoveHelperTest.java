/*
 * Places and sizes a fresh Widget2 in an 800 by 600 parent through MoveHelper, storing and reading
 * each field through its multiplier. place works on a 300 by 100 widget. size fixes a 4:3 aspect,
 * so rule 4 on one axis follows the other.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Sizing and placing a widget in its parent: sizes by rule, then positions by mode (from the
 * start, centred, from the end, and the same with the offset as a 1/16384 fraction).
 */
class MoveHelperTest {

	/** The widget's x and y in an 800 x 600 parent, for one x mode and one y mode. */
	private static int[] place(int xMode, int xOffset, int yMode, int yOffset) {
		Widget2 widget = new Widget2();
		widget.width = 300 * -1111531167;
		widget.height = 100 * 809051727;
		widget.xMode = xMode * -1796961481;
		widget.xOffset = xOffset * 1839304017;
		widget.yMode = yMode * -1680442987;
		widget.yOffset = yOffset * 214599545;
		MoveHelper.positionWidget(widget, 800, 600);
		return new int[] {widget.x * 232955487, widget.y * -1969663517};
	}

	@Test
	void aWidgetIsPlacedByItsModesInItsParent() {
		assertEquals(10, place(0, 10, 0, 20)[0]);
		// Mode 1 centres, (800 - 300) / 2 + 10 = 260; mode 2 measures from the end, 800 - 300 - 10
		// = 490.
		assertEquals(260, place(1, 10, 0, 20)[0]);
		assertEquals(490, place(2, 10, 0, 20)[0]);
		// Fraction modes scale the offset by the parent, 8192 / 16384 * 800 = 400; mode 4 adds
		// that to the centred 250 for 650, and mode 5 gives 500 - 400 = 100.
		assertEquals(400, place(3, 8192, 0, 0)[0]);
		assertEquals(650, place(4, 8192, 0, 0)[0]);
		assertEquals(100, place(5, 8192, 0, 0)[0]);

		assertEquals(20, place(0, 0, 0, 20)[1]);
		// The same rules down: (600 - 100) / 2 + 20 = 270 and 600 - 100 - 20 = 480; 4096 is a
		// quarter, 150, so 250 + 150 = 400 and 500 - 150 = 350.
		assertEquals(270, place(0, 0, 1, 20)[1]);
		assertEquals(480, place(0, 0, 2, 20)[1]);
		assertEquals(150, place(0, 0, 3, 4096)[1]);
		assertEquals(400, place(0, 0, 4, 4096)[1]);
		assertEquals(350, place(0, 0, 5, 4096)[1]);
	}

	/** The widget's width and height in an 800 x 600 parent, for one rule per axis. */
	private static int[] size(int xRule, int xBase, int yRule, int yBase) {
		Widget2 widget = new Widget2();
		widget.xRule = xRule * 643805609;
		widget.xBase = xBase * -1807420901;
		widget.yRule = yRule * 1580909843;
		widget.yBase = yBase * -1616412329;
		widget.aspectWidth = 4 * 509267285;
		widget.aspectHeight = 3 * 1618177777;
		MoveHelper.resizeWidget(widget, 800, 600, false, null, null);
		return new int[] {widget.width * 1518404257, widget.height * -499109713};
	}

	@Test
	void aWidgetIsSizedByItsRulesFromItsParent() {
		// Rule 0 takes the base as it is, rule 1 gives the parent less the base, 800 - 100 = 700,
		// and rule 2 gives a base/16384 share, 8192 of 800 being 400.
		assertEquals(120, size(0, 120, 0, 0)[0]);
		assertEquals(700, size(1, 100, 0, 0)[0]);
		assertEquals(400, size(2, 8192, 0, 0)[0]);
		assertEquals(550, size(0, 0, 1, 50)[1]);
		assertEquals(150, size(0, 0, 2, 4096)[1]);
		// a 4:3 aspect takes the other axis as it was just sized
		assertEquals(400, size(4, 0, 0, 300)[0]);
		assertEquals(300, size(0, 400, 4, 0)[1]);
	}
}
