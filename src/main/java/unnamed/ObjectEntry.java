/*
 * Holds a fixed name, id, size code and ScaleLevel type, with id and size code stored multiplied
 * by constants. Two static bit helpers sit alongside.
 */
package unnamed;

public class ObjectEntry {
   public static final long MASK_12BIT = 4095L;
   final int id;
   final int sizeCode;
   final ScaleLevel type;
   static final int LIMIT_64K = 65536;
   static final int SHIFT_14 = 14;
   static final int ZERO_FLAG = 0;
   static final int CODE_91 = 91;
   public static final int SHIFT_6 = 6;
   final String name;

   // counts the set bits of the value
   public static int bitCount(long value) {
      try {
         // Sums bits in parallel. It adds pairs into 2-bit fields, then into 4-bit fields, then
         // into bytes, and folds the byte sums by shifts of 8, 16 and 32 so the low byte holds the
         // total. For example, 11 (binary 1011) gives 3 and -1L gives 64.
         value -= value >>> 1 & 6148914691236517205L;
         value = (value & 3689348814741910323L) + (value >>> 2 & 3689348814741910323L);
         value = (value >>> 4) + value & 1085102592571150095L;
         value += value >>> 8;
         value += value >>> 16;
         value += value >>> 32;
         return (int)(value & 255L);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ge.ae(" + ')');
      }
   }

   /**
    * Name and type are stored as given; id and sizeCode are stored scaled.
    */
   ObjectEntry(String name, int id, int sizeCode, ScaleLevel type) {
      this.name = name;
      this.id = 524364867 * id;
      this.sizeCode = 2036181233 * sizeCode;
      this.type = type;
   }

   /**
    * Tests bit 21 alone: 0x200000 gives true and 0x100000 gives false.
    */
   public static boolean isFlagBit21(int flags, int guard) {
      try {
         return (flags >> 21 & 1) != 0;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ge.as(" + ')');
      }
   }
}
