/*
 * read takes one value whose width sits at bits shift and shift + 1 of the size byte, and decode
 * calls it four times in the order the values lie in the packet.
 */
package unnamed;

/**
 * Reads the values of a world entity update. One size byte holds a 2-bit size for each of four
 * values, x, plane, y and rotation: 0 sends nothing (the value is 0), 1 a signed byte, 2 a signed
 * short and 3 an int.
 */
public class OffsetReader {

	static int read(ByteBuffer3 packet, byte sizes, int shift, int unused) {
		// With shift 2 and sizes 0b00001000, this gives 2, a signed short.
		switch (sizes >> shift & 3) {
			case 1:
				return packet.readByte(176581882);
			case 2:
				return packet.readShort(-1);
			case 3:
				return packet.readInt(-1);
			default:
				return 0;
		}
	}

	/**
	 * Reads the whole location of a new entity: the size byte and the four values, x and y taken
	 * from the given base.
	 */
	static void decode(ByteBuffer3 packet, Location location, int baseX, int baseY, int unused) {
		byte sizes = packet.readByte(176581882);
		// The location is reset to a fresh Location first, so moveBy adds to that and not to the
		// old place.
		location.copyFrom(new Location(), (byte) 0);
		// Java evaluates arguments left to right, so the reads keep packet order: x, plane, y,
		// rotation.
		location.moveBy(baseX + read(packet, sizes, 0, unused), read(packet, sizes, 2, unused), baseY + read(packet, sizes, 4, unused),
				read(packet, sizes, 6, unused), (byte) 0);
	}
}
