/*
 * Holds public static texts that are not final, so any code may replace them. The two "null"
 * values are four-letter texts, not null references.
 */
package unnamed;

/**
 * Fixed texts that the menus, the loading box and the friends messages show.
 */
public class BaseUrl {

	/**
	 * The bottom menu entry, set whenever the menu is reset; choosing it only closes the menu.
	 */
	public static String DEFAULT_URL = "Cancel";

	public static String walkHereText = "Walk here";

	public static String faceText = "Face here";

	public static String useText = "Use";

	public static String examineText = "Examine";

	/**
	 * Drawn in the box shown while the scene is rebuilt.
	 */
	public static String defaultUrl = "Loading...";

	/**
	 * Stands for a string value that a table lacks.
	 */
	public static String defaultString = "null";

	/**
	 * Stands for a target name that is not known.
	 */
	public static String defaultText = "null";

	/**
	 * Follows a name that is already on the ignore list.
	 */
	public static String suffix = " is already on your ignore list";
}
