/*
 * Builds a FontCanvas from raw bytes and a set of shared static tables, and returns the full list
 * of easing curves. The constructor throws Error, so the class is used only through its static
 * methods.
 */
package unnamed;

public class SpriteSheetFactory {

	static final int MAX_LEVEL = 25;

	public static final String VERSION_FILE = "version.dat";

	static final int MIN_LEVEL = 11;

	/**
	 * For null data, check 8 throws IllegalStateException, wrapped, and any other value returns
	 * null. SpriteDecoder.releaseSpriteBuffers runs only after the canvas is built from the shared tables.
	 */
	static FontCanvas decodeArchive(byte[] data, byte check) {
		try {
			if (null == data) {
				if (check == 8) {
					throw new IllegalStateException();
				}
				return null;
			}
            // The canvas takes the static tables from six other classes, so the release call must
            // stay after it.
            FontCanvas canvas = new FontCanvas(data, AnimationFrames.frameIndices, SpriteDecoder.frameOffsets, RenderSync.scratch, FrameHeightTable.heights, IntPair2.sortKeys, PixelBuffers.scratch);
            SpriteDecoder.releaseSpriteBuffers();
            return canvas;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wl.ao(").append(')').toString());
		}
	}

	public static RegionType getConfigBlock(ManifestLoader holder) {
		// Returns the holder's request field as stored.
		return holder.request;
	}

	SpriteSheetFactory() throws Throwable {
		throw new Error();

	}

	static EasingSpec[] getDefaultStates(int dummy) {
		try {
			// A new 28-entry array is built on each call: LINEAR first, then the in, out and
			// in-out forms of each of the nine curve families, from SINE through ELASTIC.
			return new EasingSpec[] {
					EasingSpec.LINEAR,
					EasingSpec.IN_SINE,
					EasingSpec.OUT_SINE,
					EasingSpec.IN_OUT_SINE,
					EasingSpec.IN_QUAD,
					EasingSpec.OUT_QUAD,
					EasingSpec.IN_OUT_QUAD,
					EasingSpec.IN_CUBIC,
					EasingSpec.OUT_CUBIC,
					EasingSpec.IN_OUT_CUBIC,
					EasingSpec.IN_QUART,
					EasingSpec.OUT_QUART,
					EasingSpec.IN_OUT_QUART,
					EasingSpec.IN_QUINT,
					EasingSpec.OUT_QUINT,
					EasingSpec.IN_OUT_QUINT,
					EasingSpec.IN_EXPO,
					EasingSpec.OUT_EXPO,
					EasingSpec.IN_OUT_EXPO,
					EasingSpec.IN_CIRC,
					EasingSpec.OUT_CIRC,
					EasingSpec.IN_OUT_CIRC,
					EasingSpec.IN_BACK,
					EasingSpec.OUT_BACK,
					EasingSpec.IN_OUT_BACK,
					EasingSpec.IN_ELASTIC,
					EasingSpec.OUT_ELASTIC,
					EasingSpec.IN_OUT_ELASTIC
			};
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("wl.ag(").append(')').toString());
		}
	}
}
