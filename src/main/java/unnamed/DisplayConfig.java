/*
 * Reads an integer value record, made of an int key, an int value and two unsigned bytes for a
 * start and end bit, and sends it through PacketWriter.setIntValueBits from applyState,
 * applyStateAlt and apply. The static members act on shared client state. They include a
 * sound-volume accessor, a script cache reset, and start-up code that installs three archives and
 * stamps the shared pool. A picking-ray setup writes an unprojected origin into static fields
 * before handing view bounds to IndexedStringEntry.
 */
package unnamed;

import java.util.Arrays;

public class DisplayConfig extends ActionHandler {

    int startBit;
    public static final String DATE_FORMAT_HINT = "DD/MM/YYYY and is after 01/01/1900";
    int endBit;
    int bitsValue;
    final PacketDispatcher dispatcher;
    int key;
    static final int MAX_SLOTS = 48;

    @Override
    void applyState(PacketWriter writer) {
        // The final argument differs between applyState, apply and applyStateAlt, while the four
        // field arguments are the same in each.
        writer.setIntValueBits(key * -211583883, bitsValue * 658919067, startBit * -644848425, endBit * 101883171, -796293704);
    }

    DisplayConfig(PacketDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    void apply(PacketWriter writer, short extra) {
        try {
            writer.setIntValueBits(key * -211583883, bitsValue * 658919067, startBit * -644848425, endBit * 101883171, -668602781);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ie.af(" + ')');
        }
    }

    @Override
    void readBody(ByteBuffer3 buffer) {
        // The layout is two ints then two unsigned bytes, in the same order as read, so the bit
        // bounds start in 0 to 255.
        key = buffer.readInt(-1832132231) * 650212317;
        bitsValue = buffer.readInt(-1859913803) * 2127161235;
        startBit = buffer.readUByte((byte) -41) * 753979111;
        endBit = buffer.readUByte((byte) -62) * -1676248437;
    }

    public static int getAreaVolume(SoundSettings settings) {
        // The product uses int arithmetic and wraps on overflow rather than failing.
        return settings.areaVolume * -1603355193;
    }

    @Override
    void applyStateAlt(PacketWriter writer) {
        writer.setIntValueBits(key * -211583883, bitsValue * 658919067, startBit * -644848425, endBit * 101883171, -1410599490);
    }

    @Override
    void read(ByteBuffer3 buffer, int extra) {
        try {
            key = buffer.readInt(-1080496390) * 650212317;
            bitsValue = buffer.readInt(-639348311) * 2127161235;
            startBit = buffer.readUByte((byte) -107) * 753979111;
            endBit = buffer.readUByte((byte) -24) * -1676248437;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ie.ag(" + ')');
        }
    }

    static void clearCache(short ignored) {
        try {
            // The argument is ignored. ClientScript.cache is static, so clearing it affects every
            // user of that cache.
            ClientScript.cache.clear();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ie.ap(" + ')');
        }
    }

    public static void initClient(Archive archiveA, Archive archiveB, Archive archiveC, byte mode) {
        try {
            // The three archives go into static fields of other classes, so argument order decides
            // which class receives which archive.
            ObjectPlacer.archive = archiveA;
            PlayerManager.sharedState = archiveB;
            Sprite.archive = archiveC;
            Bounds3 pool = RecordComparator2.sharedPool;
            // signerHash mixes the hash of the signer array of the client component's class with
            // the assertion flag. For a class with no signers, getSigners gives null and
            // Arrays.hashCode(null) is 0. The value is then 1748669896 when $assertionsOff is
            // true, or 1748669896 + 1104457280 wrapped to -1441840120 when it is false.
            pool.signerHash = (Arrays.hashCode(ClientHost.clientInstance.component.getClass().getSigners()) >> 2) * 564523008 + 1748669896 + ((IntegrityFlags.$assertionsOff ? 1 : 0) - 1) * -1104457280;
            pool.token = client.createToken();
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ie.ag(" + ')');
        }
    }

    // Unprojects the pointer at a near and a far depth to get a picking ray.
    static void drawOverlay(Matrix4 source, int centerX, int centerY, int scale, int mode) {
        try {
            // When CameraBasis.ready is set, nothing is computed, whatever mode is.
            if (CameraBasis.ready) {
                if (mode != 1562136053) {
                    return;
                }
                return;
            }
            // The near point uses depth 50 and the far point the depth from getActiveIndex. Screen
            // offsets scale by depth over scale, so a cursor 44 from centerX with scale 512 gives
            // ax = 50 * 44 / 512 = 4 after integer division. A scale of 0 throws
            // ArithmeticException, which is wrapped.
            int span = 50;
            int index = AbstractRenderer.getActiveIndex();
            int ax = span * (CameraBasis.cursorX * 1432506795 - centerX) / scale;
            int ay = span * (CameraBasis.cursorY * -543172471 - centerY) / scale;
            int bx = index * (CameraBasis.cursorX * 1432506795 - centerX) / scale;
            int by = index * (CameraBasis.cursorY * -543172471 - centerY) / scale;
            Matrix4 pooled;
            // An empty pool allocates a matrix from source. Otherwise poolSize is adjusted and the
            // pool entry at the resulting index is loaded from source and reused. The lock stops
            // two callers from adjusting poolSize at once.
            synchronized (Matrix4.pool) {
                if (Matrix4.poolSize * 1349082983 == 0) {
                    pooled = new Matrix4(source);
                } else {
                    Matrix4.setFrom(Matrix4.pool[(Matrix4.poolSize -= -663597993) * 1349082983], source, -1549916720);
                    pooled = Matrix4.pool[Matrix4.poolSize * 1349082983];
                }
            }
            Matrix4 working = pooled;
            // Inverting the working matrix rather than source lets the three transforms below map
            // view-space points back. The working matrix is released at the end.
            working.invert(902612838);
            float[] coords = new float[3];
            Matrix4.transformPointOf(working, ax, ay, span, coords, (byte) -72);
            int x1 = (int) coords[0];
            int y1 = (int) coords[1];
            int z1 = (int) coords[2];
            Matrix4.transformPointOf(working, bx, by, index, coords, (byte) -99);
            int x2 = (int) coords[0];
            int y2 = (int) coords[1];
            int z2 = (int) coords[2];
            // Transforming (0, 0, 0) gives the unprojected origin. It is kept in three statics and
            // subtracted from both ray ends, so setViewBounds receives the ends relative to it.
            Matrix4.transformPointOf(working, 0.0f, 0.0f, 0.0f, coords, (byte) -23);
            BitFlags.scratch = 1829900915 * (int) coords[0];
            ClientScript.pendingCount = (int) coords[1] * -1835673067;
            HudOverlay.pickedIndex = (int) coords[2] * 1559077723;
            IndexedStringEntry.setViewBounds(x1 - 1790042811 * BitFlags.scratch, y1 - -768727747 * ClientScript.pendingCount, z1 - -1534995245 * HudOverlay.pickedIndex, x2 - 1790042811 * BitFlags.scratch, y2 - -768727747 * ClientScript.pendingCount, z2 - -1534995245 * HudOverlay.pickedIndex, (short) -6820);
            working.release(1334220819);
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ie.ao(" + ')');
        }
    }
}
