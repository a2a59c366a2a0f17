/*
 * Extends SSLSocket, but streams and close go straight to the TlsClientProtocol it was given, and
 * each handshake builds a fresh client from the settings held at that moment. The setters only
 * record arrays; startHandshake turns them into BouncyCastle suite codes and versions. After a
 * handshake, a SecureSession is built from that client and passed to the listeners, and getSession
 * starts the handshake itself on first use. Suites and protocols must be set before the first
 * startHandshake or getSession, because once handshakeDone is true, later changes are never used.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.bouncycastle.crypto.tls.ProtocolVersion;
import org.bouncycastle.crypto.tls.TlsClientProtocol;

/**
 * The TLS socket that ClientSocketFactory makes. The handshake, reads and writes all run through
 * BouncyCastle's TlsClientProtocol over the plain socket it was made on; ServerNameTlsClient sends
 * host as the server name and keeps the server's chain, which the session reports. It is always
 * the client side. Cipher suites are named by their four-digit hex codes, as in
 * ClientSocketFactory; the protocols are TLSv1 to TLSv1.2.
 */
class Callback extends SSLSocket {
	static final String[] PROTOCOLS = {"TLSv1", "TLSv1.1", "TLSv1.2"};

	final String host;
	final TlsClientProtocol val$tlsClientProtocol;
	String[] enabledCipherSuites;
	/**
	 * A clone, so that setting or returning the enabled list never shares or alters PROTOCOLS.
	 */
	String[] enabledProtocols = PROTOCOLS.clone();
	boolean sessionCreation = true;
	boolean needClientAuth;
	boolean wantClientAuth;
	/**
	 * Listeners run in the order they were added; adding one twice makes it run twice.
	 */
	final List listeners = new ArrayList();
	/**
	 * Set by the handshake; null before it.
	 */
	ServerNameTlsClient client;
	/**
	 * The version the server chose, set during the handshake.
	 */
	ProtocolVersion serverVersion;
	SecureSession session;
	/**
	 * True once a handshake has completed.
	 */
	boolean handshakeDone;

	Callback(String host, TlsClientProtocol tlsClientProtocol) {
		this.host = host;
		this.val$tlsClientProtocol = tlsClientProtocol;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return this.val$tlsClientProtocol.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return NetUtil.getOutput(this);
	}

	@Override
	public synchronized void close() throws IOException {
		this.val$tlsClientProtocol.close();
	}

	/**
	 * Runs the handshake once, offering only the enabled suites and protocols, then tells each
	 * listener.
	 */
	@Override
	public void startHandshake() throws IOException {
		if (this.handshakeDone)
			return;
		// Integer.decode turns each name into its suite code, so names must be numbers written
		// with a 0x prefix, and any other name throws NumberFormatException before the handshake
		// begins.
		final int[] suites = new int[this.enabledCipherSuites == null ? 0 : this.enabledCipherSuites.length];
		for (int i = 0; i < suites.length; ++i)
			suites[i] = Integer.decode(this.enabledCipherSuites[i]);
		final List protocols = Arrays.asList(this.enabledProtocols);
		this.client = new ServerNameTlsClient(this) {
			@Override
			public int[] getCipherSuites() {
				// A null enabled list means the client's default suites; an empty array set by a
				// caller offers no suite at all.
				return enabledCipherSuites == null ? super.getCipherSuites() : suites;
			}

			@Override
			public ProtocolVersion getMinimumVersion() {
				// The lowest version is the first enabled protocol and the highest is the last,
				// which holds because setEnabledProtocols keeps PROTOCOLS order. An empty enabled
				// list throws IndexOutOfBoundsException here.
				return versionOf((String) protocols.get(0));
			}

			@Override
			public ProtocolVersion getClientVersion() {
				return versionOf((String) protocols.get(protocols.size() - 1));
			}

			@Override
			public void notifyServerVersion(ProtocolVersion version) throws IOException {
				super.notifyServerVersion(version);
				serverVersion = version;
			}
		};
		this.val$tlsClientProtocol.connect(this.client);
		// This is set only after connect returns, so if connect throws, a later call runs the
		// whole handshake again.
		this.handshakeDone = true;
		this.session = new SecureSession(this.client, this.host, this.getPort());
		HandshakeCompletedEvent event = new HandshakeCompletedEvent(this, this.session);
		// The list is copied, so a listener that removes itself during the event does not break
		// the loop.
		for (Object listener : new ArrayList(this.listeners))
			((HandshakeCompletedListener) listener).handshakeCompleted(event);
	}

	static ProtocolVersion versionOf(String name) {
		// Any name other than the first two maps to TLSv1.2.
		return "TLSv1".equals(name) ? ProtocolVersion.TLSv10 : "TLSv1.1".equals(name) ? ProtocolVersion.TLSv11 : ProtocolVersion.TLSv12;
	}

	/**
	 * Starts the handshake when it has not run yet, as the SSLSocket contract asks. A failed
	 * handshake gives an invalid session whose suite is 0x0000, the null suite.
	 */
	@Override
	public SSLSession getSession() {
		try {
			this.startHandshake();
		} catch (IOException | IllegalStateException e) {
			// The session replaces any earlier one and is invalidated, so callers see isValid
			// false instead of an exception. handshakeDone stays false, so the next call tries
			// again.
			this.session = new SecureSession(this.client, this.host, this.getPort());
			this.session.invalidate();
		}
		return this.session;
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return ClientSocketFactory.instance.getSupportedCipherSuites();
	}

	@Override
	public String[] getEnabledCipherSuites() {
		return this.enabledCipherSuites == null ? this.getSupportedCipherSuites() : this.enabledCipherSuites.clone();
	}

	@Override
	public void setEnabledCipherSuites(String[] suites) {
		// A null argument throws NullPointerException from clone.
		this.enabledCipherSuites = suites.clone();
	}

	@Override
	public String[] getSupportedProtocols() {
		return PROTOCOLS.clone();
	}

	@Override
	public String[] getEnabledProtocols() {
		return this.enabledProtocols.clone();
	}

	/**
	 * Keeps the supported names among protocols, in the supported order.
	 */
	@Override
	public void setEnabledProtocols(String[] protocols) {
		// For example, {"TLSv1.2", "SSLv3", "TLSv1"} becomes {"TLSv1", "TLSv1.2"}: unknown names
		// are dropped without error and duplicates collapse.
		List wanted = Arrays.asList(protocols);
		List kept = new ArrayList();
		for (String name : PROTOCOLS)
			if (wanted.contains(name))
				kept.add(name);
		this.enabledProtocols = (String[]) kept.toArray(new String[kept.size()]);
	}

	@Override
	public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
		this.listeners.add(listener);
	}

	@Override
	public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
		this.listeners.remove(listener);
	}

	@Override
	public boolean getUseClientMode() {
		return true;
	}

	/**
	 * Only the client side is implemented, so server mode is refused.
	 */
	@Override
	public void setUseClientMode(boolean mode) {
		if (!mode)
			throw new IllegalArgumentException();
	}

	/**
	 * Client authentication is asked for by a server, so on this client side the two settings are
	 * only kept.
	 */
	@Override
	public boolean getNeedClientAuth() {
		return this.needClientAuth;
	}

	@Override
	public void setNeedClientAuth(boolean need) {
		this.needClientAuth = need;
	}

	@Override
	public boolean getWantClientAuth() {
		return this.wantClientAuth;
	}

	@Override
	public void setWantClientAuth(boolean want) {
		this.wantClientAuth = want;
	}

	@Override
	public boolean getEnableSessionCreation() {
		return this.sessionCreation;
	}

	@Override
	public void setEnableSessionCreation(boolean flag) {
		this.sessionCreation = flag;
	}

}
