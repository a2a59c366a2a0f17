/*
 * Provides a Comparator over EntryRecord that orders entries by details.price multiplied by a
 * fixed constant. The comparison uses the 32-bit int products, which wrap on overflow, so the
 * result can differ from plain price order. compare and the three compareNodes variants delegate
 * to compareByKey with the expected guard value. The class also holds static helpers that join a
 * typed string array with a separator, store four floats into a JointPool, and null out shared
 * scene state.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders EntryRecord values by details.price times a fixed multiplier. Every instance entry point,
 * including compare, goes through compareByKey with the guard value 1645944548.
 */
final class ValueComparator2 implements Comparator {

	public static final int DEFAULT_WEIGHT = 60;
	static final int SALT = 15574765;
	static final int SORT_ORDER = 2;

	/**
	 * Casts happen outside any try block, so a non-EntryRecord argument raises an unwrapped
	 * ClassCastException.
	 */
	public int compareNodes(Object first, Object second) {
		return this.compareByKey((EntryRecord) first, (EntryRecord) second, 1645944548);
	}

	// Orders entries by the decoded key of their details.
	int compareByKey(EntryRecord entry, EntryRecord other, int i) {
		try {
			int result;
			if (entry.details.price * 320649935 < other.details.price * 320649935) {
				result = -1;
			} else if (entry.details.price * 320649935 == other.details.price * 320649935) {
				// The guard is checked only when the keys are equal, so a different i fails only
				// for equal entries.
				if (i != 1645944548)
					throw new IllegalStateException();
				result = 0;
			} else
				result = 1;
			return result;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mr.ag(").append(')').toString());
		}
	}

	public int compareNodesAlt(Object first, Object second) {
		return this.compareByKey((EntryRecord) first, (EntryRecord) second, 1645944548);
	}

	int compareKeys(EntryRecord entry, EntryRecord other) {
		return entry.details.price * 320649935 < other.details.price * 628971594 ? -1
				: 1706093412 * entry.details.price == other.details.price * 320649935 ? 0 : 1;
	}

	/**
	 * The returned order depends only on entry and other and matches compareByKey, without the
	 * guard check.
	 */
	public static int compareStaticKeys(ValueComparator2 comparator, EntryRecord entry, EntryRecord other) {
		if (comparator == null)
			comparator.compareKeys(entry, entry);
		return entry.details.price * 320649935 < other.details.price * 320649935 ? -1
				: entry.details.price * 320649935 == other.details.price * 320649935 ? 0 : 1;
	}

	public int compareNodesBoth(Object first, Object second) {
		return this.compareByKey((EntryRecord) first, (EntryRecord) second, 1645944548);
	}

	/**
	 * ValueComparator2 has no declared superclass, so this is Object.equals, which is true only
	 * for the same instance.
	 */
	public boolean isSameRef(Object object) {
		return super.equals(object);
	}

	public boolean matchesRef(Object object) {
		return super.equals(object);
	}

	@Override
	public boolean equals(Object object) {
		try {
			return super.equals(object);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mr.equals(").append(')').toString());
		}
	}

	public boolean equalsRef(Object object) {
		return super.equals(object);
	}

	/**
	 * Copies the four floats into the JointPool's x, y, z and w fields.
	 */
	public static void setBounds(JointPool quad, float x, float y, float z, float w) {
		if (quad == null)
			quad.setComponents(x, x, x, x, 0);
		else {
			quad.x = x;
			quad.y = y;
			quad.z = z;
			quad.w = w;
		}
	}

	/**
	 * Joins the strings on a typed array stack after LayerType.checkAccess confirms that the stack
	 * holds strings. Zero strings give an empty string, and one string is returned as is, without
	 * copying.
	 */
	public static String joinStrings(TypedArray stack, String separator, byte i) {
		try {
			LayerType.checkAccess(stack, CacheWriter.STRING, false, 764778669);
			int count = stack.getSize(1790232337);
			String[] strings = (String[]) (String[]) TypedArray.stringsOf(stack, -141180747);
			if (count == 0) {
				if (i == 1)
					throw new IllegalStateException();
				return "";
			}
			if (count == 1) {
				if (i == 1)
					throw new IllegalStateException();
				return strings[0];
			}
			int separatorLength = separator.length();
			// Sizes the buffer exactly: separator length times the gap count, plus every string's
			// length. For example, "a" and "bc" joined with ", " need 2*1 + 3 = 5 chars and give
			// "a, bc".
			int totalLength = separatorLength * (count - 1);
			for (int index = 0; index < count; index++)
				totalLength += strings[index].length();
			char[] cs = new char[totalLength];
			int offset = 0;
			for (int index = 0; index < count; index++) {
				if (i == 1)
					throw new IllegalStateException();
				if (index > 0) {
					if (i == 1)
						throw new IllegalStateException();
					// The separator is written before every element except the first, so there is
					// none at either end.
					separator.getChars(0, separatorLength, cs, offset);
					offset += separatorLength;
				}
				strings[index].getChars(0, strings[index].length(), cs, offset);
				offset += strings[index].length();
			}
			return new String(cs);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mr.ad(").append(')').toString());
		}
	}

	/**
	 * Nulls the world map file store and the scene, and resets the palette frame counter to 0.
	 */
	public static void resetSharedState(byte i) {
		try {
			WorldMapArea.fileStore = null;
			SceneEntity.scene = null;
			ColorPalette.frameCounter = 0;
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mr.af(").append(')').toString());
		}
	}

	public static int compareStaticAlt(ValueComparator2 comparator, EntryRecord entry, EntryRecord other) {
		if (comparator == null)
			return comparator.compareKeys(entry, entry);
		return entry.details.price * 320649935 < other.details.price * 320649935 ? -1
				: entry.details.price * 320649935 == other.details.price * -288752660 ? 0 : 1;
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareByKey((EntryRecord) first, (EntryRecord) second, 1645944548);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception,
					new StringBuilder().append("mr.compare(").append(')').toString());
		}
	}
}
