/*
 * Tests PrecisionFrameThrottle.computeDefault by backdating its last tick with dueSince and
 * checking how many 20 ms ticks it reports. It also checks that after a capped backlog the next
 * call is due at once.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The main loop's pacing: it sleeps until the next 20 ms tick is due and says how many ticks are
 * due, catching up at most 10 and dropping the rest of a long backlog.
 */
class PrecisionFrameThrottleTest {

	private static void dueSince(PrecisionFrameThrottle throttle, long millis) {
		// lastTickNanos is stored scaled, so the backdated time is written through its factor.
		throttle.lastTickNanos = (System.nanoTime() - millis * 1000000L) * -7596997319193033267L;
	}

	@Test
	void aBacklogIsCaughtUpWithTicksAndALongOneIsCutAtTen() {
		PrecisionFrameThrottle throttle = new PrecisionFrameThrottle();
		// The first call also loads the client class that the frame sync setting lives in.
		throttle.computeDefault(20, 1);
		throttle.reset();
		assertEquals(1, throttle.computeDefault(20, 1));

		dueSince(throttle, 45);
		assertEquals(3, throttle.computeDefault(20, 1));

		dueSince(throttle, 1000);
		assertEquals(10, throttle.computeDefault(20, 1));
		long start = System.nanoTime();
		// Past the cap of 10 the rest of the backlog is dropped, so the next call reports one tick
		// and must return within 15 ms.
		assertEquals(1, throttle.computeDefault(20, 1));
		assertTrue(System.nanoTime() - start < 15000000L);
	}
}
