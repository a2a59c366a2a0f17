/*
 * Holds, as shared statics, the state of picking what lies under the mouse in one frame: the
 * encoded cursor position that CameraState.tryPick writes, the flags that gate the pick, the hits
 * found and the ray direction. There are no methods, so all reading and writing happens in other
 * classes.
 */
package unnamed;

/**
 * The state of mouse picking in the 3D view for the current frame: the cursor's position in the
 * viewport, whether picking runs, the keys and ids of what it hit, and the direction of the pick
 * ray. cursorX is stored times -1946803965 (read times 1432506795), cursorY times 856497593
 * (read times -543172471).
 */
public class CameraBasis {

	static int cursorX;

	static int cursorY;

	/**
	 * True while the cursor is inside the viewport, so the frame's models are tested against it.
	 */
	static boolean pickActive;

	/**
	 * True when the pick ray is not to be computed this frame.
	 */
	static boolean ready;

	static boolean pickDone;

	/**
	 * How many hits the arrays hold, stored times 818449879 (read times 962180583).
	 */
	static int pickCount;

	/**
	 * Room for 1000 hits; pickIds has the same size.
	 */
	static final long[] pickKeys = new long[1000];

	static final int[] pickIds = new int[1000];

	/**
	 * The unit direction in which the pick ray leaves the camera.
	 */
	static Vector3 forward = new Vector3(0.0F, 0.0F, 1.0F);

	/**
	 * True once forward has been set from the cursor for this frame.
	 */
	static boolean directionValid;
}
