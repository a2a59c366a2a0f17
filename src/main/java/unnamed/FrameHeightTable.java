package unnamed;

/**
 * The heights of the sprites of the sprite file that SpriteDecoder read last, one per sprite, in
 * the file's order; beside them stand the x offsets, the y offsets and the widths, each kept by
 * another class. null once the decoder has built its sprites and let the tables go.
 */
public class FrameHeightTable {

	static int[] heights;
}
