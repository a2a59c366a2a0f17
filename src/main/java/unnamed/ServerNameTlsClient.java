/*
 * Extends the Bouncy Castle default TLS client so its ClientHello carries a server_name extension
 * built from the callback's host, and so the server is authenticated through a
 * ClientAuthentication given this client. The host comes from the Callback passed to the
 * constructor and must be non-null before extensions are built. The class also carries a static
 * lookup over a CacheMaintenance's areas.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.bouncycastle.crypto.tls.DefaultTlsClient;
import org.bouncycastle.crypto.tls.TlsAuthentication;

class ServerNameTlsClient extends DefaultTlsClient {

	/**
	 * Starts from the parent's extension table, or a new one if that is null, and adds the
	 * server_name entry.
	 */
	public Hashtable buildServerNameExtensions() throws IOException {
		Hashtable clientExtensions = super.getClientExtensions();
		if (null == clientExtensions)
			clientExtensions = new Hashtable();
		byte[] bytes = callback.host.getBytes();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		// Encodes a one-entry name list: for host "a.io" (4 bytes) it writes list length 7, name
		// type 0 (host_name), name length 4, then the bytes, 9 bytes in all; String.getBytes()
		// uses the platform default charset.
		dos.writeShort(bytes.length + 3);
		dos.writeByte(0);
		dos.writeShort(bytes.length);
		dos.write(bytes);
		dos.close();
		// Key 0 is the server_name extension type; it overwrites any entry the parent already put
		// there.
		clientExtensions.put(0x0, bos.toByteArray());
		return clientExtensions;
	}
	
	final Callback callback;

	/**
	 * The server's chain as ClientAuthentication received it; null until the handshake has seen it.
	 */
	java.security.cert.Certificate[] peerCertificates;

	/**
	 * The cipher suite code the server chose; 0 before the handshake.
	 */
	int selectedSuite() {
		return selectedCipherSuite;
	}

	/**
	 * Builds the same table as buildServerNameExtensions.
	 */
	public Hashtable createServerNameExtensions() throws IOException {
		Hashtable clientExtensions = super.getClientExtensions();
		if (null == clientExtensions)
			clientExtensions = new Hashtable();
		byte[] bytes = callback.host.getBytes();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		dos.writeShort(bytes.length + 3);
		dos.writeByte(0);
		dos.writeShort(bytes.length);
		dos.write(bytes);
		dos.close();
		clientExtensions.put(0x0, bos.toByteArray());
		return clientExtensions;
	}

	public TlsAuthentication getAuthentication() throws IOException {
		try {
			return new ClientAuthentication(this);
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown as whatever FriendsManager.wrapException returns,
			// tagged with this method's label; IOException passes through unchanged.
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("qv.getAuthentication(").append(')').toString());
		}
	}

	/**
	 * Returns the first area, in the iteration order of areas.values(), whose isInside check holds
	 * for the point, or null if none does.
	 */
	public static WorldMapArea findMatchingEntry(CacheMaintenance ioStream, int x, int y, int z) {
		for(WorldMapArea entry : (Collection<WorldMapArea>) ioStream.areas.values())
			if(entry.isInside(x, y, z, (byte)'L'))
				return entry;
		return null;
	}

	ServerNameTlsClient(Callback callback) {
		this.callback = callback;
	}

	// Adds the server_name extension (type 0) carrying the target host name.
	@Override
	public Hashtable getClientExtensions() throws IOException {
		try {
			Hashtable clientExtensions = super.getClientExtensions();
			if (null == clientExtensions)
				clientExtensions = new Hashtable();
			byte[] bytes = callback.host.getBytes();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeShort(bytes.length + 3);
			dos.writeByte(0);
			dos.writeShort(bytes.length);
			dos.write(bytes);
			dos.close();
			clientExtensions.put(0x0, bos.toByteArray());
			return clientExtensions;
		} catch (RuntimeException runtimeexception) {
			// Only RuntimeException is wrapped; the IOException that DataOutputStream declares
			// propagates as is.
			throw FriendsManager.wrapException(runtimeexception, new StringBuilder().append("qv.getClientExtensions(").append(')').toString());
		}
	}
	
	/**
	 * Like getAuthentication, but runtime failures propagate without wrapping; the next two
	 * methods do the same.
	 */
	public TlsAuthentication newAuthentication() throws IOException {
		return new ClientAuthentication(this);
	}

	public TlsAuthentication newClientAuthentication() throws IOException {
		return new ClientAuthentication(this);
	}

	public TlsAuthentication newAuthenticationHandler() throws IOException {
		return new ClientAuthentication(this);
	}
}
