/*
 * Checks how the world list is ordered. The quicksort sortEntries takes a list of columns and a
 * direction for each column. compareRecords compares two entries by one column. The helpers store
 * each world's fields multiplied by a constant, in the same form the client reads them. They also
 * read the ids back, so a sorted order can be checked as a plain id list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The world list sorts by their columns: the quicksort and the single comparison. */
class RenderStateTest {

	/**
	 * Builds one entry per index from the parallel arrays ids and players. Each entry also gets
	 * its build index as its order field, so the original order can be sorted back later.
	 */
	private static WorldEntry[] worlds(int[] ids, int[] players) {
		WorldEntry[] worlds = new WorldEntry[ids.length];
		for (int i = 0; i < ids.length; i++) {
			worlds[i] = new WorldEntry();
			worlds[i].numericId = ids[i] * 702905091;
			worlds[i].playerCount = players[i] * 1823125251;
			worlds[i].order = i * -1748006293;
		}
		return worlds;
	}

	/**
	 * Multiplies numericId by the constant that undoes the one worlds stores it with, which gives
	 * back the plain ids.
	 */
	private static int[] ids(WorldEntry[] worlds) {
		int[] ids = new int[worlds.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = worlds[i].numericId * -1624029269;
		}
		return ids;
	}

	@Test
	void playerCountSortsBothWaysWithOfflineWorldsLast() {
		int[] players = {300, -1, 20, 1500, 20};
		WorldEntry[] up = worlds(new int[] {301, 302, 303, 304, 305}, players);
		// The column list {1, 0, ...} sorts by player count first, then by id, all in direction 1.
		// Player counts 20, 20, 300 and 1500 come out ascending, and the tie between 303 and 305
		// is broken by id. World 302, with its offline count of -1, ends last.
		RenderState.sortEntries(up, 0, up.length - 1, new int[] {1, 0, 0, 0}, new int[] {1, 1, 1, 1}, (short) 27202);
		assertArrayEquals(new int[] {303, 305, 301, 304, 302}, ids(up));

		WorldEntry[] down = worlds(new int[] {301, 302, 303, 304, 305}, players);
		RenderState.sortEntries(down, 0, down.length - 1, new int[] {1, 0, 0, 0}, new int[] {0, 0, 0, 0}, (short) 27202);
		// With direction 0 the counts run 1500, 300, 20, 20, and the tie now puts 305 before 303.
		// The offline world 302 still ends last.
		assertArrayEquals(new int[] {304, 301, 305, 303, 302}, ids(down));
	}

	@Test
	void downloadOrderColumnRestoresTheOriginalOrder() {
		WorldEntry[] list = worlds(new int[] {5, 3, 9, 1}, new int[] {1, 2, 3, 4});
		// Column 0 sorts by id, giving 1, 3, 5, 9. Column 2 then brings the list back to the order
		// the entries were built in.
		RenderState.sortEntries(list, 0, list.length - 1, new int[] {0, 0, 0, 0}, new int[] {1, 1, 1, 1}, (short) 27202);
		assertArrayEquals(new int[] {1, 3, 5, 9}, ids(list));
		RenderState.sortEntries(list, 0, list.length - 1, new int[] {2, 0, 0, 0}, new int[] {1, 1, 1, 1}, (short) 27202);
		assertArrayEquals(new int[] {5, 3, 9, 1}, ids(list));
	}

	@Test
	void compareRecordsOrdersByTheChosenColumn() {
		WorldEntry[] w = worlds(new int[] {7, 3}, new int[] {-1, 150});
		w[0].activity = "-";
		w[1].activity = "Trade";
		w[0].west = 2 * 1943357229;
		w[1].west = 5 * 1943357229;
		// An offline count of -1 goes last, unless the column is reversed.
		assertEquals(1851, PixelBuffers.compareRecords(w[0], w[1], 1, false, -266658315));
		assertEquals(-151, PixelBuffers.compareRecords(w[0], w[1], 1, true, -266658315));
		// Column 2 compares the location field: 2 minus 5 gives -3.
		assertEquals(-3, PixelBuffers.compareRecords(w[0], w[1], 2, false, -266658315));
		// An activity of "-" goes after real text, or before it when reversed.
		assertEquals(1, PixelBuffers.compareRecords(w[0], w[1], 3, false, -266658315));
		assertEquals(-1, PixelBuffers.compareRecords(w[0], w[1], 3, true, -266658315));
		// Column 0 compares ids: 7 minus 3 gives 4.
		assertEquals(4, PixelBuffers.compareRecords(w[0], w[1], 0, false, -266658315));
	}
}
