/*
 * Decodes the terrain opcodes of one tile from a map stream into the height, flag, overlay and
 * underlay arrays for one plane and position. readTile loops over opcodes until a 0 or 1 ends the
 * tile. Heights and flags go into entry, while overlays, shapes, rotations and underlays go into
 * static arrays held by other classes, all indexed [plane][x][y].
 */
package unnamed;

/**
 * Reads the terrain of a map file, one tile at a time. Each tile is a list of opcodes, read as
 * unsigned shorts: 0 ends it, 1 ends it after the tile's height (one byte, in eighths of the height
 * units), 2 to 49 give the overlay (a signed short, the id plus one) with its shape, (opcode - 2) / 4,
 * and its rotation, opcode - 2 turned by the region's rotation; 50 to 81 give the tile's flags,
 * opcode - 49, and 82 and above the underlay, opcode - 81 (the id plus one). A tile with no height
 * lies on the ground on plane 0 and one storey (240) above the tile under it on the other planes.
 * Tiles outside the view are read and dropped.
 */
public class ArchiveIndex {
	/**
	 * The settings file of the defaults archive, its group 0: the code fixes no number, so this
	 * project takes the first.
	 */
	static final ArchiveIndex CONFIG = new ArchiveIndex(0);

	// The group of the file in its archive, written with 1091973207.
	final int fileId;

	ArchiveIndex(int fileId) {
		this.fileId = fileId * 1091973207;
	}

	static void readTile(WorldView2 entry, ByteBuffer3 buffer, int plane, int x, int y, int worldX, int worldY, int rotation, int dummy) {
		// The sizes are stored encoded and decoded here. The buffer is read either way, so a tile
		// outside the view still moves the cursor past its data.
		boolean inside = x >= 0 && x < entry.sizeX * 675411585 && y >= 0 && y < entry.sizeY * -1391769477;
		if (inside) {
			entry.tileFlags[plane][x][y] = 0;
		}
		for (;;) {
			int opcode = buffer.readUShort(0);
			if (opcode == 0 || opcode == 1) {
				int height = opcode == 1 ? buffer.readUByte((byte) 0) * 8 : 240;
				if (inside) {
					// Heights grow negative upwards: opcode 1 with byte 5 on plane 1 stores the
					// plane 0 height minus 40.
					entry.tileHeights[plane][x][y] = plane == 0 ? (opcode == 1 ? -height : 0) : entry.tileHeights[plane - 1][x][y] - height;
				}
				return;
			}
			if (opcode <= 49) {
				int overlay = buffer.readShortSigned(0);
				if (inside) {
					ItemActionHandler2.tiles[plane][x][y] = (short) overlay;
					AnimationFrames.heightTable[plane][x][y] = (byte) ((opcode - 2) / 4);
					StreamBuffer.sharedBuffers[plane][x][y] = (byte) (opcode - 2 + rotation & 3);
				}
			} else if (opcode <= 81) {
				if (inside) {
					entry.tileFlags[plane][x][y] = (byte) (opcode - 49);
				}
			} else if (inside) {
				ValueCodec.underlayIds[plane][x][y] = (short) (opcode - 81);
			}
		}
	}
}
