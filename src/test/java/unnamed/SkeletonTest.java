/*
 * Encodes bones in the form the NodeArray constructor reads: a leading byte, then for each bone a
 * short parent index and the nineteen floats that writeJoint writes. The first test builds a root
 * translated to (5,6,7) and a child at (0,2,0) turned 0.5 about x, then checks the parent links,
 * position rows and transform rows. The second runs updateNodes on a single root and reads its
 * world cache, which holds the inverse translation.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * Skeleton bones as the animation base decodes them (a parent index, then per joint a row-major
 * matrix and three spare floats), with the rest pose that animation starts from.
 */
class SkeletonTest {

	/**
	 * Writes m0 to m15 in order, then three zero floats, so each joint takes 19 floats, or 76
	 * bytes.
	 */
	private static void writeJoint(DataOutputStream out, Matrix4 joint) throws IOException {
		float[] m = {joint.m0, joint.m1, joint.m2, joint.m3, joint.m4, joint.m5, joint.m6, joint.m7, joint.m8, joint.m9, joint.m10,
				joint.m11, joint.m12, joint.m13, joint.m14, joint.m15, 0, 0, 0};
		for (float value : m) {
			out.writeFloat(value);
		}
	}

	@Test
	void bonesDecodeWithTheirParentTranslationAndRestRotation() throws IOException {
		Matrix4 moved = new Matrix4();
		// Setting m12 to m14 places the translation where getPositionRow(0, 0) reads it back as 5,
		// 6 and 7.
		moved.m12 = 5.0F;
		moved.m13 = 6.0F;
		moved.m14 = 7.0F;
		Matrix4 turned = new Matrix4();
		JointPool tilt = new JointPool();
		// The axis is x and the angle is 0.5; the child's transform row reads back (0.5, 0, 0)
		// within 1e-5.
		tilt.setAxisAngle(1.0F, 0.0F, 0.0F, 0.5F);
		turned.setRotation(tilt, (byte) 0);
		turned.m13 = 2.0F;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		// A parent of -1 marks the root. The child's parent of 0 points at the bone decoded first,
		// so child.parent is the same object as root.
		out.writeShort(-1);
		writeJoint(out, moved);
		out.writeShort(0);
		writeJoint(out, turned);

		// The 2 is the bone count, and it matches the two bones written.
		NodeArray bones = new NodeArray(new ByteBuffer3(bytes.toByteArray()), 2);
		Skeleton root = bones.nodes[0];
		Skeleton child = bones.nodes[1];

		assertNull(root.parent);
		assertSame(root, child.parent);
		assertArrayEquals(new float[] {5.0F, 6.0F, 7.0F}, root.getPositionRow(0, 0));
		// The root has no rotation, so its transform row is all zeros.
		assertArrayEquals(new float[] {0.0F, 0.0F, 0.0F}, Skeleton.getTransformRowOf(root, 0, 1290845018), 1e-6F);
		assertArrayEquals(new float[] {0.0F, 2.0F, 0.0F}, child.getPositionRow(0, 0));
		assertArrayEquals(new float[] {0.5F, 0.0F, 0.0F}, Skeleton.getTransformRowOf(child, 0, 1290845018), 1e-5F);
	}

	@Test
	void jointsReadBeforeClearingGiveTheInverseWorldJoint() throws IOException {
		Matrix4 moved = new Matrix4();
		moved.m12 = 5.0F;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeShort(-1);
		writeJoint(out, moved);

		NodeArray bones = new NodeArray(new ByteBuffer3(bytes.toByteArray()), 1);
		bones.updateNodes();

		// The root's translation is +5 in x, so the world cache holds -5 in m12, its inverse.
		assertEquals(-5.0F, bones.nodes[0].getWorldCache(0).m12, 1e-6F);
	}
}
