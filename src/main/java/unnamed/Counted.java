/*
 * Plays one music track into the mixer. play closes any earlier rendering and opens a new one from
 * the track's MIDI bytes, with bank-select events for the configured banks spliced in at the
 * front. Every mixer callback, whether mixSamples and its aliases, advance or skipSamples, pulls
 * frames through read, which loops the track or lets it go when the rendering runs dry. read
 * leaves its frames in the shared frames buffer, which mixSamples then scales by volume and pan
 * into the mix. The voice helpers at the end act only on the ObjectFactory voice passed in, never
 * on this stream's track.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.PriorityQueue;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * One music stream of the mixer. Its track is the standard MIDI data that ModelDecoder2 rebuilds;
 * the JDK's synthesizer (javax.sound) renders that to 16-bit PCM at the mixer's rate and channel
 * count, and the stream adds it into the mix buffer at its volume, where 256 plays the rendered
 * samples at their own level. A stream that mixes nothing costs the mixer nothing.
 */
public class Counted extends AudioStream {
	/**
	 * Read cursor into ErrorReporter.searchResults, stored scaled: writes multiply by 1812566233,
	 * reads by 419557225.
	 */
	static int readIndex;

	/**
	 * Samples waiting for the WAV load threads (WavThreadFactory, DrainTask), in seed order.
	 */
	final PriorityQueue queue = new PriorityQueue(16, new NodeComparator());

	/**
	 * The bank each MIDI channel starts a track on, numbered as ModelDecoder2 keeps it: controller
	 * 0 gives bits 14 to 20 and controller 32 bits 7 to 13.
	 */
	final int[] banks = new int[16];

	/**
	 * A count that the music tasks keep on the stream: each ended request lowers it by one, and
	 * stopping every request clears it. Stored scaled: writes multiply by -1450928803, reads by
	 * -1620941067.
	 */
	int position;

	/**
	 * Per-channel state that the voice mixer (CacheChannel) reads by a voice's channel index: flag
	 * bit 0x4 plays the voice in blocks, blockSizes gives the step of each block and a channelMode
	 * of 0 keeps the sample's offset when a block starts again. The code fixes no more than that;
	 * 16 channels, as in banks, is this project's choice.
	 */
	final int[] flags = new int[16];
	final int[] blockSizes = new int[16];
	final int[] channelModes = new int[16];

	/**
	 * One int a channel, set through CurveMath.setSlot; the code fixes no more than that.
	 */
	final int[] values = new int[16];

	/**
	 * One int a voice slot (ObjectFactory.slot); a negative one loops the voice's sample. The code
	 * fixes no more than that; the 128 slots, one a MIDI note, are this project's choice.
	 */
	final int[] masks = new int[128];

	/**
	 * The track being played, or null once it is stopped or has played out.
	 */
	volatile ModelDecoder2 track;
	/**
	 * volatile, like track and rendered, so a write made on one thread is seen by another thread's
	 * read.
	 */
	volatile boolean looping;
	/**
	 * The rendered track; open from play until release.
	 */
	volatile AudioInputStream rendered;
	/**
	 * Holds the little-endian 16-bit samples from the last read; it only grows, to count times the
	 * frame size.
	 */
	byte[] frames;
	/**
	 * Each sample is multiplied by this; 256 is the starting level.
	 */
	int volume;
	int pan;

	/**
	 * A stream for device with no track yet, centred and at full volume; it renders at the rate and
	 * channel count configured for the device (EntryOrderComparator.sampleRate, SortHelper.flagged).
	 */
	Counted(SoundMixer device) {
		// Empty, so the first read allocates the buffer at the size it needs.
		this.frames = new byte[0];
		this.volume = 256;
		this.pan = SampleBuffer.CENTRE;
	}

	/**
	 * Sets the bank that channel starts each track on (audio start-up gives channel 9 bank 128,
	 * the drum bank in that numbering).
	 */
	void configure(int channel, int bank, byte dummy) {
		this.banks[channel] = bank;
	}

	/**
	 * Starts track from its beginning; a looping track starts again each time it plays out.
	 */
	void play(ModelDecoder2 track, boolean looping) {
		// The previous rendering is closed before a new one is opened.
		this.release((byte) 0);
		this.rendered = this.render(track);
		this.looping = looping;
		this.track = track;
	}

	/**
	 * Renders the track's MIDI data, with the configured banks selected at its start, to PCM in the
	 * mixer's format.
	 */
	AudioInputStream render(ModelDecoder2 track) {
		byte[] data = track.data;
		ByteArrayOutputStream events = new ByteArrayOutputStream();
		for (int channel = 0; channel < this.banks.length; ++channel) {
			// Channels left at bank 0 get no events, so with no banks set the data goes through
			// unchanged.
			if (this.banks[channel] != 0) {
				// Each event is a zero delta time, a control change (176 plus the channel), the
				// controller number and its 7-bit value. Bank 128 on channel 9 writes 0 for
				// controller 0 and 1 for controller 32.
				events.write(0);
				events.write(176 + channel);
				events.write(0);
				events.write(this.banks[channel] >> 14 & 127);
				events.write(0);
				events.write(176 + channel);
				events.write(32);
				events.write(this.banks[channel] >> 7 & 127);
			}
		}
		// The bank selects open the first track chunk, which follows the 14-byte header; its length,
		// in the four bytes after "MTrk", grows by theirs.
		if (events.size() > 0 && data.length >= 22) {
			// For example, a track chunk of length 1000 with one configured channel (8 bytes of
			// events) gets a new length of 1008.
			int length = ((data[18] & 255) << 24 | (data[19] & 255) << 16 | (data[20] & 255) << 8 | data[21] & 255) + events.size();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(data, 0, 18);
			out.write(length >>> 24);
			out.write(length >> 16);
			out.write(length >> 8);
			out.write(length);
			out.write(events.toByteArray(), 0, events.size());
			// Everything after the old length field follows the inserted events unchanged.
			out.write(data, 22, data.length - 22);
			data = out.toByteArray();
		}
		try {
			AudioInputStream pcm = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
			// Frames are 16-bit, signed and little-endian, in stereo when SortHelper.flagged is
			// set.
			AudioFormat format = new AudioFormat((float) (EntryOrderComparator.sampleRate * 829857503), 16, SortHelper.flagged ? 2 : 1, true, false);
			return AudioSystem.getAudioInputStream(format, pcm);
		} catch (UnsupportedAudioFileException | IOException e) {
			// Parse and conversion failures surface as IllegalStateException, which read catches
			// when it renders again.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reads up to count output frames of the track into frames, starting a looping track again when
	 * it plays out. Returns the frames read; a track that has played out is let go.
	 */
	int read(int count) {
		AudioInputStream stream = this.rendered;
		ModelDecoder2 playing = this.track;
		if (stream == null || playing == null) {
			return 0;
		}
		int frameSize = stream.getFormat().getFrameSize();
		// In stereo a frame is 4 bytes, so a count of 512 wants 2048 bytes.
		int wanted = count * frameSize;
		if (this.frames.length < wanted) {
			this.frames = new byte[wanted];
		}
		int got = 0;
		boolean restarted = false;
		try {
			while (got < wanted) {
				int n = stream.read(this.frames, got, wanted - got);
				if (n >= 0) {
					got += n;
				} else if (this.looping && !restarted) {
					restarted = true;
					stream.close();
					stream = this.rendered = this.render(playing);
				} else {
					this.track = null;
					break;
				}
			}
		} catch (IOException | IllegalStateException e) {
			// A stream closed by release while this read ran, or a track that cannot be rendered
			// again, ends the track.
			this.track = null;
		}
		// A trailing partial frame is not counted.
		return got / frameSize;
	}

	/**
	 * Whether a track is playing.
	 */
	boolean isActive(byte dummy) {
		return this.track != null && this.rendered != null;
	}

	/**
	 * Stops the track; nothing more of it is mixed.
	 */
	void reset(int dummy) {
		// The rendering stays open until release or the next play.
		this.track = null;
		this.looping = false;
	}

	/**
	 * Closes the rendered track, freeing the synthesizer that renders it.
	 */
	void release(byte dummy) {
		AudioInputStream stream = this.rendered;
		this.rendered = null;
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// The stream is dropped either way.
			}
		}
	}

	/**
	 * Sets the stream's volume; 0 silences it.
	 */
	public static void applyInstance(Counted stream, int volume, int dummy) {
		stream.setVolume(volume);
	}

	/**
	 * The item definition count that ItemActionHandler2.setupContext stores in
	 * CacheWriter.itemCount (written times -28905493, read times -1722433341); scripts check
	 * item ids against it.
	 */
	static int getLimit(int dummy) {
		return CacheWriter.itemCount * -1722433341;
	}

	@Override
	protected void setVolume(int volume) {
		this.volume = volume;
	}

	/**
	 * Pan runs from 0, all left, to 16384, all right; it only weighs the channels of a stereo mix.
	 */
	@Override
	protected void setPan(int pan) {
		this.pan = pan;
	}

	@Override
	protected void mixSamples(int[] buffer, int pos, int len) {
		int read = this.read(len);
		if (SortHelper.flagged) {
			// At volume 256, pan 8192 gives 256 to each side, while pan 0 gives 512 left and 0
			// right, so a full pan doubles the one side.
			int left = this.volume * (16384 - this.pan) >> 13;
			int right = this.volume * this.pan >> 13;
			for (int i = 0; i < read * 2; ++i) {
				// Two bytes, low byte first, sign-extended by the short cast. Even i are left
				// samples and odd i are right, matching the interleaved mix buffer from pos << 1.
				int sample = (short) (this.frames[i * 2] & 255 | this.frames[i * 2 + 1] << 8);
				buffer[(pos << 1) + i] += sample * ((i & 1) == 0 ? left : right);
			}
		} else {
			// Only the frames actually read are added; the rest of the range is left as it was.
			for (int i = 0; i < read; ++i) {
				int sample = (short) (this.frames[i * 2] & 255 | this.frames[i * 2 + 1] << 8);
				buffer[pos + i] += sample * this.volume;
			}
		}
	}

	@Override
	protected void writeBlock(int[] buffer, int pos, int len) {
		this.mixSamples(buffer, pos, len);
	}

	@Override
	protected void writeBlockAlt(int[] buffer, int pos, int len) {
		this.mixSamples(buffer, pos, len);
	}

	/**
	 * Moves the track on by samples frames without mixing them, so it stays in step.
	 */
	@Override
	protected void advance(int samples) {
		this.read(samples);
	}

	@Override
	protected void skipSamples(int samples) {
		// The frames are read and dropped, as in advance.
		this.read(samples);
	}

	/**
	 * What the stream costs the mixer: nothing unless a track plays.
	 */
	@Override
	protected int channelCount() {
		return this.isActive((byte) 0) ? 1 : 0;
	}

	@Override
	protected int sampleRate() {
		return this.channelCount();
	}

	@Override
	protected int bufferLength() {
		return this.channelCount();
	}

	/*
	 * The synthesizer mixes the voices itself, so the stream has no child streams.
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

	/**
	 * True once voice has nothing left to play: its sample stream is gone or was stopped.
	 */
	static boolean isFinished(Counted store, ObjectFactory voice, int dummy) {
		return voice.stream == null || voice.stream.stopped;
	}

	/**
	 * Applies the store's loop setting to the fresh stream that the voice mixer has just made for
	 * voice: a looping voice (its slot's mask is negative) repeats its sample until it is stopped,
	 * another plays it once.
	 */
	void applyState(ObjectFactory voice, boolean looping, byte dummy) {
		voice.stream.setMarker(looping ? -1 : 0);
	}

	/**
	 * Called by the voice mixer when voice's count runs out inside a range of len samples from
	 * pos: the voice goes on for the rest of the range (its count is set to len) unless it has
	 * finished, and true tells the mixer to stop. The code fixes no more than that.
	 */
	boolean continueFill(ObjectFactory voice, int[] buffer, int pos, int len, int dummy) {
		voice.remaining = len * -135618453;
		return isFinished(this, voice, 0);
	}
}
