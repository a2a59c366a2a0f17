/*
 * Four fixed instances, one per index. Each returns its index from every Indexed getter, whatever
 * argument getValue is given.
 */
package unnamed;

/**
 * The source level of a ConfigSlot, chosen by the index that the slot's data gives: 0 NONE, 1 LOW,
 * 2 MEDIUM, 3 HIGH.
 */
public class SourceType implements Indexed {

	public static final SourceType NONE = new SourceType(0);

	public static final SourceType LOW = new SourceType(1);

	public static final SourceType MEDIUM = new SourceType(2);

	public static final SourceType HIGH = new SourceType(3);

	final int id;

	/**
	 * The constructor is not public, so outside this package only the four constants exist.
	 */
	SourceType(int id) {
		this.id = id;
	}

	@Override
	public int getValue(int check) {
		return this.id;
	}

	@Override
	public int getWidth() {
		return this.id;
	}

	@Override
	public int getHeight() {
		return this.id;
	}

	@Override
	public int getX() {
		return this.id;
	}

	@Override
	public int getY() {
		return this.id;
	}
}
