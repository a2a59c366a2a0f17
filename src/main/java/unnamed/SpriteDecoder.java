/*
 * Decodes a packed container of palette-indexed sprites and turns it into sprite objects. The
 * parse methods (loadSpriteTable, parseSpriteArchive, parseSpriteArchiveAlt) read a header stored
 * at the end of the bytes and the pixel index data stored from the start. They keep the results in
 * static arrays, some in this class and some in other classes. The fetch-and-build methods pass
 * archive bytes to SpriteSet.loadSprites and then read those shared arrays. They either expand the
 * indices through the palette into int pixels (Bitmap) or keep the indices plus the palette
 * (FlagSprite), then call releaseSpriteBuffers. Because the tables are static and shared, a load
 * must come before a build, and a second load in between replaces the data the build will read.
 */
package unnamed;

public class SpriteDecoder {

   /**
    * Written from the trailing unsigned short times -532830459 and always read back as spriteCount
    * * -1251078707, which sizes every per-sprite table and bounds every loop in this class.
    * releaseSpriteBuffers does not reset it.
    */
   static int spriteCount;
   /**
    * Starts at 0 and is set from the first fixed header field. Builders read it times -672965157
    * into each sprite's maxWidth, and releaseSpriteBuffers leaves it set.
    */
   static int canvasWidth = 0;
   /**
    * Per-sprite values from the second header table; the entry at index i becomes offsetY of
    * sprite i. Nulled by releaseSpriteBuffers.
    */
   static int[] frameOffsets;
   static int[] frameMarkers;
   static final int versionStamp = 74;
   static final int maxPixels = 30;

   /**
    * Fetches a whole group through getFlatFile and, if bytes come back, hands them to
    * SpriteSet.loadSprites. The result only reports whether bytes existed; no sprite object is
    * built here.
    */
   public static boolean prefetchSpriteData(Archive archive, int groupId) {
      byte[] data = Archive.getFlatFile(archive, groupId, -1877860855);
      if (null == data) {
         return false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         return true;
      }
   }

   /**
    * Fetches one file, passes it to SpriteSet.loadSprites, then builds one Bitmap per entry of the
    * shared tables. Returns null when the archive gives no bytes. Each Bitmap gets its own int
    * pixel array with the palette colours already looked up. The shared tables are nulled at the
    * end, so they cannot be read again without another load.
    */
   public static Bitmap[] decodeSpriteSet(Archive archive, int groupId, int fileId) {
      byte[] data = Archive.getFile(archive, groupId, fileId, -612784279);
      boolean loaded;
      if (null == data) {
         loaded = false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         loaded = true;
      }

      if (!loaded) {
         return null;
      } else {
         // The array length and the loop bound use the same product. When it is 0 an empty array
         // is returned and the tables are still released.
         Bitmap[] sprites = new Bitmap[spriteCount * -1251078707];

         for (int index = 0; index < spriteCount * -1251078707; ++index) {
            Bitmap sprite = sprites[index] = new Bitmap();
            // maxWidth and maxHeight are the same for every sprite in the set, taken from the two
            // fixed header values; offsets and sizes come from the per-index tables.
            sprite.maxWidth = canvasWidth * -672965157;
            sprite.maxHeight = PriorityComparator.sortCount * 1727464479;
            sprite.offsetX = AnimationFrames.frameIndices[index];
            sprite.offsetY = frameOffsets[index];
            sprite.width = RenderSync.scratch[index];
            sprite.height = FrameHeightTable.heights[index];
            // pixelCount is width times height; for example a 4 by 3 sprite reads 12 index bytes
            // and gets a 12-entry int array.
            int pixelCount = sprite.height * sprite.width;
            byte[] indices = PixelBuffers.scratch[index];
            sprite.pixels = new int[pixelCount];

            for (int pixel = 0; pixel < pixelCount; ++pixel) {
               // Masking with 255 turns the signed byte into 0..255, so byte -1 selects palette
               // entry 255 instead of a negative index. An index at or beyond the palette length
               // throws ArrayIndexOutOfBoundsException.
               int paletteIndex = indices[pixel] & 255;
               sprite.pixels[pixel] = IntPair2.sortKeys[paletteIndex];
            }
         }

         // Releasing after the loop, not inside it, keeps every table readable for all indices.
         // The returned Bitmaps hold only their own int arrays, so they do not depend on the
         // nulled tables.
         releaseSpriteBuffers();
         return sprites;
      }
   }

   /**
    * Same fetch, expand and release steps as decodeSpriteSet; only the extra argument passed to
    * Archive.getFile differs.
    */
   public static Bitmap[] decodeSpriteSetAlt(Archive archive, int groupId, int fileId) {
      byte[] data = Archive.getFile(archive, groupId, fileId, 1482298864);
      boolean loaded;
      if (null == data) {
         loaded = false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         loaded = true;
      }

      if (!loaded) {
         return null;
      } else {
         Bitmap[] sprites = new Bitmap[spriteCount * -1251078707];

         for (int index = 0; index < spriteCount * -1251078707; ++index) {
            Bitmap sprite = sprites[index] = new Bitmap();
            sprite.maxWidth = canvasWidth * -672965157;
            sprite.maxHeight = PriorityComparator.sortCount * 1727464479;
            sprite.offsetX = AnimationFrames.frameIndices[index];
            sprite.offsetY = frameOffsets[index];
            sprite.width = RenderSync.scratch[index];
            sprite.height = FrameHeightTable.heights[index];
            int pixelCount = sprite.height * sprite.width;
            byte[] indices = PixelBuffers.scratch[index];
            sprite.pixels = new int[pixelCount];

            for (int pixel = 0; pixel < pixelCount; ++pixel) {
               // Same signed-to-unsigned mask as in decodeSpriteSet before the palette lookup.
               int paletteIndex = indices[pixel] & 255;
               sprite.pixels[pixel] = IntPair2.sortKeys[paletteIndex];
            }
         }

         releaseSpriteBuffers();
         return sprites;
      }
   }

   /**
    * Same steps as decodeSpriteSet, returning null when the fetch yields no bytes.
    */
   public static Bitmap[] decodeSpriteSetBeta(Archive archive, int groupId, int fileId) {
      byte[] data = Archive.getFile(archive, groupId, fileId, 694886905);
      boolean loaded;
      if (null == data) {
         loaded = false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         loaded = true;
      }

      if (!loaded) {
         return null;
      } else {
         Bitmap[] sprites = new Bitmap[spriteCount * -1251078707];

         for (int index = 0; index < spriteCount * -1251078707; ++index) {
            Bitmap sprite = sprites[index] = new Bitmap();
            sprite.maxWidth = canvasWidth * -672965157;
            sprite.maxHeight = PriorityComparator.sortCount * 1727464479;
            sprite.offsetX = AnimationFrames.frameIndices[index];
            sprite.offsetY = frameOffsets[index];
            sprite.width = RenderSync.scratch[index];
            sprite.height = FrameHeightTable.heights[index];
            int pixelCount = sprite.height * sprite.width;
            byte[] indices = PixelBuffers.scratch[index];
            sprite.pixels = new int[pixelCount];

            for (int pixel = 0; pixel < pixelCount; ++pixel) {
               int paletteIndex = indices[pixel] & 255;
               sprite.pixels[pixel] = IntPair2.sortKeys[paletteIndex];
            }
         }

         releaseSpriteBuffers();
         return sprites;
      }
   }

   /**
    * Same steps as decodeSpriteSet: fetch, loadSprites, expand each entry through the palette,
    * then release.
    */
   public static Bitmap[] decodeSpriteSetGamma(Archive archive, int groupId, int fileId) {
      byte[] data = Archive.getFile(archive, groupId, fileId, 1479845114);
      boolean loaded;
      if (null == data) {
         loaded = false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         loaded = true;
      }

      if (!loaded) {
         return null;
      } else {
         Bitmap[] sprites = new Bitmap[spriteCount * -1251078707];

         for (int index = 0; index < spriteCount * -1251078707; ++index) {
            Bitmap sprite = sprites[index] = new Bitmap();
            sprite.maxWidth = canvasWidth * -672965157;
            sprite.maxHeight = PriorityComparator.sortCount * 1727464479;
            sprite.offsetX = AnimationFrames.frameIndices[index];
            sprite.offsetY = frameOffsets[index];
            sprite.width = RenderSync.scratch[index];
            sprite.height = FrameHeightTable.heights[index];
            int pixelCount = sprite.height * sprite.width;
            byte[] indices = PixelBuffers.scratch[index];
            sprite.pixels = new int[pixelCount];

            for (int pixel = 0; pixel < pixelCount; ++pixel) {
               int paletteIndex = indices[pixel] & 255;
               sprite.pixels[pixel] = IntPair2.sortKeys[paletteIndex];
            }
         }

         releaseSpriteBuffers();
         return sprites;
      }
   }

   /**
    * Same steps as decodeSpriteSet; the shared tables are nulled before the array is returned.
    */
   public static Bitmap[] decodeSpriteSetDelta(Archive archive, int groupId, int fileId) {
      byte[] data = Archive.getFile(archive, groupId, fileId, 1824783341);
      boolean loaded;
      if (null == data) {
         loaded = false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         loaded = true;
      }

      if (!loaded) {
         return null;
      } else {
         Bitmap[] sprites = new Bitmap[spriteCount * -1251078707];

         for (int index = 0; index < spriteCount * -1251078707; ++index) {
            Bitmap sprite = sprites[index] = new Bitmap();
            sprite.maxWidth = canvasWidth * -672965157;
            sprite.maxHeight = PriorityComparator.sortCount * 1727464479;
            sprite.offsetX = AnimationFrames.frameIndices[index];
            sprite.offsetY = frameOffsets[index];
            sprite.width = RenderSync.scratch[index];
            sprite.height = FrameHeightTable.heights[index];
            int pixelCount = sprite.height * sprite.width;
            byte[] indices = PixelBuffers.scratch[index];
            sprite.pixels = new int[pixelCount];

            for (int pixel = 0; pixel < pixelCount; ++pixel) {
               int paletteIndex = indices[pixel] & 255;
               sprite.pixels[pixel] = IntPair2.sortKeys[paletteIndex];
            }
         }

         releaseSpriteBuffers();
         return sprites;
      }
   }

   /**
    * Returns the grid's cursorX times 1587784423 in int arithmetic, so the product wraps on
    * overflow instead of failing.
    */
   public static int getCursorX(PathGrid grid) {
      return grid.cursorX * 1587784423;
   }

   /**
    * Works like prefetchSpriteData: true only when getFlatFile returned bytes, which are then
    * passed to loadSprites.
    */
   public static boolean prefetchSpriteIndex(Archive archive, int groupId) {
      byte[] data = Archive.getFlatFile(archive, groupId, 1069489159);
      if (null == data) {
         return false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         return true;
      }
   }

   /**
    * Parses a sprite container into the shared static tables. The count lies in the last two bytes
    * and the header block lies before it. That block holds two fixed shorts, a palette-size byte
    * and four per-sprite tables of unsigned shorts. The palette lies just before the header block,
    * and pixel data starts at offset 0. Nothing is built here, so a build method must read the
    * tables before releaseSpriteBuffers clears them.
    */
   public static void loadSpriteTable(byte[] data) {
      ByteBuffer3 buffer = new ByteBuffer3(data);
      // the sprite count and header tables are stored at the end of the data
      buffer.position = -1278253407 * (data.length - 2);
      // All five per-sprite arrays are sized from this one count, so index i in each of them
      // describes the same sprite.
      spriteCount = buffer.readUnsignedShort(-396568196) * -532830459;
      AnimationFrames.frameIndices = new int[spriteCount * -1251078707];
      frameOffsets = new int[spriteCount * -1251078707];
      RenderSync.scratch = new int[-1251078707 * spriteCount];
      FrameHeightTable.heights = new int[-1251078707 * spriteCount];
      // Only the outer array is made here; each inner index array is created in the pixel loop
      // below once its sprite's size is known.
      PixelBuffers.scratch = new byte[spriteCount * -1251078707][];
      // The 7 covers the five bytes of fixed fields read next (two shorts and one byte) plus the
      // two-byte count at the very end. The per-sprite tables fill the space between them.
      buffer.position = -1278253407 * (data.length - 7 - spriteCount * -1418695064);
      canvasWidth = buffer.readUnsignedShort(310121031) * -1584179629;
      PriorityComparator.sortCount = buffer.readUnsignedShort(1270258725) * 1056405471;
      // The stored byte is one less than the palette length, so lengths run from 1 to 256. For
      // example, a stored 2 gives paletteSize 3: slot 0 plus two colours read below.
      int paletteSize = (buffer.readUnsignedByte((byte)-78) & 255) + 1;

      int index;
      // The four tables follow each other, one unsigned short per sprite each. The build methods
      // use them in this order as offsetX, offsetY, width and height.
      for (index = 0; index < -1251078707 * spriteCount; ++index) {
         AnimationFrames.frameIndices[index] = buffer.readUnsignedShort(-1736667094);
      }

      for (index = 0; index < spriteCount * -1251078707; ++index) {
         frameOffsets[index] = buffer.readUnsignedShort(2055460620);
      }

      for (index = 0; index < -1251078707 * spriteCount; ++index) {
         RenderSync.scratch[index] = buffer.readUnsignedShort(353285572);
      }

      for (index = 0; index < spriteCount * -1251078707; ++index) {
         FrameHeightTable.heights[index] = buffer.readUnsignedShort(923396614);
      }

      // The palette sits directly before the header block, 3 bytes per colour for slots 1 to
      // paletteSize-1; with paletteSize 3 it starts 6 bytes earlier.
      buffer.position = (data.length - 7 - -1418695064 * spriteCount - 3 * (paletteSize - 1)) * -1278253407;
      IntPair2.sortKeys = new int[paletteSize];

      int width;
      // Slot 0 is never read and stays 0. Any stored colour of 0 becomes 1, so after this loop
      // only slot 0 holds 0.
      for (index = 1; index < paletteSize; ++index) {
         IntPair2.sortKeys[index] = buffer.readMedium((byte)-58);
         if (0 == IntPair2.sortKeys[index]) {
            IntPair2.sortKeys[index] = 1;
         }
      }

      // Pixel data is stored from the start of the buffer, sprite after sprite, so the position is
      // rewound once the trailing tables have been read.
      buffer.position = 0;

      for (index = 0; index < -1251078707 * spriteCount; ++index) {
         width = RenderSync.scratch[index];
         int height = FrameHeightTable.heights[index];
         int pixelCount = width * height;
         // The array is stored before it is filled. A sprite with zero width or height still gets
         // an empty array and still has a flags byte read for it.
         byte[] pixels = new byte[pixelCount];
         PixelBuffers.scratch[index] = pixels;
         int flags = buffer.readUnsignedByte((byte)-9);
         // Bit 0 of the flags byte selects column order and bit 1 marks a block of alpha bytes;
         // other bits are ignored. Comparing against 1 and 2 works because each mask isolates one
         // bit.
         boolean columnOrder = 1 == (flags & 1);
         boolean hasAlpha = 2 == (flags & 2);
         int i;
         int j;
         if (!columnOrder) {
            for (i = 0; i < pixelCount; ++i) {
               pixels[i] = buffer.readByte(176581882);
            }
         } else {
            // Column order stores each column top to bottom, but the buffer is always row-major.
            // For a 3 by 2 sprite the bytes land at indices 0, 3, 1, 4, 2, 5.
            for (i = 0; i < width; ++i) {
               for (j = 0; j < height; ++j) {
                  pixels[i + j * width] = buffer.readByte(176581882);
               }
            }
         }

         // skip the alpha values
         if (hasAlpha) {
            // The skip is pixelCount bytes, one per pixel. It must happen even though the values
            // are not kept, or the next sprite's flags byte would be read from alpha data.
            buffer.position += -1278253407 * pixelCount;
         }
      }

   }

   /**
    * Builds a single Bitmap from entry 0 of the loaded tables; any further entries are dropped
    * when the tables are released. Returns null when no bytes were fetched. If the tables hold no
    * entries, reading index 0 throws ArrayIndexOutOfBoundsException.
    */
   public static Bitmap decodeSingleSprite(Archive archive, int groupId, int fileId) {
      byte[] data = Archive.getFile(archive, groupId, fileId, 1317250050);
      boolean loaded;
      if (data == null) {
         loaded = false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         loaded = true;
      }

      if (!loaded) {
         return null;
      } else {
         Bitmap sprite = new Bitmap();
         sprite.maxWidth = canvasWidth * -672965157;
         sprite.maxHeight = 1727464479 * PriorityComparator.sortCount;
         sprite.offsetX = AnimationFrames.frameIndices[0];
         sprite.offsetY = frameOffsets[0];
         sprite.width = RenderSync.scratch[0];
         sprite.height = FrameHeightTable.heights[0];
         int pixelCount = sprite.width * sprite.height;
         byte[] indices = PixelBuffers.scratch[0];
         sprite.pixels = new int[pixelCount];

         for (int pixel = 0; pixel < pixelCount; ++pixel) {
            // Same unsigned mask and palette lookup as in decodeSpriteSet, written inline.
            sprite.pixels[pixel] = IntPair2.sortKeys[indices[pixel] & 255];
         }

         releaseSpriteBuffers();
         return sprite;
      }
   }

   /**
    * Uses two archives at the same group and file ids. The first supplies the bytes given to
    * loadSprites. The second supplies the bytes that SpriteSheetFactory.decodeArchive turns into
    * the FontCanvas. Returns null only when the first fetch yields nothing; the second result is
    * passed on as is.
    */
   public static FontCanvas loadSpriteSheet(Archive archive, Archive dataArchive, int groupId, int fileId) {
      byte[] data = Archive.getFile(archive, groupId, fileId, 628268507);
      boolean loaded;
      if (data == null) {
         loaded = false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         loaded = true;
      }

      if (!loaded) {
         return null;
      } else {
         byte[] sheetData = Archive.getFile(dataArchive, groupId, fileId, 235209546);
         return SpriteSheetFactory.decodeArchive(sheetData, (byte)27);
      }
   }

   /**
    * Checks hasFile first, so a missing name returns null before any id lookup. It then resolves
    * the group name to an id and the file name within that group to an id, and fetches like
    * decodeSpriteSet. Building the frames is left to NamedKeyEntry.createArray.
    */
   public static FlagSprite[] loadSpriteFramesByName(Archive archive, String groupName, String fileName) {
      if (!archive.hasFile(groupName, fileName, -1769241077)) {
         return null;
      } else {
         int groupId = Archive.getGroupId(archive, groupName, (byte)0);
         int fileId = Archive.getFileId(archive, groupId, fileName, 1322995834);
         byte[] data = Archive.getFile(archive, groupId, fileId, 925493713);
         boolean loaded;
         if (null == data) {
            loaded = false;
         } else {
            SpriteSet.loadSprites(data, -1303024533);
            loaded = true;
         }

         FlagSprite[] frames;
         if (!loaded) {
            frames = null;
         } else {
            frames = NamedKeyEntry.createArray(-967755359);
         }

         return frames;
      }
   }

   /**
    * Drops every shared per-sprite table and the palette so their memory can be reclaimed once
    * built sprites stop referring to them. spriteCount and both fixed header values stay as they
    * were. A build method that reads a table after this, and before another parse, fails with
    * NullPointerException.
    */
   static void releaseSpriteBuffers() {
      AnimationFrames.frameIndices = null;
      frameOffsets = null;
      RenderSync.scratch = null;
      FrameHeightTable.heights = null;
      IntPair2.sortKeys = null;
      PixelBuffers.scratch = null;
   }

   /**
    * Turns the loaded tables into FlagSprite frames without expanding pixels. Each frame keeps its
    * own byte index array, while all frames share the one palette array by reference. A change to
    * a palette entry through one frame is therefore seen by all of them. This method fetches
    * nothing, so the tables must already be loaded.
    */
   public static FlagSprite[] buildFrameArray() {
      FlagSprite[] frames = new FlagSprite[spriteCount * -1251078707];

      for (int index = 0; index < spriteCount * -1251078707; ++index) {
         FlagSprite frame = frames[index] = new FlagSprite();
         frame.maxWidth = -672965157 * canvasWidth;
         frame.maxHeight = PriorityComparator.sortCount * 1727464479;
         frame.offsetX = AnimationFrames.frameIndices[index];
         frame.offsetY = frameOffsets[index];
         frame.width = RenderSync.scratch[index];
         frame.height = FrameHeightTable.heights[index];
         frame.palette = IntPair2.sortKeys;
         frame.pixels = PixelBuffers.scratch[index];
      }

      // Nulling the statics does not affect the frames, which hold their own references to the
      // palette and index arrays.
      releaseSpriteBuffers();
      return frames;
   }

   /**
    * Same name checks and fetch as loadSpriteFramesByName, but FrameLoader.createState makes a
    * single frame; null comes back for a missing name or an empty fetch.
    */
   public static FlagSprite loadFrameByName(Archive archive, String groupName, String fileName) {
      if (!archive.hasFile(groupName, fileName, -522448120)) {
         return null;
      } else {
         int groupId = Archive.getGroupId(archive, groupName, (byte)0);
         int fileId = Archive.getFileId(archive, groupId, fileName, 1853211622);
         byte[] data = Archive.getFile(archive, groupId, fileId, -196653218);
         boolean loaded;
         if (data == null) {
            loaded = false;
         } else {
            SpriteSet.loadSprites(data, -1303024533);
            loaded = true;
         }

         FlagSprite frame;
         if (!loaded) {
            frame = null;
         } else {
            frame = FrameLoader.createState(67664861);
         }

         return frame;
      }
   }

   /**
    * Clears the same six tables as releaseSpriteBuffers.
    */
   static void releaseSpriteBuffersAlt() {
      AnimationFrames.frameIndices = null;
      frameOffsets = null;
      RenderSync.scratch = null;
      FrameHeightTable.heights = null;
      IntPair2.sortKeys = null;
      PixelBuffers.scratch = null;
   }

   /**
    * Resolves both names to ids and delegates to decodeSpriteSet. The result is null when hasFile
    * is false or when the fetch yields no bytes.
    */
   public static Bitmap[] loadSpriteArrayByName(Archive archive, String groupName, String fileName) {
      if (!archive.hasFile(groupName, fileName, 1089748884)) {
         return null;
      } else {
         int groupId = Archive.getGroupId(archive, groupName, (byte)0);
         int fileId = Archive.getFileId(archive, groupId, fileName, 2105915329);
         Bitmap[] sprites = SpriteDecoder.decodeSpriteSet(archive, groupId, fileId);
         return sprites;
      }
   }

   /**
    * Resolves both names to ids and passes both archives to MiscUtil.loadSprite; a missing name
    * returns null before any id lookup.
    */
   public static FontCanvas loadFontByName(Archive archive, Archive dataArchive, String groupName, String fileName) {
      if (!archive.hasFile(groupName, fileName, -2145959798)) {
         return null;
      } else {
         int groupId = Archive.getGroupId(archive, groupName, (byte)0);
         int fileId = Archive.getFileId(archive, groupId, fileName, 2087971297);
         FontCanvas sheet = MiscUtil.loadSprite(archive, dataArchive, groupId, fileId, 724684638);
         return sheet;
      }
   }

   /**
    * Same steps as decodeSingleSprite: one Bitmap from entry 0, then release.
    */
   public static Bitmap decodeSingleSpriteB(Archive archive, int groupId, int fileId) {
      byte[] data = Archive.getFile(archive, groupId, fileId, -474094245);
      boolean loaded;
      if (data == null) {
         loaded = false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         loaded = true;
      }

      if (!loaded) {
         return null;
      } else {
         Bitmap sprite = new Bitmap();
         sprite.maxWidth = canvasWidth * -672965157;
         sprite.maxHeight = 1727464479 * PriorityComparator.sortCount;
         sprite.offsetX = AnimationFrames.frameIndices[0];
         sprite.offsetY = frameOffsets[0];
         sprite.width = RenderSync.scratch[0];
         sprite.height = FrameHeightTable.heights[0];
         int pixelCount = sprite.width * sprite.height;
         byte[] indices = PixelBuffers.scratch[0];
         sprite.pixels = new int[pixelCount];

         for (int pixel = 0; pixel < pixelCount; ++pixel) {
            sprite.pixels[pixel] = IntPair2.sortKeys[indices[pixel] & 255];
         }

         releaseSpriteBuffers();
         return sprite;
      }
   }

   /**
    * Same as loadFrameByName; only the extra arguments passed along differ.
    */
   public static FlagSprite loadFrameByNameB(Archive archive, String groupName, String fileName) {
      if (!archive.hasFile(groupName, fileName, -1655087890)) {
         return null;
      } else {
         int groupId = Archive.getGroupId(archive, groupName, (byte)0);
         int fileId = Archive.getFileId(archive, groupId, fileName, 1527663616);
         byte[] data = Archive.getFile(archive, groupId, fileId, 45188691);
         boolean loaded;
         if (data == null) {
            loaded = false;
         } else {
            SpriteSet.loadSprites(data, -1303024533);
            loaded = true;
         }

         FlagSprite frame;
         if (!loaded) {
            frame = null;
         } else {
            frame = FrameLoader.createState(-1412367456);
         }

         return frame;
      }
   }

   /**
    * Always throws, so the class is used only through its static members.
    */
   SpriteDecoder() throws Throwable {
      throw new Error();
   }

   /**
    * Builds one FlagSprite from entry 0 that shares the palette and that entry's index array, then
    * releases the tables; entries beyond 0 are discarded.
    */
   public static FlagSprite buildSingleFrame() {
      FlagSprite frame = new FlagSprite();
      frame.maxWidth = -672965157 * canvasWidth;
      frame.maxHeight = PriorityComparator.sortCount * 1727464479;
      frame.offsetX = AnimationFrames.frameIndices[0];
      frame.offsetY = frameOffsets[0];
      frame.width = RenderSync.scratch[0];
      frame.height = FrameHeightTable.heights[0];
      frame.palette = IntPair2.sortKeys;
      frame.pixels = PixelBuffers.scratch[0];
      releaseSpriteBuffers();
      return frame;
   }

   /**
    * Hands the raw bytes and all six shared tables to the FontCanvas constructor, then nulls the
    * statics; the canvas keeps whatever references it took. Null input returns null before the
    * tables are touched, so in that case they stay loaded.
    */
   static FontCanvas createFont(byte[] data) {
      if (null == data) {
         return null;
      } else {
         // The tables must be loaded before this call; if a release already ran, the constructor
         // receives null arrays.
         FontCanvas sheet = new FontCanvas(data, AnimationFrames.frameIndices, frameOffsets, RenderSync.scratch, FrameHeightTable.heights, IntPair2.sortKeys, PixelBuffers.scratch);
         releaseSpriteBuffers();
         return sheet;
      }
   }

   /**
    * Same steps as decodeSingleSprite: fetch, build one Bitmap from entry 0 with palette colours
    * looked up, release, return.
    */
   public static Bitmap decodeSpriteFrame(Archive archive, int groupId, int fileId) {
      byte[] data = Archive.getFile(archive, groupId, fileId, 809126031);
      boolean loaded;
      if (data == null) {
         loaded = false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         loaded = true;
      }

      if (!loaded) {
         return null;
      } else {
         Bitmap sprite = new Bitmap();
         sprite.maxWidth = canvasWidth * -672965157;
         sprite.maxHeight = 1727464479 * PriorityComparator.sortCount;
         sprite.offsetX = AnimationFrames.frameIndices[0];
         sprite.offsetY = frameOffsets[0];
         sprite.width = RenderSync.scratch[0];
         sprite.height = FrameHeightTable.heights[0];
         int pixelCount = sprite.width * sprite.height;
         byte[] indices = PixelBuffers.scratch[0];
         sprite.pixels = new int[pixelCount];

         for (int pixel = 0; pixel < pixelCount; ++pixel) {
            sprite.pixels[pixel] = IntPair2.sortKeys[indices[pixel] & 255];
         }

         releaseSpriteBuffers();
         return sprite;
      }
   }

   /**
    * Same name checks, fetch and FrameLoader.createState call as loadFrameByName.
    */
   public static FlagSprite loadFrameByNameC(Archive archive, String groupName, String fileName) {
      if (!archive.hasFile(groupName, fileName, 388712908)) {
         return null;
      } else {
         int groupId = Archive.getGroupId(archive, groupName, (byte)0);
         int fileId = Archive.getFileId(archive, groupId, fileName, 1818247062);
         byte[] data = Archive.getFile(archive, groupId, fileId, -740042962);
         boolean loaded;
         if (data == null) {
            loaded = false;
         } else {
            SpriteSet.loadSprites(data, -1303024533);
            loaded = true;
         }

         FlagSprite frame;
         if (!loaded) {
            frame = null;
         } else {
            frame = FrameLoader.createState(-585074313);
         }

         return frame;
      }
   }

   /**
    * Works like prefetchSpriteData: true only when getFlatFile returned bytes, which then go to
    * loadSprites.
    */
   public static boolean prefetchSpriteRaw(Archive archive, int groupId) {
      byte[] data = Archive.getFlatFile(archive, groupId, -1296117903);
      if (null == data) {
         return false;
      } else {
         SpriteSet.loadSprites(data, -1303024533);
         return true;
      }
   }

   /**
    * Parses the same layout into the same shared tables as loadSpriteTable. A second parse before
    * the tables are built overwrites the first set.
    */
   public static void parseSpriteArchive(byte[] data) {
      ByteBuffer3 buffer = new ByteBuffer3(data);
      buffer.position = -1278253407 * (data.length - 2);
      spriteCount = buffer.readUnsignedShort(-898040448) * -532830459;
      AnimationFrames.frameIndices = new int[spriteCount * -1251078707];
      frameOffsets = new int[spriteCount * -1251078707];
      RenderSync.scratch = new int[-1251078707 * spriteCount];
      FrameHeightTable.heights = new int[-1251078707 * spriteCount];
      PixelBuffers.scratch = new byte[spriteCount * -1251078707][];
      buffer.position = -1278253407 * (data.length - 7 - spriteCount * -1418695064);
      canvasWidth = buffer.readUnsignedShort(-2049697918) * -1584179629;
      PriorityComparator.sortCount = buffer.readUnsignedShort(1672107930) * 1056405471;
      // As in loadSpriteTable, the stored byte plus one is the palette length, from 1 to 256.
      int paletteSize = (buffer.readUnsignedByte((byte)-73) & 255) + 1;

      int index;
      for (index = 0; index < -1251078707 * spriteCount; ++index) {
         AnimationFrames.frameIndices[index] = buffer.readUnsignedShort(27264358);
      }

      for (index = 0; index < spriteCount * -1251078707; ++index) {
         frameOffsets[index] = buffer.readUnsignedShort(-1617986788);
      }

      for (index = 0; index < -1251078707 * spriteCount; ++index) {
         RenderSync.scratch[index] = buffer.readUnsignedShort(132675500);
      }

      for (index = 0; index < spriteCount * -1251078707; ++index) {
         FrameHeightTable.heights[index] = buffer.readUnsignedShort(-1297182707);
      }

      buffer.position = (data.length - 7 - -1418695064 * spriteCount - 3 * (paletteSize - 1)) * -1278253407;
      IntPair2.sortKeys = new int[paletteSize];

      int width;
      for (index = 1; index < paletteSize; ++index) {
         // Each colour is a 3-byte read, matching the 3 * (paletteSize - 1) step back used to find
         // the palette.
         IntPair2.sortKeys[index] = buffer.readMedium((byte)-90);
         if (0 == IntPair2.sortKeys[index]) {
            IntPair2.sortKeys[index] = 1;
         }
      }

      buffer.position = 0;

      for (index = 0; index < -1251078707 * spriteCount; ++index) {
         width = RenderSync.scratch[index];
         int height = FrameHeightTable.heights[index];
         int pixelCount = width * height;
         byte[] pixels = new byte[pixelCount];
         PixelBuffers.scratch[index] = pixels;
         int flags = buffer.readUnsignedByte((byte)-50);
         boolean columnOrder = 1 == (flags & 1);
         boolean hasAlpha = 2 == (flags & 2);
         int i;
         int j;
         if (!columnOrder) {
            for (i = 0; i < pixelCount; ++i) {
               pixels[i] = buffer.readByte(176581882);
            }
         } else {
            for (i = 0; i < width; ++i) {
               for (j = 0; j < height; ++j) {
                  // Column-major input written into a row-major buffer, as in loadSpriteTable.
                  pixels[i + j * width] = buffer.readByte(176581882);
               }
            }
         }

         if (hasAlpha) {
            // Skipping one alpha byte per pixel keeps the next sprite's flags byte aligned.
            buffer.position += -1278253407 * pixelCount;
         }
      }

   }

   /**
    * Parses the same layout into the same tables as loadSpriteTable; only the extra arguments to
    * the buffer reads differ.
    */
   public static void parseSpriteArchiveAlt(byte[] data) {
      ByteBuffer3 buffer = new ByteBuffer3(data);
      buffer.position = -1278253407 * (data.length - 2);
      spriteCount = buffer.readUnsignedShort(-495835225) * -532830459;
      AnimationFrames.frameIndices = new int[spriteCount * -1251078707];
      frameOffsets = new int[spriteCount * -1251078707];
      RenderSync.scratch = new int[-1251078707 * spriteCount];
      FrameHeightTable.heights = new int[-1251078707 * spriteCount];
      PixelBuffers.scratch = new byte[spriteCount * -1251078707][];
      buffer.position = -1278253407 * (data.length - 7 - spriteCount * -1418695064);
      canvasWidth = buffer.readUnsignedShort(1439884578) * -1584179629;
      PriorityComparator.sortCount = buffer.readUnsignedShort(-205427296) * 1056405471;
      // The stored byte plus one gives the palette length; slot 0 is never read from the data.
      int paletteSize = (buffer.readUnsignedByte((byte)-61) & 255) + 1;

      int index;
      for (index = 0; index < -1251078707 * spriteCount; ++index) {
         AnimationFrames.frameIndices[index] = buffer.readUnsignedShort(-998929012);
      }

      for (index = 0; index < spriteCount * -1251078707; ++index) {
         frameOffsets[index] = buffer.readUnsignedShort(-1808983259);
      }

      for (index = 0; index < -1251078707 * spriteCount; ++index) {
         RenderSync.scratch[index] = buffer.readUnsignedShort(1140853708);
      }

      for (index = 0; index < spriteCount * -1251078707; ++index) {
         FrameHeightTable.heights[index] = buffer.readUnsignedShort(1961011802);
      }

      buffer.position = (data.length - 7 - -1418695064 * spriteCount - 3 * (paletteSize - 1)) * -1278253407;
      IntPair2.sortKeys = new int[paletteSize];

      int width;
      for (index = 1; index < paletteSize; ++index) {
         IntPair2.sortKeys[index] = buffer.readMedium((byte)-50);
         if (0 == IntPair2.sortKeys[index]) {
            // Zero colours become 1, so only slot 0 can hold 0.
            IntPair2.sortKeys[index] = 1;
         }
      }

      buffer.position = 0;

      for (index = 0; index < -1251078707 * spriteCount; ++index) {
         width = RenderSync.scratch[index];
         int height = FrameHeightTable.heights[index];
         int pixelCount = width * height;
         byte[] pixels = new byte[pixelCount];
         PixelBuffers.scratch[index] = pixels;
         int flags = buffer.readUnsignedByte((byte)-46);
         boolean columnOrder = 1 == (flags & 1);
         boolean hasAlpha = 2 == (flags & 2);
         int i;
         int j;
         if (!columnOrder) {
            for (i = 0; i < pixelCount; ++i) {
               pixels[i] = buffer.readByte(176581882);
            }
         } else {
            for (i = 0; i < width; ++i) {
               for (j = 0; j < height; ++j) {
                  // Column-major input lands in the row-major buffer at i + j * width.
                  pixels[i + j * width] = buffer.readByte(176581882);
               }
            }
         }

         if (hasAlpha) {
            // The alpha block has pixelCount bytes and is skipped so the next flags byte is read
            // from the right place.
            buffer.position += -1278253407 * pixelCount;
         }
      }

   }

   /**
    * Returns the area's position.plane times -1664990521, computed in wrapping int arithmetic.
    */
   public static int getPlane(WorldMapArea area) {
      return -1664990521 * area.position.plane;
   }

   /**
    * Same as buildFrameArray: frames share the palette array and keep their own index arrays, and
    * the tables are released afterwards.
    */
   public static FlagSprite[] buildFrameArrayAlt() {
      FlagSprite[] frames = new FlagSprite[spriteCount * -1251078707];

      for (int index = 0; index < -1251078707 * spriteCount; ++index) {
         FlagSprite frame = frames[index] = new FlagSprite();
         frame.maxWidth = -672965157 * canvasWidth;
         frame.maxHeight = PriorityComparator.sortCount * 1727464479;
         frame.offsetX = AnimationFrames.frameIndices[index];
         frame.offsetY = frameOffsets[index];
         frame.width = RenderSync.scratch[index];
         frame.height = FrameHeightTable.heights[index];
         frame.palette = IntPair2.sortKeys;
         frame.pixels = PixelBuffers.scratch[index];
      }

      releaseSpriteBuffers();
      return frames;
   }

   /**
    * Same as buildSingleFrame: one frame from entry 0, then release.
    */
   public static FlagSprite buildSingleFrameAlt() {
      FlagSprite frame = new FlagSprite();
      frame.maxWidth = -672965157 * canvasWidth;
      frame.maxHeight = PriorityComparator.sortCount * 1727464479;
      frame.offsetX = AnimationFrames.frameIndices[0];
      frame.offsetY = frameOffsets[0];
      frame.width = RenderSync.scratch[0];
      frame.height = FrameHeightTable.heights[0];
      frame.palette = IntPair2.sortKeys;
      frame.pixels = PixelBuffers.scratch[0];
      releaseSpriteBuffers();
      return frame;
   }

   /**
    * Same name checks, fetch and FrameLoader.createState call as loadFrameByName.
    */
   public static FlagSprite loadFrameByNameD(Archive archive, String groupName, String fileName) {
      if (!archive.hasFile(groupName, fileName, -783278714)) {
         return null;
      } else {
         int groupId = Archive.getGroupId(archive, groupName, (byte)0);
         int fileId = Archive.getFileId(archive, groupId, fileName, 1414133508);
         byte[] data = Archive.getFile(archive, groupId, fileId, -636399238);
         boolean loaded;
         if (data == null) {
            loaded = false;
         } else {
            SpriteSet.loadSprites(data, -1303024533);
            loaded = true;
         }

         FlagSprite frame;
         if (!loaded) {
            frame = null;
         } else {
            frame = FrameLoader.createState(-807462965);
         }

         return frame;
      }
   }

   /**
    * Clears the same six tables as releaseSpriteBuffers.
    */
   static void releaseSpriteBuffersBeta() {
      AnimationFrames.frameIndices = null;
      frameOffsets = null;
      RenderSync.scratch = null;
      FrameHeightTable.heights = null;
      IntPair2.sortKeys = null;
      PixelBuffers.scratch = null;
   }
}
