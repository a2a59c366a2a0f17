/*
 * Every encoding entry point here runs the same search. It wraps the input in a ResourceKey and
 * builds a HashVerifier from that key. It then counts a long upward from 0 until
 * HashVerifier.verifyBits accepts it for the key's getMinorFallback and toKeyStringAlt values, and
 * writes the first accepted value to the output with putLongSafe. The three Encoder methods each
 * allocate a new ByteBuffer3(100) and route through encodeInto, so they return the same result for
 * the same input.
 */
package unnamed;

public class BlockEncoder implements Encoder {
    public static void encodeAll(BlockEncoder encoder, ByteBuffer3 in, ByteBuffer3 out) {
        if (encoder == null) {
            encoder.encodeInto(in, in);
        }

        ResourceKey resKey = new ResourceKey(in);
        HashVerifier verifier = new HashVerifier(resKey);

        // The search has no upper bound, so its run time is the number of values verifyBits
        // rejects first; for example, 37 rejections means 37 is the value written.
        long nonce = 0L;

        // search for the first value that passes verification
        while (!HashVerifier.verifyBits(verifier, resKey.getMinorFallback(), resKey.toKeyStringAlt(), nonce)) {
            ++nonce;
        }

        out.putLongSafe(nonce);
    }

    /**
     * Runs the same search as encodeAll and writes its result to out.
     */
    public static void encodeTo(BlockEncoder blockEncoder, ByteBuffer3 in, ByteBuffer3 out) {
        if (blockEncoder == null) {
            blockEncoder.decodeBlock(in);
        }

        ResourceKey resKey = new ResourceKey(in);
        HashVerifier verifier = new HashVerifier(resKey);

        long start = 0L;

        while (!HashVerifier.verifyBits(verifier, resKey.getMinorFallback(), resKey.toKeyStringAlt(), start)) {
            ++start;
        }

        out.putLongSafe(start);
    }

    void encodeInto(ByteBuffer3 in, ByteBuffer3 out) {
        ResourceKey resKey = new ResourceKey(in);
        HashVerifier verifier = new HashVerifier(resKey);

        long nonce = 0L;

        while (!HashVerifier.verifyBits(verifier, resKey.getMinorFallback(), resKey.toKeyStringAlt(), nonce)) {
            ++nonce;
        }

        out.putLongSafe(nonce);
    }

    @Override
    public ByteBuffer3 decodeBlock(ByteBuffer3 in) {
        ByteBuffer3 out = new ByteBuffer3(100);
        this.encodeInto(in, out);
        return out;
    }

    @Override
    public ByteBuffer3 encodeBlock(ByteBuffer3 in) {
        ByteBuffer3 out = new ByteBuffer3(100);
        this.encodeInto(in, out);
        return out;
    }

    void decodeInto(ByteBuffer3 in, ByteBuffer3 out) {
        ResourceKey resKey = new ResourceKey(in);
        HashVerifier verifier = new HashVerifier(resKey);

        long nonce = 0L;

        while (!HashVerifier.verifyBits(verifier, resKey.getMinorFallback(), resKey.toKeyStringAlt(), nonce)) {
            ++nonce;
        }

        out.putLongSafe(nonce);
    }

    @Override
    public ByteBuffer3 transformBlock(ByteBuffer3 in) {
        ByteBuffer3 out = new ByteBuffer3(100);
        this.encodeInto(in, out);
        return out;
    }
}
