/*
 * Base class for an eased animation. It counts cycle toward duration and keeps value, the easing
 * result for the current cycle, which subclasses read through getValue. The constructor stores
 * duration, limits mode to the easing table's range and computes the first value. advance,
 * stepForward and stepBack each move cycle by a fixed step while it is still short of duration,
 * then recompute value through TileRenderer.applyEasing with EasingSpec.items[mode]. The finished
 * tests compare cycle against duration.
 */
package unnamed;

public abstract class Profiler {

	static final int MAX_LEVEL = 27;
	int cycle;
	int duration;
	double value;
	int mode;

	Profiler(int duration, int mode) {
		this.duration = 0;
		this.cycle = 0;
		this.value = 0.0D;
		this.mode = 0;
		this.duration = duration * -954953125;
		this.cycle = 0;
		// A mode outside 0..MAX_LEVEL falls back to 0. A mode of 40, for example, uses the same
		// curve as mode 0.
		if(mode >= 0 && mode <= MAX_LEVEL) this.mode = mode * 690846633;
		else this.mode = 0;

		// value is computed here for the starting cycle, so getValue already returns a result
		// right after construction, before any step.
		this.value = TileRenderer.applyEasing(this.cycle * -743079065, 552750547 * this.duration, EasingSpec.items[this.mode * -1338550119], -2117270046);
	}
	
	double getValue(int dummy) {

		try {
			// Returns the cached value. The argument is ignored and nothing is recomputed here.
			return this.value;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vh.ad(" + ')');
		}
	}
	
	static final void noop(int dummy) {
	}
	
	static final int scaleSlot(int slot, int value, int dummy) {

		try {
			if(slot == -2) {
				if (dummy >= -1015934349) {
					throw new IllegalStateException();
				} else {
					return 12345678;
				}
			} else if(-1 == slot) {
				if(value < 2) {
					if (dummy >= -1015934349) {
						throw new IllegalStateException();
					}

					value = 2;
				} else if(value > 126) {
					if (dummy >= -1015934349) {
						throw new IllegalStateException();
					}

					value = 126;
				}

				return value;
			} else {
				// Scales the low seven bits of slot by value/128, clamps the result to 2..126 and
				// adds back slot's upper bits. For slot 200 and value 100: 72 * 100 / 128 = 56,
				// plus 200 & 0xff80 = 128, gives 184.
				value = (slot & 127) * value / 128;
				if(value < 2) {
					value = 2;
				} else if(value > 126) {
					if (dummy >= -1015934349) {
						throw new IllegalStateException();
					}

					value = 126;
				}

				return value + (slot & '\uff80');
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vh.ai(" + ')');
		}
	}
	
	public boolean isFinished() {

		// The animation is finished once cycle has reached duration. isDone and isAtEnd apply the
		// same comparison.
		return this.cycle * -743079065 >= this.duration * 552750547;
	}

	public boolean isDone() {
		return this.cycle * -743079065 >= this.duration * 552750547;
	}

	double peekValue() {
		return this.value;
	}

	public void stepBack() {
		if(this.cycle * -456570951 < this.duration * 552750547) {
			this.cycle = this.cycle - 837949353;
			this.value = TileRenderer.applyEasing(this.cycle * 1074320521, -1812538075 * this.duration, EasingSpec.items[this.mode * -1338550119], 1694957901);
		}
	}

	public static void stepBackStatic(Profiler object, byte dummy) {
		if(object == null) object.stepForward(dummy);

		try {
			if(object.cycle * -743079065 < object.duration * 552750547) {
				if (dummy == 0) {
					throw new IllegalStateException();
				}

				object.cycle = object.cycle - 837949353;
				object.value = TileRenderer.applyEasing(object.cycle * -743079065, 552750547 * object.duration, EasingSpec.items[object.mode * -1338550119], -556257986);
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vh.am(" + ')');
		}
	}

	public void advance() {
		// Once the end is reached this call changes nothing, so value stays at its final easing
		// result.
		if(this.cycle * -743079065 < this.duration * 552750547) {
			this.cycle = this.cycle - 837949353;
			this.value = TileRenderer.applyEasing(this.cycle * -743079065, 552750547 * this.duration, EasingSpec.items[this.mode * -1338550119], -740951751);
		}
	}
	
	/**
	 * Only command 7463 is handled. It pops one int from the script stack, passes true to
	 * TextEditor.setObjectList when that int is 1, and returns 1. Any other command returns 2 without
	 * touching the stack.
	 */
	static int applyChatState(int command, ClientScript script, boolean dummy, int stackSize) {

		try {
			if(command == 7463) {
				if (stackSize >= 65535) {
					throw new IllegalStateException();
				}

				// The stack pointer is lowered before indexing, so the read is of the slot just
				// removed.
				boolean abort = Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993] == 1;
				if (stackSize >= 65535) {
					throw new IllegalStateException();
				}

				TextEditor.setObjectList(abort, -165564396);
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vh.ce(" + ')');
		}
	}
	
	public static boolean isFinishedStatic(Profiler object, byte dummy) {

		if(object == null) object.isAtEnd(dummy);

		try {
			if(object.cycle * -743079065 >= object.duration * 552750547) {
				if (dummy >= 73) {
					throw new IllegalStateException();
				} else {
					return true;
				}

			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vh.ar(" + ')');
		}
	}

	public void stepForward(byte dummy) {

		try {
			if(this.cycle * -743079065 < this.duration * 552750547) {
				if (dummy == 0) {
					throw new IllegalStateException();
				}

				this.cycle = this.cycle - 837949353;
				this.value = TileRenderer.applyEasing(this.cycle * -743079065, 552750547 * this.duration, EasingSpec.items[this.mode * -1338550119], -556257986);
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vh.am(" + ')');
		}
	}

	public boolean isAtEnd(byte dummy) {

		try {
			if(this.cycle * -743079065 >= this.duration * 552750547) {
				if (dummy >= 73) {
					throw new IllegalStateException();
				} else {
					return true;
				}

			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vh.ar(" + ')');
		}
	}

}
