/*
 * Sends queued client packets and reads server packets over one SocketStream, and also holds a few
 * static helpers unrelated to it. queuePacket and addPacket append a fully written PoolableBuffer
 * to pendingPackets and add its length to pendingBytes. The flush methods copy whole packets from
 * the head of that queue into packetBuffer and write them to the connection in one call.
 * processPackets runs once per tick: it reads every complete server packet through readPacket,
 * which decodes the opcode and size and calls handlePacket, and then it flushes. Every method
 * shares the connection field: once it is cleared or closed, reading stops and flushes do nothing
 * until setConnection installs a new stream.
 */
package unnamed;

import java.io.IOException;

public class ConnectionWriter {

	Opcode spareOpcode;

	Opcode queuedOpcode;

	/**
	 * Send staging buffer, 5000 bytes from the constructor; each flush refills it from position 0,
	 * so one write never exceeds that size.
	 */
	ByteBuffer3 packetBuffer;

	/**
	 * Holds one server packet's body at a time, read in from position 0; it is a BitPacketBuffer
	 * so that its key stream can decode opcodes.
	 */
	ByteBuffer3 inputBuffer;

	Opcode cachedOpcode;

	boolean ready;

	/**
	 * Opcode of a server packet whose header was read on an earlier call but whose body had not
	 * yet arrived; null between packets, so readPacket knows whether to read a new opcode.
	 */
	Opcode pendingOpcode;

	/**
	 * Size of the pending packet. It holds first the Opcode table's size code, where -1 or -2
	 * means a length prefix, and then the real body length once that prefix is read.
	 */
	int packetLength;

	int pendingLength;

	/**
	 * Set back to 0 after every flush that writes to the connection.
	 */
	int lastCount;

	int phase;

	int state;

	/**
	 * Null when no connection is open; every read and flush checks it first.
	 */
	SocketStream connection;

	/**
	 * Does nothing without a connection or with no queued bytes. Otherwise it copies packets from
	 * the head of the queue while each one fits in the room left in packetBuffer. The first packet
	 * that does not fit stays queued, along with everything behind it, for a later flush. Example:
	 * with 5000 bytes of room and packets of 3000, 1500 and 800 bytes, the first two are copied
	 * (4500 used), and the 800-byte one waits because only 500 bytes remain.
	 */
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
							// Subtracting each copied packet's length keeps pendingBytes equal to
							// what is still queued, so the next flush sees zero once the queue is
							// drained.
							pendingBytes -= -45998455 * packet.offset;
							// The packet leaves the list, its buffer is released and its node goes
							// back to the pool, so neither may be used after this.
							packet.unlinkAndNotify();
							packet.buffer.release(-44007517);
							packet.returnToPool(2025664330);
						} else {
							if (i == 1199265397)
								throw new IllegalStateException();
							break;
						}
					}
					// A single write covers everything copied this time. Packets were unlinked
					// before it, so if this throws IOException they are not put back in the queue.
					connection.writeBytes(packetBuffer.data, 0,
							769523041 * packetBuffer.position, 867728325);
					lastCount = 0;
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown through FriendsManager.wrapException with a tag naming
			// the method.
			throw FriendsManager.wrapException(runtimeexception, "dw.af(" + ')');
		}
	}

	/**
	 * Forgets the connection without closing it; closeAndClear closes it first.
	 */
	void detachConnection() {
		connection = null;
	}

	/**
	 * Returns the current stream as it is, which is null after any clear or close.
	 */
	SocketStream peekConnection(byte b) {
		try {
			return connection;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ax(" + ')');
		}
	}

	/**
	 * Closes the stream and then nulls it, so later reads and flushes find no connection;
	 * processPackets calls this with 1 when I/O fails.
	 */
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

	/**
	 * True while the cursor has not yet reached the list's count, that is, while entries remain to
	 * visit.
	 */
	public static boolean isFull(EntityIterator heapiterator) {
		return heapiterator.cursor * -1364883581 < heapiterator.list.count
				* -1497760399;
	}

	/**
	 * Builds a new array of the nine Trend constants, NONE first, on every call, so callers may
	 * change it freely.
	 */
	static Trend[] allCodes(int i) {
		try {
			return (new Trend[] { Trend.NONE, Trend.TREND_1, Trend.TREND_2,
					Trend.TREND_3, Trend.TREND_4, Trend.TREND_5, Trend.TREND_6,
					Trend.TREND_7, Trend.TREND_8 });
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ag(" + ')');
		}
	}

	/**
	 * Drops every queued packet unsent and zeroes pendingBytes, so the count and the list stay in
	 * step.
	 */
	final void clearAndReset(short s) {
		try {
			pendingPackets.clearNodes();
			pendingBytes = 0;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ag(" + ')');
		}
	}

	/**
	 * Installs a new stream and clears the input buffer's key stream, so that readPacket builds a
	 * fresh one from client.loginSeeds before the first opcode on this connection.
	 */
	void setConnection(SocketStream owner, int i) {
		try {
			connection = owner;
			((BitPacketBuffer) inputBuffer).setKeyStream(null, 0);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ap(" + ')');
		}
	}

	/**
	 * Returns the stream as it is; null when none is open.
	 */
	SocketStream activeConnection() {
		return connection;
	}

	/**
	 * Same as clearAndReset: discards the queue and zeroes the byte count.
	 */
	final void clearQueue() {
		pendingPackets.clearNodes();
		pendingBytes = 0;
	}

	/**
	 * Forgets the stream without closing it.
	 */
	void nullifyConnection() {
		connection = null;
	}

	/**
	 * Same copy-and-write loop as flushPackets, without the exception wrapping: whole packets from
	 * the head while they fit, then one write.
	 */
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

	/**
	 * Call this only once the packet is fully written, because its write position is taken as its
	 * length. That length is stored in offset, the position is rewound to 0 for the copy, and
	 * pendingBytes grows by it. Example: a packet written up to position 12 adds 12, and a later
	 * flush copies its bytes 0 to 11.
	 */
	public final void queuePacket(PoolableBuffer newPacket) {
		pendingPackets.addLast(newPacket);
		newPacket.offset = 339218487 * newPacket.buffer.position;
		newPacket.buffer.position = 0;
		pendingBytes += -45998455 *newPacket.offset;
	}

	/**
	 * Another copy of the flush loop; a packet larger than the whole 5000-byte buffer never fits,
	 * so it stays at the head.
	 */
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

	/**
	 * Total length of the queued packets; a flush writes only when it is above zero.
	 */
	int pendingBytes = 0;

	/**
	 * Forgets the stream without closing it.
	 */
	void clearConnection() {
		connection = null;
	}

	/**
	 * Closes first and then forgets, so nothing more is sent on the old stream.
	 */
	void dropConnection() {
		if (connection != null) {
			connection.close(-1448358278);
			connection = null;
		}
	}

	/**
	 * Discards the queue unsent and zeroes the byte count.
	 */
	final void emptyQueue() {
		pendingPackets.clearNodes();
		pendingBytes = 0;
	}

	/**
	 * Appends source's bytes from 0 up to its position onto target at target's current position;
	 * source's position is not changed.
	 */
	public static void copyBuffer(ByteBuffer3 target, ByteBuffer3 source) {
		int size = (source.position* 769523041);
		if (target == null)
			target.readFloatDefault();
		ByteBuffer3.putBytesChecked(target, source.data, 0, size, 351999042);
	}

	/**
	 * Discards the queue unsent and zeroes the byte count.
	 */
	final void discardQueue() {
		pendingPackets.clearNodes();
		pendingBytes = 0;
	}

	/**
	 * Closes first and then forgets; does nothing when no stream is open.
	 */
	void releaseConnection() {
		if (connection != null) {
			connection.close(-1448358278);
			connection = null;
		}
	}

	/**
	 * Closes first and then forgets; does nothing when no stream is open.
	 */
	void disposeConnection() {
		if (connection != null) {
			connection.close(-1448358278);
			connection = null;
		}
	}

	/**
	 * Static form of closeAndClear for a given writer: it closes and nulls that writer's
	 * connection.
	 */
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

	/**
	 * Same as queuePacket but with exception wrapping; sendClanMemberAction queues through this
	 * one.
	 */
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

	/**
	 * Returns the stream as it is.
	 */
	SocketStream currentConnection() {
		return connection;
	}

	/**
	 * Returns the stream as it is.
	 */
	SocketStream getConnection() {
		return connection;
	}

	/**
	 * Wraps an int in a new ValueHolder through setValue.
	 */
	static ValueHolder wrap(int heldvalue, int i) {
		try {
			ValueHolder holder = new ValueHolder();
			holder.setValue(heldvalue);
			return holder;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.ag(" + ')');
		}
	}

	/**
	 * Starts with no connection, an empty queue and ready set, with phase and state at 0; the
	 * buffer sizes set here fix the largest single flush and the largest body.
	 */
	ConnectionWriter() {
		packetBuffer = new ByteBuffer3(5000);
		inputBuffer = new BitPacketBuffer(40000);
		cachedOpcode = null;
		phase = 0;
		ready = true;
		packetLength = 0;
		lastCount = 0;
		state = 0;
	}

	/**
	 * Forgets the stream without closing it.
	 */
	void resetConnection(short s) {
		try {
			connection = null;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "dw.as(" + ')');
		}
	}

	/**
	 * Handed to PacketFactory.create when a client packet is built, as sendClanMemberAction does.
	 */
	public FrameLoader cipher;

	/**
	 * The step of the game states 25 and 30: every server packet that has arrived is read and
	 * handed on, then the queued client packets go out (with a keep-alive after 50 quiet ticks).
	 * A lost connection is closed and the login screen shows the connection message.
	 */
	final void processPackets() {
		try {
			// Reads until no complete packet is left; the null check also ends the loop if the
			// stream has been cleared.
			while (connection != null) {
				if (!readPacket()) {
					break;
				}
			}
			// Runs between reading and flushing, so anything it queues goes out in this tick's
			// flush.
			ClientFlags.flushPendingPacket(false, -1676618117);
			flushPackets(0);
		} catch (IOException e) {
			// Any IOException from a read or the write lands here. The stream is closed before the
			// login screen is told to show its message.
			closeAndClear((byte) 1);
			FontSpec.handleDialogOption(-3, 0);
		}
	}

	/**
	 * Reads one server packet once it is all there: the opcode, hidden by a key stream that the
	 * login's seeds start (its own stream, the same seeds as the client's), then the size that the
	 * Opcode table gives (-1 a one-byte length, -2 a two-byte length), then the body into
	 * inputBuffer. What is read of an incomplete packet is kept in pendingOpcode and packetLength.
	 * Returns true when a packet was read and handed on.
	 */
	final boolean readPacket() throws IOException {
		BitPacketBuffer in = (BitPacketBuffer) inputBuffer;
		// A non-null pendingOpcode means the header was read on an earlier call, so only the size
		// and the body remain to read.
		if (pendingOpcode == null) {
			if (connection.available(0) < 1) {
				return false;
			}
			// The key stream is created lazily, once for each connection, because setConnection
			// clears it.
			if (in.keys == null) {
				in.setKeyStream(new FrameLoader(client.loginSeeds), 0);
			}
			// The key value is subtracted and the result masked to 0..255. Example: a byte of 5
			// with a key value of 7 gives -2 & 0xff = 254.
			int opcode = connection.readByte() - in.keys.previousInt((byte) 1) & 0xff;
			Opcode[] types = Opcode.valuesByIndex();
			// An index past the table ends the connection, because the IOException reaches the
			// catch in processPackets.
			if (opcode >= types.length) {
				throw new IOException("opcode " + opcode);
			}
			pendingOpcode = types[opcode];
			packetLength = pendingOpcode.slot * 1566013679 * 1933009199;
		}
		int length = packetLength * -1372224049;
		// -1 and -2 mean a one-byte or two-byte length prefix. Each waits until its prefix has
		// arrived, returning false with the header state kept.
		if (length == -1) {
			if (connection.available(0) < 1) {
				return false;
			}
			length = connection.readByte();
		} else if (length == -2) {
			if (connection.available(0) < 2) {
				return false;
			}
			// Big-endian: bytes of 1 and 44 give 256 + 44 = 300.
			length = connection.readByte() << 8 | connection.readByte();
		}
		// The resolved length is stored so that, if the body is not all there yet, the next call
		// skips the prefix it has already consumed.
		packetLength = length * 1933009199;
		// Nothing of the body is read until all of it is available, so a short read never leaves
		// inputBuffer half filled.
		if (connection.available(0) < length) {
			return false;
		}
		in.position = 0;
		connection.readBytes(in.data, 0, length);
		Opcode type = pendingOpcode;
		// Cleared before dispatch, so the next call starts a fresh packet even if the handler
		// throws.
		pendingOpcode = null;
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
		// The top-level world view is read once per packet and passed to the readers that need it.
		WorldView2 view = WorldState.topLevelWorldView;
		switch (opcode) {
		// Enters a new region, as the login's enter-game block.
		case 2:
			ConfigState.enterGame(view, in, (byte) 0);
			break;
		// Updates the npcs.
		case 8:
			client.beginPacket(in);
			SequenceState.decodeNpcMovement(view, in, (byte) 4);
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
		// Updates the players (PlayerUpdate). Bits, most significant first: the local player's
		// index (11 bits), how many of client.playerList stay (11 bits; the rest leave), then for
		// each that stays, in the list's order, 0 for no change (1 bit) or 1 and a 2-bit type: 0
		// an update block follows, 1 walks one step and 2 runs two (each a 3-bit direction, as
		// Actor4.addStep numbers them, then 1 bit: 1 when a block follows), 3 leaves. Then each
		// player who joins: index (11 bits; 2047 or the packet's end ends the list), 1 when a
		// block follows (1 bit), its tile x and y in the view (7 bits each). From the next whole
		// byte, the blocks in the order the bits named their players: a mask byte, then for 0x1
		// the appearance (a length byte and what PlayerEntity.decodeAppearance reads), 0x2 the
		// movement (a byte that ConfigSlot.decodeChecked takes as its packed value, then what it
		// reads), 0x4 public chat (colour and effect in two bytes, the chat type's id, a flag
		// byte, the text ending with a zero byte, a count byte and that many palette indices),
		// 0x8 overhead text (ending with a zero byte), 0x10 a spot animation (slot byte, then id,
		// height and delay in two bytes each), 0x20 hit marks (a count byte, then the marks as
		// Actor4.readHitMarks reads them).
		case 19:
			PlayerUpdate.read(view, in, length);
			break;
		// interfaces (opcodes 29-62)
		// Closes the sub-interface open in a component: the component's id (4 bytes).
		case 29: {
			Widget3 node = (Widget3) NodeHashTable2.findNode(FontSpec.cache.secondaryCache, in.readInt(0));
			if (node != null) {
				client.interfaceRenderer.closeSubInterface(node, true, FontSpec.cache, 0);
			}
			break;
		}
		// Sets a component's model, as script op 1201 does: the component's id (4 bytes), the
		// model's id (2 bytes).
		case 30: {
			Widget2 widget = FontSpec.cache.getEntry(in.readInt(0));
			widget.valueType = 1852006814;
			widget.intValue = in.readUShort(0) * 92617231;
			FontSpec.cache.clearTarget((byte) 0);
			break;
		}
		// Opens the top-level interface: its group (2 bytes), laid out in the canvas.
		case 31:
			client.interfaceRenderer.layoutWidget(in.readUShort(0), UrlResource.canvasWidth * 926144533, ChunkSet.canvasHeight * -2046872825, FontSpec.cache, client.scriptEventQueues, (byte) 0);
			break;
		// Opens a sub-interface in a component: the component's id (4 bytes), the group (2 bytes)
		// and the mode (1 byte: 0 takes the clicks that fall in the component).
		case 32:
			WidgetRenderer2.createWidgetChild(client.interfaceRenderer, in.readInt(0), in.readUShort(0), in.readUByte((byte) 0), FontSpec.cache, client.scriptEventQueues, 0);
			break;
		// Sets a component's text: its id (4 bytes), then the text, ending with a zero byte.
		case 33:
			AuthScheme.readWidgetText(FontSpec.cache.getEntry(in.readInt(0)), in);
			FontSpec.cache.clearTarget((byte) 0);
			break;
		// Moves the sub-interface open in one component to another, closing the one open there:
		// the two components' ids (4 bytes each).
		case 37:
			client.interfaceRenderer.swapWidgets(in.readInt(0), in.readInt(0), FontSpec.cache, client.scriptEventQueues);
			break;
		// Runs a client script: the arguments as a listener's (Widget2.readListener: a count, then
		// each as a type byte, 0 an int and 1 a string, and its value), the first the script's id.
		case 39:
			IntBits.runScript(ConfigReader.eventFor(null, 0).withArguments(Widget2.readListener(in), (byte) 0).buildWithFlag((byte) 0), (short) 0);
			break;
		// Sets a player variable: its id (2 bytes) and its value, 1 byte (47) or 4 bytes (50).
		case 47:
		case 50: {
			int id = in.readUShort(0);
			// One value is stored in both client.varbits and IntStack.varps at the same id, before
			// the change is marked and applied.
			client.varbits[id] = IntStack.varps[id] = opcode == 47 ? in.readUByte((byte) 0) : in.readInt(0);
			client.markChanged(id);
			ConfigTable.applyConfig(id, 393083959);
			break;
		}
		// Shows or hides a component: its id (4 bytes), then 1 to hide it or 0 (1 byte).
		case 61: {
			Widget2 widget = FontSpec.cache.getEntry(in.readInt(0));
			widget.hidden = in.readUByte((byte) 0) == 1;
			FontSpec.cache.clearTarget((byte) 0);
			break;
		}
		// Moves a component, as script op 1000 does, in its position modes: its id (4 bytes), x and
		// y (2 bytes each, signed).
		case 62: {
			Widget2 widget = FontSpec.cache.getEntry(in.readInt(0));
			widget.xOffset = in.readShortSigned(0) * 1839304017;
			widget.yOffset = in.readShortSigned(0) * 214599545;
			PositionComponent.applyLayout(widget, UrlResource.canvasWidth * 926144533, ChunkSet.canvasHeight * -2046872825, FontSpec.cache, client.scriptEventQueues, 0);
			FontSpec.cache.clearTarget((byte) 0);
			break;
		}
		// chat (opcodes 63-85)
		// A game message: its text as DataUtil.readString reads it (a smart length, then the text's
		// Huffman codes). Chat type 0, that of a script's message (op 3100).
		case 67:
			ItemContainerStore.sendChatMessage(0, "", DataUtil.readString(in, (short) 0), null, 0);
			break;
		// A private message: a byte, 0 for one from the player named next or 1 for one sent to
		// them, the name (ending with a zero byte), then the text as in a game message. Chat types
		// 6 (from) and 7 (to), this project's choice.
		case 69:
			ItemContainerStore.sendChatMessage(in.readUByte((byte) 0) == 0 ? 6 : 7, ByteBuffer3.readString3(in, (byte) 6), DataUtil.readString(in, (short) 0), null, 0);
			break;
		// A friends chat message: the sender's name and the channel's name (each ending with a zero
		// byte), then the text as in a game message. Chat type 8, this project's choice.
		case 71: {
			String name = ByteBuffer3.readString3(in, (byte) 6);
			String channel = ByteBuffer3.readString3(in, (byte) 6);
			ItemContainerStore.sendChatMessage(8, name, DataUtil.readString(in, (short) 0), channel, 0);
			break;
		}
		// A clan message: laid out as a friends chat message. Chat type 1, the clan chat's
		// (ChatMessageType.CLAN_CHAT).
		case 74: {
			String name = ByteBuffer3.readString3(in, (byte) 6);
			String channel = ByteBuffer3.readString3(in, (byte) 6);
			ItemContainerStore.sendChatMessage(1, name, DataUtil.readString(in, (short) 0), channel, 0);
			break;
		}
		// The ignore list: ops up to the body's end, as PageLoader.decodeOpsChecked reads them.
		case 80:
			client.friendsManager.ignoreList.decodeOpsChecked(in, length, 0);
			break;
		// The friends chat: an empty body leaves it; otherwise a byte, 0 and the whole channel as
		// FriendsChatList.readUpdate reads it, or 1 and one member's change as readMemberUpdate
		// reads it (a rank of -128 leaves).
		case 81:
			if (length == 0) {
				ChatMessage2.friendsChat = null;
			} else if (in.readUByte((byte) 0) == 0) {
				if (ChatMessage2.friendsChat == null) {
					ChatMessage2.friendsChat = new FriendsChatList(MeComparator.sortCache, ClientHost.clientInstance);
				}
				ChatMessage2.friendsChat.readUpdate(in, 0);
			} else {
				ChatMessage2.friendsChat.readMemberUpdate(in);
			}
			break;
		// A clan channel: its slot (a byte: 0 or 1 in client.clanChannels, or -1 for
		// Constants.activeChannel, a channel outside those slots), then a byte, 0 and the channel
		// as ClanChannelImpl reads it (nothing after the 0: the slot is emptied), or 1 and an update
		// as SpriteSet reads it, which SpriteSet.applyTo applies to the slot's channel.
		case 85: {
			int slot = in.readByte(176581882);
			if (in.readUByte((byte) 0) == 1) {
				new SpriteSet(in).applyTo(slot < 0 ? Constants.activeChannel : client.clanChannels[slot], -722565752);
			} else if (slot < 0) {
				Constants.activeChannel = length > 2 ? new ClanChannelImpl(in) : null;
			} else {
				client.clanChannels[slot] = length > 2 ? new ClanChannelImpl(in) : null;
			}
			break;
		}
		// items (opcodes 86-112)
		// A stat: the skill's index (1 byte), its current level (1 byte) and its experience (4
		// bytes). Its real level is the highest that the experience reaches in XpTable.
		case 86: {
			int skill = in.readUByte((byte) 0);
			client.skillLevels[skill] = in.readUByte((byte) 0);
			int experience = client.skillExperiences[skill] = in.readInt(0);
			// The level is one more than the number of leading thresholds the experience reaches,
			// and never more than the table's length. Example: with thresholds 0, 83, 174, 276 and
			// 100 experience, 0 and 83 are reached, giving 3.
			int level = 1;
			while (level < XpTable.xpTable.length && experience >= XpTable.xpTable[level - 1]) {
				++level;
			}
			client.realSkillLevels[skill] = level;
			client.intStack.pushStatChangeWithEvent(skill);
			break;
		}
		// A grand exchange offer: its slot (1 byte), then the offer as GrandExchangeOfferData reads
		// it, with its optional value (a single 255 when it has none).
		case 91:
			client.grandExchangeOffers[in.readUByte((byte) 0)] = new GrandExchangeOfferData(in, true);
			break;
		// A whole item container: its id (2 bytes) and slot count (2 bytes), then each slot's item
		// id (2 bytes, -1 an empty slot) and quantity (4 bytes).
		case 95: {
			int containerId = in.readUShort(0);
			ItemContainerStore.removeContainer(containerId);
			// The slot count is read once, as the loop starts, so the body holds exactly that many
			// 6-byte records after the 4-byte header.
			for (int slot = 0, slots = in.readUShort(0); slot < slots; ++slot) {
				ItemContainerStore.setSlot(containerId, slot, in.readShortSigned(0), in.readInt(0));
			}
			client.intStack.pushItemChange(containerId);
			break;
		}
		// A ground item removed: its plane, tile x and y (1 byte each), item id (2 bytes) and
		// quantity (4 bytes).
		case 101:
			TileObjects.removeObject(view, in.readUByte((byte) 0), in.readUByte((byte) 0), in.readUByte((byte) 0), in.readUShort(0), in.readInt(0), 0);
			break;
		// Some slots of an item container: its id (2 bytes), then up to the end one record a slot:
		// the slot (2 bytes), the item id (2 bytes, -1 empty) and the quantity (4 bytes).
		case 105: {
			int containerId = in.readUShort(0);
			// Records follow until the position reaches the body's length. Example: a 26-byte body
			// holds the 2-byte id and three 8-byte records.
			while (in.position * 769523041 < length) {
				ItemContainerStore.setSlot(containerId, in.readUShort(0), in.readShortSigned(0), in.readInt(0));
			}
			client.intStack.pushItemChange(containerId);
			break;
		}
		// A ground item added: its plane and scene tile x and y (1 byte each), item id (2 bytes),
		// quantity (4 bytes), flags (1 byte), the cycles until it shows to all and until it goes
		// (2 bytes each), its ownership (1 byte) and 1 when it is private (1 byte).
		case 108:
			RenderUtil.drawRegion(in.readUByte((byte) 0), in.readUByte((byte) 0), in.readUByte((byte) 0), in.readUShort(0), in.readInt(0),
					in.readUByte((byte) 0), in.readUShort(0), in.readUShort(0), in.readUByte((byte) 0), in.readUByte((byte) 0) == 1, (byte) 0);
			break;
		// A ground item's quantity changed: its plane, tile x and y (1 byte each), item id (2
		// bytes), the old quantity and the new (4 bytes each).
		case 112:
			LocationKey.drawRegion(in.readUByte((byte) 0), in.readUByte((byte) 0), in.readUByte((byte) 0), in.readUShort(0), in.readInt(0), in.readInt(0), 0);
			break;
		// input (opcodes 123-132)
		// A player option, offered on the other players' rows: its slot (1 byte, 0 to 7), whether
		// its rows go below the others (1 byte, 1 or 0) and its name (a string that ends with a 0;
		// empty takes the option away). Slot n's rows take type 44 + n, a player's kind as
		// ModelTint.isSpecialKind gives them.
		case 127: {
			int slot = in.readUByte((byte) 0);
			client.menuEnabled[slot] = in.readUByte((byte) 0) == 1;
			String name = ByteBuffer3.readString3(in, (byte) 6);
			client.menuNames[slot] = name.isEmpty() ? null : name;
			client.menuOffsets[slot] = 44 + slot;
			break;
		}
		// audio and effects (opcodes 133-148)
		// A sound effect: its id (2 bytes), how many times it plays (1 byte) and its delay in game
		// ticks (1 byte). It is queued; the game tick's sound step plays it.
		case 135:
			SoundQueue.playSoundStatic(CacheChannel.current.renderer, in.readUShort(0), in.readUByte((byte) 0), in.readUByte((byte) 0));
			break;
		// A projectile: from its source, the plane (1 byte), tile x and y (2 bytes each), height (2
		// bytes) and actor (2 bytes, signed: 0 none, an npc's index plus 1, or -1 less a player's
		// index), then its target laid out alike, then its spot animation id (2 bytes), the
		// cycles from now to its start and to its end (2 bytes each), its slope and its start
		// distance (1 byte each).
		case 136:
			client.projectiles.addLast(new ActiveProjectile(in.readUByte((byte) 0), in.readUShort(0), in.readUShort(0), in.readUShort(0), in.readShortSigned(0),
					in.readUByte((byte) 0), in.readUShort(0), in.readUShort(0), in.readUShort(0), in.readShortSigned(0), in.readUShort(0),
					client.cycle * -697530639 + in.readUShort(0), client.cycle * -697530639 + in.readUShort(0), in.readUByte((byte) 0), in.readUByte((byte) 0)));
			break;
		// A spot animation: its id (2 bytes), plane (1 byte), x and y in the view's local units
		// (128 a tile; 2 bytes each), height (2 bytes) and the cycles from now to its start (2
		// bytes).
		case 148:
			view.spotAnimations.addLast(new SpotAnimation(view, in.readUShort(0), in.readUByte((byte) 0), in.readUShort(0), in.readUShort(0), in.readUShort(0),
					client.cycle * -697530639, in.readUShort(0)));
			break;
		default:
			break;
		}
	}

	/**
	 * Outgoing packets in the order they were queued; addLast appends, and flushes take them from
	 * the head.
	 */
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
							// A negative start or count, or a start at or past the size, throws
							// RuntimeException, which is rewrapped below.
							if (start + count <= 1712210873 * buffer3.size) {
								// The tail moves only when entries lie after the removed range.
								// Example: size 10, start 2 and count 3 copy the 5 entries from
								// index 5 down to index 2.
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
								// The size then drops by count, to 7 in that example.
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
