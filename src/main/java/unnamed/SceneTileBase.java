package unnamed;

public abstract class SceneTileBase extends Node3 {
   static final int TILE_LIMIT = 107;

   abstract void visitA(ClanChannelImpl channel);

   abstract void applyB(ByteBuffer3 buffer, int value);

   abstract void applyA(ClanChannelImpl channel, int value);

   abstract void decode(ByteBuffer3 buffer);

   public static boolean isTileVisible(ChunkMap map, int plane, int tileX, int tileY) {
      if(map == null) {
         map.allocate(plane, plane, plane);
      }

      int flag = map.visibleTiles[plane][tileX][tileY];
      if(flag == -map.visibleFlag) {
         return false;
      } else if(flag == map.visibleFlag) {
         return true;
      } else {
         int baseX = tileX << 7;
         int baseY = tileY << 7;
         if(map.isPointVisible(baseX + 1, map.tileHeights[plane][tileX][tileY], baseY + 1) && map.isPointVisible(baseX + 128 - 1, map.tileHeights[plane][tileX + 1][tileY], baseY + 1) && map.isPointVisible(baseX + 128 - 1, map.tileHeights[plane][tileX + 1][tileY + 1], baseY + 128 - 1) && map.isPointVisible(baseX + 1, map.tileHeights[plane][tileX][tileY + 1], baseY + 128 - 1)) {
            map.visibleTiles[plane][tileX][tileY] = map.visibleFlag;
            return true;
         } else {
            map.visibleTiles[plane][tileX][tileY] = -map.visibleFlag;
            return false;
         }
      }
   }

   abstract void visitC(ByteBuffer3 buffer);

   abstract void visitD(ClanChannelImpl channel);

   public static char decodeChar(byte value, int guard) {
      try {
         int code = value & 255;
         if(0 == code) {
            throw new IllegalArgumentException("" + Integer.toString(code, 16));
         } else {
            if(code >= 128) {
               if(guard != -1943247843) {
                  throw new IllegalStateException();
               }

               if(code < 160) {
                  if(guard != -1943247843) {
                     throw new IllegalStateException();
                  }

                  char mapped = Cp1252Codec.CP1252_HIGH_TABLE[code - 128];
                  if('\u0000' == mapped) {
                     if(guard != -1943247843) {
                        throw new IllegalStateException();
                     }

                     mapped = 63;
                  }

                  code = mapped;
               }
            }

            return (char)code;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hs.aa(" + ')');
      }
   }

   SceneTileBase() {}

   abstract void visitB(ByteBuffer3 buffer);

   abstract void visitE(ByteBuffer3 buffer);

   abstract void visitF(ByteBuffer3 buffer);

   abstract void visitG(ClanChannelImpl channel);

   static LayoutMode loadDefinition(int slot, int guard) {
      try {
         LayoutMode mode = (LayoutMode)SceneBuilder.findBySlot(ItemActionHandler.getOperandTypes((byte)108), slot, -951561273);
         if(mode == null) {
            if(guard == 1545080099) {
               throw new IllegalStateException();
            }

            mode = LayoutMode.NONE;
         }

         return mode;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "hs.ae(" + ')');
      }
   }
}
