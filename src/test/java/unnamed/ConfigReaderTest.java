/*
 * Decodes a hand-written opcode 249 record into an ObjectDefinition2 and reads its params by key.
 * It checks both a key that is found and the fallback for a missing key and for a definition with
 * no params.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A definition's params (opcode 249: a count, then type, three-byte key and value; type 1 a
 * string, any other but 2 an int), read by key with the caller's fallback for a key that the
 * definition doesn't hold.
 */
class ConfigReaderTest {

	@Test
	void paramsAreReadByKeyElseTheFallback() {
		ObjectDefinition2 definition = new ObjectDefinition2();
		// Count 2. First, type 0 with key 0x00012C = 300 and int value 0x00000102 = 258. Second,
		// type 1 with key 45 and the string hi, ended by 0. The final 0 ends the record.
		definition.decode(new ByteBuffer3(new byte[] {(byte) 249, 2,
				0, 0, 1, 44, 0, 0, 1, 2,
				1, 0, 0, 45, 'h', 'i', 0,
				0}));

		assertEquals(258, definition.getIntArg(300, -1, (byte) 0));
		assertEquals("hi", definition.getStringArg(45, "none", (byte) 0));
		// Key 301 is absent, so the caller's -1 comes back.
		assertEquals(-1, definition.getIntArg(301, -1, (byte) 0));
		assertEquals("none", definition.getStringArg(47, "none", (byte) 0));

		ObjectDefinition2 withoutParams = new ObjectDefinition2();
		assertEquals(7, withoutParams.getIntArg(300, 7, (byte) 0));
		// A definition that never decoded params gives the fallback 5 for any key.
		assertEquals(5L, ObjectDefinition2.getLongValue(withoutParams, 46, 5L));
	}
}
