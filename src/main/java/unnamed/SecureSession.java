/*
 * Gives the TLS client's handshake results the standard SSLSession view. The peer getters read the
 * certificate chain from the client and fail until a chain has arrived. The cipher suite is read
 * from the client on each call, and the id and both times come from the construction time. Session
 * values live in a plain HashMap, and invalidate only clears the valid flag.
 */
package unnamed;

import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;

/**
 * The session of one socket from ClientSocketFactory: the peer's host and port and the chain the
 * handshake received. The client sends no certificate of its own, and the session lives until
 * invalidate is called.
 */
public class SecureSession implements SSLSession {

	/**
	 * 16384 + 2048 = 18432 bytes, returned as both the packet buffer size and the application
	 * buffer size.
	 */
	static final int PACKET_SIZE = 16384 + 2048;

	final ServerNameTlsClient client;
	final String host;
	final int port;
	final long creationTime = System.currentTimeMillis();
	final Map values = new HashMap();
	boolean valid = true;

	SecureSession(ServerNameTlsClient client, String host, int port) {
		this.client = client;
		this.host = host;
		this.port = port;
	}

	/**
	 * Throws when the handshake has not yet identified the peer.
	 */
	void checkPeer() throws SSLPeerUnverifiedException {
		// An empty chain counts as unauthenticated just as a null one does, so getPeerPrincipal
		// never reads index 0 of an empty array.
		if (this.client.peerCertificates == null || this.client.peerCertificates.length == 0) {
			throw new SSLPeerUnverifiedException("peer not authenticated");
		}
	}

	@Override
	public Certificate[] getPeerCertificates() throws SSLPeerUnverifiedException {
		this.checkPeer();
		// A clone is returned, so callers cannot change the client's own array.
		return this.client.peerCertificates.clone();
	}

	@Override
	public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
		this.checkPeer();
		// The peer's identity is the subject of the first certificate in the chain.
		return ((X509Certificate) this.client.peerCertificates[0]).getSubjectX500Principal();
	}

	/**
	 * The client authenticates with no certificate, so it has none to name.
	 */
	@Override
	public Certificate[] getLocalCertificates() {
		return null;
	}

	@Override
	public Principal getLocalPrincipal() {
		return null;
	}

	@Override
	public byte[] getId() {
		// The creation time in milliseconds as hexadecimal text bytes; for example, a time of 255
		// gives the two bytes of "ff".
		return Long.toHexString(this.creationTime).getBytes();
	}

	/**
	 * Sessions are not cached for reuse, so none belongs to a context.
	 */
	@Override
	public SSLSessionContext getSessionContext() {
		return null;
	}

	@Override
	public long getCreationTime() {
		return this.creationTime;
	}

	/**
	 * A session serves one socket, so it is last used when it was made.
	 */
	@Override
	public long getLastAccessedTime() {
		return this.creationTime;
	}

	@Override
	public void invalidate() {
		this.valid = false;
	}

	@Override
	public boolean isValid() {
		return this.valid;
	}

	@Override
	public void putValue(String name, Object value) {
		this.values.put(name, value);
	}

	@Override
	public Object getValue(String name) {
		return this.values.get(name);
	}

	@Override
	public void removeValue(String name) {
		this.values.remove(name);
	}

	@Override
	public String[] getValueNames() {
		return (String[]) this.values.keySet().toArray(new String[0]);
	}

	@Override
	public String getCipherSuite() {
		// The suite number as 0x followed by four uppercase hex digits; for example, 49199 becomes
		// 0xC02F.
		return String.format("0x%04X", this.client.selectedSuite());
	}

	@Override
	public String getProtocol() {
		return "TLS";
	}

	@Override
	public String getPeerHost() {
		return this.host;
	}

	@Override
	public int getPeerPort() {
		return this.port;
	}

	@Override
	public int getPacketBufferSize() {
		return PACKET_SIZE;
	}

	@Override
	public int getApplicationBufferSize() {
		return PACKET_SIZE;
	}
}
