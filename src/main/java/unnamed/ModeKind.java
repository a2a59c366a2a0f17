/*
 * Defines four fixed ModeKind instances built from the values 0 to 3 that implement Indexed. Every
 * accessor, getValue included, returns the same value computed from rawValue. The class also holds
 * a shared muteSprites array.
 */
package unnamed;

public class ModeKind implements Indexed {
    public static final ModeKind HIGH;

    public static final int MASK_BITS = 32;

    public static final ModeKind NONE;

    static {
        HIGH = new ModeKind(1);
        NONE = new ModeKind(0);
        MEDIUM = new ModeKind(2);
        LOW = new ModeKind(3);
    }

    public static final ModeKind MEDIUM;

    public static final ModeKind LOW;

    static final int TEN = 10;

    final int rawValue;

    static final int BUFFER_SIZE = 4096;

    @Override
    public int getHeight() {
        return -57727441 * this.rawValue;
    }

    static final int TWO = 2;

    @Override
    public int getValue(int dummy) {
        try {
            return -57727441 * this.rawValue;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ke.af(" + ')');
        }
    }

    static FlagSprite[] muteSprites;

    @Override
    public int getWidth() {
        return -57727441 * this.rawValue;
    }

    ModeKind(int value) {
        this.rawValue = 668590287 * value;
    }

    @Override
    public int getX() {
        return -57727441 * this.rawValue;
    }

    @Override
    public int getY() {
        return -57727441 * this.rawValue;
    }
}
