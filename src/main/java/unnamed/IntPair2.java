/*
 * Holds a scaled integer tag in each instance, with FALSE and TRUE built from 0 and 1. It also
 * offers two static helpers. One is a quicksort that reorders an int key array and a parallel long
 * array together. The other appends BaseUrl.suffix to text before handing it to
 * ActionHandler.showMessage. Both helpers rethrow any RuntimeException through
 * FriendsManager.wrapException with a method label.
 */
package unnamed;

public class IntPair2 {

   public static final IntPair2 FALSE = new IntPair2(0);

   final int ordinal;

   static final IntPair2 TRUE = new IntPair2(1);

   static int[] sortKeys;

   static final int SIZE = 12;

   static CacheLoader cacheLoader;

   // Quicksorts the keys in place, moving the paired values along with them
   public static void sortPairs(int[] keys, long[] values, int low, int high, int guard) {
      try {
         if(low < high) {
            if(guard <= -1566649517) {
               throw new IllegalStateException();
            }

            // Lomuto partition: the middle element is swapped to high as the pivot, keys below the
            // threshold are swapped down to store, and finally the pivot is swapped into store.
            // That splits the range for the two recursive calls, and both arrays get the same
            // swaps so each key keeps its value.
            int mid = (high + low) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            long pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            boolean notMax;
            if(Integer.MAX_VALUE == pivot) {
               if(guard <= -1566649517) {
                  return;
               }

               notMax = false;
            } else {
               notMax = true;
            }

            boolean useOffset = notMax;

            for(int i = low; i < high; ++i) {
               if(guard <= -1566649517) {
                  return;
               }

               // For a pivot below Integer.MAX_VALUE the threshold is pivot plus the low bit of i,
               // so a key equal to the pivot goes left only at odd i. With pivot 5, key 5 moves at
               // i = 3 (5 < 6) but stays at i = 2 (5 < 5 fails). The offset is dropped for
               // Integer.MAX_VALUE, where pivot + 1 would overflow.
               if(keys[i] < (i & (useOffset?1:0)) + pivot) {
                  if(guard <= -1566649517) {
                     throw new IllegalStateException();
                  }

                  int key = keys[i];
                  keys[i] = keys[store];
                  keys[store] = key;
                  long value = values[i];
                  values[i] = values[store];
                  values[store++] = value;
               }
            }

            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // Both recursive calls pass guard values above the threshold checked at each step, so
            // they never take the early exits; a range with low >= high ends the recursion.
            sortPairs(keys, values, low, store - 1, -18806359);
            sortPairs(keys, values, 1 + store, high, 160884667);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qr.ap(" + ')');
      }
   }

   IntPair2(int value) {
      // Stored in scaled form, so FALSE keeps 0 while TRUE holds the multiplier itself.
      this.ordinal = value * 1287211117;
   }

   /**
    * Shows the text followed by BaseUrl.suffix through ActionHandler.showMessage.
    */
   static final void openPage(String text, byte guard) {
      try {
         ActionHandler.showMessage((new StringBuilder()).append(text).append(BaseUrl.suffix).toString(), (byte) 36);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qr.ae(" + ')');
      }
   }

}
