/*
 * Holds a fixed set of 28 easing constants, one per curve type. They exist both as named statics
 * and in items, so a type number can be turned back into its constant by indexing items. The
 * constructor is the only place type is written, and it stores the type encoded. Nothing else in
 * the class holds state or changes after class loading.
 */
package unnamed;

/**
 * An easing curve for tweens. type selects the curve that TileRenderer.applyEasing evaluates: 0
 * is linear, and 1 to 27 are the ease-in, ease-out and ease-in-out triples for the sine,
 * quadratic, cubic, quartic, quintic, exponential, circular, back and elastic curves. type is
 * stored times -1021182067 (read times -1095017659).
 */
public class EasingSpec {

	/**
	 * Each constant's type must equal its position in items, because items lists them in this
	 * order and is indexed by type.
	 */
	public static final EasingSpec LINEAR = new EasingSpec(0);
	public static final EasingSpec IN_SINE = new EasingSpec(1);
	public static final EasingSpec OUT_SINE = new EasingSpec(2);
	public static final EasingSpec IN_OUT_SINE = new EasingSpec(3);
	public static final EasingSpec IN_QUAD = new EasingSpec(4);
	public static final EasingSpec OUT_QUAD = new EasingSpec(5);
	public static final EasingSpec IN_OUT_QUAD = new EasingSpec(6);
	public static final EasingSpec IN_CUBIC = new EasingSpec(7);
	public static final EasingSpec OUT_CUBIC = new EasingSpec(8);
	public static final EasingSpec IN_OUT_CUBIC = new EasingSpec(9);
	public static final EasingSpec IN_QUART = new EasingSpec(10);
	public static final EasingSpec OUT_QUART = new EasingSpec(11);
	public static final EasingSpec IN_OUT_QUART = new EasingSpec(12);
	public static final EasingSpec IN_QUINT = new EasingSpec(13);
	public static final EasingSpec OUT_QUINT = new EasingSpec(14);
	public static final EasingSpec IN_OUT_QUINT = new EasingSpec(15);
	public static final EasingSpec IN_EXPO = new EasingSpec(16);
	public static final EasingSpec OUT_EXPO = new EasingSpec(17);
	public static final EasingSpec IN_OUT_EXPO = new EasingSpec(18);
	public static final EasingSpec IN_CIRC = new EasingSpec(19);
	public static final EasingSpec OUT_CIRC = new EasingSpec(20);
	public static final EasingSpec IN_OUT_CIRC = new EasingSpec(21);
	public static final EasingSpec IN_BACK = new EasingSpec(22);
	public static final EasingSpec OUT_BACK = new EasingSpec(23);
	public static final EasingSpec IN_OUT_BACK = new EasingSpec(24);
	public static final EasingSpec IN_ELASTIC = new EasingSpec(25);
	public static final EasingSpec OUT_ELASTIC = new EasingSpec(26);
	/**
	 * Adding a curve needs the next type number, a named constant, and a place at the end of
	 * items.
	 */
	public static final EasingSpec IN_OUT_ELASTIC = new EasingSpec(27);

	/**
	 * Every curve, indexed by its type.
	 */
	static final EasingSpec[] items = {LINEAR, IN_SINE, OUT_SINE, IN_OUT_SINE, IN_QUAD, OUT_QUAD, IN_OUT_QUAD, IN_CUBIC, OUT_CUBIC, IN_OUT_CUBIC, IN_QUART,
			OUT_QUART, IN_OUT_QUART, IN_QUINT, OUT_QUINT, IN_OUT_QUINT, IN_EXPO, OUT_EXPO, IN_OUT_EXPO, IN_CIRC, OUT_CIRC, IN_OUT_CIRC, IN_BACK, OUT_BACK,
			IN_OUT_BACK, IN_ELASTIC, OUT_ELASTIC, IN_OUT_ELASTIC};

	final int type;

	EasingSpec(int type) {
		// The type is encoded once, at construction; type 0 stays 0 once encoded.
		this.type = type * -1021182067;
	}
}
