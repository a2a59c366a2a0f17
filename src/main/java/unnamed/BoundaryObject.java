/*
 * Holds one wall's placement on a scene tile; getId decodes tag with the multiplier and passes it
 * to DefinitionLookup.idFromTag, so whatever writes tag must use the matching encoding.
 */
package unnamed;

/**
 * A wall of a scene tile: one or two models, each with the edges of the tile that it stands on
 * (orientationA for the first, orientationB for the second), its tag and its placement flags. The
 * tag is stored encoded: its readers multiply it by -2630043222628188595L.
 */
public class BoundaryObject {
	int plane;
	// Fine coordinates of the tile's centre, 128 to a tile, and the height there.
	int x;
	int y;
	int z;
	Renderable renderable1;
	Renderable renderable2;
	int orientationA;
	int orientationB;
	long tag;
	// Shape in bits 0-5 and rotation in bits 6-7.
	int flags;

	/**
	 * The location id that the tag holds.
	 */
	public int getId() {
		return DefinitionLookup.idFromTag(this.tag * -2630043222628188595L);
	}
}
