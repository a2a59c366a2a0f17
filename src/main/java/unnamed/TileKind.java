/*
 * Defines twenty-three TileKind constants with codes 0 to 22 and offers inclusive range tests over
 * those codes. The code is stored scaled. getValue, getHeight and getY read it back through the
 * same multiplier the range tests use, so their results can be compared directly with the tests'
 * bounds.
 */
package unnamed;

public class TileKind implements Indexed {

	public static final TileKind TYPE_ZERO = new TileKind(0, 0);
	public static final TileKind TYPE_ONE = new TileKind(1, 0);
	public static final TileKind TYPE_TWO = new TileKind(2, 0);
	public static final TileKind TYPE_THREE = new TileKind(3, 0);
	public static final TileKind TYPE_FOUR = new TileKind(4, 1);
	public static final TileKind TYPE_FIVE = new TileKind(5, 1);
	public static final TileKind TYPE_SIX = new TileKind(6, 1);
	public static final TileKind TYPE_SEVEN = new TileKind(7, 1);
	public static final TileKind TYPE_EIGHT = new TileKind(8, 1);
	public static final TileKind TYPE_NINE = new TileKind(9, 2);
	public static final TileKind TYPE_TEN = new TileKind(10, 2);
	public static final TileKind TYPE_ELEVEN = new TileKind(11, 2);
	public static final TileKind TYPE_TWELVE = new TileKind(12, 2);
	public static final TileKind TYPE_THIRTEEN = new TileKind(13, 2);
	static final TileKind TYPE_FOURTEEN = new TileKind(14, 2);
	static final TileKind TYPE_FIFTEEN = new TileKind(15, 2);
	static final TileKind TYPE_SIXTEEN = new TileKind(16, 2);
	public static final TileKind TYPE_SEVENTEEN = new TileKind(17, 2);
	static final TileKind TYPE_EIGHTEEN = new TileKind(18, 2);
	static final TileKind TYPE_NINETEEN = new TileKind(19, 2);
	static final TileKind TYPE_TWENTY = new TileKind(20, 2);
	static final TileKind TYPE_TWENTYONE = new TileKind(21, 2);
	public static final TileKind TYPE_TWENTYTWO = new TileKind(22, 3);
	static final int MASK_A = 97;
	public static final int MASK_B = 74;
	public final int code;

	TileKind(int code, int group) {
		// Only the code is stored, scaled by this constant, and the range tests read it back
		// through 434012087.
		this.code = -1434087929 * code;
	}

	@Override
	public int getValue(int unused) {
		try {
			return 434012087 * this.code;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "kv.af(" + ')');
		}
	}

	@Override
	public int getWidth() {
		return -885753908 * this.code;
	}

	public static boolean hasPayload(Component2 component) {
		// True when the component's payload field is non-null; a null component throws
		// NullPointerException.
		return component.payload != null;
	}

	@Override
	public int getHeight() {
		return this.code * 434012087;
	}

	@Override
	public int getX() {
		return this.code * -991609254;
	}

	public static boolean isInRange18to21(int value) {
		// Inclusive at both ends, checked against the read-back codes of TYPE_EIGHTEEN and
		// TYPE_TWENTYONE; isInRange18to21B repeats exactly this test.
		return value >= TYPE_EIGHTEEN.code * 434012087 && value <= 434012087 * TYPE_TWENTYONE.code;
	}

	public static boolean isInRange10to11(int value) {
		// Same inclusive test against the codes of TYPE_TEN and TYPE_ELEVEN; the B, C and D
		// variants are identical.
		return value >= 434012087 * TYPE_TEN.code && value <= TYPE_ELEVEN.code * 434012087;
	}

	public static boolean isInRange18to21B(int value) {
		return value >= TYPE_EIGHTEEN.code * 434012087 && value <= 434012087 * TYPE_TWENTYONE.code;
	}

	public static boolean isInRange10to11B(int value) {
		return value >= 434012087 * TYPE_TEN.code && value <= TYPE_ELEVEN.code * 434012087;
	}

	public static boolean isInRange10to11C(int value) {
		return value >= 434012087 * TYPE_TEN.code && value <= TYPE_ELEVEN.code * 434012087;
	}

	public static boolean isInRange10to11D(int value) {
		return value >= 434012087 * TYPE_TEN.code && value <= TYPE_ELEVEN.code * 434012087;
	}

	@Override
	public int getY() {
		return this.code * 434012087;
	}
}
