/*
 * release returns a freed byte array to a free stack under BufferPool3.LOCK, choosing the tier by
 * exact length; a length that matches no tier, or a full tier, falls through to the bucket tables,
 * and an array that fits nowhere is left unreferenced for the garbage collector.
 */
package unnamed;

/**
 * Puts arrays back into the pool that BufferPool2.acquireBuffer takes them from. An array goes to
 * the fixed tier of its exact length while that tier has room, else to a bucket table of its
 * exact length while that has room; otherwise it is dropped.
 */
public class BufferPool {

	public static void release(byte[] buffer, byte var1) {
		synchronized (BufferPool3.LOCK) {
			if (buffer.length == 100 && BufferPool3.smallCount * 1915344009 < BufferPool3.smallBuffers.length) {
				// The encoded count is raised first, then decoded and lowered by one, so the array
				// lands just above the old top: with 3 free arrays it goes to index 3 and the
				// count becomes 4.
				BufferPool3.smallBuffers[(BufferPool3.smallCount += -1343102535) * 1915344009 - 1] = buffer;
			} else if (buffer.length == 5000 && BufferPool3.mediumCount * 730296059 < BufferPool3.mediumBuffers.length) {
				BufferPool3.mediumBuffers[(BufferPool3.mediumCount += 1361669171) * 730296059 - 1] = buffer;
			} else if (buffer.length == 10000 && BufferPool3.largeCount * -1195865783 < BufferPool3.largeBuffers.length) {
				BufferPool3.largeBuffers[(BufferPool3.largeCount += -920209159) * -1195865783 - 1] = buffer;
			} else if (buffer.length == 30000
					&& BufferPool3.extraLargeCount * 970402425 < BufferPool3.extraLargeBuffers.length) {
				BufferPool3.extraLargeBuffers[(BufferPool3.extraLargeCount += 746790857) * 970402425 - 1] = buffer;
			} else if (MayaThreadFactory.tables != null) {
				for (int bucket = 0; bucket < BufferPool3.bucketSizes.length; bucket++) {
					if (buffer.length == BufferPool3.bucketSizes[bucket]
							&& TileWalker.sharedBuffer[bucket] < MayaThreadFactory.tables[bucket].length) {
						// The return stops at the first bucket of the right length with room;
						// without one, the array is dropped.
						MayaThreadFactory.tables[bucket][TileWalker.sharedBuffer[bucket]++] = buffer;
						return;
					}
				}
			}
		}
	}

	public static void releaseBuffer(byte[] buffer, byte var1) {
		release(buffer, var1);
	}
}
