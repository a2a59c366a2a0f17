/*
 * Carries a key and an int value, read as two ints, and hands them to PacketWriter.putIntValue
 * from apply, applyState and applyStateAlt. These differ only in their last argument and in apply
 * wrapping failures. Three static helpers are independent of the pair: an image tag builder, a
 * word-wrap setter and an int-to-boolean test.
 */
package unnamed;

public class IntPair extends ActionHandler {

    final PacketDispatcher dispatcher;
    int keyedValue;
    int key;

    @Override
    void apply(PacketWriter writer, short extra) {
        try {
            PacketWriter.putIntValue(writer, key * 1611748791, keyedValue * -1684569885, (byte) 117);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "id.af(" + ')');
        }
    }

    @Override
    void read(ByteBuffer3 buffer, int extra) {
        try {
            // The layout is two ints, key then value. readBody reads the same layout without the
            // exception wrapping.
            key = buffer.readInt(-363271669) * -1066493945;
            keyedValue = buffer.readInt(-967368220) * 21349579;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "id.ag(" + ')');
        }
    }

    @Override
    void applyStateAlt(PacketWriter writer) {
        PacketWriter.putIntValue(writer, key * 1611748791, keyedValue * -1684569885, (byte) 105);
    }

    @Override
    void readBody(ByteBuffer3 buffer) {
        key = buffer.readInt(-1029385943) * -1066493945;
        keyedValue = buffer.readInt(-155400944) * 21349579;
    }

    @Override
    void applyState(PacketWriter writer) {
        PacketWriter.putIntValue(writer, key * 1611748791, keyedValue * -1684569885, (byte) 22);
    }

    static String imgTag(int value, int extra) {
        try {
            // The value is written in decimal as is, so 5 gives <img=5> and -3 gives <img=-3>.
            return "<img=" + value + ">";
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "id.ag(" + ')');
        }
    }

    public static void setLevel(TextEditor editor, int level) {
        // level goes straight to setWordWrap on the editor's buffer with no range check.
        editor.buffer.setWordWrap(level, -1388346686);
    }

    static boolean toBoolean(int value, int check) {
        try {
            boolean flag;
            // Only positive values give true, so 0 and negatives are false. A positive value with
            // check other than -747695370 throws IllegalStateException, which is rethrown wrapped.
            if (value > 0) {
                if (check != -747695370) {
                    throw new IllegalStateException();
                }
                flag = true;
            } else {
                flag = false;
            }
            return flag;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "id.ag(" + ')');
        }
    }

    IntPair(PacketDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
