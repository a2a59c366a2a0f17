/*
 * Maps seven setting slots to values taken from ZoneLevel constants, kept in a shared offsets
 * table that is built on first use. getOffset and lookupOffset build the table through fill when
 * it is null and then index it. The other fill methods allocate a new array and overwrite the
 * table whenever they are called. The class also holds several shared references used elsewhere.
 */
package unnamed;

public class SettingIndex {

	/**
	 * Slots are not in declaration order: SIXTH takes 3 and FOURTH takes 4, so the seven constants
	 * cover slots 0 to 6 exactly once.
	 */
	static final SettingIndex FIRST = new SettingIndex(0);
	static final SettingIndex SECOND = new SettingIndex(1);
	static final SettingIndex THIRD = new SettingIndex(2);
	static final SettingIndex FOURTH = new SettingIndex(4);
	static final SettingIndex FIFTH = new SettingIndex(5);
	static final SettingIndex SIXTH = new SettingIndex(3);
	static final SettingIndex SEVENTH_ALT = new SettingIndex(6);
	final int slot;
	static int[] offsets = null;
	static Archive archive;
	/**
	 * A world map state kept beside the settings; the session reset makes it reach its target.
	 * Nothing in this code sets it, so it stays null until something does.
	 */
	static CacheMaintenance worldMap;
	static EntryRecord element;
	/**
	 * The sound device's mixer, made at the start with the other sound parts.
	 */
	static SoundMixer audioDevice;
	static final int MAX_SIZE = 77;
	public static final int COUNT = 7;
	static final int OFFSET = 41;

	SettingIndex(int slot) {
		this.slot = slot * 572019467;
	}

	/**
	 * When offsets is null and opaque equals the checked constant, the call throws instead of
	 * building the table.
	 */
	public static int getOffset(int index, int opaque) {
		try {
			if (offsets == null) {
				if (opaque == 135023897) {
					throw new IllegalStateException();
				}

				fill(-482386869);
			}

			// The index must be 0 to 6; anything else throws ArrayIndexOutOfBoundsException, which
			// the catch wraps.
			return offsets[index];
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "os.af(" + ')');
		}
	}

	/**
	 * Returns a new array of all fifteen tiers, TIER_0 through TIER_14, in order.
	 */
	public static Tier2[] tierValues(int opaque) {
		try {
			return new Tier2[]{Tier2.TIER_0, Tier2.TIER_1, Tier2.TIER_2, Tier2.TIER_3, Tier2.TIER_4, Tier2.TIER_5, Tier2.TIER_6, Tier2.TIER_7, Tier2.TIER_8, Tier2.TIER_9, Tier2.TIER_10, Tier2.TIER_11, Tier2.TIER_12, Tier2.TIER_13, Tier2.TIER_14};
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "os.ag(" + ')');
		}
	}

	/**
	 * The opaque argument is not used; each slot receives the value of one ZoneLevel constant.
	 */
	static void fill(int opaque) {
		try {
			// A new array replaces the old one, so a caller holding the previous reference keeps
			// the previous values.
			offsets = new int[7];
			offsets[FIRST.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_8.value;
			offsets[SECOND.slot * 1031626915] = ZoneLevel.LEVEL_11.value * 1620036005;
			offsets[THIRD.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_4.value;
			offsets[SIXTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_6.value;
			offsets[FOURTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_9.value;
			offsets[FIFTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_7.value;
			offsets[SEVENTH_ALT.slot * 1031626915] = ZoneLevel.LEVEL_10.value * 1620036005;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "os.ag(" + ')');
		}

	}

	/**
	 * Makes the same assignments as fill, but failures propagate without being wrapped.
	 */
	static void fillDefaults() {
		offsets = new int[7];
		offsets[FIRST.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_8.value;
		offsets[SECOND.slot * 1031626915] = ZoneLevel.LEVEL_11.value * 1620036005;
		offsets[THIRD.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_4.value;
		offsets[SIXTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_6.value;
		offsets[FOURTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_9.value;
		offsets[FIFTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_7.value;
		offsets[SEVENTH_ALT.slot * 1031626915] = ZoneLevel.LEVEL_10.value * 1620036005;
	}

	/**
	 * Like getOffset but without the opaque check or wrapping, so errors surface as thrown.
	 */
	public static int lookupOffset(int index) {
		if (offsets == null) {
			fill(-1392374203);
		}

		return offsets[index];
	}

	static void rebuildOffsets() {
		offsets = new int[7];
		offsets[FIRST.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_8.value;
		offsets[SECOND.slot * 1031626915] = ZoneLevel.LEVEL_11.value * 1620036005;
		offsets[THIRD.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_4.value;
		offsets[SIXTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_6.value;
		offsets[FOURTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_9.value;
		offsets[FIFTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_7.value;
		offsets[SEVENTH_ALT.slot * 1031626915] = ZoneLevel.LEVEL_10.value * 1620036005;
	}

	static void resetOffsets() {
		offsets = new int[7];
		offsets[FIRST.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_8.value;
		offsets[SECOND.slot * 1031626915] = ZoneLevel.LEVEL_11.value * 1620036005;
		offsets[THIRD.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_4.value;
		offsets[SIXTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_6.value;
		offsets[FOURTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_9.value;
		offsets[FIFTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_7.value;
		offsets[SEVENTH_ALT.slot * 1031626915] = ZoneLevel.LEVEL_10.value * 1620036005;
	}

	/**
	 * The FIRST, SECOND, THIRD and FOURTH entries use multipliers that differ from fill, so those
	 * four slots get different values; the other three match.
	 */
	static void fillMixed() {
		offsets = new int[7];
		offsets[FIRST.slot * 1031626915] = -1114098923 * ZoneLevel.LEVEL_8.value;
		offsets[SECOND.slot * 1031626915] = -467029973 * ZoneLevel.LEVEL_11.value;
		offsets[THIRD.slot * 1031626915] = 2010823390 * ZoneLevel.LEVEL_4.value;
		offsets[SIXTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_6.value;
		offsets[FOURTH.slot * 1031626915] = 1356771672 * ZoneLevel.LEVEL_9.value;
		offsets[FIFTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_7.value;
		offsets[SEVENTH_ALT.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_10.value;
	}

	static void fillShifted() {
		offsets = new int[7];
		// The FIRST entry is indexed with a different multiplier from the other six lines.
		offsets[-50181283 * FIRST.slot] = 1620036005 * ZoneLevel.LEVEL_8.value;
		offsets[SECOND.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_11.value;
		offsets[THIRD.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_4.value;
		offsets[SIXTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_6.value;
		offsets[FOURTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_9.value;
		offsets[FIFTH.slot * 1031626915] = 1620036005 * ZoneLevel.LEVEL_7.value;
		offsets[SEVENTH_ALT.slot * 1031626915] = ZoneLevel.LEVEL_10.value * 1620036005;
	}

	/**
	 * A non-null target always yields false.
	 */
	public static boolean isActive(Target target) {
		if (target == null) {
			target.update();
		}
		return false;
	}

}
