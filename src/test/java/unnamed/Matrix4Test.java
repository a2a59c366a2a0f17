/*
 * Checks Matrix4's pool and its composition of transforms. A matrix released to the pool comes
 * back from the next acquire reset to identity. Scale, rotation and translation, multiplied in
 * turn, map a point as row vectors would, and invert undoes that mapping. The map helper runs
 * transformPointOf into a fresh three-float array, so each assertion compares plain coordinates.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The joint matrices of skeletal animation: the shared pool, composing scale, rotation and
 * translation in row-vector order, mapping a point and undoing it with the inverse.
 */
class Matrix4Test {

	private static float[] map(Matrix4 matrix, float x, float y, float z) {
		float[] out = new float[3];
		Matrix4.transformPointOf(matrix, x, y, z, out, (byte) -56);
		return out;
	}

	@Test
	void aReleasedMatrixComesBackFromThePoolAsIdentity() {
		Matrix4 used = Matrix4.acquire();
		// Releasing a fresh matrix first puts it in the pool under used, so the acquire below must
		// return the most recently released matrix, not just any pooled one.
		new Matrix4().release(1334220819);
		used.setScale(2.0F, 3.0F, 4.0F, (byte) 0);
		used.m12 = 7.0F;
		used.release(1334220819);
		// The count is taken after both releases, so the acquire's effect is measured as exactly
		// one removal.
		int pooled = 1349082983 * Matrix4.poolSize;

		Matrix4 again = Matrix4.acquire();

		assertSame(used, again);
		assertEquals(pooled - 1, 1349082983 * Matrix4.poolSize);
		assertArrayEquals(new float[] {1.0F, 2.0F, 3.0F}, map(again, 1.0F, 2.0F, 3.0F));
		assertEquals(1.0F, again.m15);
	}

	@Test
	void scaleThenRotateThenTranslateMapsAPointAndTheInverseMapsItBack() {
		Matrix4 joint = new Matrix4();
		joint.setScale(2.0F, 3.0F, 4.0F, (byte) 0);
		Matrix4 turn = new Matrix4();
		JointPool quarter = new JointPool();
		quarter.setAxisAngle(0.0F, 0.0F, 1.0F, (float) (Math.PI / 2));
		turn.setRotation(quarter, (byte) 0);
		Matrix4 move = new Matrix4();
		move.m12 = 10.0F;
		move.m13 = 20.0F;
		move.m14 = 30.0F;
		// Each multiply applies its argument after what joint already holds, so the point is
		// scaled, then turned, then moved; swapping the two calls would translate before turning.
		joint.multiply(turn, 0);
		joint.multiply(move, 0);

		// (1,1,1) scaled is (2,3,4); a quarter turn about z gives (-3,2,4); then moved.
		assertArrayEquals(new float[] {7.0F, 22.0F, 34.0F}, map(joint, 1.0F, 1.0F, 1.0F), 1e-4F);
		// invert replaces joint in place, so the mapped point goes back through the inverse and
		// must land on (1, 1, 1) within the tolerance.
		joint.invert(902612838);
		assertArrayEquals(new float[] {1.0F, 1.0F, 1.0F}, map(joint, 7.0F, 22.0F, 34.0F), 1e-4F);
	}
}
