/*
 * Checks the enum opcodes and the tile shading function ScriptOps.scaleValue. table writes the
 * byte layout an ArrayCopy decodes and puts the result in ArrayCopy.cache under its id. The
 * opcodes then find the table there without loading anything.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * The script-table (enum) opcodes 3408 (value of the asked types) and 3411 (size), on tables
 * decoded from the documented layout and kept in the table cache, and the tile shading of an HSL
 * colour. (Tables of strings, which 3400 reads, don't decode yet: ArrayCopy.readEntry passes
 * readString3 a guard other than 6.)
 */
class ScriptOpsTest {

	/**
	 * The layout is a key type byte and a value type byte, an int fallback, a short pair count,
	 * then int key-value pairs.
	 */
	static void table(int id, char keyType, char valueType, int fallback, int... pairs) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(keyType);
		out.writeByte(valueType);
		out.writeInt(fallback);
		out.writeShort(pairs.length / 2);
		for (int i = 0; i < pairs.length; i += 2) {
			out.writeInt(pairs[i]);
			out.writeInt(pairs[i + 1]);
		}
		CacheWriter.insertNode(ArrayCopy.cache, new ArrayCopy(new ByteBuffer3(bytes.toByteArray())), id);
	}

	static void run(int opcode, int... args) {
		for (int arg : args)
			ScriptEngineTest.pushInt(arg);
		assertEquals(1, TimingTracker.selectHandler(opcode, new ClientScript(), false, ScriptEngineTest.CHECK));
	}

	@Test
	void valuesAreLookedUpByKeyWithTheTableDefaultForMissingKeys() throws IOException {
		Stack.intStackPointer = 0;
		NamedNode.stackPointer = 0;
		table(9002, 'i', 'i', -1, 7, 70, 8, 80);
		// 3408 pops the key type, value type, table id and key. Key 8 gives 80, key 5 is absent so
		// the fallback -1 is pushed, and 3411 pushes the pair count 2.
		run(3408, 'i', 'i', 9002, 8);
		run(3408, 'i', 'i', 9002, 5);
		run(3411, 9002);
		assertArrayEquals(new int[] {80, -1, 2}, ScriptEngineTest.ints());
	}

	@Test
	void askingForOtherTypesPushesThatTypesDefault() throws IOException {
		Stack.intStackPointer = 0;
		NamedNode.stackPointer = 0;
		table(9003, 'i', 'i', -1, 7, 70);
		// Asking for a string value pushes BaseUrl.defaultString onto the string stack.
		run(3408, 'i', 's', 9003, 7);
		// A key type other than the table's pushes the int default 0.
		run(3408, 'o', 'i', 9003, 7);
		assertArrayEquals(new Object[] {BaseUrl.defaultString}, ScriptEngineTest.strings());
		assertArrayEquals(new int[] {0}, ScriptEngineTest.ints());
	}

	@Test
	void tileShadeScalesTheLightnessBitsWithinTwoTo126() {
		// scaleValue keeps the bits above the low 7 and scales the low 7 bits. Here 64 * 64 >> 7 =
		// 32, which is 0x20.
		assertEquals(0x1C20, ScriptOps.scaleValue(0x1C40, 64));
		// 1 * 64 >> 7 = 0, which is raised to the floor of 2.
		assertEquals(0x1C02, ScriptOps.scaleValue(0x1C01, 64));
		// 127 * 255 >> 7 = 253, which is cut to the ceiling of 126, 0x7E.
		assertEquals(0x1C7E, ScriptOps.scaleValue(0x1C7F, 255));
		// The inputs -2 and -1 are handled apart from the scaling. -2 with scale 64 gives
		// 12345678, and -1 gives 0 or 127 depending on the scale.
		assertEquals(12345678, ScriptOps.scaleValue(-2, 64));
		assertEquals(0, ScriptOps.scaleValue(-1, 200));
		assertEquals(127, ScriptOps.scaleValue(-1, -5));
	}
}
