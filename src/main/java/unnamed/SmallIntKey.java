/*
 * Wraps an index and a value, each stored multiplied by a constant, with five shared instances for
 * 0 through 4. Every Indexed getter decodes and returns the value field, so getX, getY, getWidth,
 * getHeight and getValue always agree, and none of them reads index. It also holds two static
 * helpers, one for hashing a SafeName and one for uniform Matrix4 scaling.
 */
package unnamed;

public class SmallIntKey implements Indexed {

    /**
     * Each preset passes the same number as both key and value.
     */
    static final SmallIntKey ZERO = new SmallIntKey(0, 0);
    static final SmallIntKey ONE = new SmallIntKey(1, 1);
    static final SmallIntKey TWO = new SmallIntKey(2, 2);
    static final SmallIntKey THREE = new SmallIntKey(3, 3);
    static final SmallIntKey FOUR = new SmallIntKey(4, 4);
    static byte[][] cache;

    final int value;
    final int index;

    @Override
    public int getY() {
        return 1950113265 * this.value;
    }

    @Override
    public int getValue(int flags) {
        try {
            return 1950113265 * this.value;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sa.af(" + ')');
        }
    }

    /**
     * A null cleanName hashes to 0, the same as any name whose cleanName string hash is 0.
     */
    public static int hashOfKey(SafeName key) {
        return null == key.cleanName ? 0 : key.cleanName.hashCode();
    }

    public static void fillFloat(Matrix4 matrix4, float fill) {
        if(null == matrix4) {
            matrix4.getEulerAngles();
        }

        // Passing fill for all three axes gives a uniform scale.
        matrix4.setScale(fill, fill, fill, (byte) -104);
    }

    @Override
    public int getWidth() {
        return 1950113265 * this.value;
    }

    @Override
    public int getHeight() {
        return 1950113265 * this.value;
    }

    @Override
    public int getX() {
        return 1950113265 * this.value;
    }

    /**
     * key is stored in index and value in value, each multiplied by its own constant; the getters
     * multiply value by 1950113265 to read it.
     */
    SmallIntKey(int key, int value) {
        this.index = 510254117 * key;
        this.value = -34409711 * value;
    }
}
