/*
 * A fixed set of shared type constants, each with an id, an extra code and two flags, plus a
 * helper that reads a variable-length number backwards from a buffer. All five Indexed getters
 * return the same decoded id, so width, height, x, y and value are equal for every constant.
 */
package unnamed;

/**
 * Each constant is a fixed shared instance. The constructor stores id scaled by a constant, and
 * every getter multiplies the stored field by its inverse, so any new getter has to read id the
 * same way.
 */
public class CompressionType implements Indexed {

   final int id;
   /**
    * Stored scaled in the same way as id, but no getter here reads it back.
    */
   public final int extra;
   public final boolean signed;
   public final boolean versioned;
   static final CompressionType TYPE_MINUS1 = new CompressionType(0, -1, true, false, true);
   static final int CHUNK_LIMIT = 68;
   static final CompressionType TYPE_0 = new CompressionType(1, 0, true, true, true);
   static final CompressionType TYPE_1 = new CompressionType(2, 1, true, true, false);
   static final CompressionType TYPE_2 = new CompressionType(3, 2, false, false, true);
   static final CompressionType TYPE_3 = new CompressionType(4, 3, false, false, true);
   static final CompressionType TYPE_4 = new CompressionType(5, 10, false, false, true);
   static final CompressionType TYPE_5 = new CompressionType(6, 22, false, false, true);
   static final CompressionType TYPE_6 = new CompressionType(7, 41, false, false, true);
   static final CompressionType TYPE_7 = new CompressionType(8, 42, false, false, true);
   static final CompressionType TYPE_8 = new CompressionType(9, 43, false, false, true);
   static final CompressionType TYPE_9 = new CompressionType(10, 44, false, false, true);
   static final CompressionType TYPE_10 = new CompressionType(11, 45, false, false, true);
   static final CompressionType TYPE_11 = new CompressionType(12, 46, false, false, true);
   static final CompressionType TYPE_12 = new CompressionType(13, 47, false, false, true);
   static final CompressionType TYPE_13 = new CompressionType(14, 48, false, false, true);
   static final CompressionType TYPE_14 = new CompressionType(15, 49, false, false, true);
   static final CompressionType TYPE_15 = new CompressionType(16, 52, false, false, true);


   @Override
   public int getWidth() {
      return this.id * 1994101587;
   }

   // Reads a variable-length value, stepping backwards through the buffer
   public static int readSmart(ByteBuffer3 buffer) {
      int value = 0;

      int current;
      for(current = buffer.data[(buffer.position -= 1278253407) * 769523041 - 1]; current < 0; current = buffer.data[(buffer.position -= 1278253407) * 769523041 - 1]) {
         value = (value | current & 127) << 7;
      }

      value |= current;
      return value;
   }

   @Override
   public int getValue(int check) {
      try {
         return this.id * 1994101587;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "kl.af(" + ')');
      }
   }

   /**
    * unusedFlag is not stored, while signed and versioned are kept exactly as given.
    */
   CompressionType(int id, int extra, boolean unusedFlag, boolean signed, boolean versioned) {
      this.id = id * 1338779867;
      this.extra = extra * -1396133207;
      this.signed = signed;
      this.versioned = versioned;
   }

   @Override
   public int getHeight() {
      return this.id * 1994101587;
   }

   @Override
   public int getX() {
      return this.id * 1994101587;
   }

   @Override
   public int getY() {
      return this.id * 1994101587;
   }
}
