/*
 * Defines five fixed request-method constants, each holding an index, a label, a cacheable flag
 * and a has-body flag, plus accessors that read those fields. The index is stored multiplied by a
 * constant in the constructor. The getX, getY, getWidth, getHeight and getValue accessors all
 * return that stored value multiplied by another constant, so they give one number. The class also
 * carries unrelated static helpers: one shifts a cache's entry array, one reads a path follower's
 * flag, one maps the pointer direction to a sector index, and one searches a typed array
 * backwards.
 */
package unnamed;

public class HttpMethod implements Indexed {

    public static final HttpMethod GET;
    /**
     * POST is built by its declaration initializer, which runs before the static block at the
     * bottom, so it is created first: index 0, cacheable, with a body.
     */
    public static final HttpMethod POST = new HttpMethod(0, "POST", true, true);
    int index;
    boolean cacheable;

    @Override
    public int getX() {
        return 2050725741 * index;
    }

    /**
     * For a non-null cache, lowers cache.count by a constant step. Then, if index lies below the
     * resulting scaled count, it copies the entries after index one slot left over the entry at
     * index. The copy length is the scaled count minus index, and an index at or past that count
     * copies nothing.
     */
    public static void removeAt(NameableCache cache, int index) {
        { if(cache == null) { cache.removeSlot(index); return; }
            cache.count -= 2044532157;
            if (index < cache.count * -47002219) {
                System.arraycopy(cache.entries, index + 1, cache.entries, index, -index + cache.count * -47002219);
            }

        }
    }

    @Override
    public int getY() {
        return 2050725741 * index;
    }

    /**
     * Reads follower.finished directly, so a null follower throws NullPointerException.
     */
    public static boolean isPathFinished(PathFollower follower) {
        return follower.finished;
    }
    @Override
    public int getValue(int value) {
        try {
            return 2050725741 * index;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qn.af(" + ')');
        }
    }
    boolean hasBody;
    static final HttpMethod PUT;
    /**
     * Returns the cacheable flag, not hasBody, and ignores its argument.
     */
    boolean isSafe(int value) {
        try {
            return cacheable;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qn.ag(" + ')');
        }
    }
    String label;
    static String defaultName;

    static final HttpMethod PATCH;
    @Override
    public int getHeight() {
        return 2050725741 * index;
    }

    public static final int limit = 64;
    /**
     * Returns the label given to the constructor unchanged and ignores its argument.
     */
    public String getLabel(int value) {
        try {
            return label;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qn.ae(" + ')');
        }
    }

    static final HttpMethod DELETE;

    @Override
    public int getWidth() {
        return 2050725741 * index;
    }


    /**
     * This accessor and the two after it return the same cacheable flag.
     */
    boolean isCacheable() {
        return cacheable;
    }

    boolean isCacheableState() {
        return cacheable;
    }

    boolean isCacheableFlag() {
        return cacheable;
    }

    public String getName() {
        return label;
    }

    /**
     * No argument is checked, so a null label is stored as given and later returned by getLabel
     * and getName.
     */
    HttpMethod(int index, String label, boolean cacheable, boolean hasBody) {
        this.index = -234943899 * index;
        this.label = label;
        this.cacheable = cacheable;
        this.hasBody = hasBody;
    }

    boolean hasBodyFlag() {
        return hasBody;
    }

    /**
     * For a non-null method this returns hasBody, and the mode argument plays no part.
     */
    public static boolean hasBodyOf(HttpMethod method, byte mode) {
        if(method == null) {
            return method.hasBodyFor(mode);
        }
        try {
            return method.hasBody;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qn.al(" + ')');
        }
    }

    boolean requiresBody() {
        return hasBody;
    }

    /**
     * Returns which of 16 equal sectors the pointer lies in, seen from a point offset from (x, y),
     * after removing the camera yaw; the result is always 0 to 15.
     */
    static int computeRotation(int x, int y, RangeTable table, int extra) {
        try {
            // The offset subtracts half of the scaled table.groupId from the scaled pointer X; dy
            // does the same with table.flags and pointer Y.
            int dx = 1924109177 * MouseInputHandler.pointerX - (x + -119948239 * table.groupId / 2);
            int dy = 378379891 * MouseInputHandler.pointerY - (y + -79767073 * table.flags / 2);
            // The atan2 angle is scaled, shifted by 512 and masked with 2047 to stay within
            // 0..2047. The yaw units are then subtracted and the result masked again, so a
            // negative difference wraps round instead of going below zero.
            int angle = ((int) Math.round(325.94932345220167D * Math.atan2(dy, dx)) - 512 & 2047) - client.cameraYaw.getUnitsScaledAlt() & 2047;
            // Adding 64, half of a 128-unit sector, centres each sector on its direction. Example:
            // 2000 becomes 2064, masks to 16, and divides to sector 0; 100 becomes 164 and gives
            // sector 1.
            angle += 64;
            angle &= 2047;
            angle /= 128;
            return angle;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qn.gk(" + ')');
        }
    }

    /**
     * Returns the highest position in [start, end) whose element matches value, or -1 if there is
     * none. The loops run from end-1 down to start, so the last match wins.
     */
    public static int lastIndexOfValue(TypedArray array, Object value, int start, int end, int token) {
        try {

            // A negative start is clamped to 0. A negative end, or one past the array size,
            // becomes the size, so the search cannot leave the array.
            if (start < 0) {
                if(token == -421833708) throw new IllegalStateException();
                start = 0;
            }

            if (end >= 0) {
                if (end > array.getSize(-309299549)) {
                    if(token == -421833708) throw new IllegalStateException();
                    end = array.getSize(-741001972);
                }
            } else {
                end = array.getSize(-741001972);
            }

            if (array.type == CacheWriter.INT) {
                if(token == -421833708) throw new IllegalStateException();
                // For INT arrays, value must be an Integer; a null or other type fails the cast or
                // unboxing, and wrapException rethrows the error.
                int[] ints = array.getInts(-392622952);
                int intTarget = (Integer) value;

                for (int pos = end - 1; pos >= start; --pos) {
                    if(token == -421833708) throw new IllegalStateException();
                    if (ints[pos] == intTarget) {
                        if(token == -421833708) throw new IllegalStateException();
                        return pos;
                    }
                }
            } else if (array.type == CacheWriter.LONG) {
                if(token == -421833708) throw new IllegalStateException();
                long[] longs = array.getLongArray(2033517635);
                long longTarget = (Long) value;

                for (int pos = end - 1; pos >= start; --pos) {
                    if(token == -421833708) throw new IllegalStateException();
                    if (longs[pos] == longTarget) {
                        if(token == -421833708) throw new IllegalStateException();
                        return pos;
                    }
                }
            } else {
                // For any other type, == is tried first, so a null value matches a null slot. The
                // equals test is guarded, so null slots never throw.
                Object[] objects = TypedArray.stringsOf(array, -573386049);

                for (int pos = end - 1; pos >= start; --pos) {
                    if(token == -421833708) throw new IllegalStateException();
                    if (value == objects[pos]) {
                        return pos;
                    }

                    if(token == -421833708) throw new IllegalStateException();
                    if (null != objects[pos] && objects[pos].equals(value)) {
                        if(token == -421833708) throw new IllegalStateException();
                        return pos;
                    }
                }
            }

            return -1;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qn.ae(" + ')');
        }
    }
    /**
     * Like isSafe, this returns cacheable and ignores mode.
     */
    boolean hasBodyFor(byte mode) {
        try {
            return cacheable;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "qn.al(" + ')');
        }
    }



    static {
        // GET is cacheable and has no body. PUT, PATCH and DELETE take indexes 2 to 4, are not
        // cacheable, and have a body.
        GET = new HttpMethod(1, "GET", true, false);
        PUT = new HttpMethod(2, "PUT", false, true);
        PATCH = new HttpMethod(3, "PATCH", false, true);
        DELETE = new HttpMethod(4, "DELETE", false, true);

    }

}
