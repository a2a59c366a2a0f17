/*
 * Writes two records into a temporary archive as group 39 and loads them through
 * MapRegion2.loadDefinition. It checks the decoded int tables and that a second load returns the
 * same object. The static cache and archive are set directly, so the cache is cleared first to
 * keep an entry from an earlier test from being returned.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A table definition loaded from group 39 of the config archive: its int tables by slot, and the
 * cache that hands back the same definition.
 */
class ConfigDefinitionTest {

	@TempDir
	Path dir;

	@Test
	void definitionIsDecodedAndCached() throws IOException {
		// opcode 1: 3 slots, slot 1 holds 5 and 6, 255 ends the tables, 0 ends the record
		byte[] record = {1, 3, 1, 2, 5, 6, (byte) 255, 0};
		ConfigDefinition.cache.clear();
		// The first record, {0}, ends at once and so has no tables; it is loaded below as
		// definition 0, and the second record as definition 1.
		ConfigDefinition.archive = GroupLoaderTest.archive(dir, 39, new byte[] {0}, record);
		ConfigDefinition definition = MapRegion2.loadDefinition(1, -1513921930);

		// The slot count sizes the array even though only slot 1 is filled.
		assertEquals(3, definition.intArrays.length);
		assertArrayEquals(new int[] {5, 6}, definition.intArrays[1]);
		assertNull(definition.intArrays[0]);
		assertNull(definition.objectArrays);
		// The same instance on the second load shows that it came from the cache, not from a
		// second decode.
		assertSame(definition, MapRegion2.loadDefinition(1, -1513921930));
		assertNull(MapRegion2.loadDefinition(0, -1513921930).intArrays);
	}
}
