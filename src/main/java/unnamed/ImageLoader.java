/*
 * Fetches URL resources on a low-priority background thread. The constructor starts the thread
 * right away. request() queues a UrlResource under the object's monitor and wakes the worker. The
 * worker loop polls the queue, waits while it is empty, and hands each resource to the abstract
 * process. Any exception is reported to ErrorReporter and the loop continues. Subclasses use the
 * connection helpers to set timeouts and headers, and readResponse or readContent to fill the
 * resource's data and version. stop() or shutdown() ends the thread.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

public abstract class ImageLoader implements Runnable {

	static final int PRIORITY_SEVEN = 7;
	int revision;
	/**
	 * Volatile so the worker thread sees the stop request made from another thread.
	 */
	volatile boolean stopped;
	final Thread worker;
	/**
	 * Guarded by this object's monitor: every enqueue and poll happens inside synchronized (this).
	 */
	Queue pending = new LinkedList<>();
	static final int FLAG_BASE = 57;

	void readResponse(URLConnection connection, UrlResource resource, int check)
	{
		try {
			// A known length is read with readFully, so a stream that ends early throws an
			// IOException and leaves data null. Without a length, each read appends to a new
			// array. For example, reads of 5000 and 1200 bytes give arrays of 5000 and then 6200.
			DataInputStream stream = null;

			try {
				try {
					int contentLength = connection.getContentLength();
					stream = new DataInputStream(connection.getInputStream());
					byte[] bytes;
					if (contentLength >= 0) {
						if (check == 1151907094) {
							throw new IllegalStateException();
						}

						bytes = new byte[contentLength];
						stream.readFully(bytes);
					} else {
						// Unknown length: grow the result chunk by chunk until the stream ends.
						bytes = new byte[0];
						byte[] buffer = BufferPool2.acquireBuffer(5000, false, 2143528177);
						int read = stream.read(buffer);

						while (read > -1) {
							if (check == 1151907094) {
								throw new IllegalStateException();
							}

							byte[] grown = new byte[read + bytes.length];
							System.arraycopy(bytes, 0, grown, 0, bytes.length);
							System.arraycopy(buffer, 0, grown, bytes.length, read);
							bytes = grown;
							read = stream.read(buffer);
						}

						BufferPool.releaseBuffer(buffer, (byte) 28);
					}

					resource.data = bytes;
				} catch (IOException e) {
					resource.data = null;
				}
			} finally {
				// In the finally block, so version is recorded from the status code on success, on
				// IOException, and on any other exception.
				resource.version = this.getStatusCode(connection, (byte) -17) * 489010047;
			}

			if (null != stream) {
				try {
					stream.close();
				} catch (IOException e) {
					;
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "di.ax(" + ')');
		}
	}

	abstract void process(UrlResource resource, int check) throws IOException;

	int getStatusCode(URLConnection connection, byte check)
	{
		try {
			// Starts from the scaled UrlResource.initFlag and keeps it for a null connection, for
			// a non-HTTP connection, or when reading the response code fails.
			int status = -428429613 * UrlResource.initFlag;
			if (null != connection) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				try {
					if (connection instanceof HttpURLConnection) {
						if (check == 1) {
							throw new IllegalStateException();
						}

						HttpURLConnection http = (HttpURLConnection) connection;
						status = http.getResponseCode();
					}
				} catch (IOException e) {
					;
				}
			}

			return status;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "di.aa(" + ')');
		}
	}

	void configureConnection(URLConnection connection, int check)
	{
		try {
			// Sets 5-second connect and read timeouts, turns caching off, and asks the server to
			// close the connection. The User-Agent is a fixed name, a slash, and the scaled
			// revision. setupConnection, prepareConnection and initConnection make the same calls
			// without the exception wrapping.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setUseCaches(false);
			connection.setRequestProperty("Connection", "close");
			connection.setRequestProperty("User-Agent", "OldSchoolRuneScape" + '/' + 624890205 * this.revision);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "di.as(" + ')');
		}
	}

	void setupConnection(URLConnection connection)
	{
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setUseCaches(false);
		connection.setRequestProperty("Connection", "close");
		connection.setRequestProperty("User-Agent", "OldSchoolRuneScape" + '/' + 624890205 * this.revision);
	}

	public UrlResource request(URL url, int check)
	{
		try {
			UrlResource resource = new UrlResource(url);
			// Enqueues and notifies under the same lock the worker waits on, so a worker blocked
			// in wait() wakes for this item. The caller gets the resource back at once, before it
			// has been filled.
			synchronized (this) {
				this.pending.add(resource);
				this.notify();
				return resource;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "di.ap(" + ')');
		}
	}

	public static void runLoop(ImageLoader loader)
	{
		// The same loop as run(), driven for the given loader from outside.
		while (!loader.stopped) {
			try {
				UrlResource resource;
				synchronized (loader) {
					resource = (UrlResource) loader.pending.poll();
					if (resource == null) {
						try {
							loader.wait();
						} catch (InterruptedException e) {
							;
						}
						continue;
					}
				}
				loader.process(resource, 1894897625);
			} catch (Exception e) {
				ErrorReporter.report(null, e, -2105684133);
			}
		}
	}

	public void stop(byte check)
	{
		try {
			// The flag is set before notify, so the woken worker exits at its next check. join()
			// then waits for any process call already running to return.
			this.stopped = true;
			try {
				synchronized (this) {
					this.notify();
				}
				this.worker.join();
			} catch (InterruptedException e) {
				;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "di.al(" + ')');
		}
	}

	public void processQueue()
	{
		while (!this.stopped) {
			try {
				UrlResource resource;
				synchronized (this) {
					resource = (UrlResource) this.pending.poll();
					if (resource == null) {
						try {
							this.wait();
						} catch (InterruptedException e) {
							;
						}
						continue;
					}
				}
				this.process(resource, -1355032736);
			} catch (Exception e) {
				ErrorReporter.report(null, e, -2057033048);
			}
		}
	}

	abstract void fetch(UrlResource resource) throws IOException;

	abstract void download(UrlResource resource) throws IOException;

	abstract void load(UrlResource resource) throws IOException;

	abstract void retrieve(UrlResource resource) throws IOException;

	@Override
	public void run()
	{
		try {
			while (!this.stopped) {
				try {
					UrlResource resource;
					synchronized (this) {
						// wait() releases the monitor until request() or stop() notifies. The
						// continue makes the loop re-check stopped before polling again.
						resource = (UrlResource) this.pending.poll();
						if (resource == null) {
							try {
								this.wait();
							} catch (InterruptedException e) {
								;
							}
							continue;
						}
					}
					// Runs outside the lock, so request() can keep queueing while a download is in
					// progress.
					this.process(resource, -1041985101);
				} catch (Exception e) {
					ErrorReporter.report(null, e, -2146648843);
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "di.run(" + ')');
		}
	}

	int readStatusCode(URLConnection connection)
	{
		int status = -428429613 * UrlResource.initFlag;
		if (null != connection) {
			try {
				if (connection instanceof HttpURLConnection) {
					status = ((HttpURLConnection) connection).getResponseCode();
				}
			} catch (IOException e) {
				;
			}
		}
		return status;
	}

	public static long valueAt(Progression progression, int index)
	{
		if (progression == null) {
			// Only non-null progressions reach the arithmetic below.
			return progression.computeAt(index);
		}
		// The index is widened to long before the multiply. For example, index 3,000,000 with step
		// 1,000 gives 3,000,000,000 added to start without int overflow.
		return progression.start + (long) index * progression.step;
	}

	ImageLoader(int revision)
	{
		// The thread starts inside the constructor at priority 1, the lowest Java thread priority.
		// The revision is assigned only after the start.
		this.worker = new Thread(this);
		this.worker.setPriority(1);
		this.worker.start();
		this.revision = -1633301771 * revision;
	}

	void prepareConnection(URLConnection connection)
	{
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setUseCaches(false);
		connection.setRequestProperty("Connection", "close");
		connection.setRequestProperty("User-Agent", "OldSchoolRuneScape" + '/' + 624890205 * this.revision);
	}

	public void shutdown()
	{
		this.stopped = true;
		try {
			synchronized (this) {
				this.notify();
			}
			this.worker.join();
		} catch (InterruptedException e) {
			;
		}
	}

	void initConnection(URLConnection connection)
	{
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		connection.setUseCaches(false);
		connection.setRequestProperty("Connection", "close");
		connection.setRequestProperty("User-Agent", "OldSchoolRuneScape" + '/' + 624890205 * this.revision);
	}

	void readContent(URLConnection connection, UrlResource resource)
	{
		DataInputStream stream = null;
		// Same reading as readResponse, but the status code is recorded on each exit path
		// separately. A Throwable escaping the read still records the status and is then rethrown.
		boolean readFailed = false;

		try {
			try {
				int contentLength = connection.getContentLength();
				stream = new DataInputStream(connection.getInputStream());
				byte[] bytes;
				if (contentLength >= 0) {
					bytes = new byte[contentLength];
					stream.readFully(bytes);
				} else {
					// Unknown length: grow the result chunk by chunk until the stream ends.
					bytes = new byte[0];
					byte[] buffer = BufferPool2.acquireBuffer(5000, false, 585705002);
					for (int read = stream.read(buffer); read > -1; read = stream.read(buffer)) {
						byte[] grown = new byte[read + bytes.length];
						System.arraycopy(bytes, 0, grown, 0, bytes.length);
						System.arraycopy(buffer, 0, grown, bytes.length, read);
						bytes = grown;
					}
					BufferPool.releaseBuffer(buffer, (byte) -19);
				}

				resource.data = bytes;
			} catch (IOException e) {
				resource.data = null;
				readFailed = true;
			}
		} catch (Throwable e) {
			resource.version = this.getStatusCode(connection, (byte) 74) * 489010047;
			throw e;
		}

		if (readFailed) {
			resource.version = this.getStatusCode(connection, (byte) -41) * 489010047;
		} else {
			resource.version = this.getStatusCode(connection, (byte) 60) * 489010047;
		}

		// The stream stays null if getInputStream failed; errors from close are ignored.
		if (null != stream) {
			try {
				stream.close();
			} catch (IOException e) {
				;
			}
		}
	}

}
