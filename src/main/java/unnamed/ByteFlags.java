/*
 * Holds an on/off flag plus four signed bytes named red, green, blue and alpha. It decodes them
 * from a ByteBuffer3 and copies them onto a PacketWriter. read and readBody decode the same five
 * values in the same order: one unsigned byte, where exactly 1 means enabled, then red, green,
 * blue and alpha. apply, applyState and applyStateAlt each copy all five fields into the writer
 * unchanged, so a writer only receives decoded values after one of the reads has run.
 * evaluatePolynomial is an independent static helper.
 */
package unnamed;

public class ByteFlags extends ActionHandler {

    byte alpha;
    byte red;
    byte green;
    byte blue;

    public static final int BUFFER_SIZE = 4096;

    final PacketDispatcher dispatcher;

    boolean enabled;

    static final int LIMIT = 70;

    static final int VERSION = 1;

    @Override
    void read(ByteBuffer3 buffer, int guard) {
        try {
            boolean flag;
            // Only a byte equal to exactly 1 turns the flag on; 0 or any other value, such as 2,
            // leaves it false.
            if(buffer.readUByte((byte) -112) == 1) {
                if(guard <= 85221943) {
                    throw new IllegalStateException();
                }
                flag = true;
            } else {
                flag = false;
            }
            enabled = flag;
            // The four channel bytes follow the flag in a fixed red, green, blue, alpha order, and
            // swapping two reads would swap those channels.
            red = buffer.readByte(176581882);
            green = buffer.readByte(176581882);
            blue = buffer.readByte(176581882);
            alpha = buffer.readByte(176581882);
        } catch(RuntimeException runtimeException) {
            // Any RuntimeException from the reads is rethrown in the form
            // FriendsManager.wrapException builds from it and this short tag string.
            throw FriendsManager.wrapException(runtimeException, (new StringBuilder()).append("hx.ag(").append(')').toString());
        }
    }

    @Override
    void applyState(PacketWriter packet) {
        packet.enabled = enabled;
        packet.red = red;
        packet.green = green;
        packet.blue = blue;
        packet.alpha = alpha;
    }

    @Override
    void apply(PacketWriter packet, short code) {
        try {
            packet.enabled = enabled;
            packet.red = red;
            packet.green = green;
            packet.blue = blue;
            packet.alpha = alpha;
        } catch(RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, (new StringBuilder()).append("hx.af(").append(')').toString());
        }
    }

    @Override
    void readBody(ByteBuffer3 buffer) {
        // Decodes the same layout as read, but without the guard check or exception wrapping.
        enabled = buffer.readUByte((byte) -124) == 1;
        red = buffer.readByte(176581882);
        green = buffer.readByte(176581882);
        blue = buffer.readByte(176581882);
        alpha = buffer.readByte(176581882);
    }

    ByteFlags(PacketDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    void applyStateAlt(PacketWriter packet) {
        packet.enabled = enabled;
        packet.red = red;
        packet.green = green;
        packet.blue = blue;
        packet.alpha = alpha;
    }

    /**
     * Evaluates the polynomial with the specified coefficients
     * at the specified x value.
     *
     * Formula for this calculation:
     * <code>a1 + x(a2 + x(a3 ...))</code>
     *
     * @param factors the coefficients.
     * @param exponent the maximal exponent of the provided
     *                 coefficients. Note that it should
     *                 be expected that the provided <code>exponent</code>
     *                 is smaller by 1 than the size of the
     *                 factors array.
     * @param value the x value at which the polynomial is evaluated.
     * @param guard unused.
     * @return a decimal value computed by the polynomial of order <code>n</code>
     */
    static float evaluatePolynomial(float[] factors, int exponent, float value, byte guard) {
        try {
            // Uses Horner's rule, starting from the highest coefficient and folding down to
            // factors[0]. For example, factors {1, 2, 3} with exponent 2 and value 2 give 3, then
            // 3*2+2 = 8, then 8*2+1 = 17, which equals 1 + 2*2 + 3*4. An exponent of 0 returns
            // factors[0] unchanged, and an exponent past the array end throws, wrapped.
            float result = factors[exponent];
            for(int n = exponent - 1; n >= 0; n--) {
                result = result * value + factors[n];
            }
            return result;
        } catch(RuntimeException runtimeException) {
            throw FriendsManager.wrapException(runtimeException, (new StringBuilder()).append("hx.af(").append(')').toString());
        }
    }

}
