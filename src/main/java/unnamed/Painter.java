/*
 * Reserves the interpreter's painter opcode range; it handles no opcode there and always returns
 * 2, whatever the arguments.
 */
package unnamed;

/**
 * Script opcodes 3700 to 3799, the range that the interpreter hands to the painter.
 */
public class Painter {
	/**
	 * Runs one opcode of the painter's range. The code defines no opcode in this range, so none is handled here.
	 */
	static int runPainterOpcode(int opcode, ClientScript frame, boolean flag, int dummy) {
		try {
			return 2;
		} catch (RuntimeException e) {
			// Rethrows any runtime failure through FriendsManager.wrapException, tagged with this
			// method's name.
			throw FriendsManager.wrapException(e, new StringBuilder().append("Painter.runPainterOpcode(").append(')').toString());
		}
	}
}
