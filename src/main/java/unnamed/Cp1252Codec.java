package unnamed;

public class Cp1252Codec {

	static final int permitLength = 28;

	static final int shift3 = 1;

	static final String SEPARATOR = "_";

	// Bytes 0x80..0x9F, the inverse of encodeChar; 0 marks the five bytes that encode nothing.
	static final char[] CP1252_HIGH_TABLE = {'\u20ac', 0, '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021', '\u02c6',
			'\u2030', '\u0160', '\u2039', '\u0152', 0, '\u017d', 0, 0, '\u2018', '\u2019', '\u201c', '\u201d', '\u2022',
			'\u2013', '\u2014', '\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', 0, '\u017e', '\u0178'};

	public static boolean isEncodableChar(char c) {
		if ((c > 0 && c < 128) || (c >= 160 && c <= 255)) {
			return true;
		} else {
			if ('\u0000' != c) {
				char[] table = CP1252_HIGH_TABLE;

				for (int i = 0; i < table.length; ++i) {
					if (table[i] == c) {
						return true;
					}
				}
			}

			return false;
		}
	}

	Cp1252Codec() throws Throwable {
		throw new Error();
	}

	public static byte encodeCharLow(char c) {
		int value;
		if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
			if (c == '\u20ac') {
				value = -128;
			} else if (c == '\u201a') {
				value = -126;
			} else if (c == '\u0192') {
				value = -125;
			} else if ('\u201e' == c) {
				value = -124;
			} else if ('\u2026' == c) {
				value = -123;
			} else if (c == '\u2020') {
				value = -122;
			} else if ('\u2021' == c) {
				value = -121;
			} else if (c == '\u02c6') {
				value = -120;
			} else if (c == '\u2030') {
				value = -119;
			} else if (c == '\u0160') {
				value = -118;
			} else if (c == '\u2039') {
				value = -117;
			} else if (c == '\u0152') {
				value = -116;
			} else if (c == '\u017d') {
				value = -114;
			} else if (c == '\u2018') {
				value = -111;
			} else if (c == '\u2019') {
				value = -110;
			} else if (c == '\u201c') {
				value = -109;
			} else if (c == '\u201d') {
				value = -108;
			} else if ('\u2022' == c) {
				value = -107;
			} else if (c == '\u2013') {
				value = -106;
			} else if (c == '\u2014') {
				value = -105;
			} else if ('\u02dc' == c) {
				value = -104;
			} else if (c == '\u2122') {
				value = -103;
			} else if (c == '\u0161') {
				value = -102;
			} else if ('\u203a' == c) {
				value = -101;
			} else if (c == '\u0153') {
				value = -100;
			} else if (c == '\u017e') {
				value = -98;
			} else if (c == '\u0178') {
				value = -97;
			} else {
				value = 63;
			}
		} else {
			value = (byte) c;
		}

		return (byte) value;
	}

	public static byte encodeCharMid(char c) {
		int value;
		if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
			if (c == '\u20ac') {
				value = -128;
			} else if ('\u201a' == c) {
				value = -126;
			} else if (c == '\u0192') {
				value = -125;
			} else if (c == '\u201e') {
				value = -124;
			} else if (c == '\u2026') {
				value = -123;
			} else if ('\u2020' == c) {
				value = -122;
			} else if (c == '\u2021') {
				value = -121;
			} else if (c == '\u02c6') {
				value = -120;
			} else if (c == '\u2030') {
				value = -119;
			} else if (c == '\u0160') {
				value = -118;
			} else if (c == '\u2039') {
				value = -117;
			} else if (c == '\u0152') {
				value = -116;
			} else if (c == 381) {
				value = -114;
			} else if (c == '\u2018') {
				value = -111;
			} else if (8217 == c) {
				value = -110;
			} else if (8220 == c) {
				value = -109;
			} else if (c == '\u201d') {
				value = -108;
			} else if (c == 8226) {
				value = -107;
			} else if (c == 8211) {
				value = -106;
			} else if (c == '\u2014') {
				value = -105;
			} else if ('\u02dc' == c) {
				value = -104;
			} else if (c == '\u2122') {
				value = -103;
			} else if (c == '\u0161') {
				value = -102;
			} else if (8250 == c) {
				value = -101;
			} else if ('\u0153' == c) {
				value = -100;
			} else if (c == '\u017e') {
				value = -98;
			} else if (c == '\u0178') {
				value = -97;
			} else {
				value = 63;
			}
		} else {
			value = (byte) c;
		}

		return (byte) value;
	}

	public static boolean isPrintableChar(char c) {
		if ((c < ' ' || c >= 127) && (c <= '\u007f' || c >= 160) && (c <= 160 || c > 255)) {
			if ('\u0000' != c) {
				char[] table = CP1252_HIGH_TABLE;

				for (int i = 0; i < table.length; ++i) {
					if (table[i] == c) {
						return true;
					}
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public static String decodeBytesA(byte[] bytes, int offset, int length) {
		length += offset;
		char[] chars = new char[length - offset];
		int count = 0;

		for (int index = offset; index < length; ++index) {
			int value = bytes[index] & 255;
			if (value != 0) {
				if (value >= 128 && value < 160) {
					int mapped = CP1252_HIGH_TABLE[value - 128];
					if (0 == mapped) {
						mapped = 63;
					}

					value = mapped;
				}

				chars[count++] = (char) value;
			}
		}

		return new String(chars, 0, count);
	}

	public static int maskMinusOne(int value, int unused) {
		try {
			return (value & MaskSettings.mask * 1844182539) - 1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("").append(')').toString());
		}
	}

	public static byte encodeChar(char c) {
		byte b;
		if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
			if (c == 8364) {
				b = -128;
			} else if ('\u201a' == c) {
				b = -126;
			} else if ('ƒ' == c) {
				b = -125;
			} else if ('„' == c) {
				b = -124;
			} else if ('…' == c) {
				b = -123;
			} else if (c == '†') {
				b = -122;
			} else if ('‡' == c) {
				b = -121;
			} else if (c == 710) {
				b = -120;
			} else if (c == 8240) {
				b = -119;
			} else if ('Š' == c) {
				b = -118;
			} else if ('‹' == c) {
				b = -117;
			} else if ('Œ' == c) {
				b = -116;
			} else if (c == 381) {
				b = -114;
			} else if (c == '‘') {
				b = -111;
			} else if (c == '’') {
				b = -110;
			} else if (c == '“') {
				b = -109;
			} else if (c == '”') {
				b = -108;
			} else if ('•' == c) {
				b = -107;
			} else if (c == '–') {
				b = -106;
			} else if ('—' == c) {
				b = -105;
			} else if ('˜' == c) {
				b = -104;
			} else if ('™' == c) {
				b = -103;
			} else if (c == 353) {
				b = -102;
			} else if ('›' == c) {
				b = -101;
			} else if (c == 339) {
				b = -100;
			} else if (c == 382) {
				b = -98;
			} else if (c == 376) {
				b = -97;
			} else {
				b = 63;
			}
		} else {
			b = (byte) c;
		}

		return b;
	}

	public static boolean isPrintableCharBounded(char c) {
		if ((c < ' ' || c >= 127) && (c <= '\u007f' || c >= 160) && (c <= 160 || c > 255)) {
			if ('\u0000' != c) {
				char[] table = CP1252_HIGH_TABLE;

				for (int i = 0; i < table.length; ++i) {
					if (table[i] == c) {
						return true;
					}
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public static boolean isPrintableCharStrict(char c) {
		if ((c < ' ' || c >= '\u007f') && (c <= '\u007f' || c >= 160) && (c <= 160 || c > 255)) {
			if ('\u0000' != c) {
				char[] table = CP1252_HIGH_TABLE;

				for (int i = 0; i < table.length; ++i) {
					if (table[i] == c) {
						return true;
					}
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public static int encodeCharsA(CharSequence text, int start, int end, byte[] out, int outOffset) {
		int count = end - start;

		for (int i = 0; i < count; ++i) {
			char ch = text.charAt(start + i);
			if (ch > 0 && ch < 128 || ch >= 160 && ch <= 255) {
				out[i + outOffset] = (byte) ch;
			} else if (8364 == ch) {
				out[i + outOffset] = -128;
			} else if (ch == 8218) {
				out[outOffset + i] = -126;
			} else if (ch == 402) {
				out[outOffset + i] = -125;
			} else if (ch == 8222) {
				out[outOffset + i] = -124;
			} else if (ch == 8230) {
				out[outOffset + i] = -123;
			} else if ('†' == ch) {
				out[i + outOffset] = -122;
			} else if (ch == '‡') {
				out[outOffset + i] = -121;
			} else if ('ˆ' == ch) {
				out[outOffset + i] = -120;
			} else if ('‰' == ch) {
				out[i + outOffset] = -119;
			} else if (352 == ch) {
				out[outOffset + i] = -118;
			} else if (ch == 8249) {
				out[i + outOffset] = -117;
			} else if (ch == 338) {
				out[outOffset + i] = -116;
			} else if ('Ž' == ch) {
				out[i + outOffset] = -114;
			} else if (ch == '‘') {
				out[i + outOffset] = -111;
			} else if (ch == '’') {
				out[i + outOffset] = -110;
			} else if ('“' == ch) {
				out[i + outOffset] = -109;
			} else if (ch == 8221) {
				out[i + outOffset] = -108;
			} else if ('•' == ch) {
				out[i + outOffset] = -107;
			} else if (ch == '–') {
				out[i + outOffset] = -106;
			} else if ('—' == ch) {
				out[outOffset + i] = -105;
			} else if (ch == '˜') {
				out[outOffset + i] = -104;
			} else if ('™' == ch) {
				out[outOffset + i] = -103;
			} else if ('š' == ch) {
				out[outOffset + i] = -102;
			} else if (8250 == ch) {
				out[outOffset + i] = -101;
			} else if (ch == 339) {
				out[outOffset + i] = -100;
			} else if ('ž' == ch) {
				out[i + outOffset] = -98;
			} else if (ch == 376) {
				out[i + outOffset] = -97;
			} else {
				out[outOffset + i] = 63;
			}
		}

		return count;
	}

	public static int encodeCharsB(CharSequence text, int start, int end, byte[] out, int outOffset) {
		int count = end - start;

		for (int i = 0; i < count; ++i) {
			char ch = text.charAt(start + i);
			if (ch > 0 && ch < 128 || ch >= 160 && ch <= 255) {
				out[i + outOffset] = (byte) ch;
			} else if (ch == 8364) {
				out[outOffset + i] = -128;
			} else if (ch == 8218) {
				out[i + outOffset] = -126;
			} else if ('ƒ' == ch) {
				out[i + outOffset] = -125;
			} else if ('„' == ch) {
				out[i + outOffset] = -124;
			} else if (ch == 8230) {
				out[outOffset + i] = -123;
			} else if (ch == '†') {
				out[i + outOffset] = -122;
			} else if (ch == '‡') {
				out[i + outOffset] = -121;
			} else if (710 == ch) {
				out[i + outOffset] = -120;
			} else if ('‰' == ch) {
				out[outOffset + i] = -119;
			} else if (352 == ch) {
				out[i + outOffset] = -118;
			} else if (ch == '‹') {
				out[outOffset + i] = -117;
			} else if (ch == '\u0152') {
				out[outOffset + i] = -116;
			} else if ('Ž' == ch) {
				out[i + outOffset] = -114;
			} else if ('‘' == ch) {
				out[i + outOffset] = -111;
			} else if (ch == '’') {
				out[i + outOffset] = -110;
			} else if (ch == 8220) {
				out[outOffset + i] = -109;
			} else if (ch == 8221) {
				out[i + outOffset] = -108;
			} else if (8226 == ch) {
				out[i + outOffset] = -107;
			} else if ('–' == ch) {
				out[i + outOffset] = -106;
			} else if ('—' == ch) {
				out[i + outOffset] = -105;
			} else if (ch == 732) {
				out[outOffset + i] = -104;
			} else if ('™' == ch) {
				out[i + outOffset] = -103;
			} else if ('š' == ch) {
				out[outOffset + i] = -102;
			} else if (8250 == ch) {
				out[outOffset + i] = -101;
			} else if (339 == ch) {
				out[outOffset + i] = -100;
			} else if (ch == 382) {
				out[outOffset + i] = -98;
			} else if (ch == 376) {
				out[i + outOffset] = -97;
			} else {
				out[i + outOffset] = 63;
			}
		}

		return count;
	}

	public static int encodeCharsC(CharSequence text, int start, int end, byte[] out, int outOffset) {
		int count = end - start;

		for (int i = 0; i < count; ++i) {
			char ch = text.charAt(start + i);
			if (ch > 0 && ch < 128 || ch >= 160 && ch <= 255) {
				out[i + outOffset] = (byte) ch;
			} else if (ch == 8364) {
				out[outOffset + i] = -128;
			} else if (8218 == ch) {
				out[outOffset + i] = -126;
			} else if ('ƒ' == ch) {
				out[i + outOffset] = -125;
			} else if ('„' == ch) {
				out[i + outOffset] = -124;
			} else if (ch == 8230) {
				out[outOffset + i] = -123;
			} else if ('†' == ch) {
				out[outOffset + i] = -122;
			} else if ('‡' == ch) {
				out[outOffset + i] = -121;
			} else if (ch == '\u02c6') {
				out[i + outOffset] = -120;
			} else if ('‰' == ch) {
				out[i + outOffset] = -119;
			} else if ('Š' == ch) {
				out[i + outOffset] = -118;
			} else if (ch == 8249) {
				out[outOffset + i] = -117;
			} else if (ch == 338) {
				out[outOffset + i] = -116;
			} else if ('Ž' == ch) {
				out[i + outOffset] = -114;
			} else if (ch == '‘') {
				out[outOffset + i] = -111;
			} else if ('’' == ch) {
				out[outOffset + i] = -110;
			} else if (ch == 8220) {
				out[outOffset + i] = -109;
			} else if ('”' == ch) {
				out[i + outOffset] = -108;
			} else if ('•' == ch) {
				out[outOffset + i] = -107;
			} else if ('–' == ch) {
				out[outOffset + i] = -106;
			} else if (8212 == ch) {
				out[i + outOffset] = -105;
			} else if (ch == 732) {
				out[i + outOffset] = -104;
			} else if ('™' == ch) {
				out[outOffset + i] = -103;
			} else if ('š' == ch) {
				out[i + outOffset] = -102;
			} else if (ch == '›') {
				out[outOffset + i] = -101;
			} else if (ch == 339) {
				out[outOffset + i] = -100;
			} else if (ch == 382) {
				out[outOffset + i] = -98;
			} else if (ch == 376) {
				out[i + outOffset] = -97;
			} else {
				out[i + outOffset] = 63;
			}
		}

		return count;
	}

	public static String decodeBytesB(byte[] bytes, int offset, int length) {
		length += offset;
		char[] chars = new char[length - offset];
		int count = 0;

		for (int index = offset; index < length; ++index) {
			int value = bytes[index] & 255;
			if (value != 0) {
				if (value >= 128 && value < 160) {
					int mapped = CP1252_HIGH_TABLE[value - 128];
					if (0 == mapped) {
						mapped = 63;
					}

					value = mapped;
				}

				chars[count++] = (char) value;
			}
		}

		return new String(chars, 0, count);
	}

	public static String decodeBytesC(byte[] bytes, int offset, int length) {
		length += offset;
		char[] chars = new char[length - offset];
		int count = 0;

		for (int index = offset; index < length; ++index) {
			int value = bytes[index] & 255;
			if (value != 0) {
				if (value >= 128 && value < 160) {
					int mapped = CP1252_HIGH_TABLE[value - 128];
					if (0 == mapped) {
						mapped = 63;
					}

					value = mapped;
				}

				chars[count++] = (char) value;
			}
		}

		return new String(chars, 0, count);
	}

	public static String decodeBytesE(byte[] bytes, int offset, int length) {
		length += offset;
		char[] chars = new char[length - offset];
		int count = 0;

		for (int index = offset; index < length; ++index) {
			int value = bytes[index] & 255;
			if (value != 0) {
				if (value >= 128 && value < 160) {
					int mapped = CP1252_HIGH_TABLE[value - 128];
					if (0 == mapped) {
						mapped = 63;
					}

					value = mapped;
				}

				chars[count++] = (char) value;
			}
		}

		return new String(chars, 0, count);
	}

	public static int encodeCharsD(CharSequence text, int start, int end, byte[] out, int outOffset) {
		int count = end - start;

		for (int i = 0; i < count; ++i) {
			char ch = text.charAt(start + i);
			if (ch > 0 && ch < 128 || ch >= 160 && ch <= 255) {
				out[i + outOffset] = (byte) ch;
			} else if (ch == 8364) {
				out[outOffset + i] = -128;
			} else if (ch == 8218) {
				out[i + outOffset] = -126;
			} else if ('ƒ' == ch) {
				out[i + outOffset] = -125;
			} else if ('„' == ch) {
				out[i + outOffset] = -124;
			} else if (ch == 8230) {
				out[outOffset + i] = -123;
			} else if ('†' == ch) {
				out[i + outOffset] = -122;
			} else if ('‡' == ch) {
				out[i + outOffset] = -121;
			} else if (ch == '\u02c6') {
				out[i + outOffset] = -120;
			} else if ('‰' == ch) {
				out[i + outOffset] = -119;
			} else if ('Š' == ch) {
				out[i + outOffset] = -118;
			} else if (ch == 8249) {
				out[outOffset + i] = -117;
			} else if (338 == ch) {
				out[i + outOffset] = -116;
			} else if ('Ž' == ch) {
				out[i + outOffset] = -114;
			} else if (ch == '‘') {
				out[i + outOffset] = -111;
			} else if ('’' == ch) {
				out[outOffset + i] = -110;
			} else if ('“' == ch) {
				out[outOffset + i] = -109;
			} else if ('”' == ch) {
				out[i + outOffset] = -108;
			} else if (8226 == ch) {
				out[outOffset + i] = -107;
			} else if ('–' == ch) {
				out[i + outOffset] = -106;
			} else if ('—' == ch) {
				out[outOffset + i] = -105;
			} else if (732 == ch) {
				out[outOffset + i] = -104;
			} else if (8482 == ch) {
				out[outOffset + i] = -103;
			} else if (ch == 353) {
				out[i + outOffset] = -102;
			} else if (ch == '›') {
				out[i + outOffset] = -101;
			} else if (ch == '\u0153') {
				out[i + outOffset] = -100;
			} else if (ch == 382) {
				out[i + outOffset] = -98;
			} else if (376 == ch) {
				out[i + outOffset] = -97;
			} else {
				out[i + outOffset] = 63;
			}
		}

		return count;
	}

	public static boolean isEncodableCharAlt(char c) {
		if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {
			if ('\u0000' != c) {
				char[] table = CP1252_HIGH_TABLE;

				for (int i = 0; i < table.length; ++i) {
					if (c == table[i]) {
						return true;
					}
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public static boolean isPrintableCharAlt(char c) {
		if ((c < ' ' || c >= 127) && (c <= '\u007f' || c >= 160) && (c <= 160 || c > 255)) {
			if ('\u0000' != c) {
				char[] table = CP1252_HIGH_TABLE;

				for (int i = 0; i < table.length; ++i) {
					if (table[i] == c) {
						return true;
					}
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public static String decodeBytesD(byte[] bytes, int offset, int length) {
		length += offset;
		char[] chars = new char[length - offset];
		int count = 0;

		for (int index = offset; index < length; ++index) {
			int value = bytes[index] & 255;
			if (value != 0) {
				if (value >= 128 && value < 160) {
					int mapped = CP1252_HIGH_TABLE[value - 128];
					if (0 == mapped) {
						mapped = 63;
					}

					value = mapped;
				}

				chars[count++] = (char) value;
			}
		}

		return new String(chars, 0, count);
	}

}
