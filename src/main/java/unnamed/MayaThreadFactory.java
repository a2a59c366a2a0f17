/*
 * Creates threads named "OSRS Maya Anim Load" for submitted tasks. It also holds two static
 * helpers that share no state with the thread methods: one reads a run of typed values from a
 * buffer, and one unpacks a length-prefixed, optionally compressed byte block. newThread and each
 * makeAnimThread variant return a new thread that has not been started, so the caller must start
 * it.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class MayaThreadFactory implements ThreadFactory {
    static byte[][][] tables;
    static final int WRITE_LIMIT = 59;
    public static final int BUFFER_SIZE = 2048;
    static final int READ_LIMIT = 13;

    /**
     * Any RuntimeException raised while building the thread is wrapped by
     * FriendsManager.wrapException with a tag for this method and rethrown. The makeAnimThread
     * variants below build the same thread without this wrapping.
     */
    @Override
    public Thread newThread(Runnable task) {
        try {
            Thread thread = new Thread(task, "OSRS Maya Anim Load");
            return thread;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sb.newThread(" + ')');
        }
    }


    /**
     * Reads a smart-encoded run size, then one value per entry of types for each row. Each value
     * is read by the CacheWriter that ArgType.forId maps that type id to. Example: a run size of 2
     * with three types gives six values, and row 1, column 0 lands at index 3.
     */
    static Object[] readObjects(ByteBuffer3 buffer, int[] types, int flags) {
        try {
            int runSize = buffer.readSmartUnsigned(-160125822);
            Object[] values = new Object[runSize * types.length];

            for(int i = 0; i < runSize; ++i) {
                // flags must be exactly 1338755834, or the first row throws; a run size of 0
                // returns an empty array without the check.
                if(flags != 1338755834) {
                    throw new IllegalStateException();
                }

                for(int j = 0; j < types.length; ++j) {
                    if(flags != 1338755834) {
                        throw new IllegalStateException();
                    }

                    CacheWriter opcode = ArgType.forId(types[j], 1281884863);
                    // The index j + i * types.length keeps each row's values next to each other,
                    // in the order types lists them.
                    values[j + i * types.length] = opcode.readValue(buffer, -642118858);
                }
            }

            return values;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "sb.aa(" + ')');
        }
    }

    public Thread makeAnimThread(Runnable anim) {
        return new Thread(anim, "OSRS Maya Anim Load");
    }

    public Thread makeAnimThreadAlt(Runnable anim) {
        return new Thread(anim, "OSRS Maya Anim Load");
    }

    public Thread makeAnimThreadSecond(Runnable anim) {
        return new Thread(anim, "OSRS Maya Anim Load");
    }

    /**
     * Layout is one type byte, a signed int length, then a second int with the unpacked length
     * when type is not 0, then the data. Type 0 copies length raw bytes out, type 1 is handed to
     * GroupLoader.copyBytes, and any other type is inflated through Archive.instance.
     */
    static final byte[] decompress(byte[] src, int flags) {
        ByteBuffer3 buffer = new ByteBuffer3(src);
        int type = buffer.readUByteDefault();
        int length = buffer.readInt();
        // A negative stored length fails here with a plain RuntimeException instead of reaching
        // the array allocation.
        if(length < 0) {
            throw new RuntimeException();
        } else {
            byte[] dst;
            if(type == 0) {
                dst = new byte[length];
                buffer.readBytes2(dst, 0, length);
                return dst;
            } else {
                int decompressedLength = buffer.readInt();
                if(decompressedLength < 0) {
                    throw new RuntimeException();
                } else {
                    // The output is sized by the declared unpacked length, not by the stored
                    // length.
                    dst = new byte[decompressedLength];
                    if(type == 1) {
                        GroupLoader.copyBytes(dst, decompressedLength, src, length, 9);
                    } else {
                        // Locking Archive.instance stops concurrent callers from running
                        // inflateGzipWrapper on the shared instance at the same time.
                        synchronized(Archive.instance) {
                            Archive.instance.inflateGzipWrapper(buffer, dst);
                            return dst;
                        }
                    }

                    return dst;
                }
            }
        }
    }

    public Thread makeAnimThreadThird(Runnable anim) {
        return new Thread(anim, "OSRS Maya Anim Load");
    }
}
