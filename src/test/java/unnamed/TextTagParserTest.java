/*
 * Tests TextTagParser in both directions. On receipt, toPaletteColors turns palette index bytes
 * into colours and rejects the whole list if any index or the count is out of range. On sending,
 * createColoredText reads the colour and effect prefixes of a message into header bytes. send()
 * builds a packet and returns its bytes without the id byte, so each test can check the header
 * fields at fixed offsets.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/**
 * Chat colour tags: the palette bytes a sent message carries, and the colours a received one's
 * bytes turn into.
 */
class TextTagParserTest {

	@Test
	void paletteIndicesBecomeColoursAndOneBadIndexDropsAll() {
		// Each byte is an index into PALETTE, so {0, 2} becomes the first and third palette
		// colours in the same order.
		assertArrayEquals(new int[] {TextTagParser.PALETTE[0], TextTagParser.PALETTE[2]},
				TextTagParser.toPaletteColors(new byte[] {0, 2}));
		// 36 is one past the last index, 35, and one bad index makes the result null instead of a
		// shortened list.
		assertNull(TextTagParser.toPaletteColors(new byte[] {1, 36}));
		// Nine indices are refused even though each one is a valid 0, so the number of indices is
		// capped below nine.
		assertNull(TextTagParser.toPaletteColors(new byte[9]));
	}

	/** A sent coloredText packet after its id byte: size, view mode, prefix type, effect, palette bytes. */
	private static byte[] send(String text) {
		byte[] lengths = new byte[256];
		Arrays.fill(lengths, (byte) 8);
		// A Huffman codec with every code length 8 is installed in the static TextCodec.huffman so
		// that the message body can be encoded; it stays set for the tests after this one.
		TextCodec.huffman = new HuffmanCodec(lengths);
		PoolableBuffer packet = TextTagParser.createColoredText(0, text, ChatBuffer.language, -1);
		// Copies from after the id byte up to the write position, so data[0] is the size byte.
		return Arrays.copyOfRange(packet.buffer.data, 1, packet.buffer.position * 769523041);
	}

	@Test
	void patternPrefixSendsDigitsAndLettersAsPaletteIndices() {
		byte[] data = send("Pattern0az:hi");
		// 3 palette bytes give type 15; '0' is index 0, 'a' 10 and 'z' 35, the last of PALETTE.
		assertArrayEquals(new byte[] {0, 15, 0, 0, 10, 35}, Arrays.copyOfRange(data, 1, 7));
		// The size byte counts every byte after itself.
		assertEquals(data.length - 1, data[0]);
	}

	@Test
	void paletteTagWithAnotherCharacterIsSentAsPlainText() {
		byte[] data = send("pattern0{:hi");
		// '{' is neither a digit nor a letter, so the pattern tag is not recognised and the view
		// mode, prefix type and effect bytes all stay 0.
		assertArrayEquals(new byte[] {0, 0, 0}, Arrays.copyOfRange(data, 1, 4));
	}

	@Test
	void effectPrefixFollowsTheColourPrefix() {
		byte[] data = send("colour1:effect2:hey");
		// After view mode 0, "colour1:" gives prefix type 1 and the "effect2:" that follows gives
		// effect 2.
		assertArrayEquals(new byte[] {0, 1, 2}, Arrays.copyOfRange(data, 1, 4));
	}
}
