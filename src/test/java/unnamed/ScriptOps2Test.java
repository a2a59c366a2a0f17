/*
 * Checks the camera zoom opcodes through the dispatcher. Each read-back opcode pushes exactly the
 * values its setter was given, apart from the fallback for values that are not positive.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The camera-zoom opcodes: 6200 sets both zooms from levels and 6205 reads the levels back; 6201
 * sets the viewport zoom and 6204 reads it back, with non-positive values falling back.
 */
class ScriptOps2Test {

	static void run(int opcode, int... args) {
		for (int arg : args)
			ScriptEngineTest.pushInt(arg);
		assertEquals(1, TimingTracker.selectHandler(opcode, new ClientScript(), false, ScriptEngineTest.CHECK));
	}

	@Test
	void zoomLevelsAndViewportZoomAreReadBackAsSet() {
		Stack.intStackPointer = 0;
		// Levels are stored as given, so -256 also reads back unchanged.
		run(6200, 256, -256);
		run(6205);
		run(6201, 400, 500);
		run(6204);
		// A zoom of 0 and a zoom of -3 are not positive, so 6204 reads back the fallbacks 256 and
		// 320.
		run(6201, 0, -3);
		run(6204);
		assertArrayEquals(new int[] {256, -256, 400, 500, 256, 320}, ScriptEngineTest.ints());
	}
}
