/*
 * Buffers an InputStream through a background daemon thread and a fixed ring buffer, so readers
 * can take bytes without blocking on the source. The constructor starts the thread, whose loop
 * waits for free space, reads from input into buffer at writePos and then advances writePos. The
 * read methods copy bytes out from readPos and advance it. Both sides touch positions only while
 * holding this object's monitor, and they hand control back and forth with wait and notifyAll. A
 * recorded IOException stops the producer and reaches readers once the buffer is empty; close,
 * shutdown and abort record one and join the thread.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class StreamBuffer implements Runnable {
    /**
     * Read only by the producer loop, and outside the monitor, so readers are not held up while
     * input.read blocks.
     */
    InputStream input;
    
    /**
     * Next slot to read; every use multiplies it by 1067523743, and every store goes through
     * 998145375, so these constants must be kept together.
     */
    int readPos = 0;
    
    /**
     * Ring storage; the producer always leaves one slot empty, so equal positions mean empty
     * rather than full and at most ring length minus one bytes are buffered.
     */
    byte[] buffer;
    
    /**
     * Next slot to write, advanced only by the producer; it is read through 1316964793 and stored
     * through 1858333833.
     */
    int writePos = 0;
    
    /**
     * The ring length used by every method is this field times -1053035463.
     */
    int capacity;
    
    /**
     * Runs run(); as a daemon it does not keep the JVM alive.
     */
    Thread thread;
    
    /**
     * Once this is non-null the producer returns, and readers get an IOException carrying its text
     * after the bytes already buffered are consumed.
     */
    IOException error;
    
    static byte[][][] sharedBuffers;

    /**
     * Starts the producer before returning, so input, capacity and buffer are assigned first
     * because the thread reads them at once.
     */
    StreamBuffer(final InputStream inputstream, int i) {
	input = inputstream;
	capacity = (1 + i) * 1594604041;
	buffer = new byte[capacity * -1053035463];
	thread = new Thread(this);
	thread.setDaemon(true);
	thread.start();
    }

    /**
     * Static form of available; calling notifyAll afterwards wakes a producer that may be waiting
     * for space.
     */
    public static int availableOf(StreamBuffer stream) throws IOException {
	if (stream == null)
	    return stream.remainingBytes();
	int i;
	synchronized (stream) {
	    // Unwrapped, the count is write minus read; wrapped, it is the bytes up to the array end
	    // plus those from zero, e.g. ring 8, read 6, write 2 gives 8 - 6 + 2 = 4.
	    if (1067523743 * stream.readPos <= 1316964793 * stream.writePos)
		i = 1316964793 * stream.writePos - 1067523743 * stream.readPos;
	    else
		i = -1053035463 * stream.capacity - 1067523743 * stream.readPos
		    + 1316964793 * stream.writePos;
	    // Fails only when nothing is buffered, so bytes read before EOF or a failure are still
	    // delivered first.
	    if (i <= 0 && stream.error != null)
		throw new IOException(stream.error.toString());
	    stream.notifyAll();
	}
	return i;
    }

    /**
     * Records a closed state unless an error already exists and wakes the producer so it sees it
     * and returns, then joins; an input.read in progress must finish first.
     */
    void close() {
	synchronized (this) {
	    if (error == null)
		error = new IOException("");
	    notifyAll();
	}
	try {
	    thread.join();
	} catch (InterruptedException interruptedexception) {
	    /* empty */
	}
    }

    /**
     * Counts buffered bytes like available, but check must be 820899628 when the ring is unwrapped
     * or empty, otherwise IllegalStateException; runtime exceptions go through
     * FriendsManager.wrapException with a tag and the result is thrown.
     */
    int remaining(int check) throws IOException {
	try {
	    int count;
	    synchronized (this) {
		int pending;
		if (1067523743 * readPos <= 1316964793 * writePos) {
		    if (check != 820899628)
			throw new IllegalStateException();
		    pending = 1316964793 * writePos - 1067523743 * readPos;
		} else
		    pending = (-1053035463 * capacity - 1067523743 * readPos
			       + 1316964793 * writePos);
		if (pending <= 0) {
		    if (check != 820899628)
			throw new IllegalStateException();
		    if ((error != null))
			throw new IOException(error.toString());
		}
		notifyAll();
		count = pending;
	    }
	    return count;
	} catch (RuntimeException runtimeexception) {
	    throw FriendsManager.wrapException(runtimeexception,
					     ("ug.aa("
					      + ')'));
	}
    }

    /**
     * Copies up to length bytes without waiting and returns the number copied, 0 when empty and
     * error-free; a check of -121 is rejected before anything is read.
     */
    int readInto(byte[] dest, int offset, int length, byte check) throws IOException {
	try {
	    if (length < 0)
		throw new IOException();
	    if (check == -121)
		throw new IllegalStateException();
	    // Bounds are checked before locking, so bad arguments never move positions.
	    if (offset < 0 || length + offset > dest.length)
		throw new IOException();
	    int count;
	    synchronized (this) {
		if (readPos * 1067523743 <= 1316964793 * writePos)
		    if (check == -121)
			throw new IllegalStateException();
		int pending;
		if (readPos * 1067523743 <= 1316964793 * writePos)
		    pending = 1316964793 * writePos - 1067523743 * readPos;
		else
		    pending = (-1053035463 * capacity - 1067523743 * readPos
			       + 1316964793 * writePos);
		// A request larger than what is buffered returns fewer bytes instead of waiting.
		if (length > pending)
		    length = pending;
		if (0 == length && null != error) {
		    if (check == -121)
			throw new IllegalStateException();
		    throw new IOException(error.toString());
		}
		if (check == -121)
		    throw new IllegalStateException();
		// Splits copies that cross the array end, e.g. ring 8, read 6, length 4 gives tail 2 from
		// slots 6..7, then 2 from slots 0..1.
		if (readPos * 1067523743 + length <= capacity * -1053035463)
		    System.arraycopy(buffer, 1067523743 * readPos, dest, offset, length);
		else {
		    int tail = (-1053035463 * capacity
				- 1067523743 * readPos);
		    System.arraycopy(buffer, 1067523743 * readPos, dest, offset, tail);
		    System.arraycopy(buffer, 0, dest, offset + tail, length - tail);
		}
		// Advances modulo the ring length, so 6 + 4 becomes 2; notifyAll then tells the producer
		// that space was freed.
		readPos = (1067523743 * readPos + length) % (capacity * -1053035463) * 998145375;
		notifyAll();
		count = length;
	    }
	    return count;
	} catch (RuntimeException runtimeexception) {
	    throw FriendsManager.wrapException(runtimeexception,
					     ("ug.ax("
					      + ')'));
	}
    }

    /**
     * Static single-byte read returning 0..255, or -1 when empty with no error; while empty, check
     * must be positive.
     */
    public static int readByteFrom(StreamBuffer stream, byte check)
	throws IOException {
	if (stream == null)
	    stream.readByte(check);
	try {
	    synchronized (stream) {
		if (1067523743 * stream.readPos == stream.writePos * 1316964793) {
		    if (check <= 0)
			throw new IllegalStateException();
		    if (stream.error != null) {
			if (check <= 0)
			    throw new IllegalStateException();
			throw new IOException(stream.error.toString());
		    }
		    return -1;
		}
		// The mask maps the signed byte to 0..255, so -1 stays free to mean empty.
		int value = stream.buffer[1067523743 * stream.readPos] & 255;
		stream.readPos = ((1067523743 * stream.readPos + 1)
				  % (-1053035463 * stream.capacity) * 998145375);
		stream.notifyAll();
		return value;
	    }
	} catch (RuntimeException runtimeexception) {
	    throw FriendsManager.wrapException(runtimeexception,
					     ("ug.as("
					      + ')'));
	}
    }

    /**
     * Behaves like close, except that check must be 0 when no error has been recorded yet.
     */
    void shutdown(byte check) {
	try {
	    synchronized (this) {
		if (error == null) {
		    if (check != 0)
			throw new IllegalStateException();
		    error = new IOException("");
		}
		notifyAll();
	    }
	    try {
		thread.join();
	    } catch (InterruptedException interruptedexception) {
		/* empty */
	    }
	} catch (RuntimeException runtimeexception) {
	    throw FriendsManager.wrapException(runtimeexception,
					     ("ug.ap(" + ')'));
	}
    }

    /**
     * Runs the same producer loop as run, for a caller's own thread; it stores the exception on
     * EOF or read failure and returns once error is set.
     */
    public void fill() {
	for (;;) {
	    int free;
	    synchronized (this) {
		for (;;) {
		    if (error != null)
			return;
		    // Free space is the contiguous run from writePos: with read at 0 it stops one short of
		    // the end, e.g. ring 8, read 3, write 6 gives 2 (slots 6..7), and then write 0 gives 3
		    // - 0 - 1 = 2.
		    if (readPos * 1067523743 == 0)
			free = (-1053035463 * capacity - 1316964793 * writePos - 1);
		    else if (readPos * 1067523743 <= 1316964793 * writePos)
			free = -1053035463 * capacity - 1316964793 * writePos;
		    else
			free = 1067523743 * readPos - 1316964793 * writePos - 1;
		    if (free > 0)
			break;
		    // Waits for a reader's notifyAll or a close; interrupts are ignored and the space is
		    // checked again.
		    try {
			wait();
		    } catch (InterruptedException interruptedexception) {
			/* empty */
		    }
		}
	    }
	    int read;
	    try {
		// Reads outside the monitor so readers and closers can proceed while the source blocks.
		read
		    = input.read(buffer, writePos * 1316964793,
				 free);
		// End of stream becomes an EOFException, so it ends the loop and reaches readers like any
		// failure.
		if (read == -1)
		    throw new EOFException();
	    } catch (IOException ioexception) {
		synchronized (this) {
		    error = ioexception;
		    // Leaves the outer loop once the exception is recorded; readers report it after
		    // draining.
		    break;
		}
	    }
	    synchronized (this) {
		// Publishing writePos only after the bytes are in buffer keeps readers from seeing
		// unfilled slots.
		writePos = ((1316964793 * writePos + read)
			    % (-1053035463 * capacity) * 1858333833);
	    }
	}
    }

    /**
     * Same producer loop and behavior as fill.
     */
    public void pump() {
	for (;;) {
	    int free;
	    synchronized (this) {
		for (;;) {
		    if (error != null)
			return;
		    if (readPos * 1067523743 == 0)
			free = (-1053035463 * capacity - 1316964793 * writePos - 1);
		    else if (readPos * 1067523743 <= 1316964793 * writePos)
			free = -1053035463 * capacity - 1316964793 * writePos;
		    else
			free = 1067523743 * readPos - 1316964793 * writePos - 1;
		    if (free > 0)
			break;
		    try {
			wait();
		    } catch (InterruptedException interruptedexception) {
			/* empty */
		    }
		}
	    }
	    int read;
	    try {
		read
		    = input.read(buffer, writePos * 1316964793,
				 free);
		if (read == -1)
		    throw new EOFException();
	    } catch (IOException ioexception) {
		synchronized (this) {
		    error = ioexception;
		    break;
		}
	    }
	    synchronized (this) {
		writePos = ((1316964793 * writePos + read)
			    % (-1053035463 * capacity) * 1858333833);
	    }
	}
    }

    /**
     * Checks without waiting whether count bytes are buffered: 0 is true, while a negative count
     * or one not below the ring length throws because the ring never holds that many; when short,
     * it throws if an error exists, otherwise wakes the producer and returns false.
     */
    boolean ensureAvailable(int count) throws IOException {
	if (0 == count)
	    return true;
	if (count <= 0 || -1053035463 * capacity <= count)
	    throw new IOException();
	synchronized (this) {
	    int pending;
	    if (1067523743 * readPos <= 1316964793 * writePos)
		pending = 1316964793 * writePos - 1067523743 * readPos;
	    else
		pending = (-1053035463 * capacity - 1067523743 * readPos
			   + 1316964793 * writePos);
	    if (pending < count) {
		if (null != error)
		    throw new IOException(error.toString());
		notifyAll();
		return false;
	    }
	}
	return true;
    }

    /**
     * Same rules and results as ensureAvailable.
     */
    boolean canRead(int count) throws IOException {
	if (0 == count)
	    return true;
	if (count <= 0 || -1053035463 * capacity <= count)
	    throw new IOException();
	synchronized (this) {
	    int pending;
	    if (1067523743 * readPos <= 1316964793 * writePos)
		pending = 1316964793 * writePos - 1067523743 * readPos;
	    else
		pending = (-1053035463 * capacity - 1067523743 * readPos
			   + 1316964793 * writePos);
	    if (pending < count) {
		if (null != error)
		    throw new IOException(error.toString());
		notifyAll();
		return false;
	    }
	}
	return true;
    }

    /**
     * Throws only when nothing is buffered and an error is recorded.
     */
    int available() throws IOException {
	int i;
	synchronized (this) {
	    if (1067523743 * readPos <= 1316964793 * writePos)
		i = 1316964793 * writePos - 1067523743 * readPos;
	    else
		i = -1053035463 * capacity - 1067523743 * readPos
		    + 1316964793 * writePos;
	    if (i <= 0 && error != null)
		throw new IOException(error.toString());
	    notifyAll();
	}
	return i;
    }

    /**
     * Guarded ensureAvailable with the same results; check must be 1344434305.
     */
    boolean ensureAvailableChecked(int count, int check) throws IOException {
	try {
	    if (0 == count) {
		if (check != 1344434305)
		    throw new IllegalStateException();
		return true;
	    }
	    if (count > 0) {
		if (check != 1344434305)
		    throw new IllegalStateException();
		if (count < -1053035463 * capacity) {
		    synchronized (this) {
			int pending;
			if (1067523743 * readPos <= 1316964793 * writePos) {
			    if (check != 1344434305)
				throw new IllegalStateException();
			    pending = 1316964793 * writePos - 1067523743 * readPos;
			} else
			    pending = (-1053035463 * capacity
				       - 1067523743 * readPos
				       + 1316964793 * writePos);
			if (pending < count) {
			    if (check != 1344434305)
				throw new IllegalStateException();
			    if (null != error) {
				if (check != 1344434305)
				    throw new IllegalStateException();
				throw new IOException(error.toString());
			    }
			    notifyAll();
			    return false;
			}
		    }
		    return true;
		}
		if (check != 1344434305)
		    throw new IllegalStateException();
	    }
	    // Reached for a negative count or one at least the ring length.
	    throw new IOException();
	} catch (RuntimeException runtimeexception) {
	    throw FriendsManager.wrapException(runtimeexception,
					     ("ug.ae("
					      + ')'));
	}
    }

    /**
     * Static bulk read with the same clamp, wrap copy and advance as drain.
     */
    public static int readIntoArray(StreamBuffer stream, byte[] dest, int offset,
				    int length) throws IOException {
	if (stream == null)
	    stream.readArray(dest, offset, offset);
	if (length < 0 || offset < 0 || length + offset > dest.length)
	    throw new IOException();
	synchronized (stream) {
	    int pending;
	    if (stream.readPos * 1067523743 <= 1316964793 * stream.writePos)
		pending = (1316964793 * stream.writePos
			   - 1067523743 * stream.readPos);
	    else
		pending = (-1053035463 * stream.capacity
			   - 1067523743 * stream.readPos + 1316964793 * stream.writePos);
	    if (length > pending)
		length = pending;
	    if (0 == length && null != stream.error)
		throw new IOException(stream.error.toString());
	    if (stream.readPos * 1067523743 + length <= -1053035463 * stream.capacity)
		System.arraycopy(stream.buffer, 1067523743 * stream.readPos, dest, offset, length);
	    else {
		int tail = (-1053035463 * stream.capacity
			    - 1067523743 * stream.readPos);
		System.arraycopy(stream.buffer, 1067523743 * stream.readPos, dest, offset, tail);
		System.arraycopy(stream.buffer, 0, dest, offset + tail, length - tail);
	    }
	    stream.readPos = (1067523743 * stream.readPos + length) % (stream.capacity * -1053035463) * 998145375;
	    stream.notifyAll();
	    return length;
	}
    }

    /**
     * Unguarded single-byte read: 0..255, or -1 when empty and error-free.
     */
    int read() throws IOException {
	synchronized (this) {
	    if (1067523743 * readPos == writePos * 1316964793) {
		if (error != null)
		    throw new IOException(error.toString());
		return -1;
	    }
	    int i = buffer[1067523743 * readPos] & 255;
	    readPos = ((1067523743 * readPos + 1)
		       % (-1053035463 * capacity) * 998145375);
	    notifyAll();
	    return i;
	}
    }

    /**
     * Static bulk read identical to readIntoArray.
     */
    public static int readIntoArrayChecked(StreamBuffer stream, byte[] dest,
					   int offset, int length) throws IOException {
	if (stream == null)
	    stream.remaining(offset);
	if (length < 0 || offset < 0 || length + offset > dest.length)
	    throw new IOException();
	synchronized (stream) {
	    int pending;
	    if (stream.readPos * 1067523743 <= 1316964793 * stream.writePos)
		pending = (1316964793 * stream.writePos
			   - 1067523743 * stream.readPos);
	    else
		pending = (-1053035463 * stream.capacity
			   - 1067523743 * stream.readPos + 1316964793 * stream.writePos);
	    if (length > pending)
		length = pending;
	    if (0 == length && null != stream.error)
		throw new IOException(stream.error.toString());
	    if (stream.readPos * 1067523743 + length <= -1053035463 * stream.capacity)
		System.arraycopy(stream.buffer, 1067523743 * stream.readPos, dest, offset, length);
	    else {
		int tail = (-1053035463 * stream.capacity
			    - 1067523743 * stream.readPos);
		System.arraycopy(stream.buffer, 1067523743 * stream.readPos, dest, offset, tail);
		System.arraycopy(stream.buffer, 0, dest, offset + tail, length - tail);
	    }
	    stream.readPos = (1067523743 * stream.readPos + length) % (stream.capacity * -1053035463) * 998145375;
	    stream.notifyAll();
	    return length;
	}
    }

    /**
     * Static bulk read identical to readIntoArray.
     */
    public static int readIntoArrayFast(StreamBuffer stream, byte[] dest,
					int offset, int length) throws IOException {
	if (stream == null)
	    stream.ensureAvailableChecked(offset, offset);
	if (length < 0 || offset < 0 || length + offset > dest.length)
	    throw new IOException();
	synchronized (stream) {
	    int pending;
	    if (1067523743 * stream.readPos <= 1316964793 * stream.writePos)
		pending = (1316964793 * stream.writePos
			   - 1067523743 * stream.readPos);
	    else
		pending = (-1053035463 * stream.capacity
			   - 1067523743 * stream.readPos + 1316964793 * stream.writePos);
	    if (length > pending)
		length = pending;
	    if (0 == length && null != stream.error)
		throw new IOException(stream.error.toString());
	    if (1067523743 * stream.readPos + length <= stream.capacity * -1053035463)
		System.arraycopy(stream.buffer, 1067523743 * stream.readPos,
				 dest, offset, length);
	    else {
		int tail = (-1053035463 * stream.capacity
			    - 1067523743 * stream.readPos);
		System.arraycopy(stream.buffer, stream.readPos * 1067523743,
				 dest, offset, tail);
		System.arraycopy(stream.buffer, 0, dest, offset + tail, length - tail);
	    }
	    stream.readPos = ((1067523743 * stream.readPos + length)
			      % (-1053035463 * stream.capacity) * 998145375);
	    stream.notifyAll();
	    return length;
	}
    }

    /**
     * Same steps as close.
     */
    void abort() {
	synchronized (this) {
	    if (error == null)
		error = new IOException("");
	    notifyAll();
	}
	try {
	    thread.join();
	} catch (InterruptedException interruptedexception) {
	    /* empty */
	}
    }

    /**
     * Buffered byte count, same rules as available.
     */
    int remainingBytes() throws IOException {
	synchronized (this) {
	    int i;
	    if (1067523743 * readPos <= 1316964793 * writePos)
		i = (1316964793 * writePos - 1067523743 * readPos);
	    else
		i = (-1053035463 * capacity - 1067523743 * readPos
		     + 1316964793 * writePos);
	    if (i <= 0 && error != null)
		throw new IOException(error.toString());
	    notifyAll();
	    return i;
	}
    }

    /**
     * Core bulk read: validates bounds, clamps to the buffered count, copies in one or two parts
     * and advances readPos, returning 0 rather than waiting when empty and error-free.
     */
    int drain(byte[] dest, int offset, int length) throws IOException {
	if (length < 0 || offset < 0 || length + offset > dest.length)
	    throw new IOException();
	synchronized (this) {
	    int pending;
	    if (readPos * 1067523743 <= 1316964793 * writePos)
		pending = 1316964793 * writePos - 1067523743 * readPos;
	    else
		pending = (-1053035463 * capacity
			   - 1067523743 * readPos + 1316964793 * writePos);
	    if (length > pending)
		length = pending;
	    if (0 == length && null != error)
		throw new IOException(error.toString());
	    if (1067523743 * readPos + length <= capacity * -1053035463)
		System.arraycopy(buffer, 1067523743 * readPos, dest, offset, length);
	    else {
		int tail = (-1053035463 * capacity
			    - 1067523743 * readPos);
		System.arraycopy(buffer, 1067523743 * readPos, dest, offset, tail);
		System.arraycopy(buffer, 0, dest, offset + tail, length - tail);
	    }
	    readPos = ((1067523743 * readPos + length)
		       % (capacity * -1053035463) * 998145375);
	    notifyAll();
	    return length;
	}
    }

    /**
     * Thread body started by the constructor; the same loop as fill, with runtime exceptions
     * wrapped with a tag.
     */
    @Override
    public void run() {
	try {
	    for (;;) {
		int free;
		synchronized (this) {
		    for (;;) {
			if (error != null)
			    return;
			if (readPos * 1067523743 == 0)
			    free = (-1053035463 * capacity
				    - 1316964793 * writePos - 1);
			else if (readPos * 1067523743 <= 1316964793 * writePos)
			    free = (-1053035463 * capacity
				    - 1316964793 * writePos);
			else
			    free = (1067523743 * readPos - 1316964793 * writePos
				    - 1);
			if (free > 0)
			    break;
			try {
			    wait();
			} catch (InterruptedException interruptedexception) {
			    /* empty */
			}
		    }
		}
		int read;
		try {
		    read = input.read(buffer, writePos * 1316964793,
				      free);
		    if (read == -1)
			throw new EOFException();
		} catch (IOException ioexception) {
		    synchronized (this) {
			error = ioexception;
			break;
		    }
		}
		synchronized (this) {
		    writePos = ((1316964793 * writePos + read)
				% (-1053035463 * capacity) * 1858333833);
		}
	    }
	} catch (RuntimeException runtimeexception) {
	    throw FriendsManager.wrapException(runtimeexception,
					     ("ug.run(" + ')'));
	}
    }

    /**
     * Same as drain, but every exception, including IOException, is rethrown unchecked, so no
     * throws clause is needed.
     */
    int readArray(byte[] dest, int offset, int length) {
	try {
	    if (length < 0 || offset < 0 || length + offset > dest.length)
		throw new IOException();
	    synchronized (this) {
		int pending;
		if (readPos * 1067523743 <= 1316964793 * writePos)
		    pending = (1316964793 * writePos
			       - 1067523743 * readPos);
		else
		    pending = (-1053035463 * capacity - 1067523743 * readPos
			       + 1316964793 * writePos);
		if (length > pending)
		    length = pending;
		if (0 == length && null != error)
		    throw new IOException(error.toString());
		if (1067523743 * readPos + length <= capacity * -1053035463)
		    System.arraycopy(buffer, 1067523743 * readPos, dest, offset, length);
		else {
		    int tail = (-1053035463 * capacity
				- 1067523743 * readPos);
		    System.arraycopy(buffer, 1067523743 * readPos, dest, offset, tail);
		    System.arraycopy(buffer, 0, dest, offset + tail, length - tail);
		}
		readPos = ((1067523743 * readPos + length)
			   % (-1053035463 * capacity) * 998145375);
		notifyAll();
		return length;
	    }
	} catch (Throwable throwable) {
	    throw rethrowUnchecked(throwable);
	}
    }

    /**
     * Guarded single-byte read; while empty, check must be positive, and all exceptions escape
     * unchecked.
     */
    int readByte(byte check) {
	try {
	    try {
		synchronized (this) {
		    if (1067523743 * readPos == writePos * 1316964793) {
			if (check <= 0)
			    throw new IllegalStateException();
			if (error != null) {
			    if (check <= 0)
				throw new IllegalStateException();
			    throw new IOException(error.toString());
			}
			return -1;
		    }
		    int value = buffer[1067523743 * readPos] & 255;
		    readPos = ((1067523743 * readPos + 1)
				% (capacity * -1053035463) * 998145375);
		    notifyAll();
		    return value;
		}
	    } catch (RuntimeException runtimeexception) {
		throw FriendsManager.wrapException(runtimeexception,
						 ("ug.as("
						  + ')'));
	    }
	} catch (Throwable throwable) {
	    throw rethrowUnchecked(throwable);
	}
    }

    /**
     * Throws t unchanged; at the call sites T is inferred as RuntimeException, so the compiler
     * allows checked exceptions through, and the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
	throw (T) t;
    }
}
