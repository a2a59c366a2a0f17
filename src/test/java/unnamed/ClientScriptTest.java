/*
 * Encodes a small script by hand and decodes it with LoadMode.decodeBlock, then runs row-list
 * opcodes through TimingTracker.selectHandler. It uses ScriptEngineTest's helpers to push onto and
 * read the int stack. The bytes follow the layout in encodeScript's comment, with the switch
 * block's length written last, after the block it measures.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/**
 * A script decoded from its cache bytes as the loader decodes it, and the row-list opcodes that
 * walk the list a lookup stored.
 */
class ClientScriptTest {

	/** Name, instructions, the 16-byte header, the switch block and its 2-byte length. */
	static byte[] encodeScript() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The name, as a 0-terminated string.
		out.write("s1\0".getBytes("ISO-8859-1"));
		out.writeShort(0); // push int
		out.writeInt(70000);
		out.writeShort(3); // push string
		out.write("hi\0".getBytes("ISO-8859-1"));
		// Opcode 21 takes a one-byte operand, here 200.
		out.writeShort(21); // return: one byte
		out.writeByte(200);
		out.writeShort(61); // push long
		out.writeLong(1L << 40);
		out.writeShort(4100); // ops above 99: one byte
		out.writeByte(1);
		// The count int and the six shorts after it make up the 16-byte header.
		out.writeInt(5); // instruction count
		// Read back below as int stack 2, string stack 3, string locals 4, locals 1, int locals 0
		// and total ops 1.
		for (int count : new int[] {2, 3, 4, 1, 0, 1})
			out.writeShort(count);
		// Marks where the switch block starts, so its length can be written after it.
		int switchStart = out.size();
		out.writeByte(1); // one table
		out.writeShort(2); // two cases
		out.writeInt(10);
		out.writeInt(4);
		out.writeInt(-20);
		out.writeInt(7);
		// 1 + 2 + 4 * 4 = 19 bytes.
		out.writeShort(out.size() - switchStart);
		return bytes.toByteArray();
	}

	@Test
	void decodesInstructionsOperandsHeaderAndSwitchTables() throws IOException {
		ClientScript script = LoadMode.decodeBlock(encodeScript(), -1098183601);

		assertEquals("s1", script.name);
		assertArrayEquals(new int[] {0, 3, 21, 61, 4100}, script.getInstructions());
		// String and long instructions keep 0 in the int operands.
		assertArrayEquals(new int[] {70000, 0, 200, 0, 1}, script.getIntOperands());
		assertEquals("hi", script.getStringOperand(1));
		assertEquals(1L << 40, script.getLongOperandValue(3));
		// read back through the factors that the interpreter uses when it sets up locals
		assertEquals(2, script.intStackCount * 1199874883);
		assertEquals(3, script.stringStackCount * -437688945);
		assertEquals(4, script.stringLocalCount * -60542297);
		assertEquals(1, script.localCount * 1647069045);
		assertEquals(0, script.intLocalCount * 17313503);
		assertEquals(1, script.totalOps * -790009321);
		// Case 10 maps to 4 and case -20 to 7; 11 was never written, so looking it up gives null.
		assertEquals(4, ((IntegerValueNode) NodeHashTable2.findNode(script.switchTables[0], 10)).value);
		assertEquals(7, ((IntegerValueNode) NodeHashTable2.findNode(script.switchTables[0], -20)).value);
		assertNull(NodeHashTable2.findNode(script.switchTables[0], 11));
	}

	@Test
	void storedRowListIsWalkedAndIndexed() {
		// Resets the shared stack so the values read back are only this test's.
		Stack.intStackPointer = 0;
		GameUtils.cachedList = Arrays.asList(11, 22);
		// Opcode 7501 advances this iterator over the stored list.
		ButtonSize.pendingIterator = GameUtils.cachedList.iterator();
		ClientScript frame = new ClientScript();
		for (int i = 0; i < 3; i++)
			assertEquals(1, TimingTracker.selectHandler(7501, frame, false, ScriptEngineTest.CHECK));
		for (int index : new int[] {1, 2, -1}) {
			ScriptEngineTest.pushInt(index);
			// Index 1 pushes 22, while 2 and -1 fall outside the list and push -1.
			assertEquals(1, TimingTracker.selectHandler(7506, frame, false, ScriptEngineTest.CHECK));
		}
		assertArrayEquals(new int[] {11, 22, -1, 22, -1, -1}, ScriptEngineTest.ints());
	}

	@Test
	void rowWithNoValuesPushesALongColumnsDefaultOnTheLongStack() {
		Stack.intStackPointer = 0;
		Stack.longStackPointer = 0;
		// table 7, column file 0: one column of type 1 (long); table group 5 stores no values
		byte[] table = {1, 1, 0, 1, 1, (byte) 255, 0};
		// Both caches are cleared, so only the entries inserted here answer.
		ConfigDefinition.cache.clear();
		CacheWriter.insertNode(ConfigDefinition.cache, new ConfigDefinition(new ByteBuffer3(table), 7, -1), 7);
		Sprites2.cache.clear();
		CacheWriter.insertNode(Sprites2.cache, new Sprites2(new ByteBuffer3(new byte[] {0})), 5);
		// Pushes 5, then 7 << 12 for table 7 and column 0, then 0.
		for (int operand : new int[] {5, 7 << 12, 0})
			ScriptEngineTest.pushInt(operand);
		assertEquals(1, TimingTracker.selectHandler(7502, new ClientScript(), false, ScriptEngineTest.CHECK));

		// The int operands are used up and nothing is pushed back onto the int stack; the default
		// goes to the long stack instead.
		assertArrayEquals(new int[0], ScriptEngineTest.ints());
		assertEquals(1, Stack.longStackPointer * 1364196305);
		assertEquals(-1L, Stack.longStack[0]);
	}
}
