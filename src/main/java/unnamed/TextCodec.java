/*
 * Null until the cache is read, and chat packing needs it.
 */
package unnamed;

/**
 * The Huffman codec that chat text is packed with, built from the cache at start.
 */
public class TextCodec {
	static HuffmanCodec huffman;
}
