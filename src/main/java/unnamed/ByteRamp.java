/*
 * Holds a byte that moves from startValue to endValue over the time window [start, end). A sample
 * call below start returns the cached value, at or after end snaps to endValue, and in between
 * computes the interpolated byte and caches it in value. Every sample therefore changes state, and
 * the next range set can continue from that cached value. The range setters choose the new
 * starting byte either from their argument or from the last sampled value. Worked example:
 * startValue 0, endValue 200, start 10, end 20 and i=15 give 200*0.5+0=100.
 */
package unnamed;

// Linearly interpolates a byte from startValue to endValue between start and end.
public class ByteRamp
{

	byte value;
	int end;
	int start = -1;
	byte startValue;
	byte endValue;

	/**
	 * Computes the same result as sample on the given instance.
	 */
	public static byte sampleStatic(ByteRamp rmp, int i) {
		if(i < rmp.start) {
			return rmp.value;
		} else if(i >= rmp.end) {
			rmp.value = rmp.endValue;
			return rmp.value;
		} else {
			// Masking with 255 makes both endpoints unsigned, so a stored (byte)-56 counts as 200;
			// the final cast back to byte wraps results above 127 into negative bytes.
			int j = rmp.startValue & 255;
			rmp.value = (byte)(int)((float)((rmp.endValue & 255) - j) * ((float)(i - rmp.start) / (float)(rmp.end - rmp.start)) + (float)j);
			return rmp.value;
		}
	}

	public byte sample(int i) {
		if(i < this.start) {
			return this.value;
		} else if(i >= this.end) {
			this.value = this.endValue;
			return this.value;
		} else {
			int j = this.startValue & 255;
			this.value = (byte)(int)((float)((this.endValue & 255) - j) * ((float)(i - this.start) / (float)(this.end - this.start)) + (float)j);
			return this.value;
		}
	}

	/**
	 * Copies the window and both endpoints but not value, which stays 0 until the copy is sampled
	 * at or after its end.
	 */
	public ByteRamp(ByteRamp copy) {
		this.start = copy.start;
		this.end = copy.end;
		this.startValue = copy.startValue;
		this.endValue = copy.endValue;
	}

	public static boolean isAmbientEnabled(SoundSettings settings) {
		return settings == null ? settings.isAmbientEnabledSet() : settings.ambientEnabled;
	}

	/**
	 * If sync is false and the new window starts at or after current, the ramp starts from the
	 * last sampled value so the change continues without a jump; otherwise the startValue argument
	 * is used.
	 */
	public void setRange(int current, int end, int duration, byte startValue, byte delta, boolean sync) {
		this.start = end;
		this.end = duration;
		this.endValue = delta;
		if(!sync && this.start >= current) {
			this.startValue = this.value;
		} else {
			this.startValue = startValue;
		}
	}

	public static byte sampleStaticAt(ByteRamp rmp, int loa) {
		if(rmp == null) {
			rmp.hasValue(loa);
		}

		if(loa < rmp.start) {
			return rmp.value;
		} else if(loa >= rmp.end) {
			rmp.value = rmp.endValue;
			return rmp.value;
		} else {
			int j = rmp.startValue & 255;
			rmp.value = (byte)(int)((float)((rmp.endValue & 255) - j) * ((float)(loa - rmp.start) / (float)(rmp.end - rmp.start)) + (float)j);
			return rmp.value;
		}
	}

	public byte sampleAt(int loa) {
		if(loa < this.start) {
			return this.value;
		} else if(loa >= this.end) {
			this.value = this.endValue;
			return this.value;
		} else {
			int j = this.startValue & 255;
			this.value = (byte)(int)((float)((this.endValue & 255) - j) * ((float)(loa - this.start) / (float)(this.end - this.start)) + (float)j);
			return this.value;
		}
	}

	/**
	 * Reports whether the ramp can be nonzero at loa without sampling it. Inside the window it is
	 * true whenever either endpoint is nonzero, even if the interpolated value truncates to 0 at
	 * that moment.
	 */
	public boolean hasValue(int loa) {
		if(loa < this.start) {
			return this.value != 0;
		} else if(loa >= this.end) {
			return this.endValue != 0;
		} else {
			return this.startValue != 0 || this.endValue != 0;
		}
	}

	public boolean hasValueAt(int loa) {
		if(loa < this.start) {
			return this.value != 0;
		} else if(loa >= this.end) {
			return this.endValue != 0;
		} else {
			return this.startValue != 0 || this.endValue != 0;
		}
	}

	/**
	 * With start and end both -1, any time of zero or more falls at or after end, so sampling
	 * returns endValue, which is 0.
	 */
	public ByteRamp() {
		this.end = -1;
	}

	public static void setRangeOn(ByteRamp rmp, int current, int end, int duration, byte startValue, byte delta, boolean sync) {
		if(rmp == null) {
			rmp.sampleAt(current);
		}

		rmp.start = end;
		rmp.end = duration;
		rmp.endValue = delta;
		if(!sync && rmp.start >= current) {
			rmp.startValue = rmp.value;
		} else {
			rmp.startValue = startValue;
		}
	}

	public void resetRange(int current, int end, int duration, byte startValue, byte delta, boolean sync) {
		this.start = end;
		this.end = duration;
		this.endValue = delta;
		if(!sync && this.start >= current) {
			this.startValue = this.value;
		} else {
			this.startValue = startValue;
		}
	}

	/**
	 * A non-null state is passed on to SequenceState.setFrameStatic together with frame, cycle and
	 * tick.
	 */
	public static void apply(SequenceState state, int frame, int cycle, int tick) {
		if(state == null) {
			state.setFrameCycle(frame, frame);
			return;
		}

		SequenceState.setFrameStatic(state, frame, cycle, tick, 1311205167);
	}

	/**
	 * Applies the same start-value rule as setRange, with each argument shifted one place:
	 * startValue becomes start, endValue becomes end and target becomes endValue.
	 */
	public void updateRange(int start, int startValue, int endValue, byte delta, byte target, boolean bool) {
		this.start = startValue;
		this.end = endValue;
		this.endValue = target;
		if(!bool && this.start >= start) {
			this.startValue = this.value;
		} else {
			this.startValue = delta;
		}
	}
}
