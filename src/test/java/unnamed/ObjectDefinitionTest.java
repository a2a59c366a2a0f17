/*
 * Tests how an ObjectDefinition is loaded and decoded. A definition archived in group 13 is loaded
 * through Position.loadDefinition and cached, so a second load returns the same object. Each
 * opcode in its stream sets one field or one pair of colour or texture arrays, and a stream
 * holding only the terminator leaves every field at its default. Scalar fields are stored scaled,
 * so each assertion multiplies the field by the factor that the reading code applies before
 * comparing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The spot animation definition loaded from group 13 and decoded from its opcode stream, its fields read the way
 * SpotAnimation and getModel read them.
 */
class ObjectDefinitionTest {

	@TempDir
	Path dir;

	@Test
	void opcodesSetTheirFields() throws IOException {
		byte[] data = {2, 0x01, 0x2C, 4, 0, 64, 5, 0, (byte) 200, 6, 0, 90, 7, 3, 8, 5, 10,
				40, 1, 0, 10, 0, 20, 41, 1, 0, 1, 0, 2, 0};
		// The model cache is static and shared across tests, so it is emptied before the loader is
		// swapped.
		ObjectDefinition.modelCache.clear();
		// This replaces the static loader that loadDefinition reads from with an archive built
		// from these bytes under the temp directory.
		ObjectDefinition.sharedLoader = GroupLoaderTest.archive(dir, 13, new byte[] {0}, data);
		ObjectDefinition definition = Position.loadDefinition(1, -1618073127);

		assertEquals(300, definition.animationId * -422045535);
		assertEquals(64, definition.scaleX * -1533278623);
		assertEquals(200, definition.scaleY * -1735872227);
		assertEquals(90, definition.rotation * 1528420101);
		assertEquals(3, definition.offsetX * 144374619);
		assertEquals(5, definition.offsetZ * 2030510075);
		assertEquals(1, definition.cacheKey * 317583057);
		// The second load comes from the cache rather than a fresh decode, so the very same object
		// is returned.
		assertSame(definition, Position.loadDefinition(1, -1618073127));
		assertFalse(definition.hasShadow);
		assertArrayEquals(new short[] {10}, definition.sourceColors);
		assertArrayEquals(new short[] {20}, definition.targetColors);
		assertArrayEquals(new short[] {1}, definition.sourceTextures);
		assertArrayEquals(new short[] {2}, definition.targetTextures);
	}

	@Test
	void emptyStreamKeepsTheDefaults() {
		// Building straight from a buffer that holds only the terminating 0 bypasses both the
		// loader and the cache.
		ObjectDefinition definition = new ObjectDefinition(new ByteBuffer3(new byte[] {0}), 1);

		assertEquals(-1, definition.animationId * -422045535);
		assertEquals(128, definition.scaleX * -1533278623);
		assertEquals(128, definition.scaleY * -1735872227);
		assertEquals(0, definition.rotation * 1528420101);
		assertTrue(definition.hasShadow);
		assertNull(definition.sourceColors);
	}
}
