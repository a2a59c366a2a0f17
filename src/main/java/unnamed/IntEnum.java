/*
 * A fixed set of constant instances, each built from an id and a weight that are both stored
 * multiplied by constants. getValue, getWidth, getHeight, getX and getY all return the same
 * number, derived from weight by a reverse multiplication. The isPrimary checks compare by
 * identity against TWO.
 */
package unnamed;

public class IntEnum implements Indexed
{

	final int weight;
	public static final IntEnum TWO;
	static final IntEnum FIVE;
	final int id;
	public static final int MAX_SIZE = 1536;
	static final IntEnum EIGHT;
	public static final IntEnum ZERO = new IntEnum(1, 0);
	static final IntEnum SEVEN;
	static final IntEnum SIX;

	static {
		TWO = new IntEnum(2, 2);
		FIVE = new IntEnum(0, 5);
		SIX = new IntEnum(3, 6);
		SEVEN = new IntEnum(5, 7);
		EIGHT = new IntEnum(4, 8);
	}

	public boolean isPrimary() {
		return TWO == this;
	}

	@Override
	public int getValue(int noise) {
		try {
			return 1504974755 * this.weight;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "zd.af(" + ')');
		}
	}

	/**
	 * Returns true only for TWO, and for TWO it throws when j is at least 2107985827; any
	 * exception is wrapped tagged "zd.ag(".
	 */
	public boolean isPrimaryAt(int j) {
		try {
			boolean retValue;
			if(TWO == this) {
				if(j >= 2107985827) {
					throw new IllegalStateException();
				}

				retValue = true;
			} else {
				retValue = false;
			}

			return retValue;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "zd.ag(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return 1504974755 * this.weight;
	}

	@Override
	public int getHeight() {
		return 1504974755 * this.weight;
	}

	@Override
	public int getX() {
		return 1504974755 * this.weight;
	}

	@Override
	public int getY() {
		return 1504974755 * this.weight;
	}

	/**
	 * Both fields are kept in scaled form, and readers of weight multiply by a second constant to
	 * get it back.
	 */
	IntEnum(int id, int weight) {
		this.id = -2005423803 * id;
		this.weight = -762260469 * weight;
	}
}
