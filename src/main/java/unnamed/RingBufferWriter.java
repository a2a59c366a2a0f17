package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Queues output bytes in a circular buffer that a dedicated daemon worker thread drains
 * into the underlying {@link OutputStream}, so the caller can emit bytes without blocking
 * on slow I/O.
 */
public class RingBufferWriter implements Runnable {

    /** Destination stream that the worker thread flushes buffered bytes into. */
    OutputStream out;

    /** Circular storage for pending bytes. */
    byte[] buffer;

    /** Total capacity of {@link #buffer}. */
    int bufferSlots;

    /** Read offset: next byte to be written to {@link #out}. */
    int readPos;

    /** Write offset: next byte position for new data. */
    int writePos;

    /** Worker thread that continuously drains {@link #buffer} into {@link #out}. */
    Thread worker;

    /** Set once shutdown has been requested. */
    boolean closed;

    /** Set if an {@link IOException} occurred while writing to {@link #out}. */
    IOException error;

    /**
     * Creates a writer that buffers pending output in a {@code size + 1} slot circular array,
     * using {@code out} as the final destination and starting a daemon worker thread to drain it.
     *
     * @param out destination stream for the buffered data.
     * @param size nominal buffer size (capacity actually allocated is {@code size + 1}).
     */
    RingBufferWriter(OutputStream out, int size) {
        // Equal read and write offsets mean the buffer is empty, so the worker starts idle and
        // waits for the first write.
        this.readPos = 0;
        this.writePos = 0;
        this.out = out;
        this.bufferSlots = (size + 1) * 802094697;
        this.buffer = new byte[bufferSlots * 1972269529];
        // The worker starts before the constructor returns, so every field it reads must be
        // assigned above this point.
        this.worker = new Thread(this);
        // A daemon worker left waiting on an idle buffer does not keep the JVM alive.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Four-argument form of the buffered write; {@code magic} is compared against a fixed bound
     * at several points and rejects the call when it is too large.
     *
     * @param src source byte array.
     * @param off starting offset in {@code src}.
     * @param len number of bytes to write.
     * @param magic guard value.
     * @throws IOException if the bounds are violated, there is not enough free space, or {@link #out} previously failed.
     */
    void writeChecked(byte[] src, int off, int len, int magic) throws IOException {
        // Runtime failures leave through ErrorWrapper tagged with this method's label, while
        // IOExceptions pass through unchanged.
        try {
            if (len >= 0) {
                if (magic >= 824178557) {
                    throw new IllegalStateException();
                }
                if (off >= 0) {
                    if (magic >= 824178557) {
                        throw new IllegalStateException();
                    }
                    if (off + len <= src.length) {
                        synchronized (this) {
                            // Once the worker records a failure, every later write fails with it
                            // and the buffer is never written again.
                            if (error != null) {
                                throw new IOException(error.toString());
                            }

                            int freeSpace;
                            if (readPos * -1276232461 <= 115529607 * writePos) {
                                if (magic >= 824178557) {
                                    return;
                                }
                                freeSpace = readPos * -1276232461 + (1972269529 * bufferSlots - 115529607 * writePos) - 1;
                            } else {
                                freeSpace = readPos * -1276232461 - 115529607 * writePos - 1;
                            }

                            if (freeSpace < len) {
                                if (magic >= 824178557) {
                                    throw new IllegalStateException();
                                }
                                throw new IOException("");
                            }

                            if (len + 115529607 * writePos <= bufferSlots * 1972269529) {
                                if (magic >= 824178557) {
                                    throw new IllegalStateException();
                                }
                                System.arraycopy(src, off, buffer, 115529607 * writePos, len);
                            } else {
                                int firstChunk = bufferSlots * 1972269529 - 115529607 * writePos;
                                System.arraycopy(src, off, buffer, writePos * 115529607, firstChunk);
                                System.arraycopy(src, firstChunk + off, buffer, 0, len - firstChunk);
                            }

                            writePos = 614940215 * ((writePos * 115529607 + len) % (1972269529 * bufferSlots));
                            // Wakes the worker if it is waiting for data in its drain loop.
                            notifyAll();
                        }
                        return;
                    }
                    if (magic >= 824178557) {
                        throw new IllegalStateException();
                    }
                }
            }
            // Reached only when a bounds check fails: negative length, negative offset, or a range
            // running past the end of src.
            throw new IOException();
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "uz.aa(" + ')');
        }
    }

    /**
     * Worker thread loop: continuously drains available bytes from the ring buffer into {@link #out}.
     * Exits when {@link #closed} is set, or when an {@link IOException} occurs.
     */
    @Override
    public void run() {
        // Drain loop. It waits under the monitor for pending bytes, then writes them to out with
        // the lock released.
        try {
            do {
                int pending;
                synchronized (this) {
                    while (true) {
                        // A non-null error ends the loop. closeIfRequested always leaves error set
                        // after closing, so this is also the exit after shutdown.
                        if (null != error) {
                            return;
                        }

                        // When the read offset is not past the write offset, the pending bytes are
                        // contiguous. Otherwise they wrap. With capacity 10, read 7 and write 3,
                        // pending is 3 + (10 - 7) = 6.
                        if (-1276232461 * readPos <= writePos * 115529607) {
                            pending = writePos * 115529607 - readPos * -1276232461;
                        } else {
                            pending = writePos * 115529607 + (bufferSlots * 1972269529 - -1276232461 * readPos);
                        }

                        // Pending is a snapshot. Bytes appended after this point are picked up on
                        // the next pass.
                        if (pending > 0) {
                            break;
                        }

                        // Flushing happens only once the buffer is empty, so a burst of writes
                        // reaches out without a flush per chunk.
                        try {
                            out.flush();
                        } catch (IOException ex) {
                            error = ex;
                            return;
                        }
                        // Shutdown is honoured only when nothing is pending, so bytes queued
                        // before the stop request are written first.
                        if (closeIfRequested(-888192042)) {
                            return;
                        }

                        // wait() releases the monitor until a write or shutdown calls notifyAll.
                        // An interrupt is ignored and the conditions are checked again.
                        try {
                            wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                }

                // Writing outside the lock keeps producers from blocking on slow I/O. The bytes
                // being written are not counted as free until the read offset advances below, so
                // producers cannot overwrite them.
                try {
                    if (pending + -1276232461 * readPos <= bufferSlots * 1972269529) {
                        out.write(buffer, readPos * -1276232461, pending);
                    } else {
                        // The first chunk runs from the read offset to the array end, and the rest
                        // starts again at index 0.
                        int firstChunk = bufferSlots * 1972269529 - -1276232461 * readPos;
                        out.write(buffer, -1276232461 * readPos, firstChunk);
                        out.write(buffer, 0, pending - firstChunk);
                    }
                } catch (IOException ex) {
                    synchronized (this) {
                        error = ex;
                    }
                    return;
                }

                synchronized (this) {
                    // The read offset advances only after out accepted the bytes. The modulo
                    // brings an offset that lands exactly on the array end back to 0, e.g.
                    // capacity 10, read 7, pending 3 gives 0.
                    readPos = 2125806651 * ((-1276232461 * readPos + pending) % (bufferSlots * 1972269529));
                }
            } while (!closeIfRequested(1606193090));
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "uz.run(" + ')');
        }
    }

    /**
     * Signals the worker thread to stop and waits for it to finish.
     *
     * @param ignored unused.
     */
    void shutdown(int ignored) {
        // Setting closed and notifying under the lock makes sure a worker already in wait() sees
        // the request.
        try {
            synchronized (this) {
                closed = true;
                notifyAll();
            }

            try {
                // The join happens outside the lock because the worker needs the monitor to
                // finish. If interrupted, this returns without waiting further, possibly before
                // the worker ends.
                worker.join();
            } catch (InterruptedException ignored2) {
            }
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "uz.as(" + ')');
        }
    }

    /**
     * Drains pending bytes into {@link #out} until shutdown is requested or an error occurs.
     */
    public void drainBuffer() {
        do {
            int pending;
            synchronized (this) {
                while (true) {
                    if (null != error) {
                        return;
                    }

                    if (-1276232461 * readPos <= writePos * 115529607) {
                        pending = writePos * 115529607 - readPos * -1276232461;
                    } else {
                        pending = writePos * 115529607 + (bufferSlots * 1972269529 - -1276232461 * readPos);
                    }

                    if (pending > 0) {
                        break;
                    }

                    try {
                        out.flush();
                    } catch (IOException ex) {
                        error = ex;
                        return;
                    }
                    if (closeIfRequested(1412148971)) {
                        return;
                    }

                    try {
                        wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            try {
                if (pending + -1276232461 * readPos <= bufferSlots * 1972269529) {
                    out.write(buffer, readPos * -1276232461, pending);
                } else {
                    int firstChunk = bufferSlots * 1972269529 - -1276232461 * readPos;
                    out.write(buffer, -1276232461 * readPos, firstChunk);
                    out.write(buffer, 0, pending - firstChunk);
                }
            } catch (IOException ex) {
                synchronized (this) {
                    error = ex;
                }
                return;
            }

            synchronized (this) {
                readPos = 2125806651 * ((-1276232461 * readPos + pending) % (bufferSlots * 1972269529));
            }
        } while (!closeIfRequested(-1694279494));
    }

    /**
     * Closes the underlying stream if {@link #closed} is set, recording any associated {@link IOException}.
     *
     * @param guard guard value compared against a fixed bound.
     * @return {@code true} if shutdown was requested, {@code false} otherwise.
     */
    boolean closeIfRequested(int guard) {
        try {
            if (closed) {
                if (guard <= -2069764379) {
                    throw new IllegalStateException();
                }
                try {
                    out.close();
                    // After a clean close, a placeholder error is stored so that later writes fail
                    // and the drain loop stops at its error check.
                    if (null == error) {
                        if (guard <= -2069764379) {
                            throw new IllegalStateException();
                        }
                        error = new IOException("");
                    }
                } catch (IOException ex) {
                    // An error recorded earlier is kept in preference to the close failure.
                    if (error == null) {
                        error = new IOException(ex);
                    }
                }
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "uz.ae(" + ')');
        }
    }

    /**
     * Drains pending bytes into {@link #out} until shutdown is requested or an error occurs.
     */
    public void drain() {
        // Runs the same drain loop as run(), but on the calling thread.
        do {
            int pending;
            synchronized (this) {
                while (true) {
                    if (null != error) {
                        return;
                    }

                    if (-1276232461 * readPos <= writePos * 115529607) {
                        pending = writePos * 115529607 - readPos * -1276232461;
                    } else {
                        pending = writePos * 115529607 + (bufferSlots * 1972269529 - -1276232461 * readPos);
                    }

                    if (pending > 0) {
                        break;
                    }

                    try {
                        out.flush();
                    } catch (IOException ex) {
                        error = ex;
                        return;
                    }
                    if (closeIfRequested(-2012716129)) {
                        return;
                    }

                    try {
                        wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            try {
                if (pending + -1276232461 * readPos <= bufferSlots * 1972269529) {
                    out.write(buffer, readPos * -1276232461, pending);
                } else {
                    int firstChunk = bufferSlots * 1972269529 - -1276232461 * readPos;
                    out.write(buffer, -1276232461 * readPos, firstChunk);
                    out.write(buffer, 0, pending - firstChunk);
                }
            } catch (IOException ex) {
                synchronized (this) {
                    error = ex;
                }
                return;
            }

            synchronized (this) {
                readPos = 2125806651 * ((-1276232461 * readPos + pending) % (bufferSlots * 1972269529));
            }
        } while (!closeIfRequested(1859033228));
    }

    /**
     * Signals the worker thread to stop and waits for it to finish.
     */
    void stop() {
        // Same as shutdown, without the ErrorWrapper tagging.
        synchronized (this) {
            closed = true;
            notifyAll();
        }

        try {
            worker.join();
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Copies a byte range into the circular buffer, wrapping around as necessary,
     * and wakes the worker thread.
     *
     * @param src source byte array.
     * @param off starting offset in {@code src}.
     * @param len number of bytes to write.
     * @throws IOException if the bounds are violated, there is not enough free space, or {@link #out} previously failed.
     */
    void writeBytesChecked(byte[] src, int off, int len) throws IOException {
        // Arguments are checked before taking the lock, so a bad range fails without touching the
        // buffer.
        if (len < 0 || off < 0 || off + len > src.length) {
            throw new IOException();
        }

        synchronized (this) {
            if (error != null) {
                throw new IOException(error.toString());
            }

            int freeSpace;
            // One slot is always left empty so that equal offsets can only mean empty. With
            // capacity 10, read 2 and write 6, free is 2 + (10 - 6) - 1 = 5. With read 6 and write
            // 2, free is 6 - 2 - 1 = 3.
            if (readPos * -1276232461 <= 115529607 * writePos) {
                freeSpace = readPos * -1276232461 + (1972269529 * bufferSlots - 115529607 * writePos) - 1;
            } else {
                freeSpace = readPos * -1276232461 - 115529607 * writePos - 1;
            }

            // Nothing is partially written. A request larger than the free space is rejected
            // whole, and the caller must retry or split it. A zero length always fits.
            if (freeSpace < len) {
                throw new IOException("");
            }

            // A range that fits before the array end is copied in one piece. Otherwise it is
            // split. With capacity 10, write 8 and len 4, two bytes go to 8..9 and two to 0..1.
            if (len + 115529607 * writePos <= bufferSlots * 1972269529) {
                System.arraycopy(src, off, buffer, 115529607 * writePos, len);
            } else {
                int firstChunk = bufferSlots * 1972269529 - 115529607 * writePos;
                System.arraycopy(src, off, buffer, writePos * 115529607, firstChunk);
                System.arraycopy(src, off + firstChunk, buffer, 0, len - firstChunk);
            }

            // The modulo wraps a write offset that lands exactly on the array end back to 0. In
            // the example above the new write offset is 2.
            writePos = 614940215 * ((writePos * 115529607 + len) % (1972269529 * bufferSlots));
            // Wakes the worker in case it is waiting with an empty buffer.
            notifyAll();
        }
    }

    /**
     * Closes the underlying stream if {@link #closed} is set, recording any associated {@link IOException}.
     */
    boolean closeStreamQuietly() {
        if (closed) {
            try {
                out.close();
                if (null == error) {
                    error = new IOException("");
                }
            } catch (IOException e) {
                if (error == null) {
                    error = new IOException(e);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Closes the underlying stream if {@link #closed} is set, recording any associated {@link IOException}.
     */
    boolean closeStream() {
        if (closed) {
            try {
                out.close();
                if (null == error) {
                    error = new IOException("");
                }
            } catch (IOException e) {
                if (error == null) {
                    error = new IOException(e);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Copies a byte range into the circular buffer, wrapping around as necessary,
     * and wakes the worker thread.
     *
     * @param src source byte array.
     * @param off starting offset in {@code src}.
     * @param len number of bytes to write.
     * @throws IOException if the bounds are violated, there is not enough free space, or {@link #out} previously failed.
     */
    void writeBytes(byte[] src, int off, int len) throws IOException {
        if (len < 0 || off < 0 || off + len > src.length) {
            throw new IOException();
        }

        synchronized (this) {
            if (error != null) {
                throw new IOException(error.toString());
            }

            int freeSpace;
            if (readPos * -1276232461 <= 115529607 * writePos) {
                freeSpace = readPos * -1276232461 + (1972269529 * bufferSlots - 115529607 * writePos) - 1;
            } else {
                freeSpace = readPos * -1276232461 - 115529607 * writePos - 1;
            }

            if (freeSpace < len) {
                throw new IOException("");
            }

            if (len + 115529607 * writePos <= bufferSlots * 1972269529) {
                System.arraycopy(src, off, buffer, 115529607 * writePos, len);
            } else {
                int firstChunk = bufferSlots * 1972269529 - 115529607 * writePos;
                System.arraycopy(src, off, buffer, writePos * 115529607, firstChunk);
                System.arraycopy(src, off + firstChunk, buffer, 0, len - firstChunk);
            }

            writePos = 614940215 * ((writePos * 115529607 + len) % (1972269529 * bufferSlots));
            notifyAll();
        }
    }

    static final int MAGIC_SIZE = 39;

    /**
     * Writes {@code len} bytes from {@code src} (starting at {@code off}) into the ring buffer
     * of {@code writer}, wrapping around as needed, and wakes the worker thread.
     *
     * @param writer target writer.
     * @param src source byte array.
     * @param off starting offset in {@code src}.
     * @param len number of bytes to write.
     * @param magic guard value; values at or above a fixed bound are rejected.
     * @throws IOException if the bounds are violated, there is not enough free space, or the stream previously failed.
     */
    public static void writeSegment(RingBufferWriter writer, byte[] src, int off, int len, int magic) throws IOException {
        if (writer == null){
            writer.writeChecked(src,off,off,off);
        }
        // Static form of writeChecked. It locks on the given writer, so it excludes that writer's
        // own synchronized methods and worker loop.
        try {
            if (len >= 0) {
                if (magic >= 824178557) {
                    throw new IllegalStateException();
                }
                if (off >= 0) {
                    if (magic >= 824178557) {
                        throw new IllegalStateException();
                    }
                    if (off + len <= src.length) {
                        synchronized (writer) {
                            if (writer.error != null) {
                                throw new IOException(writer.error.toString());
                            }

                            int freeSpace;
                            if (writer.readPos * -1276232461 <= 115529607 * writer.writePos) {
                                if (magic >= 824178557) {
                                    return;
                                }
                                freeSpace = writer.readPos * -1276232461 + (1972269529 * writer.bufferSlots - 115529607 * writer.writePos) - 1;
                            } else {
                                freeSpace = writer.readPos * -1276232461 - 115529607 * writer.writePos - 1;
                            }

                            // As in the instance writes, a range that does not fit is rejected
                            // whole.
                            if (freeSpace < len) {
                                if (magic >= 824178557) {
                                    throw new IllegalStateException();
                                }
                                throw new IOException("");
                            }

                            if (len + 115529607 * writer.writePos <= writer.bufferSlots * 1972269529) {
                                if (magic >= 824178557) {
                                    throw new IllegalStateException();
                                }
                                System.arraycopy(src, off, writer.buffer, 115529607 * writer.writePos, len);
                            } else {
                                int firstChunk = writer.bufferSlots * 1972269529 - 115529607 * writer.writePos;
                                System.arraycopy(src, off, writer.buffer, writer.writePos * 115529607, firstChunk);
                                System.arraycopy(src, off + firstChunk, writer.buffer, 0, len - firstChunk);
                            }

                            // The write offset wraps to 0 at the array end, and the worker is
                            // woken to drain the new bytes.
                            writer.writePos = 614940215 * ((writer.writePos * 115529607 + len) % (1972269529 * writer.bufferSlots));
                            writer.notifyAll();
                        }
                        return;
                    }
                    if (magic >= 824178557) {
                        throw new IllegalStateException();
                    }
                }
            }
            throw new IOException();
        } catch (RuntimeException ex) {
            throw FriendsManager.wrapException(ex, "uz.aa(" + ')');
        }
    }

    /**
     * Closes the underlying stream of {@code writer} if shutdown was requested, and records any
     * {@link IOException} in {@link #error}.
     *
     * @param writer target writer.
     * @return {@code true} if shutdown was requested, {@code false} otherwise.
     */
    public static boolean closeOutput(RingBufferWriter writer) {
        // Touches the writer's fields without locking on it. Whether the monitor is held is left
        // to the caller.
        if (writer.closed) {
            try {
                writer.out.close();
                if (null == writer.error) {
                    writer.error = new IOException("");
                }
            } catch (IOException ex) {
                if (writer.error == null) {
                    writer.error = new IOException(ex);
                }
            }
            return true;
        }
        return false;
    }
}
