/*
 * Turns the gap between two values into a colour tag for display. colorForDelta is the only
 * method, and the constructor throws, so the class is used only through its statics.
 */
package unnamed;

public class DeltaColors {
	static final int LEVEL_A = 74;
	static final int LEVEL_B = 25;
	static final int MAX_LEVEL = 100;
	static final int LEVEL_C = 100;
	static final int NO_LIMIT = 2147483647;
	static final int YELLOW = 16776960;
	static final int ORANGE = 16748608;
	static final int WHITE = 16777215;
	static int COLOR_SEED = 629360868;
	public static final int FLAG = 1073741824;
	static final int LEVEL_D = 89;
	static final int LEVEL_E = 90;
	static final int LEVEL_F = 100;

	DeltaColors() throws Throwable {
		throw new Error();
	}

	/**
	 * Subtracts base from current and returns RecordList.colorTag for one of nine bands: below -9,
	 * -9 to -7, -6 to -4, -3 to -1, zero, 1 to 3, 4 to 6, 7 to 9, and above 9. Zero uses the
	 * YELLOW value. For example, base 40 and current 47 give a delta of 7, which falls in the
	 * 7-to-9 band. A guard of 92 or more throws in several bands.
	 */
	static final String colorForDelta(int base, int current, byte guard) {
		try {
			int delta = current - base;
			if (delta < -9) {
				if (guard >= 92) {
					throw new IllegalStateException();
				} else {
					return RecordList.colorTag(16711680, -831183279);
				}
			} else if (delta < -6) {
				if (guard >= 92) {
					throw new IllegalStateException();
				} else {
					return RecordList.colorTag(16723968, -831183279);
				}
			} else if (delta < -3) {
				if (guard >= 92) {
					throw new IllegalStateException();
				} else {
					return RecordList.colorTag(16740352, -831183279);
				}
			} else if (delta < 0) {
				if (guard >= 92) {
					throw new IllegalStateException();
				} else {
					return RecordList.colorTag(16756736, -831183279);
				}
			} else if (delta > 9) {
				return RecordList.colorTag(65280, -831183279);
			} else if (delta > 6) {
				return RecordList.colorTag(4259584, -831183279);
			} else if (delta > 3) {
				if (guard >= 92) {
					throw new IllegalStateException();
				} else {
					return RecordList.colorTag(8453888, -831183279);
				}
			} else if (delta > 0) {
				return RecordList.colorTag(12648192, -831183279);
			} else {
				return RecordList.colorTag(16776960, -831183279);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ce.fe(" + ')');
		}
	}

}
