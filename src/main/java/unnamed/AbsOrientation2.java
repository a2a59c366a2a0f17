package unnamed;

public class AbsOrientation2 {

	public static final int VALUE_COUNT = 20;
	public static final int MIRROR_MODE = 3;
	static final int MAX_LEVEL       = 95;

	/**
	 * Bit 0 of mirrorPattern swaps width and height first; only the low two bits of y pick the
	 * mapping.
	 */
	public static int transformIndex( int value, int ignored, int y, int width, int height, int mirrorPattern ) {

		if( ( mirrorPattern & 1 ) == 1 ) {

			int temp = width;
			width = height;
			height = temp;
		}

		// Any int, negative included, gives 0..3 here; y = 6 gives mode 2.
		int mode = y & MIRROR_MODE;

		if (mode == 0) {
			return ignored;
		} else if (mode == 1) {
			// With value 2 and width 3 this gives 7 - 2 - 2 = 3.
			return 7 - value - (width - 1);
		} else if (mode == 2) {
			return 7 - ignored - (height - 1);
		} else {
			return value;
		}
	}

	public static double sine( int angle, int precision ) {
		try {
			// Masking with 2047 wraps any angle, negative ones too, into 0..2047; dividing by
			// 65536 reads entries as 16.16 fixed point, so 32768 gives 0.5.
			return ( double ) TrigTables2.SIN_TABLE[angle & 2047] / 65536.0D;
		}
		catch( RuntimeException e ) {
			throw FriendsManager.wrapException( e, "kq.ae(" + ')' );
		}
	}

	/**
	 * For inputs in 0..7 the result stays in 0..7; x = 2, y = 5 in mode 1 gives 5.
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

	/**
	 * Each call builds a new array of 149 constants in which index n holds OPCODE_n.
	 */
	public static Opcode[] allTileKinds(int unused) {
		try {
			return new Opcode[]{
					Opcode.OPCODE_0,
					Opcode.OPCODE_1,
					Opcode.OPCODE_2,
					Opcode.OPCODE_3,
					Opcode.OPCODE_4,
					Opcode.OPCODE_5,
					Opcode.OPCODE_6,
					Opcode.OPCODE_7,
					Opcode.OPCODE_8,
					Opcode.OPCODE_9,
					Opcode.OPCODE_10,
					Opcode.OPCODE_11,
					Opcode.OPCODE_12,
					Opcode.OPCODE_13,
					Opcode.OPCODE_14,
					Opcode.OPCODE_15,
					Opcode.OPCODE_16,
					Opcode.OPCODE_17,
					Opcode.OPCODE_18,
					Opcode.OPCODE_19,
					Opcode.OPCODE_20,
					Opcode.OPCODE_21,
					Opcode.OPCODE_22,
					Opcode.OPCODE_23,
					Opcode.OPCODE_24,
					Opcode.OPCODE_25,
					Opcode.OPCODE_26,
					Opcode.OPCODE_27,
					Opcode.OPCODE_28,
					Opcode.OPCODE_29,
					Opcode.OPCODE_30,
					Opcode.OPCODE_31,
					Opcode.OPCODE_32,
					Opcode.OPCODE_33,
					Opcode.OPCODE_34,
					Opcode.OPCODE_35,
					Opcode.OPCODE_36,
					Opcode.OPCODE_37,
					Opcode.OPCODE_38,
					Opcode.OPCODE_39,
					Opcode.OPCODE_40,
					Opcode.OPCODE_41,
					Opcode.OPCODE_42,
					Opcode.OPCODE_43,
					Opcode.OPCODE_44,
					Opcode.OPCODE_45,
					Opcode.OPCODE_46,
					Opcode.OPCODE_47,
					Opcode.OPCODE_48,
					Opcode.OPCODE_49,
					Opcode.OPCODE_50,
					Opcode.OPCODE_51,
					Opcode.OPCODE_52,
					Opcode.OPCODE_53,
					Opcode.OPCODE_54,
					Opcode.OPCODE_55,
					Opcode.OPCODE_56,
					Opcode.OPCODE_57,
					Opcode.OPCODE_58,
					Opcode.OPCODE_59,
					Opcode.OPCODE_60,
					Opcode.OPCODE_61,
					Opcode.OPCODE_62,
					Opcode.OPCODE_63,
					Opcode.OPCODE_64,
					Opcode.OPCODE_65,
					Opcode.OPCODE_66,
					Opcode.OPCODE_67,
					Opcode.OPCODE_68,
					Opcode.OPCODE_69,
					Opcode.OPCODE_70,
					Opcode.OPCODE_71,
					Opcode.OPCODE_72,
					Opcode.OPCODE_73,
					Opcode.OPCODE_74,
					Opcode.OPCODE_75,
					Opcode.OPCODE_76,
					Opcode.OPCODE_77,
					Opcode.OPCODE_78,
					Opcode.OPCODE_79,
					Opcode.OPCODE_80,
					Opcode.OPCODE_81,
					Opcode.OPCODE_82,
					Opcode.OPCODE_83,
					Opcode.OPCODE_84,
					Opcode.OPCODE_85,
					Opcode.OPCODE_86,
					Opcode.OPCODE_87,
					Opcode.OPCODE_88,
					Opcode.OPCODE_89,
					Opcode.OPCODE_90,
					Opcode.OPCODE_91,
					Opcode.OPCODE_92,
					Opcode.OPCODE_93,
					Opcode.OPCODE_94,
					Opcode.OPCODE_95,
					Opcode.OPCODE_96,
					Opcode.OPCODE_97,
					Opcode.OPCODE_98,
					Opcode.OPCODE_99,
					Opcode.OPCODE_100,
					Opcode.OPCODE_101,
					Opcode.OPCODE_102,
					Opcode.OPCODE_103,
					Opcode.OPCODE_104,
					Opcode.OPCODE_105,
					Opcode.OPCODE_106,
					Opcode.OPCODE_107,
					Opcode.OPCODE_108,
					Opcode.OPCODE_109,
					Opcode.OPCODE_110,
					Opcode.OPCODE_111,
					Opcode.OPCODE_112,
					Opcode.OPCODE_113,
					Opcode.OPCODE_114,
					Opcode.OPCODE_115,
					Opcode.OPCODE_116,
					Opcode.OPCODE_117,
					Opcode.OPCODE_118,
					Opcode.OPCODE_119,
					Opcode.OPCODE_120,
					Opcode.OPCODE_121,
					Opcode.OPCODE_122,
					Opcode.OPCODE_123,
					Opcode.OPCODE_124,
					Opcode.OPCODE_125,
					Opcode.OPCODE_126,
					Opcode.OPCODE_127,
					Opcode.OPCODE_128,
					Opcode.OPCODE_129,
					Opcode.OPCODE_130,
					Opcode.OPCODE_131,
					Opcode.OPCODE_132,
					Opcode.OPCODE_133,
					Opcode.OPCODE_134,
					Opcode.OPCODE_135,
					Opcode.OPCODE_136,
					Opcode.OPCODE_137,
					Opcode.OPCODE_138,
					Opcode.OPCODE_139,
					Opcode.OPCODE_140,
					Opcode.OPCODE_141,
					Opcode.OPCODE_142,
					Opcode.OPCODE_143,
					Opcode.OPCODE_144,
					Opcode.OPCODE_145,
					Opcode.OPCODE_146,
					Opcode.OPCODE_147,
					Opcode.OPCODE_148};
		}
		catch( RuntimeException e ) {
			throw FriendsManager.wrapException( e, "kq.ag(" + ')' );
		}
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	AbsOrientation2() throws Throwable {

		throw new Error();
	}

	/**
	 * Same body as transformIndex, so both give equal results for every input.
	 */
	public static int transformIndexSwapped( int value, int ignored, int y, int width, int height, int mirrorPattern ) {

		if( ( mirrorPattern & 1 ) == 1 ) {

			int temp = width;
			width = height;
			height = temp;
		}

		int mode = y & MIRROR_MODE;

		if (mode == 0) {
			return ignored;
		} else if (mode == 1) {
			return 7 - value - (width - 1);
		} else if (mode == 2) {
			return 7 - ignored - (height - 1);
		} else {
			return value;
		}
	}

	/**
	 * Mode 0 keeps x, 1 takes y, 2 and 3 mirror x and y within 0..7; mode 3 with y = 5 gives 2.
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
