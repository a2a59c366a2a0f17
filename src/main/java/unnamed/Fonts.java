package unnamed;

/**
 * Holds the client's variable values, one int per variable id, sized by initTables, and the text
 * given for an option that a definition does not have.
 */
public class Fonts {
	static int[] names;
	static String defaultFont;
}
