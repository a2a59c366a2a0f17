/*
 * Steps one looping sequence through TileWalker.advanceWithin and checks the frame group, the
 * index inside that frame, the loop count and the returned bits after each step. The fixture has
 * three frames of 5 cycles and a loop back over the last two, so a loop lasts 10 cycles. A frame
 * is left only once its index goes past its length, not when it reaches it. The tests pass null as
 * the third argument.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/**
 * How a running animation sequence advances by a number of client cycles (advanceWithin, as
 * actors, spot animations and projectiles call it): the frame index runs through each frame's
 * length, past the last frame the group steps back by the loop length, whole loops are dropped
 * first, and the sequence ends after its allowed number of loops. The result bits: 4 a frame
 * changed, 1 looped, 2 finished.
 */
class TileWalkerTest {

	/** Three frames of length 5, looping over the last two (10 cycles), at most two loops. */
	private static SequenceState running() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(1);
		out.writeShort(3);
		for (int i = 0; i < 3; i++) {
			out.writeShort(5);
			out.writeShort(0);
			out.writeShort(i);
		}
		out.writeByte(2);
		out.writeShort(2);
		out.writeByte(11);
		out.writeByte(2);
		out.writeByte(0);
		SequenceState state = new SequenceState();
		// What setSequenceId keeps once it has looked the sequence up, without the host's event.
		state.sequence = new DefinitionStore(new ByteBuffer3(bytes.toByteArray()), 0);
		// resetFrames puts the state at group 0, index 0, with no loops counted; the tests depend
		// on this starting point.
		state.resetFrames();
		return state;
	}

	/**
	 * Group is the current frame, index the cycles spent in it, and cycle the number of loops made
	 * so far.
	 */
	private static void assertAt(int group, int index, int cycle, SequenceState state) {
		assertEquals(group, state.getFrameGroupSafe((byte) 0), "group");
		assertEquals(index, state.getFrameIndex(0), "index");
		assertEquals(cycle, state.getCycle(0), "cycle");
	}

	@Test
	void advancingRunsThroughFrameLengthsAndLoopsBack() throws IOException {
		SequenceState state = running();
		// 5 cycles bring frame 0 to exactly its length without passing it, so nothing changes and
		// 0 is returned.
		assertEquals(0, TileWalker.advanceWithin(state, 5, null));
		assertAt(0, 5, 0, state);
		// 5 + 2 = 7 passes frame 0's length, so group 1 is entered with index 2 and bit 4 is set.
		assertEquals(4, TileWalker.advanceWithin(state, 2, null));
		assertAt(1, 2, 0, state);
		// 2 + 9 = 11 cycles into frame 1: frame 2 at 6, then past the end back to frame 1 at 1.
		assertEquals(4 | 1, TileWalker.advanceWithin(state, 9, null));
		assertAt(1, 1, 1, state);
		assertEquals(7 + 9 + 1 - 1, state.getDelay(0));
	}

	@Test
	void wholeLoopsAreDroppedBeforeWalking() throws IOException {
		SequenceState state = running();
		// Brings the state to group 1, index 2.
		TileWalker.advanceWithin(state, 7, null);
		// 10 cycles are one whole loop: 23 walks as 3 and stays in frame 1.
		assertEquals(0, TileWalker.advanceWithin(state, 23, null));
		// The dropped loop is not counted, so the cycle stays 0 and no loop bit is set.
		assertAt(1, 5, 0, state);
	}

	@Test
	void theSequenceFinishesAfterItsLoops() throws IOException {
		SequenceState state = running();
		for (int i = 0; i < 3; i++) {
			// Three steps of 5 go from frame 0 through frame 1 to group 2 at index 5, with no loop
			// yet.
			TileWalker.advanceWithin(state, 5, null);
		}
		assertAt(2, 5, 0, state);
		// The sixth cycle of the last frame passes the end, so it steps back two frames to group 1
		// at 1 and counts loop 1.
		assertEquals(4 | 1, TileWalker.advanceWithin(state, 1, null));
		assertAt(1, 1, 1, state);
		// 1 + 9 = 10 goes through frame 1 into group 2 at 5: a frame change only.
		assertEquals(4, TileWalker.advanceWithin(state, 9, null));
		assertAt(2, 5, 1, state);
		// Passing the end again would make loop 2, which reaches the allowed count, so the
		// finished bit is set along with the frame and loop bits.
		assertEquals(4 | 1 | 2, TileWalker.advanceWithin(state, 1, null));
		assertEquals(2, state.getCycle(0));
	}
}
