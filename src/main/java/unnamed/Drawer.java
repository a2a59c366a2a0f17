/*
 * Two opcode handlers for the interpreter. Both return 2, the value that runDispatchOpcode also
 * returns for an opcode it does not handle. Any runtime exception is rethrown wrapped by
 * FriendsManager.wrapException, with the method's name.
 */
package unnamed;

/**
 * Script opcodes 3800 to 3899 and 7500 to 8599, the ranges that the interpreter hands to the drawer.
 */
public class Drawer {
	/**
	 * Runs one opcode of the 3800 range. The code defines no opcode in this range, so none is handled here.
	 */
	static int runDrawerOpcode(int opcode, ClientScript frame, boolean flag, int dummy) {
		try {
			return 2;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("Drawer.runDrawerOpcode(").append(')').toString());
		}
	}

	/**
	 * Runs one opcode of the 7500 range. The code defines no opcode in this range, so none is handled here.
	 */
	static int runExtendedDrawerOpcode(int opcode, ClientScript frame, boolean flag, int dummy) {
		try {
			return 2;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("Drawer.runExtendedDrawerOpcode(").append(')').toString());
		}
	}
}
