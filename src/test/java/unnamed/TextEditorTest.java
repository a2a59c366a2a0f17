/*
 * Tests TextEditor on a real text buffer: typed characters are inserted at the caret, backspace
 * and delete remove one character on either side of it, and the input mode filters what may be
 * typed. A separate test reads a selected range of the buffer character by character. Each test
 * builds its own editor through editor(), which gives it a font, because typing is tried only
 * against a styled editor.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Typing into a text field: characters go in at the caret, backspace takes one out, the mode
 * filters; and the characters of a selected range.
 */
class TextEditorTest {

	/** An active editor, as a text widget sets it up with its font. */
	private static TextEditor editor() {
		// The font is built from a table of 257 metric bytes, every one set to 8.
		byte[] metrics = new byte[257];
		java.util.Arrays.fill(metrics, (byte) 8);
		TextEditor editor = new TextEditor();
		editor.setStyle(new FontCanvas(metrics), (byte) 5);
		return editor;
	}

	private static void type(TextEditor editor, String text) {
		for (char c : text.toCharArray()) {
			// Each character goes through the same static entry point that handles a key press.
			TextEditor.typeCharOf(editor, c, (byte) 124);
		}
	}

	@Test
	void typedCharactersGoInAtTheCaretAndBackspaceRemovesTheLast() {
		TextEditor editor = editor();
		type(editor, "abc");
		// Backspace removes the character before the caret, here 'c', so the 'd' typed next lands
		// where it was, giving "abd".
		TextEditor.deleteBackwardOf(editor, (byte) -39);
		type(editor, "d");
		assertEquals("abd", editor.buffer.getText());
	}

	@Test
	void digitModeRejectsLetters() {
		TextEditor editor = editor();
		// Input mode 3 accepts only digits: of "a1b2", just "12" is kept and the letters are
		// silently dropped.
		editor.inputMode = 3 * 836492593;
		type(editor, "a1b2");
		assertEquals("12", editor.buffer.getText());
	}

	@Test
	void selectedRangeGivesItsCharactersInOrder() {
		TextEditor editor = editor();
		type(editor, "abcd");
		// The ends are given high first, 3 then 1, and the range still covers indices 1 and 2, so
		// it holds 'b' then 'c'.
		TextRange selected = editor.buffer.rangeOf(3, 1, -1926783938);
		assertEquals(2, selected.length((byte) 0));
		assertEquals('b', TextRange.charAtIndex(selected, 0, 1492749135).symbol);
		assertEquals('c', TextRange.charAtIndex(selected, 1, 1492749135).symbol);
		// Index 2 is one past the two characters and -1 is before them; both give null rather than
		// throwing.
		assertNull(TextRange.charAtIndex(selected, 2, 1492749135));
		assertNull(TextRange.charAtIndex(selected, -1, 1492749135));
	}

	@Test
	void deleteRemovesTheCharacterAfterTheCaret() {
		TextEditor editor = editor();
		type(editor, "abc");
		// Puts the caret after 'a', so deleteForward removes 'b' and leaves "ac".
		editor.setCursorPosition(1, 1, 0);
		editor.deleteForward();
		assertEquals("ac", editor.buffer.getText());
	}
}
