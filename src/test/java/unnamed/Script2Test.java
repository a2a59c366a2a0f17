/*
 * Checks how Script2 decodes parameter sets. Opcode 7 fills the primary key and value tables, and
 * opcode 8 fills the secondary ones. Each entry's key picks how its value is read. With no data at
 * all, every table is empty instead of null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * A parameter set decoded from its bytes: opcodes 7 and 8 each carry a count, then pairs of a smart
 * key and a value whose type the key names (0 int, 1 long, 2 string); 0 ends the set.
 */
class Script2Test {

	@Test
	void bothTablesDecodeWithEachValueOfItsKeysType() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(7);
		out.writeShort(3);
		// Key 0 is followed by a 4-byte int, 42.
		out.writeByte(0);
		out.writeInt(42);
		// Key 2 is followed by a string ended by a zero byte.
		out.writeByte(2);
		out.write("abc\0".getBytes("ISO-8859-1"));
		// Key 1 is followed by an 8-byte long, -5.
		out.writeByte(1);
		out.writeLong(-5L);
		out.writeByte(9); // an opcode this set doesn't know is skipped
		out.writeByte(8);
		out.writeShort(1);
		out.writeByte(0);
		out.writeInt(7);
		// This zero opcode ends the set. The tables keep the order the keys were read in.
		out.writeByte(0);
		Script2 set = new Script2(new ByteBuffer3(bytes.toByteArray()), 1);

		assertArrayEquals(new int[] {0, 2, 1}, set.primaryKeys);
		assertArrayEquals(new Object[] {42, "abc", -5L}, set.objectValues);
		assertArrayEquals(new int[] {0}, set.secondaryKeys);
		assertArrayEquals(new Object[] {7}, set.secondaryValues);
	}

	@Test
	void absentDataGivesEmptyTables() {
		// A buffer made from null data still gives empty tables.
		Script2 set = new Script2(new ByteBuffer3((byte[]) null), 2);
		assertArrayEquals(new int[0], set.primaryKeys);
		assertArrayEquals(new Object[0], set.secondaryValues);
	}
}
