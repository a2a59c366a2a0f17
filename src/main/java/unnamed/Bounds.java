/*
 * Besides the encoded extent fields, two static helpers live here: computeTag packs a scene
 * entry's coordinates, kind, flag and ids into one long, and getOperator loads var bit fields from
 * the config archive once and keeps them in Operator.cache.
 */
package unnamed;

/**
 * The extent of a world map area in map regions, widened by each of its sections; a new one
 * takes in nothing (min at Integer.MAX_VALUE, max at 0). The fields are stored encoded: minX is
 * read as minX * -1476667251, maxX * 1582470199, minY * -1201750569 and maxY * -1734297525.
 */
public class Bounds {
	int minX = 2032817595;
	int maxX = 0;
	int minY = -1961788903;
	int maxY = 0;

	/**
	 * The tag of a scene entry: the tile x in bits 0 to 6, the tile y in bits 7 to 13, the kind in
	 * bits 14 to 16, the not-interactable flag in bit 17, the id in bits 20 to 51 and the world
	 * view id in bits 52 to 63. The plane takes no bits.
	 */
	static long computeTag(int plane, int x, int y, int kind, boolean notInteractable, int id, int worldViewId, byte dummy) {
		// Each field is masked before it is shifted, so an out-of-range value is cut instead of
		// spilling into its neighbour: x 130 becomes 2, and worldViewId 4096 becomes 0.
		long tag = (long) (x & 127) | (long) (y & 127) << 7 | (long) (kind & 7) << 14 | ((long) id & 4294967295L) << 20 | ((long) worldViewId & 4095L) << 52;
		if (notInteractable) {
			// 131072 is 1 << 17, the bit between kind and id.
			tag |= 131072L;
		}
		return tag;
	}

	/**
	 * The var bit field with this id, read once from group 47 of the config archive
	 * (Operator.currentSource) and kept in Operator.cache. The group is this project's choice, as
	 * the code fixes none; each file holds the var as an unsigned short, then the lowest and the
	 * highest bit as a byte each. A missing file gives bits 0 to 0 of var 0.
	 */
	static Operator getOperator(int id, int dummy) {
		Operator operator = (Operator) Operator.cache.get(id);
		if (operator == null) {
			operator = new Operator();
			byte[] data = Archive.getFile(Operator.currentSource, 47, id, dummy);
			if (data != null) {
				ByteBuffer3 buffer = new ByteBuffer3(data);
				operator.baseVar = buffer.readUShort(0) * -682610339;
				operator.startBit = buffer.readUByte((byte) 0) * -1467285659;
				operator.endBit = buffer.readUByte((byte) 0) * 12960081;
			}
			// The operator is cached even when the file was missing, so a missing id is not read
			// from the archive again.
			CacheWriter.insertNode(Operator.cache, operator, id);
		}
		return operator;
	}
}
