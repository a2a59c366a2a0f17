/*
 * Builds two element definition files byte by byte, packs them as group 35 of an archive in a
 * temporary directory, loads them through MapElementDefinition.loadFromArchive and checks the
 * static elements array. The first file carries a name, two flags and an option name but no
 * polygon. The second carries three points and one extra value, and the loader derives its bounds
 * from those points. Both tests replace the same static table, so each reads elements right after
 * its own load.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The world map's element table, loaded from group 35 of the config archive: one definition a
 * file, opcodes decoded and the polygon's bounds taken from its points.
 */
class MapElementDefinitionTest {

	/**
	 * JUnit gives each test a fresh directory, so the archive files of one test never reach the
	 * other.
	 */
	@TempDir
	Path dir;

	/**
	 * Each character becomes one ISO-8859-1 byte, and a zero byte follows; the assertions get
	 * "Bank" and "Use" back exactly, so that zero closes the string.
	 */
	private static void string(DataOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.writeByte(0);
	}

	@Test
	void tableIsLoadedFromTheArchive() throws IOException {
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(first);
		out.writeByte(3);
		string(out, "Bank");
		out.writeByte(7);
		out.writeByte(2);
		out.writeByte(11);
		string(out, "Use");
		// A zero byte ends the first definition, which leaves its coords null.
		out.writeByte(0);

		ByteArrayOutputStream second = new ByteArrayOutputStream();
		out = new DataOutputStream(second);
		// Opcode 15 is followed by a point count of 3, then 3 x,y pairs as six ints, which come
		// back unchanged as coords.
		out.writeByte(15);
		out.writeByte(3);
		for (int value : new int[] {5, 1, 2, 7, 9, 3}) {
			out.writeInt(value);
		}
		out.writeShort(0);
		out.writeByte(1);
		out.writeShort(44);
		out.write(new byte[] {1, 2, 3});
		out.writeByte(0);

		MapElementDefinition.loadFromArchive(GroupLoaderTest.archive(dir, 35, first.toByteArray(), second.toByteArray()), null);
		MapElementDefinition[] elements = MapElementDefinition.elements;

		assertEquals(2, elements.length);
		assertEquals("Bank", elements[0].name);
		assertFalse(elements[0].showOnMap);
		assertTrue(elements[0].hidden);
		assertEquals("Use", elements[0].optionNames[1]);
		assertNull(elements[0].coords);
		assertTrue(elements[1].showOnMap);
		assertArrayEquals(new int[] {5, 1, 2, 7, 9, 3}, elements[1].coords);
		assertArrayEquals(new int[] {44}, elements[1].extraValues);
		// The points are (5,1), (2,7) and (9,3). The x values 5, 2 and 9 give min 2 and max 9, and
		// the y values 1, 7 and 3 give min 1 and max 7. Each stored field is multiplied by its
		// constant to read the plain value.
		assertEquals(2, elements[1].minX * -461243979);
		assertEquals(9, elements[1].maxX * -1369555383);
		assertEquals(1, elements[1].minY * 822007209);
		assertEquals(7, elements[1].maxY * -1465674181);
	}

	@Test
	void aMissingIconIsNull() throws IOException {
		// The group holds one file that is a single zero byte, so its definition ends at once and
		// sets nothing.
		GroupLoader empty = GroupLoaderTest.archive(dir, 35, new byte[] {0});
		MapElementDefinition.loadFromArchive(empty, empty);

		// The definition decoded from the empty file sets no icon, so the lookup returns null.
		assertNull(MapElementDefinition.lookupIcon(MapElementDefinition.elements[0], 7, 0));
	}
}
