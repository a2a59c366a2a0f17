/*
 * Holds a record of two typed key and value lists, decoded from file id in group 75 of the static
 * archive. loadById returns the copy from an eight-entry LRU cache or decodes and caches a new
 * one. The constructor reads opcodes until 0. Opcode 7 fills the primary list and opcode 8 the
 * secondary, each as a count and then pairs whose key picks the value's ArgType reader. The class
 * also carries small unrelated static bit helpers.
 */
package unnamed;

public class Script2 extends LinkedNode {
   static final int OPCODE_OBJECT_ARRAY = 7;
   static final int OPCODE_INT_ARRAY = 8;
   static LruCache2 cache = new LruCache2(8);
   public final Object[] objectValues;
   public final int[] primaryKeys;
   public final int[] secondaryKeys;
   public final Object[] secondaryValues;
   public static Archive archive;
   static Object[] pooledObjects;
   static String defaultName;

   public static RequestHeaders getLoader(Cursor cursor) {
      return cursor.headers;
   }

   public static long packBits(long value, int low, int high, byte guard) {
      try {
         // Example: low 4 and high 7 request the constant for width 4 and shift it left by 4
         // before the OR.
         return value | CameraProjection.getLongConstant(high - low + 1, (byte) -96) << low;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "pq.ap(" + ')');
      }
   }

   public static Script2 loadById(int id) {
      Script2 script = (Script2)cache.get(id);
      if(script != null) {
         return script;
      } else {
         // Only a cache miss reads the archive; the decoded record is inserted under the same id.
         byte[] data = Archive.getFile(archive, 75, id, 1561299139);
         script = new Script2(new ByteBuffer3(data), id);
         CacheWriter.insertNode(cache, script, id);
         return script;
      }
   }

   Script2(ByteBuffer3 buffer, int id) {
      int[] primary = new int[0];
      int[] secondary = new int[0];
      Object[] primaryObjects = new Object[0];
      Object[] secondaryObjects = new Object[0];
      // A null buffer or null data leaves all four lists empty.
      if(null != buffer && buffer.data != null) {
         // Read opcodes until the terminating 0
         readLoop:
         while(true) {
            // An opcode other than 0, 7 or 8 consumes nothing further, and reading continues with
            // the next byte.
            switch(buffer.readUByte((byte) -105)) {
            case 0:
               break readLoop;
            case 7:
               // A second opcode 7 replaces the earlier primary list rather than appending to it.
               primary = new int[buffer.readUShort(-1175812557)];
               primaryObjects = new Object[primary.length];

               for(int index = 0; index < primary.length; ++index) {
                  primary[index] = buffer.readUnsignedSmart(728939852);
                  primaryObjects[index] = ArgType.forId(primary[index], 829165853).readValue(buffer, -642118858);
               }
               break;
            case 8:
               secondary = new int[buffer.readUShort(-363239883)];
               secondaryObjects = new Object[secondary.length];

               for(int index = 0; index < secondary.length; ++index) {
                  secondary[index] = buffer.readUnsignedSmart(-155465995);
                  secondaryObjects[index] = ArgType.forId(secondary[index], 1795604155).readValue(buffer, -642118858);
               }
            }
         }
      }

      this.primaryKeys = primary;
      this.secondaryKeys = secondary;
      this.objectValues = primaryObjects;
      this.secondaryValues = secondaryObjects;
   }

   public static boolean isFlagBitSet(int flags, int guard) {
      try {
         boolean result;
         // Tests bit 20 only: flags 0x100000 gives true, 0xFFFFF gives false. A set bit with a
         // guard of 1220103948 or more throws instead.
         if((flags >> 20 & 1) == 0) {
            result = false;
         } else {
            if(guard >= 1220103948) {
               throw new IllegalStateException();
            }

            result = true;
         }

         return result;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "pq.aa(" + ')');
      }
   }

   public static void clearCache() {
      cache.clear();
   }

   public static void flushCache() {
      cache.clear();
   }
}
