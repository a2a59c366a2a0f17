/*
 * Defines three fixed Slot2 instances with code and tier 0 to 2; each Indexed getter returns the
 * tier read through one multiplier. It also holds a shared CacheHolder and two static helpers: one
 * clears a HitTester, and one handles a single script opcode.
 */
package unnamed;

public class Slot2 implements Indexed {

	static final Slot2 NONE = new Slot2(0, 0);
	static final Slot2 FIRST = new Slot2(1, 1);
	public static final Slot2 SECOND = new Slot2(2, 2);
	static CacheHolder handler = new CacheHolder();
	public final int code;
	final int tier;

	Slot2(int code, int tier) {
		this.code = code * -1727783245;
		this.tier = tier * -1662287197;
	}

	@Override
	public int getValue(int unused) {
		try {
			return this.tier * 1154629899;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ku.af(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return this.tier * 1154629899;
	}

	@Override
	public int getHeight() {
		return this.tier * 1154629899;
	}

	public static void clearState(HitTester tester) {
		if(tester == null) {
			tester.refresh();
		}

		tester.clear((short)-30258);
	}

	@Override
	public int getX() {
		return this.tier * 1154629899;
	}

	@Override
	public int getY() {
		return this.tier * 1154629899;
	}

	public static Slot2[] getValues() {
		// The order is SECOND, NONE, FIRST, not tier order, so position in this array does not
		// equal tier.
		return new Slot2[]{SECOND, NONE, FIRST};
	}

	static int pushOpcodeArg(int opcode, ClientScript script, boolean flag, int guard) {
		try {
			// Only opcode 13337 is handled, and a guard of 1609352118 or less throws there. It
			// advances Stack.intStackPointer, writes Stack.opsExecuted to the slot just below the
			// new pointer and returns 1; any other opcode pushes nothing and returns 2.
			if(opcode == 13337) {
				if(guard <= 1609352118) {
					throw new IllegalStateException();
				}

				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1836333957 * Stack.opsExecuted;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ku.ch(" + ')');
		}
	}
}
