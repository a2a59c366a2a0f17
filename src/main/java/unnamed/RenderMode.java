/*
 * Links render modes into chains that end at a mode that is its own backend; lookup walks a chain
 * to that end.
 */
package unnamed;

/**
 * A render mode: the mode that it draws through (its backend) and the limit that the mode allows,
 * kept encoded (read as limit * -268537565). A mode that draws on its own is its own backend.
 * MapSize.getLimit reads the limit of the mode that a mode's backend comes to.
 */
public class RenderMode {
	final RenderMode backend;
	final int limit;

	/**
	 * A mode that draws on its own.
	 */
	RenderMode(int limit) {
		this.backend = this;
		// Both constructors store the limit the same way, so it reads back alike whichever one
		// built the mode.
		this.limit = limit * -209500533;
	}

	/**
	 * A mode that draws through backend.
	 */
	RenderMode(RenderMode backend, int limit) {
		this.backend = backend;
		this.limit = limit * -209500533;
	}

	/**
	 * The mode that does the drawing in the end: the backends are followed until a mode that is
	 * its own backend.
	 */
	RenderMode lookup(int dummy) {
		RenderMode mode = this;
		// The chain must reach a mode whose backend is itself; a cycle without one would keep this
		// loop running.
		while (mode.backend != mode) {
			mode = mode.backend;
		}
		return mode;
	}
}
