/*
 * Three fixed priority constants implementing Indexed, whose position, size and value getters all
 * return the same level. The class also holds static helpers for closing a callback, looking up an
 * archive entry by name and stepping an intrusive list's cursor.
 */
package unnamed;

public class Priority4 implements Indexed {

    final int index;
    static final Priority4 ZERO = new Priority4(0, 0);
    public static final Priority4 ONE = new Priority4(1, 1);
    public static final Priority4 TWO = new Priority4(2, 2);
    final int level;
    static final int TIMEOUT = 2301979;
    static final int SIZE = 42;

    Priority4(int var1, int var2) {
        // Both fields are stored multiplied by constants; every getter multiplies level by a
        // second constant to read it.
        this.index = var1 * 846376831;
        this.level = 1976860953 * var2;

    }

    /**
     * Builds a new array on each call, so a caller can change it without touching the constants.
     */
    public static Priority4[] values() {
        return new Priority4[]{ZERO, ONE, TWO};
    }

    @Override
    public int getHeight() {
        return -1813165271 * this.level;
    }

    public static void invokeCallback(Callback callback, boolean unused) {
        try {
            if (callback == null) {
                callback.close();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static int findIndexByName(Archive archive, String name) {
        if (archive == null) {
            archive.hasFile(name, name, 0);
        }

        // The name is lowercased before hashing, so "Foo" and "foo" look up the same entry.
        final String lowerName = name.toLowerCase();
        return archive.nameIndex.lookupChecked(NamedNode.hashString(lowerName, 438576093), -1439826610);
    }

    @Override
    public int getWidth() {
        return -1813165271 * this.level;
    }

    public static Node3 pollHead(IntrusiveList list) {
        // Returns the node under the cursor and moves the cursor to its next node; once the cursor
        // reaches the sentinel it is cleared and null is returned, ending the traversal.
        Node3 node = list.cursor;
        if (list.sentinel == node) {
            list.cursor = null;
            return null;
        } else {
            list.cursor = node.next;
            return node;
        }
    }

    @Override
    public int getX() {
        return -1813165271 * this.level;
    }

    @Override
    public int getValue(int guard) {
        try {
            return this.level * -1813165271;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sg.af(" + ')');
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
        // The cast is unchecked and erased at runtime, so the original throwable is thrown
        // unchanged, whatever its type.
        throw (T) thrown;
    }
}
