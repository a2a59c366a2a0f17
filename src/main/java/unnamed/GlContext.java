/*
 * Shared statics, plus a handler for one range of script opcodes that claims none of them.
 */
package unnamed;

/**
 * The label text set last and the cycle it was set on, stored encoded; scripts read the cycle.
 */
public class GlContext {
	static String pivotY;
	static int labelCycle;
	// The code fixes no more than this: the sink whose runAndClearPendingOption(x, y, check) SceneRenderer hands its calls on to; nothing sets it.
	static RenderSink pipeline;

	/**
	 * Runs one script opcode of the 3900 range. The code defines no opcode in this range, so none is handled here.
	 */
	static int runGlOpcode(int opcode, ClientScript frame, boolean flag, int dummy) {
		// A RuntimeException is wrapped by FriendsManager.wrapException with a label naming this
		// method, then rethrown.
		try {
			return 2;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("GlContext.runGlOpcode(").append(')').toString());
		}
	}
}
