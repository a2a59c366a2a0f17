/*
 * Holds origin, size, depth, length and flag values for one record, each stored in encoded form.
 * Setters multiply the raw value by one constant, and getters multiply the stored value by a
 * different constant. Several setters and getters repeat the same pairs, so any new accessor must
 * reuse an existing constant pair for its field. The class also carries unrelated static helpers:
 * a quicksort over paired arrays, a two-byte read from ByteBuffer3, a bridge to PositionComparator
 * and an update of ErrorContext.loginIndex.
 */
package unnamed;

// Field values are kept multiplied by constants and decoded on every read.
public class Geometry2 {

	/**
	 * Encoded: written by multiplying with -495990819 and read back through getOriginY's
	 * multiplier. Never assign a raw value here.
	 */
	int originY;

	int originX;

	int width;

	int flags;

	int depth;

	int length;

	public static final int BASE_TAG = 97;

	int height;

	public static final int BUFFER_LIMIT = 64;

	static final int SHIFT_MARK = 76;

	// Quicksorts the keys in place and moves the paired values along with them.
	public static void sortByKey(float[] primaryKeys, int[] secondaryKeys, int leftIndex, int rightIndex, byte directionFlag) {
		try {
			if (leftIndex < rightIndex) {
				// directionFlag must be nonzero whenever the range has two or more elements. The
				// recursive calls pass nonzero values, so only the outer caller's flag matters.
				if (directionFlag == 0) {
					throw new IllegalStateException();
				}
				// The middle element is the pivot, and it is parked at rightIndex for the
				// partition. Example: keys [3,1,2] over 0..2 pick index 1 (key 1) and become
				// [3,2,1].
				int pivot = (rightIndex + leftIndex) / 2;
				int partitionIndex = leftIndex;
				float pivotPrimary = primaryKeys[pivot];
				primaryKeys[pivot] = primaryKeys[rightIndex];
				primaryKeys[rightIndex] = pivotPrimary;
				int pivotSecondary = secondaryKeys[pivot];
				secondaryKeys[pivot] = secondaryKeys[rightIndex];
				secondaryKeys[rightIndex] = pivotSecondary;
				for (int currentIndex = leftIndex; currentIndex < rightIndex; currentIndex++) {
					if (directionFlag == 0) {
						throw new IllegalStateException();
					}
					// Strict less-than keeps keys equal to the pivot on the right side. Every
					// secondary value is swapped in step with its primary key.
					if (primaryKeys[currentIndex] < pivotPrimary) {
						if (directionFlag == 0) {
							return;
						}
						float tempPrimary = primaryKeys[currentIndex];
						primaryKeys[currentIndex] = primaryKeys[partitionIndex];
						primaryKeys[partitionIndex] = tempPrimary;
						int tempSecondary = secondaryKeys[currentIndex];
						secondaryKeys[currentIndex] = secondaryKeys[partitionIndex];
						secondaryKeys[partitionIndex++] = tempSecondary;
					}
				}
				// The pivot moves to partitionIndex, with every key left of it smaller. In the
				// example no key is below 1, so the pivot goes to index 0, giving [1,2,3], and
				// recursion covers 0..-1 and 1..2.
				primaryKeys[rightIndex] = primaryKeys[partitionIndex];
				primaryKeys[partitionIndex] = pivotPrimary;
				secondaryKeys[rightIndex] = secondaryKeys[partitionIndex];
				secondaryKeys[partitionIndex] = pivotSecondary;
				// Ranges with fewer than two elements fail the leftIndex < rightIndex test and
				// return at once. The result is ascending order.
				Geometry2.sortByKey(primaryKeys, secondaryKeys, leftIndex, partitionIndex - 1, (byte) -105);
				Geometry2.sortByKey(primaryKeys, secondaryKeys, partitionIndex + 1, rightIndex, (byte) -43);
			}
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.ao(" + ')');
		}
	}

	/**
	 * Stores all seven values with the same multipliers as setFields. The byte argument is not
	 * read.
	 */
	void initFields(int x, int y, int width, int height, int depth, int length, int flags, byte ignored) {
		try {
			this.originX = -1773243427 * x;
			this.originY = y * -495990819;
			this.width = 2129417025 * width;
			this.height = 1661590849 * height;
			this.depth = 1346593781 * depth;
			this.length = length * 998598251;
			this.flags = -634812443 * flags;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.ag(" + ')');
		}
	}

	/**
	 * Decodes originX with the same multiplier as originX().
	 */
	int getOriginX(int ignored) {
		try {
			return originX * -1866564491;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.af(" + ')');
		}
	}

	/**
	 * Decodes the depth of the given geometry with the same multiplier as getDepth.
	 */
	public static int getDepthOf(Geometry2 geometry, byte ignored) {
		if (geometry == null) {
			geometry.getDepthRaw(ignored);
		}
		try {
			return -1070337955 * geometry.depth;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.ax(" + ')');
		}
	}

	int getHeight() {
		return 1719251649 * height;
	}

	int getOriginY() {
		return 1208600693 * originY;
	}

	int getHeightChecked(short ignored) {
		try {
			return 1719251649 * height;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.as(" + ')');
		}
	}

	int getLengthChecked(int ignored) {
		try {
			return 2015041091 * length;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.ap(" + ')');
		}
	}

	/**
	 * Each raw argument is multiplied by its field's encoding constant. The matching getter
	 * reverses it.
	 */
	void setFields(int x, int y, int width, int height, int depth, int length, int flags) {
		this.originX = x * -1773243427;
		this.originY = y * -495990819;
		this.width = 2129417025 * width;
		this.height = 1661590849 * height;
		this.depth = 1346593781 * depth;
		this.length = length * 998598251;
		this.flags = -634812443 * flags;
	}

	int getWidth() {
		return 1641168065 * width;
	}

	/**
	 * Static form of setFields, writing into the given geometry with the same constants.
	 */
	public static void assignFields(Geometry2 geometry, int x, int y, int width, int height, int depth, int length, int flags) {
		if (geometry == null) {
			geometry.getOriginY();
		}
		geometry.originX = -1773243427 * x;
		geometry.originY = -495990819 * y;
		geometry.width = 2129417025 * width;
		geometry.height = 1661590849 * height;
		geometry.depth = 1346593781 * depth;
		geometry.length = 998598251 * length;
		geometry.flags = -634812443 * flags;
	}

	public static int getFlagsOf(Geometry2 geometry, int ignored) {
		if (geometry == null) {
			geometry.getOriginYRaw(ignored);
		}
		try {
			return geometry.flags * 1535335917;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.al(" + ')');
		}
	}

	int getWidthChecked(byte ignored) {
		try {
			return width * 1641168065;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.aa(" + ')');
		}
	}

	/**
	 * Advances the buffer's encoded position, then reads the two bytes just before the decoded
	 * position, high byte first. Example: bytes 0x01 then 0x02 give 258. The result is always
	 * 0..65535.
	 */
	public static int readUnsignedShort(ByteBuffer3 buffer) {
		if (buffer == null) {
			return buffer.readMediumMixed6();
		}
		buffer.position += 1738460482;
		return ((buffer.data[buffer.position * 769523041 - 2] & 0xff) << 8) + (buffer.data[769523041 * buffer.position - 1] & 0xff);
	}

	int widthValue() {
		return width * 1641168065;
	}

	int width() {
		return width * 1641168065;
	}

	int getOriginYChecked(int ignored) {
		try {
			return 1208600693 * originY;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.ae(" + ')');
		}
	}

	/**
	 * Both keys are cast to SortableEntry before PositionComparator.compareNodes, so a key of any
	 * other class throws ClassCastException.
	 */
	public static int compareKeys(PositionComparator comparator, Object firstKey, Object secondKey) {
		if (comparator == null) {
			comparator.compareUnsafe(firstKey, firstKey);
		}
		return PositionComparator.compareNodes(comparator, (SortableEntry) firstKey, (SortableEntry) secondKey, (byte) 107);
	}

	int getLength() {
		return 2015041091 * length;
	}

	/**
	 * Same encoding as assignFields, so either method may be used to fill a geometry.
	 */
	public static void assignAllFields(Geometry2 geometry, int x, int y, int width, int height, int depth, int length, int flags) {
		if (geometry == null) {
			geometry.height();
		}
		geometry.originX = x * -1773243427;
		geometry.originY = y * -495990819;
		geometry.width = width * 2129417025;
		geometry.height = height * 1661590849;
		geometry.depth = 1346593781 * depth;
		geometry.length = 998598251 * length;
		geometry.flags = flags * -634812443;
	}

	int originX() {
		return -1866564491 * originX;
	}

	int heightValue() {
		return height * 1719251649;
	}

	int height() {
		return height * 1719251649;
	}

	int getDepth() {
		return -1070337955 * depth;
	}

	int length() {
		return 2015041091 * length;
	}

	Geometry2() {
	}

	static void setLoginScreen(int screen, int guard) {
		try {
			// The cache is written only when its decoded value differs from screen. guard never
			// changes the outcome.
			if (-505223025 * ErrorContext.loginIndex == screen) {
				if (guard <= 1891603473) {
					return;
				}
				return;
			}
			// Stored encoded, so that decoding loginIndex with -505223025 on the next call
			// compares equal to screen.
			ErrorContext.loginIndex = -1493092753 * screen;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.bo(" + ')');
		}
	}

	int getDepthRaw(byte ignored) {
		try {
			return -1070337955 * width;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.ax(" + ')');
		}
	}

	int getOriginYRaw(int ignored) {
		try {
			return originY * 1535335917;
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pu.al(" + ')');
		}
	}
}
