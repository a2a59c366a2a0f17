/*
 * Sorts a String array in place over an inclusive index range, swapping a parallel long array in
 * step so each value stays beside its name. The class also carries priority and size constants and
 * a shared Archive reference, and it cannot be instantiated.
 */
package unnamed;

public class SortUtil {

   public static final int PRIORITY_LOW = 5;
   static final int BUFFER_SIZE = 4;
   public static final int PRIORITY_HIGH = 1;
   public static Archive sharedContext;
   static final int MAX_ENTRIES = 1007;
   public static final int PRIORITY_MAX = 9;
   public static final int PRIORITY_NONE = 0;

   // Quicksort of the names, moving the paired values along with them.
   public static void sortPairs(String[] arr1, long[] arr2, int start, int end,
         byte l) {
      try {
         if (start < end) {
            // The middle element becomes the pivot and is parked at end during partitioning.
            int p = (end + start) / 2;
            // Slots before i hold the elements already moved left of the pivot.
            int i = start;
            String pivot = arr1[p];
            arr1[p] = arr1[end];
            arr1[end] = pivot;
            long pivotVal = arr2[p];
            arr2[p] = arr2[end];
            arr2[end] = pivotVal;
            for (int m = start; m < end; m++) {
               // The recursive calls pass -72 and -29, so only the caller's first argument can
               // trigger this.
               if (l == 41)
                  throw new IllegalStateException();
               // A null pivot sends every element left, and null names otherwise stay right. At
               // even m only names below the pivot move, while at odd m equal names move too, so
               // duplicates split across both sides. For example, a name equal to the pivot moves
               // at m=3 but stays at m=2.
               if (pivot == null
                     || ((l == 41) || (arr1[m] != null) && ((l == 41)
                           || arr1[m].compareTo(pivot) < (m & 1)))) {
                  String temp = arr1[m];
                  arr1[m] = arr1[i];
                  arr1[i] = temp;
                  long tempVal = arr2[m];
                  arr2[m] = arr2[i];
                  arr2[i++] = tempVal;
               }
            }
            // The pivot and its value go to slot i, which is their final sorted position.
            arr1[end] = arr1[i];
            arr1[i] = pivot;
            arr2[end] = arr2[i];
            arr2[i] = pivotVal;
            sortPairs(arr1, arr2, start, i - 1, (byte) -72);
            sortPairs(arr1, arr2, i + 1, end, (byte) -29);
         }
      } catch (RuntimeException runtimeexception) {
         throw FriendsManager.wrapException(runtimeexception,
               new StringBuilder().append("ms.aa(").append(')').toString());
      }
   }

   /**
    * Throws on construction, so the class is used only through its static members.
    */
   SortUtil() throws Throwable {
      throw new Error();
   }
}
