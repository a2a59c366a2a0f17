/*
 * Defines 149 fixed Opcode instances, each built from an opcode number 0 to 148 and a signed size
 * from -2 to 28. Four methods each return a fresh array of them in ascending opcode order. The
 * constructor stores both arguments multiplied by fixed int constants, so the fields hold scaled,
 * wrapped products rather than the raw numbers. A separate static routine, resetTree, recursively
 * clears the running flag across an AudioStream and its children and zeros the owner's position;
 * its guard argument decides whether it stops early or throws.
 */
package unnamed;

public class Opcode {
	
	/**
	 * Walks an AudioStream tree depth-first: running is cleared first, then the owner's position
	 * is zeroed, then each child is reset by a recursive call. Children are always reset with
	 * guard 2003361260, which is above the 751518906 threshold, so only the top-level guard can
	 * cut the walk short. Any RuntimeException, including a NullPointerException for a null
	 * stream, is rethrown through FriendsManager.wrapException with a fixed label.
	 */
	final static void resetTree(AudioStream stream, int guard) {
		try {
			stream.running = false;
			if (null != stream.owner) {
				// A guard of 751518906 or less ends the call here when an owner exists: running is
				// already false, but neither the position nor any child is touched.
				if (guard <= 751518906) {
					return;
				}
				stream.owner.position = 0;
			}
			// The first child comes from lastNode and each later one from stream.tailNode(), not
			// from the previous child. The walk stops at the first null, so a stream with no
			// children skips the loop.
			for (AudioStream child = stream.lastNode(); null != child; child = stream.tailNode()) {
				// This point is reached with a low guard only when there is no owner. Such a guard
				// then throws on the first child, while a childless stream with the same guard
				// finishes normally.
				if (guard <= 751518906) {
					throw new IllegalStateException();
				}
				resetTree(child, 2003361260);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "jc.aa(" + ')');
		}
	}

	/**
	 * Each constant passes its own opcode number first, matching both its name and its array
	 * position, then its size. The constants are built in textual order during class
	 * initialization, which finishes before any of the values methods can run. OP_0 gets index 0
	 * because its opcode is 0.
	 */
	public final static Opcode OP_0 = new Opcode(0,4);
	/**
	 * Worked example: opcode 1 gives index 276731839 unchanged. Size 5 gives the product
	 * -7173992885, which wraps modulo 2^32 to slot 1415941707.
	 */
	public final static Opcode OP_1 = new Opcode(1,5);
	/**
	 * This is the first constant with size -2. Two negatives multiply to 2869597154, which exceeds
	 * Integer.MAX_VALUE and wraps to slot -1425370142.
	 */
	public final static Opcode OP_2 = new Opcode(2,-2);
	/**
	 * A size of 0 always yields slot 0, as here and for every other zero-size constant.
	 */
	public final static Opcode OP_3 = new Opcode(3,0);
	public final static Opcode OP_4 = new Opcode(4,9);
	public final static Opcode OP_5 = new Opcode(5,1);
	/**
	 * Size -1 gives slot 1434798577, which fits in an int and needs no wrapping.
	 */
	public final static Opcode OP_6 = new Opcode(6,-1);
	public final static Opcode OP_7 = new Opcode(7,7);
	/**
	 * Opcode 8 overflows: 276731839 times 8 is 2213854712, stored as -2081112584, so index values
	 * are not ordered by opcode number and can be negative.
	 */
	public final static Opcode OP_8 = new Opcode(8,-2);
	public final static Opcode OP_9 = new Opcode(9,3);
	public final static Opcode OP_10 = new Opcode(10,2);
	public final static Opcode OP_11 = new Opcode(11,-1);
	public final static Opcode OP_12 = new Opcode(12,6);
	public final static Opcode OP_13 = new Opcode(13,14);
	public final static Opcode OP_14 = new Opcode(14,8);
	public final static Opcode OP_15 = new Opcode(15,-2);
	public final static Opcode OP_16 = new Opcode(16,6);
	public final static Opcode OP_17 = new Opcode(17,10);
	public final static Opcode OP_18 = new Opcode(18,-2);
	public final static Opcode OP_19 = new Opcode(19,-2);
	public final static Opcode OP_20 = new Opcode(20,5);
	public final static Opcode OP_21 = new Opcode(21,1);
	public final static Opcode OP_22 = new Opcode(22,-2);
	public final static Opcode OP_23 = new Opcode(23,4);
	public final static Opcode OP_24 = new Opcode(24,-1);
	public final static Opcode OP_25 = new Opcode(25,-2);
	public final static Opcode OP_26 = new Opcode(26,1);
	public final static Opcode OP_27 = new Opcode(27,-2);
	public final static Opcode OP_28 = new Opcode(28,-2);
	public final static Opcode OP_29 = new Opcode(29,4);
	public final static Opcode OP_30 = new Opcode(30,6);
	public final static Opcode OP_31 = new Opcode(31,2);
	/**
	 * Unlike its neighbours, OP_32 has package access only, so code outside unnamed cannot name it
	 * directly, although every values method still returns it.
	 */
	final static Opcode OP_32 = new Opcode(32,7);
	public final static Opcode OP_33 = new Opcode(33,-2);
	public final static Opcode OP_34 = new Opcode(34,14);
	public final static Opcode OP_35 = new Opcode(35,10);
	public final static Opcode OP_36 = new Opcode(36,0);
	public final static Opcode OP_37 = new Opcode(37,-1);
	public final static Opcode OP_38 = new Opcode(38,1);
	public final static Opcode OP_39 = new Opcode(39,-2);
	public final static Opcode OP_40 = new Opcode(40,7);
	public final static Opcode OP_41 = new Opcode(41,10);
	public final static Opcode OP_42 = new Opcode(42,-2);
	public final static Opcode OP_43 = new Opcode(43,1);
	public final static Opcode OP_44 = new Opcode(44,0);
	public final static Opcode OP_45 = new Opcode(45,2);
	public final static Opcode OP_46 = new Opcode(46,7);
	public final static Opcode OP_47 = new Opcode(47,3);
	/**
	 * Size 27 here and 28 on OP_113 are the largest second arguments in the table.
	 */
	public final static Opcode OP_48 = new Opcode(48,27);
	public final static Opcode OP_49 = new Opcode(49,-2);
	public final static Opcode OP_50 = new Opcode(50,6);
	public final static Opcode OP_51 = new Opcode(51,7);
	public final static Opcode OP_52 = new Opcode(52,20);
	public final static Opcode OP_53 = new Opcode(53,20);
	public final static Opcode OP_54 = new Opcode(54,3);
	public final static Opcode OP_55 = new Opcode(55,6);
	public final static Opcode OP_56 = new Opcode(56,-2);
	public final static Opcode OP_57 = new Opcode(57,0);
	public final static Opcode OP_58 = new Opcode(58,1);
	public final static Opcode OP_59 = new Opcode(59,6);
	public final static Opcode OP_60 = new Opcode(60,0);
	public final static Opcode OP_61 = new Opcode(61,-1);
	public final static Opcode OP_62 = new Opcode(62,-1);
	public final static Opcode OP_63 = new Opcode(63,5);
	public final static Opcode OP_64 = new Opcode(64,2);
	public final static Opcode OP_65 = new Opcode(65,4);
	public final static Opcode OP_66 = new Opcode(66,2);
	public final static Opcode OP_67 = new Opcode(67,-1);
	public final static Opcode OP_68 = new Opcode(68,8);
	public final static Opcode OP_69 = new Opcode(69,-2);
	public final static Opcode OP_70 = new Opcode(70,7);
	public final static Opcode OP_71 = new Opcode(71,-2);
	public final static Opcode OP_72 = new Opcode(72,9);
	public final static Opcode OP_73 = new Opcode(73,1);
	public final static Opcode OP_74 = new Opcode(74,-1);
	public final static Opcode OP_75 = new Opcode(75,1);
	public final static Opcode OP_76 = new Opcode(76,0);
	public final static Opcode OP_77 = new Opcode(77,5);
	public final static Opcode OP_78 = new Opcode(78,17);
	public final static Opcode OP_79 = new Opcode(79,4);
	public final static Opcode OP_80 = new Opcode(80,-2);
	public final static Opcode OP_81 = new Opcode(81,-2);
	public final static Opcode OP_82 = new Opcode(82,6);
	public final static Opcode OP_83 = new Opcode(83,0);
	public final static Opcode OP_84 = new Opcode(84,6);
	public final static Opcode OP_85 = new Opcode(85,-2);
	public final static Opcode OP_86 = new Opcode(86,6);
	public final static Opcode OP_87 = new Opcode(87,5);
	public final static Opcode OP_88 = new Opcode(88,0);
	public final static Opcode OP_89 = new Opcode(89,6);
	public final static Opcode OP_90 = new Opcode(90,8);
	public final static Opcode OP_91 = new Opcode(91,-1);
	public final static Opcode OP_92 = new Opcode(92,0);
	public final static Opcode OP_93 = new Opcode(93,2);
	public final static Opcode OP_94 = new Opcode(94,4);
	public final static Opcode OP_95 = new Opcode(95,-2);
	public final static Opcode OP_96 = new Opcode(96,2);
	public final static Opcode OP_97 = new Opcode(97,3);
	public final static Opcode OP_98 = new Opcode(98,8);
	public final static Opcode OP_99 = new Opcode(99,12);
	public final static Opcode OP_100 = new Opcode(100,5);
	public final static Opcode OP_101 = new Opcode(101,9);
	public final static Opcode OP_102 = new Opcode(102,8);
	public final static Opcode OP_103 = new Opcode(103,4);
	public final static Opcode OP_104 = new Opcode(104,10);
	public final static Opcode OP_105 = new Opcode(105,-2);
	public final static Opcode OP_106 = new Opcode(106,10);
	public final static Opcode OP_107 = new Opcode(107,8);
	public final static Opcode OP_108 = new Opcode(108,16);
	public final static Opcode OP_109 = new Opcode(109,-2);
	public final static Opcode OP_110 = new Opcode(110,4);
	public final static Opcode OP_111 = new Opcode(111,-2);
	public final static Opcode OP_112 = new Opcode(112,-1);
	public final static Opcode OP_113 = new Opcode(113,28);
	public final static Opcode OP_114 = new Opcode(114,-2);
	public final static Opcode OP_115 = new Opcode(115,8);
	public final static Opcode OP_116 = new Opcode(116,2);
	public final static Opcode OP_117 = new Opcode(117,0);
	public final static Opcode OP_118 = new Opcode(118,5);
	public final static Opcode OP_119 = new Opcode(119,3);
	public final static Opcode OP_120 = new Opcode(120,4);
	public final static Opcode OP_121 = new Opcode(121,5);
	public final static Opcode OP_122 = new Opcode(122,-2);
	public final static Opcode OP_123 = new Opcode(123,8);
	public final static Opcode OP_124 = new Opcode(124,2);
	public final static Opcode OP_125 = new Opcode(125,-2);
	/**
	 * OP_126 also has package access only, yet it still appears at position 126 in every returned
	 * array.
	 */
	static final Opcode OP_126 = new Opcode(126,-2);
	public final static Opcode OP_127 = new Opcode(127,-1);
	public final static Opcode OP_128 = new Opcode(128,15);
	public final static Opcode OP_129 = new Opcode(129,14);
	public final static Opcode OP_130 = new Opcode(130,11);
	public final static Opcode OP_131 = new Opcode(131,1);
	public final static Opcode OP_132 = new Opcode(132,-2);
	public final static Opcode OP_133 = new Opcode(133,13);
	public final static Opcode OP_134 = new Opcode(134,10);
	public final static Opcode OP_135 = new Opcode(135,4);
	public final static Opcode OP_136 = new Opcode(136,-2);
	public final static Opcode OP_137 = new Opcode(137,10);
	public final static Opcode OP_138 = new Opcode(138,1);
	public final static Opcode OP_139 = new Opcode(139,8);
	public final static Opcode OP_140 = new Opcode(140,9);
	public final static Opcode OP_141 = new Opcode(141,9);
	public final static Opcode OP_142 = new Opcode(142,8);
	public final static Opcode OP_143 = new Opcode(143,4);
	public final static Opcode OP_144 = new Opcode(144,9);
	public final static Opcode OP_145 = new Opcode(145,3);
	public final static Opcode OP_146 = new Opcode(146,8);
	public final static Opcode OP_147 = new Opcode(147,9);
	public final static Opcode OP_148 = new Opcode(148,11);
	/**
	 * Opcode number times 276731839 with int wraparound. Because that multiplier is odd, the
	 * mapping is one-to-one modulo 2^32, so the 149 constants hold 149 distinct index values.
	 */
	public final int index;
	/**
	 * Size times -1434798577 with int wraparound. This multiplier is odd as well, so equal sizes
	 * give equal slots and different sizes give different slots.
	 */
	public final int slot;
	
	/**
	 * Only the scaled products are kept; neither raw argument is stored in any field. The
	 * constructor has package access, so any further Opcode made inside the package would not
	 * appear in the arrays below.
	 */
	Opcode(int opcode, int size) {
		index = 276731839 * opcode;
		slot = size * -1434798577;
	}
	
	/**
	 * Returns a new 149-element array on each call, with element i being OP_i. A caller may
	 * reorder or overwrite it without affecting other callers or the constants.
	 */
	public static Opcode[] values() {
		return new Opcode[] {OP_0, OP_1, OP_2, OP_3, OP_4, OP_5, OP_6, OP_7, OP_8, OP_9, OP_10, OP_11, OP_12, OP_13,
			OP_14, OP_15, OP_16, OP_17, OP_18, OP_19, OP_20, OP_21, OP_22, OP_23, OP_24, OP_25, OP_26, OP_27, OP_28,
			OP_29, OP_30, OP_31, OP_32, OP_33, OP_34, OP_35, OP_36, OP_37, OP_38, OP_39, OP_40, OP_41, OP_42, OP_43,
			OP_44, OP_45, OP_46, OP_47, OP_48, OP_49, OP_50, OP_51, OP_52, OP_53, OP_54, OP_55, OP_56, OP_57, OP_58,
			OP_59, OP_60, OP_61, OP_62, OP_63, OP_64, OP_65, OP_66, OP_67, OP_68, OP_69, OP_70, OP_71, OP_72, OP_73,
			OP_74, OP_75, OP_76, OP_77, OP_78, OP_79, OP_80, OP_81, OP_82, OP_83, OP_84, OP_85, OP_86, OP_87, OP_88,
			OP_89, OP_90, OP_91, OP_92, OP_93, OP_94, OP_95, OP_96, OP_97, OP_98, OP_99, OP_100, OP_101, OP_102,
			OP_103, OP_104, OP_105, OP_106, OP_107, OP_108, OP_109, OP_110, OP_111, OP_112, OP_113, OP_114, OP_115,
			OP_116, OP_117, OP_118, OP_119, OP_120, OP_121, OP_122, OP_123, OP_124, OP_125, OP_126, OP_127, OP_128,
			OP_129, OP_130, OP_131, OP_132, OP_133, OP_134, OP_135, OP_136, OP_137, OP_138, OP_139, OP_140, OP_141,
			OP_142, OP_143, OP_144, OP_145, OP_146, OP_147, OP_148};
	}
	
	/**
	 * Fills the same order through explicit index assignments, so arr[n] holds the constant built
	 * with opcode n. The length 149 must grow together with the other three methods when a
	 * constant is added.
	 */
	public static Opcode[] valuesByIndex() {
		Opcode[] arr = new Opcode[149];
		arr[0] = OP_0;
		arr[1] = OP_1;
		arr[2] = OP_2;
		arr[3] = OP_3;
		arr[4] = OP_4;
		arr[5] = OP_5;
		arr[6] = OP_6;
		arr[7] = OP_7;
		arr[8] = OP_8;
		arr[9] = OP_9;
		arr[10] = OP_10;
		arr[11] = OP_11;
		arr[12] = OP_12;
		arr[13] = OP_13;
		arr[14] = OP_14;
		arr[15] = OP_15;
		arr[16] = OP_16;
		arr[17] = OP_17;
		arr[18] = OP_18;
		arr[19] = OP_19;
		arr[20] = OP_20;
		arr[21] = OP_21;
		arr[22] = OP_22;
		arr[23] = OP_23;
		arr[24] = OP_24;
		arr[25] = OP_25;
		arr[26] = OP_26;
		arr[27] = OP_27;
		arr[28] = OP_28;
		arr[29] = OP_29;
		arr[30] = OP_30;
		arr[31] = OP_31;
		arr[32] = OP_32;
		arr[33] = OP_33;
		arr[34] = OP_34;
		arr[35] = OP_35;
		arr[36] = OP_36;
		arr[37] = OP_37;
		arr[38] = OP_38;
		arr[39] = OP_39;
		arr[40] = OP_40;
		arr[41] = OP_41;
		arr[42] = OP_42;
		arr[43] = OP_43;
		arr[44] = OP_44;
		arr[45] = OP_45;
		arr[46] = OP_46;
		arr[47] = OP_47;
		arr[48] = OP_48;
		arr[49] = OP_49;
		arr[50] = OP_50;
		arr[51] = OP_51;
		arr[52] = OP_52;
		arr[53] = OP_53;
		arr[54] = OP_54;
		arr[55] = OP_55;
		arr[56] = OP_56;
		arr[57] = OP_57;
		arr[58] = OP_58;
		arr[59] = OP_59;
		arr[60] = OP_60;
		arr[61] = OP_61;
		arr[62] = OP_62;
		arr[63] = OP_63;
		arr[64] = OP_64;
		arr[65] = OP_65;
		arr[66] = OP_66;
		arr[67] = OP_67;
		arr[68] = OP_68;
		arr[69] = OP_69;
		arr[70] = OP_70;
		arr[71] = OP_71;
		arr[72] = OP_72;
		arr[73] = OP_73;
		arr[74] = OP_74;
		arr[75] = OP_75;
		arr[76] = OP_76;
		arr[77] = OP_77;
		arr[78] = OP_78;
		arr[79] = OP_79;
		arr[80] = OP_80;
		arr[81] = OP_81;
		arr[82] = OP_82;
		arr[83] = OP_83;
		arr[84] = OP_84;
		arr[85] = OP_85;
		arr[86] = OP_86;
		arr[87] = OP_87;
		arr[88] = OP_88;
		arr[89] = OP_89;
		arr[90] = OP_90;
		arr[91] = OP_91;
		arr[92] = OP_92;
		arr[93] = OP_93;
		arr[94] = OP_94;
		arr[95] = OP_95;
		arr[96] = OP_96;
		arr[97] = OP_97;
		arr[98] = OP_98;
		arr[99] = OP_99;
		arr[100] = OP_100;
		arr[101] = OP_101;
		arr[102] = OP_102;
		arr[103] = OP_103;
		arr[104] = OP_104;
		arr[105] = OP_105;
		arr[106] = OP_106;
		arr[107] = OP_107;
		arr[108] = OP_108;
		arr[109] = OP_109;
		arr[110] = OP_110;
		arr[111] = OP_111;
		arr[112] = OP_112;
		arr[113] = OP_113;
		arr[114] = OP_114;
		arr[115] = OP_115;
		arr[116] = OP_116;
		arr[117] = OP_117;
		arr[118] = OP_118;
		arr[119] = OP_119;
		arr[120] = OP_120;
		arr[121] = OP_121;
		arr[122] = OP_122;
		arr[123] = OP_123;
		arr[124] = OP_124;
		arr[125] = OP_125;
		arr[126] = OP_126;
		arr[127] = OP_127;
		arr[128] = OP_128;
		arr[129] = OP_129;
		arr[130] = OP_130;
		arr[131] = OP_131;
		arr[132] = OP_132;
		arr[133] = OP_133;
		arr[134] = OP_134;
		arr[135] = OP_135;
		arr[136] = OP_136;
		arr[137] = OP_137;
		arr[138] = OP_138;
		arr[139] = OP_139;
		arr[140] = OP_140;
		arr[141] = OP_141;
		arr[142] = OP_142;
		arr[143] = OP_143;
		arr[144] = OP_144;
		arr[145] = OP_145;
		arr[146] = OP_146;
		arr[147] = OP_147;
		arr[148] = OP_148;
		return arr;
	}
	
	/**
	 * Same contents and order as values(), again as a fresh array on each call.
	 */
	public static Opcode[] valuesList() {
		return new Opcode[] {OP_0, OP_1, OP_2, OP_3, OP_4, OP_5, OP_6, OP_7, OP_8, OP_9, OP_10, OP_11, OP_12, OP_13,
			OP_14, OP_15, OP_16, OP_17, OP_18, OP_19, OP_20, OP_21, OP_22, OP_23, OP_24, OP_25, OP_26, OP_27, OP_28,
			OP_29, OP_30, OP_31, OP_32, OP_33, OP_34, OP_35, OP_36, OP_37, OP_38, OP_39, OP_40, OP_41, OP_42, OP_43,
			OP_44, OP_45, OP_46, OP_47, OP_48, OP_49, OP_50, OP_51, OP_52, OP_53, OP_54, OP_55, OP_56, OP_57, OP_58,
			OP_59, OP_60, OP_61, OP_62, OP_63, OP_64, OP_65, OP_66, OP_67, OP_68, OP_69, OP_70, OP_71, OP_72, OP_73,
			OP_74, OP_75, OP_76, OP_77, OP_78, OP_79, OP_80, OP_81, OP_82, OP_83, OP_84, OP_85, OP_86, OP_87, OP_88,
			OP_89, OP_90, OP_91, OP_92, OP_93, OP_94, OP_95, OP_96, OP_97, OP_98, OP_99, OP_100, OP_101, OP_102,
			OP_103, OP_104, OP_105, OP_106, OP_107, OP_108, OP_109, OP_110, OP_111, OP_112, OP_113, OP_114, OP_115,
			OP_116, OP_117, OP_118, OP_119, OP_120, OP_121, OP_122, OP_123, OP_124, OP_125, OP_126, OP_127, OP_128,
			OP_129, OP_130, OP_131, OP_132, OP_133, OP_134, OP_135, OP_136, OP_137, OP_138, OP_139, OP_140, OP_141,
			OP_142, OP_143, OP_144, OP_145, OP_146, OP_147, OP_148};
	}
	
	/**
	 * Also a fresh array in opcode order. Each of the four methods lists every constant by hand,
	 * so none of them picks up a new constant automatically.
	 */
	public static Opcode[] valuesCopy() {
		return new Opcode[] {OP_0, OP_1, OP_2, OP_3, OP_4, OP_5, OP_6, OP_7, OP_8, OP_9, OP_10, OP_11, OP_12, OP_13,
			OP_14, OP_15, OP_16, OP_17, OP_18, OP_19, OP_20, OP_21, OP_22, OP_23, OP_24, OP_25, OP_26, OP_27, OP_28,
			OP_29, OP_30, OP_31, OP_32, OP_33, OP_34, OP_35, OP_36, OP_37, OP_38, OP_39, OP_40, OP_41, OP_42, OP_43,
			OP_44, OP_45, OP_46, OP_47, OP_48, OP_49, OP_50, OP_51, OP_52, OP_53, OP_54, OP_55, OP_56, OP_57, OP_58,
			OP_59, OP_60, OP_61, OP_62, OP_63, OP_64, OP_65, OP_66, OP_67, OP_68, OP_69, OP_70, OP_71, OP_72, OP_73,
			OP_74, OP_75, OP_76, OP_77, OP_78, OP_79, OP_80, OP_81, OP_82, OP_83, OP_84, OP_85, OP_86, OP_87, OP_88,
			OP_89, OP_90, OP_91, OP_92, OP_93, OP_94, OP_95, OP_96, OP_97, OP_98, OP_99, OP_100, OP_101, OP_102,
			OP_103, OP_104, OP_105, OP_106, OP_107, OP_108, OP_109, OP_110, OP_111, OP_112, OP_113, OP_114, OP_115,
			OP_116, OP_117, OP_118, OP_119, OP_120, OP_121, OP_122, OP_123, OP_124, OP_125, OP_126, OP_127, OP_128,
			OP_129, OP_130, OP_131, OP_132, OP_133, OP_134, OP_135, OP_136, OP_137, OP_138, OP_139, OP_140, OP_141,
			OP_142, OP_143, OP_144, OP_145, OP_146, OP_147, OP_148};
	}
	
}
