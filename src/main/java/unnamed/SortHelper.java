/*
 * Sorts pairs of parallel arrays in place by key with a single-pass quicksort, mirroring every key
 * swap in the value array so each key keeps its value. Each partition moves the middle element to
 * hi as pivot, gathers keys that pass a less-than test at the front, drops the pivot at the split
 * point, and then sorts the two sides. Some routines recurse on themselves, some partition once
 * and hand both halves to a sibling here, and the rest pass the halves to sortPairs or sortByKey
 * in other classes with an extra int argument. The file also holds a login request over HTTP that
 * returns a decoded number, and a setter that gives a writer its stream.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

/**
 * Quicksort helpers that sort a key array and carry a parallel value array along.
 * Numeric keys are compared against the pivot plus (index & 1), which alternates how
 * keys equal to the pivot are partitioned; the offset is disabled when the pivot is the
 * type's maximum value so the addition cannot overflow.
 */
public class SortHelper {

	static Loader2 holder;

	static final int REVISION = 338;

	static protected boolean flagged;

	/**
	 * Sorts the whole arrays by passing the full index range 0..keys.length-1 to sortByKey, so
	 * values must be at least as long as keys.
	 */
	public static void sortStringsByInts(String[] keys, int[] values) {
		InputHandler.sortByKey(keys, values, 0, keys.length - 1, -2076720347);
	}

	/**
	 * Pairs int keys with int values and recurses on itself. For keys [3,1,2] and values [a,b,c]
	 * over 0..2, the pivot is 1 from index 1 and is swapped to the end, so keys become [3,2,1].
	 * Neither 3 nor 2 passes the test, so store stays 0. Placing the pivot gives keys [1,2,3] and
	 * values [b,c,a].
	 */
	public static void quickSortIntPairs(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			// Parking the pivot at hi keeps it out of the scan over lo..hi-1 until it is placed at
			// store.
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			// With pivot 5, a key 5 at j=3 is tested as 5 < 6 and moves left, while at j=4 it is
			// tested as 5 < 5 and stays right. With the MAX_VALUE pivot, pivot+1 would wrap to
			// MIN_VALUE and make every test false.
			int mask = pivot == Integer.MAX_VALUE ? 0 : 1;
			// Loop invariant: lo..store-1 hold keys that passed the test and store..j-1 hold keys
			// that failed it, so store ends as the pivot's final index.
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpValue = values[j];
					values[j] = values[store];
					// The post-increment advances store only after both arrays have swapped the
					// same pair of slots.
					values[store++] = tmpValue;
				}
			}
			// The first failing element moves into the pivot's old slot at hi, and the pivot takes
			// index store. The value array repeats the same two moves.
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			// Index store is excluded from both halves because the pivot is already final there,
			// and a half with zero or one element stops at the lo < hi check.
			quickSortIntPairs(keys, values, lo, store - 1);
			quickSortIntPairs(keys, values, store + 1, hi);
		}
	}

	/**
	 * Same partition on long keys with long values. Instead of recursing here, it hands both
	 * halves to SortedRange.sortPairs.
	 */
	public static void quickSortLongPairs(long[] keys, long[] values, int lo, int hi) {
		if (lo >= hi)
			return;

		int mid = (hi + lo) / 2;
		int store = lo;
		long pivot = keys[mid];
		keys[mid] = keys[hi];
		keys[hi] = pivot;
		long pivotValue = values[mid];
		values[mid] = values[hi];
		values[hi] = pivotValue;
		// The mask is a long but is cast to int for the & with j, and the result is widened back
		// before it is added to the long pivot.
		long mask = pivot == Long.MAX_VALUE ? 0L : 1L;
		for (int j = lo; j < hi; j++) {
			if (keys[j] < pivot + (long)(j & (int)mask)) {
				long tmp = keys[j];
				keys[j] = keys[store];
				keys[store] = tmp;
				long tmpValue = values[j];
				values[j] = values[store];
				values[store++] = tmpValue;
			}
		}
		keys[hi] = keys[store];
		keys[store] = pivot;
		values[hi] = values[store];
		values[store] = pivotValue;
		SortedRange.sortPairs(keys, values, lo, store - 1, -1150283241);
		SortedRange.sortPairs(keys, values, 1 + store, hi, 800108782);
	}

	/**
	 * Pairs String keys with int values using compareTo. Both halves go to InputHandler.sortByKey.
	 */
	public static void quickSortStringIntPairs(String[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			String pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int j = lo; j < hi; j++) {
				// If the pivot is null, the test passes for every j, so the whole range moves left
				// and the pivot lands at hi. If the pivot is not null, a null key fails the test
				// without calling compareTo. Either way nulls collect at the high end. The
				// right-hand side of the comparison is 1 at odd j, so an equal string goes left
				// there and only strictly smaller strings go left at even j.
				if (null == pivot || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
					String tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			InputHandler.sortByKey(keys, values, lo, store - 1, -1940416309);
			InputHandler.sortByKey(keys, values, store + 1, hi, -1569987093);
		}
	}

	/**
	 * Same String partition with Object values, recursing on itself.
	 */
	public static void quickSortStringObjectPairs(String[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			String pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int j = lo; j < hi; j++) {
				if (pivot == null || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
					String tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortStringObjectPairs(keys, values, lo, store - 1);
			quickSortStringObjectPairs(keys, values, 1 + store, hi);
		}
	}

	// Posts a request to the services host and reads up to 1000 bytes of reply;
	// returns the value decoded from a complete reply, 0 on a full buffer or any error.
	static long requestAccountLogin(byte flag) {
		try {
			// The address is built by Base64.buildServerUrl for the "services" host, followed by a
			// fixed query path.
			URLConnection connection = new URL(Base64.buildServerUrl("services", false, -1912896313) + "m=accountappeal/login.ws").openConnection();
			// Asks the server to close the connection after one reply, so no connection is reused
			// between calls.
			connection.setRequestProperty("connection", "close");
			connection.setDoInput(true);
			// Output must be enabled before getOutputStream, or that call throws and the method
			// returns 0.
			connection.setDoOutput(true);
			// Only the connect phase has a 5-second limit; the read loop below has no timeout set.
			connection.setConnectTimeout(5000);
			OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
			// The request body is one fixed form field, flushed before the reply is read so the
			// server receives it.
			writer.write("data1=req");
			writer.flush();
			InputStream inputStream = connection.getInputStream();
			ByteBuffer3 buffer = new ByteBuffer3(new byte[1000]);
			do {
				// Reads into the free tail of the 1000-byte array. The position field is read and
				// advanced only through the fixed multipliers used here, so any new access to
				// buffer.position must use the same factors.
				int bytesRead = inputStream.read(buffer.data, buffer.position * 769523041, 1000 - 769523041 * buffer.position);
				// End of stream before the array fills means the reply was complete. Rewinding to
				// 0 lets readLong decode from the first byte of the reply.
				if (-1 == bytesRead) {
					buffer.position = 0;
					long hash = buffer.readLong(-1900168162);
					return hash;
				}
				buffer.position += -1278253407 * bytesRead;
			} while (769523041 * buffer.position < 1000);
			// The exception thrown when flag is 2 is caught by the handler below, so that case
			// also returns 0.
			if (flag == 2)
				throw new IllegalStateException();
			return 0L;
		} catch (Exception exception) {
			return 0L;
		}
	}

	/**
	 * Same String and Object partition as quickSortStringObjectPairs, recursing on itself.
	 */
	public static void quickSortStringObjectsAlt(String[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			String pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int j = lo; j < hi; j++) {
				if (pivot == null || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
					String tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortStringObjectsAlt(keys, values, lo, store - 1);
			quickSortStringObjectsAlt(keys, values, 1 + store, hi);
		}
	}

	/**
	 * Throwing from the constructor prevents instances, so the class is used only through its
	 * static members.
	 */
	SortHelper() throws Throwable {
		throw new Error();
	}

	/**
	 * Same long-pair partition as quickSortLongPairs, differing only in the trailing arguments
	 * passed to SortedRange.sortPairs.
	 */
	public static void quickSortLongPairsAlt(long[] keys, long[] values, int lo, int hi) {
		if (lo >= hi)
			return;

		int mid = (hi + lo) / 2;
		int store = lo;
		long pivot = keys[mid];
		keys[mid] = keys[hi];
		keys[hi] = pivot;
		long pivotValue = values[mid];
		values[mid] = values[hi];
		values[hi] = pivotValue;
		long mask = pivot == Long.MAX_VALUE ? 0L : 1L;
		for (int j = lo; j < hi; j++) {
			if (keys[j] < pivot + (long)(j & (int)mask)) {
				long tmp = keys[j];
				keys[j] = keys[store];
				keys[store] = tmp;
				long tmpValue = values[j];
				values[j] = values[store];
				values[store++] = tmpValue;
			}
		}
		keys[hi] = keys[store];
		keys[store] = pivot;
		values[hi] = values[store];
		values[store] = pivotValue;
		SortedRange.sortPairs(keys, values, lo, store - 1, -1718983105);
		SortedRange.sortPairs(keys, values, 1 + store, hi, -1796453110);
	}

	/**
	 * Pairs int keys with long values. Both halves are sorted by IntPair2.sortPairs.
	 */
	public static void quickSortIntLongPairs(int[] keys, long[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			long pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					long tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			IntPair2.sortPairs(keys, values, lo, store - 1, 2031146671);
			IntPair2.sortPairs(keys, values, 1 + store, hi, -966807180);
		}
	}

	/**
	 * Sorts the full arrays through sortByKey, like sortStringsByInts, with a different trailing
	 * argument.
	 */
	public static void sortStringsByIntsAlt(String[] keys, int[] values) {
		InputHandler.sortByKey(keys, values, 0, keys.length - 1, -1892214756);
	}

	public static void setWriterConnection(ConnectionWriter writer, SocketStream connection) {
		if (writer == null) {
			writer.discardQueue();
			return;
		}
		// Replaces any stream the writer held before with the given one.
		writer.connection = connection;
	}

	/**
	 * Int-key, long-value partition, identical to quickSortIntLongPairs apart from the trailing
	 * arguments passed to IntPair2.sortPairs.
	 */
	public static void quickSortIntLongPairsAlt(int[] keys, long[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			long pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					long tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			IntPair2.sortPairs(keys, values, lo, store - 1, -1111399531);
			IntPair2.sortPairs(keys, values, 1 + store, hi, 1148096799);
		}
	}

	/**
	 * Another int-key, long-value partition that delegates both halves to IntPair2.sortPairs.
	 */
	public static void quickSortIntLongPairsAlt2(int[] keys, long[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			long pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					long tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			IntPair2.sortPairs(keys, values, lo, store - 1, 2023907717);
			IntPair2.sortPairs(keys, values, 1 + store, hi, 772846370);
		}
	}

	/**
	 * Pairs long keys with int values, recursing on itself. The int mask is widened to long after
	 * the & with j.
	 */
	public static void quickSortLongIntPairs(long[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Long.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < pivot + (long)(j & mask)) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortLongIntPairs(keys, values, lo, store - 1);
			quickSortLongIntPairs(keys, values, 1 + store, hi);
		}
	}

	/**
	 * Partitions once and then hands both halves to quickSortLongIntPairs.
	 */
	public static void quickSortLongIntPairsAlt(long[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Long.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < pivot + (long)(j & mask)) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortLongIntPairs(keys, values, lo, store - 1);
			quickSortLongIntPairs(keys, values, 1 + store, hi);
		}
	}

	/**
	 * String and Object partition with the same null ordering as above, recursing on itself.
	 */
	public static void quickSortStringObjectsAlt2(String[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			String pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			for (int j = lo; j < hi; j++) {
				if (pivot == null || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
					String tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortStringObjectsAlt2(keys, values, lo, store - 1);
			quickSortStringObjectsAlt2(keys, values, 1 + store, hi);
		}
	}

	/**
	 * Long-pair partition that delegates both halves to SortedRange.sortPairs.
	 */
	public static void quickSortLongPairsAlt2(long[] keys, long[] values, int lo, int hi) {
		if (lo >= hi)
			return;

		int mid = (hi + lo) / 2;
		int store = lo;
		long pivot = keys[mid];
		keys[mid] = keys[hi];
		keys[hi] = pivot;
		long pivotValue = values[mid];
		values[mid] = values[hi];
		values[hi] = pivotValue;
		long mask = pivot == Long.MAX_VALUE ? 0L : 1L;
		for (int j = lo; j < hi; j++) {
			if (keys[j] < pivot + (long)(j & (int)mask)) {
				long tmp = keys[j];
				keys[j] = keys[store];
				keys[store] = tmp;
				long tmpValue = values[j];
				values[j] = values[store];
				values[store++] = tmpValue;
			}
		}
		keys[hi] = keys[store];
		keys[store] = pivot;
		values[hi] = values[store];
		values[store] = pivotValue;
		SortedRange.sortPairs(keys, values, lo, store - 1, -533798393);
		SortedRange.sortPairs(keys, values, 1 + store, hi, 1081528478);
	}

	/**
	 * Partitions once and then hands both halves to quickSortIntPairs.
	 */
	public static void quickSortIntPairsAlt(int[] keys, int[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			int pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = pivot == Integer.MAX_VALUE ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					int tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortIntPairs(keys, values, lo, store - 1);
			quickSortIntPairs(keys, values, store + 1, hi);
		}
	}

	/**
	 * Int-key, long-value partition that delegates both halves to IntPair2.sortPairs.
	 */
	public static void quickSortIntLongPairsAlt3(int[] keys, long[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			long pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					long tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			IntPair2.sortPairs(keys, values, lo, store - 1, 891268004);
			IntPair2.sortPairs(keys, values, 1 + store, hi, -259395841);
		}
	}

	/**
	 * Pairs int keys with Object values, recursing on itself.
	 */
	public static void quickSortIntObjectPairs(int[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortIntObjectPairs(keys, values, lo, store - 1);
			quickSortIntObjectPairs(keys, values, 1 + store, hi);
		}
	}

	/**
	 * Same int and Object partition, recursing on itself.
	 */
	public static void quickSortIntObjectPairsAlt(int[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortIntObjectPairsAlt(keys, values, lo, store - 1);
			quickSortIntObjectPairsAlt(keys, values, 1 + store, hi);
		}
	}

	/**
	 * Same int and Object partition again, recursing on itself.
	 */
	public static void quickSortIntObjectPairsAlt2(int[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (hi + lo) / 2;
			int store = lo;
			int pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					int tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortIntObjectPairsAlt2(keys, values, lo, store - 1);
			quickSortIntObjectPairsAlt2(keys, values, 1 + store, hi);
		}
	}

	public static Model2 lookupEntry(Context2 entry) {
		if (entry == null)
			entry.reportNull();
		// Returns getModel's result unchanged, called with a fixed set of arguments.
		return entry.getModel(-367557557, -1679273887, 0, -1, 0);
	}

	/**
	 * Pairs long keys with Object values, recursing on itself. The int term from the mask is
	 * promoted to long in the addition, so pivot+1 is computed in long arithmetic.
	 */
	public static void quickSortLongObjectPairs(long[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Long.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortLongObjectPairs(keys, values, lo, store - 1);
			quickSortLongObjectPairs(keys, values, store + 1, hi);
		}
	}

	/**
	 * Partitions once and then hands both halves to quickSortLongObjectPairs.
	 */
	public static void quickSortLongObjectPairsAlt(long[] keys, Object[] values, int lo, int hi) {
		if (lo < hi) {
			int mid = (lo + hi) / 2;
			int store = lo;
			long pivot = keys[mid];
			keys[mid] = keys[hi];
			keys[hi] = pivot;
			Object pivotValue = values[mid];
			values[mid] = values[hi];
			values[hi] = pivotValue;
			int mask = Long.MAX_VALUE == pivot ? 0 : 1;
			for (int j = lo; j < hi; j++) {
				if (keys[j] < (j & mask) + pivot) {
					long tmp = keys[j];
					keys[j] = keys[store];
					keys[store] = tmp;
					Object tmpValue = values[j];
					values[j] = values[store];
					values[store++] = tmpValue;
				}
			}
			keys[hi] = keys[store];
			keys[store] = pivot;
			values[hi] = values[store];
			values[store] = pivotValue;
			quickSortLongObjectPairs(keys, values, lo, store - 1);
			quickSortLongObjectPairs(keys, values, store + 1, hi);
		}
	}

	/**
	 * Long-pair partition that delegates both halves to SortedRange.sortPairs.
	 */
	public static void quickSortLongPairsAlt3(long[] keys, long[] values, int lo, int hi) {
		if (lo >= hi)
			return;

		int mid = (hi + lo) / 2;
		int store = lo;
		long pivot = keys[mid];
		keys[mid] = keys[hi];
		keys[hi] = pivot;
		long pivotValue = values[mid];
		values[mid] = values[hi];
		values[hi] = pivotValue;
		long mask = pivot == Long.MAX_VALUE ? 0L : 1L;
		for (int j = lo; j < hi; j++) {
			if (keys[j] < pivot + (long)(j & (int)mask)) {
				long tmp = keys[j];
				keys[j] = keys[store];
				keys[store] = tmp;
				long tmpValue = values[j];
				values[j] = values[store];
				values[store++] = tmpValue;
			}
		}
		keys[hi] = keys[store];
		keys[store] = pivot;
		values[hi] = values[store];
		values[store] = pivotValue;
		SortedRange.sortPairs(keys, values, lo, store - 1, -714823601);
		SortedRange.sortPairs(keys, values, 1 + store, hi, 1013369276);
	}

}
