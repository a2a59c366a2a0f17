/*
 * Holds a few constants and a method that returns without acting on its arguments; the constructor
 * throws, so only the statics are used.
 */
package unnamed;

public class NoOpUtil {

	public static final int FLAG_1 = 1;
	public static final int FLAG_3 = FLAG_1 + 2;
	static final int CODE_29 = 29;
	static final int CODE_114 = 114;
	static String label;

	NoOpUtil() throws Throwable {
		throw new Error();
	}

	public static void noOp(Archive archive, int flag) {
		try {
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e,
					"jv.ag(" + ')');
		}
	}

}
