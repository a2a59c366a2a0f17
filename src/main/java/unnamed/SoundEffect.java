/*
 * Synthesizes a sound from envelopes and five oscillator slots into a static integer sample
 * buffer, after its settings are read from a byte stream. A reader fills the frequency and volume
 * envelopes, optional vibrato, tremolo and pulse-gate envelope pairs, the oscillator volume, pitch
 * and delay, the echo settings, and a filter with its sweep envelope. Synthesis needs a reader to
 * have run first, because the constructor leaves the envelopes and filter null. Synthesis mixes
 * the oscillators sample by sample, then gates, echoes and filters the mix in place and clamps it.
 * Waveforms come from static sine and noise tables over a 32768-unit phase cycle, and the scratch
 * and output arrays are static, so each call overwrites the previous result.
 */
package unnamed;

import java.util.Random;

public class SoundEffect {
	/**
	 * Synthesis multiplies an oscillator's frequency step by this raised to its oscPitch, so
	 * positive values raise the pitch and negative ones lower it.
	 */
	static final double SEMITONE_RATIO = 1.0057929410678534;
	static int[] noiseTable;
	static int[] sineTable;
	/**
	 * Per-oscillator scratch, static and shared by every instance, set at the start of each
	 * synthesis for each oscillator with nonzero volume.
	 */
	static int[] oscPhase;
	static int[] oscDelaySamples;
	static int[] oscGain;
	int loopCount;
	BiquadCascade filter;
	Envelope frequencyEnvelope;
	Envelope volumeEnvelope;
	Envelope tremoloRate;
	Envelope tremoloDepth;
	Envelope vibratoRate;
	Envelope vibratoDepth;
	Envelope pulseRate;
	Envelope pulseDepth;
	int duration;
	/**
	 * Output buffer shared by every instance and returned by synthesis; its 220500 entries are the
	 * most one call can fill, and each call overwrites it.
	 */
	static int[] mixBuffer;
	/**
	 * Five oscillator slots; synthesis skips a slot whose volume is 0.
	 */
	int[] oscVolume;
	int[] oscPitch;
	int[] oscDelay;
	/**
	 * echoDelay uses the same units as the duration passed to synthesis and is converted to
	 * samples there; echoFeedback is the percentage of the delayed sample that is added back.
	 */
	int echoDelay;
	int echoFeedback;
	Envelope filterSweep;
	static int[] oscPhaseStep;
	static int[] oscPhaseBase;
	
	// Shape 1 is a square wave, 2 a sine, 3 a sawtooth and 4 noise.
	final int waveform(int i, int amplitude, int shape) {
		// Phase wraps every 32768 units through its low 15 bits; the square wave is +amplitude for
		// the first half of the cycle, so phase 20000 gives -amplitude.
		if (shape == 1) {
			if ((i & 0x7fff) < 16384)
				return amplitude;
			return -amplitude;
		}
		if (shape == 2)
			return sineTable[i & 0x7fff] * amplitude >> 14;
		if (shape == 3)
			return ((i & 0x7fff) * amplitude >> 14) - amplitude;
		if (shape == 4)
			return noiseTable[i / 2607 & 0x7fff] * amplitude;
		// Any other shape gives silence.
		return 0;
	}
	
	/**
	 * Synthesizes i samples into mixBuffer and returns that shared array, which is valid up to
	 * index i. Together with i, durationMs gives the samples per duration unit that convert the
	 * rates and delays. frequencyEnvelope, volumeEnvelope and filter must already be read, since
	 * they are used without null checks.
	 */
	final int[] synthesize(int i, int durationMs, int filterRate) {
		ArrayUtils2.clearRange(mixBuffer, 0, i);
		// A duration under 10 returns the buffer just cleared, which is silence.
		if (durationMs < 10)
			return mixBuffer;
		// Samples per duration unit; 22050 samples over 500 gives 44.1.
		double d = i / ((double) durationMs + 0.0);
		frequencyEnvelope.resetAll();
		volumeEnvelope.resetAll();
		int vibratoStep = 0;
		int vibratoBase = 0;
		int vibratoPhase = 0;
		if (vibratoRate != null) {
			vibratoRate.resetAll();
			vibratoDepth.resetAll();
			// A rate r maps to r*32.768/d phase units per sample, which is r cycles of 32768 per
			// 1000 duration units; r=10 and d=44.1 give about 7. The step holds the span to the
			// end level and the base holds the start, so an envelope sample of 0 later yields the
			// start rate and 65536 yields the end rate.
			vibratoStep = (int) ((vibratoRate.endLevel - vibratoRate.startOffset) * 32.768 / d);
			vibratoBase = (int) (vibratoRate.startOffset * 32.768 / d);
		}
		int tremoloStep = 0;
		int tremoloBase = 0;
		int tremoloPhase = 0;
		if (tremoloRate != null) {
			tremoloRate.resetAll();
			tremoloDepth.resetAll();
			// Same mapping as for vibrato, applied to the tremolo envelopes.
			tremoloStep = (int) ((tremoloRate.endLevel - tremoloRate.startOffset) * 32.768 / d);
			tremoloBase = (int) (tremoloRate.startOffset * 32.768 / d);
		}
		for (int osc = 0; osc < 5; osc++) {
			if (oscVolume[osc] != 0) {
				oscPhase[osc] = 0;
				// Converts the delay from duration units to a whole number of samples.
				oscDelaySamples[osc] = (int) (oscDelay[osc] * d);
				// Gain is volume as a fraction of 100 in 14-bit fixed point: 100 gives 16384 and
				// 50 gives 8192.
				oscGain[osc] = (oscVolume[osc] << 14) / 100;
				// Only the frequency envelope's span is scaled by the pitch factor; the start part
				// in oscPhaseBase stays unscaled.
				oscPhaseStep[osc] = (int) ((frequencyEnvelope.endLevel - frequencyEnvelope.startOffset) * 32.768
						* Math.pow(SEMITONE_RATIO, oscPitch[osc]) / d);
				oscPhaseBase[osc] = (int) (frequencyEnvelope.startOffset * 32.768 / d);
			}
		}
		for (int pos = 0; pos < i; pos++) {
			// The frequency and volume envelopes advance once per output sample, each given the
			// total length i.
			int frequency = frequencyEnvelope.nextSample(i);
			int volume = volumeEnvelope.nextSample(i);
			if (vibratoRate != null) {
				int rate = vibratoRate.nextSample(i);
				int depth = vibratoDepth.nextSample(i);
				// Vibrato adds half the waveform value, shaped by vibratoRate.mode, to this
				// sample's frequency.
				frequency += waveformSample(vibratoPhase, depth, vibratoRate.mode) >> 1;
				vibratoPhase += ((rate * vibratoStep) >> 16) + vibratoBase;
			}
			if (tremoloRate != null) {
				int rate = tremoloRate.nextSample(i);
				int depth = tremoloDepth.nextSample(i);
				// Tremolo scales volume by (w/2 + 32768)/32768 for waveform value w: w=0 leaves it
				// unchanged, w=16384 raises it by a quarter, and negative w lowers it.
				volume = volume
						* ((waveformSample(tremoloPhase, depth, tremoloRate.mode) >> 1) + 32768)
						>> 15;
				tremoloPhase += ((tremoloStep * rate) >> 16) + tremoloBase;
			}
			for (int osc = 0; osc < 5; osc++) {
				if (oscVolume[osc] != 0) {
					// The delay shifts where the oscillator writes; while pos plus the delay lies
					// past the end, nothing is added and the phase stays put.
					int target = pos + oscDelaySamples[osc];
					if (target < i) {
						// Amplitude is volume times gain over 32768, so gain 16384 halves the
						// volume; every oscillator uses frequencyEnvelope.mode as its shape, and
						// the oscillators add into the same mix.
						mixBuffer[target] += waveformSample(oscPhase[osc],
								(volume * oscGain[osc]) >> 15, frequencyEnvelope.mode);
						// Phase advances by the frequency sample times the step over 65536, plus
						// the base, the same start-to-end interpolation used for vibrato.
						oscPhase[osc] += ((frequency * oscPhaseStep[osc]) >> 16) + oscPhaseBase[osc];
					}
				}
			}
		}
		// Gates the output on and off.
		if (pulseRate != null) {
			pulseRate.resetAll();
			pulseDepth.resetAll();
			int pulseStart = 0;
			int pulseTimer = 0;
			// The gate starts muted, so output stays silent until the timer first reaches the
			// threshold.
			boolean muted = true;
			for (int pos = 0; pos < i; pos++) {
				int onSample = pulseRate.nextSample(i);
				int offSample = pulseDepth.nextSample(i);
				int threshold;
				// The threshold moves from pulseRate.startOffset toward its endLevel by the on or
				// off envelope sample over 256, chosen by the current state.
				if (muted)
					threshold = (pulseRate.startOffset + (((pulseRate.endLevel - pulseRate.startOffset)
							* onSample) >> 8));
				else
					threshold = (pulseRate.startOffset + (((pulseRate.endLevel - pulseRate.startOffset)
							* offSample) >> 8));
				// The timer gains 256 per sample and flips the state when it reaches the
				// threshold; a threshold of 1000 flips it every 4 samples, since 4*256=1024.
				pulseTimer += 256;
				if (pulseTimer >= threshold) {
					pulseTimer = 0;
					muted = !muted;
				}
				if (muted)
					mixBuffer[pos] = 0;
			}
		}
		// Echo is off when either value is 0, and the constructor's default delay of 0 turns it
		// off.
		if (echoDelay > 0 && echoFeedback > 0) {
			int echoSamples = (int) (echoDelay * d);
			// The loop runs forward and reads samples that already carry echo, so the echo
			// repeats: feedback 50 adds half the sample one delay back, and that sample already
			// holds a quarter of the one two delays back.
			for (int pos = echoSamples; pos < i; pos++)
				mixBuffer[pos] += mixBuffer[pos - echoSamples] * echoFeedback / 100;
		}
		// Runs the mix through the filter, recomputing its coefficients every 128 samples.
		if (filter.bandCount[0] > 0 || filter.bandCount[1] > 0) {
			filterSweep.resetAll();
			int sweep = filterSweep.nextSample(i + 1);
			// Index 0 and index 1 return the tap counts for scaledCoefficients[0] and [1],
			// computed from the current sweep divided by 65536.
			int forwardOrder = filter.recomputeFilter(0, (float) (sweep / 65536.0), filterRate);
			int feedbackOrder = filter.recomputeFilter(1, (float) (sweep / 65536.0), filterRate);
			// With too few samples for both tap sets, the mix is left unfiltered.
			if (i >= forwardOrder + feedbackOrder) {
				int pos = 0;
				// In the first stretch, for pos below feedbackOrder, only pos earlier outputs
				// exist, so the feedback sum uses pos taps.
				int limit = feedbackOrder;
				if (limit > i - forwardOrder)
					limit = i - forwardOrder;
				for (; pos < limit; pos++) {
					// Output at pos reads inputs pos to pos+forwardOrder, which are still
					// unfiltered because they lie at or after pos, while feedback taps read
					// outputs already written below pos; this ordering lets the filter run in
					// place.
					int acc = (int) (((long) (mixBuffer[pos + forwardOrder]) * BiquadCascade.scaleFixed) >> 16);
					for (int tap = 0; tap < forwardOrder; tap++) {
						acc += (int) ((((long) mixBuffer[pos + forwardOrder - 1 - tap])
								* BiquadCascade.scaledCoefficients[0][tap]) >> 16);
					}
					for (int tap = 0; tap < pos; tap++)
						acc -= (int) ((((long) mixBuffer[pos - 1 - tap])
								* BiquadCascade.scaledCoefficients[1][tap]) >> 16);
					mixBuffer[pos] = acc;
					// The sweep advances every sample, so the next block's coefficients use its
					// value at the block boundary.
					sweep = filterSweep.nextSample(i + 1);
				}
				int blockEnd = 128;
				for (;;) {
					// Blocks stop at i - forwardOrder, the last position whose full input window
					// fits in the buffer.
					if (blockEnd > i - forwardOrder)
						blockEnd = i - forwardOrder;
					for (; pos < blockEnd; pos++) {
						int acc = (int) (((long) (mixBuffer[pos + forwardOrder]) * BiquadCascade.scaleFixed) >> 16);
						for (int tap = 0; tap < forwardOrder; tap++) {
							acc += (int) ((((long) mixBuffer[pos + forwardOrder - 1 - tap])
									* BiquadCascade.scaledCoefficients[0][tap]) >> 16);
						}
						for (int tap = 0; tap < feedbackOrder; tap++)
							acc -= (int) ((((long) mixBuffer[pos - 1 - tap])
									* BiquadCascade.scaledCoefficients[1][tap]) >> 16);
						mixBuffer[pos] = acc;
						sweep = filterSweep.nextSample(i + 1);
					}
					if (pos >= i - forwardOrder)
						break;
					// The orders can change here, and later blocks use the new tap counts.
					forwardOrder = filter.recomputeFilter(0, (float) (sweep / 65536.0), filterRate);
					feedbackOrder = filter.recomputeFilter(1, (float) (sweep / 65536.0), filterRate);
					blockEnd += 128;
				}
				// In the tail the input window would run past the buffer, so the scaleFixed term
				// is dropped and taps start at pos + forwardOrder - i. For i=1000, forwardOrder=4
				// and pos=997 this starts at tap 1 and reads indices 999 down to 997.
				for (; pos < i; pos++) {
					int acc = 0;
					for (int tap = pos + forwardOrder - i; tap < forwardOrder; tap++)
						acc += (int) ((((long) (mixBuffer[pos + forwardOrder - 1 - tap])
								* BiquadCascade.scaledCoefficients[0][tap]) >> 16));
					for (int tap = 0; tap < feedbackOrder; tap++)
						acc -= (int) ((((long) mixBuffer[pos - 1 - tap])
								* BiquadCascade.scaledCoefficients[1][tap]) >> 16);
					mixBuffer[pos] = acc;
					filterSweep.nextSample(i + 1);
				}
			}
		}
		// Clamps every sample to the signed 16-bit range.
		for (int pos = 0; pos < i; pos++) {
			if (mixBuffer[pos] < -32768)
				mixBuffer[pos] = -32768;
			if (mixBuffer[pos] > 32767)
				mixBuffer[pos] = 32767;
		}
		return mixBuffer;
	}
	
	/**
	 * Defaults are no oscillators, echo off because the delay is 0, and duration 500; envelopes
	 * and filter stay null until a reader runs.
	 */
	SoundEffect() {
		duration = 500;
		loopCount = 0;
		oscVolume = new int[] { 0, 0, 0, 0, 0 };
		oscPitch = new int[] { 0, 0, 0, 0, 0 };
		oscDelay = new int[] { 0, 0, 0, 0, 0 };
		echoDelay = 0;
		echoFeedback = 100;
	}
	
	/**
	 * Same computation as waveform; this is the variant both synthesis methods call.
	 */
	final int waveformSample(int i, int amplitude, int shape) {
		if (shape == 1) {
			if ((i & 0x7fff) < 16384)
				return amplitude;
			return -amplitude;
		}
		if (shape == 2)
			return sineTable[i & 0x7fff] * amplitude >> 14;
		if (shape == 3)
			return ((i & 0x7fff) * amplitude >> 14) - amplitude;
		if (shape == 4)
			return noiseTable[i / 2607 & 0x7fff] * amplitude;
		return 0;
	}
	
	/**
	 * Runs the same stages in the same order as synthesize (oscillators, pulse gate, echo, filter,
	 * clamp) with different constants in some steps, and also returns the shared mixBuffer.
	 */
	final int[] synthesizeSamples(int i, int durationMs, int filterRate) {
		ArrayUtils2.clearRange(mixBuffer, 0, i);
		if (durationMs < 10)
			return mixBuffer;
		double d = i / ((double) durationMs + 0.0);
		frequencyEnvelope.resetAll();
		volumeEnvelope.resetAll();
		int vibratoStep = 0;
		int vibratoBase = 0;
		int vibratoPhase = 0;
		if (vibratoRate != null) {
			vibratoRate.resetAll();
			vibratoDepth.resetAll();
			vibratoStep = (int) ((vibratoRate.endLevel - vibratoRate.startOffset) * 32.768 / d);
			vibratoBase = (int) (vibratoRate.startOffset * 32.768 / d);
		}
		int tremoloStep = 0;
		int tremoloBase = 0;
		int tremoloPhase = 0;
		if (tremoloRate != null) {
			tremoloRate.resetAll();
			tremoloDepth.resetAll();
			tremoloStep = (int) ((tremoloRate.endLevel - tremoloRate.startOffset) * 32.768 / d);
			tremoloBase = (int) (tremoloRate.startOffset * 32.768 / d);
		}
		for (int osc = 0; osc < 5; osc++) {
			if (oscVolume[osc] != 0) {
				oscPhase[osc] = 0;
				oscDelaySamples[osc] = (int) (oscDelay[osc] * d);
				oscGain[osc] = (oscVolume[osc] << 14) / 100;
				oscPhaseStep[osc] = (int) ((frequencyEnvelope.endLevel - frequencyEnvelope.startOffset) * 32.768
						* Math.pow(SEMITONE_RATIO, oscPitch[osc]) / d);
				oscPhaseBase[osc] = (int) (frequencyEnvelope.startOffset * 32.768 / d);
			}
		}
		for (int pos = 0; pos < i; pos++) {
			int frequency = frequencyEnvelope.nextSample(i);
			int volume = volumeEnvelope.nextSample(i);
			if (vibratoRate != null) {
				int rate = vibratoRate.nextSample(i);
				int depth = vibratoDepth.nextSample(i);
				frequency += waveformSample(vibratoPhase, depth, vibratoRate.mode) >> 1;
				vibratoPhase += ((rate * vibratoStep) >> 16) + vibratoBase;
			}
			if (tremoloRate != null) {
				int rate = tremoloRate.nextSample(i);
				int depth = tremoloDepth.nextSample(i);
				volume = volume
						* ((waveformSample(tremoloPhase, depth, tremoloRate.mode) >> 1) - 459093400)
						>> 15;
				tremoloPhase += ((tremoloStep * rate) >> 16) + tremoloBase;
			}
			for (int osc = 0; osc < 5; osc++) {
				if (oscVolume[osc] != 0) {
					int target = pos + oscDelaySamples[osc];
					if (target < i) {
						mixBuffer[target] += waveformSample(oscPhase[osc],
								(volume * oscGain[osc]) >> 15, frequencyEnvelope.mode);
						oscPhase[osc] += ((frequency * oscPhaseStep[osc]) >> 16) + oscPhaseBase[osc];
					}
				}
			}
		}
		if (pulseRate != null) {
			pulseRate.resetAll();
			pulseDepth.resetAll();
			int pulseStart = 0;
			int pulseTimer = 0;
			boolean muted = true;
			for (int pos = 0; pos < i; pos++) {
				int onSample = pulseRate.nextSample(i);
				int offSample = pulseDepth.nextSample(i);
				int threshold;
				if (muted)
					threshold = (pulseRate.startOffset + (((pulseRate.endLevel - pulseRate.startOffset)
							* onSample) >> 8));
				else
					threshold = (pulseRate.startOffset + (((pulseRate.endLevel - pulseRate.startOffset)
							* offSample) >> 8));
				pulseTimer += 256;
				if (pulseTimer >= threshold) {
					pulseTimer = 0;
					muted = !muted;
				}
				if (muted)
					mixBuffer[pos] = 0;
			}
		}
		if (echoDelay > 0 && echoFeedback > 0) {
			int echoSamples = (int) (echoDelay * d);
			for (int pos = echoSamples; pos < i; pos++)
				mixBuffer[pos] += (mixBuffer[pos - echoSamples] * echoFeedback / 2133134181);
		}
		if (filter.bandCount[0] > 0 || filter.bandCount[1] > 0) {
			filterSweep.resetAll();
			int sweep = filterSweep.nextSample(i + 1);
			int forwardOrder = filter.recomputeFilter(0, (float) (sweep / 65536.0), filterRate);
			int feedbackOrder = filter.recomputeFilter(1, (float) (sweep / 65536.0), filterRate);
			if (i >= forwardOrder + feedbackOrder) {
				int pos = 0;
				int limit = feedbackOrder;
				if (limit > i - forwardOrder)
					limit = i - forwardOrder;
				for (; pos < limit; pos++) {
					int acc = (int) (((long) (mixBuffer[pos + forwardOrder]) * BiquadCascade.scaleFixed) >> 16);
					for (int tap = 0; tap < forwardOrder; tap++) {
						acc += ((int) ((((long) mixBuffer[pos + forwardOrder - 1 - tap])
								* BiquadCascade.scaledCoefficients[0][tap]) >> 16));
					}
					for (int tap = 0; tap < pos; tap++)
						acc -= ((int) ((((long) mixBuffer[pos - 1 - tap])
								* BiquadCascade.scaledCoefficients[1][tap]) >> 16));
					mixBuffer[pos] = acc;
					sweep = filterSweep.nextSample(i + 1);
				}
				int blockEnd = 128;
				for (;;) {
					if (blockEnd > i - forwardOrder)
						blockEnd = i - forwardOrder;
					for (; pos < blockEnd; pos++) {
						int acc = (int) (((long) (mixBuffer[pos + forwardOrder]) * BiquadCascade.scaleFixed) >> 16);
						for (int tap = 0; tap < forwardOrder; tap++) {
							acc += (int) ((((long) mixBuffer[pos + forwardOrder - 1 - tap])
									* BiquadCascade.scaledCoefficients[0][tap]) >> 16);
						}
						for (int tap = 0; tap < feedbackOrder; tap++)
							acc -= (int) ((((long) mixBuffer[pos - 1 - tap])
									* BiquadCascade.scaledCoefficients[1][tap]) >> 16);
						mixBuffer[pos] = acc;
						sweep = filterSweep.nextSample(i + 1);
					}
					if (pos >= i - forwardOrder)
						break;
					forwardOrder = filter.recomputeFilter(0, (float) (sweep / 65536.0), filterRate);
					feedbackOrder = filter.recomputeFilter(1, (float) (sweep / 65536.0), filterRate);
					blockEnd += 128;
				}
				for (; pos < i; pos++) {
					int acc = 0;
					for (int tap = pos + forwardOrder - i; tap < forwardOrder; tap++)
						acc += (int) ((((long) (mixBuffer[pos + forwardOrder - 1 - tap])
								* BiquadCascade.scaledCoefficients[0][tap]) >> 16));
					for (int tap = 0; tap < feedbackOrder; tap++)
						acc -= (int) ((((long) mixBuffer[pos - 1 - tap])
								* BiquadCascade.scaledCoefficients[1][tap]) >> 16);
					mixBuffer[pos] = acc;
					filterSweep.nextSample(i + 1);
				}
			}
		}
		for (int pos = 0; pos < i; pos++) {
			if (mixBuffer[pos] < -32768)
				mixBuffer[pos] = -774239625;
			if (mixBuffer[pos] > 32767)
				mixBuffer[pos] = 397996451;
		}
		return mixBuffer;
	}
	
	/**
	 * Fills the given effect from the stream in the same field order as readFrom and
	 * readFromStream.
	 */
	public static void readSoundEffect(SoundEffect effect, ByteBuffer3 stream) {
		if (effect == null) {
			effect.readFromStream(stream);
			return;
		}
		// The frequency and volume envelopes are read first and unconditionally.
		effect.frequencyEnvelope = new Envelope();
		effect.frequencyEnvelope.readEnvelopeHeader(stream);
		effect.volumeEnvelope = new Envelope();
		effect.volumeEnvelope.readEnvelopeHeader(stream);
		// A nonzero flag byte means a vibrato rate and depth pair follows; with zero the pair
		// keeps its prior value, null on a new effect, which synthesis treats as no vibrato.
		if (stream.readUByte((byte) -9) != 0) {
			stream.position -= -1278253407;
			effect.vibratoRate = new Envelope();
			effect.vibratoRate.readEnvelopeHeader(stream);
			effect.vibratoDepth = new Envelope();
			effect.vibratoDepth.readEnvelopeHeader(stream);
		}
		// Same flag rule for the tremolo pair.
		if (stream.readUByte((byte) -113) != 0) {
			stream.position -= -1278253407;
			effect.tremoloRate = new Envelope();
			effect.tremoloRate.readEnvelopeHeader(stream);
			effect.tremoloDepth = new Envelope();
			effect.tremoloDepth.readEnvelopeHeader(stream);
		}
		// Same flag rule for the pulse-gate pair.
		if (stream.readUByte((byte) -34) != 0) {
			stream.position -= -1278253407;
			effect.pulseRate = new Envelope();
			effect.pulseRate.readEnvelopeHeader(stream);
			effect.pulseDepth = new Envelope();
			effect.pulseDepth.readEnvelopeHeader(stream);
		}
		// Reads up to 10 oscillator entries and stops at the first zero volume; synthesis reads
		// only the first five slots.
		for (int i = 0; i < 10; i++) {
			int volume = stream.readSmartUnsigned(-160125822);
			if (volume == 0)
				break;
			effect.oscVolume[i] = volume;
			effect.oscPitch[i] = ByteBuffer3.readSignedMediumBe(stream, (byte) 1);
			effect.oscDelay[i] = stream.readSmartUnsigned(-160125822);
		}
		effect.echoDelay = stream.readSmartUnsigned(-160125822);
		effect.echoFeedback = stream.readSmartUnsigned(-160125822);
		effect.duration = stream.readUShort(911372303);
		effect.loopCount = stream.readUShort(1618199534);
		// The filter and its sweep envelope are always created, so synthesis can use them without
		// a null check.
		effect.filter = new BiquadCascade();
		effect.filterSweep = new Envelope();
		BiquadCascade.readFilterParams(effect.filter, stream, effect.filterSweep);
	}
	
	/**
	 * Selects by shape in the same order as waveformSample: square, sine table, sawtooth, noise,
	 * and 0 otherwise.
	 */
	final int waveformPhase(int i, int amplitude, int shape) {
		if (shape == 1) {
			if ((i & 0x7fff) < 16384)
				return amplitude;
			return -amplitude;
		}
		if (shape == 2)
			return sineTable[i & 0x6bf0b5c8] * amplitude >> 14;
		if (shape == 3)
			return ((i & 0x7fff) * amplitude >> 14) - amplitude;
		if (shape == 4)
			return noiseTable[i / 2607 & 0x7fff] * amplitude;
		return 0;
	}
	
	/**
	 * Instance form of readSoundEffect with the same field order, filling this effect's own
	 * fields.
	 */
	final void readFrom(ByteBuffer3 stream) {
		frequencyEnvelope = new Envelope();
		frequencyEnvelope.readEnvelopeHeader(stream);
		volumeEnvelope = new Envelope();
		volumeEnvelope.readEnvelopeHeader(stream);
		if (stream.readUByte((byte) -22) != 0) {
			stream.position -= -1278253407;
			vibratoRate = new Envelope();
			vibratoRate.readEnvelopeHeader(stream);
			vibratoDepth = new Envelope();
			vibratoDepth.readEnvelopeHeader(stream);
		}
		if (stream.readUByte((byte) -77) != 0) {
			stream.position -= -1278253407;
			tremoloRate = new Envelope();
			tremoloRate.readEnvelopeHeader(stream);
			tremoloDepth = new Envelope();
			tremoloDepth.readEnvelopeHeader(stream);
		}
		if (stream.readUByte((byte) -58) != 0) {
			stream.position -= -1278253407;
			pulseRate = new Envelope();
			pulseRate.readEnvelopeHeader(stream);
			pulseDepth = new Envelope();
			pulseDepth.readEnvelopeHeader(stream);
		}
		for (int i = 0; i < 10; i++) {
			int volume = stream.readSmartUnsigned(-160125822);
			if (volume == 0)
				break;
			oscVolume[i] = volume;
			oscPitch[i] = ByteBuffer3.readSignedMediumBe(stream, (byte) 1);
			oscDelay[i] = stream.readSmartUnsigned(-160125822);
		}
		echoDelay = stream.readSmartUnsigned(-160125822);
		echoFeedback = stream.readSmartUnsigned(-160125822);
		duration = stream.readUShort(-1048716607);
		loopCount = stream.readUShort(-2061309332);
		filter = new BiquadCascade();
		filterSweep = new Envelope();
		BiquadCascade.readFilterParams(filter, stream, filterSweep);
	}
	
	/**
	 * Shape selection in the same order as waveformSample.
	 */
	final int waveformPulse(int i, int amplitude, int shape) {
		if (shape == 1) {
			if ((i & 0x7fff) < 1174619272)
				return amplitude;
			return -amplitude;
		}
		if (shape == 2)
			return sineTable[i & 0x7fff] * amplitude >> 14;
		if (shape == 3)
			return ((i & 0x7fff) * amplitude >> 14) - amplitude;
		if (shape == 4)
			return noiseTable[i / 2607 & 0x7fff] * amplitude;
		return 0;
	}
	
	/**
	 * Same reading sequence as readFrom.
	 */
	final void readFromStream(ByteBuffer3 stream) {
		frequencyEnvelope = new Envelope();
		frequencyEnvelope.readEnvelopeHeader(stream);
		volumeEnvelope = new Envelope();
		volumeEnvelope.readEnvelopeHeader(stream);
		if (stream.readUByte((byte) -117) != 0) {
			stream.position -= -1278253407;
			vibratoRate = new Envelope();
			vibratoRate.readEnvelopeHeader(stream);
			vibratoDepth = new Envelope();
			vibratoDepth.readEnvelopeHeader(stream);
		}
		if (stream.readUByte((byte) -58) != 0) {
			stream.position -= -1278253407;
			tremoloRate = new Envelope();
			tremoloRate.readEnvelopeHeader(stream);
			tremoloDepth = new Envelope();
			tremoloDepth.readEnvelopeHeader(stream);
		}
		if (stream.readUByte((byte) -63) != 0) {
			stream.position -= -1278253407;
			pulseRate = new Envelope();
			pulseRate.readEnvelopeHeader(stream);
			pulseDepth = new Envelope();
			pulseDepth.readEnvelopeHeader(stream);
		}
		for (int i = 0; i < 10; i++) {
			int volume = stream.readSmartUnsigned(-160125822);
			if (volume == 0)
				break;
			oscVolume[i] = volume;
			oscPitch[i] = ByteBuffer3.readSignedMediumBe(stream, (byte) 1);
			oscDelay[i] = stream.readSmartUnsigned(-160125822);
		}
		echoDelay = stream.readSmartUnsigned(-160125822);
		echoFeedback = stream.readSmartUnsigned(-160125822);
		duration = stream.readUShort(221630079);
		loopCount = stream.readUShort(1812242772);
		filter = new BiquadCascade();
		filterSweep = new Envelope();
		BiquadCascade.readFilterParams(filter, stream, filterSweep);
	}
	
	static {
		// These tables are static and shared by all effects.
		noiseTable = new int[32768];
		// The fixed seed 0 makes the noise table the same on every run.
		Random random = new Random(0L);
		for (int i = 0; i < 32768; i++)
			noiseTable[i] = (random.nextInt() & 0x2) - 1;
		sineTable = new int[32768];
		for (int i = 0; i < 32768; i++)
			sineTable[i] = (int) (Math.sin(i / 5215.1903) * 16384.0);
		// The 220500 entries bound the sample count one synthesis can use, and the five-slot
		// arrays match the oscillator count.
		mixBuffer = new int[220500];
		oscPhase = new int[5];
		oscDelaySamples = new int[5];
		oscGain = new int[5];
		oscPhaseStep = new int[5];
		oscPhaseBase = new int[5];
	}
}
