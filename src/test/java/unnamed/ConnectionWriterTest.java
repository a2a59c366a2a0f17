/*
 * Drives the connection writer over a real loopback socket pair, with the test playing the game
 * server through peer. Client packets are queued, flushed and read back from peer, where a cipher
 * built from the same seeds removes the key from each opcode byte. Server packets are written
 * keyed onto peer in pieces and polled with readPacket until they are whole.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The game connection: client packets queued on the writer go out through the socket stream with
 * their opcode keyed by the packet cipher, and server packets are read only once they are whole.
 */
class ConnectionWriterTest {

	private ServerSocket server;
	private Socket peer;
	private ConnectionWriter writer;

	@BeforeEach
	void connect() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
		// client connection.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
		// The connection was made on the line above, so accept returns at once with the server
		// end.
		peer = server.accept();
		writer = new ConnectionWriter();
		// As client.loginStep hands the socket on.
		writer.setConnection(SocketStream.wrap(socket, 40000, 5000), 0);
	}

	@AfterEach
	void close() throws Exception {
		// This also runs after the closing test, so on that path it is a second call on a writer
		// whose connection is already cleared.
		writer.closeAndClear((byte) 1);
		peer.close();
		server.close();
	}

	/**
	 * Polls up to 200 times, 10 ms apart, so about two seconds in all. It returns false instead of
	 * waiting longer, and the caller's assertTrue then fails.
	 */
	private static boolean waitFor(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (done.getAsBoolean()) {
				return true;
			}
			Thread.sleep(10);
		}
		return false;
	}

	@Test
	void queuedPacketsReachThePeerInOrderWithTheirOpcodeKeyed() throws Exception {
		int[] seeds = {11, 22, 33, 44};
		// The writer keys opcodes with this cipher, and serverKeys below starts from the same
		// seeds, so both key streams stay in step.
		writer.cipher = new FrameLoader(seeds);
		PoolableBuffer first = PacketFactory.create(PacketType.TYPE_UPDATE, writer.cipher, -2111588182);
		first.buffer.putInt(0x01020304);
		PoolableBuffer second = PacketFactory.create(PacketType.TYPE_UPDATE, writer.cipher, -2111588182);
		second.buffer.putInt(0x05060708);
		// addPacket only queues the packet; nothing reaches the socket before flushPackets.
		writer.addPacket(first, 2034800314);
		writer.addPacket(second, 2034800314);
		writer.flushPackets(0);

		// The server keys its side with a cipher of the same seeds.
		FrameLoader serverKeys = new FrameLoader(seeds);
		int opcode = 1098470783 * PacketType.TYPE_UPDATE.kindId;
		DataInputStream in = new DataInputStream(peer.getInputStream());
		peer.setSoTimeout(5000);
		// The subtraction binds before the mask, so this is (wire byte minus key) mod 256. With an
		// opcode of 10 and a key of 250 the wire byte is 4, and (4 - 250) & 0xff gives 10 back.
		// Each previousInt call advances serverKeys, so opcodes must be unkeyed in the order they
		// were sent.
		assertEquals(opcode, in.readUnsignedByte() - serverKeys.previousInt((byte) 1) & 0xff);
		// The int body follows the opcode at once, so this packet type carries no size field.
		assertEquals(0x01020304, in.readInt());
		assertEquals(opcode, in.readUnsignedByte() - serverKeys.previousInt((byte) 1) & 0xff);
		assertEquals(0x05060708, in.readInt());
		// Nothing is left queued, so a second flush sends nothing more.
		writer.flushPackets(0);
		assertEquals(0, peer.getInputStream().available());
	}

	@Test
	void aServerPacketIsReadOnlyOnceItIsWholeAndItsSizeByteIsHonoured() throws Exception {
		int[] seeds = {5, 6, 7, 8};
		// serverKeys below is built from the same seeds that are stored here for the client, so
		// the keys written onto peer are the ones readPacket is expected to remove.
		client.loginSeeds = seeds;
		FrameLoader serverKeys = new FrameLoader(seeds);
		OutputStream out = peer.getOutputStream();
		// Opcode 6 has a one-byte size; the client drops the bodies of opcodes it does not handle.
		out.write(6 + serverKeys.previousInt((byte) 1) & 0xff);
		// Size byte 3, but only two body bytes follow, so the packet is one byte short.
		out.write(3);
		out.write(new byte[] {9, 8});
		out.flush();
		// Waits until all four bytes (opcode, size and two body bytes) have arrived, so the false
		// result below comes from the short body and not from bytes still in transit.
		assertTrue(waitFor(() -> {
			try {
				return writer.connection.available(0) == 4;
			} catch (java.io.IOException e) {
				return false;
			}
		}));
		// The opcode has already been read and unkeyed. pendingOpcode keeps it, so the next call
		// goes on with the body instead of taking a new key.
		assertFalse(writer.readPacket());
		assertEquals(6, writer.pendingOpcode.index * -418293697);

		// The missing third body byte of opcode 6.
		out.write(7);
		// Opcode 4 has a fixed size of nine bytes; its key comes next in the same stream.
		out.write(4 + serverKeys.previousInt((byte) 1) & 0xff);
		out.write(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9});
		out.flush();
		assertTrue(waitFor(() -> {
			try {
				return writer.readPacket();
			} catch (java.io.IOException e) {
				return false;
			}
		}));
		byte[] body = new byte[3];
		System.arraycopy(writer.inputBuffer.data, 0, body, 0, 3);
		assertArrayEquals(new byte[] {9, 8, 7}, body);
		// A completed packet clears pendingOpcode, so the next read starts on a fresh keyed opcode
		// byte.
		assertNull(writer.pendingOpcode);
		assertTrue(waitFor(() -> {
			try {
				return writer.readPacket();
			} catch (java.io.IOException e) {
				return false;
			}
		}));
		// The nine-byte body of opcode 4 fills inputBuffer from the start, with its last byte at
		// index 8.
		assertEquals(9, writer.inputBuffer.data[8]);
	}

	@Test
	void closingTheConnectionEndsThePeersStreamAndForgetsIt() throws Exception {
		writer.closeAndClear((byte) 1);
		assertNull(writer.connection);
		peer.setSoTimeout(5000);
		// -1 means peer saw an orderly end of stream once the writer closed its socket.
		assertEquals(-1, peer.getInputStream().read());
		// Flushing with no connection sends nothing and does not fail.
		writer.flushPackets(0);
	}
}
