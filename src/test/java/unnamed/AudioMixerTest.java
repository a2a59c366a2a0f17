/*
 * Mixes a four-frame sample through AudioMixer into int arrays and checks the result frame by
 * frame. The stream helper sets the output to 22050 Hz, mono or stereo, before building each
 * stream, so one output frame takes exactly one sample frame. The rate and stereo flag saved when
 * the instance is built are restored after every test. Mixing adds into the array rather than
 * overwriting it, and at this volume each sample unit comes out as 256, so 10 becomes 2560.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Sound samples played through the mixer into the output buffer: volume, pan, fades, loops, and a
 * paused stream that only moves on.
 */
class AudioMixerTest {

	private final int savedRate = EntryOrderComparator.sampleRate;
	private final boolean savedStereo = SortHelper.flagged;

	@AfterEach
	void restoreOutput() {
		EntryOrderComparator.sampleRate = savedRate;
		SortHelper.flagged = savedStereo;
	}

	/** A sample recorded at the output rate, so that one output frame is one sample frame. */
	private static SampleBuffer stream(AudioMixer mixer, boolean stereo, int loopStart, int loopEnd, int pan) {
		SoundMixer.configureUnchecked(22050, stereo, 0);
		Model2 sample = new Model2(22050, new short[] {10, 20, 30, 40}, loopStart, loopEnd, false, false);
		// A volume of 256 makes the output equal to the sample value times 256.
		SampleBuffer stream = SampleBuffer.create(sample, 100, 256, pan);
		mixer.addStream(stream);
		return stream;
	}

	@Test
	void aSampleIsMixedAtItsVolumeAndLeavesTheMixerWhenPlayedOut() {
		AudioMixer mixer = new AudioMixer();
		stream(mixer, false, 0, 0, SampleBuffer.CENTRE);
		int[] out = {1, 0, 0, 0, 0, 0};

		mixer.mixSamples(out, 0, 6);

		// out[0] started at 1 and ends at 1 + 2560, which shows that mixing adds. Only four frames
		// exist, so the last two entries stay 0.
		assertArrayEquals(new int[] {1 + 2560, 5120, 7680, 10240, 0, 0}, out);
		// Once played out, the stream has left the mixer's active list.
		assertNull(mixer.activeStreams.nextCursorD());
		// A sample with no frames yields no stream at all.
		assertNull(SampleBuffer.create(new Model2(22050, new short[0], 0, 0, false, false), 100, 256));
	}

	@Test
	void stereoOutputSplitsEachFrameByPan() {
		AudioMixer mixer = new AudioMixer();
		stream(mixer, true, 0, 0, SampleBuffer.CENTRE);
		stream(mixer, true, 0, 0, 0);
		// The output is interleaved left then right, so two frames fill four ints.
		int[] out = new int[4];

		mixer.mixSamples(out, 0, 2);

		// Centred: the full level on each side; all left: twice that on the left only.
		assertArrayEquals(new int[] {2560 + 5120, 2560, 5120 + 10240, 5120}, out);
	}

	@Test
	void aLoopRepeatsItsFramesAsManyTimesAsAsked() {
		AudioMixer mixer = new AudioMixer();
		SampleBuffer stream = stream(mixer, false, 1, 3, SampleBuffer.CENTRE);
		// The marker of 1 makes the loop repeat once.
		stream.setMarker(1);
		int[] out = new int[7];

		mixer.mixSamples(out, 0, 7);

		// Frames 0, 1 and 2 play, reaching the loop end of 3 sends playback back to frame 1 once,
		// then frames 1, 2 and 3 play out. That gives 10, 20, 30, 20, 30, 40 times 256, and the
		// seventh entry stays 0.
		assertArrayEquals(new int[] {2560, 5120, 7680, 5120, 7680, 10240, 0}, out);
	}

	@Test
	void aFadeOutEndsTheStreamAndAPausedStreamOnlyMovesOn() {
		AudioMixer mixer = new AudioMixer();
		SampleBuffer fading = stream(mixer, false, 0, 0, SampleBuffer.CENTRE);
		// After skip(2), only two frames reach the output.
		fading.skip(2);
		int[] out = new int[4];
		mixer.mixSamples(out, 0, 4);
		assertArrayEquals(new int[] {2560, 2560, 0, 0}, out);
		// The stream has left the mixer, yet isExhausted still reports false.
		assertFalse(fading.isExhausted());
		assertNull(mixer.activeStreams.nextCursorD());

		SampleBuffer paused = stream(mixer, false, 0, 0, SampleBuffer.CENTRE);
		paused.running = false;
		// A paused stream adds nothing, so out keeps the values from the mix above.
		mixer.mixSamples(out, 0, 2);
		assertArrayEquals(new int[] {2560, 2560, 0, 0}, out);
		// The paused stream's frame count still advanced by the two frames mixed.
		assertEquals(2, paused.getFrameCount());
	}
}
