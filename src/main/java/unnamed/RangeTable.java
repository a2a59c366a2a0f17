/*
 * Stores inclusive ranges as parallel starts and lengths arrays, together with a group id and
 * flags, and answers whether a value falls in the range at a given index. Several methods run the
 * same bounds-checked test. containsAt adds a tag check, and containsValue calls it with the
 * accepted tag 117. A static helper walks the chat list and clears each message's status.
 */
package unnamed;

import java.util.Iterator;

public class RangeTable extends LinkedNode {

	public final int[] starts;
	public final int[] lengths;
	static Loader2 fontLoader;
	public final int groupId;
	static GroupLoader sampleArchive;

	public int getGroupId() {
		return this.groupId * -119948239;
	}
	public final int flags;
	static final int LIMIT_A = 112;
	public static final int SHIFT_BITS = 16;

	RangeTable(int groupId, int flags, int[] lengths, int[] starts, int extra) {
		// groupId and flags are stored scaled and read back through the multipliers in getGroupId
		// and getFlags.
		this.groupId = groupId * -30925615;
		this.flags = 2081169951 * flags;
		// The arrays are kept by reference, so getStarts and getLengths hand out the table's own
		// arrays, and writing to them changes later lookups.
		this.lengths = lengths;
		this.starts = starts;
	}

	public static boolean containsInRange(RangeTable table, int value, int index) {
		return table == null?table.containsValue(value, value):false || index >= 0 && index < table.starts.length && value >= table.starts[index] && value <= table.starts[index] + table.lengths[index];
	}

	public boolean containsAt(int value, int index, byte tag) {
		try {
			// An index outside the arrays returns false rather than throwing. Inside them, any tag
			// other than 117 throws.
			if(index >= 0 && index < this.starts.length) {
				if(tag != 117) {
					throw new IllegalStateException();
				}

				int start;
				// Both ends are inclusive, so start 10 with length 5 accepts 10 through 15, which
				// is six values.
				if(value >= (start = this.starts[index]) && value <= start + this.lengths[index]) {
					if(tag != 117) {
						throw new IllegalStateException();
					} else {
						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kw.ag(" + ')');
		}
	}

	public int getFlags() {
		return this.flags * -79767073;
	}

	public boolean containsValueA(int value, int index) {
		return index >= 0 && index < this.starts.length && value >= this.starts[index] && value <= this.starts[index] + this.lengths[index];
	}

	public boolean containsValueB(int value, int index) {
		return index >= 0 && index < this.starts.length && value >= this.starts[index] && value <= this.starts[index] + this.lengths[index];
	}

	public boolean containsValue(int value, int index) {
		return this.containsAt(value, index, (byte)117);
	}

	public boolean containsValueC(int value, int index) {
		return index >= 0 && index < this.starts.length && value >= this.starts[index] && value <= this.starts[index] + this.lengths[index];
	}

	public int[] getStarts() {
		return this.starts;
	}

	public int[] getLengths() {
		return this.lengths;
	}

	static void flushListeners(int guard) {
		try {
			Iterator iterator = ChatHistory.chatList.iterator();

			// The guard is checked only once per element, so an empty chat list never throws.
			while(iterator.hasNext()) {
				if(guard == 543416809) {
					throw new IllegalStateException();
				}

				ChatMessage2.clearStatus((ChatMessage2)iterator.next(), -531865633);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kw.ap(" + ')');
		}
	}
}
