package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;
import javax.security.auth.x500.X500Principal;
import org.bouncycastle.crypto.tls.AlertDescription;
import org.bouncycastle.crypto.tls.Certificate;
import org.bouncycastle.crypto.tls.CipherSuite;
import org.bouncycastle.crypto.tls.ProtocolVersion;
import org.bouncycastle.crypto.tls.TlsClientContext;
import org.bouncycastle.crypto.tls.TlsFatalAlert;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.jupiter.api.Test;

/**
 * The TLS client names the host it connects to in the server_name extension (type 0), and takes
 * only a server chain that the default trust store trusts.
 */
class ServerNameTlsClientTest {

	@Test
	void theServerNameExtensionCarriesTheHost() throws Exception {
		ServerNameTlsClient tls = new ServerNameTlsClient(new Callback("a.com", null));
		// The handshake's context, as the protocol hands it in: it offers TLS 1.2.
		tls.init((TlsClientContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {TlsClientContext.class},
				(proxy, method, args) -> method.getName().equals("getClientVersion") ? ProtocolVersion.TLSv12 : null));
		byte[] extension = (byte[]) tls.getClientExtensions().get(0);
		// List length 8, name type 0 (host name), name length 5, then the name.
		assertArrayEquals(new byte[] {0, 8, 0, 0, 5, 'a', '.', 'c', 'o', 'm'}, extension);
	}

	@Test
	void aSelfSignedServerChainIsRefused() throws Exception {
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
		generator.setSerialNumber(BigInteger.ONE);
		generator.setIssuerDN(new X500Principal("CN=a.com"));
		generator.setSubjectDN(new X500Principal("CN=a.com"));
		generator.setNotBefore(new Date(System.currentTimeMillis() - 86400000L));
		generator.setNotAfter(new Date(System.currentTimeMillis() + 86400000L));
		generator.setPublicKey(keys.getPublic());
		generator.setSignatureAlgorithm("SHA256withRSA");
		Certificate chain = new Certificate(new org.bouncycastle.asn1.x509.Certificate[] {
				org.bouncycastle.asn1.x509.Certificate.getInstance(generator.generate(keys.getPrivate()).getEncoded())});
		// The server has chosen an ECDHE_RSA suite when its chain arrives.
		ServerNameTlsClient tls = new ServerNameTlsClient(new Callback("a.com", null)) {
			{
				selectedCipherSuite = CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256;
			}
		};
		TlsFatalAlert alert = assertThrows(TlsFatalAlert.class, () -> tls.getAuthentication().notifyServerCertificate(chain));
		assertEquals(AlertDescription.certificate_unknown, alert.getAlertDescription());
		assertNull(tls.peerCertificates);
	}
}
