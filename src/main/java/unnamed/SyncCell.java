/*
 * Linked cell with volatile value and state fields; dispatch unboxes an Integer, so null throws
 * NullPointerException, and writes it through ByteBuffer3.putIntStatic3.
 */
package unnamed;

public class SyncCell {
    int index;

    public static final int FLAG_A = 2;

    public volatile int state = 0;

    public int count;

    public volatile Object value;

    SyncCell next;

    Object lock;

    public static final int FLAG_B = 1;

    public static void dispatch(IntegerCodec codec, Integer value,
                                ByteBuffer3 buffer) {
        if (codec == null)
            codec.readRaw(buffer);
        ByteBuffer3.putIntStatic3(buffer, value.intValue(), 844765667);
    }

    SyncCell() {
    }
}
