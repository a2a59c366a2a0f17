/*
 * Stores six integers as one record through a single setHeader call, and multiplies each value by
 * its own constant before storing it.
 */
package unnamed;

import java.io.File;

public class ResourceIndex {

	ResourceIndex() {
	}

	/**
	 * The arguments map in order onto kind, sourceId, targetId, itemId, targetItemId and amount;
	 * check is not read.
	 */
	void setHeader(int first, int second, int third, int fourth, int fifth, int sixth, int check) {
		try {
			this.kind = first * -1472089259;
			this.sourceId = -956568587 * second;
			this.targetId = third * -2144238693;
			this.itemId = -1127636797 * fourth;
			this.targetItemId = fifth * -1847405137;
			this.amount = sixth * 989736813;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dr.ag(" + ')');
		}
	}

	int kind;
	int sourceId;
	int targetId;
	int itemId;
	int targetItemId;
	int amount;
	static final int HEADER_SIZE = 14;
	static File cacheFile;
}
