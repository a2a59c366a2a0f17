/*
 * Reads a map region from a ByteBuffer3 in two steps. A header step checks a marker byte and fills
 * ten fields. A payload step then sizes the tile arrays inherited from TileMapData and reads an 8
 * by 8 grid of sections through readTileSection. The header must come first, because the payload
 * takes its level count from localY and its grid origin from baseX2 and baseY2. Fields are stored
 * multiplied by one constant and read through another. Static helpers for taking a pooled Vector3
 * and for sleeping sit alongside.
 */
package unnamed;

/**
 * Region header plus tile arrays read from a ByteBuffer3. Equality and hashing use only
 * frameCounter, tickCount, baseX2 and baseY2.
 */
public class MapRegion extends TileMapData {
   /**
    * Read as one byte of the header and read back by getFlags and its copies.
    */
   int flags;
   /**
    * Read as one byte of the header; getId and getIdRaw read it back with -1329162545.
    */
   int id;
   /**
    * Supplies the grid origin passed to readTileSection, and forms the third byte of the hash key.
    */
   int baseX2;
   /**
    * Supplies the grid origin in the other direction, and forms the top byte of the hash key.
    */
   int baseY2;

   /**
    * Pops a Vector3 under the pool's lock. The count is lowered through its multiplier, and the
    * element at the new count is passed to Vector3.zeroOut and returned. When the pool is empty, a
    * guard of 0 yields a new Vector3 and any other guard throws IllegalStateException.
    */
   public static Vector3 takeFromPool(byte guard) {
      try {
         synchronized(Vector3.pool) {
            if(Vector3.poolCount * -1033452805 != 0) {
               Vector3.zeroOut(Vector3.pool[(Vector3.poolCount -= -1465059277) * -1033452805], -830356147);
               return Vector3.pool[Vector3.poolCount * -1033452805];
            } else {
               if(guard != 0) {
                  throw new IllegalStateException();
               } else {
                  return new Vector3();
               }
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.ag(" + ')');
      }
   }

   void readHeader(ByteBuffer3 buffer, int guard) {
      try {
         // The first byte must match SceneFlag.ONE's value. On a mismatch, a guard at or above
         // -1911232012 returns with no field changed, and a lower guard throws
         // IllegalStateException.
         int marker = buffer.readUByte((byte)-7);
         if(marker != SceneFlag.ONE.value * 971101139) {
            if(guard >= -1911232012) {
               return;
            }

            throw new IllegalStateException("");
         }

         // The reads run in a fixed order that the buffer layout must match: localX, localY,
         // baseX, baseY, id, flags, frameCounter, tickCount, baseX2, baseY2. The base and counter
         // values use readUShort and the rest use readUByte.
         this.localX = buffer.readUByte((byte)-43) * 1566196859;
         this.localY = buffer.readUByte((byte)-103) * 2408937;
         this.baseX = buffer.readUShort(-1412155165) * -573033535;
         this.baseY = buffer.readUShort(32906657) * -1020254677;
         this.id = buffer.readUByte((byte)-56) * -177950673;
         this.flags = buffer.readUByte((byte)-9) * 13494273;
         this.frameCounter = buffer.readUShort(-1077695362) * -779185749;
         this.tickCount = buffer.readUShort(-721183842) * -2132703559;
         this.baseX2 = buffer.readUByte((byte)-39) * -688920933;
         this.baseY2 = buffer.readUByte((byte)-121) * 878265337;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.ag(" + ')');
      }
   }

   void readTileData(ByteBuffer3 buffer, int guard) {
      try {
         // Caps the level count at 4 and stores it back. A read-back localY of 6 becomes 4, a
         // value of 2 stays 2, and 0 makes the level dimension of every array but the floor ids
         // empty.
         this.localY = Math.min(this.localY * -1796200871, 4) * 2408937;
         // Floor ids always get one 64 by 64 level, while the overlay arrays and tileObjects get
         // one 64 by 64 layer per capped level. Java leaves the innermost tileObjects arrays null.
         this.tileFloorIds = new short[1][64][64];
         this.tileOverlayIds = new short[this.localY * -1796200871][64][64];
         this.tileOverlayShapes = new byte[this.localY * -1796200871][64][64];
         this.tileOverlayRotations = new byte[this.localY * -1796200871][64][64];
         this.tileObjects = new ClientUtils[this.localY * -1796200871][64][64][];

         // Visits the 8 by 8 grid with i outer and j inner, passing the shared buffer each time. A
         // guard at or above -1165748006 throws before the first readTileSection call, so callers
         // must pass a lower value.
         for(int i = 0; i < 8; ++i) {
            if(guard >= -1165748006) {
               throw new IllegalStateException();
            }

            for(int j = 0; j < 8; ++j) {
               if(guard >= -1165748006) {
                  throw new IllegalStateException();
               }

               // The section position is the scaled baseX2 plus i, and the scaled baseY2 plus j.
               readTileSection(this, this.baseX2 * 961838232 + i, this.baseY2 * 597717576 + j, buffer, -2021976527);
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.af(" + ')');
      }
   }

   /**
    * Same header reads as readHeader, but any marker mismatch throws IllegalStateException and
    * nothing is wrapped.
    */
   void readFields(ByteBuffer3 buffer) {
      int marker = buffer.readUByte((byte)-61);
      if(marker != SceneFlag.ONE.value * 971101139) {
         throw new IllegalStateException("");
      } else {
         this.localX = buffer.readUByte((byte)-46) * 1566196859;
         this.localY = buffer.readUByte((byte)-19) * 2408937;
         this.baseX = buffer.readUShort(-1473840820) * -573033535;
         this.baseY = buffer.readUShort(-1994352270) * -1020254677;
         this.id = buffer.readUByte((byte)-43) * -177950673;
         this.flags = buffer.readUByte((byte)-35) * 13494273;
         this.frameCounter = buffer.readUShort(1327814155) * -779185749;
         this.tickCount = buffer.readUShort(269625298) * -2132703559;
         this.baseX2 = buffer.readUByte((byte)-105) * -688920933;
         this.baseY2 = buffer.readUByte((byte)-59) * 878265337;
      }
   }

   /**
    * Same capping, sizing and 8 by 8 section loop as readTileData, without the guard checks.
    */
   void readPayload(ByteBuffer3 buffer) {
      this.localY = Math.min(this.localY * -1796200871, 4) * 2408937;
      this.tileFloorIds = new short[1][64][64];
      this.tileOverlayIds = new short[this.localY * -1796200871][64][64];
      this.tileOverlayShapes = new byte[this.localY * -1796200871][64][64];
      this.tileOverlayRotations = new byte[this.localY * -1796200871][64][64];
      this.tileObjects = new ClientUtils[this.localY * -1796200871][64][64][];

      for(int i = 0; i < 8; ++i) {
         for(int j = 0; j < 8; ++j) {
            readTileSection(this, this.baseX2 * 961838232 + i, this.baseY2 * 597717576 + j, buffer, -2061064578);
         }
      }

   }

   int getId(byte guard) {
      try {
         return this.id * -1329162545;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.ae(" + ')');
      }
   }

   int getFlags(int guard) {
      try {
         return this.flags * 1634867201;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.aa(" + ')');
      }
   }

   int getBaseX() {
      return this.baseX2 * -2027253869;
   }

   /**
    * The shifts bind tighter than the ORs, so this is the read-back frameCounter, OR tickCount
    * shifted 8, OR baseX2 shifted 16, OR baseY2 shifted 24. Values 1, 2, 3 and 4 give 0x04030201.
    * Wider values overlap: frameCounter 256 with tickCount 0 matches frameCounter 0 with tickCount
    * 1, and equals still tells those two apart.
    */
   public int hashCode() {
      try {
         return this.frameCounter * 1692918019 | this.tickCount * -2001559671 << 8 | this.baseX2 * -2027253869 << 16 | this.baseY2 * -2072768951 << 24;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.hashCode(" + ')');
      }
   }

   /**
    * Compares frameCounter, tickCount, baseX2 and baseY2 in that order, stopping at the first
    * mismatch. Non-MapRegion objects, including null, give false.
    */
   public boolean matchesKey(Object other) {
      if(!(other instanceof MapRegion)) {
         return false;
      } else {
         MapRegion region = (MapRegion)other;
         return this.frameCounter * 1692918019 != region.frameCounter * 1692918019?false:(this.tickCount * -2001559671 != -2001559671 * region.tickCount?false:(region.baseX2 * -2027253869 != this.baseX2 * -2027253869?false:region.baseY2 * -2072768951 == -2072768951 * this.baseY2));
      }
   }

   /**
    * Same value as hashCode, without wrapping.
    */
   public int hashKey() {
      return this.frameCounter * 1692918019 | this.tickCount * -2001559671 << 8 | this.baseX2 * -2027253869 << 16 | this.baseY2 * -2072768951 << 24;
   }

   /**
    * Same test as matchesKey.
    */
   public boolean matchesOther(Object other) {
      if(!(other instanceof MapRegion)) {
         return false;
      } else {
         MapRegion region = (MapRegion)other;
         return this.frameCounter * 1692918019 != region.frameCounter * 1692918019?false:(this.tickCount * -2001559671 != -2001559671 * region.tickCount?false:(region.baseX2 * -2027253869 != this.baseX2 * -2027253869?false:region.baseY2 * -2072768951 == -2072768951 * this.baseY2));
      }
   }

   /**
    * Casts both objects to SeedState and hands them to NodeComparator.compareByKey. A non-null
    * object of any other type makes the cast throw ClassCastException.
    */
   public static int compareNodes(NodeComparator comparator, Object first, Object second) {
      if(comparator == null) {
         comparator.referenceEqualsAlt(first);
      }

      return NodeComparator.compareByKey(comparator, (SeedState)first, (SeedState)second, -764541699);
   }

   /**
    * Same test as matchesKey.
    */
   public boolean isSameKey(Object other) {
      if(!(other instanceof MapRegion)) {
         return false;
      } else {
         MapRegion region = (MapRegion)other;
         return this.frameCounter * 1692918019 != region.frameCounter * 1692918019?false:(this.tickCount * -2001559671 != -2001559671 * region.tickCount?false:(region.baseX2 * -2027253869 != this.baseX2 * -2027253869?false:region.baseY2 * -2072768951 == -2072768951 * this.baseY2));
      }
   }

   /**
    * Same header reads and marker check as readFields.
    */
   void readMeta(ByteBuffer3 buffer) {
      int marker = buffer.readUByte((byte)-83);
      if(marker != SceneFlag.ONE.value * 971101139) {
         throw new IllegalStateException("");
      } else {
         this.localX = buffer.readUByte((byte)-110) * 1566196859;
         this.localY = buffer.readUByte((byte)-58) * 2408937;
         this.baseX = buffer.readUShort(987034651) * -573033535;
         this.baseY = buffer.readUShort(916199199) * -1020254677;
         this.id = buffer.readUByte((byte)-80) * -177950673;
         this.flags = buffer.readUByte((byte)-108) * 13494273;
         this.frameCounter = buffer.readUShort(-1491253536) * -779185749;
         this.tickCount = buffer.readUShort(-991393395) * -2132703559;
         this.baseX2 = buffer.readUByte((byte)-62) * -688920933;
         this.baseY2 = buffer.readUByte((byte)-119) * 878265337;
      }
   }

   /**
    * Returns the read-back baseX2, the third byte of the hash key.
    */
   int getBaseXValue(int guard) {
      try {
         return this.baseX2 * -2027253869;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.ap(" + ')');
      }
   }

   int getBaseXRaw() {
      return this.baseX2 * -2027253869;
   }

   void readExtra(ByteBuffer3 buffer) {
      this.localY = Math.min(this.localY * -1989510418, 4) * 2408937;
      this.tileFloorIds = new short[1][64][-1955509713];
      this.tileOverlayIds = new short[this.localY * -1796200871][1757852761][64];
      this.tileOverlayShapes = new byte[this.localY * -1796200871][64][1756839844];
      this.tileOverlayRotations = new byte[this.localY * -1796200871][64][64];
      this.tileObjects = new ClientUtils[this.localY * -1796200871][-208302725][-370534924][];

      for(int i = 0; i < 8; ++i) {
         for(int j = 0; j < 8; ++j) {
            readTileSection(this, this.baseX2 * -1491617248 + i, this.baseY2 * 1835965789 + j, buffer, -1955691667);
         }
      }

   }

   int getIdRaw() {
      return this.id * -1329162545;
   }

   int getFlagsRaw() {
      return this.flags * 1634867201;
   }

   int getFlagsAlt() {
      return this.flags * 1634867201;
   }

   /**
    * Returns the read-back baseY2, the top byte of the hash key, for a non-null region.
    */
   public static int baseYOf(MapRegion region, byte guard) {
      if(region == null) {
         return region.getIdValue(guard);
      } else {
         try {
            return region.baseY2 * -2072768951;
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "gg.al(" + ')');
         }
      }
   }

   int getFlagsValue() {
      return this.flags * 1634867201;
   }

   /**
    * Same value as hashCode.
    */
   public int hashKeyValue() {
      return this.frameCounter * 1692918019 | this.tickCount * -2001559671 << 8 | this.baseX2 * -2027253869 << 16 | this.baseY2 * -2072768951 << 24;
   }

   int getBaseXCopy() {
      return this.baseX2 * -2027253869;
   }

   /**
    * Every field starts at 0 until a read method fills it.
    */
   MapRegion() {
   }

   /**
    * Zero or negative durations return at once. A multiple of 10 is split into millis - 1 and then
    * a separate 1 ms sleep, so 20 sleeps 19 then 1, while 25 sleeps 25 in one call. An
    * InterruptedException ends only the sleep it interrupts and is ignored, so a following 1 ms
    * sleep still runs.
    */
   public static final void sleepMillis(long millis) {
      try {
         if(millis <= 0L) {
            return;
         }

         if(0L == millis % 10L) {
            millis -= 1L;

            try {
               Thread.sleep(millis);
            } catch (InterruptedException e) {
               ;
            }

            try {
               Thread.sleep(1L);
            } catch (InterruptedException e) {
               ;
            }
         } else {
            try {
               Thread.sleep(millis);
            } catch (InterruptedException e) {
               ;
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.ag(" + ')');
      }
   }

   /**
    * Same comparison as matchesKey, wrapped like the other methods.
    */
   public boolean equals(Object other) {
      try {
         if(!(other instanceof MapRegion)) {
            return false;
         } else {
            MapRegion region = (MapRegion)other;
            return this.frameCounter * 1692918019 != region.frameCounter * 1692918019?false:(this.tickCount * -2001559671 != -2001559671 * region.tickCount?false:(region.baseX2 * -2027253869 != this.baseX2 * -2027253869?false:region.baseY2 * -2072768951 == -2072768951 * this.baseY2));
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.equals(" + ')');
      }
   }

   int getIdValue(byte guard) {
      try {
         return this.id * -2072768951;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "gg.al(" + ')');
      }
   }
}
