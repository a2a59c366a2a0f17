/*
 * Keeps a 36-color palette and builds an outgoing text packet. The packet builder matches leading
 * color and effect prefixes case-insensitively, removes them from the text and writes them as
 * numeric codes ahead of the remaining text. A palette prefix followed by up to eight characters
 * from 0-9 and a-z and then a ':' becomes a list of indices from 0 to 35. toPaletteColors maps
 * index lists of that shape to PALETTE colors after checking their bounds. The Alt and Legacy
 * methods repeat the same logic, and the class cannot be instantiated.
 */
package unnamed;

public class TextTagParser {

	public static final int MAX_BUFFER_SIZE = 512;
	/**
	 * Eight matches the length limit in toPaletteColors and the size of the index array in
	 * createColoredText.
	 */
	static final int MAX_BYTES = 8;
	/**
	 * There are 36 entries, one for each index the palette prefix parser can produce: '0' to '9'
	 * give 0 to 9 and 'a' to 'z' give 10 to 35.
	 */
	static final int[] PALETTE = { 16777215, 14942979, 16747520, 16772352, 32806, 2375822, 7547266, 16720268, 11884176, 5261772, 10724259, 13970688, 15693351, 16577588, 494960, 2208255,
			10178454, 16756679, 13722276, 8105443, 16751190, 2543274, 7591918, 10246609, 10021057, 11894492, 2894892, 9699842, 6371605, 13680896, 4882723, 14504, 8388736, 14025328, 10682978,
			4004472 };
	public static final int TAG_TYPE_TEXT = 12;
	public static final int TAG_TYPE_SHADOW = 13;
	static final int COLOR_LIMIT = 65536;

	TextTagParser() throws Throwable {
	    // Always throws, so the class is used only through its static members.
	    throw new Error();
	}
	
	public static int[] toPaletteColors(byte[] colorIndices) {
		// Null, empty and longer-than-8 input returns null, as does any index that is negative or
		// 36 or above. For example {0, 35} gives {PALETTE[0], PALETTE[35]} and {36} gives null.
		// Bytes are signed, so a stored value above 127 reads as negative and is rejected.
		if (colorIndices != null && colorIndices.length != 0 && colorIndices.length <= 8) {
			int[] colors = new int[colorIndices.length];

			for (int i = 0; i < colorIndices.length; ++i) {
				if (colorIndices[i] < 0 || colorIndices[i] >= PALETTE.length) {
					return null;
				}

				colors[i] = PALETTE[colorIndices[i]];
			}

			return colors;
		} else {
			return null;
		}
	}

	public static PoolableBuffer createColoredText(int viewMode, String text, MathUtil2 mathUtil, int extra) {
		// Writes, in order: a placeholder byte, viewMode, the color code, the effect code, any
		// palette indices, the text, and the extra byte for the tertiary view mode. It then hands
		// the measured span to putByteChecked2. A null text fails at toLowerCase.
		PoolableBuffer packet = PacketFactory.create(CacheKind.coloredText, client.packetWriter.cipher, -2111588182);
		// The placeholder is written before startPosition is recorded, so the span measured at the
		// end covers everything after it.
		packet.buffer.putByte(0, 540977170);
		// position is scaled by the same multiplier here and at the end, so the two values can be
		// subtracted directly.
		int startPosition = 769523041 * packet.buffer.position;
		packet.buffer.putByte(viewMode, 1494045897);
		// Prefixes are matched on the lowercased copy but cut from the original, so the remaining
		// text keeps its case.
		String lowerText = text.toLowerCase();
		int prefixType = 0;
		byte[] prefixBytes = null;
		int paletteIndex;
		// The tests run in order and the first match wins. With no match prefixType stays 0, the
		// same code that colorPrefix0 gives.
		if (lowerText.startsWith(Constants2.colorPrefix0)) {
			prefixType = 0;
			text = text.substring(Constants2.colorPrefix0.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix1)) {
			prefixType = 1;
			text = text.substring(Constants2.colorPrefix1.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix2)) {
			prefixType = 2;
			text = text.substring(Constants2.colorPrefix2.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix3)) {
			prefixType = 3;
			text = text.substring(Constants2.colorPrefix3.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix4)) {
			prefixType = 4;
			text = text.substring(Constants2.colorPrefix4.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix5)) {
			prefixType = 5;
			text = text.substring(Constants2.colorPrefix5.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix6)) {
			prefixType = 6;
			text = text.substring(Constants2.colorPrefix6.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix7)) {
			prefixType = 7;
			text = text.substring(Constants2.colorPrefix7.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix8)) {
			prefixType = 8;
			text = text.substring(Constants2.colorPrefix8.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix9)) {
			prefixType = 9;
			text = text.substring(Constants2.colorPrefix9.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix10)) {
			prefixType = 10;
			text = text.substring(Constants2.colorPrefix10.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix11)) {
			prefixType = 11;
			text = text.substring(Constants2.colorPrefix11.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix12)) {
			prefixType = 12;
			text = text.substring(Constants2.colorPrefix12.length());
		} else if (lowerText.startsWith(Constants2.palettePrefix)) {
			int digitOffset = 48;
			int letterOffset = -505448906;
			// Here paletteIndex is the scan start just past the prefix; further down the variable
			// is reused for the effect code.
			paletteIndex = Constants2.palettePrefix.length();
			int colorCount = 0;
			byte[] bytes = new byte[8];

			// reads palette index characters up to the ':' separator
			while (true) {
				// Running out of text before ':' fails the parse.
				if (paletteIndex + colorCount < lowerText.length()) {
					char character = lowerText.charAt(paletteIndex + colorCount);
					if (character == ':') {
						// A ':' right after the prefix fails the parse; otherwise the filled part
						// of the array is trimmed to colorCount entries.
						if (colorCount == 0) {
							bytes = null;
						} else {
							byte[] result = new byte[colorCount];
							System.arraycopy(bytes, 0, result, 0, colorCount);
							bytes = result;
						}
						break;
					}

					// A ninth character before ':' fails the parse, so at most 8 indices are kept.
					if (bytes.length == colorCount) {
						bytes = null;
						break;
					}

					char byteValue;
					if (character >= '0' && character <= '9') {
						byteValue = (char) (character - digitOffset);
					} else {
						if (character < 'a' || character > 'z') {
							bytes = null;
							break;
						}

						// For example 'f' is 5 letters after 'a', so it gives 15.
						byteValue = (char) (character - 'a' + 10);
					}
					bytes[colorCount++] = (byte) byteValue;
				}
				else {
					bytes = null;
					break;
				}
			}

			prefixBytes = bytes;
			if (null != prefixBytes) {
				// Success gives codes 13 to 20 for 1 to 8 indices. For example "3f:" gives {3, 15}
				// and prefixType 14, and it cuts the prefix length plus 2 plus 1 characters, the 1
				// being the colon. On failure prefixType stays 0 and the text keeps the palette
				// prefix.
				prefixType = 12 + prefixBytes.length;
				text = text.substring(Constants2.palettePrefix.length() + prefixBytes.length + 1);
			}
		}

		paletteIndex = 0;
		lowerText = text.toLowerCase();
		// Effect prefixes are checked on the text left after the color prefix, so an effect prefix
		// is found only after a color prefix or at the very start; with no match the code is 0.
		if (lowerText.startsWith(Constants2.effectPrefix1)) {
			paletteIndex = 1;
			text = text.substring(Constants2.effectPrefix1.length());
		} else if (lowerText.startsWith(Constants2.effectPrefix2)) {
			paletteIndex = 2;
			text = text.substring(Constants2.effectPrefix2.length());
		} else if (lowerText.startsWith(Constants2.effectPrefix3)) {
			paletteIndex = 3;
			text = text.substring(Constants2.effectPrefix3.length());
		} else if (lowerText.startsWith(Constants2.effectPrefix4)) {
			paletteIndex = 4;
			text = text.substring(Constants2.effectPrefix4.length());
		} else if (lowerText.startsWith(Constants2.effectPrefix5)) {
			paletteIndex = 5;
			text = text.substring(Constants2.effectPrefix5.length());
		}

		// Both codes are written even when they are 0.
		packet.buffer.putByte(prefixType, 993585213);
		packet.buffer.putByte(paletteIndex, 790381891);
		// No count is written for the indices; for codes 13 to 20 the count is prefixType minus
		// 12.
		if (prefixBytes != null) {
			for (int b = 0; b < prefixBytes.length; ++b) {
				packet.buffer.putByte(prefixBytes[b], 574955274);
			}
		}

		TrigTables.writeText(packet.buffer, text, -1221193935);
		// extra enters the packet only when viewMode equals the tertiary mode's value.
		if (viewMode == ViewMode2.TERTIARY.getValue(348924027)) {
			packet.buffer.putByte(extra, 1362622176);
		}

		// The difference between the current position and the recorded start covers everything
		// written after the placeholder, from viewMode onward.
		packet.buffer.putByteChecked2(packet.buffer.position * 769523041 - startPosition, (byte) -7);
		return packet;
	}

	public static int[] toPaletteColorsAlt(byte[] colorIndices) {
		// Same checks and lookup as toPaletteColors.
		if (colorIndices != null && colorIndices.length != 0 && colorIndices.length <= 8) {
			int[] colors = new int[colorIndices.length];

			for (int i = 0; i < colorIndices.length; ++i) {
				if (colorIndices[i] < 0 || colorIndices[i] >= PALETTE.length) {
					return null;
				}

				colors[i] = PALETTE[colorIndices[i]];
			}

			return colors;
		} else {
			return null;
		}
	}

	public static int[] toPaletteColorsLegacy(byte[] colorIndices) {
		// Same checks and lookup as toPaletteColors.
		if (colorIndices != null && colorIndices.length != 0 && colorIndices.length <= 8) {
			int[] colors = new int[colorIndices.length];

			for (int i = 0; i < colorIndices.length; ++i) {
				if (colorIndices[i] < 0 || colorIndices[i] >= PALETTE.length) {
					return null;
				}

				colors[i] = PALETTE[colorIndices[i]];
			}

			return colors;
		} else {
			return null;
		}
	}

	public static PoolableBuffer createColoredTextAlt(int viewMode, String text, MathUtil2 mathUtil, int extra) {
		// Repeats createColoredText step for step; only the extra int arguments passed to the
		// buffer and factory calls differ.
		PoolableBuffer packet = PacketFactory.create(CacheKind.coloredText, client.packetWriter.cipher, -2111588182);
		packet.buffer.putByte(0, 629359577);
		int startPosition = 769523041 * packet.buffer.position;
		packet.buffer.putByte(viewMode, 616718991);
		String lowerText = text.toLowerCase();
		int prefixType = 0;
		byte[] prefixBytes = null;
		int paletteIndex;
		if (lowerText.startsWith(Constants2.colorPrefix0)) {
			prefixType = 0;
			text = text.substring(Constants2.colorPrefix0.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix1)) {
			prefixType = 1;
			text = text.substring(Constants2.colorPrefix1.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix2)) {
			prefixType = 2;
			text = text.substring(Constants2.colorPrefix2.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix3)) {
			prefixType = 3;
			text = text.substring(Constants2.colorPrefix3.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix4)) {
			prefixType = 4;
			text = text.substring(Constants2.colorPrefix4.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix5)) {
			prefixType = 5;
			text = text.substring(Constants2.colorPrefix5.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix6)) {
			prefixType = 6;
			text = text.substring(Constants2.colorPrefix6.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix7)) {
			prefixType = 7;
			text = text.substring(Constants2.colorPrefix7.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix8)) {
			prefixType = 8;
			text = text.substring(Constants2.colorPrefix8.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix9)) {
			prefixType = 9;
			text = text.substring(Constants2.colorPrefix9.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix10)) {
			prefixType = 10;
			text = text.substring(Constants2.colorPrefix10.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix11)) {
			prefixType = 11;
			text = text.substring(Constants2.colorPrefix11.length());
		} else if (lowerText.startsWith(Constants2.colorPrefix12)) {
			prefixType = 12;
			text = text.substring(Constants2.colorPrefix12.length());
		} else if (lowerText.startsWith(Constants2.palettePrefix)) {
			int digitOffset = 48;
			// 87 is 'a' minus 10, so letters map the same way as in createColoredText.
			int letterOffset = 87;
			paletteIndex = Constants2.palettePrefix.length();
			int colorCount = 0;
			byte[] bytes = new byte[8];

			// reads palette index characters up to the ':' separator
			while (true) {
				if (paletteIndex + colorCount < lowerText.length()) {
					char character = lowerText.charAt(paletteIndex + colorCount);
					if (character == ':') {
						if (colorCount == 0) {
							bytes = null;
						} else {
							byte[] result = new byte[colorCount];
							System.arraycopy(bytes, 0, result, 0, colorCount);
							bytes = result;
						}
						break;
					}

					if (bytes.length == colorCount) {
						bytes = null;
						break;
					}

					char byteValue;
					if (character >= '0' && character <= '9') {
						byteValue = (char) (character - 48);
					} else {
						if (character < 'a' || character > 'z') {
							bytes = null;
							break;
						}

						// For example 'z' (122) gives 122 - 87 = 35, the last PALETTE index.
						byteValue = (char) (character - 87);
					}
					bytes[colorCount++] = (byte) byteValue;
				}
				else {
					bytes = null;
					break;
				}
			}

			prefixBytes = bytes;
			if (null != prefixBytes) {
				// Eight indices give code 20, the highest this branch produces.
				prefixType = 12 + prefixBytes.length;
				text = text.substring(Constants2.palettePrefix.length() + prefixBytes.length + 1);
			}
		}

		paletteIndex = 0;
		lowerText = text.toLowerCase();
		if (lowerText.startsWith(Constants2.effectPrefix1)) {
			paletteIndex = 1;
			text = text.substring(Constants2.effectPrefix1.length());
		} else if (lowerText.startsWith(Constants2.effectPrefix2)) {
			paletteIndex = 2;
			text = text.substring(Constants2.effectPrefix2.length());
		} else if (lowerText.startsWith(Constants2.effectPrefix3)) {
			paletteIndex = 3;
			text = text.substring(Constants2.effectPrefix3.length());
		} else if (lowerText.startsWith(Constants2.effectPrefix4)) {
			paletteIndex = 4;
			text = text.substring(Constants2.effectPrefix4.length());
		} else if (lowerText.startsWith(Constants2.effectPrefix5)) {
			paletteIndex = 5;
			text = text.substring(Constants2.effectPrefix5.length());
		}

		packet.buffer.putByte(prefixType, 2054176238);
		packet.buffer.putByte(paletteIndex, 892504968);
		if (prefixBytes != null) {
			for (int b = 0; b < prefixBytes.length; ++b) {
				packet.buffer.putByte(prefixBytes[b], 248516348);
			}
		}

		TrigTables.writeText(packet.buffer, text, 702358618);
		// As in createColoredText, extra is written only for the tertiary view mode.
		if (viewMode == ViewMode2.TERTIARY.getValue(1663177036)) {
			packet.buffer.putByte(extra, 1142589408);
		}

		// The span again runs from just after the placeholder to the current end of the buffer.
		packet.buffer.putByteChecked2(packet.buffer.position * 769523041 - startPosition, (byte) -52);
		return packet;
	}
}
