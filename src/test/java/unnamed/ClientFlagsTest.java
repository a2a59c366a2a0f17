/*
 * Connects a ConnectionWriter to a loopback socket pair, calls processPackets once per simulated
 * tick and reads what the accepted peer receives. The shared client.packetWriter points at the
 * test's writer and is restored in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.Test;

/**
 * The connection's keep-alive, as the game states' packet step runs it each tick: after 50 ticks
 * with nothing sent, an empty keep-alive packet goes out; a packet sent in between starts the
 * count again.
 */
class ClientFlagsTest {

	/**
	 * Polls up to 200 times, 5 ms apart, about a second in all, then reads; the read blocks if
	 * nothing has arrived by then.
	 */
	static int waitForByte(InputStream in) throws Exception {
		for (int i = 0; i < 200 && in.available() == 0; i++) {
			Thread.sleep(5);
		}
		return in.read();
	}

	@Test
	void aKeepAliveGoesOutAfterFiftyQuietTicks() throws Exception {
		ConnectionWriter previous = client.packetWriter;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket peer = server.accept()) {
			ConnectionWriter writer = new ConnectionWriter();
			writer.setConnection(SocketStream.wrap(socket, 40000, 5000), 0);
			client.packetWriter = writer;
			InputStream in = peer.getInputStream();

			// Thirty quiet ticks, short of 50, so no keep-alive goes out yet.
			for (int tick = 0; tick < 30; tick++) {
				writer.processPackets();
			}
			// A packet of its own, sent on the 31st tick, makes the next 49 ticks quiet again.
			writer.addPacket(PacketFactory.create(ClientOpcode.NODE_OPTION_FIRST, null, -2111588182), 2034800314);
			writer.processPackets();
			// The peer's first byte is this packet's opcode, not a keep-alive, which shows the 30
			// earlier ticks sent nothing.
			assertEquals(ClientOpcode.NODE_OPTION_FIRST.kindId * 1098470783, waitForByte(in));
			for (int tick = 0; tick < 49; tick++) {
				writer.processPackets();
			}
			// Gives any keep-alive sent too early time to arrive before checking that none did.
			Thread.sleep(50);
			assertEquals(0, in.available());

			// This is the 50th tick since the test's own packet, so the keep-alive goes out now.
			writer.processPackets();
			assertEquals(CacheKind.outgoingKind.kindId * 1098470783, waitForByte(in));
			writer.closeAndClear((byte) 1);
		} finally {
			client.packetWriter = previous;
		}
	}
}
