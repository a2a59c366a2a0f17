/*
 * Tests Vector3 arithmetic and a quaternion rotation of a model. The arithmetic helpers take their
 * result vectors from a static pool, so the test first puts two vectors into it and then checks
 * that the pool shrank by exactly the two results taken. The rotation test builds a two-vertex
 * model from bytes and turns it a quarter turn about y with a JointPool quaternion. Coordinates
 * are compared with a tolerance of 1 because the rotated floats are stored back as whole numbers.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * Vector arithmetic on pooled vectors, and a model turned by a rotation quaternion through the
 * vector and quaternion pools.
 */
class Vector3Test {

	private static void assertVector(float x, float y, float z, Vector3 v) {
		assertEquals(x, v.x, 1e-4F);
		assertEquals(y, v.y, 1e-4F);
		assertEquals(z, v.z, 1e-4F);
	}

	@Test
	void crossDifferenceAndSumComeFromRecycledVectors() {
		// Two spare vectors are put into the pool so the next two results can be taken from it.
		Vector3.recycleStatic(new Vector3(9.0F, 9.0F, 9.0F), 2134423209);
		Vector3.recycleStatic(new Vector3(8.0F, 8.0F, 8.0F), 2134423209);
		int pooled = Vector3.poolCount * -1033452805;

		Vector3 cross = Vector3.crossOf(new Vector3(1.0F, 0.0F, 0.0F), new Vector3(0.0F, 1.0F, 0.0F));
		Vector3 difference = Vector3.minus(new Vector3(5.0F, 5.0F, 5.0F), new Vector3(1.0F, 2.0F, 3.0F));

		// x × y = z, as the right-hand rule gives.
		assertVector(0.0F, 0.0F, 1.0F, cross);
		assertVector(4.0F, 3.0F, 2.0F, difference);
		// crossOf and minus each took one pooled vector, so the count fell by 2.
		assertEquals(pooled - 2, Vector3.poolCount * -1033452805);
		Vector3 sum = Vector3.plus(cross, difference);
		assertVector(4.0F, 3.0F, 3.0F, sum);
		// sum += 2 × (0, 1, 2) turns (4, 3, 3) into (4, 5, 7), updating sum in place.
		Vector3.addScaled(sum, new Vector3(0.0F, 1.0F, 2.0F), 2.0F, (byte) 0);
		assertVector(4.0F, 5.0F, 7.0F, sum);
		// 1·4 + 2·5 + 3·6 = 4 + 10 + 18 = 32.
		assertEquals(32.0F, Vector3.dotProduct(new Vector3(1.0F, 2.0F, 3.0F), new Vector3(4.0F, 5.0F, 6.0F), 0));
	}

	@Test
	void aModelTurnsByAQuarterTurnAboutTheVerticalAxisWithPooledQuaternions() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(2);
		out.writeShort(0);
		out.writeByte(0);
		out.writeShort(100);
		out.writeShort(-20);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(50);
		// The bytes give vertex 0 at (100, −20, 0) and vertex 1 at (0, 0, 50), which the
		// assertions below rotate.
		ModelData model = new ModelData(new ByteBuffer3(bytes.toByteArray()));
		// Puts a quaternion into the pool before the transform, so its pooled path is what runs.
		new JointPool().recycle();
		JointPool rotation = new JointPool();
		// A rotation of π/2 about the unit y axis.
		rotation.setAxisAngle(0.0F, 1.0F, 0.0F, (float) (Math.PI / 2));

		model.transformByMatrix(rotation);

		// A quarter turn about y takes +x to -z and +z to +x; the height stays.
		assertEquals(0, model.verticesX[0], 1);
		assertEquals(-20, model.verticesY[0]);
		assertEquals(-100, model.verticesZ[0], 1);
		// Vertex 1 at (0, 0, 50) goes to (50, 0, 0).
		assertEquals(50, model.verticesX[1], 1);
		assertEquals(0, model.verticesZ[1], 1);
	}
}
