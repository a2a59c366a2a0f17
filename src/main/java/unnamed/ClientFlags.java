/*
 * Holds named single-bit masks and static helpers, and cannot be instantiated because its
 * constructor throws Error. flushPendingPacket paces and sends one outgoing packet: it updates the
 * writer's lastCount on every call and sends only when forced or when the count reaches 50. A send
 * needs a live connection, and an IOException marks the client disconnected, which blocks later
 * sends.
 */
package unnamed;

import java.io.IOException;

public class ClientFlags {

	public static final int FLAG_BIT18 = 262144;
	public static final int FLAG_BIT6 = 64;
	public static final int FLAG_BIT4 = 16;
	public static final int FLAG_BIT2 = 4;
	public static final int FLAG_BIT1 = 2;
	public static final int FLAG_BIT10 = 1024;
	public static final int FLAG_BIT3 = 8;
	public static final int FLAG_BIT14 = 16384;
	public static final int FLAG_BIT9 = 512;
	public static final int FLAG_BIT11 = 2048;
	public static final int FLAG_BIT16 = 65536;
	public static final int FLAG_BIT5 = 32;
	public static final int FLAG_BIT7 = 128;
	static final int LOOKUP_KEY = 37;

	public static int readScriptCounter(TextEditor editor) {
		return editor.maxLength * 1501386379;
	}

	static final void flushPendingPacket(boolean force, int check) {
		try {
			Profiler.noop(2014788039);
			client.packetWriter.lastCount -= 1359302947;
			// Unless force is set, nothing happens while the decoded count is below 50; once past
			// this test the counter is reset to 0 and counting restarts.
			if (1004312949 * client.packetWriter.lastCount < 50) {
				if (check != -1676618117) throw new IllegalStateException();
				if (!force) {
					if (check != -1676618117) throw new IllegalStateException();
					return;
				}
			}
			client.packetWriter.lastCount = 0;
			if (!client.disconnected && client.packetWriter.peekConnection((byte)122) != null) {
				if (check != -1676618117) return;
				PoolableBuffer buffer = PacketFactory.create(CacheKind.outgoingKind, client.packetWriter.cipher, -2111588182);
				client.packetWriter.addPacket(buffer, 2034800314);
				// The packet is queued before flushing, so a failed flush leaves it queued and
				// sets client.disconnected, which stops later calls at the earlier test.
				try {
					client.packetWriter.flushPackets(-321504902);
				} catch (IOException ioexception) {
					client.disconnected = true;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "lj.dt(" + ')'); //$NON-NLS-1$
		}
	}

	public static void resetReplyCounter(CacheMaintenance stream) {
		if (stream == null) stream.flush(0);
		// Overwrites replyCounter with a fixed stored value, whatever it held before.
		stream.replyCounter = 234798959;
	}

	ClientFlags() throws Throwable {
		throw new Error();
	}
}
