/*
 * Registers varbit definitions in Operator.cache and reads them with ClientReset.lookupFlags from
 * a replacement IntStack.varps, which is restored in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A varbit's value: the bits from its start bit to its end bit, both included, of the var that
 * holds it, as Bounds.getOperator decodes the varbit's definition.
 */
class ClientResetTest {

	static void varbit(int id, int var, int startBit, int endBit) {
		Operator operator = new Operator();
		operator.baseVar = var * -682610339;
		operator.startBit = startBit * -1467285659;
		operator.endBit = endBit * 12960081;
		CacheWriter.insertNode(Operator.cache, operator, id);
	}

	@Test
	void aVarbitReadsItsBitsOfItsVar() {
		int[] previous = IntStack.varps;
		IntStack.varps = new int[20];
		try {
			// 0x1AB5 is binary 0001 1010 1011 0101: bits 4 to 7 are 0xB, bit 0 is 1, and bits 8 to
			// 15 are 0x1A.
			IntStack.varps[12] = 0x1AB5;
			varbit(9001, 12, 4, 7);
			varbit(9002, 12, 0, 0);
			varbit(9003, 12, 8, 15);

			assertEquals(0xB, ClientReset.lookupFlags(9001, 0));
			assertEquals(1, ClientReset.lookupFlags(9002, 0));
			assertEquals(0x1A, ClientReset.lookupFlags(9003, 0));
		} finally {
			IntStack.varps = previous;
		}
	}
}
