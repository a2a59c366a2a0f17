/*
 * Builds a world list in the byte layout that WorldEntry.loadWorldList reads and hands it over
 * through the static Downloader.pendingDownload as a finished download. The first test checks the
 * decoded fields, the id order after loading, and three re-sorts by column index. The second
 * checks that a download left without data or version is not read.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The world list: decoded from the downloaded list, kept in the chosen sort order, and re-sorted by
 * the column that the world select screen picks.
 */
class WorldEntryTest {

	/**
	 * Writes one entry: short id, int types mask, zero-terminated address and activity, byte
	 * location and short player count. writeBytes keeps only the low byte of each char, so the
	 * strings must be ASCII.
	 */
	private static void world(DataOutputStream out, int id, int types, String address, String activity, int location,
			int players) throws Exception {
		out.writeShort(id);
		out.writeInt(types);
		out.writeBytes(address + "\0");
		out.writeBytes(activity + "\0");
		out.writeByte(location);
		out.writeShort(players);
	}

	private static List<Integer> ids() {
		List<Integer> out = new ArrayList<>();
		for (WorldEntry world : WorldEntry.worlds) {
			out.add(world.getId());
		}
		return out;
	}

	@Test
	void decodesTheDownloadedListSortedByWorldAndResortsByColumn() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Header: an int, here 0, then a short count of 3 entries.
		out.writeInt(0);
		out.writeShort(3);
		// Entries are written out of id order, so the id order asserted below comes from the
		// loader's sort.
		world(out, 302, 1, "w302.local", "Trade", 0, 150);
		world(out, 301, 33, "w301.local", "-", 1, -1);
		world(out, 303, 0, "w303.local", "Minigames", 2, 900);
		UrlResource download = new UrlResource(new URL("http://localhost/worlds"));
		download.data = bytes.toByteArray();
		download.version = 0; // the fetch has finished
		Downloader.pendingDownload = download;

		// Loading sorts by id, giving 301, 302, 303.
		assertTrue(WorldEntry.loadWorldList());
		assertEquals(List.of(301, 302, 303), ids());
		WorldEntry first = WorldEntry.worlds[0];
		assertEquals("w301.local", first.getAddress());
		assertEquals("-", first.getActivity());
		assertEquals(33, first.getTypesMask());
		// Mask 33 gives true and world 303's mask 0 gives false.
		assertTrue(first.isRegionalLocation(0));
		assertFalse(WorldEntry.worlds[2].isRegionalLocation(0));
		assertEquals(1, first.getLocation());
		assertEquals(-1, first.getPlayerCount());
		// World 301 was the second entry written, and it reports index 1.
		assertEquals(1, first.getIndex());

		// Player count, fullest last; an unknown count (-1) sorts after every known one.
		WorldEntry.sortWorldList(1, false, 0, false);
		assertEquals(List.of(302, 303, 301), ids());
		// Activity, descending, with "-" kept at the end.
		WorldEntry.sortWorldList(3, true, 0, false);
		// "Trade" sorts before "Minigames" when descending.
		assertEquals(List.of(302, 303, 301), ids());
		// Location, descending.
		WorldEntry.sortWorldList(2, true, 0, false);
		// The locations are 2, 1 and 0.
		assertEquals(List.of(303, 301, 302), ids());
	}

	@Test
	void aListStillDownloadingIsNotReadYet() throws Exception {
		UrlResource download = new UrlResource(new URL("http://localhost/worlds"));
		Downloader.pendingDownload = download;
		assertFalse(WorldEntry.loadWorldList());
		// Clears the shared static so later tests don't find this download.
		Downloader.pendingDownload = null;
	}
}
