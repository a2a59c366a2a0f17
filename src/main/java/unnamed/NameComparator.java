/*
 * Orders EntryRecord objects by the value each returns from getDescriptionOf((byte) 1), and
 * patches the model of a ground item on one map tile. The raw compare entry point and its named
 * variants all reach compareItems, so they share one ordering. applyOverlay walks the tile's item
 * deque, patches the first item matching an id and quantity, stores the model back, then asks
 * Window to refresh that tile's item pile.
 */
package unnamed;

import java.util.Comparator;

final class NameComparator implements Comparator {
   static final int SORT_LIMIT = 75;
   public static final int SORT_MODE = 1;
   static final float THRESHOLD = 0.9F;
   public static final int BATCH_SIZE = 23;
   static final int RETRY_COUNT = 40;

   /**
    * Returns a negative, zero or positive value as a's description sorts before, with or after
    * b's. Unlike compareItems, failures here propagate unwrapped, and a null description on a
    * throws NullPointerException.
    */
   int compareByLabel(EntryRecord a, EntryRecord b) {
      return a.getDescriptionOf((byte) 1).compareTo(b.getDescriptionOf((byte) 1));
   }

   /**
    * The raw Comparator contract takes Object, so each argument is cast to EntryRecord. Any other
    * type, or a failure inside the comparison, surfaces as a RuntimeException rethrown through
    * FriendsManager.wrapException with the label mv.compare.
    */
   @Override
   public int compare(Object o1, Object o2) {
      try {
         return this.compareItems((EntryRecord) o1, (EntryRecord) o2, (byte) -46);
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mv.compare(" + ')');
      }
   }

   /**
    * Returns the layout's wrapWidth times a fixed multiplier; int overflow wraps silently.
    */
   public static int getIndex(Entity4 layout) {
      return layout.wrapWidth * 1294410307;
   }

   @Override
   public boolean equals(Object o1) {
      try {
         // Object.equals sits underneath, so only the same instance compares equal.
         // equalsIdentity, equalsDefault and equalsBase give the same answer without the wrapping.
         return super.equals(o1);
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mv.equals(" + ')');
      }
   }

   /**
    * Yields the same ordering as compare, not a reversed one, because compareItems never reads its
    * flags argument. compareDescending and compareAscending behave alike.
    */
   public int compareReversed(Object o1, Object o2) {
      return this.compareItems((EntryRecord) o1, (EntryRecord) o2, (byte) -110);
   }

   public int compareDescending(Object o1, Object o2) {
      return this.compareItems((EntryRecord) o1, (EntryRecord) o2, (byte) -120);
   }

   public boolean equalsIdentity(Object o) {
      return super.equals(o);
   }

   int compareItems(EntryRecord a, EntryRecord b, byte flags) {
      try {
         return a.getDescriptionOf((byte) 1).compareTo(b.getDescriptionOf((byte) 1));
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mv.ag(" + ')');
      }
   }

   public boolean equalsDefault(Object o) {
      return super.equals(o);
   }

   public boolean equalsBase(Object o) {
      return super.equals(o);
   }

   int compareRawNames(EntryRecord a, EntryRecord b) {
      return a.getDescriptionOf((byte) 1).compareTo(b.getDescriptionOf((byte) 1));
   }

   public int compareAscending(Object o1, Object o2) {
      return this.compareItems((EntryRecord) o1, (EntryRecord) o2, (byte) -118);
   }

   /**
    * Finds the first ground item on the tile at plane, x, y whose scaled id and quantity equal
    * itemId and quantity. It then patches one primary slot, one secondary slot and the extra value
    * of that item's model. A null deque for the tile makes the call a no-op.
    */
   static void applyOverlay(WorldView2 entry, int plane, int x, int y, int itemId, int quantity, short primaryValue, int primaryIndex, short secondaryValue, int secondaryIndex, int extra, int seed) {
      try {
         LinkedDeque deque = entry.groundItems[plane][x][y];
         if (deque != null) {
            GroundItem item = (GroundItem) deque.nextCursor();

            while (item != null) {
               // Each step rechecks seed and throws IllegalStateException unless it equals
               // -1523707163. The check at the extra-value step returns instead of throwing.
               if (seed != -1523707163) {
                  throw new IllegalStateException();
               }

               if (itemId == item.itemId * 1438877923) {
                  if (seed != -1523707163) {
                     throw new IllegalStateException();
                  }

                  if (quantity == item.quantity * 264158281) {
                     if (seed != -1523707163) {
                        throw new IllegalStateException();
                     }

                     Node2 model = GroundItem.getModelStatic(item, (byte) 0);
                     // An item without a model gets a fresh Node2 built from itemId, which is then
                     // patched and attached below.
                     if (model == null) {
                        if (seed != -1523707163) {
                           throw new IllegalStateException();
                        }

                        model = new Node2(itemId);
                     }

                     if (Node2.isPrimaryEnabled(model, 1333215512)) {
                        if (seed != -1523707163) {
                           throw new IllegalStateException();
                        }

                        // Indexes below zero, or at or past the array length, are skipped without
                        // error. For example, primaryIndex 4 with a 4-element array leaves the
                        // model unchanged.
                        if (primaryIndex > -1) {
                           if (seed != -1523707163) {
                              throw new IllegalStateException();
                           }

                           if (primaryIndex < model.primaryValues.length) {
                              model.primaryValues[primaryIndex] = primaryValue;
                           }
                        }
                     }

                     if (model.isSecondaryEnabled(-2044773222)) {
                        if (seed != -1523707163) {
                           throw new IllegalStateException();
                        }

                        if (secondaryIndex > -1) {
                           if (seed != -1523707163) {
                              throw new IllegalStateException();
                           }

                           if (secondaryIndex < model.secondaryValues.length) {
                              if (seed != -1523707163) {
                                 throw new IllegalStateException();
                              }

                              model.secondaryValues[secondaryIndex] = secondaryValue;
                           }
                        }
                     }

                     // A mismatched seed at this point returns early, which skips both
                     // setModelWithIndex and the pile update.
                     if (extra > -1) {
                        if (seed != -1523707163) {
                           return;
                        }

                        model.extraValue = 1886449241 * extra;
                        model.cache = null;
                     }

                     // Attaches the patched model and stops, so later items with the same id and
                     // quantity are left alone.
                     item.setModelWithIndex(model, 679428407);
                     break;
                  }
               }

               item = (GroundItem) deque.stepCursor();
            }

            // Runs whenever the deque exists, even if no item matched.
            Window.updateCurrentItemPile(plane, x, y, 2145131519);
         }
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception, "mv.dx(" + ')');
      }
   }
}
