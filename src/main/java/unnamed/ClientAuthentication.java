/*
 * Plugs into the BouncyCastle handshake as its authentication callback. When the server's
 * certificate message arrives, each entry is re-encoded and parsed by the JDK's X.509 factory, and
 * the resulting array is stored on the owning ServerNameTlsClient.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsCredentials;

/**
 * Server-only authentication for ServerNameTlsClient: the server's chain is accepted as sent and
 * kept on the client as Java certificates, and no client certificate is offered.
 */
class ClientAuthentication implements TlsAuthentication {

	final ServerNameTlsClient client;

	ClientAuthentication(ServerNameTlsClient client) {
		this.client = client;
	}

	@Override
	public void notifyServerCertificate(Certificate serverCertificate) throws IOException {
		try {
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			org.bouncycastle.asn1.x509.Certificate[] chain = serverCertificate.getCertificateList();
			X509Certificate[] certificates = new X509Certificate[chain.length];
			// The array keeps the server's order, index 0 being the first certificate sent; an
			// empty chain yields an empty array.
			for (int i = 0; i < chain.length; ++i) {
				certificates[i] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(chain[i].getEncoded()));
			}
			// The field is assigned only after every entry has parsed, so a failure partway
			// through leaves the client's earlier value untouched.
			this.client.peerCertificates = certificates;
		} catch (CertificateException e) {
			// Wrapping in IOException matches the interface's throws clause, so the parse failure
			// propagates out of the handshake.
			throw new IOException(e);
		}
	}

	/**
	 * Null tells the TLS layer that this client has no certificate to send.
	 */
	@Override
	public TlsCredentials getClientCredentials(CertificateRequest request) throws IOException {
		return null;
	}
}
