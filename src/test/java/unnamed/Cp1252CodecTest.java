package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.Charset;
import org.junit.jupiter.api.Test;

/**
 * The Windows-1252 text of chat and the cache: every byte decodes to the character that the
 * standard code page gives, and that character encodes back to the byte.
 */
class Cp1252CodecTest {

	@Test
	void bytesAndCharactersFollowWindows1252BothWays() {
		Charset cp1252 = Charset.forName("windows-1252");
		for (int b = 1; b < 256; b++) {
			byte[] one = {(byte) b};
			String standard = new String(one, cp1252);
			String decoded = Cp1252Codec.decodeBytesA(one, 0, 1);
			if (standard.charAt(0) == '\ufffd') {
				// the five unassigned bytes read as '?'
				assertEquals("?", decoded, "byte " + b);
				continue;
			}
			assertEquals(standard, decoded, "byte " + b);
			byte[] back = new byte[1];
			assertEquals(1, Cp1252Codec.encodeCharsB(standard, 0, 1, back, 0));
			assertArrayEquals(one, back, "char " + standard);
		}
	}

	@Test
	void charactersOutsideTheCodePageBecomeQuestionMarksAndNulIsDropped() {
		byte[] out = new byte[3];
		Cp1252Codec.encodeCharsB("\u0416a\u20ac", 0, 3, out, 0);
		assertArrayEquals(new byte[] {'?', 'a', (byte) 0x80}, out);
		assertEquals("ab", Cp1252Codec.decodeBytesA(new byte[] {'a', 0, 'b'}, 0, 3));
	}

	@Test
	void theOtherDecodersReadTextAndHighBytesLikeTheFirst() {
		byte[] text = {'H', 'i', 0, (byte) 0x80, (byte) 0x81, (byte) 0xe9};
		assertEquals("Hi\u20ac?\u00e9", Cp1252Codec.decodeBytesD(text, 0, text.length));
		assertEquals("Hi\u20ac?\u00e9", Cp1252Codec.decodeBytesE(text, 0, text.length));
	}

	@Test
	void theOtherEncodersKeepLatin1AndMarkTheRestWithQuestionMarks() {
		byte[] out = new byte[2];
		Cp1252Codec.encodeCharsA("\u00e9\u0416", 0, 2, out, 0);
		assertArrayEquals(new byte[] {(byte) 0xe9, '?'}, out);
		assertEquals('?', Cp1252Codec.encodeCharMid('\u0416'));
		for (int b = 128; b < 160; b++) {
			char c = Cp1252Codec.CP1252_HIGH_TABLE[b - 128];
			if (c != 0) {
				Cp1252Codec.encodeCharsA(String.valueOf(c), 0, 1, out, 0);
				assertArrayEquals(new byte[] {(byte) b, (byte) b, (byte) b},
						new byte[] {out[0], Cp1252Codec.encodeCharLow(c), Cp1252Codec.encodeCharMid(c)}, "char " + c);
			}
		}
	}

	@Test
	void thePredicatesAcceptTheCodePageAndPrintableText() {
		assertTrue(Cp1252Codec.isEncodableChar('\u00e9') && Cp1252Codec.isEncodableChar('\u007f'));
		assertFalse(Cp1252Codec.isEncodableChar('\u0000') || Cp1252Codec.isEncodableChar('\u0416'));
		assertTrue(Cp1252Codec.isPrintableCharBounded('a') && Cp1252Codec.isPrintableCharBounded('\u20ac'));
		assertFalse(Cp1252Codec.isPrintableCharBounded('\n') || Cp1252Codec.isPrintableCharBounded('\u0416'));
	}
}
