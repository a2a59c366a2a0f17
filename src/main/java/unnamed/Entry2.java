/*
 * Holds a list of maps decoded from an archive file. One CacheWriter per map gives the key type,
 * and each key maps to a list of Integer values. The constructors fetch the file and run decode
 * only when data comes back. readMaps, readRecords and the static variants parse the same layout
 * into an existing instance. Lookups pick a map by index, turning a negative index into 0, and
 * return the list stored for a key. flushTo is unrelated: it drains a ConnectionWriter's queued
 * packets into its buffer and writes that buffer to the connection.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Entry2 extends LinkedNode {
   /**
    * types and maps are parallel and have the same length, so types[i] is the key kind of
    * maps.get(i); types stays null until a decode runs, which isLoaded and hasTypes report.
    */
   CacheWriter[] types;
   List maps;
   public static final int FLAG_A = 0;
   public static final int FLAG_B = 0;
   static final int FLAG_C = 0;

   public Entry2(Archive archive, int id) {
      // Reads sub-file 0 of the archive group id; when getFile gives null, the entry stays
      // unloaded.
      byte[] data = Archive.getFile(archive, id, 0, -171799348);
      if(null != data) {
         this.decode(new ByteBuffer3(data), -1635194102);
      }

   }

   /**
    * Layout: a varint map count, then for each map a type byte resolved against values(), a varint
    * entry count, and for each entry a key read by that type's codec, a varint value count and
    * that many varint values. A repeated key replaces the earlier list, because HashMap.put
    * overwrites it.
    */
   void readMaps(ByteBuffer3 bb) {
      int count = bb.readVarIntUnsigned(503749148);
      this.types = new CacheWriter[count];
      this.maps = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         this.types[i] = (CacheWriter)SceneBuilder.findBySlot(CacheWriter.values((byte)127), bb.readUByte((byte)-48), -951561273);
         int entryCount = bb.readVarIntUnsigned(1030476910);
         Map map = new HashMap(entryCount);

         while(entryCount-- > 0) {
            Object key = this.types[i].readValue(bb, -642118858);
            int valueCount = bb.readVarIntUnsigned(-850220656);
            List values = new ArrayList();

            while(valueCount-- > 0) {
               values.add(Integer.valueOf(bb.readVarIntUnsigned(-1069229764)));
            }

            map.put(key, values);
         }

         this.maps.add(i, map);
      }

   }

   /**
    * A negative i is turned into 0 only when r equals 116200288; any other r throws. An index past
    * the map count throws IndexOutOfBoundsException, and a missing key returns null.
    */
   public List lookupChecked(Object o, int i, int r) {
      try {
         if(i < 0) {
            if(r != 116200288) {
               throw new IllegalStateException();
            }

            i = 0;
         }

         return (List)((Map)this.maps.get(i)).get(o);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ye.ae(" + ')');
      }
   }

   public boolean isLoaded() {
      return this.types != null;
   }

   public static int hashOf(MathUtils2 mu, int i, int g) {
      return CacheChannel.lookupValue(mu.table, i, g, (byte)41);
   }

   public static Entry2 getById(int id) {
      return BitBuffer.loadDefinition(id, -1981681488);
   }

   public static void readMapsFrom(Entry2 entry, ByteBuffer3 bb) {
      if(entry == null) {
         entry.readMaps(bb);
         return;
      }

      int count = bb.readVarIntUnsigned(1741032871);
      entry.types = new CacheWriter[count];
      entry.maps = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         entry.types[i] = (CacheWriter)SceneBuilder.findBySlot(CacheWriter.values((byte)27), bb.readUByte((byte)-8), -951561273);
         int entryCount = bb.readVarIntUnsigned(-128621917);
         Map map = new HashMap(entryCount);

         while(entryCount-- > 0) {
            Object key = entry.types[i].readValue(bb, -642118858);
            int valueCount = bb.readVarIntUnsigned(-1348562909);
            List values = new ArrayList();

            while(valueCount-- > 0) {
               values.add(Integer.valueOf(bb.readVarIntUnsigned(1015766382)));
            }

            map.put(key, values);
         }

         entry.maps.add(i, map);
      }

   }

   /**
    * Same layout as readMaps. If r equals -275069043 it throws at the first map, key or value
    * reached, but with a map count of 0 no check runs and the entry ends up loaded but empty.
    */
   void decode(ByteBuffer3 bb, int r) {
      try {
         int count = bb.readVarIntUnsigned(557457403);
         this.types = new CacheWriter[count];
         this.maps = new ArrayList(count);

         for(int i = 0; i < count; ++i) {
            if(r == -275069043) {
               throw new IllegalStateException();
            }

            this.types[i] = (CacheWriter)SceneBuilder.findBySlot(CacheWriter.values((byte)9), bb.readUByte((byte)-70), -951561273);
            int entryCount = bb.readVarIntUnsigned(440653982);
            Map map = new HashMap(entryCount);

            while(entryCount-- > 0) {
               if(r == -275069043) {
                  throw new IllegalStateException();
               }

               Object key = this.types[i].readValue(bb, -642118858);
               int valueCount = bb.readVarIntUnsigned(-2019932517);
               List values = new ArrayList();

               while(valueCount-- > 0) {
                  if(r == -275069043) {
                     throw new IllegalStateException();
                  }

                  values.add(Integer.valueOf(bb.readVarIntUnsigned(252991825)));
               }

               map.put(key, values);
            }

            this.maps.add(i, map);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ye.af(" + ')');
      }
   }

   public Entry2(Archive archive, int id, int d) {
      // Reads sub-file 1 + d of group id, so d = 0 reads sub-file 1, next to the sub-file 0 used
      // by the other constructor.
      byte[] data = Archive.getFile(archive, id, 1 + d, -501552871);
      if(data != null) {
         this.decode(new ByteBuffer3(data), -1377181603);
      }

   }

   public static void flushTo(ConnectionWriter out) throws IOException {
      // Returns at once when there is no connection or the decoded pending byte count is zero or
      // less.
      if(out.connection != null && 1496991791 * out.pendingBytes > 0) {
         out.packetBuffer.position = 0;

         // Pack queued packets into the buffer until it would overflow, then write it out.
         while(true) {
            PoolableBuffer node = (PoolableBuffer)out.pendingPackets.peekCursor();
            // Stops at the first packet whose size exceeds the space left in the buffer, even if
            // later packets would fit. Those packets stay queued for the next call, and the bytes
            // packed so far are written out.
            if(null == node || -1547427033 * node.offset > out.packetBuffer.data.length - 769523041 * out.packetBuffer.position) {
               out.connection.writeBytes(out.packetBuffer.data, 0, 769523041 * out.packetBuffer.position, 867728325);
               out.lastCount = 0;
               break;
            }

            ByteBuffer3.putBytesChecked(out.packetBuffer, node.buffer.data, 0, -1547427033 * node.offset, -282194190);
            // pendingBytes is kept in its own multiplied form, so the packet's size is subtracted
            // through a different multiplier from the one used to read it.
            out.pendingBytes -= -45998455 * node.offset;
            // Each copied packet is unlinked from the queue, its buffer is released and its node
            // is returned to the pool, so nothing sent here is reused while still queued.
            node.remove();
            node.buffer.release(-44007517);
            node.returnToPool(1829170030);
         }

      }
   }

   public static void readRecordsFrom(Entry2 entry, ByteBuffer3 bb) {
      if(entry == null) {
         entry.readRecordsCompressed(bb);
      }

      int count = bb.readVarIntUnsigned(-190186202);
      entry.types = new CacheWriter[count];
      entry.maps = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         entry.types[i] = (CacheWriter)SceneBuilder.findBySlot(CacheWriter.values((byte)70), bb.readUByte((byte)5), -951561273);
         int entryCount = bb.readVarIntUnsigned(-666242401);
         Map map = new HashMap(entryCount);

         while(entryCount-- > 0) {
            Object key = entry.types[i].readValue(bb, -642118858);
            int valueCount = bb.readVarIntUnsigned(119173739);
            List values = new ArrayList();

            while(valueCount-- > 0) {
               values.add(Integer.valueOf(bb.readVarIntUnsigned(-818895896)));
            }

            map.put(key, values);
         }

         entry.maps.add(i, map);
      }

   }

   void readRecords(ByteBuffer3 bb) {
      int count = bb.readVarIntUnsigned(-245226626);
      this.types = new CacheWriter[count];
      this.maps = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         this.types[i] = (CacheWriter)SceneBuilder.findBySlot(CacheWriter.values((byte)8), bb.readUByte((byte)-53), -951561273);
         int entryCount = bb.readVarIntUnsigned(1500503998);
         Map map = new HashMap(entryCount);

         while(entryCount-- > 0) {
            Object key = this.types[i].readValue(bb, -642118858);
            int valueCount = bb.readVarIntUnsigned(-1565169153);
            List values = new ArrayList();

            while(valueCount-- > 0) {
               values.add(Integer.valueOf(bb.readVarIntUnsigned(-541187398)));
            }

            map.put(key, values);
         }

         this.maps.add(i, map);
      }

   }

   /**
    * Negative i is quietly replaced by 0; an index past the map count throws, and a missing key
    * returns null.
    */
   public List lookup(Object o, int i) {
      if(i < 0) {
         i = 0;
      }

      return (List)((Map)this.maps.get(i)).get(o);
   }

   public static Entry2 getByIndex(int i) {
      return BitBuffer.loadDefinition(i, -1827648067);
   }

   public static boolean isLoadedOf(Entry2 entry, byte b) {
      if(entry == null) {
         return entry.hasTypes(b);
      } else {
         try {
            return entry.types != null;
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ye.ag(" + ')');
         }
      }
   }

   public List lookupList(Object o, int i) {
      if(i < 0) {
         i = 0;
      }

      return (List)((Map)this.maps.get(i)).get(o);
   }

   public boolean hasTypes(byte b) {
      try {
         return this.types != null;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ye.ag(" + ')');
      }
   }

   /**
    * Follows the readMaps structure, but the map count, type byte, entry count and each value come
    * from readCount, readTypeId, readEntryCount and readIntValue. Only the value count still uses
    * readVarIntUnsigned.
    */
   void readRecordsCompressed(ByteBuffer3 bb) {
      int count = bb.readCount(-190186202);
      this.types = new CacheWriter[count];
      this.maps = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         this.types[i] = (CacheWriter)SceneBuilder.findBySlot(CacheWriter.values((byte)70), bb.readTypeId((byte)5), -951561273);
         int entryCount = bb.readEntryCount(-666242401);
         Map map = new HashMap(entryCount);

         while(entryCount-- > 0) {
            Object key = this.types[i].readValue(bb, -642118858);
            int valueCount = bb.readVarIntUnsigned(119173739);
            List values = new ArrayList();

            while(valueCount-- > 0) {
               values.add(Integer.valueOf(bb.readIntValue(-818895896)));
            }

            map.put(key, values);
         }

         this.maps.add(i, map);
      }

   }
}
