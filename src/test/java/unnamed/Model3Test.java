/*
 * Loads a RotationBounds box into a pooled Model3 at an entity's position and angle. It then
 * checks the origin, the squared radius, the four corner ys and CollisionUtil overlap with
 * rectangles. A released shape goes back to the pool, and the next obtain returns the same
 * instance with its origin and corners zeroed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The footprint of a world entity that collision tests use: the corners of its box turned to the
 * nearest sixteenth of a turn and placed at the entity, taken from and returned to a pool.
 */
class Model3Test {

	/**
	 * Collects the corner ys in index order, so a turn shows up as a change in which corner holds
	 * which value.
	 */
	private static int[] cornersY(Model3 shape) {
		int[] y = new int[4];
		for (int i = 0; i < 4; ++i) {
			y[i] = Model3.getVertexYOf(shape, i, 0);
		}
		return y;
	}

	@Test
	void aFootprintIsPlacedAtTheEntityAndTurnedWithIt() {
		// A box 4 wide and 2 deep: half extents 2 and 1, so the squared radius is 5.
		RotationBounds box = new RotationBounds(4, 2, 0, 0);
		Model3 shape = Model3.obtain();

		Model3.loadInto(shape, box, 100, 50, 0, -379280707);
		assertEquals(50, Model3.getOriginY(shape, (byte) 0));
		assertEquals(100, shape.getOriginX(0));
		assertEquals(5, shape.getTypeChecked((byte) 0));
		// Unturned, the corners lie at 50 plus and minus the half depth of 1.
		assertArrayEquals(new int[] {51, 51, 49, 49}, cornersY(shape));
		// Unturned, the box reaches from x 98 to 102, so a rectangle from x 101 overlaps it and
		// one from 103 misses.
		assertTrue(CollisionUtil.polygonOverlapsRectA(shape, 101, 50, 110, 60));
		assertFalse(CollisionUtil.polygonOverlapsRectA(shape, 103, 50, 110, 60));

		// A quarter turn (512 of 2048, rounded to the nearest of 16 steps) swaps the extents.
		Model3.loadInto(shape, box, 100, 50, 500, -379280707);
		// After the turn the half extents swap, so the ys spread by 2 around 50.
		assertArrayEquals(new int[] {52, 48, 48, 52}, cornersY(shape));
		assertTrue(CollisionUtil.polygonOverlapsRectA(shape, 100, 51, 110, 60));
		// The x half extent is now 1, covering 99 to 101, so a rectangle at 100 overlaps and one
		// from 102 misses.
		assertFalse(CollisionUtil.polygonOverlapsRectA(shape, 102, 50, 110, 60));

		shape.release(1291865155);
		Model3 again = Model3.obtain();
		assertSame(shape, again);
		// Release resets the shape, so a reused instance cannot carry over the last origin or
		// corners.
		assertEquals(0, Model3.getOriginY(again, (byte) 0));
		assertArrayEquals(new int[4], cornersY(again));
	}
}
