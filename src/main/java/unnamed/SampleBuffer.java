/*
 * Turns a sample into mixer output one frame at a time. play reads the sample at a position with 8
 * fractional bits, interpolates towards the next frame, scales by the current level and pan and
 * adds the result into the buffer; it then steps the fade and calls move to advance and wrap the
 * position. All the mixer's callbacks land in play, with a null buffer for the ones that only skip
 * ahead. Volume changes go through setVolume, setWindow or skip, and release settles a fade.
 */
package unnamed;

/**
 * Plays one sound sample (a Model2: its rate, its samples and its loop bounds) into the mixer's
 * int buffer, resampled to the output rate, at a volume and pan that can fade over a number of
 * output frames. A stream that has played out unlinks itself, so a holder that sees it no longer
 * chained knows it is done. Model2 carries the sample as its decoders build it: modelId is the
 * rate, indices the samples, textureId and priority the loop start and end frames, hasAlpha marks
 * a loop played back and forth, and hidden samples that hold 8-bit values.
 */
public class SampleBuffer extends AudioStream {
	/**
	 * Fade target that ends the stream once the fade is over; skip sets it.
	 */
	static final int STOP_AFTER_FADE = 1336026244;
	/**
	 * Pan of a centred stream. Pan runs from 0, all left, to 16384, all right.
	 */
	static final int CENTRE = 8192;

	Model2 sample;
	/**
	 * Playback speed in hundredths of the sample's own rate, so 100 plays it as recorded.
	 */
	int rate;
	/**
	 * Positions are in sample frames with 8 fractional bits. A negative step plays backward, which
	 * only happens inside a loop that runs back and forth.
	 */
	int position;
	int step;
	int start;
	int end;
	boolean alternate;
	/**
	 * Repeats of the loop still to play; -1 loops until the stream is stopped.
	 */
	int loops;
	/**
	 * Volume as last set, where 256 plays the samples at their own level.
	 */
	int volume;
	int pan;
	/**
	 * The volume actually applied, with 8 fractional bits, and its change per frame while fading.
	 */
	int level;
	int levelStep;
	/**
	 * Output frames left of the current fade; 0 when no fade runs.
	 */
	int pendingFlag;
	/**
	 * The volume the current fade ends at, or STOP_AFTER_FADE.
	 */
	int state;
	boolean stopped;

	SampleBuffer(Model2 sample, int rate, int volume, int pan) {
		this.sample = sample;
		this.start = sample.textureId;
		this.end = sample.priority;
		this.alternate = sample.hasAlpha;
		this.rate = rate;
		// Step per output frame in 1/256 frames: a 22050 Hz sample at rate 100 on a 22050 Hz
		// output gives 256, one frame each, and on a 44100 Hz output gives 128. Long arithmetic
		// keeps modelId * rate * 256 from overflowing before the divide.
		this.step = (int)((long)sample.modelId * rate * 256L / (100L * (EntryOrderComparator.sampleRate * 829857503)));
		this.pan = pan;
		// setVolume also sets level, so the stream starts at its volume with no fade.
		this.setVolume(volume);
	}

	/**
	 * A centred stream. Returns null when the sample holds no frames, as there is nothing to play.
	 */
	public static SampleBuffer create(Model2 sample, int rate, int volume) {
		return create(sample, rate, volume, CENTRE);
	}

	public static SampleBuffer create(Model2 sample, int rate, int volume, int pan) {
		// A null or empty sample gives null, so callers must check the result before mixing.
		if (sample == null || sample.indices.length == 0) {
			return null;
		}
		return new SampleBuffer(sample, rate, volume, pan);
	}

	/**
	 * size, offset and limit hand back rate, volume and pan under the stream interface's names.
	 */
	public int size() {
		return this.rate;
	}

	public int offset() {
		return this.volume;
	}

	public int limit() {
		return this.pan;
	}

	public int getValue() {
		return this.volume;
	}

	public void setValue(int volume) {
		this.setVolume(volume);
	}

	/**
	 * Sets the volume at once; a running fade, a fade out included, is dropped.
	 */
	@Override
	protected void setVolume(int volume) {
		this.volume = volume;
		// release reads state as the target, so state must match volume before release runs.
		this.state = volume;
		this.pendingFlag = 0;
		release(this);
	}

	@Override
	protected void setPan(int pan) {
		this.pan = pan;
	}

	/**
	 * The frame of the sample being played.
	 */
	public int getFrameCount() {
		return this.position >> 8;
	}

	/**
	 * The sample's length in frames.
	 */
	public int getLimit() {
		return this.sample.indices.length;
	}

	/**
	 * How many times the loop repeats; -1 repeats it until the stream is stopped.
	 */
	public void setMarker(int loops) {
		this.loops = loops;
	}

	/**
	 * Fades from the current level to volume over frames output frames.
	 */
	public void setWindow(int frames, int volume) {
		// A length of zero or less cannot be divided by, so it falls back to an immediate change.
		if (frames <= 0) {
			this.setVolume(volume);
			return;
		}
		this.volume = volume;
		this.state = volume;
		this.pendingFlag = frames;
		// Per-frame change in 8-bit fixed point: from level 0 to volume 256 over 100 frames gives
		// 65536 / 100 = 655 per frame. The remainder is lost, and release snaps the level to
		// exactly 65536 at the end.
		this.levelStep = ((volume << 8) - this.level) / frames;
	}

	/**
	 * Fades out over frames output frames and then stops.
	 */
	public void skip(int frames) {
		if (frames <= 0) {
			this.stop();
			return;
		}
		this.volume = 0;
		this.state = STOP_AFTER_FADE;
		this.pendingFlag = frames;
		// Counts the level down to 0; volume reads 0 at once while the audio still fades.
		this.levelStep = -this.level / frames;
	}

	/**
	 * True while a fade is still under way. CacheChannel hands a replaced stream that is still
	 * fading out to its own mixer, which plays the rest.
	 */
	public boolean isExhausted() {
		return !this.stopped && this.pendingFlag != 0;
	}

	/**
	 * Settles the level on the volume that the fade aims at, ending the fade.
	 */
	public static void release(SampleBuffer stream) {
		stream.pendingFlag = 0;
		stream.levelStep = 0;
		// STOP_AFTER_FADE is not a real volume, so it settles to silence instead of being shifted.
		stream.level = stream.state == STOP_AFTER_FADE ? 0 : stream.state << 8;
	}

	void stop() {
		this.stopped = true;
		this.pendingFlag = 0;
		this.unlinkAndNotify();
	}

	/**
	 * Plays len frames, adding them into buffer from frame pos on when buffer is set, stereo
	 * interleaved when the output is stereo. Only moves on when buffer is null.
	 */
	void play(int[] buffer, int pos, int len) {
		short[] data = this.sample.indices;
		// Samples flagged hidden are shifted up 8 bits to the same scale as 16-bit ones.
		int shift = this.sample.hidden ? 8 : 0;
		boolean stereo = SortHelper.flagged;
		// The loop also ends as soon as stop runs inside move, leaving the rest of the buffer
		// untouched.
		for (int i = 0; i < len && !this.stopped; ++i) {
			if (buffer != null) {
				int frame = this.position >> 8;
				int value = data[frame];
				if (frame + 1 < data.length) {
					// Linear interpolation: at position 0x180, half way through frame 1, between
					// samples 100 and 300 the value is 100 + (200 * 128 >> 8) = 200.
					value += (data[frame + 1] - value) * (this.position & 0xff) >> 8;
				}
				value <<= shift;
				int gain = this.level >> 8;
				if (stereo) {
					// Stereo frames take two slots each. Pan 8192 gives each side gain * 8192 >>
					// 13, which is gain; pan 0 gives the left side twice the gain and the right
					// none.
					buffer[pos + i << 1] += value * (gain * (16384 - this.pan) >> 13);
					buffer[(pos + i << 1) + 1] += value * (gain * this.pan >> 13);
				} else {
					buffer[pos + i] += value * gain;
				}
			}
			// The fade advances even when buffer is null, so skipping ahead keeps the volume on
			// schedule.
			if (this.pendingFlag > 0) {
				this.level += this.levelStep;
				// On the last fade frame the level snaps to the target through release, or the
				// stream stops if the fade was a fade out.
				if (--this.pendingFlag == 0) {
					if (this.state == STOP_AFTER_FADE) {
						this.stop();
						return;
					}
					release(this);
				}
			}
			this.move();
		}
	}

	/**
	 * Steps the position one output frame, turning or wrapping at the loop bounds while loops are
	 * left, and stopping at either end of the sample. A sample without a loop of its own loops
	 * whole.
	 */
	void move() {
		this.position += this.step;
		int loopStart = this.start << 8;
		int loopEnd = this.end << 8;
		// A sample without a loop of its own, where start is not before end, loops over the whole
		// sample.
		if (loopStart >= loopEnd) {
			loopStart = 0;
			loopEnd = this.sample.indices.length << 8;
		}
		if (this.step < 0 && this.position < loopStart) {
			// Only a loop played back and forth runs backward; it turns forward again at its start.
			this.position = loopStart + (loopStart - this.position) % (loopEnd - loopStart);
			this.step = -this.step;
		} else if (this.loops != 0 && this.step > 0 && this.position >= loopEnd) {
			if (this.loops > 0) {
				// -1 is never counted down, so such a stream loops until it is stopped.
				--this.loops;
			}
			if (this.alternate) {
				// Back and forth: the overshoot is reflected off the end, so end 0x1000 and
				// position 0x1010 give 0xfef, and the step turns negative.
				this.position = loopEnd - 1 - (this.position - loopEnd) % (loopEnd - loopStart);
				this.step = -this.step;
			} else {
				// The overshoot is carried to the loop start: a loop of 0x400..0x1000 at position
				// 0x1010 resumes at 0x410.
				this.position = loopStart + (this.position - loopEnd) % (loopEnd - loopStart);
			}
		}
		// Past either end of the sample the stream stops; this runs after the wrap so that a
		// looping stream keeps playing.
		if (this.position < 0 || this.position >> 8 >= this.sample.indices.length) {
			this.stop();
		}
	}

	@Override
	protected void mixSamples(int[] buffer, int pos, int len) {
		this.play(buffer, pos, len);
	}

	@Override
	protected void writeBlock(int[] buffer, int pos, int len) {
		this.play(buffer, pos, len);
	}

	@Override
	protected void writeBlockAlt(int[] buffer, int pos, int len) {
		this.play(buffer, pos, len);
	}

	@Override
	protected void advance(int samples) {
		this.play(null, 0, samples);
	}

	@Override
	protected void skipSamples(int samples) {
		this.play(null, 0, samples);
	}

	/**
	 * What the stream costs the mixer: nothing once it is silent and not fading.
	 */
	@Override
	protected int channelCount() {
		return this.level == 0 && this.pendingFlag == 0 ? 0 : 1;
	}

	@Override
	protected int sampleRate() {
		// sampleRate and bufferLength report the same 0 or 1 as channelCount.
		return this.channelCount();
	}

	@Override
	protected int bufferLength() {
		return this.channelCount();
	}

	/*
	 * A sample stream mixes no child streams.
	 */

	@Override
	protected AudioStream prevNode() {
		return null;
	}

	@Override
	protected AudioStream nextNode() {
		return null;
	}

	@Override
	protected AudioStream siblingNode() {
		return null;
	}

	@Override
	protected AudioStream tailNode() {
		return null;
	}

	@Override
	protected AudioStream headNode() {
		return null;
	}

	@Override
	protected AudioStream lastNode() {
		return null;
	}

	@Override
	protected AudioStream firstNode() {
		return null;
	}
}
