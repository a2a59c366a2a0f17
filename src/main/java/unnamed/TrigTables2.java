/*
 * Precomputes sine, cosine and atan2 tables over a 2048-step circle and provides lookups and
 * radian conversions; the 0x7ff mask wraps any int angle into range. It also holds two static
 * helpers: one replaces ReflectiveSnapshotter.cache, and one applies an override id to a
 * PlayerEntityComposition's slots.
 */
package unnamed;

/**
 * Sin/cos/atan2 lookup tables with 2048 entries per full turn.
 * Fixed-point sin/cos: 16.16 with 65536 = 1.0.
 */
public class TrigTables2 {
    public static final int[] SIN_TABLE = new int[2048];
    public static final int FIXED_SHIFT = 16;
    public static final int FIXED_ONE = 65536;
    public static final int HALF_RANGE = 256;
    static final int HALF_SIZE = 256;
    public static final int QUARTER_TURN = 1024;
    static int rayEndY;
    static final int[] COS_TABLE = new int[2048];
    static final int[][] ATAN2_TABLE = new int[HALF_RANGE * 2][HALF_RANGE * 2];
    static final int atanOffset = HALF_RANGE * 2;
    public static final int THREE_QUARTERS = QUARTER_TURN * 3;

    static {
	double step = 0.0030679615757712823D; // 2*PI / 2048
	for (int i = 0; i < 2048; i++) {
	    SIN_TABLE[i] = (int) (65536.0D * Math.sin(i * step));
	    COS_TABLE[i] = (int) (65536.0D * Math.cos(i * step));
	}
	// Index is [x + 256][y + 256] for x and y in -256..255; each value is rounded, shifted by
	// atanOffset and masked, e.g. x 0, y 1 gives (0 - 512) & 0x7ff = 1536.
	for (int y = -HALF_RANGE; y < HALF_RANGE; y++)
	    for (int x = -HALF_RANGE; x < HALF_RANGE; x++)
		ATAN2_TABLE[x + HALF_RANGE][y + HALF_RANGE]
		    = (int) Math.round(Math.atan2(x, y) * 325.94932345220167)
		      - atanOffset & 0x7ff;
    }

    /**
     * Converts to a double, e.g. 512 gives 65536 / 65536 = 1.0, whereas cos returns the raw fixed
     * value.
     */
    public static double sin(int i) {
	return (double) SIN_TABLE[i & 0x7ff] / 65536.0;
    }

    /**
     * Throws Error, so the class is used only through its static members.
     */
    TrigTables2() throws Throwable {
	throw new Error();
    }

    /**
     * For example, 512 gives 0.25 * 2π ≈ 1.571.
     */
    public static float angleToRadians(int i) {
	return (float) ((i & 0x7ff) / 2048.0F
			* (Math.PI * 2));
    }

    public static int cos(int i) {
	return COS_TABLE[i & 0x7ff];
    }

    public static void init(byte i) {
	try {
	    ReflectiveSnapshotter.cache = new IntrusiveList();
	} catch (RuntimeException runtimeexception) {
	    throw FriendsManager.wrapException(runtimeexception, "uh.ag(" + ')');
	}
    }

    /**
     * Sets the loaded definition's primary slot to 2048 plus the id, clears the secondary and
     * tertiary slots unless they are -1, then calls update.
     */
    public static void applyOverride(PlayerEntityComposition animationset,
				     int overrideEntityId) {
	if (animationset == null)
	    animationset.getColors();
	Component2 component
	    = PriorityComparator.loadDefinition(overrideEntityId, -1872194011);
	animationset.slots[component.primarySlot * -1332874147]
	    = 2048 + overrideEntityId;
	if (517422995 * component.secondarySlot != -1)
	    animationset.slots[component.secondarySlot * 517422995] = 0;
	if (-1 != 1501285181 * component.tertiarySlot)
	    animationset.slots[component.tertiarySlot * 1501285181] = 0;
	animationset.update((byte) -9);
    }

    public static float toRadians(int i) {
	return (float) ((i & 0x7ff) / 2048.0F
			* (Math.PI * 2));
    }

}
