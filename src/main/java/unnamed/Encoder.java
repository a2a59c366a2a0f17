package unnamed;

/**
 * Each method maps an input buffer to a newly built output buffer.
 */
public interface Encoder {
    PacketBuffer2 encodeBlock(PacketBuffer2 input);

    PacketBuffer2 decodeBlock(PacketBuffer2 input);

    PacketBuffer2 transformBlock(PacketBuffer2 input);

    static int getEncodedLength(CollisionMap2 map) {
        return -2090889679 * map.sizeY;
    }
}
