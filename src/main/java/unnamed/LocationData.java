/*
 * Parses one byte array into rows of values: a row count, one id per row, one length per row, then
 * every row's values, all read with readUByte in that order, followed by an optional ushort n and,
 * when n is positive, a NodeArray read from the same buffer. Each getter hands back that
 * NodeArray, or null if it was never read. flushPreferences is a separate helper that serializes
 * the client's preferences and queues their saving on the client executor.
 */
package unnamed;

public class LocationData extends Node3 {

    public static final int TYPE_SHIFT_MASK = 0x1;

    static final int MAX_SIZE = 5 + 5 * 3;

    public static final int FLAG_C = 0x3;
    public static final int FLAG_G = 0x7;
    public static final int FLAG_B = 0x2;
    public static final int FLAG_E = 0x5;
    public static final int FLAG_H = 0x26;

    static final int LIMIT = 50;

    int[][] subGrid;
    int count;
    int[] ids;
    NodeArray extra;

    public static int getType(int value, byte flag) {
        try {
            // Returns bits 24 and 25 of value. For example, 0x03000000 gives 3 and 0x01FFFFFF
            // gives 1.
            return value >> 24 & 0x3;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("es.ag(").append(')').toString());
        }
    }

    public NodeArray getExtraData(byte flag) {
        try {
            return extra;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("es.af(").append(')').toString());
        }
    }

    public NodeArray getExtraDataView() {
        return extra;
    }

    /**
     * Multiplies count by the same constant that the constructor uses to size ids and subGrid, so
     * the result equals the number of rows read.
     */
    public int getCount(int index) {
        try {
            return count * -199782305;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("es.ag(").append(')').toString());
        }
    }

    public NodeArray getExtraDataCopy() {
        return extra;
    }

    public NodeArray getExtraDataRef() {
        return extra;
    }

    public LocationData(int flags, byte[] data) {
        ByteBuffer3 buffer = new ByteBuffer3(data);
        count = buffer.readUByte((byte) -18) * 761187231;
        ids = new int[-199782305 * count];
        subGrid = new int[count * -199782305][];
        for (int index = 0; index < count * -199782305; ++index) {
            ids[index] = buffer.readUByte((byte) -57);
        }
        // All row lengths are read before any row values, so each row's bytes start only after the
        // full list of lengths.
        for (int index = 0; index < -199782305 * count; ++index) {
            subGrid[index] = new int[buffer.readUByte((byte) -2)];
        }
        for (int index = 0; index < count * -199782305; ++index) {
            for (int inner = 0; inner < subGrid[index].length; ++inner) {
                subGrid[index][inner] = buffer.readUByte((byte) -58);
            }
        }
        // The trailing section is optional: if the buffer is exhausted after the rows, or n is 0,
        // extra stays null.
        if (buffer.position * 769523041 < buffer.data.length) {
            int n = buffer.readUShort(434753458);
            if (n > 0) {
                extra = new NodeArray(buffer, n);
            }
        }
    }

    static void flushPreferences(int flag) {
        ByteBuffer3 buffer = ClientHost.clientInstance.getPreferences().serializePreferences();
        // The buffer is built on the calling thread, and only the savePreferences call goes
        // through the executor.
        ClientHost.clientInstance.executor.execute(() -> client.savePreferences(buffer));
    }
}
