package unnamed;

/**
 * The label text set last and the cycle it was set on, stored encoded; scripts read the cycle.
 */
public class GlContext {
	static String pivotY;
	static int labelCycle;
}
