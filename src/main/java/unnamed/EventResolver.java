/*
 * Passes a string param lookup straight to the struct and adds nothing but the call shape that the
 * script opcode uses.
 */
package unnamed;

/**
 * The string params of a struct, as the script opcode that reads a struct's param asks for them.
 */
public class EventResolver {

	/**
	 * The string param under key of the struct, or fallback when it has none.
	 */
	static String resolveString(Event struct, int key, String fallback, int dummy) {
		return struct.getString(key, fallback, (short) 0);
	}
}
