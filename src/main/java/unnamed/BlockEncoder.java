package unnamed;

/**
 * Every Encoder method here writes the same single 8-byte value.
 */
public class BlockEncoder implements Encoder {
    public static void encodeAll(BlockEncoder encoder, PacketBuffer2 in, PacketBuffer2 out) {
        if (encoder == null) {
            encoder.encodeInto(in, in);
        }

        ResourceKey resKey = new ResourceKey(in);
        HashVerifier verifier = new HashVerifier(resKey);

        long nonce = 0L;

        // search for the first value that passes verification
        while (!HashVerifier.verifyBits(verifier, resKey.getMinorFallback(), resKey.toKeyStringAlt(), nonce)) {
            ++nonce;
        }

        out.putLongSafe(nonce);
    }

    public static void encodeTo(BlockEncoder blockEncoder, PacketBuffer2 in, PacketBuffer2 out) {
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

    /**
     * Counts up from 0 until verifyBits accepts the value. There is no upper bound, so the cost
     * depends entirely on how hard the check is to pass.
     */
    void encodeInto(PacketBuffer2 in, PacketBuffer2 out) {
        ResourceKey resKey = new ResourceKey(in);
        HashVerifier verifier = new HashVerifier(resKey);

        long nonce = 0L;

        while (!HashVerifier.verifyBits(verifier, resKey.getMinorFallback(), resKey.toKeyStringAlt(), nonce)) {
            ++nonce;
        }

        // Only the 8-byte winning value is written to out.
        out.putLongSafe(nonce);
    }

    @Override
    public PacketBuffer2 decodeBlock(PacketBuffer2 in) {
        // The 100-byte buffer is larger than the 8 bytes this method needs.
        PacketBuffer2 out = new PacketBuffer2(100);
        this.encodeInto(in, out);
        return out;
    }

    @Override
    public PacketBuffer2 encodeBlock(PacketBuffer2 in) {
        PacketBuffer2 out = new PacketBuffer2(100);
        this.encodeInto(in, out);
        return out;
    }

    void decodeInto(PacketBuffer2 in, PacketBuffer2 out) {
        ResourceKey resKey = new ResourceKey(in);
        HashVerifier verifier = new HashVerifier(resKey);

        long nonce = 0L;

        while (!HashVerifier.verifyBits(verifier, resKey.getMinorFallback(), resKey.toKeyStringAlt(), nonce)) {
            ++nonce;
        }

        out.putLongSafe(nonce);
    }

    @Override
    public PacketBuffer2 transformBlock(PacketBuffer2 in) {
        // This is identical to encodeBlock and decodeBlock, and a fresh buffer is returned each
        // call.
        PacketBuffer2 out = new PacketBuffer2(100);
        this.encodeInto(in, out);
        return out;
    }
}
