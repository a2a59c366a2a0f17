/*
 * Runs an HTTPS request once, on its own thread through a FutureTask, and hands the reply or the
 * failure to a poller. The order of use is: build the query, set its headers, call start, poll
 * isPending, then call fetchResult once isPending returns false. defaultFor is a separate static
 * helper.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.net.ssl.HttpsURLConnection;

/**
 * One REST query: a request to an https URL with the headers that Script2.getLoader hands out,
 * sent on a thread of its own once start is called, so the headers are set first. A
 * RestQueryTask polls isPending until the reply is in and then takes it with fetchResult. The
 * class also holds defaultFor, the value that a slot of a value type starts with.
 */
public class Cursor {

	final URL url;
	final String method;
	final String body;
	final RequestHeaders headers = new RequestHeaders();
	/**
	 * The task runs send at most once; a second start begins a thread that finds the task already
	 * run and returns.
	 */
	final FutureTask reply = new FutureTask(this::send);

	/**
	 * A query that sends body (null for none) with the given method once started.
	 */
	Cursor(URL url, String method, String body) {
		this.url = url;
		this.method = method;
		this.body = body;
	}

	/**
	 * Sends the request on a daemon thread; the reply is awaited through isPending.
	 */
	void start() {
		Thread thread = new Thread(this.reply, "REST query");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Opens the connection, applies the headers before connecting, writes the body and reads the
	 * whole reply.
	 */
	HttpResponse send() throws IOException {
		HttpsURLConnection connection = (HttpsURLConnection) this.url.openConnection();
		try {
			connection.setRequestMethod(this.method);
			// The headers go on before the body is written, because opening the output stream
			// connects.
			this.headers.applyHeaders(connection);
			if (this.body != null) {
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(this.body.getBytes(StandardCharsets.UTF_8));
				}
			}

			// The response is built inside the try, before disconnect runs in the finally.
			return new HttpResponse(connection);
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * True while the reply has not come in. A request that failed with an IOException throws it
	 * here, so the poller can answer with an error response.
	 */
	static boolean isPending(Cursor query, byte guard) throws IOException {
		if (!query.reply.isDone()) {
			return true;
		}

		try {
			query.reply.get();
			return false;
		} catch (ExecutionException e) {
			if (e.getCause() instanceof IOException) {
				throw (IOException) e.getCause();
			}

			// Any other cause, including a RuntimeException, is wrapped in an IOException.
			throw new IOException(e.getCause());
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
	}

	/**
	 * The reply of a query that is no longer pending.
	 */
	HttpResponse fetchResult(short guard) throws Exception {
		// Blocks if called while the reply is still pending; a failed request throws
		// ExecutionException here.
		return (HttpResponse) this.reply.get();
	}

	/**
	 * The value that a new slot of the given type holds: 0 for an int, 0L for a long, the empty
	 * string for a string, and null for any other type.
	 */
	static Object defaultFor(CacheWriter type, byte guard) {
		if (type == CacheWriter.INT) {
			return 0;
		} else if (type == CacheWriter.LONG) {
			return 0L;
		} else {
			return type == CacheWriter.STRING ? "" : null;
		}
	}
}
