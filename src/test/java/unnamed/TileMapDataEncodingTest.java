/*
 * Writes every character from U+0001 to U+FFFE with putCString and compares each output byte with
 * the JDK's windows-1252 charset. Unmappable characters come out as '?', as they also do from
 * getBytes. The C1 range 0x80..0x9F is the exception: it has no byte of its own here, although the
 * JDK charset maps some of those code points directly.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;
import org.junit.jupiter.api.Test;

/**
 * The one-byte Windows-1252 text encoding that ByteBuffer3 writes strings in (putCString): ASCII
 * and Latin-1 as themselves, the typographic characters at their 0x80..0x9F bytes, anything else
 * as '?', then a terminating zero.
 */
class TileMapDataEncodingTest {

	private static byte[] written(String text) {
		// One byte per character plus the terminating zero fills the array exactly, so any extra
		// or missing byte would show up as a mismatch or an overflow.
		ByteBuffer3 buffer = new ByteBuffer3(new byte[text.length() + 1]);
		buffer.putCString(text, -1804297717);
		return buffer.data;
	}

	@Test
	void everyCharacterTakesItsWindows1252Byte() {
		Charset windows1252 = Charset.forName("windows-1252");
		StringBuilder text = new StringBuilder();
		// Character 0 is left out because its byte would be read as the terminator.
		for (char c = 1; c < 0xFFFF; c++) {
			text.append(c);
		}
		byte[] bytes = written(text.toString());
		for (char c = 1; c < 0xFFFF; c++) {
			// The C1 control characters have no byte of their own here.
			byte expected = c >= 0x80 && c < 0xA0 ? (byte) '?' : String.valueOf(c).getBytes(windows1252)[0];
			assertEquals(expected, bytes[c - 1], "char " + (int) c);
		}
		// The terminator comes after 0xFFFE characters, so it sits at index 0xFFFE.
		assertEquals(0, bytes[0xFFFE]);
	}
}
