/*
 * Checks that RequestHeaders keeps its Accept header in step with the accepted media types. Each
 * call to setAcceptDefault or setAcceptQuality rewrites the header. Empty header names are
 * dropped, and a null header value is sent as an empty string. applyHeaders copies every header
 * onto an HttpsURLConnection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.URL;
import java.util.Locale;
import javax.net.ssl.HttpsURLConnection;
import org.junit.jupiter.api.Test;

/**
 * The headers of a REST query: the Accept header kept in step with the accepted types (best
 * first, qualities clamped and cut to two digits), the Authorization header, and their transfer
 * to the connection.
 */
class RequestHeadersTest {

	@Test
	void theAcceptHeaderListsTypesBestFirstWithTheirQualities() {
		// Sets the default locale to ROOT so that any locale-dependent number formatting writes a
		// point as the decimal mark. The finally block puts the saved locale back.
		Locale saved = Locale.getDefault();
		Locale.setDefault(Locale.ROOT);
		try {
			RequestHeaders headers = new RequestHeaders();
			NodeDeque.setAcceptDefault(headers, MediaType.APPLICATION_JSON);
			FixedSizeFileStore.setAcceptQuality(headers, MediaType.TEXT_PLAIN, 0.333F);
			// JSON keeps quality 1, so it is written without a q. The quality 0.333 is cut to two
			// digits, giving q=0.33.
			assertEquals("application/json,text/plain;q=0.33", headers.getHeaders().get("Accept"));

			// A type given again takes its new quality; qualities are clamped to 0..1.
			FixedSizeFileStore.setAcceptQuality(headers, MediaType.TEXT_PLAIN, 1.5F);
			FixedSizeFileStore.setAcceptQuality(headers, MediaType.APPLICATION_JSON, -0.2F);
			// 1.5 is clamped to 1, so text/plain now leads and has no q. -0.2 is clamped to 0, so
			// JSON moves last with q=0.
			assertEquals("text/plain,application/json;q=0", headers.getHeaders().get("Accept"));
		} finally {
			Locale.setDefault(saved);
		}
	}

	@Test
	void headersAndAuthorizationGoOntoTheConnection() throws Exception {
		RequestHeaders headers = new RequestHeaders();
		RequestHeaders.setAuthScheme(headers, AuthScheme.BEARER, "token");
		// A null value is kept under its name and reaches the connection as an empty string.
		headers.setHeader("X-Empty", null, -697530639);
		// A header with an empty name is not stored.
		headers.setHeader("", "ignored", -697530639);
		headers.setContentType(MediaType.APPLICATION_JSON, (byte) 0);
		assertFalse(headers.getHeaders().containsKey(""));
		assertEquals("Bearer token", headers.getHeaders().get("Authorization"));

		// openConnection only builds the connection object and does not connect. Request
		// properties can still be set and read, so no server is needed.
		HttpsURLConnection connection = (HttpsURLConnection) new URL("https://127.0.0.1/q").openConnection();
		headers.applyHeaders(connection);
		assertEquals("", connection.getRequestProperty("X-Empty"));
		assertEquals("application/json", connection.getRequestProperty("Content-Type"));
	}
}
