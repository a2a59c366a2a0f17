/*
 * Holds one member entry: an optional 64-bit hash, a nullable name and a day value. The entry is
 * decoded from a ByteBuffer3 and replayed into a PacketWriter. read and readBody parse the same
 * layout. The three apply methods each send the same three fields through addEntry, so decoding
 * must come first or the constructor defaults are sent. Static helpers for comparison, offer
 * flags, pool copying and sprite building also live in the class.
 */
package unnamed;

public class NamedKeyEntry extends ActionHandler {

   int joinDay;
   String name;

   @Override
   void read(ByteBuffer3 buffer, int guard) {
      try {
         // A marker of 255 means no hash follows, and memberHash keeps its field default.
         int marker = buffer.readUByte((byte) -127);
         if(marker != 255) {
            // When a member hash is present, guard must exceed 85221943.
            if(guard <= 85221943) {
               throw new IllegalStateException();
            }

            buffer.position += 1278253407;
            this.memberHash = buffer.readLong(-1976614851) * -8141314163182339259L;
         }

         // The name may be null.
         this.name = buffer.readNullableString(1889136590);
         this.joinDay = buffer.readUShort(-449637882) * 2100956029;
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown as the result of wrapException, tagged with this
         // method's label.
         throw FriendsManager.wrapException(e, "ix.ag(" + ')');
      }
   }

   public static int compareEntries(PinState comparator, Object left, Object right) {
      // With a non-null comparator, both objects are cast to ChatPlayerEntry, so objects of other
      // types fail with ClassCastException.
      return comparator == null ?comparator.compare(left, left):comparator.comparePair((ChatPlayerEntry)left, (ChatPlayerEntry)right, (byte) -63);
   }

   @Override
   void applyStateAlt(PacketWriter writer) {
      // memberHash and joinDay are unscaled here before being written.
      writer.addEntry(this.memberHash * -6188977170448949363L, this.name, this.joinDay * -380172843, 2014321086);
   }

   @Override
   void apply(PacketWriter writer, short param) {
      try {
         writer.addEntry(this.memberHash * -6188977170448949363L, this.name, this.joinDay * -380172843, 1580468851);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ix.af(" + ')');
      }
   }

   public static void setEntryFlag(GrandExchangeOfferData offer, int state) {
      if(offer == null) {
         offer.setSellFlag(state, state);
      }

      // Clears the 8 bit, then sets it again only for state 1. Flags of 13 with state 0 become 5;
      // with state 1 they stay 13.
      offer.flags &= -9;
      if(1 == state) {
         offer.flags |= 8;
      }

   }

   @Override
   void readBody(ByteBuffer3 buffer) {
      // Same layout as read, but with no guard check and no exception wrapping.
      int marker = buffer.readUByte((byte) -52);
      if(marker != 255) {
         buffer.position += 1278253407;
         this.memberHash = buffer.readLong(-2023338948) * -8141314163182339259L;
      }

      this.name = buffer.readNullableString(1889136590);
      this.joinDay = buffer.readUShort(304160651) * 2100956029;
   }

   public static String nameOf(NameHolder holder) {
      return holder.name;
   }

   @Override
   void applyState(PacketWriter writer) {
      writer.addEntry(this.memberHash * -6188977170448949363L, this.name, this.joinDay * -380172843, -449344663);
   }

   static final JointPool copyOf(JointPool source, int guard) {
      try {
         // The obtained instance has prepare called on it before it is handed back.
         JointPool copy = ConditionEvaluator.obtainInstance(source, 1597155112);
         copy.prepare((byte) -47);
         return copy;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ix.ae(" + ')');
      }
   }

   NamedKeyEntry(PacketDispatcher parent) {
      this.owner = parent;
      this.name = null;
      this.joinDay = 0;
   }

   public static FlagSprite[] createArray(int guard) {
      try {
         // Creates one sprite per spriteCount entry. The guard is checked only inside the loop, so
         // a zero count returns an empty array without checking it.
         FlagSprite[] elements = new FlagSprite[SpriteDecoder.spriteCount * -1251078707];
         for (int i = 0; i < -1251078707 * SpriteDecoder.spriteCount; ++i) {
            if (guard >= -571143489) {
               throw new IllegalStateException();
            }

            FlagSprite element = elements[i] = new FlagSprite();
            element.maxWidth = -672965157 * SpriteDecoder.canvasWidth;
            element.maxHeight = PriorityComparator.sortCount * 1727464479;
            element.offsetX = AnimationFrames.frameIndices[i];
            element.offsetY = SpriteDecoder.frameOffsets[i];
            element.width = RenderSync.scratch[i];
            element.height = FrameHeightTable.heights[i];
            // Every element is given the same palette array reference rather than a per-index one.
            element.palette = IntPair2.sortKeys;
            element.pixels = PixelBuffers.scratch[i];
         }

         // The per-index tables are all read in the loop above before this release call, so the
         // order must stay.
         SpriteDecoder.releaseSpriteBuffers();
         return elements;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ix.al(" + ')');
      }
   }

   public static final int TYPE_FLAG = 2;
   final PacketDispatcher owner;
   long memberHash = 8141314163182339259L;
}
