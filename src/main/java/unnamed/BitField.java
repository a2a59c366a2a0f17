package unnamed;

/**
 * An object of the scene that covers the tiles from (startX, startY) to (endX, endY), both ends
 * included; its centre is at (posX, posZ) with height posY, tag identifies it and renderable is
 * what is drawn for it. The int and long fields are stored encoded with the pairs that their
 * readers use: startX * 1433102381, endX * -1751559301, startY * -723022205, endY * -1660401663,
 * posX * 1328216789, posY * -140384679, posZ * -1042109225 and tag * -7504614478518352623L.
 */
public class BitField {

	// The port of the secure connection to the world; encoded, the real port is securePort *
	// 1889166603.
	static int securePort;

	int startX;

	int endX;

	int startY;

	int endY;

	int posX;

	int posY;

	int posZ;

	long tag;

	Renderable renderable;

	/**
	 * value with bits low through high (0..31, low <= high) set to 1.
	 */
	static int setBitRange(int value, int low, int high, int dummy) {
		return value | (int) (BitMath.lowBitMask(high - low + 1, (byte) 0) << low);
	}
}
