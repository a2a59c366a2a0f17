// Stand-in of the game's update server: it serves the client's cache, blank, over the exchange
// that the client's requester (unnamed.Scene2) speaks.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * Listens on this machine, on the port that the first argument or the setting unnamed.updatePort
 * gives (43595 when neither does: the login port that client.loginStep names, plus one; chosen by
 * this project). The exchange follows unnamed.Scene2:
 * <ul>
 * <li>The client sends 4-byte messages: byte 0 or 1 (an idle or an urgent request), then the
 * archive (1 byte) and group (2 bytes) that it asks for; byte 2 or 3 with three zero bytes (its
 * state, which this server treats alike); byte 4, a key and two zero bytes (every byte sent
 * afterwards is XORed with the key). The code sends no handshake before these, so none is read.
 * <li>Each answer is the archive (1 byte), the group (2 bytes) and the group's container: a
 * compression byte (0 here: every container is stored plain), the data's length (4 bytes) and the
 * data. After every 512 bytes of an answer, counted from its first byte, a marker byte 255
 * precedes the next block.
 * </ul>
 * Archive 255 holds the index of each archive, and its group 255 the master table: for each
 * archive, the CRC32 of its index's container and the index's version (0), two ints. An index has
 * format 5 (no version, as Archive.storeData reads it) and flag 1 (name hashes), so that every
 * archive can be searched by name. A group holds files with ids 0 up, each named "" (hash 0), or
 * none (see Group); its CRC in the index is the CRC32 of its container and its version 0. Name
 * hashes are the lower-case name's String.hashCode, which NamedNode.hashString equals for the
 * ASCII names used here.
 */
public final class UpdateServer {
	/** The archive that holds the indexes, and the group of it that holds the master table. */
	static final int INDEXES = 255;

	/**
	 * The archives served: the numbers that IndexedEnum names, 0 to 24 (16 and 24 are not opened
	 * yet, and get an empty index like every archive that holds nothing here).
	 */
	static final int ARCHIVES = 25;

	static final int SOUND_EFFECTS = 0;
	static final int MUSIC_TRACKS = 1;
	static final int SPRITES = 2;
	static final int BINARY = 3;
	static final int FONTS = 4;
	static final int DEFAULTS = 7;
	static final int CONFIGS = 11;
	static final int INTERFACES = 12;
	static final int MAPS = 13;
	static final int MODELS = 14;
	static final int TEXTURES = 15;
	static final int SCRIPTS = 18;
	static final int WORLD_MAP_GEOGRAPHY = 19;
	static final int WORLD_MAP = 20;
	static final int WORLD_MAP_GROUND = 21;

	/**
	 * The definition of the map square's one location (see build): opcode 5, one model (unsigned
	 * short: 100, see wallModel), then 0, the end.
	 */
	public static final byte[] WALL_DEFINITION = {5, 1, 0, 100, 0};

	/** The container of every group served, keyed by (archive << 16) + group. */
	final Map<Integer, byte[]> containers = new HashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("unnamed.updatePort", 43595);
		UpdateServer server = new UpdateServer();
		server.build();
		ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("update server stand-in on " + listener.getLocalSocketAddress());
		while (true) {
			Socket socket = listener.accept();
			new Thread(() -> server.serve(socket), "update " + socket.getPort()).start();
		}
	}

	/**
	 * The blank cache: the groups that the load stages ask for by name or number, each one blank
	 * file or none, and an empty index for every other archive.
	 */
	void build() throws IOException {
		Map<Integer, Map<Integer, Group>> archives = new TreeMap<>();
		for (int archive = 0; archive < ARCHIVES; ++archive) {
			archives.put(archive, new TreeMap<>());
		}

		// Each font is a sprite group of that name in archive 2 and, under the same group id, its
		// metrics in archive 4 (FontCanvas.readMetrics: empty metrics give zero advances).
		String[] fonts = {"verdana_11pt_regular", "p11_full", "verdana_13pt_regular", "b12_full",
				"verdana_15pt_regular", "p12_full"};
		for (String font : fonts) {
			add(archives.get(SPRITES), font, blankSprite());
			add(archives.get(FONTS), font, new byte[0]);
		}

		// The title screen's sprites and image, by the names that Login and TitleScreenLoader give.
		String[] titleSprites = {"logo", "titlebox", "titlebutton", "runes", "options_radio_buttons",
				"titlebutton_large", "play_now_text", "titlebutton_wide42", "titlebutton_wide42,1",
				"options_radio_buttons,0", "options_radio_buttons,2", "options_radio_buttons,4",
				"options_radio_buttons,6"};
		for (String sprite : titleSprites) {
			add(archives.get(SPRITES), sprite, blankSprite());
		}
		// The music button draws sprite 0 of "title_mute" with music off, 1 with it on.
		add(archives.get(SPRITES), "title_mute", blankSprites(2));
		add(archives.get(BINARY), "title.jpg", blankImage());

		// The defaults, which ConfigData.loadChecked reads as the only file of archive 7: opcode 2
		// with the ids of the eleven sprite groups that the sprite stage loads (each a smart, one
		// byte below 128), each a blank sprite group here with no name, then opcode 0, the end.
		// The two model ids (opcode 5) stay -1, which that stage counts as loaded. Each group holds
		// 8 sprites: the minimap reads its dots (the eighth group) up to index 6.
		ByteArrayOutputStream defaults = new ByteArrayOutputStream();
		defaults.write(2);
		for (int i = 0; i < 11; ++i) {
			defaults.write(archives.get(SPRITES).size());
			add(archives.get(SPRITES), "", blankSprites(8));
		}
		defaults.write(0);
		add(archives.get(DEFAULTS), "", defaults.toByteArray());

		// HuffmanCodec takes one code length for each byte value: every byte gets a code of 8 bits,
		// the plainest table that codes all text.
		byte[] lengths = new byte[256];
		Arrays.fill(lengths, (byte) 8);
		add(archives.get(BINARY), "huffman", lengths);

		// The title screen's music, which TitleScreenLoader asks for by name in archive 1: a
		// silent track as ModelDecoder2 reads it, one track holding only its end (op 7 and its
		// delta time 0), then the track count (1) and the ticks per beat (96, 2 bytes).
		add(archives.get(MUSIC_TRACKS), "scape main", new byte[] {7, 0, 1, 0, 96});

		// The world map's one area, id 0: its definition (see worldMapArea) is file 0 of group 3 of
		// archive 20 (MapConfig.worldMapData, the areas that CacheMaintenance reads) and of group 0
		// (regionFileA), its regions (see worldMapRegions) file 0 of group 1 (regionFileB), and it
		// has no background image (group 2, no file). Its one region, (0, 0), has its tiles in file
		// 0 of group 0 of archive 19, each empty (a count byte 0, as TileMapData.readTileSection
		// reads it), and its image, blank, in file 0 of group 0 of archive 21.
		byte[] area = worldMapArea();
		add(archives.get(WORLD_MAP), "", area);
		add(archives.get(WORLD_MAP), "", worldMapRegions());
		add(archives.get(WORLD_MAP), "", null);
		add(archives.get(WORLD_MAP), "", area);
		add(archives.get(WORLD_MAP_GEOGRAPHY), "", new byte[64 * 64]);
		add(archives.get(WORLD_MAP_GROUND), "", blankImage());

		// TextureLibrary lists the textures as the files of group 0 of archive 15: none here.
		add(archives.get(TEXTURES), "", null);

		// The code counts the files of config groups 3, 10, 16, 19, 35, 47, 54 and 75, and
		// this project chose groups 40 to 48 for definitions: groups 0 to 75 are each served empty.
		for (int group = 0; group <= 75; ++group) {
			add(archives.get(CONFIGS), "", null);
		}

		// World select, map squares, world map (issue 23): the world select's sprites by the names
		// that UiHelper.drawToolbar gives, blank: a background for each of the 16 kinds of world
		// (unnamed.Stance), a flag for location 0 of free and of members worlds, the four sort
		// arrows and the two scroll arrows. Then the map squares that the login's region names
		// (GameServer.enterBlock: 0, 1, 256 and 257), each group (square x << 8) + square y of
		// archive 13 with its terrain in file 0 and its locations in file 1, as
		// SceneBuilder.setupScene names them: see mapTerrain and mapLocations; the location's
		// definition, file 0 of config group 41 (DefinitionLookup.getDefinition): opcode 5, one
		// model (unsigned short), then 0, the end; the model, group 100 of archive 14 (see
		// wallModel), so that the scene keeps the wall and the minimap paints it.
		add(archives.get(SPRITES), "sl_back", blankSprites(16));
		add(archives.get(SPRITES), "sl_flags", blankSprites(2));
		add(archives.get(SPRITES), "sl_arrows", blankSprites(4));
		add(archives.get(SPRITES), "leftarrow", blankSprite());
		add(archives.get(SPRITES), "rightarrow", blankSprite());
		for (int square : new int[] {0, 1, 256, 257}) {
			archives.get(MAPS).put(square, new Group("", mapTerrain(square == 0), square == 0 ? mapLocations() : new byte[0]));
		}
		archives.get(CONFIGS).put(41, new Group("", WALL_DEFINITION));
		archives.get(MODELS).put(100, new Group("", wallModel()));
		// The world map's interface, group 10 of archive 12, which GameServer opens: a layer of
		// 165 by 100 that holds the world map (content type 1400) of its size.
		archives.get(INTERFACES).put(10, new Group("", component(0, 65535, 0, 0, 165, 100, out -> {}),
				component(0, 0, 0, 0, 165, 100, out -> {
					out.writeByte(2);
					out.writeShort(1400);
				})));

		// Audio and effects (issue 25): the sound effect that GameServer.sound names, group 0 of
		// archive 0, blank as ModelDecoder.readTracks reads it: no track (a zero byte for each of
		// the ten) and no loop (start and end 0, 2 bytes each).
		add(archives.get(SOUND_EFFECTS), "", new byte[14]);

		// Interfaces, variables and scripts (issue 20): the interface groups of archive 12 (see
		// interfaces), the definitions of 8 player variables (config group 16: ModelDef, each type
		// 0) and of 3 client variables (config group 19: CachedDefinition, none kept), and
		// scripts 0 to 5 of archive 18 (see scripts).
		int minimapMask = archives.get(SPRITES).size();
		add(archives.get(SPRITES), "", maskSprite(200, 200));
		byte[][][] groups = interfaces(minimapMask);
		for (int group = 0; group < groups.length; ++group) {
			archives.get(INTERFACES).put(group, new Group("", groups[group]));
		}
		byte[][] variables = new byte[8][];
		Arrays.fill(variables, new byte[1]);
		archives.get(CONFIGS).put(16, new Group("", variables));
		archives.get(CONFIGS).put(19, new Group("", new byte[1], new byte[1], new byte[1]));
		for (byte[] script : scripts()) {
			add(archives.get(SCRIPTS), "", script);
		}

		// In-game input (issue 24): the npc that GameServer places (id 0), so that a click picks it
		// and offers its option: its definition, file 0 of config group 42 (see npcDefinition), and
		// its model, group 0 of archive 14 (see npcModel).
		archives.get(CONFIGS).put(42, new Group("", npcDefinition()));
		archives.get(MODELS).put(0, new Group("", npcModel()));

		ByteArrayOutputStream master = new ByteArrayOutputStream();
		DataOutputStream table = new DataOutputStream(master);
		for (Map.Entry<Integer, Map<Integer, Group>> archive : archives.entrySet()) {
			byte[] index = container(index(archive.getKey(), archive.getValue()));
			this.containers.put((INDEXES << 16) + archive.getKey(), index);
			table.writeInt(crc(index));
			table.writeInt(0);
		}
		this.containers.put((INDEXES << 16) + INDEXES, container(master.toByteArray()));
	}

	/**
	 * A named group: its files, with ids 0 up and named "" (one file, or none when data is null).
	 * Several files are packed as Archive.unpackGroup reads them: the files one after another, then
	 * one chunk that gives each file's size (ints), then the chunk count, 1.
	 */
	static final class Group {
		final String name;
		final byte[] data;
		final int files;

		Group(String name, byte[] data) {
			this.name = name;
			this.data = data;
			this.files = data == null ? 0 : 1;
		}

		Group(String name, byte[]... files) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (byte[] file : files) {
				out.write(file);
			}
			int last = 0;
			for (byte[] file : files) {
				out.writeInt(file.length - last);
				last = file.length;
			}
			out.writeByte(1);
			this.name = name;
			this.data = bytes.toByteArray();
			this.files = files.length;
		}
	}

	/** Adds a group under the next free id. */
	static void add(Map<Integer, Group> archive, String name, byte[] data) {
		archive.put(archive.size(), new Group(name, data));
	}

	/**
	 * The archive's index as Archive.storeData reads it, and stores each group's container. Counts
	 * and ids are unsigned shorts; ids are written as the difference from the one before.
	 */
	byte[] index(int archive, Map<Integer, Group> groups) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(5);
		out.writeByte(1);
		out.writeShort(groups.size());
		int last = 0;
		for (int id : groups.keySet()) {
			out.writeShort(id - last);
			last = id;
		}
		for (Group group : groups.values()) {
			out.writeInt(group.name.toLowerCase().hashCode());
		}
		for (Map.Entry<Integer, Group> group : groups.entrySet()) {
			byte[] data = container(group.getValue().data == null ? new byte[0] : group.getValue().data);
			this.containers.put((archive << 16) + group.getKey(), data);
			out.writeInt(crc(data));
		}
		for (int i = 0; i < groups.size(); ++i) {
			out.writeInt(0);
		}
		for (Group group : groups.values()) {
			out.writeShort(group.files);
		}
		for (Group group : groups.values()) {
			for (int file = 0; file < group.files; ++file) {
				out.writeShort(file == 0 ? 0 : 1);
			}
		}
		for (Group group : groups.values()) {
			for (int file = 0; file < group.files; ++file) {
				out.writeInt("".hashCode());
			}
		}
		return bytes.toByteArray();
	}

	/** A plain container: compression 0, the length, the data. */
	static byte[] container(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		if (data.length == 0) {
			// An empty group goes gzip-compressed (type 2, then the compressed and the plain
			// length): the requester finishes an answer only as its data comes in, so an answer
			// with no data after its header would wait until the next answer arrives.
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			new GZIPOutputStream(packed).close();
			out.writeByte(2);
			out.writeInt(packed.size());
			out.writeInt(0);
			out.write(packed.toByteArray());
			return bytes.toByteArray();
		}
		out.writeByte(0);
		out.writeInt(data.length);
		out.write(data);
		return bytes.toByteArray();
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);
		return (int) crc.getValue();
	}

	/**
	 * One transparent sprite of 1 by 1, as SpriteSet.loadSprites reads it: the pixels (a flags byte
	 * 0, then palette index 0), then at the tail the canvas width and height, the palette size less
	 * one (0: no colours beyond transparent), the x and y offsets, width and height of each sprite,
	 * and the sprite count.
	 */
	static byte[] blankSprite() throws IOException {
		return blankSprites(1);
	}

	/** As blankSprite, count transparent sprites of 1 by 1 in one group. */
	static byte[] blankSprites(int count) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int i = 0; i < count; ++i) {
			out.writeByte(0);
			out.writeByte(0);
		}
		out.writeShort(1);
		out.writeShort(1);
		out.writeByte(0);
		for (int table = 0; table < 4; ++table) {
			for (int i = 0; i < count; ++i) {
				out.writeShort(table < 2 ? 0 : 1);
			}
		}
		out.writeShort(count);
		return bytes.toByteArray();
	}

	/**
	 * One sprite of width by height, every pixel white (palette index 1 of a palette of one colour),
	 * laid out as blankSprite: a shape whose every row is whole, as Widget2.lookupBounds reads a
	 * mask.
	 */
	static byte[] maskSprite(int width, int height) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		for (int i = 0; i < width * height; ++i) {
			out.writeByte(1);
		}
		out.write(new byte[] {-1, -1, -1});
		out.writeShort(width);
		out.writeShort(height);
		out.writeByte(1);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(width);
		out.writeShort(height);
		out.writeShort(1);
		return bytes.toByteArray();
	}

	/**
	 * The world map's area, as WorldMapArea.read reads it: its name and key (text ending with a
	 * zero byte), its position (an int: plane << 28 | x << 14 | y, here tile (32, 32) of plane 0,
	 * the middle of its region), its revision and state (ints, 0), a byte that the reader skips,
	 * enabled (1), its planes (1) and its elements (none).
	 */
	static byte[] worldMapArea() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write("Stand-in\0stand-in\0".getBytes("windows-1252"));
		out.writeInt(32 << 14 | 32);
		out.writeInt(0);
		out.writeInt(0);
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(1);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/**
	 * The world map area's regions, as unnamed.MapDecoder reads them: the colour of its empty
	 * tiles (an int, 0xRRGGBB), one whole region (a count, unsigned short), laid out as
	 * MapRegion2.readHeader reads it: marker 0, plane 0, 1 plane, the source region x and y
	 * (unsigned shorts, 0) and the region x and y on the map (0, 0); then no region pieces and no
	 * icons (two counts 0).
	 */
	static byte[] worldMapRegions() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0x3a6e2a);
		out.writeShort(1);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(1);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		return bytes.toByteArray();
	}

	/**
	 * The wall's model, as ModelData reads it (see npcModel): a panel on the west edge of its tile,
	 * 200 high, two faces.
	 */
	public static byte[] wallModel() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(4);
		out.writeShort(2);
		out.writeByte(0);
		for (int vertex = 0; vertex < 4; ++vertex) {
			out.writeShort(-64);
			out.writeShort(vertex < 2 ? 0 : -200);
			out.writeShort((vertex & 1) == 0 ? -64 : 64);
		}
		for (int[] face : new int[][] {{0, 1, 3}, {0, 3, 2}}) {
			out.writeShort(face[0]);
			out.writeShort(face[1]);
			out.writeShort(face[2]);
			out.writeShort(0x7f7f);
		}
		return bytes.toByteArray();
	}

	/**
	 * A map square's terrain, as ArchiveIndex.readTile reads it: for each of the 4 planes, each x
	 * and each y of its 64 by 64 tiles, opcodes (unsigned shorts) up to a 0, which ends the tile at
	 * height 0. Every tile is that bare 0 but, when blocked, tile (20, 20) of plane 0, which first
	 * takes opcode 50 (flags 1: BitBuffer.shadeTerrain marks it blocked in the collision map).
	 */
	public static byte[] mapTerrain(boolean blocked) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int plane = 0; plane < 4; ++plane) {
			for (int x = 0; x < 64; ++x) {
				for (int y = 0; y < 64; ++y) {
					if (blocked && plane == 0 && x == 20 && y == 20) {
						out.writeShort(50);
					}
					out.writeShort(0);
				}
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * A map square's one location, as SceneBuilder.loadChunkLocations reads it: the id's step from
	 * -1 (a big smart: 1, id 0, whose definition the blank config leaves solid), the position's step
	 * from 0 plus one (a smart: plane << 12 | x << 6 | y, here plane 0, tile (22, 20), two bytes as
	 * it is 128 or more), the type and orientation (type << 2 | orientation: a wall, 0, on the west
	 * edge, 0), then a 0 that ends the positions and a 0 that ends the ids.
	 */
	public static byte[] mapLocations() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeShort(32768 + (22 << 6 | 20) + 1);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/**
	 * The interface groups, each a list of component files (see {@link #component}); this
	 * project's own plain layout, for the 765 by 503 frame. Group 0, the top-level interface: 0 the
	 * root layer, whose onLoad (opcode 40) runs script 3; 1 the viewport (content type 1337); 2
	 * the minimap (content type 1338, its shape
	 * the sprite group minimapMask, a whole square of its size); 3 the chat box layer, whose
	 * onLoad runs script 5, holding 4, a text whose onKey runs script 2 with the key's code and
	 * character (the arguments
	 * -2147483640 and -2147483639) and whose var trigger is player variable 1 (onVarTransmit runs script 1); 5 an
	 * inventory of 20 empty slots, whose onLoad runs script 4; 6 a layer below the chat text and
	 * 7 a layer in the chat box,
	 * where sub-interfaces open, clear of the viewport's centre; 8 a red rectangle that drags within the root (flags bit 17: its drag parent is one
	 * level up; threshold 5 pixels); 9 a blue rectangle, Bell, with the options Ring and Look
	 * (opcode 16; flags bits 1 and 2 enable them) and an op listener (opcode 54) that runs script 0
	 * with the option's number (-2147483644); 10 a grey rectangle of content type 205 with the
	 * option Press; 11 a yellow rectangle with a target option (its verb the name, Use; opcode 17
	 * the target name, Coins; flags bits 11 to 13, on ground items, npcs and locations) that holds
	 * item 995 (opcode 23), to use; 12 a magenta rectangle whose press listener (opcode 41) runs
	 * script 0 with 7. Group 1, a sub-interface: 0 its layer, 1 a grey rectangle, 2
	 * a text, 3 a green rectangle. Group 2: 0 its layer and 1 a text. A listener (opcodes 40 to
	 * 54) is a count, then each argument as a type byte (0 an int) and its value, the first the
	 * script's id; var triggers (opcode 60) a count and the variables' ids.
	 */
	public static byte[][][] interfaces(int minimapMask) throws IOException {
		return new byte[][][] {{
			component(0, 65535, 0, 0, 765, 503, out -> {
				out.writeByte(40);
				out.writeByte(1);
				out.writeByte(0);
				out.writeInt(3);
			}),
			component(0, 0, 0, 0, 565, 378, out -> {
				out.writeByte(2);
				out.writeShort(1337);
			}),
			component(0, 0, 565, 0, 200, 200, out -> {
				out.writeByte(2);
				out.writeShort(1338);
				out.writeByte(11);
				out.writeShort(minimapMask);
			}),
			component(0, 0, 0, 378, 565, 125, out -> {
				out.writeByte(40);
				out.writeByte(1);
				out.writeByte(0);
				out.writeInt(5);
			}),
			component(2, 3, 5, 5, 555, 20, out -> {
				text(out, "Welcome", 0xffff00);
				out.writeByte(50);
				out.writeByte(3);
				out.writeByte(0);
				out.writeInt(2);
				out.writeByte(0);
				out.writeInt(-2147483640);
				out.writeByte(0);
				out.writeInt(-2147483639);
				out.writeByte(51);
				out.writeByte(1);
				out.writeByte(0);
				out.writeInt(1);
				out.writeByte(60);
				out.writeByte(1);
				out.writeInt(1);
			}),
			component(4, 0, 565, 200, 200, 263, out -> {
				out.writeByte(22);
				out.writeShort(20);
				for (int slot = 0; slot < 20; ++slot) {
					out.writeShort(0);
					out.writeInt(0);
				}
				out.writeByte(40);
				out.writeByte(1);
				out.writeByte(0);
				out.writeInt(4);
			}),
			component(0, 0, 0, 403, 165, 100, out -> {}),
			component(0, 3, 395, 20, 165, 100, out -> {}),
			component(1, 0, 570, 468, 30, 30, out -> {
				out.writeByte(12);
				out.writeInt(0xff0000);
				out.writeByte(18);
				out.writeInt(1 << 17);
				out.writeByte(19);
				out.writeByte(5);
				out.writeByte(0);
			}),
			component(1, 0, 610, 468, 30, 30, out -> {
				out.writeByte(12);
				out.writeInt(0x0000ff);
				out.writeByte(15);
				out.write("Bell\0".getBytes("windows-1252"));
				out.writeByte(16);
				out.writeByte(2);
				out.write("Ring\0Look\0".getBytes("windows-1252"));
				out.writeByte(18);
				out.writeInt(6);
				out.writeByte(54);
				out.writeByte(2);
				out.writeByte(0);
				out.writeInt(0);
				out.writeByte(0);
				out.writeInt(-2147483644);
			}),
			component(1, 0, 650, 468, 30, 30, out -> {
				out.writeByte(2);
				out.writeShort(205);
				out.writeByte(12);
				out.writeInt(0x808080);
				out.writeByte(16);
				out.writeByte(1);
				out.write("Press\0".getBytes("windows-1252"));
				out.writeByte(18);
				out.writeInt(2);
			}),
			component(1, 0, 690, 468, 30, 30, out -> {
				out.writeByte(12);
				out.writeInt(0xffff00);
				out.writeByte(15);
				out.write("Use\0".getBytes("windows-1252"));
				out.writeByte(17);
				out.write("Use\0Coins\0".getBytes("windows-1252"));
				out.writeByte(18);
				out.writeInt(7 << 11);
				out.writeByte(23);
				out.writeShort(995);
			}),
			component(1, 0, 730, 468, 30, 30, out -> {
				out.writeByte(12);
				out.writeInt(0xff00ff);
				out.writeByte(41);
				out.writeByte(2);
				out.writeByte(0);
				out.writeInt(0);
				out.writeByte(0);
				out.writeInt(7);
			})
		}, {
			component(0, 65535, 0, 0, 165, 100, out -> {}),
			component(1, 0, 0, 0, 165, 100, out -> {
				out.writeByte(12);
				out.writeInt(0x404040);
			}),
			component(2, 0, 5, 5, 155, 20, out -> text(out, "Sub-interface", 0xffffff)),
			component(1, 0, 5, 75, 20, 20, out -> {
				out.writeByte(12);
				out.writeInt(0x00ff00);
			})
		}, {
			component(0, 65535, 0, 0, 165, 100, out -> {}),
			component(2, 0, 5, 5, 155, 20, out -> text(out, "Closed at once", 0xffffff))
		}};
	}

	/** Writes the further fields of one component: see {@link #component}. */
	interface Fields {
		void write(DataOutputStream out) throws IOException;
	}

	/**
	 * One component file as unnamed.Widget2.decodeExtended reads it: the marker 255, then opcodes
	 * each with its values: 1 the type (this project's: 0 a layer, 1 a rectangle, 2 a text, 4 an
	 * inventory), 3 the parent (a file of the same group, 65535 for none), 4 the width and height,
	 * 8 x and y, then those that fields writes, then 0.
	 */
	static byte[] component(int type, int parent, int x, int y, int width, int height, Fields fields) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(255);
		out.writeByte(1);
		out.writeByte(type);
		out.writeByte(3);
		out.writeShort(parent);
		out.writeByte(4);
		out.writeShort(width);
		out.writeShort(height);
		out.writeByte(8);
		out.writeShort(x);
		out.writeShort(y);
		fields.write(out);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/** A component's text (opcode 14, ending with a zero byte) and colour (opcode 12). */
	static void text(DataOutputStream out, String text, int colour) throws IOException {
		out.writeByte(14);
		out.write(text.getBytes("windows-1252"));
		out.writeByte(0);
		out.writeByte(12);
		out.writeInt(colour);
	}

	/**
	 * The client scripts, by id: script 0 sets client variable 0 to its int argument (op 33 pushes
	 * int local 0, op 43 pops it into the client variable); script 1 sets client variable 1 to 1
	 * (op 0 pushes the constant). Each then returns (op 21). Script 2, the chat text's onKey, with
	 * the key's code and character in int locals 0 and 1, keeps the line in client string
	 * variable 2 (ops 49 and 50): a typed character (code -1) is appended (op 4112); Backspace (85)
	 * drops the last one (ops 4117, 4001, 4118); Enter (84) sends a line that is not empty (op 8
	 * branches on equal, 9 on less, 6 always, each past as many ops as its operand): one that
	 * begins with "::" (op 4121 finds it at 0) as a command without them (op 5020), any other as
	 * public chat (op 5008, view mode 0), and empties the line (op 3 pushes "").
	 * Script 3, the root's onLoad, binds keys to the component that op 201 makes the active one
	 * (its packed id, operand 0 for the second active component, as the ops after it): F1 (key
	 * code 1, no modifiers) to Bell's option 1, Ring (op 1350: the slot, 1, then ten ints, pairs of
	 * key and modifiers ended by a negative key), and F2 (code 2) to the yellow rectangle's target
	 * (op 1351: key and modifiers).
	 * Script 4, the inventory's onLoad, gives the inventory a var listener by op 2407 (1407 on the
	 * component whose id it pops first): it pushes the listener's script, 0, its argument, 5, the
	 * trigger, player variable 2, the count of triggers, 1, the component, 5, and the signature
	 * "iY" (an int argument, then triggers), so that a change of variable 2 sets client variable 0
	 * to 5.
	 * Script 5, the chat box's onLoad, creates a component in it by op 100 (its parent, the chat
	 * box, 3, its type, 1, a rectangle, its slot among the chat box's created components, 0, and 0,
	 * to replace one there), which becomes the active component for the ops after it (operand 0,
	 * as in script 3): op 1000 places it at 200, 60 (x, y and their modes, 0), op 1001 sizes it 100
	 * by 30 (width, height and their rules, 0), op 1107 colours it orange, and op 1407 gives it a
	 * var listener, as script 4 does but on player variable 1 and with the argument 9, so that a
	 * change of variable 1 sets client variable 0 to 9.
	 */
	public static byte[][] scripts() throws IOException {
		return new byte[][] {script(1, 33, 0, 43, 0, 21, 0), script(0, 0, 1, 43, 1, 21, 0), script(2,
				33, 0, 0, 84, 8, 25, 33, 0, 0, 85, 8, 8, 33, 0, 0, -1, 7, 43,
				49, 2, 33, 1, 4112, 0, 50, 2, 21, 0,
				49, 2, 4117, 0, 0, 1, 4001, 0, 34, 0, 33, 0, 0, 0, 9, 30, 49, 2, 0, 0, 33, 0, 4118, 0, 50, 2, 21, 0,
				49, 2, 4117, 0, 0, 0, 8, 20, 49, 2, 3, "::", 0, 0, 4121, 0, 0, 0, 8, 4, 0, 0, 49, 2, 5008, 0, 6, 8,
				49, 2, 4117, 0, 34, 0, 49, 2, 0, 2, 33, 0, 4118, 0, 5020, 0,
				3, "", 50, 2, 21, 0), script(0, 0, 9, 201, 0, 0, 1, 0, 1, 0, 0, 0, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 0, 1350, 0, 0, 11, 201, 0, 0, 2, 0, 0, 1351, 0, 21, 0), script(0, 0, 0, 0, 5, 0, 2, 0, 1, 0, 5, 3, "iY", 2407, 0, 21, 0),
				script(0, 0, 3, 0, 1, 0, 0, 0, 0, 100, 0, 0, 200, 0, 60, 0, 0, 0, 0, 1000, 0, 0, 100, 0, 30, 0, 0, 0, 0, 1001, 0,
				0, 0xff8000, 1107, 0, 0, 0, 0, 9, 0, 1, 0, 1, 3, "iY", 1407, 0, 21, 0)};
	}

	/**
	 * A client script as unnamed.LoadMode.decodeBlock reads it: no name (a zero byte), each op
	 * (opcode and operand pairs: a 2-byte opcode, then an int operand, a string ending with a zero
	 * byte for opcode 3, or one byte for opcode 21 and those above 99),
	 * then the instruction count (int) and six 2-byte counts, the first the int locals, the rest 0,
	 * then no switch tables (a zero byte) and that section's length, 1 (2 bytes).
	 */
	static byte[] script(int intLocals, Object... ops) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		for (int op = 0; op < ops.length; op += 2) {
			int opcode = (Integer) ops[op];
			out.writeShort(opcode);
			if (ops[op + 1] instanceof String) {
				out.write(((String) ops[op + 1]).getBytes("windows-1252"));
				out.writeByte(0);
			} else if (opcode == 21 || opcode > 99) {
				out.writeByte((Integer) ops[op + 1]);
			} else {
				out.writeInt((Integer) ops[op + 1]);
			}
		}
		out.writeInt(ops.length / 2);
		out.writeShort(intLocals);
		out.write(new byte[10]);
		out.writeByte(0);
		out.writeShort(1);
		return bytes.toByteArray();
	}

	/**
	 * An npc's definition, as ByteStream.decode reads it: opcode 1, one model (id 0); opcode 2, the
	 * name; opcode 30, the first option; then 0, the end.
	 */
	static byte[] npcDefinition() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeByte(1);
		out.writeShort(0);
		out.writeByte(2);
		out.write("Guide".getBytes("windows-1252"));
		out.writeByte(0);
		out.writeByte(30);
		out.write("Talk-to".getBytes("windows-1252"));
		out.writeByte(0);
		out.writeByte(0);
		return bytes.toByteArray();
	}

	/**
	 * A model as ModelData reads it: the vertex and face counts, a flags byte (0: no extras), each
	 * vertex's x, height and y (signed shorts; the height grows downward), and each face's three
	 * vertices and colour. A box a tile wide and 200 high, standing on its tile's centre: its four
	 * sides, two faces each.
	 */
	static byte[] npcModel() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(8);
		out.writeShort(8);
		out.writeByte(0);
		for (int vertex = 0; vertex < 8; ++vertex) {
			out.writeShort((vertex & 1) == 0 ? -64 : 64);
			out.writeShort(vertex < 4 ? 0 : -200);
			out.writeShort((vertex & 2) == 0 ? -64 : 64);
		}
		// Each side joins a bottom edge (vertices a and b) to the top edge above it (a + 4, b + 4).
		int[][] sides = {{0, 1}, {1, 3}, {3, 2}, {2, 0}};
		for (int[] side : sides) {
			for (int[] face : new int[][] {{side[0], side[1], side[1] + 4}, {side[0], side[1] + 4, side[0] + 4}}) {
				out.writeShort(face[0]);
				out.writeShort(face[1]);
				out.writeShort(face[2]);
				out.writeShort(0x7f7f);
			}
		}
		return bytes.toByteArray();
	}

	/** A black image of 1 by 1 in JPEG, which InputHandler.decodeImage reads through ImageIO. */
	static byte[] blankImage() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), "jpg", bytes);
		return bytes.toByteArray();
	}

	/**
	 * Answers one connection's requests in the order that they come. A group that this server does
	 * not hold is answered with an empty container.
	 */
	void serve(Socket socket) {
		try (Socket connection = socket) {
			DataInputStream in = new DataInputStream(connection.getInputStream());
			OutputStream out = connection.getOutputStream();
			byte[] message = new byte[4];
			int key = 0;
			while (true) {
				in.readFully(message);
				int opcode = message[0] & 255;
				if (opcode == 0 || opcode == 1) {
					int archive = message[1] & 255;
					int group = (message[2] & 255) << 8 | message[3] & 255;
					byte[] data = this.containers.get((archive << 16) + group);
					if (data == null) {
						data = container(new byte[0]);
					}
					out.write(answer(archive, group, data, key));
					out.flush();
				} else if (opcode == 4) {
					key = message[1] & 255;
				}
			}
		} catch (EOFException e) {
			// The client closed the connection.
		} catch (IOException e) {
			System.out.println("update connection dropped: " + e);
		}
	}

	/** The answer's bytes: archive, group and container, with a marker before each later block. */
	static byte[] answer(int archive, int group, byte[] container, int key) {
		byte[] plain = new byte[3 + container.length];
		plain[0] = (byte) archive;
		plain[1] = (byte) (group >> 8);
		plain[2] = (byte) group;
		System.arraycopy(container, 0, plain, 3, container.length);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (byte b : plain) {
			if (bytes.size() > 0 && bytes.size() % 512 == 0) {
				bytes.write(255 ^ key);
			}
			bytes.write((b ^ key) & 255);
		}
		return bytes.toByteArray();
	}
}
