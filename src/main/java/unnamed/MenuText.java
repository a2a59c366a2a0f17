package unnamed;

/**
 * Text shared by menu entries.
 */
public class MenuText {

	/**
	 * Stands between the selected item or spell and its target in a "Use" entry.
	 */
	static String separator = "->";
}
