/*
 * Contract for block transforms from one ByteBuffer3 to another, plus a sizeY scaling helper.
 */
package unnamed;

public interface Encoder {
    ByteBuffer3 encodeBlock(ByteBuffer3 input);

    ByteBuffer3 decodeBlock(ByteBuffer3 input);

    ByteBuffer3 transformBlock(ByteBuffer3 input);

    static int getEncodedLength(CollisionMap2 map) {
        return -2090889679 * map.sizeY;
    }
}
