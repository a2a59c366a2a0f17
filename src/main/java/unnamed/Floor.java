/*
 * Built once from the codec setup bits, a floor keeps the class layout and the x position of each
 * point. decode then reads each packet's y values in the same order: the two end points, then each
 * partition's values, picked through its class's subclass books. The neighbour searches,
 * interpolate and drawSegment are the helpers that turn those values into a curve. The points are
 * cloned for each packet, so each curve gets its own copy.
 */
package unnamed;

/**
 * A floor of the Vorbis I format, type 1: the setup gives the x positions of the curve's points,
 * grouped in partitions of classes that say which codebooks code their y values; each packet then
 * gives the y values, and FloorCurve draws the curve from them into the spectrum.
 */
public class Floor {
	// The y range of each multiplier, 1 to 4.
	static final int[] rangeTable = {256, 128, 86, 64};
	// The amplitude of each y value on the dB scale of the format: from 1.0649863e-07 at 0 up to 1
	// at 255, in equal steps.
	static final float[] amplitudeTable = new float[256];

	static {
		for (int y = 0; y < 256; ++y) {
			amplitudeTable[y] = (float) Math.pow(1.0649863E-7D, (255 - y) / 255.0D);
		}
	}

	final int[] partitionClasses;
	final int[] classDimensions;
	final int[] classSubclasses;
	final int[] classMasterbooks;
	final int[][] subclassBooks;
	final int multiplier;
	// The x position of each point: 0, the end of the range, then those of the partitions.
	final int[] points;

	Floor(BitBuffer buffer) {
		// The first 16 bits are read and not kept.
		BitBuffer.readBitsFrom(buffer, 16, 2129309900);
		int partitions = BitBuffer.readBitsFrom(buffer, 5, 2129309900);
		this.partitionClasses = new int[partitions];
		int classes = 0;
		for (int i = 0; i < partitions; ++i) {
			this.partitionClasses[i] = BitBuffer.readBitsFrom(buffer, 4, 2129309900);
			// There is one more class than the highest class used: classes 0 and 2 give 3.
			classes = Math.max(classes, this.partitionClasses[i] + 1);
		}
		this.classDimensions = new int[classes];
		this.classSubclasses = new int[classes];
		this.classMasterbooks = new int[classes];
		this.subclassBooks = new int[classes][];
		for (int c = 0; c < classes; ++c) {
			// The dimension is stored minus 1, so a partition has 1 to 8 points.
			this.classDimensions[c] = BitBuffer.readBitsFrom(buffer, 3, 2129309900) + 1;
			this.classSubclasses[c] = BitBuffer.readBitsFrom(buffer, 2, 2129309900);
			if (this.classSubclasses[c] != 0) {
				// Only a class with subclasses has a masterbook; otherwise it stays 0 and decode
				// never reads it.
				this.classMasterbooks[c] = BitBuffer.readBitsFrom(buffer, 8, 2129309900);
			}
			this.subclassBooks[c] = new int[1 << this.classSubclasses[c]];
			for (int j = 0; j < this.subclassBooks[c].length; ++j) {
				// Book numbers are stored plus 1, so a stored 0 becomes -1: no book, and those
				// points decode as 0.
				this.subclassBooks[c][j] = BitBuffer.readBitsFrom(buffer, 8, 2129309900) - 1;
			}
		}
		// 1 to 4; decode indexes rangeTable with it minus 1.
		this.multiplier = BitBuffer.readBitsFrom(buffer, 2, 2129309900) + 1;
		int rangeBits = BitBuffer.readBitsFrom(buffer, 4, 2129309900);
		// Two end points plus each partition's points: two partitions of a class with 3 dimensions
		// give 8.
		int count = 2;
		for (int i = 0; i < partitions; ++i) {
			count += this.classDimensions[this.partitionClasses[i]];
		}
		this.points = new int[count];
		this.points[0] = 0;
		// The second point is the end of the range: 4 range bits give 16.
		this.points[1] = 1 << rangeBits;
		int offset = 2;
		for (int i = 0; i < partitions; ++i) {
			for (int j = 0; j < this.classDimensions[this.partitionClasses[i]]; ++j) {
				this.points[offset++] = BitBuffer.readBitsFrom(buffer, rangeBits, 2129309900);
			}
		}
	}

	/**
	 * Reads the y values of one packet. A floor that the packet leaves unused gives a curve that is
	 * not flagged, and the channel is then silent.
	 */
	FloorCurve decode(BitBuffer buffer, Codebook[] codebooks) {
		int count = this.points.length;
		int[] ys = new int[count];
		if (buffer.readBit(0) == 0) {
			return new FloorCurve(this, false, this.points.clone(), ys, new boolean[count]);
		}
		// Both end y values use as many bits as BitMath.ilog gives for the top of the multiplier's
		// range.
		int yBits = BitMath.ilog(rangeTable[this.multiplier - 1] - 1, 0);
		ys[0] = BitBuffer.readBitsFrom(buffer, yBits, 2129309900);
		ys[1] = BitBuffer.readBitsFrom(buffer, yBits, 2129309900);
		int offset = 2;
		for (int i = 0; i < this.partitionClasses.length; ++i) {
			int type = this.partitionClasses[i];
			int subclassBits = this.classSubclasses[type];
			int subclassMask = (1 << subclassBits) - 1;
			// One masterbook value packs a subclass choice for each point of the partition, lowest
			// bits first.
			int value = subclassBits > 0 ? codebooks[this.classMasterbooks[type]].decodeIndex(buffer) : 0;
			for (int j = 0; j < this.classDimensions[type]; ++j) {
				// With 2 subclass bits and value 13 (binary 1101), the points use the books in
				// slots 1, 3, then 0.
				int book = this.subclassBooks[type][value & subclassMask];
				value >>>= subclassBits;
				// Bits are read only when a book exists.
				ys[offset++] = book >= 0 ? codebooks[book].decodeIndex(buffer) : 0;
			}
		}
		return new FloorCurve(this, true, this.points.clone(), ys, new boolean[count]);
	}

	/**
	 * The point before i with the largest x below that of i.
	 */
	int previousNeighbor(int[] xs, int i) {
		// Starts at point 0, whose x of 0 lies below every other x, so a point with nothing lower
		// before it gets point 0.
		int found = 0;
		for (int j = 0; j < i; ++j) {
			if (xs[j] < xs[i] && xs[j] > xs[found]) {
				found = j;
			}
		}
		return found;
	}

	/**
	 * The point before i with the smallest x above that of i.
	 */
	int nextNeighbor(int[] xs, int i) {
		// Starts at point 1, the end of the range and above every other x. For xs 0, 128, 64, 32
		// and i 3, this gives point 2, and previousNeighbor gives point 0.
		int found = 1;
		for (int j = 0; j < i; ++j) {
			if (xs[j] > xs[i] && xs[j] < xs[found]) {
				found = j;
			}
		}
		return found;
	}

	/**
	 * The y at x of the line from (x0, y0) to (x1, y1), rounded toward y0.
	 */
	static int interpolate(Floor floor, int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		// x1 must differ from x0. Division truncates, so the result rounds toward y0: from (0, 10)
		// to (3, 2), x 1 gives 8 rather than 7.33.
		int offset = Math.abs(dy) * (x - x0) / (x1 - x0);
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/**
	 * Scales the spectrum from x0 up to x1, short of end, by the amplitudes of the line from
	 * (x0, y0) to (x1, y1), stepping y as evenly as whole numbers allow.
	 */
	static void drawSegment(Floor floor, int x0, int y0, int x1, int y1, float[] out, int end) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		int ady = Math.abs(dy);
		// x1 must be above x0, since adx divides. base is the whole step per x, truncated toward
		// zero, and step is one more away from zero; ady becomes the remainder that builds up in
		// error. y must stay in 0-255 to index amplitudeTable.
		int base = dy / adx;
		int step = dy < 0 ? base - 1 : base + 1;
		ady -= Math.abs(base) * adx;
		int error = 0;
		int y = y0;
		// Nothing at or past end is written, so a segment may run past the end of the spectrum.
		int last = Math.min(x1, end);
		if (x0 < last) {
			out[x0] *= amplitudeTable[y];
		}
		// From (0, 10) to (4, 17): base 1, step 2, remainder 3, so y runs 10, 11, 13, 15 at x 0 to
		// 3. x 4 is left to the next segment.
		for (int x = x0 + 1; x < last; ++x) {
			error += ady;
			if (error >= adx) {
				error -= adx;
				y += step;
			} else {
				y += base;
			}
			out[x] *= amplitudeTable[y];
		}
	}
}
