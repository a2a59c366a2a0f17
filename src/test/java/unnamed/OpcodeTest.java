/*
 * Checks that Opcode.valuesByIndex returns 149 entries, each standing at its own index, and reads
 * the sizes of entries 0 and 2.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The server-packet table that the connection reads sizes from: looked up by number, each entry is
 * that opcode, and its size reads back through the reader's factors (-1 and -2 mark a length byte
 * or short).
 */
class OpcodeTest {

	@Test
	void entriesStandAtTheirNumbersAndGiveTheirSizes() {
		Opcode[] table = Opcode.valuesByIndex();
		assertEquals(149, table.length);
		for (int n = 0; n < table.length; n++)
			assertEquals(n, table[n].index * -418293697);
		// The slot field passes through three factors in turn, the way the reader derives a size
		// from it.
		assertEquals(4, table[0].slot * 1566013679 * 1933009199 * -1372224049);
		assertEquals(-2, table[2].slot * 1566013679 * 1933009199 * -1372224049);
	}
}
