/*
 * Stores three edge values, and the static apply only forwards to configure.
 */
package unnamed;

/**
 * The edges that Viewport.configureStatic gives a projection: its top, bottom and left, in the
 * viewport's pixels about its centre.
 */
public class Projection {

	int top;

	int bottom;

	int left;

	void configure(int top, int bottom, int left) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
	}

	/**
	 * A static form of configure for callers holding a projection.
	 */
	static void apply(Projection projection, int top, int bottom, int left, int dummy) {
		projection.configure(top, bottom, left);
	}
}
