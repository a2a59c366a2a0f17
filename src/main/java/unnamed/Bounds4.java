package unnamed;

/**
 * Callbacks that receive a ByteBuffer3; read also takes an extra byte.
 */
public interface Bounds4 {
    void onStart(ByteBuffer3 buffer);

    void onUpdate(ByteBuffer3 buffer);

    void read(ByteBuffer3 buffer, byte b);

    // Sum of the larger horizontal and the larger vertical distance from the point to the bounds' edges.
    static int computeDistance(ChunkMap chunk, BitField bits, int i, int i1) {
        if (chunk == null) chunk.validateTile(i, i, i);
        // For each axis the larger of the two edge distances is kept. A point inside the bounds is
        // therefore measured to its farther edge.
        int horizontal = i - bits.startX * 1433102381;
        int right = bits.endX * -1751559301 - i;
        if (right > horizontal) {
            horizontal = right;
        }

        int vertical = i1 - bits.startY * -723022205;
        int top = bits.endY * -1660401663 - i1;
        if (top > vertical) {
            return horizontal + top;
        } else {
            return horizontal + vertical;
        }
    }
}
