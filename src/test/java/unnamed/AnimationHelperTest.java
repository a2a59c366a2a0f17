/*
 * Checks that AnimationHelper keeps pushed ids in order, counts them, gives the same id through
 * both getters, restarts at index 0 after clear, and rejects a push beyond its capacity.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The fixed-size id list that a world view keeps its world entity ids in: pushed in order, read
 * by index, cleared for the next update, and full at its capacity.
 */
class AnimationHelperTest {

	@Test
	void idsArePushedInOrderReadByIndexAndClearedForTheNextUpdate() {
		AnimationHelper ids = new AnimationHelper(3);
		ids.push(40, 146967398);
		ids.push(7, 146967398);

		assertEquals(2, ids.getCount((byte) 0));
		assertEquals(40, AnimationHelper.valueAt(ids, 0, 1829995078));
		assertEquals(7, ids.get(1));
		AnimationHelper.clear(ids, (byte) 115);
		assertEquals(0, ids.size());
		ids.push(9, 146967398);
		assertEquals(9, AnimationHelper.valueAt(ids, 0, 1829995078));
		ids.push(1, 146967398);
		ids.push(2, 146967398);
		// Capacity 3 is full after 9, 1 and 2, so a fourth push throws.
		assertThrows(RuntimeException.class, () -> ids.push(3, 146967398));
	}
}
