package unnamed;

/**
 * Provides tile rotation index computation; instances belong to a
 * {@code WorldMapLoader}.
 */
public final class Rotation {

    public static final int MAX_SIZE_C = 54;

    static final int MAX_SIZE_A = 30;

    static final int MAX_SIZE_B = 9;

    static final int MAX_SIZE_D = 116;

    int pitch;
    int depth;

    int yaw;

    int roll;

    /** The world map loader that this object belongs to. */
    final WorldMapLoader owner;

    /**
     * Computes a rotated tile coordinate. If {@code (flip & 1) == 1},
     * {@code width} and {@code height} are swapped first. The result depends on
     * {@code rotation & 3}: 0 returns {@code y}, 1 returns
     * {@code 7 - x - (width - 1)}, 2 returns {@code 7 - y - (height - 1)},
     * otherwise {@code x} is returned.
     */
    public static int rotateIndex(int x, int y, int rotation, int width, int height, int flip, int guard) {
        // The swap happens before the mode is chosen, so for modes 1 and 2 a flip changes which
        // dimension is subtracted.
        try {
            if ((flip & 1) == 1) {
                if (guard != 1587043444) {
                    throw new IllegalStateException();
                }
                int tmp = width;
                width = height;
                height = tmp;
            }

            // Only the low two bits count, so rotation 5 behaves like 1.
            int mode = rotation & 3;
            if (mode == 0) {
                if (guard != 1587043444) {
                    throw new IllegalStateException();
                }
                return y;
            }

            if (mode == 1) {
                if (guard != 1587043444) {
                    throw new IllegalStateException();
                }
                // With x=2 and width=3 this returns 7 - 2 - 2 = 3.
                return 7 - x - (width - 1);
            }

            if (mode == 2) {
                // With y=0 and height=1 this returns 7.
                return 7 - y - (height - 1);
            }

            return x;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("hu.ae(").append(')').toString());
        }
    }

    Rotation(WorldMapLoader owner) {
        this.owner = owner;
    }
}
