package unnamed;

public class RenderUtil {

    public static final int LEVEL_LOW = 2;
    static final int LEVEL_MID = 3;
    public static final int BASE_WIDTH = 72;
    public static final int STEP_SIZE = 8;
    public static final int SHIFT_BITS = 4;
    static final int MAX_LEVEL = 11;
    static final int FULL_RANGE = 32;
    public static final int CHUNK_BITS = 8;

    /**
     * Fills dest from the buffer: the position moves forward one byte before each read, and each
     * byte has the next key from buffer.keys subtracted. Keys are drawn in dest order, so changing the loop
     * direction changes every result.
     */
    public static void copyBytes(BitPacketBuffer buffer, byte[] dest, int offset, int length) {
        if (buffer == null) {
            buffer.release(offset);
        }

        for (int i = 0; i < length; ++i) {
            dest[offset + i] = (byte) (buffer.data[769523041 * (buffer.position -= 1278253407) - 1]
                    - buffer.keys.previousInt((byte) 23));
        }
    }

    // Interpolates between the client's low and high bound by (level - 334), clamped to 0..100.
    static int scaleVolume(int volume, int level, byte check) {
        try {
            int step = level - 334;
            if (step < 0) {
                if (check >= 3) {
                    throw new IllegalStateException();
                }

                step = 0;
            } else if (step > 100) {
                if (check >= 3) {
                    throw new IllegalStateException();
                }

                step = 100;
            }

            // Multiplying before each division keeps precision: with low 0, high 200, level 384
            // and volume 256, step is 50, the scale 100 and the result 100. Any level at or below
            // 334 gives scaleLow scaled by volume / 256.
            return (client.scaleLow + step * (client.scaleHigh - client.scaleLow) / 100) * volume / 256;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ij.cn(" + ')');
        }
    }

    /**
     * Throws so the class only ever serves its static members and is never instantiated.
     */
    RenderUtil() throws Throwable {
        throw new Error();
    }

    static void drawRegion(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth, int ninth, boolean flag, byte check) {
        try {
            RegionObjectLoader.addRegionObject(DayTime.currentEntry, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, flag, -576828791);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ij.dj(" + ')');
        }
    }
}
