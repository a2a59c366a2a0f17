/*
 * Opens URL connections for a UrlResource and reads the response with readResponse. Each entry
 * point (fetch, download, load, retrieve and process) chooses by protocol. http gets a plain
 * URLConnection; https gets an HttpsURLConnection that, when verifyCerts is false, uses the shared
 * ClientSocketFactory.instance, created on first use. Any other protocol, or an IOException, sets
 * the resource's version from UrlResource.initFlag instead of reading. configureConnection is
 * applied to every connection opened, and HTTP connections are disconnected once done; the file
 * also holds static helpers for camera state, bit widths and sized reads.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class HttpFetcher extends ImageLoader {

	/**
	 * When false, https connections get ClientSocketFactory.instance in place of the default
	 * socket factory; it is fixed by the constructor.
	 */
	final boolean verifyCerts;

	@Override
	void fetch(UrlResource urlresource) throws IOException {
		URLConnection urlconnection = null;
		try {
			String s = urlresource.url.getProtocol();
			if (s.equals("http"))
				urlconnection = HttpFetcher.openHttpConnection(this, urlresource, (byte) 0);
			else if (s.equals("https"))
				urlconnection = openHttpsConnection(urlresource, 1104886923);
			else {
				// Protocols other than http and https, such as ftp or file, read nothing and leave
				// the same initFlag-based version mark that an IOException leaves.
				urlresource.version = UrlResource.initFlag * 2090681261;
				return;
			}
			readResponse(urlconnection, urlresource, -2080241899);
		} catch (IOException ioexception) {
			urlresource.version = UrlResource.initFlag * 2090681261;
		} finally {
			// HttpsURLConnection extends HttpURLConnection, so this test also disconnects https
			// connections.
			if (null != urlconnection && urlconnection instanceof HttpURLConnection)
				((HttpURLConnection) urlconnection).disconnect();
		}
	}

	/**
	 * The socket factory is set only when verifyCerts is false, and before configureConnection
	 * runs; a single instance is shared by every fetcher.
	 */
	URLConnection openHttpsConnection(UrlResource urlresource, int i) throws IOException {
		try {
			HttpsURLConnection httpsurlconnection = ((HttpsURLConnection) urlresource.url
					.openConnection());
			if (!verifyCerts) {
				HttpsURLConnection secureConnection = httpsurlconnection;
				if (ClientSocketFactory.instance == null) {
					if (i <= 589622929)
						throw new IllegalStateException();
					ClientSocketFactory.instance = new ClientSocketFactory();
				}
				secureConnection
						.setSSLSocketFactory(ClientSocketFactory.instance);
			}
			configureConnection(httpsurlconnection, -1734161219);
			return httpsurlconnection;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dz.at(" + ')');
		}
	}

	@Override
	void download(UrlResource urlresource) throws IOException {
		URLConnection urlconnection = null;
		try {
			String s = urlresource.url.getProtocol();
			if (s.equals("http"))
				urlconnection = HttpFetcher.openHttpConnection(this, urlresource, (byte) 0);
			else if (s.equals("https"))
				urlconnection = openHttpsConnection(urlresource, 926352832);
			else {
				urlresource.version = UrlResource.initFlag * 2090681261;
				return;
			}
			readResponse(urlconnection, urlresource, -2039000005);
		} catch (IOException ioexception) {
			urlresource.version = UrlResource.initFlag * 2090681261;
		} finally {
			if (null != urlconnection && urlconnection instanceof HttpURLConnection)
				((HttpURLConnection) urlconnection).disconnect();
		}
	}

	@Override
	void load(UrlResource urlresource) throws IOException {
		URLConnection urlconnection = null;
		try {
			String s = urlresource.url.getProtocol();
			if (s.equals("http"))
				urlconnection = HttpFetcher.openHttpConnection(this, urlresource, (byte) 0);
			else if (s.equals("https"))
				urlconnection = openHttpsConnection(urlresource, 1191669459);
			else {
				urlresource.version = UrlResource.initFlag * 2090681261;
				return;
			}
			readResponse(urlconnection, urlresource, -1734457739);
		} catch (IOException ioexception) {
			urlresource.version = UrlResource.initFlag * 2090681261;
		} finally {
			if (null != urlconnection && urlconnection instanceof HttpURLConnection)
				((HttpURLConnection) urlconnection).disconnect();
		}
	}

	/**
	 * The int goes unchanged to ImageLoader's constructor.
	 */
	public HttpFetcher(boolean flag, int i) {
		super(i);
		verifyCerts = flag;
	}

	/**
	 * Static form of openPlainConnection: it opens and configures without choosing by protocol.
	 */
	public static URLConnection openConnectionFor(HttpFetcher httpfetcher, UrlResource urlresource) throws IOException {
		if (httpfetcher == null)
			httpfetcher.download(urlresource);
		URLConnection urlconnection = urlresource.url.openConnection();
		httpfetcher.configureConnection(urlconnection, -1919681041);
		return urlconnection;
	}

	/**
	 * Passes the three position targets to SoundQueue.adjustVolumes and the pitch and yaw targets
	 * to IntPairBuffer.interpolateView. It then compares each target with the camera's current
	 * value: cameraTargetX with cameraX, the sequence with cameraHeight, the instance count with
	 * cameraY, and the two angle targets with cameraPitch and cameraYaw.
	 */
	static final void resetClientState(short s) {
		try {
			SoundQueue.adjustVolumes((ComponentPainter.cameraTargetX
					* 1320833635), 860947931 * HttpResponse.sequence,
					FireEffect.instanceCount * -1983441509, (short) 889);
			IntPairBuffer.interpolateView(1304103253
					* CameraPitch.value,
					ValueSource.pendingCount * -1155729779,
					1730949902);
			if (1320833635 * ComponentPainter.cameraTargetX == (TimedLruCache.cameraX
					* -1706605685)) {
				if (s >= 255)
					throw new IllegalStateException();
				if (ModelTint.cameraHeight * -90472439 == (860947931
						* HttpResponse.sequence)) {
					if (s >= 255)
						throw new IllegalStateException();
					if (CacheKind.cameraY * -1541597223 == (FireEffect.instanceCount
							* -1983441509)) {
						if (s >= 255)
							throw new IllegalStateException();
						if (((client.cameraPitch.getAngleRaw(-112390665)
								== 1304103253 * CameraPitch.value))) {
							if (s >= 255)
								throw new IllegalStateException();
							if (client.cameraYaw.getAngleRaw(162795283) == (ValueSource.pendingCount
									* -1155729779)) {
								// Only when all five match is the view marked still, with every
								// easing flag cleared, its counters zeroed and its curves dropped;
								// one mismatch leaves all of it for the next call.
								client.viewMoving = false;
								client.viewRotating = false;
								client.easingX = false;
								client.easingY = false;
								client.easingZ = false;
								client.easingAngle = false;
								SceneGraph.focusX = 0;
								MapLookupUtil.counter = 0;
								TimedLruCache.instanceCounter = 0;
								ScaleLevel.pendingCount = 0;
								Skeleton.instanceCount = 0;
								IntegerCodec.lastOffset = 0;
								Loader2.easingStep = 0;
								MeComparator.sortCounter = 0;
								MoveHelper.lastTickCount = 0;
								Vector3.poolBase = 0;
								client.easingCurveX = null;
								client.easingCurveY = null;
								client.easingCurveZ = null;
								client.easingCurveAngle = null;
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dz.be(" + ')');
		}
	}

	// Returns the number of bits needed to hold the value.
	public static int bitWidth(int i, int check) {
		try {
			int bits = 0;
			// Negative values take this branch and, after the unsigned shift, count as 32 bits
			// wide. Example: -1 goes 65535, 255, 15, 3, 1, giving 31 bits plus the final 1 = 32.
			if (((i < 0) || (i >= 65536))) {
				i >>>= 16;
				bits += 16;
			}
			if (i >= 256) {
				if (check == 100386737)
					throw new IllegalStateException();
				i >>>= 8;
				bits += 8;
			}
			if (i >= 16) {
				i >>>= 4;
				bits += 4;
			}
			if (((i >= 4))) {
				if (check == 100386737)
					throw new IllegalStateException();
				i >>>= 2;
				bits += 2;
			}
			if (((i >= 1))) {
				if (check == 100386737)
					throw new IllegalStateException();
				i >>>= 1;
				bits++;
			}
			// After the halving steps, i is 0 or 1 and is added to the count. Example: 5 becomes 1
			// at 2 bits and then 0 at 3 bits, giving 3; 0 gives 0.
			i += bits;
			return i;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dz.aq(" + ')');
		}
	}

	URLConnection openPlainConnection(UrlResource urlresource) throws IOException {
		URLConnection urlconnection = urlresource.url.openConnection();
		configureConnection(urlconnection, -1817023851);
		return urlconnection;
	}

	public static URLConnection openHttps(HttpFetcher httpfetcher, UrlResource urlresource) throws IOException {
		if (httpfetcher == null)
			httpfetcher.download(urlresource);
		HttpsURLConnection httpsurlconnection = ((HttpsURLConnection) urlresource.url
				.openConnection());
		if (!httpfetcher.verifyCerts) {
			HttpsURLConnection secureConnection = httpsurlconnection;
			if (ClientSocketFactory.instance == null)
				ClientSocketFactory.instance = new ClientSocketFactory();
			secureConnection
					.setSSLSocketFactory(ClientSocketFactory.instance);
		}
		httpfetcher.configureConnection(httpsurlconnection, -1750494031);
		return httpsurlconnection;
	}

	@Override
	void process(UrlResource urlresource, int i) throws IOException {
		try {
			URLConnection urlconnection = null;
			try {
				String s = urlresource.url.getProtocol();
				if (s.equals("http")) {
					if (i <= -1540699919)
						throw new IllegalStateException();
					urlconnection = HttpFetcher.openHttpConnection(this, urlresource, (byte) 0);
				} else if (s.equals("https")) {
					if (i <= -1540699919)
						return;
					urlconnection = openHttpsConnection(urlresource, 1217345586);
				} else {
					urlresource.version = UrlResource.initFlag * 2090681261;
					return;
				}
				readResponse(urlconnection, urlresource, -535844233);
			} catch (IOException ioexception) {
				urlresource.version = UrlResource.initFlag * 2090681261;
				if (null != urlconnection) {
					if (i <= -1540699919)
						throw new IllegalStateException();
					if (urlconnection instanceof HttpURLConnection)
						((HttpURLConnection) urlconnection).disconnect();
				}
				return;
			} catch (Throwable throwable) {
				if (null != urlconnection && urlconnection instanceof HttpURLConnection) {
					if (i <= -1540699919)
						throw new IllegalStateException();
					((HttpURLConnection) urlconnection).disconnect();
				}
				throw throwable;
			}
			if (null != urlconnection && urlconnection instanceof HttpURLConnection)
				((HttpURLConnection) urlconnection).disconnect();
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dz.ae(" + ')');
		}
	}

	public static int readSizedValue(ByteBuffer3 bytebuffer, byte b, int i, int check) {
		try {
			// Two bits of b, taken at shift i, choose the width: 3 reads a four-byte int, 2 a
			// signed short, 1 a byte, and 0 reads nothing and returns 0. Example: b = 8 with i = 2
			// gives type 2.
			int type = b >> i & 3;
			if (3 == type) {
				if (check >= -678847636)
					throw new IllegalStateException();
				return bytebuffer.readInt(-312501090);
			}
			if ((type == 2)) {
				if (check >= -678847636)
					throw new IllegalStateException();
				return bytebuffer.readSignedShortChecked(481240652);
			}
			if ((type == 1)) {
				if (check >= -678847636)
					throw new IllegalStateException();
				return bytebuffer.readByte(176581882);
			}
			return 0;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dz.af(" + ')');
		}
	}

	/**
	 * Opens and configures without checking the protocol; an IOException from openConnection
	 * escapes through rethrowUnchecked even though this method declares none.
	 */
	URLConnection openRawConnection(UrlResource urlresource, byte b) {
		try {
			URLConnection urlconnection;
			try {
				URLConnection openedConnection = urlresource.url
						.openConnection();
				configureConnection(openedConnection, -512860532);
				urlconnection = openedConnection;
			} catch (RuntimeException runtimeexception) {
				throw FriendsManager.wrapException(runtimeexception, "dz.ay(" + ')');
			}
			return urlconnection;
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Used by every entry point for http; runtime failures are wrapped with the same tag that
	 * openRawConnection uses.
	 */
	public static URLConnection openHttpConnection(HttpFetcher httpfetcher, UrlResource urlresource, byte b) throws IOException {
		if (httpfetcher == null)
			httpfetcher.openRawConnection(urlresource, b);
		try {
			URLConnection urlconnection = urlresource.url.openConnection();
			httpfetcher.configureConnection(urlconnection, -512860532);
			return urlconnection;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dz.ay(" + ')');
		}
	}

	/**
	 * Opens and configures without choosing by protocol or wrapping exceptions.
	 */
	URLConnection openConnection(UrlResource urlresource) throws IOException {
		URLConnection urlconnection = urlresource.url.openConnection();
		configureConnection(urlconnection, -981401070);
		return urlconnection;
	}

	/**
	 * Same as openHttpsConnection without the exception wrapping.
	 */
	URLConnection openSecureConnection(UrlResource urlresource) throws IOException {
		HttpsURLConnection httpsurlconnection = (HttpsURLConnection) urlresource.url
				.openConnection();
		if (!verifyCerts) {
			HttpsURLConnection secureConnection = httpsurlconnection;
			if (ClientSocketFactory.instance == null)
				ClientSocketFactory.instance = new ClientSocketFactory();
			secureConnection
					.setSSLSocketFactory(ClientSocketFactory.instance);
		}
		configureConnection(httpsurlconnection, 916785110);
		return httpsurlconnection;
	}

	/**
	 * The cast to T is unchecked under erasure, so any throwable, checked or not, is thrown as it
	 * is; the return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
		throw (T) throwable;
	}

	@Override
	void retrieve(UrlResource urlresource) throws IOException {
		URLConnection urlconnection = null;
		try {
			String s = urlresource.url.getProtocol();
			if (s.equals("http"))
				urlconnection = HttpFetcher.openHttpConnection(this, urlresource, (byte) 0);
			else if (s.equals("https"))
				urlconnection = openHttpsConnection(urlresource, 1678434340);
			else {
				urlresource.version = UrlResource.initFlag * 2090681261;
				return;
			}
			readResponse(urlconnection, urlresource, -1376605482);
		} catch (IOException ioexception) {
			urlresource.version = UrlResource.initFlag * 2090681261;
		} finally {
			if (null != urlconnection && urlconnection instanceof HttpURLConnection)
				((HttpURLConnection) urlconnection).disconnect();
		}
	}
}
