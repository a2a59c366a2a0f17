/*
 * Tests three things on chat entries. Entries sort by their current name. NamedEntity.initNames
 * sets the new and previous names together and posts exactly one NameableNameChanged to the host.
 * setPosition records the world a member was placed in. The entry helper builds a ChatPlayerEntry
 * with only its name set, and names are read back through getName and getPrevName.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.runelite.api.events.NameableNameChanged;
import org.junit.jupiter.api.Test;

/**
 * Named chat entries (friends, chat members): their names, their order by name, and the world
 * that a chat list records for each member.
 */
class NamedEntityTest {

	/**
	 * Only the name is set and every other field keeps its default, which is all that sorting and
	 * renaming need here.
	 */
	private static ChatPlayerEntry entry(String name) {
		ChatPlayerEntry entry = new ChatPlayerEntry();
		entry.name = new SafeName(name);
		return entry;
	}

	@Test
	void entriesSortByTheirCurrentNames() {
		List<ChatPlayerEntry> list = new ArrayList<>(List.of(entry("carl"), entry("anna"), entry("bert")));
		// The input starts out of name order (carl, anna, bert), so only a comparison by name
		// yields anna, bert, carl.
		Collections.sort(list);

		List<String> names = new ArrayList<>();
		for (ChatPlayerEntry e : list) {
			names.add(e.getName());
		}
		assertEquals(List.of("anna", "bert", "carl"), names);
	}

	@Test
	void newNamesAreSetTogetherAndAnnouncedToTheHost() {
		// The host collects every event announced while it is open in its posted list, and
		// try-with-resources closes it after the test.
		try (EntityHelperHost host = new EntityHelperHost()) {
			ChatPlayerEntry entry = entry("old name");
			NamedEntity.initNames(entry, new SafeName("new name"), new SafeName("old name"), -1894007588);
			assertEquals("new name", entry.getName());
			assertEquals("old name", entry.getPrevName());
			assertEquals(1, host.posted.size());
			assertSame(entry, ((NameableNameChanged) host.posted.get(0)).getNameable());

			// a name is required: without one nothing changes and nothing is announced
			assertThrows(RuntimeException.class, () -> NamedEntity.initNames(entry, null, null, -1894007588));
			assertEquals("new name", entry.getName());
			assertEquals(1, host.posted.size());
		}
	}

	@Test
	void aMemberKeepsTheWorldItWasPlacedIn() {
		ChatPlayerEntry entry = entry("anna");
		// A fresh entry has no world yet, so the check fails before any setPosition call.
		assertFalse(entry.isWorldValid((byte) 0));

		entry.setPosition(301, 7, 373142091);
		assertEquals(301, entry.getWorld());
		assertTrue(entry.isWorldValid((byte) 0));

		// World 0 counts as no world, so placing the member there makes the check fail again.
		entry.setPosition(0, 8, 373142091);
		assertFalse(entry.isWorldValid((byte) 0));
	}
}
