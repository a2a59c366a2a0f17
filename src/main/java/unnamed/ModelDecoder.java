/*
 * Turns archive files into playable sounds in one of two forms: mode 0 holds up to ten synthesized
 * tracks plus a loop window in milliseconds, and mode 1 holds an encoded stream read through a
 * VorbisDecoder built on one static BitBuffer. The loaders fetch the bytes and, for mode 1, parse
 * the setup before the constructor reads the header and fills tracks, sampleRate and the loop
 * bounds. Mixing sums each track's synthesized samples at its start offset into one clamped PCM
 * array. The toPlayable and toRawAudio methods wrap that array in a Model2, converting the loop
 * bounds from milliseconds to samples. The trim methods shift start times earlier, so they affect
 * a mix only when called before it.
 */
package unnamed;

public class ModelDecoder {

	/**
	 * Decoder for mode 1; the loaders pass one in every mode, but only paths with a nonzero mode
	 * read it.
	 */
	VorbisDecoder synth;
	/**
	 * 0 for synthesized tracks, 1 for an encoded stream; the toPlayable methods and the
	 * constructor branch on it.
	 */
	int mode;
	/**
	 * Samples per second; mode 0 fixes it at 22050, so a 1000 ms track becomes 22050 samples.
	 */
	int sampleRate;
	/**
	 * Loop end, in milliseconds for mode 0; the loop counts as present only while loopStart <
	 * loopEnd.
	 */
	int loopEnd;
	/**
	 * Always ten slots; a null slot is a track the file left out and is skipped by every loop.
	 */
	final SoundEffect[] tracks;
	/**
	 * Static, so every VorbisDecoder that the loaders create works on this one BitBuffer.
	 */
	static BitBuffer sharedBuffer = new BitBuffer();
	/**
	 * Loop start, in the same units as loopEnd; the mixers' callers turn both into sample indices.
	 */
	int loopStart;
	static final int HEADER_LENGTH = 4;

	// Moves every track offset and the loop window back by the earliest start, in whole 20 ms steps.
	public final int trimSilence() {
		// 9999999 stands for no start found yet; shift becomes the smallest start over the tracks
		// and the present loop, floored to whole 20 ms units.
		int shift = 9999999;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null && tracks[t].loopCount / 20 < shift)
				shift = tracks[t].loopCount / 20;
		}
		if (loopStart < loopEnd && loopStart / 20 < shift)
			shift = loopStart / 20;
		// No change when there is no track and no loop, or when some start lies under 20 ms.
		// Example: starts of 45 and 130 ms give shift 2, so they become 5 and 90 ms and 2 is
		// returned.
		if (shift == 9999999 || shift == 0)
			return 0;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null)
				tracks[t].loopCount -= shift * 20;
		}
		// Both loop ends move by the same amount, so the loop keeps its length; an absent loop is
		// left as it is.
		if (loopStart < loopEnd) {
			loopStart -= shift * 20;
			loopEnd -= shift * 20;
		}
		return shift;
	}

	/**
	 * Each of the ten slots begins with a byte: zero leaves the slot null, nonzero makes a
	 * SoundEffect read its data from the buffer. The loop start and end follow as unsigned shorts.
	 */
	void readTracks(ByteBuffer3 buffer) {
		sampleRate = 22050;
		for (int i = 0; i < 10; i++) {
			if (buffer.readUByte((byte) -119) != 0) {
				buffer.position -= -1278253407;
				tracks[i] = new SoundEffect();
				tracks[i].readFrom(buffer);
			}
		}
		loopStart = buffer.readUShort(291313532);
		loopEnd = buffer.readUShort(1901711811);
	}

	/**
	 * Same as toPlayableNoArg: a 16-bit mix for mode 0.
	 */
	public Model2 toPlayableDefault() {
		return toPlayableNoArg();
	}

	/**
	 * Static form of toRawAudioScaled: mixes in any mode, then turns the loop bounds into samples;
	 * at 22050 Hz a loopStart of 500 ms gives sample 11025.
	 */
	public static Model2 toRawAudio(ModelDecoder decoder, boolean eightBit) {
		if (decoder == null)
			decoder.toRawAudioScaled(eightBit);
		short[] samples = decoder.mixTracksPcm(eightBit);
		return new Model2(decoder.sampleRate, samples, decoder.sampleRate * decoder.loopStart / 1000, decoder.sampleRate * decoder.loopEnd / 1000, false, eightBit);
	}

	/**
	 * The mix length is the latest track end (start in loopCount plus duration) in milliseconds;
	 * an empty array comes back when no track exists or every track ends at 0.
	 */
	final short[] mixTracks(boolean eightBit) {
		int length = 0;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null && tracks[t].duration + tracks[t].loopCount > length)
				length = tracks[t].duration + tracks[t].loopCount;
		}
		if (length == 0)
			return new short[0];
		// Example: a latest end of 300 ms at 22050 Hz gives 6615 samples.
		short[] samples = new short[sampleRate * length / 1000];
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null) {
				// Duration and start are converted separately and each floored, so offset + count
				// never passes the array length computed above.
				final int count = tracks[t].duration * sampleRate / 1000;
				final int offset = tracks[t].loopCount * sampleRate / 1000;
				int[] mixed = tracks[t].synthesize(count, tracks[t].duration, sampleRate);
				// The 8-bit path keeps the synthesized value's upper bits (>> 8) and clamps the
				// sum to a signed byte; the 16-bit path clamps to the short range. Overlapping
				// tracks add and saturate instead of wrapping: 30000 plus 5000 becomes 32767.
				if (eightBit) {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) (byte) MathUtil2.clamp(-128, 127, samples[s + offset] + (mixed[s] >> 8), 357575102);
				} else {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) MathUtil2.clamp(-32768, 32767, samples[s + offset] + mixed[s], -34029551);
				}
			}
		}
		return samples;
	}

	/**
	 * Gives the same result as toRawAudio.
	 */
	public static Model2 toRawAudioAlt(ModelDecoder decoder, boolean eightBit) {
		if (decoder == null)
			decoder.mixTracks(eightBit);
		short[] samples = decoder.mixTracksPcm(eightBit);
		return new Model2(decoder.sampleRate, samples, decoder.sampleRate * decoder.loopStart / 1000, decoder.sampleRate * decoder.loopEnd / 1000, false, eightBit);
	}

	/**
	 * Mode 0 mixes at the given width; any other mode asks the decoder for its samples and ignores
	 * eightBit.
	 */
	public Model2 toPlayable(boolean eightBit) {
		return mode == 0 ? toPlayableRaw(eightBit) : VorbisDecoder.toSampleBufferCheckedStatic(synth, 329547727);
	}

	/**
	 * Static form of readTracks that fills the given decoder's slots and loop bounds.
	 */
	public static void readTracksInto(ModelDecoder decoder, ByteBuffer3 buffer) {
		if (decoder == null)
			decoder.toPlayableDefault();
		decoder.sampleRate = 22050;
		for (int i = 0; i < 10; i++) {
			if (buffer.readUByte((byte) -7) != 0) {
				buffer.position -= -1278253407;
				decoder.tracks[i] = new SoundEffect();
				decoder.tracks[i].readFrom(buffer);
			}
		}
		decoder.loopStart = buffer.readUShort(-198526303);
		decoder.loopEnd = buffer.readUShort(85413268);
	}

	/**
	 * Same steps and result as trimSilence.
	 */
	public final int trimSilenceChecked() {
		int shift = 9999999;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null && tracks[t].loopCount / 20 < shift)
				shift = tracks[t].loopCount / 20;
		}
		if (loopStart < loopEnd && loopStart / 20 < shift)
			shift = loopStart / 20;
		if (shift == 9999999 || shift == 0)
			return 0;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null)
				tracks[t].loopCount -= shift * 20;
		}
		if (loopStart < loopEnd) {
			loopStart -= shift * 20;
			loopEnd -= shift * 20;
		}
		return shift;
	}

	/**
	 * The mix that every toPlayable and toRawAudio path uses; same steps as mixTracks.
	 */
	final short[] mixTracksPcm(boolean eightBit) {
		int length = 0;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null && tracks[t].duration + tracks[t].loopCount > length)
				length = tracks[t].duration + tracks[t].loopCount;
		}
		if (length == 0)
			return new short[0];
		short[] samples = new short[sampleRate * length / 1000];
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null) {
				final int count = tracks[t].duration * sampleRate / 1000;
				final int offset = tracks[t].loopCount * sampleRate / 1000;
				int[] mixed = tracks[t].synthesize(count, tracks[t].duration, sampleRate);
				if (eightBit) {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) (byte) MathUtil2.clamp(-128, 127, samples[s + offset] + (mixed[s] >> 8), 1901661230);
				} else {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) MathUtil2.clamp(-32768, 32767, samples[s + offset] + mixed[s], 1390615678);
				}
			}
		}
		return samples;
	}

	/**
	 * Same reading as readTracks.
	 */
	void readTracksFromStream(ByteBuffer3 buffer) {
		sampleRate = 22050;
		for (int i = 0; i < 10; i++) {
			if (buffer.readUByte((byte) -73) != 0) {
				buffer.position -= -1278253407;
				tracks[i] = new SoundEffect();
				tracks[i].readFrom(buffer);
			}
		}
		loopStart = buffer.readUShort(-662163541);
		loopEnd = buffer.readUShort(2099359368);
	}

	/**
	 * Returns null when the archive gives no bytes, when a mode 1 file is shorter than its 4-byte
	 * size prefix, or for a mode other than 0 or 1. For mode 1 the decoder parses setup data from
	 * offset 4 and the buffer's position is then set from the read size before the constructor
	 * reads on.
	 */
	public static ModelDecoder loadSound(Archive archive, int index, int mode) {
		VorbisDecoder decoder = new VorbisDecoder(sharedBuffer);
		byte[] bytes = Archive.getFile(archive, index, mode, -765835581);
		if (bytes == null)
			return null;
		ByteBuffer3 buffer = new ByteBuffer3(bytes);
		if (mode == 1) {
			if (bytes.length < 4)
				return null;
			int size = buffer.readInt(-530372631);
			decoder.parseSetupChecked(bytes, 4, (byte) 5);
			buffer.position = (size + 4) * -1278253407;
		} else {
			if (mode != 0)
				return null;
			// Mode 0 reads the tracks from a fresh buffer over the same bytes.
			buffer = new ByteBuffer3(bytes);
		}
		return new ModelDecoder(buffer, mode, decoder);
	}

	/**
	 * Same as loadSound.
	 */
	public static ModelDecoder loadSoundAlt(Archive archive, int index, int mode) {
		VorbisDecoder decoder = new VorbisDecoder(sharedBuffer);
		byte[] bytes = Archive.getFile(archive, index, mode, -433284466);
		if (bytes == null)
			return null;
		ByteBuffer3 buffer = new ByteBuffer3(bytes);
		if (mode == 1) {
			if (bytes.length < 4)
				return null;
			int size = buffer.readInt(-437182464);
			decoder.parseSetupChecked(bytes, 4, (byte) 50);
			buffer.position = (size + 4) * -1278253407;
		} else {
			if (mode != 0)
				return null;
			buffer = new ByteBuffer3(bytes);
		}
		return new ModelDecoder(buffer, mode, decoder);
	}

	/**
	 * Same as loadSound.
	 */
	public static ModelDecoder loadSoundSecond(Archive archive, int index, int mode) {
		VorbisDecoder decoder = new VorbisDecoder(sharedBuffer);
		byte[] bytes = Archive.getFile(archive, index, mode, 2005365378);
		if (bytes == null)
			return null;
		ByteBuffer3 buffer = new ByteBuffer3(bytes);
		if (mode == 1) {
			if (bytes.length < 4)
				return null;
			int size = buffer.readInt(-2027016692);
			decoder.parseSetupChecked(bytes, 4, (byte) 60);
			buffer.position = (size + 4) * -1278253407;
		} else {
			if (mode != 0)
				return null;
			buffer = new ByteBuffer3(bytes);
		}
		return new ModelDecoder(buffer, mode, decoder);
	}

	/**
	 * Same as loadSound.
	 */
	public static ModelDecoder loadSoundThird(Archive archive, int index, int mode) {
		VorbisDecoder decoder = new VorbisDecoder(sharedBuffer);
		byte[] bytes = Archive.getFile(archive, index, mode, 2139517163);
		if (bytes == null)
			return null;
		ByteBuffer3 buffer = new ByteBuffer3(bytes);
		if (mode == 1) {
			if (bytes.length < 4)
				return null;
			int size = buffer.readInt(-241290821);
			decoder.parseSetupChecked(bytes, 4, (byte) 87);
			buffer.position = (size + 4) * -1278253407;
		} else {
			if (mode != 0)
				return null;
			buffer = new ByteBuffer3(bytes);
		}
		return new ModelDecoder(buffer, mode, decoder);
	}

	/**
	 * Mixes in any mode, like toRawAudioScaled; mode 1 has no tracks, so it yields an empty sample
	 * array.
	 */
	public Model2 toRawAudioUnscaled(boolean eightBit) {
		short[] samples = mixTracksPcm(eightBit);
		return new Model2(sampleRate, samples, sampleRate * loopStart / 1000, sampleRate * loopEnd / 1000, false, eightBit);
	}

	/**
	 * Like toPlayable with eightBit false.
	 */
	public Model2 toPlayableNoArg() {
		return mode == 0 ? toPlayableRaw(false) : VorbisDecoder.toSampleBufferCheckedStatic(synth, 329547727);
	}

	/**
	 * Same result as toRawAudioUnscaled.
	 */
	public Model2 toRawAudioScaled(boolean eightBit) {
		short[] samples = mixTracksPcm(eightBit);
		return new Model2(sampleRate, samples, sampleRate * loopStart / 1000, sampleRate * loopEnd / 1000, false, eightBit);
	}

	/**
	 * Same steps and result as trimSilence.
	 */
	public final int trimSilenceSafe() {
		int shift = 9999999;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null && tracks[t].loopCount / 20 < shift)
				shift = tracks[t].loopCount / 20;
		}
		if (loopStart < loopEnd && loopStart / 20 < shift)
			shift = loopStart / 20;
		if (shift == 9999999 || shift == 0)
			return 0;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null)
				tracks[t].loopCount -= shift * 20;
		}
		if (loopStart < loopEnd) {
			loopStart -= shift * 20;
			loopEnd -= shift * 20;
		}
		return shift;
	}

	/**
	 * Same as toPlayableNoArg.
	 */
	public Model2 toPlayableSkipSynth() {
		return mode == 0 ? toPlayableRaw(false) : VorbisDecoder.toSampleBufferCheckedStatic(synth, 329547727);
	}

	/**
	 * Same result as toRawAudio.
	 */
	public static Model2 toRawAudioSynth(ModelDecoder decoder, boolean eightBit) {
		if (decoder == null)
			return decoder.toPlayableSkipSynth();
		short[] samples = decoder.mixTracksPcm(eightBit);
		return new Model2(decoder.sampleRate, samples, decoder.sampleRate * decoder.loopStart / 1000, decoder.sampleRate * decoder.loopEnd / 1000, false, eightBit);
	}

	/**
	 * Same steps as mixTracks, run on the given decoder.
	 */
	public static short[] mixTracksStatic(ModelDecoder decoder, boolean eightBit) {
		if (decoder == null)
			decoder.toRawAudioScaled(eightBit);
		int length = 0;
		for (int t = 0; t < 10; t++) {
			if (decoder.tracks[t] != null && decoder.tracks[t].duration + decoder.tracks[t].loopCount > length)
				length = decoder.tracks[t].duration + decoder.tracks[t].loopCount;
		}
		if (length == 0)
			return new short[0];
		short[] samples = new short[decoder.sampleRate * length / 1000];
		for (int t = 0; t < 10; t++) {
			if (decoder.tracks[t] != null) {
				final int count = decoder.tracks[t].duration * decoder.sampleRate / 1000;
				final int offset = decoder.tracks[t].loopCount * decoder.sampleRate / 1000;
				int[] mixed = decoder.tracks[t].synthesize(count, decoder.tracks[t].duration, decoder.sampleRate);
				if (eightBit) {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) (byte) MathUtil2.clamp(-128, 127, samples[s + offset] + (mixed[s] >> 8), 315979988);
				} else {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) MathUtil2.clamp(-32768, 32767, samples[s + offset] + mixed[s], 537206320);
				}
			}
		}
		return samples;
	}

	/**
	 * Same as toPlayable.
	 */
	public Model2 toPlayableSynth(boolean eightBit) {
		return mode == 0 ? toPlayableRaw(eightBit) : VorbisDecoder.toSampleBufferCheckedStatic(synth, 329547727);
	}

	// Mode 0 reads synthesized tracks, mode 1 reads an encoded stream through the decoder.
	ModelDecoder(ByteBuffer3 buffer, int mode, VorbisDecoder synth) {
		// Created before reading so readTracks can fill it; in mode 1 every slot stays null.
		tracks = new SoundEffect[10];
		this.mode = mode;
		this.synth = synth;
		if (mode == 0)
			readTracks(buffer);
		else {
			// The loaders return null before reaching here for such a mode, so only direct
			// construction hits this throw.
			if (mode != 1)
				throw new RuntimeException("Invalid fileId for SFX");
			// The header must be read before sampleRate and the loop bounds are taken from the
			// decoder's getters.
			VorbisDecoder.readHeaderStatic(synth, buffer, 1649097624);
			sampleRate = VorbisDecoder.getChannelCountStatic(synth, (byte) -57);
			loopStart = synth.getSampleRate(-1075745626);
			loopEnd = synth.getLoopEnd(-2137045030);
		}
	}

	/**
	 * Same steps and result as trimSilence.
	 */
	public final int trimSilenceOffset() {
		int shift = 9999999;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null && tracks[t].loopCount / 20 < shift)
				shift = tracks[t].loopCount / 20;
		}
		if (loopStart < loopEnd && loopStart / 20 < shift)
			shift = loopStart / 20;
		if (shift == 9999999 || shift == 0)
			return 0;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null)
				tracks[t].loopCount -= shift * 20;
		}
		if (loopStart < loopEnd) {
			loopStart -= shift * 20;
			loopEnd -= shift * 20;
		}
		return shift;
	}

	/**
	 * Same as loadSound.
	 */
	public static ModelDecoder loadSoundFourth(Archive archive, int index, int mode) {
		VorbisDecoder decoder = new VorbisDecoder(sharedBuffer);
		byte[] bytes = Archive.getFile(archive, index, mode, 964971041);
		if (bytes == null)
			return null;
		ByteBuffer3 buffer = new ByteBuffer3(bytes);
		if (mode == 1) {
			if (bytes.length < 4)
				return null;
			int size = buffer.readInt(-1170119122);
			decoder.parseSetupChecked(bytes, 4, (byte) 78);
			buffer.position = (size + 4) * -1278253407;
		} else {
			if (mode != 0)
				return null;
			buffer = new ByteBuffer3(bytes);
		}
		return new ModelDecoder(buffer, mode, decoder);
	}

	/**
	 * Same steps as mixTracks.
	 */
	final short[] mixTracksShort(boolean eightBit) {
		int length = 0;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null && tracks[t].duration + tracks[t].loopCount > length)
				length = tracks[t].duration + tracks[t].loopCount;
		}
		if (length == 0)
			return new short[0];
		short[] samples = new short[sampleRate * length / 1000];
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null) {
				final int count = tracks[t].duration * sampleRate / 1000;
				final int offset = tracks[t].loopCount * sampleRate / 1000;
				int[] mixed = tracks[t].synthesize(count, tracks[t].duration, sampleRate);
				if (eightBit) {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) (byte) MathUtil2.clamp(-128, 127, samples[s + offset] + (mixed[s] >> 8), 1512811077);
				} else {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) MathUtil2.clamp(-32768, 32767, samples[s + offset] + mixed[s], 112608739);
				}
			}
		}
		return samples;
	}

	/**
	 * Same steps as mixTracks.
	 */
	final short[] mixTracksClamped(boolean eightBit) {
		int length = 0;
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null && tracks[t].duration + tracks[t].loopCount > length)
				length = tracks[t].duration + tracks[t].loopCount;
		}
		if (length == 0)
			return new short[0];
		short[] samples = new short[sampleRate * length / 1000];
		for (int t = 0; t < 10; t++) {
			if (tracks[t] != null) {
				final int count = tracks[t].duration * sampleRate / 1000;
				final int offset = tracks[t].loopCount * sampleRate / 1000;
				int[] mixed = tracks[t].synthesize(count, tracks[t].duration, sampleRate);
				if (eightBit) {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) (byte) MathUtil2.clamp(-128, 127, samples[s + offset] + (mixed[s] >> 8), 1280946153);
				} else {
					for (int s = 0; s < count; s++)
						samples[s + offset] = (short) MathUtil2.clamp(-32768, 32767, samples[s + offset] + mixed[s], -988067165);
				}
			}
		}
		return samples;
	}

	/**
	 * Mixes at the given width in any mode, then turns the loop bounds from milliseconds into
	 * samples with the current sampleRate.
	 */
	public Model2 toPlayableRaw(boolean eightBit) {
		short[] samples = mixTracksPcm(eightBit);
		return new Model2(sampleRate, samples, sampleRate * loopStart / 1000, sampleRate * loopEnd / 1000, false, eightBit);
	}
}
