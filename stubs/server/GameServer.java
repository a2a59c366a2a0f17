// Stand-in of the game's server: it takes the client's login over the exchange that
// unnamed.client.loginStep speaks, lets any name in, enters it into an empty map, places the
// player, one other player and one npc there and keeps the connection open.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import unnamed.CacheKind;
import unnamed.FrameLoader;
import unnamed.Opcode;
import unnamed.RsaKeys;
import unnamed.XpTable;

/**
 * Listens on this machine, on the port that the first argument gives (43594 when none does: the
 * port that client.loginStep asks for when no world is chosen). The client holds only the public
 * half of its key (RsaKeys), so this server makes a key pair of its own at each start and prints
 * the settings unnamed.rsaModulus and unnamed.rsaExponent that hand its public half to the client.
 * The exchange follows unnamed.client.loginStep and writeLoginBlock:
 * <ul>
 * <li>The client sends the revision (int), then the RSA block: its length (2 bytes) and the
 * encrypted number. Decrypted, the block is a marker byte 1, the four seeds of the packet cipher
 * (ints), then the username and the password, each ending with a zero byte.
 * <li>When the revision is RsaKeys.REVISION and the block reads as that, the server answers the
 * code 2, whatever the name and password; otherwise it closes the connection without a code (the
 * code names no reply code for a wrong block, and the client shows a closed connection).
 * <li>After 2 comes the enter-game block that ConfigState.enterGame reads, with its length (2
 * bytes): see {@link #enterBlock}.
 * <li>Then server packets, as ConnectionWriter.readPacket reads them: the opcode plus the next
 * word of a FrameLoader seeded with the four seeds, as one byte, then the body (the Opcode table
 * fixes each opcode's size). Right after the enter-game block come the packets of
 * {@link #afterLogin}, among them the player update that places the local player and one
 * other (see {@link #playerUpdate}), and one npc update that places one npc beside them: see
 * {@link #npcUpdate}. Then only a keep-alive is sent: see {@link #KEEP_ALIVE}.
 * </ul>
 * The client's own packets (the opcode keyed by a second stream of the same seeds, then the body)
 * are read and printed, one line each with the opcode and the body's length: this stand-in acts on
 * none of them.
 */
public final class GameServer {
	/**
	 * The keep-alive packet's opcode, chosen by this project: the first opcode that the Opcode
	 * table gives size 0 and that ConnectionWriter.handlePacket reads and drops.
	 */
	static final int KEEP_ALIVE = 3;

	/** The npc update's opcode, as ConnectionWriter.handlePacket reads it: see {@link #npcUpdate}. */
	static final int NPC_UPDATE = 8;

	/** The player update's opcode, as ConnectionWriter.handlePacket reads it: see {@link #playerUpdate}. */
	static final int PLAYER_UPDATE = 19;

	/** The scene tile that the login enters the local player on, chosen plainly. */
	static final int LOGIN_X = 15;
	static final int LOGIN_Y = 16;

	/**
	 * How often the keep-alive goes out, in milliseconds: well below the 30 seconds after which
	 * the client's socket (BufferedSocketStream) gives up on a quiet connection.
	 */
	static final int KEEP_ALIVE_MILLIS = 10000;

	/** The size of the key pair, in bits: that of the public key that RsaKeys holds. */
	static final int KEY_BITS = 1024;

	/** The scene's size in chunks of 8 by 8 tiles: the 104 by 104 tiles of the client's view. */
	static final int CHUNKS = 13;

	static final Charset TEXT = Charset.forName("windows-1252");

	final BigInteger modulus;
	final BigInteger privateExponent;

	GameServer(BigInteger modulus, BigInteger privateExponent) {
		this.modulus = modulus;
		this.privateExponent = privateExponent;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 43594;
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(KEY_BITS);
		KeyPair pair = generator.generateKeyPair();
		RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
		GameServer server = new GameServer(publicKey.getModulus(), ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent());
		ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("game server stand-in on " + listener.getLocalSocketAddress());
		System.out.println("client settings: -Dunnamed.rsaModulus=" + publicKey.getModulus().toString(16)
				+ " -Dunnamed.rsaExponent=" + publicKey.getPublicExponent().toString(16));
		while (true) {
			Socket socket = listener.accept();
			new Thread(() -> server.serve(socket), "game " + socket.getPort()).start();
		}
	}

	/**
	 * One connection: the login, then what {@link #afterLogin} sends, then keep-alives while the
	 * client's packets are read and printed.
	 */
	void serve(Socket socket) {
		try (Socket connection = socket) {
			DataInputStream in = new DataInputStream(connection.getInputStream());
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			int revision = in.readInt();
			byte[] encrypted = new byte[in.readUnsignedShort()];
			in.readFully(encrypted);
			int[] seeds = new int[4];
			String username = readLogin(decrypt(encrypted), seeds);
			// Any username and password get through this check, and a refused login gets no reply
			// code at all; the game's servers check the password and answer a failed login with a
			// reply code.
			if (revision != RsaKeys.REVISION || username == null) {
				System.out.println("login refused: revision " + revision + (username == null ? ", unreadable block" : ""));
				return;
			}
			System.out.println("login: " + username);
			byte[] enter = enterBlock();
			out.writeByte(2);
			out.writeShort(enter.length);
			out.write(enter);
			out.flush();
			Packets packets = new Packets(out, new FrameLoader(seeds));
			afterLogin(packets, username);
			Thread reader = new Thread(() -> readClientPackets(connection, new FrameLoader(seeds)),
					"game reader " + connection.getPort());
			reader.start();
			while (true) {
				reader.join(KEEP_ALIVE_MILLIS);
				if (!reader.isAlive()) {
					return;
				}
				// After the login packets, only keep-alives go out; the game's servers go on
				// sending the player update every game tick.
				packets.send(KEEP_ALIVE, new byte[0]);
			}
		} catch (EOFException e) {
			// The client closed the connection.
		} catch (IOException e) {
			System.out.println("game connection dropped: " + e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * What this stand-in sends once after the enter-game block, each job's packets in turn, so
	 * that a start shows each job running.
	 */
	void afterLogin(Packets packets, String username) throws IOException {
		// players (opcodes 19-28)
		packets.send(PLAYER_UPDATE, playerUpdate(username));
		packets.send(NPC_UPDATE, npcUpdate());
		// interfaces (opcodes 29-62): the update server's groups (UpdateServer.interfaces): the
		// top-level 0; group 1 in component 6 and group 2 in component 7 of it, 7's closed and 6's
		// moved to 7; then a text, a model, a hidden flag and a position, player variables 2 and 1
		// (1 the chat text's var trigger) and script 0, which sets client variable 0 to 7.
		packets.send(31, openInterface(0));
		packets.send(32, openSubInterface(6, 1));
		packets.send(32, openSubInterface(7, 2));
		packets.send(29, component(7));
		packets.send(37, moveSubInterface(6, 7));
		packets.send(33, componentText(4, "Hello from the server"));
		packets.send(30, componentModel(1 << 16 | 1, 0));
		packets.send(61, componentHidden(1 << 16 | 3, true));
		packets.send(62, componentPosition(1 << 16 | 2, 5, 40));
		packets.send(47, variable(2, 3, false));
		packets.send(50, variable(1, 100000, true));
		packets.send(39, script(0, 7));
		// chat (opcodes 63-85)
		packets.send(18, friendList());
		packets.send(80, ignoreList());
		packets.send(67, gameMessage());
		packets.send(69, privateMessage(0, "Ann", "Hello from Ann"));
		packets.send(69, privateMessage(1, "Ann", "Hello to Ann"));
		packets.send(81, friendsChat());
		packets.send(81, friendsChatLeave());
		packets.send(71, channelMessage("Ann", "Chatters", "Hello friends chat"));
		packets.send(85, clanChannel());
		packets.send(85, clanUpdate());
		packets.send(74, channelMessage("Ann", "Clan", "Hello clan"));
		// items (opcodes 86-112)
		packets.send(95, inventory());
		packets.send(105, inventorySlot());
		for (int skill = 0; skill < 3; ++skill) {
			packets.send(86, stat(skill, 10 + skill, XpTable.xpTable[8]));
		}
		packets.send(91, offer());
		packets.send(108, groundItemAdded());
		packets.send(112, groundItem(GROUND_ITEM_QUANTITY, GROUND_ITEM_QUANTITY * 2));
		packets.send(101, groundItem(GROUND_ITEM_QUANTITY * 2));
		// map (opcodes 113-122): the world map's interface (UpdateServer's group 10) in component 6,
		// which the move above emptied, so that its world map loads and draws.
		packets.send(32, openSubInterface(6, 10));
		// input (opcodes 123-132)
		packets.send(127, playerOption(0, "Follow"));
		// audio and effects (opcodes 133-148)
		packets.send(135, sound());
		packets.send(136, projectile());
		packets.send(148, spotAnimation());
		packets.send(NPC_UPDATE, npcAnimation());
		packets.send(15, worldEntityAdded());
		packets.send(15, new byte[1]);
	}

	/** Server packets to one client, as ConnectionWriter.readPacket reads them. */
	static final class Packets {
		final DataOutputStream out;
		final FrameLoader keys;

		Packets(DataOutputStream out, FrameLoader keys) {
			this.out = out;
			this.keys = keys;
		}

		/**
		 * Sends one packet: the opcode plus the next word of the key stream, as one byte, then the
		 * body's length where the Opcode table's size asks for one (-1 one byte, -2 two bytes), then
		 * the body. A body of another length than a fixed size is a fault of the caller's.
		 */
		synchronized void send(int opcode, byte[] body) throws IOException {
			int size = serverPacketSize(opcode);
			if (size >= 0 && size != body.length) {
				throw new IllegalArgumentException("opcode " + opcode + " takes " + size + " bytes, not " + body.length);
			}
			this.out.writeByte(opcode + this.keys.previousInt((byte) 1));
			if (size == -1) {
				this.out.writeByte(body.length);
			} else if (size == -2) {
				this.out.writeShort(body.length);
			}
			this.out.write(body);
			this.out.flush();
		}
	}

	/**
	 * The size that the client's Opcode table gives a server packet (kept encoded in Opcode.slot,
	 * as ConnectionWriter.readPacket reads it): a byte count, -1 or -2.
	 */
	static int serverPacketSize(int opcode) {
		return Opcode.valuesByIndex()[opcode].slot * 1566013679;
	}

	/**
	 * The client packets' sizes by opcode, read from the client's own table: every CacheKind
	 * constant, with its id and size kept encoded as CacheKind's constructor stores them.
	 */
	static Map<Integer, Integer> clientPacketSizes() {
		Map<Integer, Integer> sizes = new HashMap<>();
		try {
			for (Field field : CacheKind.class.getDeclaredFields()) {
				if (field.getType() == CacheKind.class && Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					CacheKind kind = (CacheKind) field.get(null);
					Field id = CacheKind.class.getDeclaredField("kindId");
					Field flags = CacheKind.class.getDeclaredField("kindFlags");
					id.setAccessible(true);
					flags.setAccessible(true);
					sizes.put(id.getInt(kind) * 1098470783, flags.getInt(kind) * 140832055);
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return sizes;
	}

	/** The RSA block's number, decrypted with the private half of the key pair, as bytes. */
	byte[] decrypt(byte[] encrypted) {
		if (encrypted.length == 0) {
			return encrypted;
		}
		return new BigInteger(encrypted).modPow(this.privateExponent, this.modulus).toByteArray();
	}

	/**
	 * Reads the decrypted login block into seeds; returns the username, or null when the block
	 * does not read as client.writeLoginBlock writes it.
	 */
	static String readLogin(byte[] plain, int[] seeds) {
		ByteBuffer block = ByteBuffer.wrap(plain);
		if (plain.length < 1 + 4 * seeds.length || block.get() != 1) {
			return null;
		}
		for (int i = 0; i < seeds.length; ++i) {
			seeds[i] = block.getInt();
		}
		String username = readString(block);
		String password = readString(block);
		return password == null ? null : username;
	}

	/** A text ending with a zero byte, or null when the block ends before it. */
	static String readString(ByteBuffer block) {
		int start = block.position();
		while (block.hasRemaining()) {
			if (block.get() == 0) {
				return new String(block.array(), start, block.position() - start - 1, TEXT);
			}
		}
		return null;
	}

	/**
	 * The enter-game block as ConfigState.enterGame and Request.decodeRegion read it: the scene's
	 * origin x and y in tiles (2 bytes each), the number of map squares that the region names (4
	 * bytes), then bits, most significant first: for each plane, chunk x and chunk y of the 13 by
	 * 13 chunks of the scene, 1 when a chunk follows, then the chunk's 26-bit code (chunk x in bits
	 * 14 to 23, chunk y in 3 to 13, plane in 24 and 25, quarter turns in 1 and 2, as
	 * SceneBuilder.buildScene reads them), padded to a whole byte. Chosen plainly: the origin is
	 * tile (0, 0), and every chunk of every plane is the chunk that lies there, unturned, so the
	 * region names the map squares 0, 1, 256 and 257 (square x << 8 plus square y, 64 tiles each).
	 * The update server stand-in serves these squares (UpdateServer.mapTerrain and mapLocations).
	 */
	static byte[] enterBlock() throws IOException {
		int baseX = 0;
		int baseY = 0;
		Set<Integer> squares = new LinkedHashSet<>();
		BitWriter bits = new BitWriter();
		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < CHUNKS; ++x) {
				for (int y = 0; y < CHUNKS; ++y) {
					int chunkX = baseX / 8 + x;
					int chunkY = baseY / 8 + y;
					bits.write(1, 1);
					bits.write(26, plane << 24 | chunkX << 14 | chunkY << 3);
					squares.add((chunkX >> 3 << 8) + (chunkY >> 3));
				}
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(baseX);
		out.writeShort(baseY);
		out.writeInt(squares.size());
		out.write(bits.toByteArray());
		return bytes.toByteArray();
	}

	/**
	 * The body of the npc update (opcode {@link #NPC_UPDATE}) that places one npc, as
	 * ConnectionWriter.handlePacket hands it on: the number of npcs already known (8 bits,
	 * SequenceState.decodeNpcMovement), then one record as LocationKey.readLocations reads it
	 * for the small view: the npc's index (16 bits), no extra int (1 bit), no update block (1 bit),
	 * x (6 bits), direction (3 bits), y (6 bits), teleport (1 bit), the npc id (14 bits). The
	 * packet then ends: readLocations stops when no full record is left, and with no update block
	 * HttpResponse.decodeEntityUpdate reads nothing. Chosen plainly: index 0, npc id 0, facing the
	 * first of client.orientations, on tile (16, 16) of the scene: one tile east of the local
	 * player, whose tile the deltas are added to.
	 */
	static byte[] npcUpdate() {
		BitWriter bits = new BitWriter();
		bits.write(8, 0);
		bits.write(16, 0);
		bits.write(1, 0);
		bits.write(1, 0);
		bits.write(6, 16 - LOGIN_X);
		bits.write(3, 0);
		bits.write(6, 16 - LOGIN_Y);
		bits.write(1, 1);
		bits.write(14, 0);
		return bits.toByteArray();
	}

	/**
	 * The body of the player update (opcode {@link #PLAYER_UPDATE}), laid out as
	 * ConnectionWriter.handlePacket gives it: the local player's index (11 bits), no player kept
	 * (11 bits), then two players who join, each with its index (11 bits), a block (1 bit) and its
	 * tile (7 bits each): the local player, index 1, on the login's tile, and Bob, index 2, one
	 * tile north of it. The index 2047 ends the list (blocks follow, so the packet does not), and
	 * the bits are padded to a whole byte. Then their blocks: the local player's appearance (mask
	 * 0x1), and Bob's appearance and a public chat line (mask 0x5: the colour and effect 0, chat
	 * type 0, the flag 0, the text, no palette indices).
	 */
	static byte[] playerUpdate(String username) throws IOException {
		BitWriter bits = new BitWriter();
		bits.write(11, 1);
		bits.write(11, 0);
		for (int index = 1; index <= 2; ++index) {
			bits.write(11, index);
			bits.write(1, 1);
			bits.write(7, LOGIN_X);
			bits.write(7, LOGIN_Y + index - 1);
		}
		bits.write(11, 2047);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(bits.toByteArray());
		out.writeByte(0x1);
		appearance(out, username);
		out.writeByte(0x1 | 0x4);
		appearance(out, "Bob");
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(0);
		writeString(out, "Hello from Bob");
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/**
	 * An appearance block: its length (a byte), then what PlayerEntity.decodeAppearance reads: the
	 * composition (the gender byte, twelve slots of two bytes, five colour bytes, the npc that
	 * the player looks like, 65535 for none, and the team byte), the combat level, the skull and
	 * prayer icons (255: none), not hidden, no level shown instead, then the name. Plainly: no
	 * slot worn, every colour 0, combat level 3.
	 */
	static void appearance(DataOutputStream out, String name) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream block = new DataOutputStream(bytes);
		block.write(new byte[1 + 12 * 2 + 5]);
		block.writeShort(65535);
		block.writeByte(0);
		block.writeByte(3);
		block.writeByte(255);
		block.writeByte(255);
		block.writeByte(0);
		block.writeShort(0);
		writeString(block, name);
		out.writeByte(bytes.size());
		out.write(bytes.toByteArray());
	}

	/**
	 * Writes chat text as unnamed.DataUtil.readString reads it: its length as a smart (one byte
	 * below 128), then its Huffman codes. The update server's Huffman table gives every byte value
	 * a code of 8 bits, in order, so each byte's code is the byte itself.
	 */
	static void writeText(DataOutputStream out, String text) throws IOException {
		out.writeByte(text.length());
		out.write(text.getBytes(TEXT));
	}

	/** Writes a name or text that ends with a zero byte, as ByteBuffer3.readString3 reads it. */
	static void writeString(DataOutputStream out, String text) throws IOException {
		out.write(text.getBytes(TEXT));
		out.writeByte(0);
	}

	/**
	 * The friend list (opcode 18), as FriendList.readFriendListStatic reads each friend: a byte (1
	 * when the name changed), the name, the previous name, the world (2 bytes), the rank, a flags
	 * byte, for a world above 0 the world's name, a byte and an int, then a last text. One friend,
	 * Ann, online on world 1.
	 */
	static byte[] friendList() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		writeString(out, "Ann");
		writeString(out, "");
		out.writeShort(1);
		out.writeByte(0);
		out.writeByte(0);
		writeString(out, "World 1");
		out.writeByte(0);
		out.writeInt(0);
		writeString(out, "");
		return bytes.toByteArray();
	}

	/**
	 * The ignore list (opcode 80), as PageLoader.decodeOpsChecked reads each op: a flags byte (0:
	 * add), the name, the previous name and a text that is not read. One name, Spammer.
	 */
	static byte[] ignoreList() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		writeString(out, "Spammer");
		writeString(out, "");
		writeString(out, "");
		return bytes.toByteArray();
	}

	/** A game message (opcode 67): its text, as {@link #writeText} writes it. */
	static byte[] gameMessage() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		writeText(new DataOutputStream(bytes), "Welcome to the stand-in server");
		return bytes.toByteArray();
	}

	/**
	 * A private message (opcode 69): a byte, 0 for one from the player named next or 1 for one
	 * sent to them, the name, then the text as {@link #writeText} writes it.
	 */
	static byte[] privateMessage(int direction, String name, String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(direction);
		writeString(out, name);
		writeText(out, text);
		return bytes.toByteArray();
	}

	/**
	 * A friends chat message (opcode 71) or a clan message (opcode 74): the sender's name, the
	 * channel's name, then the text as {@link #writeText} writes it.
	 */
	static byte[] channelMessage(String name, String channel, String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		writeString(out, name);
		writeString(out, channel);
		writeText(out, text);
		return bytes.toByteArray();
	}

	/**
	 * The friends chat that the player joins (opcode 81): a byte 0, then the channel as
	 * FriendsChatList.readUpdate reads it: the owner, the channel's name as a base-37 number of 8
	 * bytes (digits a to z 1 to 26, most significant first), the rank that may kick, the count
	 * plus one (a byte), then each member's name, world (2 bytes), rank and a text that is not
	 * kept. The channel chatters of Ann, with Ann and Bob on world 1.
	 */
	static byte[] friendsChat() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		writeString(out, "Ann");
		long name = 0;
		for (char c : "chatters".toCharArray()) {
			name = name * 37 + c - 'a' + 1;
		}
		out.writeLong(name);
		out.writeByte(0);
		out.writeByte(3);
		for (String member : new String[] {"Ann", "Bob"}) {
			writeString(out, member);
			out.writeShort(1);
			out.writeByte(0);
			writeString(out, "");
		}
		return bytes.toByteArray();
	}

	/**
	 * A member change in the friends chat (opcode 81): a byte 1, then the change as
	 * FriendsChatList.readMemberUpdate reads it: the name, the world (2 bytes) and the rank, -128
	 * for a member who leaves (a text follows any other rank). Bob, of world 1, leaves.
	 */
	static byte[] friendsChatLeave() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		writeString(out, "Bob");
		out.writeShort(1);
		out.writeByte(-128);
		return bytes.toByteArray();
	}

	/** The clan channel's key and its count of updates, which each update names. */
	static final long CLAN_KEY = 12345;
	static final long CLAN_UPDATES = 1;

	/**
	 * A clan channel (opcode 85): the slot (0) and a byte 0, then the channel as ClanChannelImpl
	 * reads it: a flags byte (0), the key and the count of updates (8 bytes each), the name, a
	 * boolean, the type, the rank, the count of members (2 bytes), then each member's name, rank
	 * and world (2 bytes). The channel Clan, with Ann on world 1.
	 */
	static byte[] clanChannel() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeLong(CLAN_KEY);
		out.writeLong(CLAN_UPDATES);
		writeString(out, "Clan");
		out.writeBoolean(false);
		out.writeByte(0);
		out.writeByte(0);
		out.writeShort(1);
		writeString(out, "Ann");
		out.writeByte(0);
		out.writeShort(1);
		return bytes.toByteArray();
	}

	/**
	 * An update of the clan channel in slot 0 (opcode 85): the slot and a byte 1, then the update
	 * as SpriteSet reads it: the channel's key and count of updates (8 bytes each), then records,
	 * each a type byte and its body, up to a type 0. One record of type 1, a member who joins: the
	 * name, the rank and the world (2 bytes). Bob, on world 1.
	 */
	static byte[] clanUpdate() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeByte(1);
		out.writeLong(CLAN_KEY);
		out.writeLong(CLAN_UPDATES);
		out.writeByte(1);
		writeString(out, "Bob");
		out.writeByte(0);
		out.writeShort(1);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/** The item container that the stand-in fills: the player's items, in container 0. */
	static final int INVENTORY = 0;

	/**
	 * The items (opcode 95), as ConnectionWriter.handlePacket reads a whole container: its id and
	 * slot count (2 bytes each), then each slot's item id (2 bytes, -1 empty) and quantity (4
	 * bytes). Four slots: item 1, 250 of item 2, an empty slot, item 3.
	 */
	static byte[] inventory() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(INVENTORY);
		out.writeShort(4);
		int[] slots = {1, 1, 2, 250, -1, 0, 3, 1};
		for (int i = 0; i < slots.length; i += 2) {
			out.writeShort(slots[i]);
			out.writeInt(slots[i + 1]);
		}
		return bytes.toByteArray();
	}

	/**
	 * One slot of the items (opcode 105): the container's id (2 bytes), then the record of one
	 * slot: the slot and the item id (2 bytes each), the quantity (4 bytes). Five of item 4 go into
	 * the empty slot 2.
	 */
	static byte[] inventorySlot() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(INVENTORY);
		out.writeShort(2);
		out.writeShort(4);
		out.writeInt(5);
		return bytes.toByteArray();
	}

	/**
	 * A stat (opcode 86): the skill's index and its current level (1 byte each), then its
	 * experience (4 bytes). The stand-in gives the first three skills the experience of level 10
	 * (unnamed.XpTable) and current levels 10 to 12.
	 */
	static byte[] stat(int skill, int level, int experience) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(skill);
		out.writeByte(level);
		out.writeInt(experience);
		return bytes.toByteArray();
	}

	/**
	 * A grand exchange offer (opcode 91): the slot (1 byte), then the offer as
	 * GrandExchangeOfferData reads it: a flags byte (the status in the low three bits, 8 a sell
	 * offer), the item id (2 bytes), the price, the quantity, the quantity sold and the amount
	 * spent (4 bytes each), and its optional value, here none (a single 255). In slot 0, a sell
	 * offer of 10 of item 4 at 100 each, 3 sold.
	 */
	static byte[] offer() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeByte(8 | 2);
		out.writeShort(4);
		out.writeInt(100);
		out.writeInt(10);
		out.writeInt(3);
		out.writeInt(300);
		out.writeByte(255);
		return bytes.toByteArray();
	}

	/** The stand-in's ground item: 5 of item 1, on plane 0, one tile west of the local player. */
	static final int GROUND_ITEM = 1;
	static final int GROUND_ITEM_X = LOGIN_X - 1;
	static final int GROUND_ITEM_Y = LOGIN_Y;
	static final int GROUND_ITEM_QUANTITY = 5;

	/**
	 * A ground item packet as ConnectionWriter.handlePacket reads it: the plane, the scene tile's x
	 * and y (1 byte each), the item id (2 bytes), then the quantities (4 bytes each): the one of
	 * an item removed (opcode 101), or the old and the new of a quantity change (opcode 112).
	 */
	static byte[] groundItem(int... quantities) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeByte(GROUND_ITEM_X);
		out.writeByte(GROUND_ITEM_Y);
		out.writeShort(GROUND_ITEM);
		for (int quantity : quantities) {
			out.writeInt(quantity);
		}
		return bytes.toByteArray();
	}

	/**
	 * A ground item added (opcode 108): as {@link #groundItem} with its quantity, then the flags
	 * (1 byte), the cycles until it shows to all and until it goes (2 bytes each: 100 and 3000),
	 * its ownership and 1 when it is private (1 byte each: none, and 0).
	 */
	static byte[] groundItemAdded() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(groundItem(GROUND_ITEM_QUANTITY));
		out.writeByte(0);
		out.writeShort(100);
		out.writeShort(3000);
		out.writeByte(0);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/** Opening the top-level interface (opcode 31): the group (2 bytes). */
	static byte[] openInterface(int group) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeShort(group);
		return bytes.toByteArray();
	}

	/**
	 * Opening a sub-interface (opcode 32): the id of the component of group 0 that it opens in (4
	 * bytes: group << 16 | file), the group (2 bytes) and the mode (1 byte, 0: it takes the clicks in
	 * the component).
	 */
	static byte[] openSubInterface(int file, int group) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(file);
		out.writeShort(group);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/** Closing the sub-interface open in a component (opcode 29): the component's id (4 bytes). */
	static byte[] component(int id) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeInt(id);
		return bytes.toByteArray();
	}

	/** Moving a sub-interface (opcode 37): the component it is open in, the one it goes to (4 bytes each). */
	static byte[] moveSubInterface(int from, int to) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(from);
		out.writeInt(to);
		return bytes.toByteArray();
	}

	/** A component's text (opcode 33): its id (4 bytes), then the text, ending with a zero byte. */
	static byte[] componentText(int id, String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(id);
		writeString(out, text);
		return bytes.toByteArray();
	}

	/** A component's model (opcode 30): its id (4 bytes) and the model's (2 bytes). */
	static byte[] componentModel(int id, int model) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(id);
		out.writeShort(model);
		return bytes.toByteArray();
	}

	/** Hiding or showing a component (opcode 61): its id (4 bytes), then 1 to hide it or 0. */
	static byte[] componentHidden(int id, boolean hidden) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(id);
		out.writeBoolean(hidden);
		return bytes.toByteArray();
	}

	/** A component's position (opcode 62): its id (4 bytes), x and y (2 bytes each). */
	static byte[] componentPosition(int id, int x, int y) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(id);
		out.writeShort(x);
		out.writeShort(y);
		return bytes.toByteArray();
	}

	/**
	 * A player variable (opcode 47 small, 50 large): its id (2 bytes), then its value, 1 byte
	 * (small) or 4 bytes (large).
	 */
	static byte[] variable(int id, int value, boolean large) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(id);
		if (large) {
			out.writeInt(value);
		} else {
			out.writeByte(value);
		}
		return bytes.toByteArray();
	}

	/**
	 * Running a client script (opcode 39): the count of arguments (2), then each as a type byte (0
	 * an int) and its value (4 bytes): the script's id, then its one int argument.
	 */
	static byte[] script(int id, int argument) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(2);
		out.writeByte(0);
		out.writeInt(id);
		out.writeByte(0);
		out.writeInt(argument);
		return bytes.toByteArray();
	}

	/** Writes values bit by bit, most significant first, as BitPacketBuffer reads them. */
	static final class BitWriter {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int current;
		int used;

		void write(int count, int value) {
			for (int bit = count - 1; bit >= 0; --bit) {
				this.current = this.current << 1 | value >>> bit & 1;
				if (++this.used == 8) {
					this.bytes.write(this.current);
					this.current = 0;
					this.used = 0;
				}
			}
		}

		byte[] toByteArray() {
			if (this.used > 0) {
				this.bytes.write(this.current << 8 - this.used);
				this.current = 0;
				this.used = 0;
			}
			return this.bytes.toByteArray();
		}
	}

	/**
	 * A player option (opcode 127), as ConnectionWriter.handlePacket reads it: the slot (1 byte),
	 * whether its rows go below the others (1 byte, 0 here) and the option's name.
	 */
	static byte[] playerOption(int slot, String name) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(slot);
		out.writeByte(0);
		writeString(out, name);
		return bytes.toByteArray();
	}

	/**
	 * Reads the client's packets until it closes the connection and prints one line for each: its
	 * opcode (keyed by a stream of the login's seeds, as PacketFactory.create writes it) and the
	 * length of its body (fixed by the client's table, or a length byte or two that the packet
	 * writes after its opcode when its size there is -1 or -2).
	 */
	static void readClientPackets(Socket connection, FrameLoader keys) {
		Map<Integer, Integer> sizes = clientPacketSizes();
		try {
			DataInputStream in = new DataInputStream(connection.getInputStream());
			while (true) {
				int opcode = in.readUnsignedByte() - keys.previousInt((byte) 1) & 0xff;
				Integer size = sizes.get(opcode);
				if (size == null) {
					System.out.println("client packet " + opcode + ": not in the client's table; the rest is dropped");
					in.transferTo(OutputStream.nullOutputStream());
					return;
				}
				int length = size == -1 ? in.readUnsignedByte() : size == -2 ? in.readUnsignedShort() : size;
				in.readFully(new byte[length]);
				System.out.println("client packet " + opcode + ", " + length + " bytes");
			}
		} catch (EOFException e) {
			System.out.println("game connection closed by the client");
		} catch (IOException e) {
			System.out.println("game connection dropped: " + e);
		}
	}

	/**
	 * A sound effect (opcode 135) as ConnectionWriter.handlePacket reads it: the sound's id (2
	 * bytes: 0, the blank effect that UpdateServer holds), how many times it plays (1 byte: once)
	 * and its delay in game ticks (1 byte: none).
	 */
	static byte[] sound() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(0);
		out.writeByte(1);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/**
	 * A projectile (opcode 136) as ConnectionWriter.handlePacket reads it: from its source, the
	 * plane (1 byte), tile x and y, height and actor (2 bytes each), then its target laid out alike,
	 * its spot animation id, the cycles to its start and to its end (2 bytes each), its slope and
	 * start distance (1 byte each). Chosen plainly: from the npc (actor 1, its index plus 1) on tile
	 * (16, 16) at height 40 to tile (20, 16) at height 30, spot animation 0, from now for 300
	 * cycles (6 seconds), slope 16, starting 64 units out.
	 */
	static byte[] projectile() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeShort(16);
		out.writeShort(16);
		out.writeShort(40);
		out.writeShort(1);
		out.writeByte(0);
		out.writeShort(20);
		out.writeShort(16);
		out.writeShort(30);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(300);
		out.writeByte(16);
		out.writeByte(64);
		return bytes.toByteArray();
	}

	/**
	 * A spot animation (opcode 148) as ConnectionWriter.handlePacket reads it: its id (2 bytes),
	 * plane (1 byte), x and y in local units (2 bytes each), height and the cycles to its start (2
	 * bytes each). Chosen plainly: spot animation 0 at the centre of tile (18, 16), on the ground,
	 * from now.
	 */
	static byte[] spotAnimation() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(0);
		out.writeByte(0);
		out.writeShort(18 * 128 + 64);
		out.writeShort(16 * 128 + 64);
		out.writeShort(0);
		out.writeShort(0);
		return bytes.toByteArray();
	}

	/**
	 * A second npc update (opcode {@link #NPC_UPDATE}) that animates the npc that
	 * {@link #npcUpdate} placed: one npc already known (8 bits), which changed (1 bit) in place
	 * (type 0, 2 bits), then no new npc (the index 65535, 16 bits, ends LocationKey.readLocations),
	 * padded to a whole byte; then its update block as HttpResponse.decodeEntityUpdate reads it:
	 * the mask 0x80 (1 byte), the animation's id (2 bytes: 0, which the blank cache does not hold)
	 * and its delay (1 byte, plus 128: none).
	 */
	static byte[] npcAnimation() throws IOException {
		BitWriter bits = new BitWriter();
		bits.write(8, 1);
		bits.write(1, 1);
		bits.write(2, 0);
		bits.write(16, 65535);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(bits.toByteArray());
		out.writeByte(0x80);
		out.writeShort(0);
		out.writeByte(128);
		return bytes.toByteArray();
	}

	/**
	 * A world entity update (opcode 15) that adds one, as BitBuffer.applyUpdate reads it: no
	 * entity kept (1 byte), then the new one: its id (2 bytes: 1), its extra flags (1 byte: none),
	 * its size in 8 tiles, x in the high and y in the low 4 bits (1 byte: 8 by 8 tiles), its
	 * definition id (2 bytes: 0) and type (1 byte: 0), then its location as OffsetReader.decode
	 * reads it (a byte of sizes 0: all four values 0). The update sent after it (a lone 0: no entity
	 * kept) removes it.
	 */
	static byte[] worldEntityAdded() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeShort(1);
		out.writeByte(0);
		out.writeByte(0x11);
		out.writeShort(0);
		out.writeByte(0);
		out.writeByte(0);
		return bytes.toByteArray();
	}
}
