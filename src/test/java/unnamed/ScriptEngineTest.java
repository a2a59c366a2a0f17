/*
 * Checks the string opcodes. The helpers write straight into the interpreter's static stacks.
 * These stacks store their pointers multiplied by constants, so each helper moves the decoded
 * pointer by one. Each test pushes the operands in script order, runs one opcode, and checks what
 * is left on the stacks. Leftovers from one test would leak into the next, so the pointers are
 * reset before every test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The string opcodes 4100-4127, run through the interpreter's dispatcher as a script runs them:
 * each pops its operands from the shared stacks and pushes its result.
 */
class ScriptEngineTest {

	/** The check byte that the interpreter loop hands to the dispatcher. */
	static final byte CHECK = -84;

	@BeforeEach
	void clearStacks() {
		Stack.intStackPointer = 0;
		NamedNode.stackPointer = 0;
		Stack.longStackPointer = 0;
	}

	/**
	 * Adding the constant moves the decoded int pointer up by one. The value goes into the slot
	 * just below the new pointer.
	 */
	static void pushInt(int value) {
		Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = value;
	}

	/**
	 * Here the constant is subtracted, which still moves the decoded object pointer up by one.
	 */
	static void pushString(String value) {
		Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = value;
	}

	static void pushLong(long value) {
		Stack.longStack[(Stack.longStackPointer += 1907375409) * 1364196305 - 1] = value;
	}

	/**
	 * Copies only the slots below the decoded pointer. Values the opcodes popped do not appear.
	 */
	static int[] ints() {
		int[] out = new int[Stack.intStackPointer * -942895993];
		System.arraycopy(Stack.intStack, 0, out, 0, out.length);
		return out;
	}

	static Object[] strings() {
		Object[] out = new Object[NamedNode.stackPointer * 2113087505];
		System.arraycopy(Stack.objectStack, 0, out, 0, out.length);
		return out;
	}

	static void run(int opcode) {
		assertEquals(1, TimingTracker.selectHandler(opcode, new ClientScript(), false, CHECK));
	}

	@Test
	void concatenationAppendsTheIntOrTheSecondStringToTheFirst() {
		pushInt(5);
		pushString("x");
		// 4100 pops the int and the string it follows, and pushes "x5". Neither operand stays on
		// its stack.
		run(4100);
		pushString("a");
		pushString("b");
		run(4101);
		assertArrayEquals(new Object[] {"x5", "ab"}, strings());
		assertArrayEquals(new int[0], ints());
	}

	@Test
	void dayNumberFormatsAsDayMonthYear() {
		// Day 0 formats as 27-Feb-2002, and each further day adds one.
		pushInt(0);
		run(4104);
		pushInt(1);
		run(4104);
		assertArrayEquals(new Object[] {"27-Feb-2002", "28-Feb-2002"}, strings());
	}

	@Test
	void substringAndSearchTakeTheirArgumentsInPushOrder() {
		pushString("hello");
		pushInt(1);
		pushInt(3);
		// A substring of "hello" from index 1 up to index 3 gives "el".
		run(4118);
		pushString("abcabc");
		pushString("bc");
		pushInt(2);
		// Searches "abcabc" for "bc" starting at index 2, which finds 4.
		run(4121);
		pushString("hello");
		pushInt('z');
		// The character 'z' is not in "hello", so the result is -1.
		run(4120);
		assertArrayEquals(new Object[] {"el"}, strings());
		assertArrayEquals(new int[] {4, -1}, ints());
	}

	@Test
	void tagsAreStrippedAndCaseIsChanged() {
		pushString("a<col=ff0000>B</col>c");
		// Markup tags are removed, leaving "aBc".
		run(4119);
		pushString("MiXed");
		run(4103);
		pushString("MiXed");
		run(4122);
		assertArrayEquals(new Object[] {"aBc", "mixed", "MIXED"}, strings());
	}

	@Test
	void choiceAndComparisonPushOneResult() {
		pushInt(1);
		pushString("yes");
		pushString("no");
		run(4110);
		pushInt(2);
		pushString("yes");
		pushString("no");
		run(4110);
		pushString(null);
		// A null string's length counts as 0.
		run(4117);
		pushString("four");
		run(4117);
		assertArrayEquals(new Object[] {"yes", "no"}, strings());
		assertArrayEquals(new int[] {0, 4}, ints());
	}

	@Test
	void longsFormatWithThousandsSeparatorsOnlyWhenAFormatIsGiven() {
		for (long value : new long[] {-1234567L, 123L, 0L}) {
			pushString(",");
			pushLong(value);
			// The format "," puts a comma every three digits and keeps the minus sign. Values
			// under 1000 and 0 stay as they are.
			run(4126);
		}
		// An empty format gives plain digits.
		pushString("");
		pushLong(1234567L);
		run(4126);
		pushLong(-7L);
		run(4125);
		assertArrayEquals(new Object[] {"-1,234,567", "123", "0", "1234567", "-7"}, strings());
		// Each of these opcodes pops its long, so the long stack ends empty.
		assertEquals(0, Stack.longStackPointer * 1364196305);
	}

	@Test
	void parsingPushesTheValueAndASuccessFlag() {
		pushString("42");
		// "42" pushes 42 with a success flag of 1. "4x" pushes 0 with a flag of 0.
		run(4127);
		pushString("4x");
		run(4127);
		pushInt(-12);
		run(4106);
		assertArrayEquals(new int[] {42, 1, 0, 0}, ints());
		assertArrayEquals(new Object[] {"-12"}, strings());
	}

	@Test
	void anOpcodeNoHandlerTakesIsLeftToTheCaller() {
		pushInt(7);
		// A return of 2 means no handler took the opcode. The pushed 7 is left on the stack.
		assertEquals(2, TimingTracker.selectHandler(4199, new ClientScript(), false, CHECK));
		assertArrayEquals(new int[] {7}, ints());
	}
}
