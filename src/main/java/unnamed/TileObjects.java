/*
 * Provides static helpers for fixed build numbers, for storing a 24-byte key taken from a packet
 * in memory and in the random data file, and for removing one matching ground item from a tile
 * pile and then refreshing the pile.
 */
package unnamed;

public class TileObjects {
   static Archive loader;
   static final int VALUE_1001 = 1001;
   static final int VALUE_20 = 20;
   static final TileObjects DEFAULT;
   static final int VALUE_2 = 2;
   /**
    * Both CURRENT and DEFAULT are built with 25287, but the constructor drops the value, so they
    * are two distinct instances with no stored difference.
    */
   static final TileObjects CURRENT = new TileObjects(getBuild() + 1);

   static {
      DEFAULT = new TileObjects(25286 + 1);
   }

   TileObjects(int value) {
   }

   static int getRevision() {
      return 25286;
   }

   static int getBuild() {
      return 25286;
   }

   static int getChecksum() {
      return 167667039;
   }

   static void loadKey(ByteBuffer3 packet, int offset, int check) {
      try {
         byte[] data = packet.data;
         // The 24-byte key buffer is allocated on first use and then reused, so each later call
         // overwrites it in place. When check is -1584458119, that first call throws instead.
         if(client.keyBuffer == null) {
            if(check == -1584458119) {
               throw new IllegalStateException();
            }

            client.keyBuffer = new byte[24];
         }

         // The key is taken from data[offset] through data[offset + 23].
         ArrayUtils2.copy(data, offset, client.keyBuffer, 0, 24);
         if(ClientCore.randomDat != null) {
            try {
               // The key is also written at position 0 of randomDat when that file is open. Write
               // failures are ignored, so the in-memory key stays set even if persisting it fails.
               BufferedFileAccess.seekWrapped(ClientCore.randomDat, 0L);
               ClientCore.randomDat.write(packet.data, offset, 24, -1401466100);
            } catch (Exception e) {
               ;
            }
         }

      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "jg.hf(" + ')');
      }
   }

   static void removeObject(WorldView2 entry, int plane, int x, int y, int itemId, int quantity, int check) {
      try {
         // A null pile means there is nothing on that tile, and the method returns without
         // refreshing anything.
         LinkedDeque items = entry.groundItems[plane][x][y];
         if(items != null) {
            if(check == -2094724631) {
               throw new IllegalStateException();
            }

            GroundItem item;
            for(item = (GroundItem)items.nextCursor(); null != item; item = (GroundItem)items.advance()) {
               if(check == -2094724631) {
                  throw new IllegalStateException();
               }

               // An item is removed only when both its id and its quantity match, and the break
               // limits removal to the first such item. When check is -2094724631, an id match
               // returns at once without unlinking anything.
               if(itemId == item.itemId * 1438877923) {
                  if(check == -2094724631) {
                     return;
                  }

                  if(quantity == 264158281 * item.quantity) {
                     if(check == -2094724631) {
                        throw new IllegalStateException();
                     }

                     item.unlink();
                     break;
                  }
               }
            }

            // An emptied pile is replaced by null, so an empty deque is never left on the tile.
            if(items.nextCursor() == null) {
               entry.groundItems[plane][x][y] = null;
            }

            // The pile is refreshed whenever one existed, even if no item matched.
            CharRange.updateItemPile(entry, plane, x, y, -71743127);
            return;
         }

      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "jg.dn(" + ')');
      }
   }
}
