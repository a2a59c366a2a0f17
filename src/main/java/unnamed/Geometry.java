/*
 * Fixed string constants only; being static final literals, they are inlined by the compiler
 * wherever they are used.
 */
package unnamed;

/**
 * Text pieces that the login screen and the menus put around what they draw: the cursor shown
 * after the text being typed, and the brackets around a combat level or rank.
 */
public class Geometry {

	/**
	 * Drawn after the focused login field's text while the cursor blinks on.
	 */
	static final String CURSOR = "|";

	static final String TAG_OPEN = "(";

	static final String TAG_CLOSE = ")";
}
