/*
 * Maps cell coordinates through four quarter-turn modes taken from the low two bits of a rotation
 * value, with results in 0..7 when the inputs are. It also reads a fixed-point sine and lists
 * every Opcode constant. transformCoord and rotateCoord give a single cell's new first and second
 * coordinate, while transformIndex gives the second coordinate of an object spanning width by
 * height cells. Lookup failures are rewrapped through FriendsManager.wrapException with a tag
 * string.
 */
package unnamed;

public class AbsOrientation2 {

	public static final int VALUE_COUNT = 20;
	/**
	 * Mask for the two low bits that pick one of four modes.
	 */
	public static final int MIRROR_MODE = 3;
	static final int MAX_LEVEL       = 95;

	public static int transformIndex( int x, int y, int rotation, int width, int height, int mirrorPattern ) {

		// An odd mirrorPattern swaps the footprint; with width 2, height 3, mode 2 and y 1 the
		// result is 7 - 1 - 1 = 5 instead of 7 - 1 - 2 = 4.
		if( ( mirrorPattern & 1 ) == 1 ) {

			int temp = width;
			width = height;
			height = temp;
		}

		// Any int, negative included, gives 0..3 here; rotation = 6 gives mode 2.
		int mode = rotation & MIRROR_MODE;

		if (mode == 0) {
			return y;
		} else if (mode == 1) {
			// With x 2 and width 3 this gives 7 - 2 - 2 = 3.
			return 7 - x - (width - 1);
		} else if (mode == 2) {
			// Subtracting height - 1 puts the object's far edge at the mirrored spot, so y 0 with
			// height 3 lands on 5.
			return 7 - y - (height - 1);
		} else {
			return x;
		}
	}

	public static double sine( int angle, int precision ) {
		try {
			// Masking wraps the angle to 0..2047, so 2048 reads the same entry as 0; dividing by
			// 65536 turns a stored 32768 into 0.5.
			return ( double ) TrigTables2.SIN_TABLE[angle & 2047] / 65536.0D;
		}
		catch( RuntimeException e ) {
			// Any runtime failure in the lookup is rethrown wrapped with this tag.
			throw FriendsManager.wrapException( e, "kq.ae(" + ')' );
		}
	}

	/**
	 * Paired with transformCoord at the same mode, it sends (x, y) to (y, 7 - x), (7 - x, 7 - y)
	 * or (7 - y, x) for modes 1 to 3, and leaves it unchanged at mode 0.
	 */
	public static int rotateCoord(int x, int y, int mirrorValue) {
		int mode = mirrorValue & MIRROR_MODE;
		if (0 == mode) {
			return y;
		} else if (mode == 1) {
			return 7 - x;
		} else if (mode == 2) {
			return 7 - y;
		} else {
			return x;
		}
	}

	public static Opcode[] allTileKinds(int unused) {
		try {
			// Holds OP_0 through OP_148 in order, 149 entries, in a new array on each call.
			return new Opcode[]{
					Opcode.OP_0,
					Opcode.OP_1,
					Opcode.OP_2,
					Opcode.OP_3,
					Opcode.OP_4,
					Opcode.OP_5,
					Opcode.OP_6,
					Opcode.OP_7,
					Opcode.OP_8,
					Opcode.OP_9,
					Opcode.OP_10,
					Opcode.OP_11,
					Opcode.OP_12,
					Opcode.OP_13,
					Opcode.OP_14,
					Opcode.OP_15,
					Opcode.OP_16,
					Opcode.OP_17,
					Opcode.OP_18,
					Opcode.OP_19,
					Opcode.OP_20,
					Opcode.OP_21,
					Opcode.OP_22,
					Opcode.OP_23,
					Opcode.OP_24,
					Opcode.OP_25,
					Opcode.OP_26,
					Opcode.OP_27,
					Opcode.OP_28,
					Opcode.OP_29,
					Opcode.OP_30,
					Opcode.OP_31,
					Opcode.OP_32,
					Opcode.OP_33,
					Opcode.OP_34,
					Opcode.OP_35,
					Opcode.OP_36,
					Opcode.OP_37,
					Opcode.OP_38,
					Opcode.OP_39,
					Opcode.OP_40,
					Opcode.OP_41,
					Opcode.OP_42,
					Opcode.OP_43,
					Opcode.OP_44,
					Opcode.OP_45,
					Opcode.OP_46,
					Opcode.OP_47,
					Opcode.OP_48,
					Opcode.OP_49,
					Opcode.OP_50,
					Opcode.OP_51,
					Opcode.OP_52,
					Opcode.OP_53,
					Opcode.OP_54,
					Opcode.OP_55,
					Opcode.OP_56,
					Opcode.OP_57,
					Opcode.OP_58,
					Opcode.OP_59,
					Opcode.OP_60,
					Opcode.OP_61,
					Opcode.OP_62,
					Opcode.OP_63,
					Opcode.OP_64,
					Opcode.OP_65,
					Opcode.OP_66,
					Opcode.OP_67,
					Opcode.OP_68,
					Opcode.OP_69,
					Opcode.OP_70,
					Opcode.OP_71,
					Opcode.OP_72,
					Opcode.OP_73,
					Opcode.OP_74,
					Opcode.OP_75,
					Opcode.OP_76,
					Opcode.OP_77,
					Opcode.OP_78,
					Opcode.OP_79,
					Opcode.OP_80,
					Opcode.OP_81,
					Opcode.OP_82,
					Opcode.OP_83,
					Opcode.OP_84,
					Opcode.OP_85,
					Opcode.OP_86,
					Opcode.OP_87,
					Opcode.OP_88,
					Opcode.OP_89,
					Opcode.OP_90,
					Opcode.OP_91,
					Opcode.OP_92,
					Opcode.OP_93,
					Opcode.OP_94,
					Opcode.OP_95,
					Opcode.OP_96,
					Opcode.OP_97,
					Opcode.OP_98,
					Opcode.OP_99,
					Opcode.OP_100,
					Opcode.OP_101,
					Opcode.OP_102,
					Opcode.OP_103,
					Opcode.OP_104,
					Opcode.OP_105,
					Opcode.OP_106,
					Opcode.OP_107,
					Opcode.OP_108,
					Opcode.OP_109,
					Opcode.OP_110,
					Opcode.OP_111,
					Opcode.OP_112,
					Opcode.OP_113,
					Opcode.OP_114,
					Opcode.OP_115,
					Opcode.OP_116,
					Opcode.OP_117,
					Opcode.OP_118,
					Opcode.OP_119,
					Opcode.OP_120,
					Opcode.OP_121,
					Opcode.OP_122,
					Opcode.OP_123,
					Opcode.OP_124,
					Opcode.OP_125,
					Opcode.OP_126,
					Opcode.OP_127,
					Opcode.OP_128,
					Opcode.OP_129,
					Opcode.OP_130,
					Opcode.OP_131,
					Opcode.OP_132,
					Opcode.OP_133,
					Opcode.OP_134,
					Opcode.OP_135,
					Opcode.OP_136,
					Opcode.OP_137,
					Opcode.OP_138,
					Opcode.OP_139,
					Opcode.OP_140,
					Opcode.OP_141,
					Opcode.OP_142,
					Opcode.OP_143,
					Opcode.OP_144,
					Opcode.OP_145,
					Opcode.OP_146,
					Opcode.OP_147,
					Opcode.OP_148};
		}
		catch( RuntimeException e ) {
			throw FriendsManager.wrapException( e, "kq.ag(" + ')' );
		}
	}

	/**
	 * Throwing here stops any instance from being made, even inside the package.
	 */
	AbsOrientation2() throws Throwable {

		throw new Error();
	}

	/**
	 * Gives the same value as transformIndex for the same arguments.
	 */
	public static int transformIndexSwapped( int x, int y, int rotation, int width, int height, int mirrorPattern ) {

		if( ( mirrorPattern & 1 ) == 1 ) {

			int temp = width;
			width = height;
			height = temp;
		}

		int mode = rotation & MIRROR_MODE;

		if (mode == 0) {
			return y;
		} else if (mode == 1) {
			return 7 - x - (width - 1);
		} else if (mode == 2) {
			return 7 - y - (height - 1);
		} else {
			return x;
		}
	}

	/**
	 * At mode 3 the cell x 2, y 1 gets first coordinate 7 - 1 = 6, and rotateCoord gives its
	 * second as 2.
	 */
	public static int transformCoord(int x, int y, int mirrorValue) {
		int mode = mirrorValue & MIRROR_MODE;
		if (0 == mode) {
			return x;
		} else if (mode == 1) {
			return y;
		} else if (mode == 2) {
			return 7 - x;
		} else {
			return 7 - y;
		}
	}
}
