/*
 * Sorts random keys whose values are derived from each key, then checks the keys against
 * Arrays.sort. It then recomputes each value from the key now beside it, which shows each pair
 * moved together. The fixed seed keeps the data the same from run to run, and each generator draws
 * from the one shared Random in turn.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Random;
import org.junit.jupiter.api.Test;

/**
 * The pair sorts that the script op for sorting arrays (IntStack2) and the item search
 * (NodeArray, through MapRegionView.sortStrings) call: keys end in ascending
 * order over the inclusive range and each value stays with its key. Keys repeat and include the
 * type's largest value, where the pivot offset must be dropped.
 */
class SortHelperTest {

	private static final Random RANDOM = new Random(7);

	private static int[] intKeys() {
		int[] keys = new int[60];
		for (int i = 0; i < keys.length; i++) {
			// Keys fall in -10 to 9, so sixty of them repeat heavily.
			keys[i] = RANDOM.nextInt(20) - 10;
		}
		// Two copies, so the top int value both repeats and sits at the type's limit.
		keys[5] = keys[40] = Integer.MAX_VALUE;
		return keys;
	}

	private static long[] longKeys() {
		long[] keys = new long[60];
		for (int i = 0; i < keys.length; i++) {
			// Multiples of ten billion put the keys beyond the int range, so the long sorts must
			// compare full long values.
			keys[i] = (RANDOM.nextInt(20) - 10) * 10_000_000_000L;
		}
		keys[5] = keys[40] = Long.MAX_VALUE;
		return keys;
	}

	private static String[] stringKeys() {
		String[] keys = new String[60];
		for (int i = 0; i < keys.length; i++) {
			// Keys run from "ka" to "kt"; twenty choices over sixty keys repeat.
			keys[i] = "k" + (char) ('a' + RANDOM.nextInt(20));
		}
		return keys;
	}

	@Test
	void intKeysWithLongValues() {
		int[] keys = intKeys();
		// Each value is three times its key, computed in long so that Integer.MAX_VALUE times 3
		// does not overflow.
		long[] values = Arrays.stream(keys).asLongStream().map(k -> k * 3L).toArray();
		int[] sorted = keys.clone();
		Arrays.sort(sorted);
		SortHelper.quickSortIntLongPairs(keys, values, 0, keys.length - 1);
		assertArrayEquals(sorted, keys);
		for (int i = 0; i < keys.length; i++) {
			// Equal keys carry equal values, so this check holds whatever order the ties end up
			// in.
			assertEquals(keys[i] * 3L, values[i]);
		}
	}

	@Test
	void longKeysWithIntAndObjectValues() {
		long[] keys = longKeys();
		long[] sorted = keys.clone();
		Arrays.sort(sorted);
		// A separate copy, so the object sort starts from the same unsorted order as the int sort.
		long[] objectKeys = keys.clone();
		int[] values = Arrays.stream(keys).mapToInt(k -> Long.hashCode(k)).toArray();
		Object[] objects = Arrays.stream(keys).mapToObj(Long::toString).toArray();

		SortHelper.quickSortLongIntPairs(keys, values, 0, keys.length - 1);
		SortHelper.quickSortLongObjectPairs(objectKeys, objects, 0, objectKeys.length - 1);
		assertArrayEquals(sorted, keys);
		assertArrayEquals(sorted, objectKeys);
		for (int i = 0; i < keys.length; i++) {
			assertEquals(Long.hashCode(keys[i]), values[i]);
			assertEquals(Long.toString(objectKeys[i]), objects[i]);
		}
	}

	@Test
	void stringKeysWithIntAndObjectValues() {
		String[] keys = stringKeys();
		String[] sorted = keys.clone();
		Arrays.sort(sorted);
		String[] objectKeys = keys.clone();
		String[] names = keys.clone();
		int[] values = Arrays.stream(keys).mapToInt(String::hashCode).toArray();
		Object[] objects = Arrays.stream(keys).map(String::toUpperCase).toArray();
		short[] ids = new short[names.length];
		for (int i = 0; i < names.length; i++) {
			// Short hashes make each id recomputable from the name beside it, and equal names get
			// equal ids.
			ids[i] = (short) names[i].hashCode();
		}

		SortHelper.quickSortStringIntPairs(keys, values, 0, keys.length - 1);
		SortHelper.quickSortStringObjectPairs(objectKeys, objects, 0, objectKeys.length - 1);
		// The item search sorts its found names with their ids the same way.
		MapRegionView.sortStrings(names, ids, 0, names.length - 1, 587346132);
		assertArrayEquals(sorted, keys);
		assertArrayEquals(sorted, objectKeys);
		assertArrayEquals(sorted, names);
		for (int i = 0; i < keys.length; i++) {
			assertEquals(keys[i].hashCode(), values[i]);
			assertEquals(objectKeys[i].toUpperCase(), objects[i]);
			assertEquals((short) names[i].hashCode(), ids[i]);
		}
	}
}
