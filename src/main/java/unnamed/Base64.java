/*
 * Sets up three 64-character alphabets and a 128-entry reverse table once, in the static block,
 * before any method runs. The four public encoders pass the whole array to
 * CameraProjection.encodeBase64, each with its own int. encodeChunk and encodeChunkAlt encode a
 * byte range themselves, three bytes at a time, from standardAlphabet. buildServerUrl builds a web
 * address from values kept in client, HttpMethod, ChatBuffer and ObjectSpawn. The constructor
 * throws an Error, so no instance is ever made.
 */
package unnamed;

public class Base64 {
	/**
	 * A–Z at 0..25, a–z at 26..51, 0–9 at 52..61, then + and /; the chunk encoders index it only
	 * with 6-bit values 0..63.
	 */
	static char[] standardAlphabet = new char[64];
	public static final int BUFFER_SIZE = 33;
	static char[] urlSafeAlphabet;
	/**
	 * Maps a character code below 128 to its 6-bit value, or to -1 when it has none.
	 */
	static int[] decodeTable;
	public static final int DECODE_TABLE_SIZE = 128;
	static char[] altUrlAlphabet;
	/**
	 * Encodes all of bytes; a null array throws at bytes.length before the delegate is called.
	 */
	public static String encodeStandard(byte[] bytes) {
		return CameraProjection.encodeBase64(bytes, 0, bytes.length, 828852965);
	}

	Base64() throws Throwable {
		throw new Error();
	}
	public static String encodeAlt(byte[] bytes) {
		return CameraProjection.encodeBase64(bytes, 0, bytes.length, -902902666);
	}

	public static String encodeUrlSafe(byte[] bytes) {
		return CameraProjection.encodeBase64(bytes, 0, bytes.length, 551327449);
	}

	public static String encodeUrlSafeAlt(byte[] bytes) {
		return CameraProjection.encodeBase64(bytes, 0, bytes.length, 1420957798);
	}

	/**
	 * Emits four characters per three input bytes and pads a short tail with = or ==. For
	 * example, bytes 0x4D 0x61 encode as "TWE=".
	 */
	static String encodeChunk(byte[] bytes, int offset, int length) {
		StringBuilder builder = new StringBuilder();

		// Steps three bytes per pass, giving four characters per started group of three; a zero
		// length returns an empty string. Example 0x4D 0x61 0x6E: 77>>>2=19 'T', (1<<4)|6=22 'W',
		// (1<<2)|1=5 'F', 110&63=46 'u', so "TWFu".
		for (int i = offset; i < length + offset; i += 3) {
			// Masking with 255 turns the signed byte into 0..255; without it 0xFF reads as -1, and
			// -1>>>2 would index far outside the alphabet.
			int b0 = bytes[i] & 255;
			builder.append(standardAlphabet[b0 >>> 2]);
			// Taken when at least two bytes remain from i; a lone last byte such as 0x4D gives
			// "TQ==".
			if (i < offset + length - 1) {
				int b1 = bytes[i + 1] & 255;
				builder.append(standardAlphabet[(b0 & 3) << 4 | b1 >>> 4]);
				if (i < offset + length - 2) {
					int b2 = bytes[i + 2] & 255;
					builder.append(standardAlphabet[(b1 & 15) << 2 | b2 >>> 6]).append(standardAlphabet[b2 & 63]);
				} else {
					builder.append(standardAlphabet[(b1 & 15) << 2]).append("=");
				}
			} else {
				builder.append(standardAlphabet[(b0 & 3) << 4]).append("==");
			}
		}

		return builder.toString();
	}

	/**
	 * Same three-bytes-to-four-characters loop and padding as encodeChunk, also reading
	 * standardAlphabet.
	 */
	static String encodeChunkAlt(byte[] bytes, int offset, int length) {
		StringBuilder builder = new StringBuilder();

		for (int i = offset; i < length + offset; i += 3) {
			int b0 = bytes[i] & 255;
			builder.append(standardAlphabet[b0 >>> 2]);
			if (i < offset + length - 1) {
				int b1 = bytes[i + 1] & 255;
				builder.append(standardAlphabet[(b0 & 3) << 4 | b1 >>> 4]);
				if (i < offset + length - 2) {
					int b2 = bytes[i + 2] & 255;
					builder.append(standardAlphabet[(b1 & 15) << 2 | b2 >>> 6]).append(standardAlphabet[b2 & 63]);
				} else {
					builder.append(standardAlphabet[(b1 & 15) << 2]).append("=");
				}
			} else {
				builder.append(standardAlphabet[(b0 & 3) << 4]).append("==");
			}
		}

		return builder.toString();
	}

	/**
	 * Environments 1, 2, 3 and 5 append a suffix to server; environment 4 replaces it with
	 * "local". /p= is added only when defaultName is non-null. The system property unnamed.webHost,
	 * when set, replaces the whole host, so a run can point these pages at this machine. Any
	 * RuntimeException comes back wrapped.
	 */
	static String buildServerUrl(String server, boolean secure, int world) {
		try {
			String profileSuffix = "";
			String protocol;
			if (secure) {
				if (world >= 16776960) {
					throw new IllegalStateException();
				}

				protocol = "https://";
			} else {
				protocol = "http://";
			}

			// buildEnvironment is multiplied by a constant before each test; a result other than 1
			// to 5 leaves server unchanged.
			if (-1831042971 * client.buildEnvironment == 1) {
				server = server + "-wtrc";
			} else if (-1831042971 * client.buildEnvironment == 2) {
				if (world >= 16776960) {
					throw new IllegalStateException();
				}

				server = server + "-wtqa";
			} else if (client.buildEnvironment * -1831042971 == 3) {
				server = server + "-wtwip";
			} else if (-1831042971 * client.buildEnvironment == 5) {
				if (world >= 16776960) {
					throw new IllegalStateException();
				}

				server = server + "-wti";
			} else if (-1831042971 * client.buildEnvironment == 4) {
				if (world >= 16776960) {
					throw new IllegalStateException();
				}

				server = "local";
			}

			if (HttpMethod.defaultName != null) {
				profileSuffix = "/p=" + HttpMethod.defaultName;
			}

			String url = protocol + System.getProperty("unnamed.webHost", server + "." + "game.example") + "/l=" + ChatBuffer.language + "/a="
					+ -1777360699 * ObjectSpawn.counter + profileSuffix + "/";
			return url;
		} catch (RuntimeException runtimeException) {
			throw FriendsManager.wrapException(runtimeException, "nm.hq(" + ')');
		}
	}

	/**
	 * True only for a no-break space, a space, an underscore or a hyphen; any other character
	 * returns false.
	 */
	public static final boolean isSeparator(char c, byte unused) {
		try {
			if ('\u00a0' != c) {
				if (unused >= 1) {
					throw new IllegalStateException();
				}

				if (' ' != c) {
					if (unused >= 1) {
						throw new IllegalStateException();
					}

					if ('_' != c) {
						if (unused >= 1) {
							throw new IllegalStateException();
						}

						if ('-' != c) {
							return false;
						}

						if (unused >= 1) {
							throw new IllegalStateException();
						}
					}
				}
			}

			return true;
		} catch (RuntimeException runtimeException) {
			throw FriendsManager.wrapException(runtimeException, "nm.ag(" + ')');
		}
	}

	static {
		for (int i = 0; i < 26; ++i) {
			standardAlphabet[i] = (char) (i + 65);
		}

		for (int i = 26; i < 52; ++i) {
			standardAlphabet[i] = (char) (97 + i - 26);
		}

		for (int i = 52; i < 62; ++i) {
			standardAlphabet[i] = (char) (i + 48 - 52);
		}

		standardAlphabet[62] = '+';
		standardAlphabet[63] = '/';
		// Filled by the same letter and digit runs as standardAlphabet; only entries 62 and 63
		// differ: * and -.
		altUrlAlphabet = new char[64];

		for (int i = 0; i < 26; ++i) {
			altUrlAlphabet[i] = (char) (65 + i);
		}

		for (int i = 26; i < 52; ++i) {
			altUrlAlphabet[i] = (char) (i + 97 - 26);
		}

		for (int i = 52; i < 62; ++i) {
			altUrlAlphabet[i] = (char) (i + 48 - 52);
		}

		altUrlAlphabet[62] = '*';
		altUrlAlphabet[63] = '-';
		// Same runs again, with - at 62 and _ at 63.
		urlSafeAlphabet = new char[64];

		for (int i = 0; i < 26; ++i) {
			urlSafeAlphabet[i] = (char) (65 + i);
		}

		for (int i = 26; i < 52; ++i) {
			urlSafeAlphabet[i] = (char) (97 + i - 26);
		}

		for (int i = 52; i < 62; ++i) {
			urlSafeAlphabet[i] = (char) (i + 48 - 52);
		}

		urlSafeAlphabet[62] = '-';
		urlSafeAlphabet[63] = '_';
		decodeTable = new int[128];

		// Every code starts at -1, so a character outside the alphabets reads as having no value.
		for (int i = 0; i < decodeTable.length; ++i) {
			decodeTable[i] = -1;
		}

		for (int i = 65; i <= 90; ++i) {
			decodeTable[i] = i - 65;
		}

		for (int i = 97; i <= 122; ++i) {
			decodeTable[i] = 26 + (i - 97);
		}

		for (int i = 48; i <= 57; ++i) {
			decodeTable[i] = i - 48 + 52;
		}

		// + and * both decode to 62, and / and - both decode to 63, so text from standardAlphabet
		// or altUrlAlphabet decodes with this one table; _ keeps -1.
		decodeTable[43] = decodeTable[42] = 62;
		decodeTable[47] = decodeTable[45] = 63;
	}
}
