/*
 * State only, with no logic: every count starts at zero, so each tier begins empty, and each
 * stack's length caps how many free arrays that tier can hold (1000, 250, 50 and 50).
 */
package unnamed;

import java.util.ArrayList;

/**
 * The shared state of the byte array pool: four fixed tiers of 100, 5000, 10000 and 30000 bytes,
 * each a stack of free arrays with its count, and the sizes of the optional bucket tables (whose
 * arrays and counts are MayaThreadFactory.tables and TileWalker.sharedBuffer). BufferPool2 takes
 * arrays out and BufferPool puts them back, both under LOCK. The counts are stored encoded, each
 * with the pair used in BufferPool2.acquireBuffer.
 */
public class BufferPool3 {

	/**
	 * Every read or change of the counts, stacks and bucket tables takes this lock, because
	 * acquiring and releasing each move a count and a slot together.
	 */
	static final Object LOCK = new Object();

	// Encoded; the real count is smallCount * 1915344009.
	static int smallCount = 0;

	// Encoded; the real count is mediumCount * 730296059.
	static int mediumCount = 0;

	// Encoded; the real count is largeCount * -1195865783.
	static int largeCount = 0;

	// Encoded; the real count is extraLargeCount * 970402425.
	static int extraLargeCount = 0;

	static byte[][] smallBuffers = new byte[1000][];

	static byte[][] mediumBuffers = new byte[250][];

	static byte[][] largeBuffers = new byte[50][];

	static byte[][] extraLargeBuffers = new byte[50][];

	// Sizes of the bucket tables, or null while there are none.
	static int[] bucketSizes;

	// Every size the pool serves, in ascending order.
	static ArrayList bucketSizeList = new ArrayList();

	static {
		// Added in ascending order, the same sizes as the four fixed tiers.
		bucketSizeList.add(100);
		bucketSizeList.add(5000);
		bucketSizeList.add(10000);
		bucketSizeList.add(30000);
	}
}
