/*
 * Builds a world map area from two buffers in stages. decodeInit reads the definition and the
 * headers, finishLoad widens the bounds, and decodeIcons reads the icons from where decodeInit
 * stopped. The second buffer is read in order and shared through data, so decodeIcons must run
 * after decodeInit and only once. setFlags must come before decodeIcons for its mask to apply.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * The map data of one world map area, as WorldMapLoader reads it from the two files that the area's
 * id names in the world map archive. The code fixes no layout for them beyond the readers it
 * already has, so this project uses the plainest one:
 *
 * The first file is the area's definition, in WorldMapArea.read's layout.
 *
 * The second file holds, in order: the background colour of the area's cells (an int, 0xRRGGBB);
 * the count of whole regions (an unsigned short), each a header in MapRegion2.readHeader's layout;
 * the count of region pieces (an unsigned short), each a header in MapRegion.readHeader's layout;
 * and the count of icons (an unsigned short), each a packed tile (an int, in PackedCoord's
 * layout), the id of its map element (an unsigned short) and a byte that is 1 when only members
 * see it. The tiles of the regions and pieces are not here: each cell reads them itself.
 *
 * Region coordinates are in units of 64 tiles; the bounds grow to cover every region and piece.
 */
public class MapDecoder extends WorldMapArea {

	/**
	 * The lookup that script op 76 reads; nothing in this client fills it.
	 */
	static ChainedReader table;

	// The whole regions (MapRegion2), the region pieces (MapRegion) and the icons (ChatCommands).
	HashSet fullRegions = new HashSet();

	ArrayList regionPieces = new ArrayList();

	List mapIcons = new LinkedList();

	// The second file, read on by decodeIcons.
	ByteBuffer3 data;

	int background;

	boolean members;

	// The planes whose icons are kept, a bit each.
	int planeMask = 255;

	/**
	 * Reads the definition, the background colour and the region and piece headers. A header with
	 * the wrong marker throws IllegalStateException.
	 */
	void decodeInit(ByteBuffer3 definition, ByteBuffer3 data, int id, boolean members, int dummy) {
		this.read(definition, id, (byte) 1);
		this.data = data;
		this.members = members;
		// Fields are read in file order, and each read carries the buffer position on to the next,
		// so no field may be skipped.
		this.background = data.readInt(0);
		int regions = data.readUShort(0);
		for (int i = 0; i < regions; ++i) {
			MapRegion2 region = new MapRegion2();
			region.readHeader(data, (byte) 35);
			// A HashSet, so of two regions that compare equal only the first stays; pieces go into
			// a list and keep their duplicates.
			this.fullRegions.add(region);
		}
		int pieces = data.readUShort(0);
		for (int i = 0; i < pieces; ++i) {
			MapRegion piece = new MapRegion();
			piece.readHeader(data, -2128085498);
			this.regionPieces.add(piece);
		}
	}

	/**
	 * Grows the bounds to cover every region and piece.
	 */
	void finishLoad(byte dummy) {
		// Puts regions and pieces in one list so that a single loop handles both as TileMapData.
		ArrayList all = new ArrayList(this.fullRegions);
		all.addAll(this.regionPieces);
		for (Object region : all) {
			// The first result is passed to include as the x and the second as the y.
			this.include(((TileMapData) region).getFrameCounter(), ((TileMapData) region).getTickCountChecked((byte) 0));
		}
	}

	void include(int regionX, int regionY) {
		// Each bound is checked on its own and kept encoded; for example, a minimum x of 50 and a
		// region at x 48 make the minimum 48.
		if (regionX < this.bounds.minX * -1476667251) {
			this.bounds.minX = regionX * 114666053;
		}
		if (regionX > this.bounds.maxX * 1582470199) {
			this.bounds.maxX = regionX * 1519214983;
		}
		if (regionY < this.bounds.minY * -1201750569) {
			this.bounds.minY = regionY * -185694745;
		}
		if (regionY > this.bounds.maxY * -1734297525) {
			this.bounds.maxY = regionY * -1963241117;
		}
	}

	/**
	 * Sets which planes' icons decodeIcons keeps, a bit a plane; 255 keeps all.
	 */
	void setFlags(short mask) {
		// The short widens with its sign, so (short) -1 sets every bit and keeps every plane.
		this.planeMask = mask;
	}

	/**
	 * Reads the icons, keeping those on a plane of the mask; members' icons only for members.
	 */
	void decodeIcons(int dummy) {
		// Starts where decodeInit stopped, right after the last piece header.
		int icons = this.data.readUShort(0);
		for (int i = 0; i < icons; ++i) {
			// All three fields of an icon are read even when it is dropped, so the next icon
			// starts where it should.
			PackedCoord tile = new PackedCoord(this.data.readInt(0));
			int element = this.data.readUShort(0);
			boolean membersOnly = this.data.readUByte((byte) 0) == 1;
			// Tests the icon's plane bit; a mask of 0b0101 keeps planes 0 and 2. For areas that
			// are not members, members-only icons are dropped.
			if ((this.planeMask >> tile.plane * -1664990521 & 1) != 0 && (this.members || !membersOnly)) {
				// The same tile is passed as both positions.
				this.mapIcons.add(new ChatCommands(tile, tile, element, null));
			}
		}
	}

	int getMinX(byte dummy) {
		return this.bounds.minX * -1476667251;
	}

	int getMaxY(int dummy) {
		return this.bounds.maxY * -1734297525;
	}

	/**
	 * The background colour of the area's cells.
	 */
	int getBackground(int dummy) {
		return this.background;
	}
}
