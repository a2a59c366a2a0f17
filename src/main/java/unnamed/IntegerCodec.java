/*
 * Serializes Integer values for ValueSink: every write variant unboxes and writes through
 * ByteBuffer3.putIntStatic3, and every read variant wraps buffer.readInt in Integer.valueOf. The
 * flags arguments are ignored. The class also carries unrelated static helpers for entry flags,
 * actor data and ASCII letter tests.
 */
package unnamed;

final class IntegerCodec implements ValueSink {
   static int rayStartY = 0;
   static int lastOffset = 0;

   /**
    * A null Integer throws NullPointerException on unboxing, which the catch wraps with a method
    * tag.
    */
   void writeInteger(Integer integer, ByteBuffer3 buffer, byte flags) {
      try {
         ByteBuffer3.putIntStatic3(buffer, integer.intValue(), 844765667);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yh.ag(" + ')');
      }
   }

   @Override
   public Object readObjectWithFlags(ByteBuffer3 buffer, int flags) {
      try {
         return Integer.valueOf(buffer.readInt(-401719272));
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yh.af(" + ')');
      }
   }

   public static boolean hasFlag(WorldEntry entry) {
      boolean result;
      if(entry == null) {
         result = entry.hasListedType();
      } else {
         result = (BitFlag.FLAG_256.getValue(2024161180) & entry.typesMask * -1777933418) != 0;
      }

      return result;
   }

   @Override
   public void writeObjectWithFlags(Object obj, ByteBuffer3 buffer, int flags) {
      try {
         this.writeInteger((Integer)obj, buffer, (byte)31);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yh.ae(" + ')');
      }
   }

   @Override
   public Object readObject(ByteBuffer3 buffer) {
      return Integer.valueOf(buffer.readInt(-2007728901));
   }

   /**
    * A failed cast here propagates unwrapped, while errors inside writeInteger are still wrapped
    * there.
    */
   @Override
   public void writeObject(Object obj, ByteBuffer3 buffer) {
      this.writeInteger((Integer)obj, buffer, (byte)31);
   }

   @Override
   public Object readValue(ByteBuffer3 buffer) {
      return Integer.valueOf(buffer.readInt(-236268283));
   }

   @Override
   public Object readRaw(ByteBuffer3 buffer) {
      return Integer.valueOf(buffer.readInt(-2138132848));
   }

   @Override
   public Object readCompressed(ByteBuffer3 buffer) {
      return Integer.valueOf(buffer.readInt(-1583543339));
   }

   public static void setFlags(Actor4 actor, int flags) {
      actor.slotData.extraValue = flags * 2073032039;
   }

   @Override
   public void writeValue(Object obj, ByteBuffer3 buffer) {
      this.writeInteger((Integer)obj, buffer, (byte)31);
   }

   @Override
   public void writeRaw(Object obj, ByteBuffer3 buffer) {
      this.writeInteger((Integer)obj, buffer, (byte)31);
   }

   /**
    * Performs the same write as writeInteger, without the exception wrapping.
    */
   void writeIntegerAlt(Integer integer, ByteBuffer3 buffer) {
      ByteBuffer3.putIntStatic3(buffer, integer.intValue(), 844765667);
   }

   void writeIntegerAlt2(Integer integer, ByteBuffer3 buffer) {
      ByteBuffer3.putIntStatic3(buffer, integer.intValue(), 844765667);
   }

   /**
    * Returns true for A–Z (65–90) and a–z (97–122); 'm' (109) fails c <= 90, then passes 97 <= c
    * <= 122. Characters below 65 never check guard, but any c >= 65 needs guard above -1232475857
    * or it throws IllegalStateException, which is then wrapped.
    */
   public static boolean isAsciiLetter(char c, int guard) {
      try {
         if(c >= 65) {
            if(guard <= -1232475857) {
               throw new IllegalStateException();
            }

            if(c <= 90) {
               return true;
            }

            if(guard <= -1232475857) {
               throw new IllegalStateException();
            }
         }

         if(c >= 97) {
            if(guard <= -1232475857) {
               throw new IllegalStateException();
            }

            if(c <= 122) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "yh.av(" + ')');
      }
   }
}
