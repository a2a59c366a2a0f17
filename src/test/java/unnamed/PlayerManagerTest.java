/*
 * Tests the grand exchange script ops 3903 to 3913 through PlayerManager.runScriptOp, against the
 * offers in client.grandExchangeOffers. Each run puts the slot on the stack as its only int and
 * expects the op to replace it with one result.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

/**
 * The grand exchange script ops (3903 on): each pops a slot and pushes a field or a status test
 * of the offer in that slot, as the offer was decoded from its packet.
 */
class PlayerManagerTest {

	/** Flags, item id, then price, total quantity, quantity sold and amount spent, big-endian. */
	private static GrandExchangeOfferData offer(int flags, int item, int price, int total, int sold, int spent) {
		// One flag byte, a two-byte item id and four four-byte ints make up the 19 bytes.
		ByteBuffer bytes = ByteBuffer.allocate(19);
		bytes.put((byte) flags).putShort((short) item).putInt(price).putInt(total).putInt(sold).putInt(spent);
		return new GrandExchangeOfferData(new ByteBuffer3(bytes.array()), false);
	}

	private static int run(int opcode, int slot) {
		Stack.intStack[0] = slot;
		Stack.intStackPointer = 818837815;
		assertEquals(1, PlayerManager.runScriptOp(opcode, null, false, (byte) -74));
		assertEquals(1, Stack.intStackPointer * -942895993);
		return Stack.intStack[0];
	}

	@Test
	void offerOpsReadTheFieldsOfTheOfferInTheSlot() {
		client.grandExchangeOffers = new GrandExchangeOfferData[] {
				offer(0, 0, 0, 0, 0, 0), offer(8 | 2, 4151, 1_000_000, 10, 4, 4_000_000)};

		// Op 3903 yields the low three flag bits, so 8 | 2 = 10 gives 10 & 7 = 2.
		assertEquals(2, run(3903, 1));
		assertEquals(4151, run(3904, 1));
		assertEquals(1_000_000, run(3905, 1));
		assertEquals(10, run(3906, 1));
		assertEquals(4, run(3907, 1));
		assertEquals(4_000_000, run(3908, 1));
	}

	@Test
	void statusOpsTestTheLowThreeFlagBits() {
		client.grandExchangeOffers = new GrandExchangeOfferData[] {
				offer(0, 1, 1, 1, 0, 0), offer(8 | 2, 1, 1, 1, 0, 0), offer(5, 1, 1, 1, 1, 1), offer(8 | 1, 1, 1, 1, 0, 0)};
		int[] opcodes = {3910, 3911, 3912, 3913};
		for (int slot = 0; slot < 4; slot++) {
			for (int op = 0; op < 4; op++) {
				// Each slot passes exactly one of the four status ops. Its low three flag bits are
				// 0, 2, 5 and 1 in slot order, which match ops 3910 to 3913 in turn, and bit 3
				// (the 8) is ignored.
				assertEquals(slot == op ? 1 : 0, run(opcodes[op], slot), "op " + opcodes[op] + " on slot " + slot);
			}
		}
	}
}
