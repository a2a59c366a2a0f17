package unnamed;

import java.io.File;

public class ResourceIndex {

	ResourceIndex() {
	}

	/**
	 * Stores six header values, each scaled by its own multiplier. check is not used.
	 */
	void setHeader(int first, int second, int third, int fourth, int fifth, int sixth, int check) {
		try {
			this.first = first * -1472089259;
			this.second = -956568587 * second;
			this.third = third * -2144238693;
			this.fourth = -1127636797 * fourth;
			this.fifth = fifth * -1847405137;
			this.sixth = sixth * 989736813;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "dr.ag(" + ')');
		}
	}

	int first;
	int second;
	int third;
	int fourth;
	int fifth;
	int sixth;
	static final int HEADER_SIZE = 14;
	static File cacheFile;
}
