/*
 * Plain fields for one wall decoration, plus a static helper that takes the table id out of a
 * packed record id.
 */
package unnamed;

/**
 * A wall decoration of a scene tile: one or two models hung on the tile's wall, each drawn shifted
 * off the wall (offsetX, offsetY for the first, offsetX2, offsetY2 for the second) and pushed out by
 * the wall's displacement. The tag is stored encoded: its readers multiply it by
 * 7201363808514418023L.
 */
public class IdUnpacker {

	/** The packed id of the component whose item or spell is selected, stored as id * 1061264459. */
	static int selectedWidgetId;

	// Fine coordinates of the tile's centre, 128 to a tile, and the height there.
	int x;
	int y;
	int z;
	Renderable renderable1;
	Renderable renderable2;
	int orientationA;
	int orientationB;
	int offsetX;
	int offsetY;
	int offsetX2;
	int offsetY2;
	// How far the decoration stands off the wall, set by the tile's wall.
	int displacement;
	long tag;
	// Shape in bits 0-5 and rotation in bits 6-7.
	int flags;

	/**
	 * The table id of a packed record id: the bits above the column and row fields, the column
	 * being the field that IntBits.extractBits takes from bit 4 up.
	 */
	static int unpackId(int id, int dummy) {
		// The unsigned shift makes a negative id give a large positive table id; example: 0x5A123
		// gives 0x5A.
		return id >>> 12;
	}
}
