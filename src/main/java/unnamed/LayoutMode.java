/*
 * Defines a fixed set of seventeen layout modes, NONE plus SIZE_1 to SIZE_16, each holding a type
 * id, a size code and a slot. Each of these fields is stored multiplied by one constant and
 * multiplied by another when read. The getValue, getWidth, getHeight, getX, getY and getSizeCode
 * accessors all return the same size-code result. The four static lookups resolve a slot through
 * SceneBuilder.findBySlot over one operand-type list and fall back to NONE instead of returning
 * null. The class also carries two helpers that do not involve the modes themselves: a Priority4
 * array builder and a power-of-two rounder.
 */
package unnamed;

public class LayoutMode implements Indexed {
    static final LayoutMode NONE = new LayoutMode(0, 0, null, -1, -1);
    static final LayoutMode SIZE_1 = new LayoutMode(1, 1, null, 0, 2);
    static final LayoutMode SIZE_2 = new LayoutMode(2, 2, null, 1, 2);
    static final LayoutMode SIZE_3 = new LayoutMode(3, 3, null, 2, 2);
    static final LayoutMode SIZE_4 = new LayoutMode(4, 4, null, 3, 1);
    static final LayoutMode SIZE_5 = new LayoutMode(5, 5, null, 4, 1);
    static final LayoutMode SIZE_6 = new LayoutMode(6, 6, null, 5, 1);
    static final LayoutMode SIZE_7 = new LayoutMode(7, 7, null, 6, 3);
    static final LayoutMode SIZE_8 = new LayoutMode(8, 8, null, 7, 3);
    static final LayoutMode SIZE_9 = new LayoutMode(9, 9, null, 8, 3);
    /**
     * Slot values restart here, so SIZE_1 and SIZE_10 both store slot 0 and slot alone does not
     * single out a constant.
     */
    static final LayoutMode SIZE_10 = new LayoutMode(10, 10, null, 0, 7);
    static final LayoutMode SIZE_11 = new LayoutMode(11, 11, null, 1, 7);
    static final LayoutMode SIZE_12 = new LayoutMode(12, 12, null, 2, 7);
    static final LayoutMode SIZE_13 = new LayoutMode(13, 13, null, 3, 7);
    static final LayoutMode SIZE_14 = new LayoutMode(14, 14, null, 4, 7);
    static final LayoutMode SIZE_15 = new LayoutMode(15, 15, null, 5, 7);
    static final LayoutMode SIZE_16 = new LayoutMode(16, 16, null, 0, 5);
    final int typeId;
    final int sizeCode;
    final int slot;

    @Override
    public int getValue(int unused) {
        try {
            return this.sizeCode * 977755459;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sk.af(" + ')');
        }
    }

    public static void clearPending(GameState controller) {
        if (controller == null) {
            controller.clearSelection();
        } else {
            controller.currentTarget = null;
        }
    }

    static LayoutMode fromSlot(int slotValue) {
        // The byte argument picks which operand-type list is searched; forSlot, lookupSlot and
        // findSlot repeat this with 5, 84 and 24.
        LayoutMode mode = (LayoutMode) SceneBuilder.findBySlot(ItemActionHandler.getOperandTypes((byte) 10), slotValue, -951561273);
        // A missing slot yields NONE, so callers never receive null.
        if (mode == null) {
            mode = NONE;
        }

        return mode;
    }

    /**
     * Builds a new array on each call, ordered ZERO, ONE, TWO.
     */
    public static Priority4[] values(int unused) {
        try {
            return new Priority4[]{Priority4.ZERO, Priority4.ONE, Priority4.TWO};
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sk.ag(" + ')');
        }
    }

    @Override
    public int getWidth() {
        return this.sizeCode * 977755459;
    }

    @Override
    public int getHeight() {
        return this.sizeCode * 977755459;
    }

    @Override
    public int getX() {
        return this.sizeCode * 977755459;
    }

    static LayoutMode[] allModes() {
        return new LayoutMode[]{NONE, SIZE_1, SIZE_2, SIZE_3, SIZE_4, SIZE_5, SIZE_6, SIZE_7, SIZE_8, SIZE_9, SIZE_10, SIZE_11, SIZE_12, SIZE_13, SIZE_14, SIZE_15, SIZE_16};
    }

    static LayoutMode forSlot(int slotValue) {
        LayoutMode mode = (LayoutMode) SceneBuilder.findBySlot(ItemActionHandler.getOperandTypes((byte) 5), slotValue, -951561273);
        if (mode == null) {
            mode = NONE;
        }

        return mode;
    }

    static LayoutMode lookupSlot(int slotValue) {
        LayoutMode mode = (LayoutMode) SceneBuilder.findBySlot(ItemActionHandler.getOperandTypes((byte) 84), slotValue, -951561273);
        if (mode == null) {
            mode = NONE;
        }

        return mode;
    }

    static LayoutMode findSlot(int slotValue) {
        LayoutMode mode = (LayoutMode) SceneBuilder.findBySlot(ItemActionHandler.getOperandTypes((byte) 24), slotValue, -951561273);
        if (mode == null) {
            mode = NONE;
        }

        return mode;
    }

    /**
     * Constructor arguments are stored already multiplied, so reads must go through the accessors
     * rather than the raw fields.
     */
    LayoutMode(int id, int size, String label, int slotValue, int category) {
        this.typeId =  id * -831465283;
        this.sizeCode = size * -807856277;
        this.slot = slotValue * 217348929;
    }

    @Override
    public int getY() {
        return this.sizeCode * 977755459;
    }

    /**
     * Rounds up to a power of two by spreading the highest set bit of value minus one into every
     * lower bit, then adding one.
     */
    public static int nextPowerOfTwo(int value, int unused) {
        try {
            // The decrement keeps exact powers unchanged; for example, 64 becomes 63, smears to 63
            // and returns 64, while 100 becomes 99, smears to 127 and returns 128.
            --value;
            value |= value >>> 1;
            value |= value >>> 2;
            value |= value >>> 4;
            value |= value >>> 8;
            value |= value >>> 16;
            // An input of 0 gives -1, smeared to all ones, and returns 0. Inputs above 2^30
            // overflow and return Integer.MIN_VALUE.
            return value + 1;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sk.al(" + ')');
        }
    }

    public static int slotOf(LayoutMode mode, short key) {
        if (mode == null) {
            return mode.getTypeId(key);
        } else {
            try {
                return mode.slot * -997321535;
            } catch (RuntimeException e) {
                throw FriendsManager.wrapException(e, "sk.al(" + ')');
            }
        }
    }

    int getTypeId(short key) {
        try {
            return this.typeId * -1072176491;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sk.al(" + ')');
        }
    }

    int getSizeCode() {
        return this.sizeCode * 977755459;
    }

    /**
     * Has no null check of its own, so a null mode throws on the field read.
     */
    public static int slotIndex(LayoutMode mode) {
        return mode.slot * -997321535;
    }

    int getSlot() {
        return this.slot * -997321535;
    }

}
