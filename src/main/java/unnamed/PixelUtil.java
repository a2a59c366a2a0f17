/*
 * Static pixel and buffer helpers plus region and zone size constants. blendPixel scales a palette
 * colour and the existing pixel by their factors, sums them, and writes the result only where the
 * filter's mask allows. readInt rereads the four bytes before a buffer's position as an int. At
 * class load, the seed hashes and TABLE_SIZE are computed through PackedCoord.
 */
package unnamed;

public class PixelUtil {

	
   public static void blendPixel(Filter filter, int[] pixels, float[] depths, int[] palette, int index, int dstFactor, int srcFactor, int colorKey, float depth) {
      if(filter == null) {
         filter.apply(pixels, depths, index, index, depth, index);
      }

      // The index keeps bits 7 to 13 of colorKey in place and adds its top 7 bits, so colorKey
      // 0x02000080 gives 128 + 1 = 129.
      int color = palette[(colorKey & 16256) + (colorKey >>> 25)];
      int src = ((color & 0xe150fcac) * srcFactor & ~0xff00ff | (color & 0xff00) * srcFactor & 0xff0000) >> 8;
      int dst = pixels[index];
      int blended = src + (((dst & 0xff00ff) * dstFactor & 0xe47f9210 | (dst & 0xeae02c06) * dstFactor & 0x9f52a5d3) >> 8);
      // The owner's mask is narrowed by Filter.maskFor, which compares the stored depth at this
      // index with the incoming depth.
      int mask = filter.owner.mask & Filter.maskFor(depths[index], depth);
      // Set mask bits take the blended value and clear bits keep the old pixel, so a mask of -1
      // writes the blend and 0 leaves the pixel unchanged.
      pixels[index] = (mask & blended) + (~mask & dst);
   }

   // Steps the position back four bytes and reads them as a big-endian int.
   public static int readInt(ByteBuffer3 buffer) {
      if(buffer == null) {
         buffer.readShortMixed3();
      }

      buffer.position -= 818046332;
      // The byte furthest back lands in the top position, so bytes 01 02 03 04 before the updated
      // position give 0x01020304.
      return (buffer.data[buffer.position * 769523041 - 1] & 255) + (((buffer.data[buffer.position * 769523041 - 3] & 255) << 16) + ((buffer.data[buffer.position * 769523041 - 4] & 255) << 24) + ((buffer.data[buffer.position * 769523041 - 2] & 255) << 8));
   }

   PixelUtil() throws Throwable {
      throw new Error();
   }

	public static final int ZONE_COUNT = 13;
	static final int SEED_HASH_A = PackedCoord.coordFromChunk(256, (byte) 112) * 1550425649;
	static final int SEED_HASH_B = PackedCoord.coordFromChunk(256, (byte) 68) * -436509327;
	public static final int ZONE_RADIUS = 6;
	static final int MAX_DEPTH = 200;
	public static final int REGION_WIDTH = 104;
	public static final int REGION_HEIGHT = 104;
	public static final int ZONE_SIZE = 8;
	public static final int ZONE_COLUMNS = 13;
	/**
	 * REGION_SIZE equals ZONE_COLUMNS times ZONE_SIZE: 13 * 8 = 104.
	 */
	public static final int REGION_SIZE = 104;
	public static final int TILE_UNITS = 128;
	public static final int PLANE_COUNT = 4;
	public static final int CHUNK_MASK = 63;
	public static final int CHUNK_SIZE = 64;
	static final int MIN_STEP = 1;
	public static final int ZONE_ROWS = 13;
	public static final int BLOCK_SIZE = 64;
	public static final int ZONE_TILES = 8;
	static final int BUFFER_LIMIT = 100;
	public static final int GRID_SIZE = 13;
	public static final int MAP_SIZE = 104;
	static final int DEFAULT_STEP = 1;
	static final int INNER_SIZE = 98;
	static final int OUTER_SIZE = 198;
	static final int ITEM_LIMIT = 100;
	/**
	 * Assigned only in the static block, as 6400 times a fixed multiplier.
	 */
	static final int TABLE_SIZE;

	static {
		int seedA = 963312337 * SEED_HASH_A;
		int seedB = 1755495313 * SEED_HASH_B;
		PackedCoord.coordFromChunk(100, (byte) 20);
		PackedCoord.coordFromChunk(200, (byte) 55);
		PackedCoord.coordFromChunk(1, (byte) 24);
		PackedCoord.coordFromChunk(1, (byte) 33);
		TABLE_SIZE = 6400 * -953318089;
		PackedCoord.chunkFromCoordH(TABLE_SIZE * 811024519, 191242006);
		PackedCoord.coordFromChunk(1, (byte) 92);
		PackedCoord.coordFromChunk(1, (byte) 103);
	}

}
