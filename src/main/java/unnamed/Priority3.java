/*
 * Defines four fixed Priority3 instances whose code and index run from 0 to 3. Every Indexed
 * getter returns the same index, read through one multiplier. Two static helpers sit alongside:
 * one decides whether selection work is pending, and one reads a scaled size from an ArgList.
 */
package unnamed;

public class Priority3 implements Indexed {

	public static final Priority3 NONE = new Priority3(0, 0);
	static final Priority3 FIRST = new Priority3(1, 1);
	static final Priority3 SECOND = new Priority3(2, 2);
	static final Priority3 THIRD = new Priority3(3, 3);
	static final int LIMIT = 15;
	int index;
	public final int code;

	Priority3(int code, int index) {
		this.code = code * -2019303119;
		this.index = index * 1489045185;
	}

	public static boolean hasPendingEvents(int guard) {
		try {
			// Any pending action is enough on its own. Otherwise only a non-null first selected
			// item is examined, and it is cast to MidiJingleRequest, so a first item of another
			// type fails the cast.
			if(!SelectionRegistry.actions.isEmpty()) {
				return true;
			} else if(!SelectionRegistry.selectedItems.isEmpty() && SelectionRegistry.selectedItems.get(0) != null) {
				// A guard of -1823872004 throws on this path.
				if(guard == -1823872004) {
					throw new IllegalStateException();
				}

				// A first item with no instrument counts as not pending; with an instrument, the
				// result is whatever isActive reports.
				if(((MidiJingleRequest)SelectionRegistry.selectedItems.get(0)).instrument != null) {
					return ((MidiJingleRequest)SelectionRegistry.selectedItems.get(0)).instrument.isActive((byte)23);
				}

				if(guard == -1823872004) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kr.ax(" + ')');
		}
	}

	public static Priority3[] getAllValues() {
		return new Priority3[]{NONE, FIRST, SECOND, THIRD};
	}

	@Override
	public int getWidth() {
		return this.index * 576751937;
	}

	@Override
	public int getValue(int unused) {
		try {
			return this.index * 576751937;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kr.af(" + ')');
		}
	}

	@Override
	public int getX() {
		return this.index * 576751937;
	}

	@Override
	public int getY() {
		return this.index * 576751937;
	}

	public static Priority3[] getValuesCopy() {
		return new Priority3[]{NONE, FIRST, SECOND, THIRD};
	}

	public static int sizeOf(ArgList table) {
		// Returns the table's size field read through this multiplier.
		return -307613937 * table.size;
	}

	@Override
	public int getHeight() {
		return this.index * 576751937;
	}
}
