package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.lang.reflect.Proxy;
import org.bouncycastle.crypto.tls.ProtocolVersion;
import org.bouncycastle.crypto.tls.TlsClientContext;
import org.junit.jupiter.api.Test;

/**
 * The TLS client names the host it connects to in the server_name extension (type 0).
 */
class ServerNameTlsClientTest {

	@Test
	void theServerNameExtensionCarriesTheHost() throws Exception {
		ServerNameTlsClient tls = new ServerNameTlsClient(new Callback("a.com", null));
		// The handshake's context, as the protocol hands it in: it offers TLS 1.2.
		tls.init((TlsClientContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {TlsClientContext.class},
				(proxy, method, args) -> method.getName().equals("getClientVersion") ? ProtocolVersion.TLSv12 : null));
		// The extension map is keyed by extension type, and type 0 is server_name.
		byte[] extension = (byte[]) tls.getClientExtensions().get(0);
		// List length 8, name type 0 (host name), name length 5, then the name.
		assertArrayEquals(new byte[] {0, 8, 0, 0, 5, 'a', '.', 'c', 'o', 'm'}, extension);
	}
}
