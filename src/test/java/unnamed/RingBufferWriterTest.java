/*
 * Checks RingBufferWriter, which copies bytes into a fixed ring buffer. Its worker thread drains
 * the ring to the output stream. writeSegment checks the free space and the array bounds before it
 * copies, and shutdown lets the writes already queued reach the stream.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * The socket's output queue: bytes written by the client reach the stream in order through the
 * worker thread, also when they wrap round the end of the ring, and a write that can't fit fails.
 */
class RingBufferWriterTest {

	// The guard that BufferedSocketStream passes.
	private static final int GUARD = -662280320;

	@Test
	void deliversBytesInOrderAcrossTheRingsEnd() throws Exception {
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		// Uses a ring of only 8 bytes, so a second write of 6 bytes has to wrap past the ring's
		// end.
		RingBufferWriter writer = new RingBufferWriter(sink, 8);
		byte[] data = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
		RingBufferWriter.writeSegment(writer, data, 0, 6, GUARD);
		// Waits up to 5 seconds for the worker to drain the first 6 bytes. This frees space for
		// the next write, which then starts at index 6 and wraps round to index 0.
		for (long end = System.currentTimeMillis() + 5000; sink.size() < 6 && System.currentTimeMillis() < end;) {
			Thread.sleep(5);
		}
		RingBufferWriter.writeSegment(writer, data, 6, 6, GUARD);
		writer.shutdown(1383514063);
		// Every byte arrives after shutdown, so shutdown lets the pending bytes finish before the
		// writer stops.
		assertArrayEquals(data, sink.toByteArray());
	}

	@Test
	void aWriteLargerThanTheFreeSpaceOrOutsideTheArrayFails() throws Exception {
		RingBufferWriter writer = new RingBufferWriter(new ByteArrayOutputStream(), 4);
		// The 5 bytes are more than the 4-byte ring can take.
		assertThrows(IOException.class, () -> RingBufferWriter.writeSegment(writer, new byte[5], 0, 5, GUARD));
		// Offset 2 plus length 2 runs past the end of the 3-byte array.
		assertThrows(IOException.class, () -> RingBufferWriter.writeSegment(writer, new byte[3], 2, 2, GUARD));
		writer.shutdown(1383514063);
	}
}
