/*
 * Keeps a fixed pool of 50 reusable sound slots with an encoded entry count, and fills the next
 * free slot when a sound passes the capacity check and a settings gate on QueueLinkable. Sounds
 * with a range above zero need settings.getY() to be non-zero, and sounds with range zero need
 * settings.getHeight() to be non-zero. The enqueue path records the count with saveSize, writes
 * the slot, and then has postSoundEvent publish a RuneLite SoundEffectPlayed or
 * AreaSoundEffectPlayed event. If a listener consumes that event, the new entry is dropped again,
 * so saveSize must run before any entry is added. Removal shifts later slots down over the removed
 * one. The file also holds a UTF-8 decoder, a routine that eases three static values toward
 * targets, a socket-stream factory and a placement-record scan.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

import net.runelite.api.events.AreaSoundEffectPlayed;
import net.runelite.api.events.SoundEffectPlayed;

public class SoundQueue {
   /**
    * Capacity checks below compare against the literal 50, which has the same value as this field
    * and as the length of slots.
    */
   final int maxSize = 50;
   // encoded entry count; the real count is size * -1949746323
   int size = 0;
   static final int unusedLimit = 54;
   final QueueLinkable settings;
   static final int unusedFlag = 4;
   /**
    * Decoded count taken by saveSize just before an enqueue; postSoundEvent posts an event only
    * when the count is exactly one higher than this value.
    */
   public int sizeSnapshot;
   /**
    * Every slot is created once in the constructor and then reused, so queuing a sound overwrites
    * the fields of an existing SoundSlot and never allocates a new one.
    */
   final SoundSlot[] slots = new SoundSlot[50];

   public static int getSize(SoundQueue queue, int guard) {
      if(queue == null) {
         queue.size(guard);
      }

      try {
         // Decodes the count by multiplying, so an encoded value of 0 gives 0 entries.
         return -1949746323 * queue.size;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.ax(" + ')');
      }
   }

   public static void removeAt(SoundQueue queue, int start, byte guard) {
      if(queue == null) {
         queue.shiftFrom(start, guard);
      }

      try {
         // Subtracting -911014299 lowers the decoded count by one, because postSoundEvent encodes
         // a count n as n * -911014299. The count drops before the loop, so the loop stops one
         // short of the old end.
         queue.size -= -911014299;

         for(int i = start; i < -1949746323 * queue.size; ++i) {
            if (guard <= 0)
            {
               throw new IllegalStateException();
            }
            // Copies the next slot's contents into this one instead of moving references, so each
            // index keeps its own SoundSlot object. Example: with 4 entries and start 1, the count
            // becomes 3 and slots 2 and 3 are copied into 1 and 2. Slot 3 keeps stale data but now
            // sits past the count.
            queue.slots[i].copyFrom(queue.slots[1 + i], (byte) 64);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.aa(" + ')');
      }
   }

   public static SoundSlot getSlot(SoundQueue queue, int index, byte guard) {
      if(queue == null) {
         queue.getSlotChecked(index, guard);
      }

      try {
         // No bounds check against the count, so an index between the count and 49 returns a stale
         // or unused slot, and an index outside 0..49 throws.
         return queue.slots[index];
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.al(" + ')');
      }
   }

   public void addSound(int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay, boolean flag) {
      // Passes -1994318979 as the guard, which is the only value that lets enqueueSound go through
      // without throwing.
      enqueueSound(this, kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag, -1994318979);
   }

   public void queueSoundAt(int soundId, int loops, int delay, int guard) {
      try {
         // The non-zero getHeight() gate is the one that enqueueSound applies to range-zero
         // sounds, and this call always uses range zero.
         if(this.settings.getHeight(-108196653) != 0) {
            if (guard >= -697530639)
            {
               throw new IllegalStateException();
            }
            // A loops value of zero queues nothing, while negative values are still queued.
            if(loops != 0) {
               enqueueSound(this, 0, soundId, 0, 0, 0, 0, loops, delay, false, -1994318979);
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.ag(" + ')');
      }
   }

   public void queueSoundEffect(int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay, int guard) {
      try {
         if(this.settings.getY(1410729339) != 0) {
            // When guard equals -286502080, the method returns early and queues nothing.
            if (guard == -286502080)
            {
               return;
            }
            // Positional sounds need a positive loops value, unlike the range-zero helpers, which
            // accept any value other than zero.
            if(loops > 0) {
               if (guard == -286502080)
               {
                  return;
               }
               enqueueSound(this, kind, soundId, sceneX, sceneY, range, variant, loops, delay, false, -1994318979);
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.af(" + ')');
      }
   }

   public SoundQueue(QueueLinkable settings) {
      this.settings = settings;

      // Fills all 50 slots up front so that later writes to slots[count] never meet a null.
      for(int i = 0; i < 50; ++i) {
         this.slots[i] = new SoundSlot();
      }

   }

   public static void removeSlot(SoundQueue queue, int start) {
      if(queue == null) {
         queue.size(start);
      }

      // Same removal as removeAt but without the guard check. The count is lowered by one before
      // slots start..count-1 are each overwritten by their successor.
      queue.size -= -911014299;

      for(int i = start; i < -1949746323 * queue.size; ++i) {
         queue.slots[i].copyFrom(queue.slots[1 + i], (byte) 85);
      }

   }

   public static SoundSlot slotAt(SoundQueue queue, int index) {
      return queue.slots[index];
   }

   public boolean isAtCapacity(int guard) {
      try {
         // Used before adding: at 50 or more decoded entries, no new slot may be written.
         return -1949746323 * this.size >= 50;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.ap(" + ')');
      }
   }

   public void playIfEnabled(int soundId, int loops, int delay) {
      // The early-return checks in enqueueSound would reject a range-zero sound anyway when
      // getHeight() is 0, so this check only skips the call.
      if(this.settings.getHeight(-1671046774) != 0 && loops != 0) {
         enqueueSound(this, 0, soundId, 0, 0, 0, 0, loops, delay, false, -1994318979);
      }

   }

   public static String decodeUtf8(byte[] bytes, int dataOffset, int dataLen, byte guard) {
      try {
         // A decoded character never uses more than one input byte, so dataLen characters are
         // always enough. The string is then cut to outIdx characters.
         char[] chars = new char[dataLen];
         int outIdx = 0;
         int index = dataOffset;
         // malformed, overlong and four-byte sequences all become U+FFFD
         for(int end = dataOffset + dataLen; index < end; ++outIdx) {
            // Guard must be negative; any value of zero or more throws as soon as a byte is read.
            if (guard >= 0)
            {
               throw new IllegalStateException();
            }
            // Masking with 255 turns the signed Java byte into 0..255 before the range checks on
            // the lead byte.
            int lead = bytes[index++] & 255;
            int codePoint;
            if(lead < 128) {
               // A NUL byte is replaced with U+FFFD instead of being copied as U+0000.
               if(lead == 0) {
                  if (guard >= 0)
                  {
                     throw new IllegalStateException();
                  }
                  codePoint = '\ufffd';
               } else {
                  codePoint = lead;
               }
            } else if(lead < 192) {
               // A continuation byte (0x80..0xBF) with no lead byte before it becomes U+FFFD and
               // uses up only itself.
               codePoint = '\ufffd';
            } else if(lead < 224) {
               if (guard >= 0)
               {
                  throw new IllegalStateException();
               }
               // A two-byte lead at the very end of the range has no room for its continuation
               // byte, so it becomes U+FFFD.
               if(index < end) {
                  if (guard >= 0)
                  {
                     throw new IllegalStateException();
                  }
                  if((bytes[index] & 192) == 128) {
                     if (guard >= 0)
                     {
                        throw new IllegalStateException();
                     }
                     // Takes the lead's low 5 bits and the continuation's low 6 bits. Example:
                     // 0xC3 0xA9 gives (3 << 6) | 41 = 233, which is 'é'.
                     codePoint = (lead & 31) << 6 | bytes[index++] & 63;
                     // A result below 128 could have been written in one byte, so this overlong
                     // form is rejected.
                     if(codePoint < 128) {
                        if (guard >= 0)
                        {
                           throw new IllegalStateException();
                        }
                        codePoint = '\ufffd';
                     }
                  } else {
                     // If the byte after the lead is not a continuation byte, only the lead is
                     // used up, and the next byte is decoded on its own in the next pass.
                     codePoint = '\ufffd';
                  }
               } else {
                  codePoint = '\ufffd';
               }
            } else if(lead < 240) {
               if (guard >= 0)
               {
                  throw new IllegalStateException();
               }
               if(index + 1 < end) {
                  if (guard >= 0)
                  {
                     throw new IllegalStateException();
                  }
                  if((bytes[index] & 192) == 128 && 128 == (bytes[index + 1] & 192)) {
                     if (guard >= 0)
                     {
                        throw new IllegalStateException();
                     }
                     // Takes 4 + 6 + 6 bits. Example: 0xE2 0x82 0xAC gives (2 << 12) | (2 << 6) |
                     // 44 = 8364, which is '€'.
                     codePoint = (lead & 15) << 12 | (bytes[index++] & 63) << 6 | bytes[index++] & 63;
                     // Values below 2048 fit in two bytes, so this three-byte form is overlong and
                     // rejected.
                     if(codePoint < 2048) {
                        if (guard >= 0)
                        {
                           throw new IllegalStateException();
                        }
                        codePoint = '\ufffd';
                     }
                  } else {
                     // Both continuation bytes must be valid. Otherwise only the lead is used up
                     // and the following bytes are decoded again on their own.
                     codePoint = '\ufffd';
                  }
               } else {
                  codePoint = '\ufffd';
               }
            } else if(lead < 248) {
               if (guard >= 0)
               {
                  throw new IllegalStateException();
               }
               if(index + 2 < end) {
                  if (guard >= 0)
                  {
                     throw new IllegalStateException();
                  }
                  if((bytes[index] & 192) == 128) {
                     if (guard >= 0)
                     {
                        throw new IllegalStateException();
                     }
                     if((bytes[index + 1] & 192) == 128) {
                        if (guard >= 0)
                        {
                           throw new IllegalStateException();
                        }
                        if(128 == (bytes[index + 2] & 192)) {
                           if (guard >= 0)
                           {
                              throw new IllegalStateException();
                           }
                           // All three continuation bytes are used up even though every result in
                           // this branch becomes U+FFFD, so the next character starts after the
                           // whole sequence.
                           codePoint = (lead & 7) << 18 | (bytes[index++] & 63) << 12 | (bytes[index++] & 63) << 6 | bytes[index++] & 63;
                           if(codePoint >= 65536) {
                              if (guard >= 0)
                              {
                                 throw new IllegalStateException();
                              }
                              if(codePoint <= 1114111) {
                                 codePoint = '\ufffd';
                              } else {
                                 if (guard >= 0)
                                 {
                                    throw new IllegalStateException();
                                 }
                                 codePoint = '\ufffd';
                              }
                           } else {
                              codePoint = '\ufffd';
                           }
                        } else {
                           codePoint = '\ufffd';
                        }
                     } else {
                        codePoint = '\ufffd';
                     }
                  } else {
                     codePoint = '\ufffd';
                  }
               } else {
                  codePoint = '\ufffd';
               }
            } else {
               // Lead bytes 0xF8..0xFF never start a valid sequence here.
               codePoint = '\ufffd';
            }
            // The cast to char is lossless because every value written in the branches above is at
            // most 0xFFFF.
            chars[outIdx] = (char)codePoint;
         }

         return new String(chars, 0, outIdx);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.ag(" + ')');
      }
   }

   public void playDelayedSound(int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay) {
      // The getY() gate that enqueueSound uses for ranges above zero is also checked here,
      // together with a positive loops value.
      if(this.settings.getY(-1665493661) != 0 && loops > 0) {
         enqueueSound(this, kind, soundId, sceneX, sceneY, range, variant, loops, delay, false, -1994318979);
      }

   }

   public void playTimedSound(int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay) {
      // Same gate and behaviour as playDelayedSound, and it also passes the guard that
      // enqueueSound accepts.
      if(this.settings.getY(-879234570) != 0 && loops > 0) {
         enqueueSound(this, kind, soundId, sceneX, sceneY, range, variant, loops, delay, false, -1994318979);
      }

   }

   public void addSlot(int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay, boolean flag) {
      // Writes straight into the slot without calling saveSize or postSoundEvent, so no RuneLite
      // event is posted for sounds added here.
      if(this.size * -1949746323 >= 50) {
         return;
      }

      // Range above zero needs getY() to be non-zero, and the inner check needs getHeight() to be
      // non-zero for range zero. A negative range passes both checks.
      if(range <= 0 || this.settings.getY(-989072894) != 0) {
         if(0 != range || this.settings.getHeight(-554448244) != 0) {
            this.slots[-1949746323 * this.size].kind = kind * 782682827;
            this.slots[this.size * -1949746323].effect = null;
            // Packs position and range into one int before it is encoded: sceneX in bits 16 and
            // up, sceneY from bit 8, and range in the low byte. Example: sceneX 3, sceneY 5, range
            // 2 gives 196608 + 1280 + 2 = 197890. Values above 255 overlap the next field.
            this.slots[-1949746323 * this.size].location = -361696883 * (range + (sceneX << 16) + (sceneY << 8));
            this.slots[this.size * -1949746323].soundId = soundId * -2096361685;
            this.slots[-1949746323 * this.size].loops = loops * 1502304777;
            this.slots[this.size * -1949746323].delay = 474873605 * delay;
            this.slots[-1949746323 * this.size].variant = -535837195 * variant;
            this.slots[this.size * -1949746323].audibleAcrossEntities = flag;
            // Subtracting the positive constant raises the decoded count by one. This must come
            // last, because the writes above index the slot by the current count.
            this.size -= 911014299;
         }
      }
   }

   public void saveSize(int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay, boolean flag) {
      // Only the count is recorded; the sound arguments are ignored. postSoundEvent compares
      // against this value to find out whether the enqueue that follows added an entry.
      this.sizeSnapshot = this.size * -1949746323;
   }

   public void addSlotInternal(int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay, boolean flag) {
      // Same checks and writes as addSlot. The enqueueSoundFull gate-failure paths call this
      // method, so nothing is added there because the same gate fails again.
      if(this.size * -1949746323 >= 50) {
         return;
      }

      if(range <= 0 || this.settings.getY(734351151) != 0) {
         if(0 != range || this.settings.getHeight(506800763) != 0) {
            this.slots[-1949746323 * this.size].kind = kind * 782682827;
            this.slots[this.size * -1949746323].effect = null;
            this.slots[-1949746323 * this.size].location = -361696883 * (range + (sceneX << 16) + (sceneY << 8));
            this.slots[this.size * -1949746323].soundId = soundId * -2096361685;
            this.slots[-1949746323 * this.size].loops = loops * 1502304777;
            this.slots[this.size * -1949746323].delay = 474873605 * delay;
            this.slots[-1949746323 * this.size].variant = -535837195 * variant;
            this.slots[this.size * -1949746323].audibleAcrossEntities = flag;
            this.size -= 911014299;
         }
      }
   }

   public void playAt(int soundId, int loops, int delay) {
      if(this.settings.getHeight(-190777377) != 0 && loops != 0) {
         enqueueSound(this, 0, soundId, 0, 0, 0, 0, loops, delay, false, -1994318979);
      }

   }

   public void resetCount(byte guard) {
      try {
         // Zero encodes a count of zero, so this clears the queue without touching the slot
         // contents.
         this.size = 0;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.as(" + ')');
      }
   }

   public void postSoundEvent(int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay, boolean flag) {
      // Returns unless exactly one entry was added since saveSize. A full queue or a rejected gate
      // therefore posts no event.
      if(this.sizeSnapshot + 1 == this.size * -1949746323) {
         boolean consumed;
         // A sound with all-zero location and range counts as non-positional and is reported as
         // SoundEffectPlayed. Any other sound is reported with its scene coordinates and range.
         if(sceneX == 0 && sceneY == 0 && range == 0) {
            SoundEffectPlayed played = new SoundEffectPlayed(Actor4.soundSource);
            played.setSoundId(soundId);
            played.setDelay(delay);
            // Posting runs the subscribed listeners during this call, so isConsumed() on the next
            // line already shows whether any of them consumed the event.
            ClientHost.clientInstance.getCallbacks().post(played);
            consumed = played.isConsumed();
         } else {
            AreaSoundEffectPlayed played = new AreaSoundEffectPlayed(Actor4.soundSource);
            played.setSoundId(soundId);
            played.setSceneX(sceneX);
            played.setSceneY(sceneY);
            played.setRange(range);
            played.setDelay(delay);
            ClientHost.clientInstance.getCallbacks().post(played);
            consumed = played.isConsumed();
         }

         // a consumed event takes back the entry that was just queued
         if(consumed) {
            // Decodes the count, subtracts one, and encodes it again with -911014299. This is the
            // only place where the encoding multiplier is shown.
            this.size = (this.size * -1949746323 - 1) * -911014299;
         }
      }

   }

   public static void playSoundStatic(SoundQueue queue, int soundId, int loops, int delay) {
      // Same gate as playIfEnabled, reached through an explicit queue argument.
      if(queue.settings.getHeight(-31022973) != 0 && loops != 0) {
         enqueueSound(queue, 0, soundId, 0, 0, 0, 0, loops, delay, false, -1994318979);
      }

   }

   public static void playAreaSoundStatic(SoundQueue queue, int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay) {
      // Positional form: getY() must be non-zero and loops must be positive before enqueueSound
      // runs.
      if(queue.settings.getY(1502358761) != 0 && loops > 0) {
         enqueueSound(queue, kind, soundId, sceneX, sceneY, range, variant, loops, delay, false, -1994318979);
      }

   }

   public void clear() {
      this.size = 0;
   }

   public static DefinitionStore getTarget(SequenceState buffer) {
      // Returns the sequence field of the given SequenceState directly.
      return buffer.sequence;
   }

   public void reset() {
      this.size = 0;
   }

   /**
    * Shifts later entries down over start, after reducing the count as removeAt does.
    */
   void removeFrom(int start) {
      // Same shifting removal as removeSlot, with a different value passed to copyFrom.
      this.size -= -911014299;

      for(int i = start; i < -1949746323 * this.size; ++i) {
         this.slots[i].copyFrom(this.slots[1 + i], (byte) 36);
      }

   }

   public void empty() {
      this.size = 0;
   }

   public static void addSlotStatic(SoundQueue queue, int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay, boolean flag) {
      // Static copy of addSlot: a direct write with no snapshot and no event.
      if(queue.size * -1949746323 >= 50) {
         return;
      }

      if(range <= 0 || queue.settings.getY(814103593) != 0) {
         if(0 != range || queue.settings.getHeight(-1277951689) != 0) {
            queue.slots[-1949746323 * queue.size].kind = kind * 782682827;
            queue.slots[queue.size * -1949746323].effect = null;
            queue.slots[queue.size * -1949746323].location = -361696883 * (range + (sceneX << 16) + (sceneY << 8));
            queue.slots[-1949746323 * queue.size].soundId = soundId * -2096361685;
            queue.slots[queue.size * -1949746323].loops = loops * 1502304777;
            queue.slots[-1949746323 * queue.size].delay = 474873605 * delay;
            queue.slots[queue.size * -1949746323].variant = -535837195 * variant;
            queue.slots[queue.size * -1949746323].audibleAcrossEntities = flag;
            queue.size -= 911014299;
         }
      }
   }

   int getCount() {
      return -1949746323 * this.size;
   }

   public boolean isFull() {
      return -1949746323 * this.size >= 50;
   }

   /**
    * Copies the bytes of source from 0 up to its decoded position into target, so only the part of
    * source already written is transferred.
    */
   public static void copyInto(ByteBuffer3 target, ByteBuffer3 source) {
      if(target == null) {
         target.readFloat5();
      }

      ByteBuffer3.putBytesChecked(target, source.data, 0, 769523041 * source.position, 1987731840);
   }

   public static void enqueueSound(SoundQueue queue, int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay, boolean flag, int guard) {
      if(queue == null) {
         queue.enqueueSoundFull(kind, kind, kind, kind, kind, kind, kind, kind, flag, kind);
      }

      // The snapshot must come before any slot write, or postSoundEvent could not tell that an
      // entry was added.
      queue.saveSize(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);

      try {
         // When full, no slot is written, and postSoundEvent finds the count unchanged and posts
         // nothing. Both branches end the same way for either guard value.
         if(queue.size * -1949746323 >= 50) {
            if (guard != -1994318979)
            {
               queue.postSoundEvent(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
               return;
            }
            queue.postSoundEvent(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
         } else {
            // Area sounds (range above zero) are dropped when getY() is 0. The postSoundEvent call
            // then sees no new entry and does nothing.
            if (range > 0)
            {
               if (guard != -1994318979)
               {
                  throw new IllegalStateException();
               }
               if (queue.settings.getY(465589980) == 0)
               {
                  queue.postSoundEvent(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
                  return;
               }
               if (guard != -1994318979)
               {
                  throw new IllegalStateException();
               }
            }
            // Range-zero sounds are dropped when getHeight() is 0. A negative range escapes both
            // this gate and the one above.
            if(0 == range && queue.settings.getHeight(-1030730635) == 0) {
               if (guard != -1994318979)
               {
                  throw new IllegalStateException();
               }
               queue.postSoundEvent(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
               return;
            }

            queue.slots[-1949746323 * queue.size].kind = kind * 782682827;
            queue.slots[queue.size * -1949746323].effect = null;
            queue.slots[queue.size * -1949746323].location = -361696883 * (range + (sceneX << 16) + (sceneY << 8));
            queue.slots[-1949746323 * queue.size].soundId = soundId * -2096361685;
            queue.slots[queue.size * -1949746323].loops = loops * 1502304777;
            queue.slots[-1949746323 * queue.size].delay = 474873605 * delay;
            queue.slots[queue.size * -1949746323].variant = -535837195 * variant;
            queue.slots[queue.size * -1949746323].audibleAcrossEntities = flag;

            // The count goes up before the event is posted, so postSoundEvent sees snapshot + 1
            // and can remove the entry again if a listener consumes the event.
            queue.size -= 911014299;
            queue.postSoundEvent(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.ae(" + ')');
      }
   }

   SoundSlot getSlotAt(int index) {
      // Unchecked access by raw index, the same as slotAt.
      return this.slots[index];
   }

   static final void adjustVolumes(int currentGain, int finalGain, int areaNoiseLevel, short guard) {
      try {
         // Moves cameraX toward currentGain by a step of the decoded minStep plus the gap times
         // the decoded lastOffset / 1000. Example: at 100 with target 600, minStep 2 and
         // lastOffset 100, the step is 2 + 500 * 100 / 1000 = 52, giving 152.
         if(TimedLruCache.cameraX * -1706605685 < currentGain) {
            if (guard == 128)
            {
               throw new IllegalStateException();
            }
            else
            {
               TimedLruCache.cameraX += -1657943005 * (PacketWriter.minStep * -1273889957 + (currentGain - -1706605685 * TimedLruCache.cameraX) * (-761074261 * IntegerCodec.lastOffset) / 1000);
            }
            // Clamps so the step never goes past the target, which means the value reaches it
            // exactly instead of swinging around it.
            if(TimedLruCache.cameraX * -1706605685 > currentGain) {
               if (guard == 128)
               {
                  throw new IllegalStateException();
               }
               else
               {
                  TimedLruCache.cameraX = currentGain * -1657943005;
               }
            }
         }

         // Mirror case for lowering: the step uses the same formula on the gap above the target
         // and is clamped from below.
         if(TimedLruCache.cameraX * -1706605685 > currentGain) {
            if (guard == 128)
            {
               throw new IllegalStateException();
            }
            else
            {
               TimedLruCache.cameraX -= (IntegerCodec.lastOffset * -761074261 * (TimedLruCache.cameraX * -1706605685 - currentGain) / 1000 + PacketWriter.minStep * -1273889957) * -1657943005;
            }
            if(TimedLruCache.cameraX * -1706605685 < currentGain) {
               if (guard == 128)
               {
                  throw new IllegalStateException();
               }
               else {
                  TimedLruCache.cameraX = currentGain * -1657943005;
               }
            }
         }

         // cameraHeight follows finalGain in the same way, with its own multiplier for encoding.
         if(ModelTint.cameraHeight * -90472439 < finalGain) {
            ModelTint.cameraHeight += -144699847 * (PacketWriter.minStep * -1273889957 + (finalGain - ModelTint.cameraHeight * -90472439) * (-761074261 * IntegerCodec.lastOffset) / 1000);
            if(ModelTint.cameraHeight * -90472439 > finalGain) {
               if (guard == 128)
               {
                  throw new IllegalStateException();
               }
               else ModelTint.cameraHeight = finalGain * -144699847;
            }
         }

         if(ModelTint.cameraHeight * -90472439 > finalGain) {
            // With guard 128, this branch returns instead of throwing, so cameraHeight is not
            // lowered and cameraY is left unchanged.
            if (guard == 128)
            {
               return;
            }
            else {
               ModelTint.cameraHeight -= (IntegerCodec.lastOffset * -761074261 * (ModelTint.cameraHeight * -90472439 - finalGain) / 1000 + PacketWriter.minStep * -1273889957) * -144699847;
               if(ModelTint.cameraHeight * -90472439 < finalGain) {
                  ModelTint.cameraHeight = finalGain * -144699847;
               }
            }
         }

         // cameraY follows areaNoiseLevel by the same rule: a proportional step plus minStep,
         // clamped at the target.
         if(CacheKind.cameraY * -1541597223 < areaNoiseLevel) {
            if (guard == 128)
            {
               throw new IllegalStateException();
            }
            else
            {
               CacheKind.cameraY += 760215657 * (IntegerCodec.lastOffset * -761074261 * (areaNoiseLevel - CacheKind.cameraY * -1541597223) / 1000 + PacketWriter.minStep * -1273889957);
            }
            if(CacheKind.cameraY * -1541597223 > areaNoiseLevel) {
               if (guard == 128)
               {
                  throw new IllegalStateException();
               }
               else {
                  CacheKind.cameraY = areaNoiseLevel * 760215657;
               }
            }
         }

         if(-1541597223 * CacheKind.cameraY > areaNoiseLevel) {
            if (guard == 128)
            {
               throw new IllegalStateException();
            }
            else {
               CacheKind.cameraY -= 760215657 * (PacketWriter.minStep * -1273889957 + IntegerCodec.lastOffset * -761074261 * (-1541597223 * CacheKind.cameraY - areaNoiseLevel) / 1000);
               if(-1541597223 * CacheKind.cameraY < areaNoiseLevel) {
                  if (guard == 128)
                  {
                     throw new IllegalStateException();
                  }
                  else {
                     CacheKind.cameraY = areaNoiseLevel * 760215657;
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.bq(" + ')');
      }
   }

   public static SocketStream openSocket(Socket socket, int inputSize, int outputSize, int guard) throws IOException {
      try {
         // Returns a BufferedSocketStream over the socket, sized by the given input and output
         // sizes; the guard argument is not used.
         return new BufferedSocketStream(socket, inputSize, outputSize);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.at(" + ')');
      }
   }

   public void removeRange(int start) {
      // Delegates with guard 106. removeAt throws for any guard of zero or less once its loop
      // runs.
      removeAt(this, start, (byte) 106);
   }

   static boolean parseSoundIndex(byte[] data, int baseX, int baseY, int maxX, int maxY, byte guard) {
      try {
         // Stays true only if every placement that was checked had a loaded definition.
         boolean allLoaded = true;
         ByteBuffer3 buffer = new ByteBuffer3(data);
         // Object ids are stored as running deltas starting from -1, so a first delta of 1 gives
         // id 0.
         int objectId = -1;

         while(true) {
            int idDelta = buffer.readBigSmart2(1592848105);
            // A delta of zero ends the object list.
            if(idDelta == 0) {
               return allLoaded;
            }

            objectId += idDelta;
            // Positions restart at 0 for each object and are also stored as deltas.
            int position = 0;
            boolean skipping = false;

            while(true) {
               // after one placement of this object has been checked, the rest are only read past
               if(skipping) {
                  if (guard != 1)
                  {
                     throw new IllegalStateException();
                  }
                  // While skipping, each remaining placement still has its position and attribute
                  // byte read, so the stream stays aligned for the next object.
                  if(0 == buffer.readSmartUnsigned(-160125822)) {
                     if (guard != 1)
                     {
                        throw new IllegalStateException();
                     }
                     break;
                  }
                  buffer.readUByte((byte) -101);
                  continue;
               }

               int positionDelta = buffer.readSmartUnsigned(-160125822);
               if(positionDelta == 0) {
                  if (guard != 1)
                  {
                     throw new IllegalStateException();
                  }
                  break;
               }

               // Each stored delta is one higher than the real step, because 0 is kept as the
               // terminator.
               position += positionDelta - 1;
               // The low 6 bits give local y and the next 6 bits give local x. Example: position
               // 130 gives y = 130 & 63 = 2 and x = (130 >> 6) & 63 = 2.
               int localY = position & 63;
               int localX = position >> 6 & 63;
               // The attribute byte is read before the bounds test, so placements out of bounds
               // still use it up. The top 6 bits are the type.
               int type = buffer.readUByte((byte) -42) >> 2;
               int x = baseX + localX;
               int y = baseY + localY;
               // Placements outside baseX..maxX or baseY..maxY are ignored, and scanning for an
               // in-bounds placement of the same object goes on.
               if(x >= 0) {
                  if (guard != 1)
                  {
                     throw new IllegalStateException();
                  }
                  if(y >= 0) {
                     if (guard != 1)
                     {
                        throw new IllegalStateException();
                     }
                     if(x <= maxX) {
                        if (guard != 1)
                        {
                           throw new IllegalStateException();
                        }
                        if(y <= maxY) {
                           if (guard != 1)
                           {
                              throw new IllegalStateException();
                           }
                           ObjectDefinition2 definition = DefinitionLookup.getDefinition(objectId, (byte) 112);
                           // Type code 22 placements get the low-detail filter below; other types
                           // are always checked.
                           boolean groundDecoration = type == 434012087 * TileKind.TYPE_TWENTYTWO.code;
                           if(groundDecoration) {
                              if (guard != 1)
                              {
                                 throw new IllegalStateException();
                              }
                              if(client.lowDetail && definition.interactive * -1463765295 == 0) {
                                 if (guard != 1)
                                 {
                                    throw new IllegalStateException();
                                 }
                                 if(1 != definition.interactType * 1708751815) {
                                    if (guard != 1)
                                    {
                                       throw new IllegalStateException();
                                    }
                                    if(!definition.keepInLowDetail) {
                                       if (guard != 1)
                                       {
                                          throw new IllegalStateException();
                                       }
                                       // In low detail, a non-interactive type 22 placement is
                                       // passed over unless interactType is 1 or keepInLowDetail
                                       // is set. Skipping is not turned on, so a later placement
                                       // of the same object can still be checked.
                                       continue;
                                    }
                                 }
                              }
                           }
                           if(!ObjectDefinition2.isLoaded(definition, 2015801238)) {
                              // Changes the encoded client.unloadedObjectCount and marks the
                              // result false, but scanning goes on so the whole record is read.
                              client.unloadedObjectCount -= 1371210349;
                              allLoaded = false;
                           }

                           // Only the first in-bounds placement that passes the filter is checked
                           // for each object; its other placements are then only read past.
                           skipping = true;
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.ao(" + ')');
      }
   }

   public static void playDelayed(SoundQueue queue, int soundId, int loops, int delay) {
      // Same gate as playIfEnabled: getHeight() must be non-zero and loops must not be zero.
      if(queue.settings.getHeight(-1272833787) != 0 && loops != 0) {
         enqueueSound(queue, 0, soundId, 0, 0, 0, 0, loops, delay, false, -1994318979);
      }

   }

   int size(int guard) {
      try {
         return -1949746323 * this.size;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.ax(" + ')');
      }
   }

   public void enqueueSoundFull(int kind, int soundId, int sceneX, int sceneY, int range, int variant, int loops, int delay, boolean flag, int guard) {
      // Takes the snapshot first, just as enqueueSound does, so that postSoundEvent at the end can
      // detect the added entry.
      this.saveSize(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);

      try {
         // When full, either guard value goes to a path that adds nothing: addSlot returns at
         // capacity, and addSound re-enters enqueueSound, which finds the queue full.
         if(this.size * -1949746323 >= 50) {
            if (guard != -1994318979)
            {
               this.addSlot(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
               return;
            }
            this.addSound(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
         } else {
            if(range > 0) {
               if (guard != -1994318979)
               {
                  throw new IllegalStateException();
               }
               // The gate failures go to addSlotInternal, which checks the same gate again, so
               // nothing is added and no event is posted.
               if(this.settings.getY(465589980) == 0) {
                  this.addSlotInternal(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
                  return;
               }
               if (guard != -1994318979)
               {
                  throw new IllegalStateException();
               }
            }

            if(0 == range && this.settings.getHeight(-1030730635) == 0) {
               if (guard != -1994318979)
               {
                  throw new IllegalStateException();
               }
               this.addSlotInternal(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
               return;
            }

            this.slots[-1949746323 * this.size].kind = kind * 782682827;
            this.slots[this.size * -1949746323].effect = null;
            this.slots[-1949746323 * this.size].location = -361696883 * (range + (sceneX << 16) + (sceneY << 8));
            this.slots[this.size * -1949746323].soundId = soundId * -2096361685;
            this.slots[-1949746323 * this.size].loops = loops * 1502304777;
            this.slots[this.size * -1949746323].delay = 474873605 * delay;
            this.slots[-1949746323 * this.size].variant = -535837195 * variant;
            this.slots[this.size * -1949746323].audibleAcrossEntities = flag;
            // The count is raised before the event is posted, which lets a consumed event remove
            // this entry again.
            this.size -= 911014299;
            this.postSoundEvent(kind, soundId, sceneX, sceneY, range, variant, loops, delay, flag);
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.ae(" + ')');
      }
   }

   void shiftFrom(int start, byte guard) {
      try {
         // Lowers the count first, then each slot from start up to the new count takes its
         // successor's contents. Any guard of zero or less throws once the loop runs.
         this.size -= -911014299;

         for(int i = start; i < -1949746323 * this.size; ++i) {
            if (guard <= 0)
            {
               throw new IllegalStateException();
            }
            this.slots[i].copyFrom(this.slots[1 + i], (byte) 64);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.aa(" + ')');
      }
   }

   SoundSlot getSlotChecked(int index, byte guard) {
      try {
         // Unchecked read by raw index; failures are rethrown through FriendsManager.wrapException
         // with a tag.
         return this.slots[index];
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "rr.al(" + ')');
      }
   }
}
