/*
 * Static helpers, the main one being insertRange, which splices one TypedArray into another at a
 * given position. Errors raised inside insertRange come out wrapped by
 * FriendsManager.wrapException. The constructor always throws, so the class is never instantiated.
 */
package unnamed;

public class BufferUtils {

   public static final int MAX_RETRIES = 21;

   public static void validateCipherSuites(Callback callback, boolean flag) {
      if (callback == null) {
         callback.getEnabledCipherSuites();
      }

   }

   public static Codec getSession(Component2 component) {
      return component.ev;
   }

   BufferUtils() throws Throwable {
      throw new Error();
   }

   /**
    * Sizes are read as the field times 1712210873. A negative srcPos, or one above arr1's scaled
    * size, ends in RuntimeException. With a valid srcPos, a flag other than 961996206 returns with
    * nothing changed, and an empty arr2 does the same.
    */
   public static void insertRange(TypedArray arr1, TypedArray arr2, int srcPos, int flag) {
      try {
         BufferAccess.check(arr1, 818837815);
         LayerType.checkAccess(arr2, arr1.type, false, 142174466);
         if (srcPos >= 0) {
            if (flag != 961996206) {
               return;
            }

            if (srcPos <= arr1.size * 1712210873) {
               if (arr2.size * 1712210873 == 0) {
                  return;
               }

               // Capacity grows to the combined size before either copy, so both copies fit. With
               // 5 elements in arr1, 3 in arr2 and srcPos 2: capacity becomes 8, the tail 2..4
               // moves to 5..7, then arr2 fills 2..4.
               TypedArray.ensureCapacity(arr1, 1712210873 * arr2.size + 1712210873 * arr1.size, 1677574528);
               if (srcPos < arr1.size * 1712210873) {
                  if (flag != 961996206) {
                     throw new IllegalStateException();
                  }

                  // shift the tail of arr1 to make room for arr2
                  ArrayCopy.copyElements(arr1, srcPos, arr1, srcPos + 1712210873 * arr2.size, 1712210873 * arr1.size - srcPos, (byte) 50);
               }

               ArrayCopy.copyElements(arr2, 0, arr1, srcPos, 1712210873 * arr2.size, (byte) 55);
               // Adding the raw fields keeps the scaled size equal to the sum, because multiplying
               // by a constant distributes over addition.
               arr1.size += 1 * arr2.size;
               return;
            }
         }

         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "sq.ay(" + ')');
      }
   }
}
