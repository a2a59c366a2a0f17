package unnamed;

/**
 * A definition that holds a text value, read by PacketDispatcher.textOf, which falls back to the
 * definition's default text. Nothing in the client creates one yet, so textOf has no caller.
 */
public abstract class StringUtil {
	/** The definition's own text. */
	String value;

	/**
	 * The text shown when the definition gives none.
	 */
	abstract String defaultText();
}
