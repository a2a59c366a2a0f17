/*
 * Keeps a fixed-capacity int array that fills from index 0 upward, with a count field held in
 * scrambled form that every reader multiplies by -1816153961 to get the real count. The push-style
 * methods change the stored count first and then write at one below the new real count. Reads
 * index the array directly and do not check against the count. clear, reset and clearAll set the
 * stored count to zero, which makes the real count zero, and leave the array contents in place.
 */
package unnamed;

public class AnimationHelper {
   /**
    * Capacity is set once in the constructor and never grows; a write past the end throws
    * ArrayIndexOutOfBoundsException, which push rethrows through FriendsManager.wrapException.
    */
   final int[] data;
   public static final int MAX_SIZE = 5;
   // Stored scrambled; the real count is -1816153961 * count.
   int count;

   public int size() {
      return this.getCount((byte)0);
   }

   public int size(byte dummy) {
      return this.getCount(dummy);
   }

   public void push(int object, int opaque) {
      try {
         // The compound assignment runs before the multiply, so the slot comes from the updated
         // count: the element lands at the new real count minus one.
         this.data[(this.count -= 800141529) * -1816153961 - 1] = object;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yc.ag(" + ')');
      }
   }

   public AnimationHelper(int i) {
      this.data = new int[i];
   }

   /**
    * Returns the raw slot without checking the count, so an index at or beyond the count gives a
    * stale value or the array's initial zero.
    */
   public static int valueAt(AnimationHelper helper, int i, int opaque) {
      if(helper != null) {
         try {
            return helper.data[i];
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "yc.af(" + ')');
         }
      } else {
         return helper.getAt(i, i);
      }
   }

   public int getCount(byte b) {
      try {
         return -1816153961 * this.count;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yc.ae(" + ')');
      }
   }

   public int get(int i) {
      return valueAt(this, i, 1087361469);
   }

   public static void write(AnimationHelper helper, int i) {
      if(helper != null) {
         helper.data[(helper.count -= 800141529) * -1816153961 - 1] = i;
      } else {
         helper.pushInt(i);
      }

   }

   public int getIndex() {
      return -1816153961 * this.count;
   }

   public int read(int i) {
      return this.data[i];
   }

   public int peek(int i) {
      return this.data[i];
   }

   public void pushValue(int i) {
      this.data[(this.count -= 800141529) * -1816153961 - 1] = i;
   }

   /**
    * Zero multiplied by anything stays zero, so writing 0 straight into the stored field is
    * already a real count of zero.
    */
   public static void clear(AnimationHelper helper, byte b) {
      if(helper != null) {
         try {
            helper.count = 0;
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "yc.aa(" + ')');
         }
      } else {
         helper.reset(b);
      }

   }

   public static int readLength(Cursor2 cursor) {
      // Cursor2 keeps its length in the same multiplied form, but this reader uses a different
      // multiplier from the one used for count.
      return -235645673 * cursor.length;
   }

   public void clearAll() {
      this.count = 0;
   }

   public int getAt(int i, int v) {
      try {
         return this.data[i];
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yc.af(" + ')');
      }
   }

   public void reset(byte b) {
      try {
         this.count = 0;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yc.aa(" + ')');
      }
   }

   public void pushInt(int value) {
      this.data[(this.count -= 800141529) * -1816153961 - 1] = value;
   }
}
