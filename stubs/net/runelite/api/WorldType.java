// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import java.util.EnumSet;

/**
 * The type flags of a world, one for each bit of the client's 32-bit world type mask. The client's
 * code names none of them, so each stands for its bit: TYPE_0 is bit 0, TYPE_31 bit 31.
 */
public enum WorldType {
	TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7,
	TYPE_8, TYPE_9, TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_15,
	TYPE_16, TYPE_17, TYPE_18, TYPE_19, TYPE_20, TYPE_21, TYPE_22, TYPE_23,
	TYPE_24, TYPE_25, TYPE_26, TYPE_27, TYPE_28, TYPE_29, TYPE_30, TYPE_31;

	public static EnumSet<WorldType> fromMask(int mask) {
		EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
		for (WorldType type : values()) {
			if ((mask & 1 << type.ordinal()) != 0) {
				types.add(type);
			}
		}
		return types;
	}

	public static int toMask(EnumSet<WorldType> types) {
		int mask = 0;
		for (WorldType type : types) {
			mask |= 1 << type.ordinal();
		}
		return mask;
	}
}
