package unnamed;

import java.io.IOException;

public class ConnectionWriter {

	Opcode spareBuffer;

	Opcode queuedBuffer;

	ByteBuffer3 packetBuffer;

	ByteBuffer3 inputBuffer;

	Opcode cachedBuffer;

	boolean ready;

	Opcode cacheEntry;

	int packetLength;

	int pendingLength;

	int lastCount;

	int phase;

	int state;

	SocketStream connection;

	final void flushPackets(int i) throws IOException {
		try {
			if (connection != null) {
				if (i == 1199265397)
					throw new IllegalStateException();
				if (pendingBytes * 1496991791 > 0) {
					if (i == 1199265397)
						throw new IllegalStateException();
					packetBuffer.position = 0;
					while (true) {
						PoolableBuffer packet = (PoolableBuffer) pendingPackets
								.nextNode();
						if (null == packet)
							if (i == 1199265397)
								throw new IllegalStateException();
							else
								break;
						if (-1547427033 * packet.offset <= packetBuffer.data.length
								- 769523041 * packetBuffer.position) {
							ByteBuffer3.putBytesChecked(packetBuffer,
									packet.buffer.data, 0, -1547427033
											* packet.offset, 1973763957);
							pendingBytes -= -45998455 * packet.offset;
							packet.unlinkAndNotify();
							packet.buffer.release(-44007517);
							packet.returnToPool(2025664330);
						} else {
							if (i == 1199265397)
								throw new IllegalStateException();
							break;
						}
					}
					connection.writeBytes(packetBuffer.data, 0,
							769523041 * packetBuffer.position, 867728325);
					lastCount = 0;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.af(" + ')');
		}
	}

	void detachConnection() {
		connection = null;
	}

	SocketStream peekConnection(byte b) {
		try {
			return connection;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ax(" + ')');
		}
	}

	void closeAndClear(byte b) {
		try {
			if (connection != null) {
				if (b != 1)
					throw new IllegalStateException();
				connection.close(-1448358278);
				connection = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.aa(" + ')');
		}
	}

	public static boolean isFull(EntityIterator heapiterator) {
		return heapiterator.cursor * -1364883581 < heapiterator.list.count
				* -1497760399;
	}

	static Trend[] allCodes(int i) {
		try {
			return (new Trend[] { Trend.NONE, Trend.TREND_1, Trend.TREND_2,
					Trend.TREND_3, Trend.TREND_4, Trend.TREND_5, Trend.TREND_6,
					Trend.TREND_7, Trend.TREND_8 });
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ag(" + ')');
		}
	}

	final void clearAndReset(short s) {
		try {
			pendingPackets.clearNodes();
			pendingBytes = 0;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ag(" + ')');
		}
	}

	void setConnection(SocketStream owner, int i) {
		try {
			connection = owner;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ap(" + ')');
		}
	}

	SocketStream activeConnection() {
		return connection;
	}

	final void clearQueue() {
		pendingPackets.clearNodes();
		pendingBytes = 0;
	}

	void nullifyConnection() {
		connection = null;
	}

	final void flushBuffered() throws IOException {
		if (connection != null && pendingBytes * 1496991791 > 0) {
			packetBuffer.position = 0;
			while (true) {
				PoolableBuffer packet = (PoolableBuffer) pendingPackets
						.nextNode();
				if (null == packet || -1547427033 * packet.offset > packetBuffer.data.length
						- 769523041 * packetBuffer.position)
					break;
				ByteBuffer3.putBytesChecked(packetBuffer, packet.buffer.data, 0, -1547427033
						* packet.offset, 951256696);
				pendingBytes -= -45998455 * packet.offset;
				packet.unlinkAndNotify();
				packet.buffer.release(-44007517);
				packet.returnToPool(552498329);
			}
			connection.writeBytes(packetBuffer.data, 0, 769523041 * packetBuffer.position, 867728325);
			lastCount = 0;
		}
	}

	public final void queuePacket(PoolableBuffer newPacket) {
		pendingPackets.addLast(newPacket);
		newPacket.offset = 339218487 * newPacket.buffer.position;
		newPacket.buffer.position = 0;
		pendingBytes += -45998455 *newPacket.offset;
	}

	final void flushPending() throws IOException {
		if (connection != null && pendingBytes * 1496991791 > 0) {
			packetBuffer.position = 0;
			while (true) {
				PoolableBuffer packet = (PoolableBuffer) pendingPackets
						.nextNode();
				if (null == packet || -1547427033 * packet.offset > packetBuffer.data.length
						- 769523041 * packetBuffer.position)
					break;
				ByteBuffer3.putBytesChecked(packetBuffer, packet.buffer.data, 0, -1547427033
						* packet.offset, -1421295749);
				pendingBytes -= -45998455 * packet.offset;
				packet.unlinkAndNotify();
				packet.buffer.release(-44007517);
				packet.returnToPool(711339393);
			}
			connection.writeBytes(packetBuffer.data, 0, 769523041 * packetBuffer.position, 867728325);
			lastCount = 0;
		}
	}

	int pendingBytes = 0;

	void clearConnection() {
		connection = null;
	}

	void dropConnection() {
		if (connection != null) {
			connection.close(-1448358278);
			connection = null;
		}
	}

	final void emptyQueue() {
		pendingPackets.clearNodes();
		pendingBytes = 0;
	}

	public static void copyBuffer(ByteBuffer3 target, ByteBuffer3 source) {
		int size = (source.position* 769523041);
		if (target == null)
			target.readFloatDefault();
		ByteBuffer3.putBytesChecked(target, source.data, 0, size, 351999042);
	}

	final void discardQueue() {
		pendingPackets.clearNodes();
		pendingBytes = 0;
	}

	void releaseConnection() {
		if (connection != null) {
			connection.close(-1448358278);
			connection = null;
		}
	}

	void disposeConnection() {
		if (connection != null) {
			connection.close(-1448358278);
			connection = null;
		}
	}

	public static void releaseFrom(ConnectionWriter connectionwriter, byte b) {
		if (connectionwriter == null)
			connectionwriter.closeAndClear(b);
		try {
			if (connectionwriter.connection != null) {
				if (b != 1)
					throw new IllegalStateException();
				connectionwriter.connection.close(-1448358278);
				connectionwriter.connection = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.aa(" + ')');
		}
	}

	public final void addPacket(PoolableBuffer outgoingpacket, int i) {
		try {
			pendingPackets.addLast(outgoingpacket);
			outgoingpacket.offset = 339218487 * outgoingpacket.buffer.position;
			outgoingpacket.buffer.position = 0;
			pendingBytes += -45998455 * outgoingpacket.offset;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ae(" + ')');
		}
	}

	final void resetQueue() {
		pendingPackets.clearNodes();
		pendingBytes = 0;
	}

	SocketStream currentConnection() {
		return connection;
	}

	SocketStream getConnection() {
		return connection;
	}

	static ValueHolder wrap(HeldValue heldvalue, int i) {
		try {
			ValueHolder holder = new ValueHolder();
			holder.value = heldvalue;
			return holder;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ag(" + ')');
		}
	}

	ConnectionWriter() {
		packetBuffer = new ByteBuffer3(5000);
		inputBuffer = new ByteBuffer3(40000);
		cachedBuffer = null;
		phase = 0;
		ready = true;
		packetLength = 0;
		lastCount = 0;
		state = 0;
	}

	void resetConnection(short s) {
		try {
			connection = null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.as(" + ')');
		}
	}

	public FrameLoader cipher;

	IntrusiveList pendingPackets = new IntrusiveList();

	// Removes count entries starting at start, moving the tail down over them.
	public static void removeRange(TypedArray buffer3, int count, int start, int check) {
		try {
			BufferAccess.check(buffer3, 818837815);
			if (count != 0) {
				if (start >= 0) {
					if (check >= -1920546011)
						throw new IllegalStateException();
					if (start < 1712210873 * buffer3.size) {
						if (check >= -1920546011)
							throw new IllegalStateException();
						if (count >= 0) {
							if (check >= -1920546011)
								throw new IllegalStateException();
							if (start + count <= 1712210873 * buffer3.size) {
								if (((start
										< 1712210873 * buffer3.size - count))) {
									if (check >= -1920546011)
										throw new IllegalStateException();
									ArrayCopy
											.copyElements(
													buffer3,
													start + count,
													buffer3,
													start,
													buffer3.size
															* 1712210873
															- (count + start),
													(byte) 28);
								}
								TypedArray.resizeAndFill(
										buffer3,
										buffer3.size
												* 1712210873 - count,
										459801676);
							} else if (check >= -1920546011)
								return;
							else
								throw new RuntimeException();
						} else
							throw new RuntimeException();
					} else
						throw new RuntimeException();
				} else
					throw new RuntimeException();
			} else if (check >= -1920546011)
				throw new IllegalStateException();
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.at(" + ')');
		}
	}

	static final int LIMIT = 79;

	static WorldView2 sharedHelper;

}
