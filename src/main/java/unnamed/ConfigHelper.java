/*
 * Static helpers: advancing an IntrusiveDeque, picking a decoder's raw playable model or a
 * synthesised sample buffer depending on whether mode is 0, and dropping a ModelData's labels.
 */
package unnamed;

public class ConfigHelper {

	static final int MODE_TWO = 2;
	public int widthUnits;
	public int heightUnits;
	public int levelIndex;

	public static LinkedNode resolveInfo(IntrusiveDeque deque) {
		if (deque == null) deque.previousEntryB();
		return deque.advanceFromAlt(null);
	}

	public static Model2 selectLayout(ModelDecoder decoder) {
		return decoder.mode == 0 ? decoder.toPlayableRaw(false) : VorbisDecoder.toSampleBufferCheckedStatic(decoder.synth, 329547727);
	}

	public static void clearFocus(ModelData data) {
		if (data == null) data.ensureBounds();
		data.labels = null;
	}

	ConfigHelper() {
	}
}
