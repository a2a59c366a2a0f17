/*
 * Immutable result that a buffer insertion hands back to the editor. Both fields are final and set
 * once by the constructor, and readValue ignores its argument.
 */
package unnamed;

/**
 * What an insertion into a text buffer left behind: the caret after the inserted text, and
 * whether the text was cut short by a glyph or row limit.
 */
public class InsertResult {

	final int caret;
	final boolean truncated;

	InsertResult(int caret, boolean truncated) {
		this.caret = caret;
		this.truncated = truncated;
	}

	/**
	 * The caret after the insertion. The editor reads it for both ends of its selection, which
	 * leaves the selection empty at the caret.
	 */
	int readValue(int unused) {
		return this.caret;
	}
}
