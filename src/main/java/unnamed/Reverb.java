/*
 * Parses a bit-packed block into an entry count plus a level and a rate per entry, reading past
 * several fields it does not keep.
 */
package unnamed;

public class Reverb {
	int spread;
	int[] levels;
	int[] rates;
	int count;
	
	public static long getLongOperand(ClientScript clientscript, int i) {
		return clientscript.longOperands[i];
	}
	
	Reverb(BitBuffer buffer) {
		BitBuffer.readBitsFrom(buffer, 16, 1863868159);
		// One entry when the flag bit is 0, otherwise a 4-bit value plus one, so 1 to 16.
		count = (buffer.readBit(233839214) == 0 ? 1 : BitBuffer.readBitsFrom(buffer, 4, 1858948432) + 1);
		if (buffer.readBit(1179440657) != 0)
			BitBuffer.readBitsFrom(buffer, 8, 1668750946);
		BitBuffer.readBitsFrom(buffer, 2, 1803632855);
		if (count > 1)
			spread = BitBuffer.readBitsFrom(buffer, 4, 1853359372);
		levels = new int[count];
		rates = new int[count];
		for (int i = 0; i < count; i++) {
			BitBuffer.readBitsFrom(buffer, 8, 1692140951);
			levels[i] = BitBuffer.readBitsFrom(buffer, 8, 1701680440);
			rates[i] = BitBuffer.readBitsFrom(buffer, 8, 1984844172);
		}
	}
}
