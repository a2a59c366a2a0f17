/*
 * Tests the interpreter's maths opcodes by filling the static int and long stacks from index 0 and
 * setting the matching pointers. Each case then runs ItemActionHandler.executeOpcode and reads the
 * result from index 0 once the pointers show how many values remain. Each pointer is stored times
 * its own multiplier, so the helpers multiply to write it and by a different constant to read the
 * depth.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The script interpreter's maths ops (4000 on): each pops its operands from the int or long
 * stack, in push order, and pushes one result.
 */
class ItemActionHandlerTest {

	/** Pushes the operands, runs the op as the interpreter does and returns the one result. */
	private static int run(int opcode, int... operands) {
		// The first operand lands at index 0, so it is the first pushed and the deepest.
		System.arraycopy(operands, 0, Stack.intStack, 0, operands.length);
		Stack.intStackPointer = operands.length * 818837815;
		// Each handled op here makes executeOpcode return 1.
		assertEquals(1, ItemActionHandler.executeOpcode(opcode, null, false, (byte) -41));
		// A binary op must pop both operands and push one result, which leaves exactly one value
		// at index 0.
		assertEquals(1, Stack.intStackPointer * -942895993, "stack depth after op " + opcode);
		return Stack.intStack[0];
	}

	private static long runLong(int opcode, long left, long right) {
		Stack.longStack[0] = left;
		Stack.longStack[1] = right;
		Stack.longStackPointer = 2 * 1907375409;
		ItemActionHandler.executeOpcode(opcode, null, false, (byte) -41);
		assertEquals(1, Stack.longStackPointer * 1364196305);
		return Stack.longStack[0];
	}

	/** Runs an op over both stacks; afterwards the pointers give what it left. */
	private static void runMixed(int opcode, long[] longs, int... ints) {
		System.arraycopy(longs, 0, Stack.longStack, 0, longs.length);
		System.arraycopy(ints, 0, Stack.intStack, 0, ints.length);
		Stack.longStackPointer = longs.length * 1907375409;
		Stack.intStackPointer = ints.length * 818837815;
		assertEquals(1, ItemActionHandler.executeOpcode(opcode, null, false, (byte) -41));
	}

	private static long longResult(int opcode, long[] longs, int... ints) {
		runMixed(opcode, longs, ints);
		assertEquals(1, Stack.longStackPointer * 1364196305, "long stack depth after op " + opcode);
		assertEquals(0, Stack.intStackPointer * -942895993, "int stack depth after op " + opcode);
		return Stack.longStack[0];
	}

	@Test
	void arithmeticTakesItsOperandsInPushOrder() {
		// 4001 and 4003 take the first-pushed value as the left operand: 7 - 5 = 2 and 7 / 2 = 3,
		// truncated. 4011 is 7 % 5, 4012 is 2 to the 10th, 4016 and 4017 are min and max, and 4035
		// is absolute value.
		assertEquals(12, run(4000, 7, 5));
		assertEquals(2, run(4001, 7, 5));
		assertEquals(35, run(4002, 7, 5));
		assertEquals(3, run(4003, 7, 2));
		assertEquals(2, run(4011, 7, 5));
		assertEquals(1024, run(4012, 2, 10));
		assertEquals(5, run(4016, 7, 5));
		assertEquals(7, run(4017, 7, 5));
		assertEquals(9, run(4035, -9));
	}

	@Test
	void scalingOpsInterpolateAddPercentAndScaleByARatio() {
		// from 0 to 100 as the position runs from 10 to 20: halfway gives 50
		assertEquals(50, run(4006, 0, 100, 10, 20, 15));
		// 200 plus 10 percent of 200 gives 220.
		assertEquals(220, run(4007, 200, 10));
		// base 10 times 6 over 4, in long so the product may pass the int range
		assertEquals(15, run(4018, 10, 4, 6));
		// 1e9 * 3 = 3e9 is past Integer.MAX_VALUE, yet divided by 2 the result 1.5e9 fits in an
		// int again.
		assertEquals(1_500_000_000, run(4018, 1_000_000_000, 2, 3));
	}

	@Test
	void rootsOfEachDegree() {
		// Degree 0 gives Integer.MAX_VALUE; degree 2 of 27 gives 5, since its square root of about
		// 5.196 is rounded down.
		assertEquals(Integer.MAX_VALUE, run(4013, 27, 0));
		assertEquals(27, run(4013, 27, 1));
		assertEquals(5, run(4013, 27, 2));
		assertEquals(3, run(4013, 27, 3));
		assertEquals(3, run(4013, 81, 4));
		assertEquals(2, run(4013, 32, 5));
		assertEquals(0, run(4013, 0, 3));
	}

	@Test
	void singleBitsAreSetClearedTestedAndFlipped() {
		// Bit 3 set on 0 gives 8, cleared from 15 gives 7, and tested on 8 gives 1.
		assertEquals(8, run(4008, 0, 3));
		assertEquals(7, run(4009, 15, 3));
		assertEquals(1, run(4010, 8, 3));
		assertEquals(0, run(4010, 8, 2));
		assertEquals(12, run(4026, 4, 3));
		// Counts set bits: 0b1011 has three.
		assertEquals(3, run(4025, 0b1011));
		assertEquals(0x0C, run(4014, 0x0F, 0x3C));
		assertEquals(0x3F, run(4015, 0x0F, 0x3C));
		// a bit outside 0..31 leaves the value as it was, and tests as 0
		assertEquals(5, run(4008, 5, 32));
		assertEquals(0, run(4010, -1, 32));
	}

	@Test
	void bitRangesFromLowToHighInclusive() {
		// Bits 2 to 4 inclusive make 0b11100; extracting bits 4 to 7 of 0xAB gives 0xA.
		assertEquals(0b11100, run(4027, 0, 2, 4));
		assertEquals(~0b11100, run(4028, -1, 2, 4));
		assertEquals(0xA, run(4029, 0xAB, 4, 7));
		// Writes 5 into bits 4 to 7 of 0xFF: 0x0F | 0x50 = 0x5F.
		assertEquals(0x5F, run(4030, 0xFF, 5, 4, 7));
		// a value too wide for the range is cut to the largest that fits
		assertEquals(0xFF, run(4030, 0x0F, 99, 4, 7));
		assertEquals(0xAB, run(4029, 0xAB, 4, 32));
	}

	@Test
	void longArithmeticFailsOnOverflow() {
		// 4037 to 4040 are add, subtract, multiply and divide on longs; 3e9 / 2e9 truncates to 1.
		assertEquals(5_000_000_000L, runLong(4037, 3_000_000_000L, 2_000_000_000L));
		assertEquals(1_000_000_000L, runLong(4038, 3_000_000_000L, 2_000_000_000L));
		assertEquals(6_000_000_000L, runLong(4039, 3_000_000_000L, 2L));
		assertEquals(1L, runLong(4040, 3_000_000_000L, 2_000_000_000L));

		// A result outside the long range throws instead of wrapping.
		assertThrows(RuntimeException.class, () -> runLong(4037, Long.MAX_VALUE, 1L));
		assertThrows(RuntimeException.class, () -> runLong(4038, Long.MIN_VALUE, 1L));
		assertThrows(RuntimeException.class, () -> runLong(4039, Long.MAX_VALUE, 2L));
	}

	@Test
	void longOpsCompareScaleAndWorkOnBitsAndRanges() {
		// Min and max of -4 and 9.
		assertEquals(-4L, longResult(4041, new long[] {-4, 9}));
		assertEquals(9L, longResult(4042, new long[] {-4, 9}));
		// base times factor over divisor, exact even where the product leaves the long range
		assertEquals(Long.MAX_VALUE / 2, longResult(4043, new long[] {Long.MAX_VALUE, 4, 2}));
		assertThrows(RuntimeException.class, () -> longResult(4043, new long[] {Long.MAX_VALUE, 1, 2}));
		// Bit indexes come from the int stack, so one long and one int are consumed; bit 40 shows
		// the full 64-bit width is used.
		assertEquals(1L << 40, longResult(4047, new long[] {0}, 40));
		assertEquals(~(1L << 40), longResult(4048, new long[] {-1}, 40));
		assertEquals(1L << 40 ^ 1, longResult(4051, new long[] {1}, 40));
		// Bits 4 to 7 inclusive make 0xF0.
		assertEquals(0xF0L, longResult(4052, new long[] {0}, 4, 7));
		assertEquals(~0xF0L, longResult(4053, new long[] {-1}, 4, 7));
		assertEquals(0xAL, longResult(4054, new long[] {0xABL}, 4, 7));
		// A range whose low bit is above its high bit throws.
		assertThrows(RuntimeException.class, () -> longResult(4054, new long[] {0xABL}, 7, 4));
		// 7 % 3 = 1.
		assertEquals(1L, longResult(4055, new long[] {7, 3}));
		assertEquals(0x0CL, longResult(4056, new long[] {0x0F, 0x3C}));
		assertEquals(0x3FL, longResult(4057, new long[] {0x0F, 0x3C}));
		assertEquals(~5L, longResult(4058, new long[] {5}));
		// Writes 5 into bits 4 to 7 of 0xFF, as op 4030 does for ints.
		assertEquals(0x5FL, longResult(4059, new long[] {0xFF, 5}, 4, 7));
	}

	@Test
	void valuesMoveBetweenTheIntAndLongStacks() {
		// -7 keeps its sign when moved onto the long stack.
		runMixed(4044, new long[0], -7);
		assertEquals(-7L, Stack.longStack[0]);
		// The first-pushed int becomes the high word and the second the low word, so 0x80000000
		// fills the low half without sign extension.
		assertEquals(0x1234567880000000L, longResult(4060, new long[0], 0x12345678, 0x80000000));

		// Splitting reverses op 4060, leaving the high word at index 0 and the low word at index
		// 1.
		runMixed(4061, new long[] {0x1234567880000000L});
		assertEquals(2, Stack.intStackPointer * -942895993);
		assertEquals(0x12345678, Stack.intStack[0]);
		assertEquals(0x80000000, Stack.intStack[1]);

		// Tests bit 40 of the long and pushes the answer onto the int stack.
		runMixed(4049, new long[] {1L << 40}, 40);
		assertEquals(1, Stack.intStack[0]);
		// 0xF00000000 has four set bits, all above bit 31.
		runMixed(4050, new long[] {0xF00000000L});
		assertEquals(4, Stack.intStack[0]);
	}
}
