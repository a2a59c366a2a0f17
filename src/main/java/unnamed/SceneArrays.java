/*
 * Gives the map loader a readiness flag and a shared row buffer; isReady decodes the flag and
 * checks that it is nonzero.
 */
package unnamed;

/**
 * State of the map loader's work arrays: stamp is set to 1 (stored encoded, the real value is
 * -1319454563 * stamp) once SceneDecoder.initArrays has made them, and rowOffsets holds the
 * count of underlay samples summed along each row while the tiles are blended.
 */
public class SceneArrays {
	static int stamp;
	static int[] rowOffsets;

	/**
	 * True once SceneDecoder.initArrays has made the work arrays.
	 */
	static boolean isReady(int guard) {
		// The flag is zero until initArrays runs, so a fresh class reports not ready.
		return -1319454563 * stamp != 0;
	}
}
