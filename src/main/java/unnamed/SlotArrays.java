/*
 * Keeps eight slots as two parallel arrays, int values and short flags, where slot n is values[n]
 * with flags[n]. The constructor copies any slot data from a ByteStream and marks the remaining
 * slots -1. The setters write both arrays at one index, or replace both references together. The
 * getters return the live arrays rather than copies, so writes through a returned array change
 * this object. The file also holds unrelated static helpers for IntStack2, CacheMaintenance and
 * HttpMethod.
 */
package unnamed;

public class SlotArrays {

	static final int ENTRY_COUNT = 24;
	static final int BLOCK_SIZE = 72;

	int[] values = new int[8];
	short[] flags = new short[8];

	/**
	 * Copies as many entries as getValues reports. For example, three values fill slots 0 to 2 and
	 * slots 3 to 7 become -1. More than eight values, or a flags array shorter than the values
	 * array, makes arraycopy throw.
	 */
	public SlotArrays(ByteStream stream) {
		int i = 0;
		if (ByteStream.hasSlotData(stream, (byte) -19)) {
			i = stream.getValues((byte) 42).length;
			System.arraycopy(stream.getValues((byte) 78), 0, values, 0, i);
			System.arraycopy(stream.getFlags(1347953379), 0, flags, 0, i);
		}
		for (int slot = i; slot < 8; slot++) {
			values[slot] = -1;
			flags[slot] = -1;
		}
	}

	public static short[] getFlagsOf(SlotArrays slots, int i) {
		if (slots == null)
			slots.getFlagArray(i);
		try {
			return slots.flags;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "xy.af(" + ')');
		}
	}

	/**
	 * For a non-null stack, returns auTop multiplied by -1587492475.
	 */
	public static int getSequence(IntStack2 stack) {
		if (stack == null)
			return stack.getAuScaled();
		return -1587492475 * stack.auTop;
	}

	/**
	 * The index must be within the current arrays, 0 to 7 unless they were replaced, or the write
	 * throws and is wrapped. The key argument is not read.
	 */
	public void setEntry(int i, int value, short flag, int key) {
		try {
			values[i] = value;
			flags[i] = flag;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "xy.ae(" + ')');
		}
	}

	/**
	 * Stores the caller's arrays by reference, so the caller and this object share them
	 * afterwards. Their lengths are not checked, so later indexed writes follow whatever lengths
	 * were passed.
	 */
	public void setArrays(int[] newValues, short[] newFlags, int i) {
		try {
			values = newValues;
			flags = newFlags;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "xy.aa(" + ')');
		}
	}

	public int[] getValues() {
		return values;
	}

	public int[] getValueView() {
		return values;
	}

	public int[] getValueRef() {
		return values;
	}

	public short[] getFlagsArray() {
		return flags;
	}

	public int[] getValueArr(byte b) {
		try {
			return values;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(
					runtimeexception, "xy.ag(" + ')');
		}
	}

	public void setEntryDirect(int i, int value, short flag) {
		values[i] = value;
		flags[i] = flag;
	}

	public static void setEntryOf(SlotArrays slots, int i, int value,
			short flag) {
		slots.values[i] = value;
		slots.flags[i] = flag;
	}

	public void setArrayPair(int[] newValues, short[] newFlags) {
		values = newValues;
		flags = newFlags;
	}

	/**
	 * Returns the field itself, not a copy.
	 */
	public int[] getValueCopy() {
		return values;
	}

	public static void assignEntry(SlotArrays slots, int i, int value,
			short flag) {
		slots.values[i] = value;
		slots.flags[i] = flag;
	}

	/**
	 * Finds the map area that contains (x, y, z) and makes it current. With no match and force
	 * false, nothing changes. With no match and force true, defaultArea is used. setArea runs when
	 * the area changes or force is set. The position update uses the same condition, so moving
	 * within the current area without force makes no update call.
	 */
	public static void refreshView(CacheMaintenance maintenance,
			int x, int y, int z, boolean force) {
		if (maintenance == null)
			maintenance.refresh(x, x);
		WorldMapArea area = CacheMaintenance.findArea(maintenance, x,
				y, z, (byte) -41);
		if (null == area) {
			if (!force)
				return;
			area = maintenance.defaultArea;
		}
		boolean changed = false;
		if (maintenance.currentArea != area || force) {
			maintenance.currentArea = area;
			maintenance.setArea(area, 1282264393);
			changed = true;
		}
		if (changed || force)
			maintenance.updatePosition(x, y, z, 1940813900);
	}

	public static boolean isCacheable(HttpMethod method) {
		return method.cacheable;
	}

	public short[] getFlagArray(int i) {
		try {
			return flags;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					"xy.af(" + ')');
		}
	}
}
