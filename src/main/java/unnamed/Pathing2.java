/*
 * Picks one MidiJingleRequest by index from SelectionRegistry's queued or selected list. Each
 * later update, advance or tick call then raises its volume by a fixed share of the target and
 * applies it to the instrument. The task reports itself done once the target is reached, the
 * instrument stops or no request exists.
 */
package unnamed;

/**
 * Task to cause a jingle to fade in: the counterpart of FadeOutTask, raising the volume of the
 * request by one step a frame until it reaches the request's start volume.
 */
public class Pathing2 extends Task2 {

	/**
	 * The MidiJingleRequest being faded in; null when the index named none.
	 */
	MidiJingleRequest fade;

	/**
	 * The number of frames to divide the fade over, read with -499804665; 0 raises the volume at
	 * once.
	 */
	int fadeStep;

	/**
	 * @param next     the task run after this one
	 * @param index    the index of the MidiJingleRequest in the queued or selected list
	 * @param isQueued whether the request is taken from the queued list
	 * @param step     the number of frames to divide the fade over
	 */
	public Pathing2(Task2 next, int index, boolean isQueued, int step) {
		super(next);
		name = "FadeInTask";
		// A negative index, or one past the end of the chosen list, leaves fade null, so the first
		// update ends the task.
		if (index >= 0 && isQueued && index < SelectionRegistry.queue.size()) {
			fade = (MidiJingleRequest) SelectionRegistry.queue.get(index);
		} else if (index >= 0 && !isQueued && index < SelectionRegistry.selectedItems.size()) {
			fade = (MidiJingleRequest) SelectionRegistry.selectedItems.get(index);
		}
		// The step is stored encoded, and update reads it back through the multiplier -499804665.
		fadeStep = 608696247 * step;
	}

	/**
	 * Raises the volume by one step while the jingle plays below its start volume; true once it is
	 * there, the jingle stopped, or there is no request.
	 */
	@Override
	public boolean update(int dummy) {
		if (fade == null || fade.instrument == null) {
			return true;
		}
		// The end volume comes from the request's decoded priority field.
		float target = 881618817 * fade.priority;
		try {
			if (fade.volume < target && fade.instrument.isActive((byte) 0)) {
				// With a target of 100 over 4 frames, each call adds 25, so four calls reach it.
				// With 0 frames, the first call adds the whole target.
				fade.volume += fadeStep * -499804665 == 0 ? target : target / (fadeStep * -499804665);
				// This clamps an overshoot, so a volume of 90 plus 25 becomes 100 and not 115.
				if (fade.volume > target) {
					fade.volume = target;
				}
				Counted.applyInstance(fade.instrument, (int) fade.volume, -1735481937);
				return false;
			}
		} catch (Exception e) {
			// A failure is passed to fail with its message, and the method then returns true,
			// which ends the fade.
			fail(e.getMessage(), (byte) 2);
		}
		return true;
	}

	/**
	 * Both entry points run one fade step and pass on whether it finished.
	 */
	@Override
	public boolean advance() {
		return update(0);
	}

	@Override
	public boolean tick() {
		return update(0);
	}
}
