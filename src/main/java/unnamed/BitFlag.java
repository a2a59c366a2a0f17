/*
 * Defines one shared BitFlag for each bit position of an int: FLAG_1 through FLAG_1073741824 cover
 * bits 0 to 30, and FLAG_MIN covers bit 31. The static initializer builds all 32 instances once,
 * when the class is initialized. Each instance stores its bit multiplied by a constant in mask.
 * All five Indexed getters return the same value, mask multiplied by a second constant, so height,
 * width, x, y and value never differ for one flag.
 */
package unnamed;

public class BitFlag implements Indexed {
    public static final BitFlag FLAG_1;
    public static final BitFlag FLAG_2;
    public static final BitFlag FLAG_4;
    public static final BitFlag FLAG_8;
    static final BitFlag FLAG_16;
    static final BitFlag FLAG_32;
    static final BitFlag FLAG_64;
    static final BitFlag FLAG_128;
    public static final BitFlag FLAG_256;
    static final BitFlag FLAG_512;
    public static final BitFlag FLAG_1024;
    public static final BitFlag FLAG_2048;
    static final BitFlag FLAG_4096;
    static final BitFlag FLAG_8192;
    static final BitFlag FLAG_16384;
    static final BitFlag FLAG_32768;
    public static final BitFlag FLAG_65536;
    static final BitFlag FLAG_131072;
    static final BitFlag FLAG_262144;
    static final BitFlag FLAG_524288;
    static final BitFlag FLAG_1048576;
    static final BitFlag FLAG_2097152;
    static final BitFlag FLAG_4194304;
    static final BitFlag FLAG_8388608;
    static final BitFlag FLAG_16777216;
    public static final BitFlag FLAG_33554432;
    static final BitFlag FLAG_67108864;
    public static final BitFlag FLAG_134217728;
    static final BitFlag FLAG_268435456;
    public static final BitFlag FLAG_536870912;
    public static final BitFlag FLAG_1073741824;

    static final BitFlag FLAG_MIN;

    /**
     * Holds the constructor's bit times a constant. The product wraps on overflow, so even the
     * sign bit can be stored.
     */
    final int mask;

    @Override
    public int getHeight() {
        // Returns the same product as getWidth, getX, getY and getValue. Changing one getter alone
        // would make them disagree for the same flag.
        return 1260538443 * mask;
    }

    @Override
    public int getWidth() {
        return 1260538443 * mask;
    }

    @Override
    public int getValue(int i) {
        try {
            // The index argument does not affect the result, and any RuntimeException is wrapped
            // with a tag.
            return 1260538443 * mask;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "wb.af(" + ')');
        }
    }

    BitFlag(int bit, boolean flag) {
        // Only bit reaches the stored mask; the boolean argument does not change it.
        mask = -1436766365 * bit;
    }

    @Override
    public int getX() {
        return 1260538443 * mask;
    }

    @Override
    public int getY() {
        return 1260538443 * mask;
    }

    BitFlag(int bit) {
        // Delegates with false, so this constructor and the two-argument one store the same mask
        // for the same bit.
        this(bit, false);
    }

    static {
        // Each flag's bit is double the previous one's, for example FLAG_16 is 16, which is 1 <<
        // 4.
        FLAG_1 = new BitFlag(1);
        FLAG_2 = new BitFlag(2);
        FLAG_4 = new BitFlag(4);
        FLAG_8 = new BitFlag(8);
        FLAG_16 = new BitFlag(16);
        FLAG_32 = new BitFlag(32);

        FLAG_64 = new BitFlag(64, true);
        FLAG_128 = new BitFlag(128);
        FLAG_256 = new BitFlag(256, true);
        FLAG_512 = new BitFlag(512);
        FLAG_1024 = new BitFlag(1024);
        FLAG_2048 = new BitFlag(2048);
        FLAG_4096 = new BitFlag(4096);
        FLAG_8192 = new BitFlag(8192);
        FLAG_16384 = new BitFlag(16384);
        FLAG_32768 = new BitFlag(32768);
        FLAG_65536 = new BitFlag(65536);
        FLAG_131072 = new BitFlag(131072);
        FLAG_262144 = new BitFlag(262144);
        FLAG_524288 = new BitFlag(524288);
        FLAG_1048576 = new BitFlag(1048576);
        FLAG_2097152 = new BitFlag(2097152);
        FLAG_4194304 = new BitFlag(4194304);
        FLAG_8388608 = new BitFlag(8388608);
        FLAG_16777216 = new BitFlag(16777216);
        FLAG_33554432 = new BitFlag(33554432);
        FLAG_67108864 = new BitFlag(67108864, true);
        FLAG_134217728 = new BitFlag(134217728);
        FLAG_268435456 = new BitFlag(268435456);

        FLAG_536870912 = new BitFlag(536870912, true);
        FLAG_1073741824 = new BitFlag(1073741824, true);
        // 0x80000000 is the sign bit and, as an int, equals Integer.MIN_VALUE (-2147483648), so
        // this flag's bit is negative.
        FLAG_MIN = new BitFlag(0x80000000);


    }
}
