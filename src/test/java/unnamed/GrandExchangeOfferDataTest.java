/*
 * Encodes a grand exchange offer and checks the state that getState derives from its flags byte
 * and its two quantities.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import net.runelite.api.GrandExchangeOfferState;
import org.junit.jupiter.api.Test;

/** The state that the host reads off a decoded grand exchange offer. */
class GrandExchangeOfferDataTest {

	private static GrandExchangeOfferState state(int flags, int total, int sold) {
		ByteBuffer bytes = ByteBuffer.allocate(19);
		// A flags byte, a short, then four ints: 5, the total quantity, the quantity done, and
		// five times that, 19 bytes in all.
		bytes.put((byte) flags).putShort((short) 995).putInt(5).putInt(total).putInt(sold).putInt(5 * sold);
		return new GrandExchangeOfferData(new ByteBuffer3(bytes.array()), false).getState();
	}

	@Test
	void flagsAndQuantitiesGiveTheOffersState() {
		// Flag value 8 turns a buy state into the matching sell state. With the low bits at 2 the
		// offer is in progress. At 5 it is finished, and it counts as completed only when the
		// quantity done equals the total; otherwise it is cancelled.
		assertEquals(GrandExchangeOfferState.EMPTY, state(0, 10, 3));
		assertEquals(GrandExchangeOfferState.BUYING, state(2, 10, 3));
		assertEquals(GrandExchangeOfferState.SELLING, state(8 | 2, 10, 3));
		assertEquals(GrandExchangeOfferState.BOUGHT, state(5, 10, 10));
		assertEquals(GrandExchangeOfferState.SOLD, state(8 | 5, 10, 10));
		assertEquals(GrandExchangeOfferState.CANCELLED_BUY, state(5, 10, 3));
		assertEquals(GrandExchangeOfferState.CANCELLED_SELL, state(8 | 5, 10, 3));
	}
}
