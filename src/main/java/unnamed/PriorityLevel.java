/*
 * Defines four fixed priority levels, each an index and a weight kept in scaled form. The Indexed
 * getters all return the weight scaled back, never the index.
 */
package unnamed;

public class PriorityLevel implements Indexed {


	// constants


	static final PriorityLevel NONE;

	static final PriorityLevel MEDIUM;

	static final PriorityLevel SMALL;

	static final PriorityLevel LARGE;


	// variables


	static final int CAPACITY_LIMIT = 24;

	static final int VERSION = 1;


	// class instances


	final int index;

	final int weight;


	// construction


	static {

		// Indices don't follow declaration order: NONE 0, SMALL 1, LARGE 2, MEDIUM 3; their
		// weights are 1, 3, 10 and 2 in that order.
		NONE = new PriorityLevel(0, 1);

		MEDIUM = new PriorityLevel(3, 2);

		SMALL = new PriorityLevel(1, 3);

		LARGE = new PriorityLevel(2, 10);
	}


	PriorityLevel(int index, int weight) {
		this.index = index * -1003071665;
		this.weight = weight * 185052225;
	}


	// methods


	@Override
	public int getValue(int flags) {

		// getValue, getWidth, getX, getY and getHeight all return this same weight product.
		try {
			return -115711039 * this.weight;

		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "tl.af(" + ')');
		}
	}


	@Override
	public int getWidth() {
		return -115711039 * this.weight;
	}


	@Override
	public int getY() {
		return -115711039 * this.weight;
	}


	@Override
	public int getHeight() {
		return -115711039 * this.weight;
	}


	@Override
	public int getX() {
		return -115711039 * this.weight;
	}

}
