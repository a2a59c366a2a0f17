/*
 * Decodes a bit-packed region from a BitPacketBuffer into a tiles grid of at most 4 planes by 13
 * by 13, plus a list of the distinct ids derived from those tiles. It can also build the id list
 * directly for the area around a point. Every decode follows the same order: set loaded, read a
 * count, enter bit reading, read each tile, return to byte alignment, then scan the tiles to
 * collect ids. The many load and read methods differ only in how they reach that sequence. The
 * getters index tiles and ids directly, so bad indices throw ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.util.Arrays;

public class Request {

   /**
    * Distinct ids gathered from the tiles. The array is sized by the count read before the tiles,
    * and slots beyond the distinct ids stay -1.
    */
   int[] ids;
   /**
    * Indexed by plane, x and y. A value of -1 marks a tile whose presence bit was 0; any other
    * value is the 26-bit value read for that tile.
    */
   int[][][] tiles;
   /**
    * Every decode sets this to true, and buildArea and buildAreaIds set it to false.
    */
   boolean loaded = false;
   static final int FLAG_LIMIT = 124;


   /**
    * Recovers the high part made by packPosition; for example, 517 >> 8 gives 2. A negative packed
    * value keeps its sign.
    */
   public static int getPlane(int packed) {
      return packed >> 8;
   }

   public boolean isLoaded(int unused) {
      try {
         return this.loaded;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.aa(" + ')');
      }
   }

   public int getIdCount(int unused) {
      try {
         return this.ids.length;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.as(" + ')');
      }
   }

   /**
    * Fills tiles and ids from the buffer. planes, width and height must not exceed 4, 13 and 13,
    * or the tile writes throw. The count read first must be at least the number of distinct ids,
    * or the store into ids throws.
    */
   void readRegion(BitPacketBuffer buffer, int planes, int width, int height) {
      this.loaded = true;
      // The count is read before markBitStart, so it comes from the bytes ahead of the bit-packed
      // tiles.
      int count = buffer.readCount(-2116087436);
      buffer.markBitStart(2137862281);

      int i;
      int j;
      int k;
      for(i = 0; i < planes; ++i) {
         for(j = 0; j < width; ++j) {
            for(k = 0; k < height; ++k) {
               // Each tile costs one presence bit, plus 26 more only when present. For example, a
               // 13 by 13 plane with 10 present tiles takes 169 + 260 bits.
               if(BitPacketBuffer.readBitsStatic(buffer, 1, -1797372943) == 1) {
                  this.tiles[i][j][k] = BitPacketBuffer.readBitsStatic(buffer, 26, -730882627);
               } else {
                  this.tiles[i][j][k] = -1;
               }
            }
         }
      }

      // Leaves bit reading so that whatever follows the tiles starts on a byte boundary.
      buffer.alignToByte(1903436508);
      this.ids = new int[count];
      // Slots left over after the scan keep -1, the same value the scan below uses to mark a
      // duplicate.
      Arrays.fill(this.ids, -1);
      i = 0;

      for(j = 0; j < planes; ++j) {
         for(k = 0; k < width; ++k) {
            for(int l = 0; l < height; ++l) {
               int tile = this.tiles[j][k][l];
               if(tile != -1) {
                  // Two values are taken from the 26-bit tile. Each is turned into a chunk number,
                  // and the pair is packed into one id.
                  int coordX = MathUtils.getAngleBits(tile, 2089899213);
                  int coordY = ProbabilityModel.extractBits(tile, (byte)-5);
                  int id = ClientScript.packId(PackedCoord.chunkFromCoordI(coordX, 878548488), PackedCoord.chunkFromCoordI(coordY, 1828478743), 1428628339);

                  // Linear search over the i ids collected so far. A match sets id to -1 so it is
                  // not stored, which makes the scan quadratic in the number of ids.
                  for(int index = 0; index < i; ++index) {
                     if(id == this.ids[index]) {
                        id = -1;
                        break;
                     }
                  }

                  if(-1 != id) {
                     // i counts the distinct ids found and is always the next free slot.
                     this.ids[i++] = id;
                  }
               }
            }
         }
      }

   }

   public Request() {
      // The grid is 4 by 13 by 13, the largest extent any decode may fill.
      this.tiles = new int[4][13][13];
   }

   public  void loadRegion(BitPacketBuffer buffer, int width, int height) {
      decodeRegion(this, buffer, 4, width, height, 452983267);
   }

   /**
    * Puts high above the low 8 bits: high 2 and low 5 give 517. low must stay within 0 to 255, or
    * it spills into the high part.
    */
   public static int packPosition(int high, int low) {
      return low + (high << 8);
   }

   public static boolean hasData(Utf8Decoder decoder) {
      return null != decoder.data;
   }

   public static int packIndex(int high, int low) {
      return low + (high << 8);
   }

   public static int packKey(int high, int low) {
      return low + (high << 8);
   }

   public int getOverlay(int plane, int x, int y) {
      // Raw tile value, which is -1 where the tile was absent.
      return this.tiles[plane][x][y];
   }

   /**
    * Keeps the low 8 bits, so -1 gives 255 and 300 gives 44.
    */
   public static int lowByte(int value) {
      return value & 255;
   }

   public int getAttribute(int plane, int x, int y) {
      return this.tiles[plane][x][y];
   }

   public boolean isReady() {
      return this.loaded;
   }

   public boolean isComplete() {
      return this.loaded;
   }

   public static int countIds(Request request) {
      return request.ids.length;
   }

   public int getId(int index) {
      return this.ids[index];
   }

   public int getTileData(int plane, int x, int y) {
      return this.tiles[plane][x][y];
   }

   // check must be 452983267; any other value aborts the decoding
   public static void decodeRegion(Request request, BitPacketBuffer buffer, int planes, int width, int height, int check) {
      if (request == null) {
         request.decodeFully(buffer, planes, planes, planes, planes);
      } else {
         try {
            // loaded is set before any read, so it stays true even when decoding throws or returns
            // early on a bad check.
            request.loaded = true;
            // A count smaller than the number of distinct ids makes the store into ids throw. That
            // failure is then wrapped below.
            int count = buffer.readCount(-1705489655);
            buffer.markBitStart(891988017);

            int i;
            int j;
            int k;
            for (i = 0; i < planes; ++i) {
               if (check != 452983267) {
                  throw new IllegalStateException();
               }

               for (j = 0; j < width; ++j) {
                  if (check != 452983267) {
                     return;
                  }

                  for (k = 0; k < height; ++k) {
                     if (check != 452983267) {
                        throw new IllegalStateException();
                     }

                     // One presence bit decides whether a 26-bit value follows or the tile is
                     // recorded as -1.
                     if (BitPacketBuffer.readBitsStatic(buffer, 1, -1041083827) == 1) {
                        if (check != 452983267) {
                           throw new IllegalStateException();
                        }

                        request.tiles[i][j][k] = BitPacketBuffer.readBitsStatic(buffer, 26, -647926215);
                     } else {
                        request.tiles[i][j][k] = -1;
                     }
                  }
               }
            }

            // Leaves bit reading before ids is built, matching the order in readRegion.
            buffer.alignToByte(1992817571);
            request.ids = new int[count];
            Arrays.fill(request.ids, -1);
            i = 0;

            for (j = 0; j < planes; ++j) {
               for (k = 0; k < width; ++k) {
                  if (check != 452983267) {
                     throw new IllegalStateException();
                  }

                  for (int l = 0; l < height; ++l) {
                     if (check != 452983267) {
                        return;
                     }

                     int tile = request.tiles[j][k][l];
                     if (tile != -1) {
                        if (check != 452983267) {
                           return;
                        }

                        int coordX = MathUtils.getAngleBits(tile, 2089899213);
                        int coordY = ProbabilityModel.extractBits(tile, (byte) -4);
                        int id = ClientScript.packId(PackedCoord.chunkFromCoordI(coordX, 888191092), PackedCoord.chunkFromCoordI(coordY, 1119386891), -1966784930);

                        // an id already collected is not added again
                        for (int index = 0; index < i; ++index) {
                           if (check != 452983267) {
                              throw new IllegalStateException();
                           }

                           if (id == request.ids[index]) {
                              if (check != 452983267) {
                                 throw new IllegalStateException();
                              }

                              id = -1;
                              break;
                           }
                        }

                        if (-1 != id) {
                           if (check != 452983267) {
                              throw new IllegalStateException();
                           }

                           request.ids[i++] = id;
                        }
                     }
                  }
               }
            }
         } catch (RuntimeException e) {
            // Any runtime failure, including an index past tiles or ids, is rethrown through
            // wrapException with this method's tag.
            throw FriendsManager.wrapException(e, "wn.av(" + ')');
         }

      }
   }

   public int getTileValue(int plane, int x, int y) {
      return this.tiles[plane][x][y];
   }

   /**
    * Same as getTileValue, except that an out-of-range index is rethrown through wrapException.
    */
   public int getTileChecked(int plane, int x, int y, byte unused) {
      try {
         return this.tiles[plane][x][y];
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.ap(" + ')');
      }
   }

   public int getTileFlags(int plane, int x, int y) {
      return this.tiles[plane][x][y];
   }

   public static int toUnsignedByte(int value) {
      return value & 255;
   }

   public int getIdFast(int index) {
      return this.ids[index];
   }

   public void loadRegionWithBounds(BitPacketBuffer buffer, int width, int height) {
      decodeRegion(this, buffer, 4, width, height, 452983267);
   }

   public static int packValue(int high, int low) {
      return low + (high << 8);
   }

   /**
    * Decodes the full 4 by 13 by 13 grid.
    */
   public void loadDefaultRegion(BitPacketBuffer buffer) {
      decodeRegion(this, buffer, 4, 13, 13, 452983267);
   }

   public static int fetchId(Request request, int index, int unused) {
      if (request == null) {
         return request.getIdAt(index, index);
      } else {
         try {
            return request.ids[index];
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "wn.ax(" + ')');
         }
      }
   }

   public void loadRegionBounded(BitPacketBuffer buffer, int width, int height) {
      decodeRegion(this, buffer, 4, width, height, 452983267);
   }

   public static boolean isAnimLooping(MayaAnim anim) {
      if (anim == null) {
         anim.isLoopFlag();
      }

      return anim.looping;
   }

   public void loadRegionSized(BitPacketBuffer buffer, int width, int height) {
      decodeRegion(this, buffer, 4, width, height, 452983267);
   }

   /**
    * Performs the same steps as readRegion, with the same limits on planes, width, height and
    * count.
    */
   void readRegionAlt(BitPacketBuffer buffer, int planes, int width, int height) {
      this.loaded = true;
      int count = buffer.readCount(512098275);
      buffer.markBitStart(1080289236);

      int i;
      int j;
      int k;
      for(i = 0; i < planes; ++i) {
         for(j = 0; j < width; ++j) {
            for(k = 0; k < height; ++k) {
               if(BitPacketBuffer.readBitsStatic(buffer, 1, -1942336660) == 1) {
                  this.tiles[i][j][k] = BitPacketBuffer.readBitsStatic(buffer, 26, -626308966);
               } else {
                  this.tiles[i][j][k] = -1;
               }
            }
         }
      }

      buffer.alignToByte(1802962108);
      this.ids = new int[count];
      Arrays.fill(this.ids, -1);
      i = 0;

      for(j = 0; j < planes; ++j) {
         for(k = 0; k < width; ++k) {
            for(int l = 0; l < height; ++l) {
               int tile = this.tiles[j][k][l];
               if(tile != -1) {
                  int coordX = MathUtils.getAngleBits(tile, 2089899213);
                  int coordY = ProbabilityModel.extractBits(tile, (byte)-20);
                  int id = ClientScript.packId(PackedCoord.chunkFromCoordI(coordX, 1761123283), PackedCoord.chunkFromCoordI(coordY, 1657581644), -459269128);

                  for(int index = 0; index < i; ++index) {
                     if(id == this.ids[index]) {
                        id = -1;
                        break;
                     }
                  }

                  if(-1 != id) {
                     this.ids[i++] = id;
                  }
               }
            }
         }
      }

   }

   /**
    * The same decode as decodeRegion, but without the check argument or exception wrapping, so
    * failures propagate unchanged.
    */
   public static void decodeRegionPlain(Request request, BitPacketBuffer buffer, int planes, int width, int height) {
      if (request == null) {
         request.loadRegionSized(buffer, planes, planes);
      }

      request.loaded = true;
      int count = buffer.readCount(680778408);
      buffer.markBitStart(1153106150);

      int i;
      int j;
      int k;
      for (i = 0; i < planes; ++i) {
         for (j = 0; j < width; ++j) {
            for (k = 0; k < height; ++k) {
               if (BitPacketBuffer.readBitsStatic(buffer, 1, -666560944) == 1) {
                  request.tiles[i][j][k] = BitPacketBuffer.readBitsStatic(buffer, 26, -1994700545);
               } else {
                  request.tiles[i][j][k] = -1;
               }
            }
         }
      }

      buffer.alignToByte(1871109879);
      request.ids = new int[count];
      Arrays.fill(request.ids, -1);
      i = 0;

      for (j = 0; j < planes; ++j) {
         for (k = 0; k < width; ++k) {
            for (int l = 0; l < height; ++l) {
               int tile = request.tiles[j][k][l];
               if (tile != -1) {
                  int coordX = MathUtils.getAngleBits(tile, 2089899213);
                  int coordY = ProbabilityModel.extractBits(tile, (byte) -101);
                  int id = ClientScript.packId(PackedCoord.chunkFromCoordI(coordX, 1853045266), PackedCoord.chunkFromCoordI(coordY, 1157910834), 757845472);

                  for (int index = 0; index < i; ++index) {
                     if (id == request.ids[index]) {
                        id = -1;
                        break;
                     }
                  }

                  if (-1 != id) {
                     request.ids[i++] = id;
                  }
               }
            }
         }
      }

   }

   /**
    * Performs the same steps as readRegion, with the same limits.
    */
   void readRegionOther(BitPacketBuffer buffer, int planes, int width, int height) {
      this.loaded = true;
      int count = buffer.readCount(-1321698616);
      buffer.markBitStart(1232552143);

      int i;
      int j;
      int k;
      for(i = 0; i < planes; ++i) {
         for(j = 0; j < width; ++j) {
            for(k = 0; k < height; ++k) {
               if(BitPacketBuffer.readBitsStatic(buffer, 1, -1560931366) == 1) {
                  this.tiles[i][j][k] = BitPacketBuffer.readBitsStatic(buffer, 26, -1757113768);
               } else {
                  this.tiles[i][j][k] = -1;
               }
            }
         }
      }

      buffer.alignToByte(2139769484);
      this.ids = new int[count];
      Arrays.fill(this.ids, -1);
      i = 0;

      for(j = 0; j < planes; ++j) {
         for(k = 0; k < width; ++k) {
            for(int l = 0; l < height; ++l) {
               int tile = this.tiles[j][k][l];
               if(tile != -1) {
                  int coordX = MathUtils.getAngleBits(tile, 2089899213);
                  int coordY = ProbabilityModel.extractBits(tile, (byte)-88);
                  int id = ClientScript.packId(PackedCoord.chunkFromCoordI(coordX, 2088217853), PackedCoord.chunkFromCoordI(coordY, 1682651965), 5188301);

                  for(int index = 0; index < i; ++index) {
                     if(id == this.ids[index]) {
                        id = -1;
                        break;
                     }
                  }

                  if(-1 != id) {
                     this.ids[i++] = id;
                  }
               }
            }
         }
      }

   }

   /**
    * Decodes the full 4 by 13 by 13 grid and wraps any failure with its own tag.
    */
   public  static void initDefaultRegion(Request request, BitPacketBuffer buffer, byte unused) {
      if(request == null) {
         request.initDefault(buffer, unused);
      }

      try {
         decodeRegion(request, buffer, 4, 13, 13, 452983267);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.aq(" + ')');
      }
   }

   /**
    * Same as getId, but an out-of-range index is rethrown through wrapException.
    */
   public int getIdAt(int index, int unused) {
      try {
         return this.ids[index];
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.ax(" + ')');
      }
   }

   /**
    * Replaces ids with every chunk whose range covers x and y within 6 coordinates, and clears
    * loaded. tiles is left untouched.
    */
   public static void buildAreaIds(Request request, int x, int y, byte unused) {
      if(request == null) {
         request.buildArea(x, x, unused);
         return;
      }

      try {
         request.loaded = false;
         int minX = PackedCoord.chunkFromCoordI(x - 6, 795355607);
         int maxX = PackedCoord.chunkFromCoordI(x + 6, 1331412422);
         int minY = PackedCoord.chunkFromCoordI(y - 6, 1669066279);
         int maxY = PackedCoord.chunkFromCoordI(6 + y, 1286799942);
         // One slot per chunk in the inclusive ranges. For example, minX 10, maxX 11, minY 20 and
         // maxY 21 give 4 ids, ordered (10,20), (10,21), (11,20), (11,21), because chunkX is the
         // outer loop.
         request.ids = new int[(maxX - minX + 1) * (maxY - minY + 1)];
         int offset = 0;

         for(int chunkX = minX; chunkX <= maxX; ++chunkX) {
            for(int chunkY = minY; chunkY <= maxY; ++chunkY) {
               request.ids[offset] = ClientScript.packId(chunkX, chunkY, -1499531388);
               ++offset;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.al(" + ')');
      }
   }

   /**
    * Same as buildAreaIds, except that minX and maxY come from chunkFromCoordH while maxX and minY
    * use chunkFromCoordI.
    */
   public void buildArea(int x, int y, byte unused) {
      try {
         this.loaded = false;
         int minX = PackedCoord.chunkFromCoordH(x - 6, 795355607);
         int maxX = PackedCoord.chunkFromCoordI(x + 6, 1331412422);
         int minY = PackedCoord.chunkFromCoordI(y - 6, 1669066279);
         int maxY = PackedCoord.chunkFromCoordH(6 + y, 1286799942);
         // Every slot is filled, so unlike after a decode, no -1 entries remain.
         this.ids = new int[(maxX - minX + 1) * (maxY - minY + 1)];
         int offset = 0;

         for(int chunkX = minX; chunkX <= maxX; ++chunkX) {
            for(int chunkY = minY; chunkY <= maxY; ++chunkY) {
               this.ids[offset] = ClientScript.packId(chunkX, chunkY, -1499531388);
               ++offset;
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.al(" + ')');
      }
   }

   public static int getIdOf(Request request, int index) {
      return request.ids[index];
   }

   public  void initDefault(BitPacketBuffer buffer, byte unused) {
      try {
         decodeRegion(this, buffer, 4, 13, 13, 452983267);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.aq(" + ')');
      }
   }

   /**
    * Same sequence and checks as decodeRegion. The count comes from readIntBe, and bit reading is
    * entered and left with startBitAccess and endBitAccess.
    */
   void decodeFully(BitPacketBuffer buffer, int planes, int width, int height, int check) {
      try {
         this.loaded = true;
         int count = buffer.readIntBe(-1705489655);
         buffer.startBitAccess(891988017);

         int i;
         int j;
         int k;
         for(i = 0; i < planes; ++i) {
            if(check != 452983267) {
               throw new IllegalStateException();
            }

            for(j = 0; j < width; ++j) {
               if(check != 452983267) {
                  return;
               }

               for(k = 0; k < height; ++k) {
                  if(check != 452983267) {
                     throw new IllegalStateException();
                  }

                  if(BitPacketBuffer.readBitsStatic(buffer, 1, -1041083827) == 1) {
                     if(check != 452983267) {
                        throw new IllegalStateException();
                     }

                     this.tiles[i][j][k] = BitPacketBuffer.readBitsStatic(buffer, 26, -647926215);
                  } else {
                     this.tiles[i][j][k] = -1;
                  }
               }
            }
         }

         buffer.endBitAccess(1992817571);
         // ids is only replaced after all tiles are read. A failure during the tile pass therefore
         // leaves the previous ids in place.
         this.ids = new int[count];
         Arrays.fill(this.ids, -1);
         i = 0;

         for(j = 0; j < planes; ++j) {
            for(k = 0; k < width; ++k) {
               if(check != 452983267) {
                  throw new IllegalStateException();
               }

               for(int l = 0; l < height; ++l) {
                  if(check != 452983267) {
                     return;
                  }

                  int tile = this.tiles[j][k][l];
                  if(tile != -1) {
                     if(check != 452983267) {
                        return;
                     }

                     int coordX = MathUtils.getAngleBits(tile, 2089899213);
                     int coordY = ProbabilityModel.extractBits(tile, (byte)-4);
                     int id = ClientScript.packId(PackedCoord.chunkFromCoordI(coordX, 888191092), PackedCoord.chunkFromCoordI(coordY, 1119386891), -1966784930);

                     for(int index = 0; index < i; ++index) {
                        if(check != 452983267) {
                           throw new IllegalStateException();
                        }

                        if(id == this.ids[index]) {
                           if(check != 452983267) {
                              throw new IllegalStateException();
                           }

                           id = -1;
                           break;
                        }
                     }

                     if(-1 != id) {
                        if(check != 452983267) {
                           throw new IllegalStateException();
                        }

                        this.ids[i++] = id;
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.av(" + ')');
      }
   }

   /**
    * Decodes 4 planes of the given width and height and wraps failures with its own tag.
    */
   public static void loadRegionAt(Request request, BitPacketBuffer buffer, int width, int height, int unused) {
      if(request == null) {
         request.loadRegionPos(buffer, width, width, width);
      }

      try {
         decodeRegion(request, buffer, 4, width, height, 452983267);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.ao(" + ')');
      }
   }

   /**
    * Number of id slots, including unused -1 slots, rather than the number of distinct ids.
    */
   public int size() {
      return this.ids.length;
   }

   /**
    * Decodes 4 planes of the given size; unused is ignored.
    */
   public void loadRegionPos(BitPacketBuffer buffer, int width, int height, int unused) {
      try {
         decodeRegion(this, buffer, 4, width, height, 452983267);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wn.ao(" + ')');
      }
   }
}
