/*
 * Extends Utf8Decoder and gives each of its five ByteBuffer3 callbacks (message, block, header,
 * footer, trailer) an empty body, so an instance only passes its size to the parent. It also
 * carries size constants and a static getter that returns a fixed buffer size.
 */
package unnamed;

public class BufferedSink extends Utf8Decoder
{

    static final int MIN_SIZE     = 5;
    public static final int DEFAULT_SIZE = 30;
    static final int MAX_SIZE     = 100;
    public static final int BATCH_SIZE = 5;

    @Override
    void onMessage(ByteBuffer3 buffer, int syntheticArg1) {    /* empty */

    }

    @Override
    void onBlock(ByteBuffer3 buffer, int value, int count) {
        // The try body is empty, so the catch can only tag an exception with the "te.ag(" label
        // before rethrowing it.
        try {
            /* empty */
        }
        catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception,
                                             "te.ag(" + ')');
        }
    }

    @Override
    void onHeader(ByteBuffer3 buffer, int syntheticArg1) {    /* empty */

    }

    /**
     * Passes size straight to the Utf8Decoder constructor, with no check against MIN_SIZE or
     * MAX_SIZE here.
     */
    public BufferedSink(int size) {
        super(size);
    }

    @Override
    void onFooter(ByteBuffer3 buffer, int syntheticArg1) {    /* empty */

    }

    /**
     * Returns 8192 whatever argument is passed.
     */
    public static int getBufferSize(int syntheticArg0) {
        try {
            return 8192;
        }
        catch (RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception,
                                             "te.ae(" + ')');
        }
    }

    @Override
    void onTrailer(ByteBuffer3 buffer, int syntheticArg1) {    /* empty */

    }

}
