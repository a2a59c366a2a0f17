/*
 * Decodes a packed byte block into parallel per-entry arrays. One cursor reads a count and then
 * one flag byte per slot, while a second cursor pulls only the values each flag asks for. The slot
 * kinds in the supplied LocationData decide the default values and any extra entries. The static
 * arrays are scratch space shared by every instance; they are filled first and then copied into
 * right-sized instance arrays.
 */
package unnamed;

public class FrameMapDecoder {

	static int[] indices = new int[500];
	static int[] maskA = new int[500];
	static int[] maskB = new int[500];
	static int[] maskC = new int[500];
	LocationData info = null;
	int[] valuesB;
	int[] ids;
	int[] valuesA;
	int count = -1;
	int[] valuesC;
	boolean hasFive = false;

	/**
	 * Returns whatever loader.pending yields as a ByteBuffer3, or null when getting or casting it
	 * throws.
	 */
	public static ByteBuffer3 getCachedBuffer(ResourceLoader loader) {
		try {
			return (ByteBuffer3) loader.pending.get();
		} catch (Exception e) {
			return null;
		}
	}

	FrameMapDecoder(byte[] b, LocationData info) {
		this.info = info;
		ByteBuffer3 in1 = new ByteBuffer3(b);
		ByteBuffer3 in2 = new ByteBuffer3(b);
		in1.position = (1738460482);
		int n = in1.readUByte((byte) -49);
		int count = 0;
		int last = -1;
		// the value buffer starts right after the flag bytes
		in2.position = (in1.position * 769523041 + n) * -1278253407;
		for (int i = 0; i < n; ++i) {
			int bits = in1.readUByte((byte) -4);
			if (bits > 0) {
				if (this.info.ids[i] != 0)
					for (int ii = i - 1; ii > last; --ii) {
						if (this.info.ids[ii] == 0) {
							indices[count] = ii;
							maskA[count] = 0;
							maskB[count] = 0;
							maskC[count] = 0;
							++count;
							break;
						}
					}
				indices[count] = i;
				int lowest = 0;
				if (this.info.ids[i] == 3)
					lowest = 128;
				// Bits 1, 2 and 4 each say whether one value is read from the second cursor; for
				// example, flag 5 reads the first and third values, and the second takes the
				// default, which is 128 for kind 3 and 0 otherwise.
				if ((bits & 1) != 0)
					maskA[count] = ByteBuffer3.readSignedMediumBe(in2, (byte) 1);
				else
					maskA[count] = lowest;
				if ((bits & 2) != 0)
					maskB[count] = ByteBuffer3.readSignedMediumBe(in2, (byte) 1);
				else
					maskB[count] = lowest;
				if ((bits & 4) != 0)
					maskC[count] = ByteBuffer3.readSignedMediumBe(in2, (byte) 1);
				else
					maskC[count] = lowest;
				last = i;
				++count;
				if (this.info.ids[i] == 5)
					hasFive = true;
			}
		}
		// The flagged values must end exactly at the end of the data, otherwise decoding fails
		// before any instance array is built.
		if ((769523041) * in2.position != b.length) {
			throw new RuntimeException();
		} else {
			this.count = count;
			ids = new int[count];
			valuesA = new int[count];
			valuesB = new int[count];
			valuesC = new int[count];
			for (int i = 0; i < count; ++i) {
				ids[i] = indices[i];
				valuesA[i] = maskA[i];
				valuesB[i] = maskB[i];
				valuesC[i] = maskC[i];
			}
			in1.position = in2.position * 1;
		}
	}
}
