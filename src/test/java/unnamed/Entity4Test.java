package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The glyph buffer behind a text field: typing, replacing and deleting text, the length cap, and
 * the selection ranges that the editor copies from.
 */
class Entity4Test {

	/** A buffer measured with a font whose glyphs are all 6 wide and whose rows are 12 high. */
	private static Entity4 buffer() {
		byte[] metrics = new byte[257];
		java.util.Arrays.fill(metrics, (byte) 6);
		metrics[256] = 12;
		Entity4 text = new Entity4();
		Entity4.setMetricsOf(text, new FontCanvas(metrics), (short) 5310);
		return text;
	}

	@Test
	void typingAndDeletingEditTheText() {
		Entity4 text = buffer();
		text.replaceAll("hello", -1856874661);
		InsertResult typed = Entity4.insertCharOf(text, 'X', 2, 0, -238522246);
		assertEquals("heXllo", text.getTextValue(78565097));
		assertEquals(3, typed.caret);

		assertEquals(1, text.deleteRange(4, 1, (byte) 98));
		assertEquals("hlo", text.getTextValue(78565097));
	}

	@Test
	void insertionStopsAtTheLengthCap() {
		Entity4 text = buffer();
		InsertResult first = text.insertText("hello world", 0, 5, -1658427224);
		assertEquals("hello", text.getTextValue(78565097));
		assertEquals(5, first.caret);

		InsertResult full = text.insertText("!", 2, 5, -1658427224);
		assertEquals("hello", text.getTextValue(78565097));
		assertEquals(2, full.caret);
		assertTrue(full.truncated);
	}

	@Test
	void aSelectionRangeIsOrderedAndInsideTheText() {
		Entity4 text = buffer();
		text.replaceAll("abcdef", -1856874661);
		assertEquals("bcd", text.rangeOf(4, 1, 80571532).getText(-1819148363));
		assertEquals("cde", text.rangeOf(2, 5, 80571532).getText(-1819148363));
		assertEquals("", text.rangeOf(2, 9, 80571532).getText(-1819148363));
	}

	@Test
	void wrappedRowsBreakAtSpacesAndTheRowCapTrimsTheRest() {
		Entity4 text = buffer();
		text.setWordWrap(1, -1696546092);
		Entity4.setWrapWidthOf(text, 30, -1212329827);
		text.setMaxLength(2, 765191843);

		InsertResult result = text.insertText("aaaa bbbb cccc", 0, 0, -1658427224);
		assertTrue(result.truncated);
		assertEquals(2, text.getRowCount(-523395503));
		// The space that a row breaks at leads the next row.
		assertEquals("aaaa bbbb", text.getTextValue(78565097));
		assertEquals(0, text.glyphAt(3, (byte) -37).offset * -2113079047);
		assertEquals(12, text.glyphAt(4, (byte) -37).offset * -2113079047);
		assertEquals(1, text.getWordWrapFlag());
		assertEquals(1, text.getWordWrapLevel());
	}

	@Test
	void caretMovesBetweenRowsAndClicksLandOnTheGlyphUnderThePoint() {
		Entity4 text = buffer();
		text.setWordWrap(1, -1696546092);
		Entity4.setWrapWidthOf(text, 30, -1212329827);
		text.insertText("aaaa bbbb cc", 0, 0, -1658427224); // rows "aaaa", " bbbb", " cc"

		assertEquals(6, text.hitTest(2, 1, (byte) 20));
		assertEquals(11, text.hitTest(6, 1, (byte) 20));
		assertEquals(2, text.hitTest(6, -1, (byte) 20));
		assertEquals(7, text.hitTest(12, -1, (byte) 20));

		assertEquals(2, text.indexAt(13, 0, -76027010));
		assertEquals(6, text.indexAt(13, 13, -76027010));
		assertEquals(9, text.indexAt(2, 30, -76027010));
		assertEquals(12, text.indexAt(0, 100, -76027010));
	}

	@Test
	void theLayoutAnchorsRowsSidewaysAndTheBlockUpOrDown() {
		Entity4 text = buffer();
		text.insertText("ab\ncdef\ng", 0, 0, -1658427224); // rows 12, 24 and 6 wide
		text.setLayout(1, 2); // centred rows, block ending at y 0
		assertEquals(-6, text.glyphAt(0, (byte) -37).advance * -1551432421);
		assertEquals(-12, text.glyphAt(3, (byte) -37).advance * -1551432421);
		assertEquals(-36, text.glyphAt(0, (byte) -37).offset * -2113079047);
		assertEquals(-12, text.glyphAt(8, (byte) -37).offset * -2113079047);
		// and the painter puts the anchor in the middle of a box across and at its bottom
		assertEquals(50, text.scaleForMode(100));
		assertEquals(80, text.alignOffset(80, 2095742252));
	}
}
