/*
 * Holds a fixed set of language instances, each wrapping only its code string, which toString
 * hands back unchanged. Beside them sit three static helpers that share no state with the
 * languages: an int clamp, a copy of a vector into a pooled instance, and a call that opens login
 * screen 14 after storing the mode that the screen reads.
 */
package unnamed;

/**
 * A language that text is sorted, folded and looked up in; it is compared by identity. The class
 * also holds the clamp, the pooled vector copy and the login notice screen.
 */
public class MathUtil2 {

	/** Spanish keeps the tilde on n and sorts it after n. */
	static final MathUtil2 spanish = new MathUtil2("es");

	/** French, whose ties are broken on the last characters first, reading from the end. */
	static final MathUtil2 french = new MathUtil2("fr");

	/** The default language, the only one that the login screen offers the world list in. */
	static final MathUtil2 english = new MathUtil2("en");

	/** The code that the web addresses name the language by (Base64.buildServerUrl). */
	final String code;

	MathUtil2(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return code;
	}

	/**
	 * Limits value to min..max; for example, clamp(-128, 127, 300) gives 127.
	 */
	static int clamp(int min, int max, int value, int dummy) {
		if (value < min) {
			return min;
		}
		// A value equal to min or max comes back unchanged, and the min test runs first, so a
		// value below min always gives min.
		return value > max ? max : value;
	}

	/**
	 * A vector from the pool holding the components of source; source itself is left unchanged.
	 */
	static Vector3 copyOf(Vector3 source, int dummy) {
		return Vector3.obtainXyz(source.x, source.y, source.z);
	}

	/**
	 * Shows login screen 14, whose three lines and buttons tabIndex (0 to 2) chooses.
	 */
	static void showScreen(int mode, byte dummy) {
		// The mode is written before setLoginScreen runs, so screen 14 reads the new value. It is
		// stored scaled by the constant, so tabIndex read raw does not equal mode.
		ErrorContext.tabIndex = mode * 935158777;
		Geometry2.setLoginScreen(14, 1963142806);
	}
}
