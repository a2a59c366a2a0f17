/*
 * Builds a HuffmanCodec from one code length per byte value and installs it in the static
 * TextCodec.huffman. Both writeText and readString use that codec, so each test installs it before
 * writing. The round trip writes two strings one after the other into one buffer, reads them back
 * in order, and ends at the same cursor.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * Chat text packed with the Huffman codes of the "huffman" file: written by TrigTables.writeText,
 * read back by DataUtil.readString.
 */
class HuffmanCodecTest {

	/** 'e' takes one bit, 't' two, ' ' three, the other symbols eleven, and NUL and 'q' none. */
	private static HuffmanCodec codec() {
		byte[] lengths = new byte[256];
		for (int i = 1; i < 256; i++) {
			lengths[i] = 11;
		}
		lengths['e'] = 1;
		lengths['t'] = 2;
		lengths[' '] = 3;
		lengths['q'] = 0;
		return new HuffmanCodec(lengths);
	}

	@Test
	void chatTextPacksAndReadsBack() {
		TextCodec.huffman = codec();
		ByteBuffer3 out = new ByteBuffer3(new byte[64]);
		TrigTables.writeText(out, "tee", 0);
		// codes go out in symbol order: 'e' takes 1, so 't' gets 01; "tee" is 01 1 1 in one byte
		assertEquals(0x70, out.data[1] & 0xFF);
		// The codes of "tee" fill only data[1], so the cursor, read through its factor, ends at 2.
		assertEquals(2, out.position * 769523041);

		String text = "the test: zebra eats tea!";
		TrigTables.writeText(out, text, 0);
		ByteBuffer3 in = new ByteBuffer3(out.data);
		assertEquals("tee", DataUtil.readString(in, (short) 0));
		assertEquals(text, DataUtil.readString(in, (short) 0));
		assertEquals(out.position * 769523041, in.position * 769523041);
	}

	@Test
	void aSymbolWithoutACodeCannotBeWritten() {
		TextCodec.huffman = codec();
		ByteBuffer3 out = new ByteBuffer3(new byte[16]);
		assertThrows(RuntimeException.class, () -> TrigTables.writeText(out, "aq", 0));
	}
}
