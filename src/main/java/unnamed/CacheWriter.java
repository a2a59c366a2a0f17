/*
 * Defines four value kinds, INT, LONG, STRING and OBJECT, each pairing a Java class with a
 * ValueSink codec. Lookups match a Class to its kind or codec, and the read methods decode one
 * value from a ByteBuffer3 through that codec; Entry2 uses these kinds to decode its map keys. The
 * same class also holds separate helpers. These set up the login screen, build chat and action
 * packets and queue them on client.packetWriter, insert nodes into an LruCache2 with eviction, and
 * load ItemDefinition2 objects through that cache.
 */
package unnamed;

public class CacheWriter implements Indexed {
   /**
    * INT is built in its declaration and the other three in the static block at the end, so
    * values() returns all four only after class initialisation finishes.
    */
   public static final CacheWriter INT = new CacheWriter(3, 0, Integer.class, new IntegerCodec());
   public static final CacheWriter LONG;
   public static final CacheWriter STRING;
   public static final CacheWriter OBJECT;
   static final int LIMIT_A = 149;
   public static final int LIMIT_B = 6;
   static final int LIMIT_C = 51;
   static final int LIMIT_D = 1076101600;
   /**
    * width and code hold the constructor arguments multiplied by constants; getValue, getWidth,
    * getHeight, getX and getY all return code times -1348644267, so all five give the same number.
    */
   public final int width;
   public final int code;
   public final Class javaType;
   final ValueSink codec;
   static int itemCount;

   @Override
   public String toString() {
      // OBJECT has no branch of its own and prints as "unknown".
      return this == INT?"int":(this == LONG?"long":(this == STRING?"string":"unknown"));
   }

   static void showLoginMessage(String username, String password, String candidate, byte by) {
      try {
         Geometry2.setLoginScreen(7, 1994132439);
         LocalWriter.setResponseLines(username, password, candidate, (byte)1);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yd.ab(" + ')');
      }
   }

   /**
    * Sends nothing when ChatMessage2.friendsChat is null; both outcomes of the i test return.
    * Otherwise it writes the stringLength result as a byte ahead of the C string.
    */
   static final void sendMessage(String message, int i) {
      try {
         if(ChatMessage2.friendsChat == null) {
            if(i >= -685519092) {
               return;
            }
            return;
         } else {
            PoolableBuffer packet = PacketFactory.create(PacketType.SEND_MESSAGE, client.packetWriter.cipher, -2111588182);
            packet.buffer.putByte(GroundItem.stringLength(message, 595623397), 1937346025);
            packet.buffer.putCString(message, -1691246730);
            client.packetWriter.addPacket(packet, 2034800314);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yd.gg(" + ')');
      }
   }

   /**
    * Builds a new array on each call, in the order OBJECT, INT, LONG, STRING; Entry2 passes this
    * array to findBySlot when decoding type bytes.
    */
   public static CacheWriter[] values(byte b) {
      try {
         return new CacheWriter[]{OBJECT, INT, LONG, STRING};
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yd.ag(" + ')');
      }
   }

   /**
    * When no kind matches, b == 1 selects IllegalStateException and any other b selects
    * IllegalArgumentException; the catch below rethrows either one through wrapException.
    */
   public static ValueSink getCodec(Class type, byte b) {
      try {
         CacheWriter found = forClass(type, (byte)1);
         if(null == found) {
            if(b == 1) {
               throw new IllegalStateException();
            } else {
               throw new IllegalArgumentException();
            }
         } else {
            return found.codec;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yd.al(" + ')');
      }
   }

   public static CacheWriter fromId(int id) {
      return ArgType.forId(id, 823836585);
   }

   @Override
   public int getValue(int f) {
      try {
         return code * -1348644267;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yd.af(" + ')');
      }
   }

   public Object readValue(ByteBuffer3 bb, int r) {
      try {
         return codec.readObjectWithFlags(bb, -1770422249);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yd.aq(" + ')');
      }
   }

   @Override
   public int getWidth() {
      return code * -1348644267;
   }

   @Override
   public int getHeight() {
      return code * -1348644267;
   }

   @Override
   public int getX() {
      return code * -1348644267;
   }

   /**
    * Same lookup as getCodec, but it always throws IllegalArgumentException on a miss and does not
    * wrap it.
    */
   public static ValueSink codecFor(Class type) {
      CacheWriter found = forClass(type, (byte)1);
      if(null == found) {
         throw new IllegalArgumentException();
      } else {
         return found.codec;
      }
   }

   public static CacheWriter[] all() {
      return new CacheWriter[]{OBJECT, INT, LONG, STRING};
   }

   /**
    * Linear scan using identity on Class objects, so only an exact class matches: Integer.class
    * finds INT, while int.class or a subclass of TypedArray returns null.
    */
   public static CacheWriter forClass(Class type, byte b) {
      try {
         CacheWriter[] allValues = values((byte)74);

         for(int i = 0; i < allValues.length; ++i) {
            CacheWriter t = allValues[i];
            if(type == t.javaType) {
               return t;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yd.ae(" + ')');
      }
   }

   public static CacheWriter findByClass(Class type) {
      CacheWriter[] allValues = values((byte)60);

      for(int i = 0; i < allValues.length; ++i) {
         CacheWriter t = allValues[i];
         if(type == t.javaType) {
            return t;
         }
      }

      return null;
   }

   public static CacheWriter[] allValues() {
      return new CacheWriter[]{OBJECT, INT, LONG, STRING};
   }

   @Override
   public int getY() {
      return code * -1348644267;
   }

   public static ValueSink codecForType(Class type) {
      CacheWriter found = forClass(type, (byte)1);
      if(null == found) {
         throw new IllegalArgumentException();
      } else {
         return found.codec;
      }
   }

   public static Object readValueOf(CacheWriter writer, ByteBuffer3 bb) {
      return writer.codec.readObjectWithFlags(bb, -1770422249);
   }

   public Object read(ByteBuffer3 bb) {
      return this.codec.readObjectWithFlags(bb, -1770422249);
   }

   /**
    * The size byte is the string length plus one, followed by i written with putOffsetByte and
    * then the string itself.
    */
   static final void sendAction(String string, int i, int opaque) {
      try {
         PoolableBuffer packet = PacketFactory.create(PacketType.SEND_ACTION, client.packetWriter.cipher, -2111588182);
         packet.buffer.putByte(GroundItem.stringLength(string, 595623397) + 1, 206551209);
         packet.buffer.putOffsetByte(i, 2082616562);
         packet.buffer.putCString(string, -1433067290);
         client.packetWriter.addPacket(packet, 2034800314);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yd.as(" + ')');
      }
   }

   public static void insertNode(LruCache2 lruCache, LinkedNode linkedListNode, long i) {
      if(lruCache == null) {
         lruCache.put(linkedListNode, i);
      }

      // When full, evict the oldest node (skipping the placeholder node).
      if(lruCache.remaining == 0) {
         Node3 node = TileRegion.pollNode(lruCache.queue);
         node.remove();
         Node3.unlink(node);
         // If the evicted node was the placeholder, a second node is removed, so a real entry
         // always gives up its place to the new one.
         if(node == lruCache.placeholder) {
            Node3 nextNode = TileRegion.pollNode(lruCache.queue);
            nextNode.remove();
            Node3.unlink(nextNode);
         }
      } else {
         --lruCache.remaining;
      }

      // The node goes into both the hash table and the tail of the queue; the eviction above takes
      // from the queue, so the newest insert is the last to be chosen.
      NodeHashTable2.putNode(lruCache.table, linkedListNode, i);
      lruCache.queue.addLast(linkedListNode);
   }

   public static CacheWriter lookupClass(Class clazz) {
      CacheWriter[] allValues = values((byte)127);
      for (int i = 0; i < allValues.length; ++i) {
         CacheWriter t = allValues[i];
         if(clazz == t.javaType) {
            return t;
         }
      }

      return null;
   }

   /**
    * Arguments are stored multiplied; for example INT passes i = 3 and code = 0, so its stored
    * code is 0 and every getter returns 0 for it.
    */
   CacheWriter(int i, int code, Class javaType, ValueSink codec) {
      this.width = 86389609 * i;
      this.code = code * -310043907;
      this.javaType = javaType;
      this.codec = codec;
   }

   /**
    * Refreshes every row by passing the range 0 up to the current glyph count to updateRows.
    */
   public static void reset(Entity4 entity) {
      if(entity == null) {
         entity.getCaretY();
      }

      int count = entity.glyphs.size();
      entity.updateRows(0, count, (byte)-66);
   }

   public static ItemDefinition2 load(int fontId, int i) {
      try {
         ItemDefinition2 cached = (ItemDefinition2)ItemDefinition2.cache.get(fontId);
         if(cached != null) {
            // On a cache hit the cached object is returned only when i is below -1572042069; any
            // other i throws IllegalStateException even though the object was found.
            if(i >= -1572042069) {
               throw new IllegalStateException();
            }
            return cached;
         } else {
            // On a miss the font data is loaded, decoded into an ItemDefinition2 and cached under fontId
            // before it is returned, so a later call hits the cache.
            byte[] data = Archive.getFile(client.configArchive, 4, fontId, -350603516);
            ItemDefinition2 newFont = new ItemDefinition2(new ByteBuffer3(data), fontId);
            // insertNode may evict an older definition to make room for this one.
            insertNode(ItemDefinition2.cache, newFont, fontId);
            return newFont;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yd.af(" + ')');
      }
   }

   static {
      LONG = new CacheWriter(1, 1, Long.class,new LongCodec());
      STRING = new CacheWriter(2, 2, String.class,new LocalWriter());
      OBJECT = new CacheWriter(0, 5, TypedArray.class,new ArrayCodec());
   }
}
