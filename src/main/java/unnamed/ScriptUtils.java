/*
 * Static holder of the code field's text; its constructor always throws.
 */
package unnamed;

/**
 * Text typed into the login screen's six-digit code field; it is parsed and cleared once the code
 * is sent.
 */
public class ScriptUtils {
	static String codeInput = "";

	ScriptUtils() throws Throwable {
		throw new Error();
	}
}
