/*
 * Runs opcodes 7900, 7901 and 13337 through TimingTracker.selectHandler and then checks what was
 * left on the shared int stack, which each test resets first. The run helper also requires the
 * dispatcher to return 1 for each opcode.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The client-setting opcodes 7900 (store) and 7901 (read back), and 13337, which pushes how many
 * ops the running script has used, all through the interpreter's dispatcher.
 */
class OpcodeHandlerTest {

	static void run(int opcode) {
		assertEquals(1, TimingTracker.selectHandler(opcode, new ClientScript(), false, ScriptEngineTest.CHECK));
	}

	@Test
	void settingIsStoredAndReadBackWithNegativesClampedToZero() {
		Stack.intStackPointer = 0;
		ScriptEngineTest.pushInt(250);
		run(7900);
		run(7901);
		// The -5 is stored as 0, so the second read-back pushes 0 after the earlier 250.
		ScriptEngineTest.pushInt(-5);
		run(7900);
		run(7901);
		assertArrayEquals(new int[] {250, 0}, ScriptEngineTest.ints());
	}

	@Test
	void opCounterIsPushedAsCounted() {
		Stack.intStackPointer = 0;
		Stack.opsExecuted = 0;
		for (int i = 0; i < 3; i++)
			Stack.opsExecuted += 603552435; // the interpreter's count of one op
		run(13337);
		assertArrayEquals(new int[] {3}, ScriptEngineTest.ints());
	}
}
