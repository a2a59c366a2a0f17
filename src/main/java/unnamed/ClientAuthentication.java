package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.crypto.tls.AlertDescription;
import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CertificateRequest;
import org.bouncycastle.crypto.tls.KeyExchangeAlgorithm;
import org.bouncycastle.crypto.tls.TlsAuthentication;
import org.bouncycastle.crypto.tls.TlsCredentials;
import org.bouncycastle.crypto.tls.TlsFatalAlert;
import org.bouncycastle.crypto.tls.TlsUtils;

/**
 * Server-only authentication for ServerNameTlsClient: the server's chain is kept on the client as
 * Java certificates once the default trust store trusts it and it names the host, and no client
 * certificate is offered.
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
			for (int i = 0; i < chain.length; ++i) {
				certificates[i] = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(chain[i].getEncoded()));
			}
			// The trust manager checks the chain's path to a trusted root, its dates and the leaf's
			// key usage for the chosen suite's key exchange.
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init((KeyStore) null);
			int exchange = TlsUtils.getKeyExchangeAlgorithm(this.client.selectedSuite());
			((X509TrustManager) trust.getTrustManagers()[0]).checkServerTrusted(certificates,
					exchange == KeyExchangeAlgorithm.ECDHE_ECDSA ? "ECDHE_ECDSA" : exchange == KeyExchangeAlgorithm.ECDHE_RSA ? "ECDHE_RSA" : "RSA");
			if (!namesHost(certificates[0], this.client.callback.host))
				throw new CertificateException("The certificate does not name " + this.client.callback.host);
			this.client.peerCertificates = certificates;
		} catch (GeneralSecurityException e) {
			throw new TlsFatalAlert(AlertDescription.certificate_unknown, e);
		}
	}

	/**
	 * Whether one of the certificate's alternative names, a DNS name (whose first label may be
	 * "*") or an IP address, is the host.
	 */
	static boolean namesHost(X509Certificate certificate, String host) throws CertificateParsingException {
		if (certificate.getSubjectAlternativeNames() == null)
			return false;
		host = host.toLowerCase(Locale.ROOT);
		int dot = host.indexOf('.');
		for (List<?> entry : certificate.getSubjectAlternativeNames()) {
			int type = (Integer) entry.get(0);
			String name = type == 2 || type == 7 ? ((String) entry.get(1)).toLowerCase(Locale.ROOT) : "";
			if (name.equals(host) || type == 2 && name.startsWith("*.") && dot > 0 && host.substring(dot).equals(name.substring(1)))
				return true;
		}
		return false;
	}

	/**
	 * Null tells the TLS layer that this client has no certificate to send.
	 */
	@Override
	public TlsCredentials getClientCredentials(CertificateRequest request) throws IOException {
		return null;
	}
}
