/*
 * Returns the wall-clock time in milliseconds plus an accumulated drift, and grows that drift when
 * the clock reads lower than on the previous call. The three time methods share the lastTime and
 * drift statics and do the same work, so calls through any of them update one common state. Both
 * statics are stored multiplied by constants and are read back through other constants.
 */
package unnamed;

public final class MonotonicClock {
	static long lastTime;
	public static final int SHIFT_12 = 12;
	public static final int SHIFT_15 = 15;
	static long drift;
	static int counter;

	/**
	 * Static synchronized methods lock on the class, so the three time methods cannot interleave
	 * their updates to lastTime and drift.
	 */
	public static final synchronized long currentTimeMonotonic() {
		long currentTimeMillis = System.currentTimeMillis();
		// compensates when the system clock moves backwards
		if (currentTimeMillis < (-69090129546642935L * lastTime)) {
			// The gap between the previous reading and the current one is folded into drift,
			// scaled by a constant.
			drift += (-1077624053965343415L * (lastTime * -69090129546642935L - currentTimeMillis));
		}
		// lastTime is replaced on every call, including after a backward step, so the next
		// comparison is made against the newest reading.
		lastTime = (-6380259523207580615L * currentTimeMillis);
		// The drift term is added to the raw reading on every call, not only on calls that saw a
		// backward step.
		return (currentTimeMillis + (7713356712504478969L * drift));
	}

	MonotonicClock() throws Throwable {
		throw new Error();
	}

	public static final synchronized long currentTimeMonotonicAlt() {
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis < (-69090129546642935L * lastTime)) {
			drift += (-1077624053965343415L * (lastTime * -69090129546642935L - currentTimeMillis));
		}
		lastTime = (-6380259523207580615L * currentTimeMillis);
		return (currentTimeMillis + (7713356712504478969L * drift));
	}

	public static String getName(ObjectDefinition2 definition) {
		return definition.name;
	}

	public static final synchronized long currentTimeMonotonicBeta() {
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis < (-69090129546642935L * lastTime)) {
			drift += (-1077624053965343415L * (lastTime * -69090129546642935L - currentTimeMillis));
		}
		lastTime = (-6380259523207580615L * currentTimeMillis);
		return (currentTimeMillis + (7713356712504478969L * drift));
	}

}
