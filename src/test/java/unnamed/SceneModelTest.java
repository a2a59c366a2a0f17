/*
 * Checks SceneModel.setSlotBuffer and how a pose built from its slots moves a model. Setting a
 * slot copies the given matrix and marks the slot enabled and dirty. It grows the slot array past
 * 128 when needed. ModelData.renderGroups then reads each vertex's label, finds the joint through
 * the NodeArray, and changes only the vertices whose joint slot holds a matrix.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * The per-joint slots that an animation frame writes its joint matrices into: a copy of the
 * matrix, marked for the world and local frames to be rebuilt, past the first 128 slots too;
 * and a labelled model posed by them.
 */
class SceneModelTest {

	@Test
	void aFrameMatrixIsCopiedIntoItsJointSlotAndMarksItForRebuilding() {
		SceneModel scene = new SceneModel();
		Matrix4 frame = new Matrix4();
		frame.m12 = 12.0F;

		scene.setSlotBuffer(frame, 3);
		scene.setSlotBuffer(frame, 130);
		// Changing frame after the call leaves the slots untouched, because each slot holds its
		// own copy.
		frame.m12 = 99.0F;

		ModelSlot slot = scene.slots[3];
		assertNotSame(frame, slot.primary);
		assertEquals(12.0F, slot.primary.m12);
		// The copy keeps frame's other entries, including the 1.0 in m0 that the new Matrix4
		// started with.
		assertEquals(1.0F, slot.primary.m0);
		assertTrue(slot.enabled && slot.dirty);
		// Setting slot 130 grows the array to exactly 131 entries.
		assertEquals(131, scene.slots.length);
		assertEquals(12.0F, scene.slots[130].primary.m12);
	}

	@Test
	void aPoseMovesOnlyTheVerticesLabelledWithAnEnabledJoint() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The model bytes give two vertices, (10, -5, 0) and (20, 0, 4), each followed by a joint
		// label.
		out.writeShort(2);
		out.writeShort(0);
		out.writeByte(8);
		out.writeShort(10);
		out.writeShort(-5);
		out.writeShort(0);
		out.writeShort(20);
		out.writeShort(0);
		out.writeShort(4);
		out.writeByte(0);
		out.writeByte(1);
		ModelData model = new ModelData(new ByteBuffer3(bytes.toByteArray()));
		NodeArray bones = new NodeArray(new ByteBuffer3(new byte[] {0, -1, -1, -1, -1}), 2);
		Matrix4 lift = new Matrix4();
		// The lift scales by 2 and moves y by -100. Vertex (20, 0, 4) should therefore become (40,
		// -100, 8).
		lift.setScale(2.0F, 2.0F, 2.0F, (byte) 0);
		lift.m13 = -100.0F;
		SceneModel pose = new SceneModel();
		// Only slot 1 is set. Slot 0 is never filled, so a vertex whose label maps there is left
		// where it is.
		pose.setSlotBuffer(lift, 1);

		model.renderGroups(pose, bones, 0);

		assertEquals(10, model.verticesX[0]);
		assertEquals(-5, model.verticesY[0]);
		assertEquals(40, model.verticesX[1]);
		assertEquals(-100, model.verticesY[1]);
		assertEquals(8, model.verticesZ[1]);
	}
}
