// Stand-in of the game's server: it takes the client's login over the exchange that
// unnamed.client.loginStep speaks, lets any name in, enters it into an empty map, places one npc
// there and keeps the connection open.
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
 * {@link #afterLogin}, among them one npc update that places one npc in the map: see
 * {@link #npcUpdate}. Then only a keep-alive is sent: see {@link #KEEP_ALIVE}. No player is
 * placed: nothing in ConnectionWriter.handlePacket or the code it calls reads a player, sets
 * client.localPlayerIndex or fills WorldView2.players, so the client has no packet to read one
 * from.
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
			afterLogin(packets);
			Thread reader = new Thread(() -> readClientPackets(connection, new FrameLoader(seeds)),
					"game reader " + connection.getPort());
			reader.start();
			while (true) {
				reader.join(KEEP_ALIVE_MILLIS);
				if (!reader.isAlive()) {
					return;
				}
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
	void afterLogin(Packets packets) throws IOException {
		// players (opcodes 19-28)
		packets.send(NPC_UPDATE, npcUpdate());
		// interfaces (opcodes 29-62)
		// chat (opcodes 63-85)
		// items (opcodes 86-112)
		// map (opcodes 113-122)
		// input (opcodes 123-132)
		// audio and effects (opcodes 133-148)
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
	 * The update server stand-in holds no map square, so the scene the client builds is empty.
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
	 * SequenceState.decodeAnimationUpdate), then one record as LocationKey.readLocations reads it
	 * for the small view: the npc's index (16 bits), no extra int (1 bit), no update block (1 bit),
	 * x (6 bits), direction (3 bits), y (6 bits), teleport (1 bit), the npc id (14 bits). The
	 * packet then ends: readLocations stops when no full record is left, and with no update block
	 * HttpResponse.decodeEntityUpdate reads nothing. Chosen plainly: index 0, npc id 0, facing the
	 * first of client.orientations, on tile (16, 16) of the scene (the deltas are added to bases
	 * that nothing sets, so they are the tile itself; 6 bits reach 31 at most).
	 */
	static byte[] npcUpdate() {
		BitWriter bits = new BitWriter();
		bits.write(8, 0);
		bits.write(16, 0);
		bits.write(1, 0);
		bits.write(1, 0);
		bits.write(6, 16);
		bits.write(3, 0);
		bits.write(6, 16);
		bits.write(1, 1);
		bits.write(14, 0);
		return bits.toByteArray();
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
}
