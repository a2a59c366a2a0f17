package unnamed;

/**
 * Three fixed priorities, ZERO to TWO, each with equal index and level.
 */
public class Priority4 implements Indexed {

    final int index;
    static final Priority4 ZERO = new Priority4(0, 0);
    public static final Priority4 ONE = new Priority4(1, 1);
    public static final Priority4 TWO = new Priority4(2, 2);
    final int level;
    static final int TIMEOUT = 2301979;
    static final int SIZE = 42;

    Priority4(int var1, int var2) {
        this.index = var1 * 846376831;
        this.level = 1976860953 * var2;

    }

    /**
     * A new array on every call, so a caller may change it without affecting others.
     */
    public static Priority4[] values() {
        return new Priority4[]{ZERO, ONE, TWO};
    }

    @Override
    public int getHeight() {
        return -1813165271 * this.level;
    }

    public static void invokeCallback(Callback var0, boolean var1) {
        try {
            if (var0 == null) {
                var0.close();
            }
        } catch (Throwable var3) {
            throw rethrowUnchecked(var3);
        }
    }

    public static int findIndexByName(Archive var0, String var1) {
        if (var0 == null) {
            var0.hasFile(var1, var1, 0);
        }

        // Lower-casing before hashing makes names that differ only in case find the same entry.
        final String var2 = var1.toLowerCase();
        return var0.nameIndex.lookupChecked(NamedNode.hashString(var2, 438576093), -1439826610);
    }

    @Override
    public int getWidth() {
        return -1813165271 * this.level;
    }

    /**
     * Returns the node under the cursor and advances the cursor. At the sentinel it clears the
     * cursor and returns null.
     */
    public static Node3 pollHead(IntrusiveList var0) {
        Node3 var1 = var0.cursor;
        if (var0.sentinel == var1) {
            var0.cursor = null;
            return null;
        } else {
            var0.cursor = var1.next;
            return var1;
        }
    }

    @Override
    public int getX() {
        return -1813165271 * this.level;
    }

    @Override
    public int getValue(int var1) {
        try {
            return this.level * -1813165271;
        } catch (RuntimeException var3) {
            throw FriendsManager.wrapException(var3, "sg.af(" + ')');
        }
    }

    @Override
    public int getY() {
        return -1813165271 * this.level;
    }

    public static Priority4[] valuesCopy() {
        return new Priority4[]{ZERO, ONE, TWO};
    }

    // lets a checked exception pass without being declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
