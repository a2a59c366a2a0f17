/*
 * Decodes definitions made of numbered int tables, each optionally paired with an object table,
 * and caches them by id. load returns a cached instance when there is one; otherwise it reads file
 * id from group 39 of the static archive, parses it with the constructor and caches the result.
 * The two static readers decode a marker-framed table stream until END_MARKER, reading a marker
 * byte, a count byte and that many unsigned smart values for each table.
 */
package unnamed;

public class ConfigDefinition extends LinkedNode {
   /**
    * Shared by every load call and keyed by id.
    */
   static LruCache2 cache = new LruCache2(64);
   static final int END_MARKER = 255;
   public static Archive archive;
   static Provider loader;
   public final int[][] intArrays;
   public final Object[][] objectArrays;
   static final int FLAG = 1;

   static Object[][] readArrays(ByteBuffer3 data, int[][] tableCounts, Object[][] objectTables) {
      // A marker's low seven bits pick the slot and its high bit says an object table follows;
      // 0x85 (133) fills slot 5 and then reads objects. A slot at or past tableCounts.length
      // throws.
      for(int marker = data.readUByte((byte)-97); 255 != marker; marker = data.readUByte((byte)-12)) {
         int index = marker & 127;
         int hasObjects = (marker & 128) != 0?1:0;
         // This is one unsigned byte, so a table holds at most 255 values.
         int count = data.readUByte((byte)-54);
         int[] intTable = new int[count];

         for(int i = 0; i < intTable.length; ++i) {
            intTable[i] = data.readSmartUnsigned(-160125822);
         }

         tableCounts[index] = intTable;
         if(hasObjects != 0) {
            // The object tables are allocated lazily with tableCounts' length, so the result stays
            // null when no marker had the high bit and none was passed in.
            if(objectTables == null) {
               objectTables = new Object[tableCounts.length][];
            }

            objectTables[index] = MayaThreadFactory.readObjects(data, intTable, 1338755834);
         }
      }

      return objectTables;
   }

   public static ConfigDefinition load(int id) {
      ConfigDefinition cached = (ConfigDefinition)cache.get(id);
      if(null != cached) {
         return cached;
      } else {
         byte[] data = Archive.getFile(archive, 39, id, -42037305);
         // A defaultSize of -1 creates no fallback arrays, so a file without opcode 1 leaves both
         // getters returning null.
         ConfigDefinition definition = new ConfigDefinition(new ByteBuffer3(data), id, -1);
         cache.put(definition, id);
         return definition;
      }
   }

   static Object[][] readArraysAlt(ByteBuffer3 buffer, int[][] tables, Object[][] arrays) {
      for(int marker = buffer.readUByte((byte)-39); 255 != marker; marker = buffer.readUByte((byte)-62)) {
         int index = marker & 127;
         int hasObjects = (marker & 128) != 0?1:0;
         int count = buffer.readUByte((byte)-120);
         int[] values = new int[count];

         for(int j = 0; j < values.length; ++j) {
            values[j] = buffer.readSmartUnsigned(-160125822);
         }

         tables[index] = values;
         if(hasObjects != 0) {
            if(arrays == null) {
               arrays = new Object[tables.length][];
            }

            arrays[index] = MayaThreadFactory.readObjects(buffer, values, 1338755834);
         }
      }

      return arrays;
   }

   public int[][] getIntArrays() {
      return this.intArrays;
   }

   ConfigDefinition(ByteBuffer3 buffer, int id, int defaultSize) {
      int[][] intArrays = (int[][])null;
      Object[][] objectArrays = (Object[][])null;
      if(buffer != null && null != buffer.data) {
         // Opcode 0 ends the definition, opcode 1 holds the tables, others are skipped.
         while(true) {
            int marker = buffer.readUByte((byte)-106);
            if(marker == 0) {
               break;
            }

            if(marker == 1) {
               // The slot count is the stored byte or defaultSize, whichever is larger; a stored 3
               // with defaultSize -1 gives 3 slots.
               intArrays = new int[Math.max(buffer.readUByte((byte)-29), defaultSize)][];
               objectArrays = DelayFadeTask.readTables(buffer, intArrays, objectArrays, (byte)-15);
            }
         }
      }

      // Only a non-negative defaultSize creates empty fallback arrays.
      if(intArrays == null && defaultSize >= 0) {
         intArrays = new int[defaultSize][];
      }

      if(null == objectArrays && defaultSize >= 0) {
         objectArrays = new Object[defaultSize][];
      }

      this.intArrays = intArrays;
      this.objectArrays = objectArrays;
   }

   public Object[][] getObjectArrays() {
      return this.objectArrays;
   }

   /**
    * Does nothing unless client.renderSelf is set. When it is set, guard must be exactly
    * -1257459584, or IllegalStateException is thrown and then wrapped.
    */
   static void renderLocalPlayer(WorldView2 view, int guard) {
      try {
         if(client.renderSelf) {
            if(guard != -1257459584) {
               throw new IllegalStateException();
            }

            Collision.renderPlayer(view, client.localPlayerIndex * -1143132409, false, -1309434095);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yi.cc(" + ')');
      }
   }
}
