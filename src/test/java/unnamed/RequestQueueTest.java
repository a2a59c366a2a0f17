/*
 * Checks RequestQueue, the background worker that runs requests. submitSocket and submitRunnable
 * each return a SyncCell at once. The worker later sets the cell's state and value. The tests poll
 * the cell's state to see the outcome. @AfterEach stops the queue so no worker thread outlives a
 * test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The background queue that opens the login and update sockets and starts threads: each request
 * ends in state 1 with its value, or in state 2 when it fails, in the order queued.
 */
class RequestQueueTest {

	private final RequestQueue queue = new RequestQueue();

	@AfterEach
	void stop() {
		queue.stop(0);
	}

	/**
	 * Polls every 10 ms for at most 500 rounds, about 5 seconds. It returns even if the state is
	 * still 0, so a stuck request shows up as a failed assertion instead of a hang.
	 */
	private static void awaitState(SyncCell cell) throws InterruptedException {
		for (int i = 0; i < 500 && cell.state == 0; i++) {
			Thread.sleep(10);
		}
	}

	@Test
	void aSocketRequestConnectsToTheHostAndPort() throws Exception {
		// Port 0 picks any free port. The server binds to loopback only, and its backlog of 1 is
		// enough for the single client.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// As client.loginStep asks for the login connection.
			SyncCell cell = RequestQueue.submitSocket(queue, "127.0.0.1", server.getLocalPort());
			awaitState(cell);
			assertEquals(1, cell.state);
			Socket socket = (Socket) cell.value;
			assertTrue(socket.isConnected());
			assertEquals(server.getLocalPort(), socket.getPort());
			socket.close();
		}
	}

	@Test
	void aRefusedConnectionFailsTheRequestAndTheQueueGoesOn() throws Exception {
		int closedPort;
		// Closing the probe at once leaves a port with no listener, so connecting to it is
		// refused.
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = probe.getLocalPort();
		}
		SyncCell refused = RequestQueue.submitSocket(queue, "127.0.0.1", closedPort);
		CountDownLatch ran = new CountDownLatch(1);
		// The runnable is queued after the refused socket. Because requests complete in the order
		// they were queued, waiting on this cell also waits out the refused request.
		SyncCell thread = RequestQueue.submitRunnable(queue, ran::countDown, 5);
		awaitState(thread);
		assertEquals(2, refused.state);
		assertEquals(1, thread.state);
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		// The thread the queue started is a daemon thread.
		assertTrue(((Thread) thread.value).isDaemon());
	}
}
