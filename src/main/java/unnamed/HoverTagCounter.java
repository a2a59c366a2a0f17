/*
 * A static-only holder: its constructor always throws Error, and count multiplies
 * CameraBasis.pickCount by 962180583 to give the number.
 */
package unnamed;

/**
 * How many entity tags the models drawn this frame have put under the mouse.
 */
public class HoverTagCounter {

	HoverTagCounter() throws Throwable {
		throw new Error();
	}

	/**
	 * The number of tags picked so far, read from CameraBasis.pickCount.
	 */
	static int count(int dummy) {
		return CameraBasis.pickCount * 962180583;
	}
}
