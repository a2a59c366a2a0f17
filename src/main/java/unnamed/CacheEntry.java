/*
 * Static helpers and an immutable record built from a Script2 loaded by id. mirror flips a
 * Context2 in place and then calls update; collectSlotIds fills slot ids from ButtonSize entries;
 * the three toXValues methods turn argument type ids into placeholder Objects chosen by each
 * ArgType width.
 */
package unnamed;

public class CacheEntry {

	public static int getOriginY(Model3 model) {
		// A null model fails with NullPointerException at this call rather than returning a value.
		if (model == null) {
			model.getOriginXValue(); // NullPointerException
		}
		return model.originY * 879976315;
	}

	public static void mirror(Context2 context) {
		if (context == null) {
			context.validate(); // NullPointerException
			return;
		}
		int i = 0;
		// Only the first valueCount values are negated and the first pairCount source/target pairs
		// swapped; update runs after both loops, so it sees the mirrored data.
		while (i < context.valueCount) {
			context.values[i] = -((int) context.values[i]);
			++i;
		}
		i = 0;
		while (i < context.pairCount) {
			int swap = context.sources[i];
			context.sources[i] = context.targets[i];
			context.targets[i] = swap;
			++i;
		}
		context.update();
	}

	public static int[] collectSlotIds(PlayerEntityComposition set, int slot) {
		if (set == null) {
			set.checkLoaded(); // NullPointerException
		}
		// Only indices from SettingIndex.getOffset for slots 0 to 6 are written, and the rest stay
		// 0. In each slot the first enabled matching id is stored as id + 256, and the break ends
		// the scan for that slot.
		int[] is = new int[12];
		int i = 0;
		while (i < 7) {
            for (int id = 0; id < 151634579 * ColorPalette.frameCounter; id++) {
                ButtonSize button = FrameHeightTable.lookup(id, 127275085);
                if (null != button && !button.disabled && button.matchesSlot(i, slot, 1364196305)) {
                    is[SettingIndex.getOffset(i, 1463770202)] = id + 256;
                    break;
                }
            }
			i++;
		}
		return is;
	}

	public final int baseIndex;

	public final int slotCount;

	public final Object[] names;

	public final Object[] types;

	public final long timestamp;

	public static final int MAX_SLOTS = 15;

	/**
	 * Each numeric field stores its argument times a fixed constant, not the raw value.
	 */
	CacheEntry(int index, int id, long time) {
		Script2 script = Script2.loadById(id);
		baseIndex = index * 1982334011;
		slotCount = -1091715037 * id;
		timestamp = time * -6715144497892424781L;
		names = RegionCollisionMap.buildArgs(script.primaryKeys, -2060154788);
		types = RegionCollisionMap.buildArgs(script.secondaryKeys, -1637676150);
	}

	static Object[] toDefaultValues(int[] ids) {
		Object[] objects = new Object[ids.length];
		int i = 0;
		while (i < ids.length) {
			// Width 0 gives null, 1 a long from toFlagValue, 2 an empty string and 3 the raw
			// toFlagValue result; any other width leaves the array default null.
			switch (ArgType.forId(ids[i], 901673346).width * 123309273) {
			case 0:
				objects[i] = null;
				break;
			case 1:
				objects[i] = (long) WorldEntry.toFlagValue(ids[i], (byte) 17);
				break;
			case 2:
				objects[i] = "";
				break;
			case 3:
				objects[i] = WorldEntry.toFlagValue(ids[i], (byte) 40);
				break;
			}
			i++;
		}
		return objects;
	}

	static Object[] toInitialValues(int[] ids) {
		Object[] objects = new Object[ids.length];
		int i = 0;
		while (i < ids.length) {
			// Same mapping as toDefaultValues; only the byte passed to toFlagValue differs.
			switch (ArgType.forId(ids[i], 1960748790).width * 123309273) {
			case 0:
				objects[i] = null;
				break;
			case 1:
				objects[i] = (long) WorldEntry.toFlagValue(ids[i], (byte) 64);
				break;
			case 2:
				objects[i] = "";
				break;
			case 3:
				objects[i] = WorldEntry.toFlagValue(ids[i], (byte) 96);
				break;
			}
			i++;
		}
		return objects;
	}

	static Object[] toEmptyValues(int[] ids) {
		Object[] objects = new Object[ids.length];
		int i = 0;
		while (i < ids.length) {
			switch (ArgType.forId(ids[i], 961620064).width * 123309273) {
			case 0:
				objects[i] = null;
				break;
			case 1:
				objects[i] = (long) WorldEntry.toFlagValue(ids[i], (byte) 55);
				break;
			case 2:
				objects[i] = "";
				break;
			case 3:
				objects[i] = WorldEntry.toFlagValue(ids[i], (byte) 23);
				break;
			}
			i++;
		}
		return objects;
	}
}
