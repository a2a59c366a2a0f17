/*
 * Runs an HttpServer on a free loopback port whose single handler answers every path: "/missing"
 * with 404 and "no such\npage", any other path with 200 and "world\nlist", each with an X-Test
 * header, and records the request's User-Agent. The tests start a download through HttpFetcher and
 * poll its UrlResource, read replies through HttpResponse, and run a RestQueryTask against a port
 * with no server.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The web reads: the fetcher's worker downloads a requested URL into its resource, a REST reply
 * is read whole, and a REST query that gets no answer yields an error reply.
 */
class HttpFetcherTest {

	private HttpServer server;
	/**
	 * The handler thread writes this field and the test thread reads it, hence volatile.
	 */
	private volatile String userAgent;

	@BeforeEach
	void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which url reads back, and a backlog of 0 leaves
		// the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
			boolean missing = exchange.getRequestURI().getPath().equals("/missing");
			byte[] body = (missing ? "no such\npage" : "world\nlist").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("X-Test", "yes");
			exchange.sendResponseHeaders(missing ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
	}

	private URL url(String path) throws Exception {
		return new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
	}

	private static void awaitDone(UrlResource resource) throws InterruptedException {
		// Polls every 10 ms for at most 500 tries, about 5 seconds, and returns quietly on
		// timeout, leaving the caller's assertion to fail.
		for (int i = 0; i < 500 && !resource.isOutdated(0); i++) {
			Thread.sleep(10);
		}
	}

	@Test
	void theWorkerDownloadsARequestedUrlIntoItsResource() throws Exception {
		// Revision 239, as client starts it; the url is plain http, so neither TLS client takes part.
		HttpFetcher fetcher = new HttpFetcher(false, 239);
		UrlResource resource = fetcher.request(url("/worlds"), 0);
		awaitDone(resource);
		assertTrue(resource.isOutdated(0));
		assertArrayEquals("world\nlist".getBytes(StandardCharsets.UTF_8), resource.getData(0));
		// The fetcher's User-Agent ends with the revision passed to its constructor, 239.
		assertTrue(userAgent.endsWith("/239"), userAgent);
	}

	@Test
	void aUrlOfAnotherProtocolIsFinishedWithoutData() throws Exception {
		HttpFetcher fetcher = new HttpFetcher(false, 239);
		UrlResource resource = fetcher.request(new URL("file:///etc/hostname"), 0);
		awaitDone(resource);
		assertTrue(resource.isOutdated(0));
		assertNull(resource.getData(0));
	}

	@Test
	void aReplyIsReadWithItsStatusHeadersAndBody() throws Exception {
		HttpResponse ok = new HttpResponse((HttpURLConnection) url("/worlds").openConnection());
		assertEquals(200, ok.getStatusCode());
		assertTrue(ok.getHeaders().keySet().stream().anyMatch(name -> "X-Test".equalsIgnoreCase((String) name)));
		// The body's line break is gone because lines are joined with no separator, so
		// "world\nlist" reads back as "worldlist".
		assertEquals("worldlist", ok.getBody());

		// An error code's body comes from the error stream.
		HttpResponse missing = new HttpResponse((HttpURLConnection) url("/missing").openConnection());
		assertEquals(404, missing.getStatusCode());
		assertEquals("no suchpage", missing.getBody());
	}

	@Test
	void aRestQueryThatGetsNoAnswerGivesAnErrorReply() throws Exception {
		int closedPort;
		// Binds a free loopback port and closes it at once, so the query below goes to a port
		// where nothing is expected to listen.
		try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = probe.getLocalPort();
		}
		Cursor query = new Cursor(new URL("https://127.0.0.1:" + closedPort + "/q"), "GET", null);
		query.start();
		HttpResponse reply = (HttpResponse) new RestQueryTask(null, query).call();
		// The failure comes back as a reply, not an exception: an error status message, an empty
		// body and null headers.
		assertTrue(reply.getStatusMessage().startsWith("Error servicing REST query: "));
		assertEquals("", reply.getBody());
		assertNull(reply.getHeaders());
	}
}
