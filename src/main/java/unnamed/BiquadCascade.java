/*
 * Builds a cascade of up to four second-order sections per direction from start and end parameters
 * read from a byte buffer, interpolating each parameter by a phase between 0 and 1. Each section
 * contributes 1 + c2 z^-1 + c3 z^-2, where c3 is the squared gain taken from the attenuation table
 * and c2 is -2 times that gain times the cosine of an angle taken from the frequency table.
 * computeFilter multiplies the sections into one polynomial and converts it to 16.16 fixed point.
 * Coefficients and scale are kept in static fields, so every instance shares and overwrites them,
 * and a caller must read them before the next computation.
 */
package unnamed;

public class BiquadCascade {

	final static float baseFrequency = 32.703197F;
	final static float unityLevel = 100.0F;
	final static float sizeLimit = 8.0F;
	/**
	 * Float product polynomial per direction, without its implicit leading 1; eight slots hold
	 * four sections at two coefficients each.
	 */
	static float[][] filterCoefficients = new float[2][8];
	/**
	 * Indexed [direction][0 = start, 1 = end][section]; values are read as unsigned shorts.
	 */
	int[][][] attenuationTable;
	/**
	 * 16.16 fixed-point copies of filterCoefficients; 0.81 becomes (int)(0.81 * 65536) = 53084.
	 */
	static int[][] scaledCoefficients = new int[2][8];
	/**
	 * Overall linear gain applied to direction 0; it and scaleFixed change only when direction 0
	 * is computed.
	 */
	static float scaleFactor;
	static int scaleFixed;
	/**
	 * Sections per direction, limited to 0..4 by checkBandCount when read.
	 */
	int[] bandCount;
	/**
	 * Start and end level that scaleFactor interpolates between.
	 */
	int[] levelRange;
	int[][][] frequencyTable;
	final static int maxBands = 4;

	// Multiplies the second-order sections into one polynomial and stores it in 16.16 fixed point.
	int computeFilter(int direction, float phase, int sampleRate) {
		if(0 == direction) {
			// The interpolated level is divided by 327.68 to give decibels, then becomes
			// 10^(-dB/20); a level of 6554 gives about 20 dB, a factor near 0.1 and a scaleFixed
			// near 6553.
			scaleFactor = (float)Math.pow(0.1, (float)(levelRange[0] + (levelRange[1] - levelRange[0]) * phase) * 0.0030517578F / 20.0F);
			scaleFixed = (int)(65536.0F * scaleFactor);
		}
		// With no sections the shared arrays keep their previous contents and a count of 0 is
		// returned.
		if(bandCount[direction] == 0) {
			return 0;
		}
			// The first section seeds the polynomial directly: a[0] = c2, a[1] = c3.
			float gain = gainFromAttenuation(direction, 0, phase);
		filterCoefficients[direction][0] = -2.0F * gain * (float)Math.cos(computeAngle(direction, 0, phase, sampleRate));
		filterCoefficients[direction][1] = gain * gain;
		// Each further section multiplies the current polynomial of degree 2i by 1 + c2 z^-1 + c3
		// z^-2, which adds two coefficients.
		for(int i = 1; i < bandCount[direction]; ++i) {
			float g = gainFromAttenuation(direction, i, phase);
			float c2 = -2.0F * g * (float)Math.cos(computeAngle(direction, i, phase, sampleRate));
			float c3 = g * g;
			// The two new top terms are written first and use only values from the previous
			// polynomial.
			filterCoefficients[direction][2 * i + 1] = c3 * filterCoefficients[direction][i * 2 - 1];
			filterCoefficients[direction][i * 2] = c2 * filterCoefficients[direction][i * 2 - 1] + c3 * filterCoefficients[direction][i * 2 - 2];
			// Middle terms update from the highest index down, so j-1 and j-2 still hold the
			// previous polynomial; an ascending loop would feed already updated values back in.
			for(int j = 2 * i - 1; j >= 2; --j) {
				filterCoefficients[direction][j] += (c2 * filterCoefficients[direction][j - 1]) + (c3 * filterCoefficients[direction][j - 2]);
			}
			// Indices 1 and 0 are handled apart because the implicit leading 1 acts as index -1.
			// For two sections: a[0] = c2a+c2b, a[1] = c3a+c2a*c2b+c3b, a[2] = c2a*c3b+c3a*c2b,
			// a[3] = c3a*c3b.
			filterCoefficients[direction][1] += (c2 * filterCoefficients[direction][0]) + c3;
			filterCoefficients[direction][0] += c2;
		}
		// Only direction 0 carries the overall gain.
		if(0 == direction) {
			for(int i = 0; i < 2 * bandCount[0]; ++i) {
				filterCoefficients[0][i] *= scaleFactor;
			}
		}
		for(int i = 0; i < 2 * bandCount[direction]; ++i) {
			scaledCoefficients[direction][i] = (int)(filterCoefficients[direction][i] * 65536.0F);
		}
		// Coefficient count, twice the section count.
		return bandCount[direction] * 2;
	}

	static float computeOmega(float octave, int sampleRate) {
		// Converts octaves above baseFrequency to radians per sample; sampleRate/2 uses integer
		// division. At octave 0 and 22050, 32.703197 * pi / 11025 is about 0.00932.
		return 32.703197F * (float)Math.pow(2.0D, octave) * 3.1415927F / (float)(sampleRate / 2);
	}

	public static int computeFilterOf(BiquadCascade base, int direction, float phase, int sampleRate) {
		if (base == null)
			base.rebuildFilter(direction, phase, direction);
		// Same steps as computeFilter, reading the tables of base and writing the shared static
		// fields.
		if (0 == direction) {
			scaleFactor = (float) Math.pow(0.1, ((float) (base.levelRange[0] + (base.levelRange[1] - base.levelRange[0]) * phase) * 0.0030517578F / 20.0F));
			scaleFixed = (int) (65536.0F * scaleFactor);
		}
		if (base.bandCount[direction] == 0)
			return 0;
		float theta1 = base.gainFromAttenuation(direction, 0, phase);
		filterCoefficients[direction][0] = -2.0F * theta1 * (float) Math.cos(base.computeAngle(direction, 0, phase, sampleRate));
		filterCoefficients[direction][1] = theta1 * theta1;
		for (int band = 1; band < base.bandCount[direction]; band++) {
			theta1 = base.gainFromAttenuation(direction, band, phase);
			float theta2 = -2.0F * theta1 * (float) Math.cos(base.computeAngle(direction, band, phase, sampleRate));
			float theta3 = theta1 * theta1;
			filterCoefficients[direction][2 * band + 1] = theta3 * filterCoefficients[direction][2 * band - 1];
			filterCoefficients[direction][2 * band] =
				theta2 * filterCoefficients[direction][2 * band - 1] + theta3 * filterCoefficients[direction][2 * band - 2];
			for (int k = 2 * band - 1; k >= 2; k--)
				filterCoefficients[direction][k] += theta2 * filterCoefficients[direction][k - 1] + theta3 * filterCoefficients[direction][k - 2];
			filterCoefficients[direction][1] += theta2 * filterCoefficients[direction][0] + theta3;
			filterCoefficients[direction][0] += theta2;
		}
		if (0 == direction)
			for (int k = 0; k < 2 * base.bandCount[0]; k++)
				filterCoefficients[0][k] *= scaleFactor;
		for (int k = 0; k < 2 * base.bandCount[direction]; k++)
			scaledCoefficients[direction][k] = (int) (65536.0F * filterCoefficients[direction][k]);
		return base.bandCount[direction] * 2;
	}

	float computeAngle(int direction, int band, float phase, int sampleRate) {
		// The frequency is interpolated between the start and end tables, then divided by 8192 to
		// give octaves; start 0 and end 16384 at phase 0.5 give one octave.
		return computeOmega((frequencyTable[direction][0][band] + phase * (frequencyTable[direction][1][band] - frequencyTable[direction][0][band])) * 0.00012207031F, sampleRate);
	}

	int recomputeFilter(int direction, float phase, int sampleRate) {
		// Same computation as computeFilter.
		if(0 == direction) {
			scaleFactor = (float)Math.pow(0.1, (float)(levelRange[0] + (levelRange[1] - levelRange[0]) * phase) * 0.0030517578F / 20.0F);
			scaleFixed = (int)(65536.0F * scaleFactor);
		}
		if(bandCount[direction] == 0) {
			return 0;
		}
			float gain = gainFromAttenuation(direction, 0, phase);
		filterCoefficients[direction][0] = -2.0F * gain * (float)Math.cos(computeAngle(direction, 0, phase, sampleRate));
		filterCoefficients[direction][1] = gain * gain;
		for(int i = 1; i < bandCount[direction]; ++i) {
			float g = gainFromAttenuation(direction, i, phase);
			float c2 = -2.0F * g * (float)Math.cos(computeAngle(direction, i, phase, sampleRate));
			float c3 = g * g;
			filterCoefficients[direction][2 * i + 1] = c3 * filterCoefficients[direction][i * 2 - 1];
			filterCoefficients[direction][i * 2] = c2 * filterCoefficients[direction][i * 2 - 1] + c3 * filterCoefficients[direction][i * 2 - 2];
			for(int j = 2 * i - 1; j >= 2; --j) {
				filterCoefficients[direction][j] += (c2 * filterCoefficients[direction][j - 1]) + (c3 * filterCoefficients[direction][j - 2]);
			}
			filterCoefficients[direction][1] += (c2 * filterCoefficients[direction][0]) + c3;
			filterCoefficients[direction][0] += c2;
		}
		if(0 == direction) {
			for(int i = 0; i < 2 * bandCount[0]; ++i) {
				filterCoefficients[0][i] *= scaleFactor;
			}
		}
		for(int i = 0; i < 2 * bandCount[direction]; ++i) {
			scaledCoefficients[direction][i] = (int)(filterCoefficients[direction][i] * 65536.0F);
		}
		return bandCount[direction] * 2;
	}

	BiquadCascade() {
		// Tables are sized two directions by start/end by four sections.
		bandCount = new int[2];
		frequencyTable = new int[2][2][4];
		attenuationTable = new int[2][2][4];
		levelRange = new int[2];
	}

	float gainFromAttenuation(int direction, int index, float phase) {
		// The attenuation is interpolated by phase, divided by 655.36 into decibels, and turned
		// into 1 - 10^(-dB/20); 13107 gives about 20 dB and gain 0.9, so c3 = 0.81, while zero
		// attenuation gives gain 0.
		return 1.0F - (float)Math.pow(10.0, -(((float)(attenuationTable[direction][0][index]) + (phase * (float)(attenuationTable[direction][1][index] - attenuationTable[direction][0][index]))) * 0.0015258789F) / 20.0F);
	}

	public static void dispatchEntry(WidgetRenderer2 renderer, ClientStateHolder src, GameState moves) {
		if (renderer == null) {
			renderer.handleWidgetDrag(moves);
			return;
		}
		// Forwards only when seed times the constant, wrapping in 32-bit arithmetic, is not -1.
		if (1026226229 * moves.seed != -1)
			renderer.processEntryAt(moves.seed * 1026226229, src, moves, -1998367738);
	}

	float channelGain(int direction, int index, float phase) {
		// Same formula as gainFromAttenuation.
		return 1.0F - (float)Math.pow(10.0, -(((float)(attenuationTable[direction][0][index]) + (phase * (float)(attenuationTable[direction][1][index] - attenuationTable[direction][0][index]))) * 0.0015258789F) / 20.0F);
	}

	float bandGain(int direction, int index, float phase) {
		// Same formula as gainFromAttenuation.
		return 1.0F - (float)Math.pow(10.0, -(((float)(attenuationTable[direction][0][index]) + (phase * (float)(attenuationTable[direction][1][index] - attenuationTable[direction][0][index]))) * 0.0015258789F) / 20.0F);
	}

	float sectionGain(int direction, int index, float phase) {
		// Same formula as gainFromAttenuation.
		return 1.0F - (float)Math.pow(10.0, -(((float)(attenuationTable[direction][0][index]) + (phase * (float)(attenuationTable[direction][1][index] - attenuationTable[direction][0][index]))) * 0.0015258789F) / 20.0F);
	}

	float stageGain(int direction, int index, float phase) {
		// Same formula as gainFromAttenuation.
		return 1.0F - (float)Math.pow(10.0, -(((float)(attenuationTable[direction][0][index]) + (phase * (float)(attenuationTable[direction][1][index] - attenuationTable[direction][0][index]))) * 0.0015258789F) / 20.0F);
	}

	private static int checkBandCount(int count) {
		// A header nibble can carry up to 15, but the tables hold four sections and the
		// coefficient arrays eight slots.
		if (count > maxBands)
			throw new IndexOutOfBoundsException("band count " + count + " exceeds " + maxBands);
		return count;
	}

	public static int readIndex(Actor4 state) {
		// Slot index multiplied by a constant, wrapping in int arithmetic.
		return state.slotData.slotIndex * -483745603;
	}

	public static void readFilterParams(BiquadCascade base, ByteBuffer3 src, Envelope env) {
		if (base == null)
			base.readFilterBands(src, env);
		// Same layout and steps as readParams, stored into base.
		int temp = src.readUByte((byte) -102);
		base.bandCount[0] = checkBandCount(temp >> 4);
		base.bandCount[1] = checkBandCount(temp & 15);
		if (temp != 0) {
			base.levelRange[0] = src.readUShort(848147612);
			base.levelRange[1] = src.readUShort(1295187183);
			int lfo = src.readUByte((byte) -81);
			for (int dir = 0; dir < 2; dir++) {
				for (int idx = 0; idx < base.bandCount[dir]; idx++) {
					base.frequencyTable[dir][0][idx] = src.readUShort(-1616539798);
					base.attenuationTable[dir][0][idx] = src.readUShort(-1214781658);
				}
			}
			for (int dir = 0; dir < 2; dir++) {
				for (int idx = 0; idx < base.bandCount[dir]; idx++) {
					if ((lfo & 1 << 4 * dir << idx) != 0) {
						base.frequencyTable[dir][1][idx] = src.readUShort(-1594356080);
						base.attenuationTable[dir][1][idx] = src.readUShort(748255255);
					} else {
						base.frequencyTable[dir][1][idx] = base.frequencyTable[dir][0][idx];
						base.attenuationTable[dir][1][idx] = base.attenuationTable[dir][0][idx];
					}
				}
			}
			if (lfo != 0 || base.levelRange[1] != base.levelRange[0])
				env.readPoints(src);
		} else {
			base.levelRange[1] = base.levelRange[0] = 0;
		}
	}

	float frequencyAngle(int direction, int idx, float phase, int sampleRate) {
		return computeOmega((frequencyTable[direction][0][idx]
			+ phase * (frequencyTable[direction][1][idx] - frequencyTable[direction][0][idx])) * 0.00012207031F, sampleRate);
	}

	float phaseAngle(int direction, int idx, float phase, int sampleRate) {
		return computeOmega((frequencyTable[direction][0][idx]
			+ phase * (frequencyTable[direction][1][idx] - frequencyTable[direction][0][idx])) * 0.00012207031F, sampleRate);
	}

	final void readParams(ByteBuffer3 src, Envelope env) {
		// The high nibble gives the direction 0 section count and the low nibble direction 1; 0x32
		// means three and two sections.
		int temp = src.readUByte((byte) -95);
		bandCount[0] = checkBandCount(temp >> 4);
		bandCount[1] = checkBandCount(temp & 15);
		// A zero header carries no further bytes and leaves a flat level of 0.
		if (temp != 0) {
			this.levelRange[0] = src.readUShort(-1534780166);
			this.levelRange[1] = src.readUShort(-608538765);
			// Bit 4*dir + idx marks a section with separate end values.
			int lfo = src.readUByte((byte) -21);
			// Start frequency and attenuation come in pairs, all of direction 0 before direction
			// 1.
			for (int dir = 0; dir < 2; dir++) {
				for (int idx = 0; idx < bandCount[dir]; idx++) {
					frequencyTable[dir][0][idx] = src.readUShort(1995981394);
					attenuationTable[dir][0][idx] = src.readUShort(-2065701590);
				}
			}
			for (int dir = 0; dir < 2; dir++) {
				for (int idx = 0; idx < bandCount[dir]; idx++) {
					// With mask 0x12, bit 1 selects direction 0 section 1 and bit 4 selects
					// direction 1 section 0.
					if ((lfo & 1 << 4 * dir << idx) != 0) {
						frequencyTable[dir][1][idx] = src.readUShort(-274360001);
						attenuationTable[dir][1][idx] = src.readUShort(-2102300619);
					} else {
						// Unflagged sections copy their start values, so interpolation leaves them
						// constant over the phase.
						frequencyTable[dir][1][idx] = frequencyTable[dir][0][idx];
						attenuationTable[dir][1][idx] = attenuationTable[dir][0][idx];
					}
				}
			}
			// The envelope is read only when some parameter varies with phase.
			if (lfo != 0 || this.levelRange[1] != this.levelRange[0])
				env.readPoints(src);
		} else {
			this.levelRange[1] = this.levelRange[0] = 0;
		}
	}

	static float computeAngularOmega(float octave, int sampleRate) {
		// Same formula as computeOmega.
		return 32.703197F * (float)Math.pow(2.0D, octave) * 3.1415927F / (float)(sampleRate / 2);
	}

	final void readFilterBands(ByteBuffer3 src, Envelope env) {
		// The header byte comes from readUByteOffset; its high nibble sets bandCount[0] and its
		// low nibble is stored in levelRange[1].
		int temp = src.readUByteOffset((byte) -102);
		bandCount[0] = checkBandCount(temp >> 4);
		levelRange[1] = temp & 15;
		if (temp != 0) {
			// Both section counts are then read again through readVarIntUnsigned and readIntLe and
			// pass the same limit check.
			bandCount[0] = checkBandCount(src.readVarIntUnsigned(848147612));
			bandCount[1] = checkBandCount(src.readIntLe(1295187183));
			int lfo = src.readSignedMedium((byte) -81);
			for (int dir = 0; dir < 2; dir++) {
				for (int idx = 0; idx < bandCount[dir]; idx++) {
					attenuationTable[dir][0][idx] = src.readShortOffsetLe(-1616539798);
					frequencyTable[dir][0][idx] = src.readUShort(-1214781658);
				}
			}
			for (int dir = 0; dir < 2; dir++) {
				for (int idx = 0; idx < bandCount[dir]; idx++) {
					// The same mask bit rule as readParams decides which sections read end values.
					if ((lfo & 1 << 4 * dir << idx) != 0) {
						frequencyTable[dir][1][idx] = src.readSignedShortChecked(-1594356080);
						attenuationTable[dir][1][idx] = src.readSmartUnsigned(748255255);
					} else {
						frequencyTable[dir][1][idx] = frequencyTable[dir][0][idx];
						attenuationTable[dir][1][idx] = attenuationTable[dir][0][idx];
					}
				}
			}
			if (lfo != 0 || bandCount[1] != levelRange[0])
				env.readCurvePoints(src);
		} else {
			bandCount[1] = bandCount[0] = 0;
		}
	}

	int rebuildFilter(int direction, float phase, int sampleRate) {
		if(0 == direction) {
			// The end level here is taken from bandCount[1].
			scaleFactor = (float)Math.pow(0.1, (float)(levelRange[0] + (bandCount[1] - levelRange[0]) * phase) * 0.0030517578F / 20.0F);
			scaleFixed = (int)(65536.0F * scaleFactor);
		}
		// levelRange[direction] serves as the section count in this method.
		if(levelRange[direction] == 0) {
			return 0;
		}
			float gain = gainFromAttenuation(direction, 0, phase);
		filterCoefficients[direction][0] = -2.0F * gain * (float)Math.cos(computeAngle(direction, 0, phase, sampleRate));
		filterCoefficients[direction][1] = gain * gain;
		for(int i = 1; i < levelRange[direction]; ++i) {
			// Later sections use channelGain and phaseAngle, which compute the same values as
			// gainFromAttenuation and computeAngle.
			float g = channelGain(direction, i, phase);
			float c2 = -2.0F * g * (float)Math.cos(phaseAngle(direction, i, phase, sampleRate));
			float c3 = g * g;
			filterCoefficients[direction][2 * i + 1] = c3 * filterCoefficients[direction][i * 2 - 1];
			filterCoefficients[direction][i * 2] = c2 * filterCoefficients[direction][i * 2 - 1] + c3 * filterCoefficients[direction][i * 2 - 2];
			for(int j = 2 * i - 1; j >= 2; --j) {
				filterCoefficients[direction][j] += (c2 * filterCoefficients[direction][j - 1]) + (c3 * filterCoefficients[direction][j - 2]);
			}
			filterCoefficients[direction][1] += (c2 * filterCoefficients[direction][0]) + c3;
			filterCoefficients[direction][0] += c2;
		}
		if(0 == direction) {
			// The scale loop runs over 2 * bandCount[0] entries while the conversion below runs
			// over 2 * levelRange[direction].
			for(int i = 0; i < 2 * bandCount[0]; ++i) {
				filterCoefficients[0][i] *= scaleFactor;
			}
		}
		for(int i = 0; i < 2 * levelRange[direction]; ++i) {
			scaledCoefficients[direction][i] = (int)(filterCoefficients[direction][i] * 65536.0F);
		}
		return levelRange[direction] * 2;
	}
}
