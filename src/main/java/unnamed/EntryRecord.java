/*
 * Holds one offer entry decoded from a buffer: name, description, rank, timestamp, and offer
 * details built from the price and quantity it reads. The constructor fixes the order in which
 * fields are read, and the accessors return the decoded strings. A static quicksort orders the
 * shared WorldEntry.worlds array by one or two keys, using PixelBuffers.compareRecords for each
 * comparison.
 */
package unnamed;

public class EntryRecord {

      String name;
      public final long timestamp;
      static final int DEFAULT_FLAG = 0;
      String description;
      public final int rank;
      public final GrandExchangeOfferData details;
      static int rayExtentX;

      /**
       * The guard byte is ignored, as it is in getDescriptionOf.
       */
      public String getNameOf(byte guard) {
            try {
                  return this.name;
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "me.af(" + ')');
            }
      }

      public String getDescriptionOf(byte guard) {
            try {
                  return this.description;
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "me.ag(" + ')');
            }
      }

      /**
       * Reads the value from the shared ClientGlobals.buildInfo; the guard byte is ignored.
       */
      protected static final int getVersionCode(byte guard) {
            try {
                  return ClientGlobals.buildInfo.getValue(2016327459);
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "me.ahm(" + ')');
            }
      }

      /**
       * Reads fields in a fixed order: description, name, unsigned short rank, long timestamp, int
       * price, int quantity, so reordering these reads would shift every later field. Numeric
       * fields are stored multiplied by constants. The offer starts with status bits 2, the given
       * sell flag and item id, and zero sold and spent.
       */
      EntryRecord(ByteBuffer3 buf, byte sellFlag, int itemId) {
            this.description = ByteBuffer3.readString3(buf, (byte)6);
            this.name = ByteBuffer3.readString3(buf, (byte)6);
            this.rank = buf.readUShort(-399860095) * -1574046303;
            this.timestamp = buf.readLong(-1704380447) * 2918535612487376963L;
            int price = buf.readInt(-2033473622);
            int quantity = buf.readInt(17274460);
            this.details = new GrandExchangeOfferData();
            this.details.setStatusBits(2, -1773196871);
            this.details.setSellFlag(sellFlag, -1475075803);
            this.details.price = price * 1770523695;
            this.details.totalQuantity = 901376113 * quantity;
            this.details.quantitySold = 0;
            this.details.spent = 0;
            this.details.itemId = itemId * 1912070077;
      }

      public String getDescription() {
            return this.description;
      }

      public String getName() {
            return this.name;
      }

      static void sortRange(int low, int high, int key1, boolean desc1, int key2, boolean desc2, byte guard) {
            try {
                  if(low < high) {
                        // A guard byte of 1 or less throws, wrapped, before any element moves.
                        if(guard <= 1) {
                              throw new IllegalStateException();
                        }

                        // Takes the middle index as pivot and swaps it to high, then partitions
                        // low..high-1 so that every entry comparing less than or equal to the
                        // pivot ends up before store; for example low 0 and high 4 pick index 2.
                        int pivotIdx = (low + high) / 2;
                        int store = low;
                        WorldEntry pivotWorld = WorldEntry.worlds[pivotIdx];
                        WorldEntry.worlds[pivotIdx] = WorldEntry.worlds[high];
                        WorldEntry.worlds[high] = pivotWorld;

                        int comparison;
                        for(int i = low; i < high; ++i) {
                              if(guard <= 1) {
                                    return;
                              }

                              WorldEntry current = WorldEntry.worlds[i];
                              // The primary key result is negated when desc1 is set; on a tie the
                              // secondary key decides, negated when desc2 is set, unless key2 is
                              // -1, in which case the tie stays 0 and the entry goes left.
                              comparison = PixelBuffers.compareRecords(current, pivotWorld, key1, desc1, -266658315);
                              if(comparison != 0) {
                                    if(guard <= 1) {
                                          throw new IllegalStateException();
                                    }

                                    if(desc1) {
                                          if(guard <= 1) {
                                                throw new IllegalStateException();
                                          }

                                          comparison = -comparison;
                                    }
                              } else if(key2 == -1) {
                                    if(guard <= 1) {
                                          throw new IllegalStateException();
                                    }

                                    comparison = 0;
                              } else {
                                    comparison = PixelBuffers.compareRecords(current, pivotWorld, key2, desc2, 564944655);
                                    if(desc2) {
                                          if(guard <= 1) {
                                                throw new IllegalStateException();
                                          }

                                          comparison = -comparison;
                                    }
                              }

                              if(comparison <= 0) {
                                    if(guard <= 1) {
                                          throw new IllegalStateException();
                                    }

                                    WorldEntry temp = WorldEntry.worlds[i];
                                    WorldEntry.worlds[i] = WorldEntry.worlds[store];
                                    WorldEntry.worlds[store++] = temp;
                              }
                        }

                        // Moves the pivot into its final slot at store, then sorts each side
                        // without it; the recursive calls pass guard bytes above 1, so the entry
                        // check passes, and a range of zero or one element does nothing.
                        WorldEntry.worlds[high] = WorldEntry.worlds[store];
                        WorldEntry.worlds[store] = pivotWorld;
                        sortRange(low, store - 1, key1, desc1, key2, desc2, (byte)122);
                        sortRange(store + 1, high, key1, desc1, key2, desc2, (byte)89);
                  }
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "me.as(" + ')');
            }
      }

      /**
       * Returns the description, not the name.
       */
      public String getLabel() {
            return this.description;
      }

      /**
       * Removes the listener from SelectionRegistry.listeners; the int argument is not used.
       */
      public static void removeFromQueue(PixelCanvas listener, int unused) {
            try {
                  SelectionRegistry.listeners.remove(listener);
            } catch (RuntimeException e) {
                  throw FriendsManager.wrapException(e, "me.af(" + ')');
            }
      }
}
