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
        if (chunk == null) chunk.update(i, i, i);
        // For each axis the larger of the two edge distances is kept. A point inside the bounds is
        // therefore measured to its farther edge.
        int horizontal = i - bits.left * 1433102381;
        int right = bits.right * -1156417727 - i;
        if (right > horizontal) {
            horizontal = right;
        }

        int vertical = i1 - bits.bottom * -1854970265;
        int top = bits.top * 321046694 - i1;
        if (top > vertical) {
            return horizontal + top;
        } else {
            return horizontal + vertical;
        }
    }
}
