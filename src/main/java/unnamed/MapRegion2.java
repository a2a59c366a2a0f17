/*
 * Reads a map region record: a header whose first byte must equal SceneFlag.ZERO's value, followed
 * by two unsigned bytes and four unsigned shorts, then a tile payload covering a 64 by 64 grid.
 * The header must be read before the payload, because the payload sizes its arrays from localY as
 * the header left it. Region identity depends only on frameCounter and tickCount: equals, the key
 * comparison methods and hashCode all use just these two fields. Static helpers load
 * ConfigDefinition entries through a cache and search a TypedArray for a value.
 */
package unnamed;

public class MapRegion2 extends TileMapData {

   /**
    * Combines frameCounter with tickCount shifted left by 8; for frameCounter 3 and tickCount 2
    * this gives 3 | 512 = 515, and a frameCounter above 255 shares bits with tickCount.
    */
   public int packedKey() {
      return frameCounter * 1692918019 | tickCount * -2001559671 << 8;
   }

   MapRegion2() {}

   /**
    * A version byte that differs throws IllegalStateException before any field is written, leaving
    * the region unchanged.
    */
   void readHeader(ByteBuffer3 buffer, byte guard) {
      try {
         int version = buffer.readUByte((byte)-79);
         if(SceneFlag.ZERO.value * 971101139 != version) {
            if(guard != 35) {
               throw new IllegalStateException();
            } else {
               throw new IllegalStateException("");
            }
         } else {
            // Fields are read in the fixed stream order: localX, localY, baseX, baseY,
            // frameCounter, tickCount.
            this.localX = buffer.readUByte((byte)-105) * 1566196859;
            this.localY = buffer.readUByte((byte)-11) * 2408937;
            this.baseX = buffer.readUShort(476804355) * -573033535;
            this.baseY = buffer.readUShort(2024868471) * -1020254677;
            this.frameCounter = buffer.readUShort(1226183784) * -779185749;
            this.tickCount = buffer.readUShort(1078865433) * -2132703559;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gm.ag(" + ')');
      }
   }

   @Override
   void readTileData(ByteBuffer3 buffer, int guard) {
      try {
         // localY is capped at 4 and sets the first dimension of the overlay and object arrays;
         // the floor array always has a single layer.
         this.localY = Math.min(this.localY * -1796200871, 4) * 2408937;
         this.tileFloorIds = new short[1][64][64];
         this.tileOverlayIds = new short[this.localY * -1796200871][64][64];
         this.tileOverlayShapes = new byte[this.localY * -1796200871][64][64];
         this.tileOverlayRotations = new byte[this.localY * -1796200871][64][64];
         this.tileObjects = new ClientUtils[-1796200871 * this.localY][64][64][];

         for(int x = 0; x < 64; ++x) {
            // A guard at or above -1165748006 returns before any tile is read, leaving the freshly
            // allocated arrays empty.
            if(guard >= -1165748006) {
               return;
            }

            for(int y = 0; y < 64; ++y) {
               // Tiles are read column by column: x in the outer loop and y in the inner one,
               // which must match the order they were written in.
               TileMapData.readTileSection(this, x, y, buffer, -2059216444);
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gm.af(" + ')');
      }
   }

   /**
    * Same test as equals: only frameCounter and tickCount are compared.
    */
   public boolean matchesKey(Object other) {
      if(!(other instanceof MapRegion2)) {
         return false;
      } else {
         MapRegion2 region = (MapRegion2)other;
         return this.frameCounter * 1692918019 == 1692918019 * region.frameCounter && this.tickCount * -2001559671 == -2001559671 * region.tickCount;
      }
   }

   /**
    * Returns the cached definition for id; on a miss it decodes one from the archive and inserts
    * it under id, so the next call hits the cache.
    */
   public static ConfigDefinition loadDefinition(int id, int guard) {
      try {
         ConfigDefinition definition = (ConfigDefinition)ConfigDefinition.cache.get(id);
         if(null != definition) {
            // A guard of -1886729756 throws even when the definition is cached.
            if(guard == -1886729756) {
               throw new IllegalStateException();
            } else {
               return definition;
            }
         } else {
            // not cached yet: decode it from the archive and remember it
            byte[] data = Archive.getFile(ConfigDefinition.archive, 39, id, 1192378291);
            definition = new ConfigDefinition(new ByteBuffer3(data), id, -1);
            CacheWriter.insertNode(ConfigDefinition.cache, definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gm.ag(" + ')');
      }
   }

   /**
    * Static form of the key comparison: region must be non-null, and other must be a MapRegion2
    * with equal frameCounter and tickCount.
    */
   public static boolean equalKeys(MapRegion2 region, Object other) {
      if(region == null) {
         region.hashCode();
      }

      if(!(other instanceof MapRegion2)) {
         return false;
      } else {
         MapRegion2 otherRegion = (MapRegion2)other;
         return region.frameCounter * 1692918019 == 1692918019 * otherRegion.frameCounter && region.tickCount * -2001559671 == -2001559671 * otherRegion.tickCount;
      }
   }

   public boolean isSameKey(Object other) {
      if(!(other instanceof MapRegion2)) {
         return false;
      } else {
         MapRegion2 region = (MapRegion2)other;
         return this.frameCounter * 1692918019 == 1692918019 * region.frameCounter && this.tickCount * -2001559671 == -2001559671 * region.tickCount;
      }
   }

   static final int MASK_HIGH = -65536;

   /**
    * Same reads and version check as readHeader, without a guard or exception wrapping.
    */
   void readData(ByteBuffer3 buffer) {
      int version = buffer.readUByte((byte)-49);
      if(SceneFlag.ZERO.value * 971101139 != version) {
         throw new IllegalStateException("");
      } else {
         this.localX = buffer.readUByte((byte)-22) * 1566196859;
         this.localY = buffer.readUByte((byte)-36) * 2408937;
         this.baseX = buffer.readUShort(126713377) * -573033535;
         this.baseY = buffer.readUShort(2025879388) * -1020254677;
         this.frameCounter = buffer.readUShort(-224163276) * -779185749;
         this.tickCount = buffer.readUShort(949465178) * -2132703559;
      }
   }

   /**
    * Identical to readData, field for field.
    */
   void readDataLegacy(ByteBuffer3 buffer) {
      int version = buffer.readUByte((byte)-127);
      if(SceneFlag.ZERO.value * 971101139 != version) {
         throw new IllegalStateException("");
      } else {
         this.localX = buffer.readUByte((byte)-34) * 1566196859;
         this.localY = buffer.readUByte((byte)-31) * 2408937;
         this.baseX = buffer.readUShort(2129992225) * -573033535;
         this.baseY = buffer.readUShort(1273588082) * -1020254677;
         this.frameCounter = buffer.readUShort(-1399057481) * -779185749;
         this.tickCount = buffer.readUShort(1478293656) * -2132703559;
      }
   }

   static final int SIZE_BITS = 48;

   @Override
   public boolean equals(Object other) {
      try {
         if(!(other instanceof MapRegion2)) {
            return false;
         } else {
            MapRegion2 region = (MapRegion2)other;
            return this.frameCounter * 1692918019 == 1692918019 * region.frameCounter && this.tickCount * -2001559671 == -2001559671 * region.tickCount;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gm.equals(" + ')');
      }
   }

   public int packedCoords() {
      return frameCounter * 1692918019 | tickCount * -2001559671 << 8;
   }

   static final int SHIFT_AMOUNT = 33;

   public static final int LIMIT = 1048576;

   /**
    * Same allocation and tile loop as readTileData, with no guard that can skip the reads.
    */
   @Override
   void readPayload(ByteBuffer3 buffer) {
      this.localY = Math.min(this.localY * -1796200871, 4) * 2408937;
      this.tileFloorIds = new short[1][64][64];
      this.tileOverlayIds = new short[this.localY * -1796200871][64][64];
      this.tileOverlayShapes = new byte[this.localY * -1796200871][64][64];
      this.tileOverlayRotations = new byte[this.localY * -1796200871][64][64];
      this.tileObjects = new ClientUtils[-1796200871 * this.localY][64][64][];

      for(int x = 0; x < 64; ++x) {
         for(int y = 0; y < 64; ++y) {
            TileMapData.readTileSection(this, x, y, buffer, -1990105719);
         }
      }

   }

   /**
    * Same steps as readPayload.
    */
   @Override
   void readExtra(ByteBuffer3 buffer) {
      this.localY = Math.min(this.localY * -1796200871, 4) * 2408937;
      this.tileFloorIds = new short[1][64][64];
      this.tileOverlayIds = new short[this.localY * -1796200871][64][64];
      this.tileOverlayShapes = new byte[this.localY * -1796200871][64][64];
      this.tileOverlayRotations = new byte[this.localY * -1796200871][64][64];
      this.tileObjects = new ClientUtils[-1796200871 * this.localY][64][64][];

      for(int x = 0; x < 64; ++x) {
         for(int y = 0; y < 64; ++y) {
            TileMapData.readTileSection(this, x, y, buffer, -2074237014);
         }
      }

   }

   static int rayCenterX = 0;

   public static final int MASK_LOW = 2047;

   @Override
   public int hashCode() {
      try {
         // Uses the same packing as packedKey, so objects that are equal always hash alike, while
         // pairs with frameCounter above 255 may collide.
         return this.frameCounter * 1692918019 | this.tickCount * -2001559671 << 8;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gm.hashCode(" + ')');
      }
   }

   /**
    * Returns the first index in [start, end) whose entry equals value, or -1; a negative start
    * counts as 0, and a negative or oversized end counts as the array size.
    */
   public static int indexOf(TypedArray array, Object value, int start, int end, int guard) {
      try {
         if(start < 0) {
            start = 0;
         }

         if(end >= 0) {
            // Every guard check throws when guard is at or below -972930939.
            if(guard <= -972930939) {
               throw new IllegalStateException();
            }

            if(end > array.getSize(602155016)) {
               if(guard <= -972930939) {
                  throw new IllegalStateException();
               }

               end = array.getSize(-207886441);
            }
         } else {
            end = array.getSize(-207886441);
         }

         if(array.type == CacheWriter.INT) {
            if(guard <= -972930939) {
               throw new IllegalStateException();
            }

            int[] ints = array.getInts(-320768412);
            // value must be an Integer here and a Long in the LONG branch; any other type fails
            // the cast and is rethrown wrapped.
            int target = ((Integer)value).intValue();

            // For ints {4, 7, 7}, value 7, start -3 and end 10, the bounds become 0 and 3 and the
            // result is 1.
            for(int i = start; i < end; ++i) {
               if(guard <= -972930939) {
                  throw new IllegalStateException();
               }

               if(ints[i] == target) {
                  if(guard <= -972930939) {
                     throw new IllegalStateException();
                  }

                  return i;
               }
            }
         } else if(array.type == CacheWriter.LONG) {
            if(guard <= -972930939) {
               throw new IllegalStateException();
            }

            long[] longs = array.getLongArray(2033517635);
            long target = ((Long)value).longValue();

            for(int i = start; i < end; ++i) {
               if(guard <= -972930939) {
                  throw new IllegalStateException();
               }

               if(target == longs[i]) {
                  if(guard <= -972930939) {
                     throw new IllegalStateException();
                  }

                  return i;
               }
            }
         } else {
            // Other types are matched first by reference, so a null value finds a null entry, and
            // then by equals on non-null entries.
            Object[] objects = TypedArray.stringsOf(array, -412300145);

            for(int i = start; i < end; ++i) {
               if(value == objects[i]) {
                  return i;
               }

               if(objects[i] != null) {
                  if(guard <= -972930939) {
                     throw new IllegalStateException();
                  }

                  if(objects[i].equals(value)) {
                     if(guard <= -972930939) {
                        throw new IllegalStateException();
                     }

                     return i;
                  }
               }
            }
         }

         // Also reached when start is at or past end, since no loop body runs.
         return -1;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gm.af(" + ')');
      }
   }
}
