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
			((BitPacketBuffer) inputBuffer).setKeyStream(null, 0);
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

	static ValueHolder wrap(int heldvalue, int i) {
		try {
			ValueHolder holder = new ValueHolder();
			holder.setValue(heldvalue);
			return holder;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ag(" + ')');
		}
	}

	ConnectionWriter() {
		packetBuffer = new ByteBuffer3(5000);
		inputBuffer = new BitPacketBuffer(40000);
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

	/**
	 * The step of the game states 25 and 30: every server packet that has arrived is read and
	 * handed on, then the queued client packets go out (with a keep-alive after 50 quiet ticks).
	 * A lost connection is closed and the login screen shows the connection message.
	 */
	final void processPackets() {
		try {
			while (connection != null) {
				if (!readPacket()) {
					break;
				}
			}
			ClientFlags.flushPendingPacket(false, -1676618117);
			flushPackets(0);
		} catch (IOException e) {
			closeAndClear((byte) 1);
			FontSpec.handleDialogOption(-3, 0);
		}
	}

	/**
	 * Reads one server packet once it is all there: the opcode, hidden by a key stream that the
	 * login's seeds start (its own stream, the same seeds as the client's), then the size that the
	 * Opcode table gives (-1 a one-byte length, -2 a two-byte length), then the body into
	 * inputBuffer. What is read of an incomplete packet is kept in cacheEntry and packetLength.
	 * Returns true when a packet was read and handed on.
	 */
	final boolean readPacket() throws IOException {
		BitPacketBuffer in = (BitPacketBuffer) inputBuffer;
		if (cacheEntry == null) {
			if (connection.available(0) < 1) {
				return false;
			}
			if (in.keys == null) {
				in.setKeyStream(new FrameLoader(client.loginSeeds), 0);
			}
			int opcode = connection.readByte() - in.keys.previousInt((byte) 1) & 0xff;
			Opcode[] types = Opcode.valuesByIndex();
			if (opcode >= types.length) {
				throw new IOException("opcode " + opcode);
			}
			cacheEntry = types[opcode];
			packetLength = cacheEntry.slot * 1566013679 * 1933009199;
		}
		int length = packetLength * -1372224049;
		if (length == -1) {
			if (connection.available(0) < 1) {
				return false;
			}
			length = connection.readByte();
		} else if (length == -2) {
			if (connection.available(0) < 2) {
				return false;
			}
			length = connection.readByte() << 8 | connection.readByte();
		}
		packetLength = length * 1933009199;
		if (connection.available(0) < length) {
			return false;
		}
		in.position = 0;
		connection.readBytes(in.data, 0, length);
		Opcode type = cacheEntry;
		cacheEntry = null;
		handlePacket(type.index * -418293697, in, length);
		return true;
	}

	/**
	 * Hands one server packet to its reader. This project chose the opcodes (the code fixes only
	 * the sizes, in Opcode), and its stand-in server follows them; the comment above each case
	 * gives its packet's layout where the reader that it calls does not. Other opcodes' bodies are
	 * read and dropped.
	 */
	static void handlePacket(int opcode, BitPacketBuffer in, int length) {
		WorldView2 view = WorldState.topLevelWorldView;
		switch (opcode) {
		// Enters a new region, as the login's enter-game block.
		case 2:
			ConfigState.enterGame(view, in, (byte) 0);
			break;
		// Updates the npcs.
		case 8:
			client.beginPacket(in);
			SequenceState.decodeAnimationUpdate(view, in, (byte) 4);
			LocationKey.readLocations(view, false, in, -1241306240);
			in.alignToByte(0);
			HttpResponse.decodeEntityUpdate(view, in, (byte) 0);
			client.endPacket(in);
			break;
		// Moves the region's origin.
		case 12:
			Transform3D.readUpdate(in, 0);
			break;
		// Updates the world entities.
		case 15:
			BitBuffer.applyUpdate(view, in, 1745360445);
			break;
		// The friend list.
		case 18:
			client.friendsManager.applyUpdate(in, length);
			break;
		// players (opcodes 19-28)
		// interfaces (opcodes 29-62)
		// chat (opcodes 63-85)
		// items (opcodes 86-112)
		// map (opcodes 113-122)
		// input (opcodes 123-132)
		// audio and effects (opcodes 133-148)
		default:
			break;
		}
	}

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
