/*
 * Tests StreamBuffer, whose own thread fills a ring from an input stream while the test reads from
 * the other side. Because bytes arrive asynchronously, every read is preceded by polling
 * ensureAvailableChecked until enough bytes are buffered. The first test pushes 20 bytes through a
 * ring that holds at most 7, so the data must wrap several times. It then waits for the thread to
 * end before checking that end of input is reported. The second test keeps the source open and
 * empty, so "nothing yet" can be told apart from "ended".
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import org.junit.jupiter.api.Test;

/**
 * The socket's input ring: its thread fills it from the stream while the client reads, in order
 * across the wrap, and end of input shows only once the buffered bytes are used up.
 */
class StreamBufferTest {

	/**
	 * Computed once when the class loads, so both tests share one ten-second deadline rather than
	 * getting one each.
	 */
	private static final long LIMIT = System.currentTimeMillis() + 10_000;

	/**
	 * Polls instead of blocking: ensureAvailableChecked returns false until count bytes are
	 * buffered, and the filling thread may not have caught up yet.
	 */
	private static void awaitBytes(StreamBuffer stream, int count) throws IOException, InterruptedException {
		while (!stream.ensureAvailableChecked(count, 1344434305)) {
			assertTrue(System.currentTimeMillis() < LIMIT, "no data arrived");
			Thread.sleep(1);
		}
	}

	@Test
	void readsTheStreamInOrderAcrossTheWrapThenReportsItsEnd() throws Exception {
		byte[] sent = new byte[20];
		for (int i = 0; i < sent.length; i++) {
			sent[i] = (byte) (200 + i);
		}
		// capacity 8: at most 7 bytes wait in the ring
		StreamBuffer stream = new StreamBuffer(new ByteArrayInputStream(sent), 7);
		byte[] got = new byte[20];
		int done = 0;
		// Six reads of 3 take bytes 0..17; with only 7 bytes of room, the thread has to refill
		// behind the reader, across the wrap, between reads.
		while (done < 18) {
			awaitBytes(stream, 3);
			assertEquals(3, stream.readInto(got, done, 3, (byte) -109));
			done += 3;
		}
		awaitBytes(stream, 1);
		// Byte 18 goes through the single-byte reader, leaving byte 19 as the only one still to
		// come.
		got[done++] = (byte) StreamBuffer.readByteFrom(stream, (byte) 8);
		awaitBytes(stream, 1);
		assertEquals(1, stream.remaining(820899628));
		byte[] last = new byte[5];
		// Asked for 5, readInto copies only the 1 byte buffered and returns that count rather than
		// waiting for more.
		assertEquals(1, stream.readInto(last, 0, 5, (byte) -109));
		got[done] = last[0];
		assertArrayEquals(sent, got);

		// End of input is signalled by the filling thread finishing, so the test waits for that
		// before expecting the exceptions.
		while (stream.thread.isAlive()) {
			Thread.sleep(1);
		}
		// Once the buffered bytes are used up and the source has ended, both remaining and
		// readByteFrom throw IOException instead of returning 0 or -1.
		assertThrows(IOException.class, () -> stream.remaining(820899628));
		assertThrows(IOException.class, () -> StreamBuffer.readByteFrom(stream, (byte) 8));
	}

	@Test
	void anEmptyOpenStreamHasNothingYetAndTooLargeAWaitFails() throws Exception {
		PipedOutputStream source = new PipedOutputStream();
		StreamBuffer stream = new StreamBuffer(new PipedInputStream(source), 7);
		// An open source with no data yet gives -1 from readByteFrom and 0 from readInto, not an
		// exception, unlike the ended stream in the test above.
		assertEquals(-1, StreamBuffer.readByteFrom(stream, (byte) 8));
		assertEquals(0, stream.readInto(new byte[4], 0, 4, (byte) -109));
		assertFalse(stream.ensureAvailableChecked(1, 1344434305));
		// Waiting for 8 bytes can never succeed in a ring that holds at most 7, so the call throws
		// instead of returning false forever.
		assertThrows(IOException.class, () -> stream.ensureAvailableChecked(8, 1344434305));
		source.close();
		// Closing the source first lets the filling thread see end of input before shutdown is
		// requested.
		stream.shutdown((byte) 0);
	}
}
