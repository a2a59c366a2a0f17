package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.SecureRandom;

import javax.net.ssl.SSLSocketFactory;

import org.bouncycastle.crypto.tls.TlsClientProtocol;

/**
 * Opens TLS sockets through BouncyCastle. HttpFetcher installs it on https connections when its
 * verifyCerts is false: the socket (a Callback) runs ServerNameTlsClient, which sends the host as
 * the server name and, through ClientAuthentication, takes only a chain that the default trust
 * store trusts and that names the host. Cipher suites are named by their four-digit hex codes.
 */
public class ClientSocketFactory extends SSLSocketFactory {

	static ClientSocketFactory instance;

	final SecureRandom random = new SecureRandom();

	/**
	 * Layers TLS over a socket; an unconnected one is first connected to host and port. The
	 * handshake runs when the returned socket starts it.
	 */
	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		if (!socket.isConnected()) {
			socket.connect(new InetSocketAddress(host, port));
		}
		TlsClientProtocol tlsClientProtocol = new TlsClientProtocol(socket.getInputStream(), socket.getOutputStream(), this.random);
		return new Callback(host, tlsClientProtocol);
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return this.createSocket(new Socket(host, port), host, port, true);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
		return this.createSocket(new Socket(host, port, localAddress, localPort), host, port, true);
	}

	@Override
	public Socket createSocket(InetAddress address, int port) throws IOException {
		return this.createSocket(new Socket(address, port), address.getHostName(), port, true);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return this.createSocket(new Socket(address, port, localAddress, localPort), address.getHostName(), port, true);
	}

	/**
	 * The suites that ServerNameTlsClient offers, in its order.
	 */
	@Override
	public String[] getDefaultCipherSuites() {
		int[] suites = new ServerNameTlsClient(null).getCipherSuites();
		String[] names = new String[suites.length];
		for (int i = 0; i < suites.length; ++i) {
			names[i] = String.format("0x%04X", suites[i]);
		}
		return names;
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return this.getDefaultCipherSuites();
	}
}
