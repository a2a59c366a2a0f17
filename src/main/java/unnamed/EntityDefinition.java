/*
 * Decodes a world entity definition from opcodes and derives two objects from it on first use.
 * decode overwrites fields that already hold defaults, so a file with no opcodes gives a
 * clickable, walkable, flyable 128 by 128 footprint with no sprite and no options. getModel builds
 * RotationBounds from the footprint once, and getFlags copies walkable and flyable into TileFlags
 * once. Both cache their result, so a later change to the fields is not seen.
 */
package unnamed;

/**
 * The definition of a world entity: the name and the menu options that it shows, the mapscene
 * sprite that marks it on the minimap, the plane of its own view that it stands on, whether it can
 * be clicked, and its footprint, from which getModel makes the turned bounds that collisions and
 * clicks are tested against.
 *
 * decode reads the file of group 45 of the config archive (the group is this project's choice):
 * opcodes, each an unsigned byte with its values after it, until opcode 0. 1: name (a 0-terminated
 * string); 2: width and length of the footprint in scene units (unsigned shorts); 3: its offset
 * from the entity's position, x and y (signed shorts); 4: minimap sprite id (unsigned short, 65535
 * for none); 5: plane (unsigned byte); 6: not clickable; 7: not walkable; 8: not flyable; 30 to
 * 34: the menu options 0 to 4 (a string each).
 */
public class EntityDefinition extends LinkedNode {
	static final int GROUP = 45;

	int id;

	String name = "null";

	String[] actions = new String[5];

	boolean clickable = true;

	boolean walkable = true;

	boolean flyable = true;

	TileFlags flags;

	int spriteId = -1;

	int plane;

	/**
	 * 128 is the default footprint, in scene units, when opcode 2 is absent.
	 */
	int width = 128;

	int length = 128;

	int offsetX;

	int offsetY;

	RotationBounds bounds;

	void decode(ByteBuffer3 buffer) {
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 1) {
				this.name = buffer.readString(0);
			} else if (opcode == 2) {
				this.width = buffer.readUShort(0);
				this.length = buffer.readUShort(0);
			} else if (opcode == 3) {
				this.offsetX = buffer.readShort(0);
				this.offsetY = buffer.readShort(0);
			} else if (opcode == 4) {
				int sprite = buffer.readUShort(0);
				// 65535 is the file's marker for no sprite.
				this.spriteId = sprite == 65535 ? -1 : sprite;
			} else if (opcode == 5) {
				this.plane = buffer.readUByte((byte) 0);
			} else if (opcode == 6) {
				this.clickable = false;
			} else if (opcode == 7) {
				this.walkable = false;
			} else if (opcode == 8) {
				this.flyable = false;
			} else if (opcode >= 30 && opcode < 35) {
				// Opcodes 30 to 34 map to slots 0 to 4; for example, 32 sets actions[2].
				this.actions[opcode - 30] = buffer.readString(0);
			}
		}
	}

	/**
	 * The footprint's bounds at each of the sixteen turns, made on first use.
	 */
	RotationBounds getModel(byte dummy) {
		if (this.bounds == null) {
			this.bounds = new RotationBounds(this.width, this.length, this.offsetX, this.offsetY);
		}
		return this.bounds;
	}

	/**
	 * What the entity allows where AccessChecker.canReachTile tests a menu action from it, made on
	 * first use.
	 */
	TileFlags getFlags(short dummy) {
		if (this.flags == null) {
			this.flags = new TileFlags();
			this.flags.walkable = this.walkable;
			this.flags.flyable = this.flyable;
		}
		return this.flags;
	}
}
