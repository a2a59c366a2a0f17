/*
 * Checks hslToRgb on exact outputs, with hue, saturation and lightness each from 0 to 1 and the
 * result as 0xRRGGBB. It also checks that ColourComparator sorts FriendEntry objects by the order
 * value given through setPosition's second argument: rising when constructed with true, falling
 * with false.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The HSL to packed RGB conversion, and the friend list order by when each was added. */
class ColourComparatorTest {

	@Test
	void primaryHuesLandOnTheirOwnChannel() {
		// At full saturation and lightness 0.25, the hue's own channel is 0x80 and the other two
		// are 0.
		assertEquals(0x800000, ColourComparator.hslToRgb(0.0, 1.0, 0.25));
		assertEquals(0x008000, ColourComparator.hslToRgb(1.0 / 3.0, 1.0, 0.25));
		assertEquals(0x000080, ColourComparator.hslToRgb(2.0 / 3.0, 1.0, 0.25));
	}

	@Test
	void greyWithoutSaturationAndRisingEdgeBetweenHues() {
		// Without saturation the three channels are equal whatever the hue, and lightness 0.5
		// gives 0x80 each.
		assertEquals(0x808080, ColourComparator.hslToRgb(0.4, 0.0, 0.5));
		// Hue 1/12 is halfway up green's rising edge: red full, green half, blue at the bottom.
		assertEquals(0x804000, ColourComparator.hslToRgb(1.0 / 12.0, 1.0, 0.25));
	}

	private static FriendEntry added(int order) {
		FriendEntry entry = new FriendEntry();
		// Only the second argument differs between entries; the first is 301 for all of them.
		entry.setPosition(301, order, 0);
		return entry;
	}

	@Test
	void friendListOrderFollowsWhenEachWasAddedEitherWay() {
		FriendEntry first = added(1);
		FriendEntry second = added(2);
		FriendEntry third = added(3);
		// The list starts out of order so the first sort has to move entries; the second sort
		// starts from the first one's result.
		List<FriendEntry> list = new ArrayList<>(List.of(second, third, first));
		list.sort(new ColourComparator(true));
		assertEquals(List.of(first, second, third), list);
		list.sort(new ColourComparator(false));
		assertEquals(List.of(third, second, first), list);
	}
}
