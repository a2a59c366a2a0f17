package unnamed;

/**
 * The chunk count and the base cosine index from which NullableComparator.buildPalette builds one
 * colour per chunk; the code fixes no more than that, and nothing sets them yet.
 */
public class ChunkRenderer {
	/**
	 * How many chunks get a colour.
	 */
	static int chunkCount;

	/**
	 * The index into AngleTable.COSINE that the first chunk starts from.
	 */
	static int baseIndex;

	static int getBaseIndex() {
		return baseIndex;
	}
}
