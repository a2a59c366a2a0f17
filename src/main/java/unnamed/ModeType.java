/*
 * Four fixed modes, each pairing an index with a group code; every Indexed getter exposes only the
 * index.
 */
package unnamed;

/**
 * The mode of a ConfigSlot: it picks which group of fields the slot reads. id is the index that a
 * packed header gives; typeCode picks the group (1: base, count and nibbles; 3: extra; 0: source,
 * slot and scale; 2: none). typeCode is stored encoded; the real code is typeCode * -873516527.
 */
public class ModeType implements Indexed {

	public static final ModeType TYPE_ZERO = new ModeType(0, 0);

	public static final ModeType TYPE_ONE = new ModeType(1, 1);

	/**
	 * id 2 here goes with group code 3, while TYPE_TWO pairs id 3 with code 2, so a mode's id and
	 * code must not be used in place of each other.
	 */
	public static final ModeType TYPE_THREE = new ModeType(2, 3);

	public static final ModeType TYPE_TWO = new ModeType(3, 2);

	final int id;

	int typeCode;

	ModeType(int id, int typeCode) {
		this.id = id;
		// Encoded once here, so any test against a plain code must decode the field first.
		this.typeCode = typeCode * -1999241487;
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
