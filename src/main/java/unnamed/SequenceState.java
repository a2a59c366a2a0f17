/*
 * Tracks the animation playback of one actor: the current sequence id, the DefinitionStore loaded
 * for it through BlendMode.getAnimation, and frame group, frame index, cycle count and delay.
 * Every int field is stored multiplied by a write constant and read back multiplied by a second
 * constant, so direct field access must use the same pairs, while copies between instances move
 * the stored form unchanged. setSequenceId and its wrappers load or clear a sequence, then report
 * the change to the attached Actor4 by flagging it or posting an AnimationChanged event. A static
 * decoder also reads a bit-packed update of a view's tracked npc indices.
 */
package unnamed;

import net.runelite.api.events.AnimationChanged;

public class SequenceState {

   static Archive animationCache;

   /**
    * Shared default instance, built in the static block with no sequence loaded.
    */
   public static final SequenceState EMPTY;

   /**
    * Written as id * 5437851 and read as 264291475 * field; the constructor and the negative-id
    * branch store -5437851, which is -1 written this way.
    */
   int sequenceId;

   public static final int FRAME_LIMIT = 30;

   /**
    * Frame index within the group, written with -1984867755 and read with -355394819.
    */
   int frameIndex;

   public Actor4 actor;

   /**
    * Null means no animation, which isFinished treats as finished and hasSequence as absent.
    */
   DefinitionStore sequence;

   /**
    * Written with -1959019249 and read with 445354479; zero is the same in both forms, so plain
    * zero assignments elsewhere are valid.
    */
   int cycleCount;

   /**
    * Written with 132216043 and read with 1730384835; cleared whenever a new sequence is loaded.
    */
   int frameDelay;

   /**
    * Written with 223374629 and read with 1980491437; a stored -223374629 is -1 written this way
    * and marks no group chosen.
    */
   int frameGroup;

   static final int LOOP_LIMIT = 75;

   /**
    * Like every getter here, returns the stored field times its read multiplier rather than the
    * raw field.
    */
   public int getFrameGroup() {
      return frameGroup * 1980491437;
   }

   /**
    * A non-negative id that differs from the current one loads a new definition, clears the delay,
    * and moves the frame group from -1 to 0 while keeping any other group and the frame index. An
    * equal id changes nothing. A negative id drops the definition and sets id and group to -1. The
    * normal path always ends in notifyAnimationChanged, even when nothing changed.
    */
   public void setSequenceId(int id, int guard) {
      try {
         if(id >= 0) {
            // Every caller in this class passes a guard below this threshold, so these early
            // branches are not taken from here.
            if(guard >= -1565402852) {
               throw new IllegalStateException();
            }

            if(id != 264291475 * this.sequenceId) {
               if(guard >= -1565402852) {
                  this.notifyAnimationChanged(id);
                  return;
               }

               this.sequenceId = id * 5437851;
               this.sequence = BlendMode.getAnimation(id, (byte) -66);
               this.frameDelay = 0;
               // A fresh instance reads -1 here and starts at group 0, while a state already on
               // group 3 keeps group 3 for the new sequence.
               if(this.frameGroup * 1980491437 == -1) {
                  if(guard >= -1565402852) {
                     throw new IllegalStateException();
                  }

                  this.frameGroup = 0;
               }
            }
         } else {
            // frameDelay and frameIndex keep their values when the sequence is cleared.
            this.sequenceId = -5437851;
            this.sequence = null;
            this.frameGroup = -223374629;
         }

         this.notifyAnimationChanged(id);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ae(" + ')');
      }
   }

   public void reset(int guard) {
      try {
         this.setSequenceId(-1, -1624164968);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.af(" + ')');
      }
   }

   /**
    * True when no definition is loaded or the definition reports itself complete.
    */
   public boolean isFinished() {
      return null == this.sequence || this.sequence.isComplete(1097023904);
   }

   public void clearCycle() {
      this.cycleCount = 0;
   }

   /**
    * The DefinitionStore reference is shared, not duplicated. The other fields are copied in their
    * stored form, which is valid because both objects use the same scaling.
    */
   public void copyFrom(SequenceState other) {
      this.sequence = other.sequence;
      this.sequenceId = 1 * other.sequenceId;
      this.frameIndex = 1 * other.frameIndex;
      this.frameGroup = other.frameGroup * 1;
      this.cycleCount = 1 * other.cycleCount;
      this.frameDelay = 1 * other.frameDelay;
   }

   public int getFrameGroupSafe(byte guard) {
      try {
         return this.frameGroup * 1980491437;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ap(" + ')');
      }
   }

   public int getFrameGroupAlt() {
      return this.frameGroup * 1980491437;
   }

   int getCycle(int guard) {
      try {
         return 445354479 * this.cycleCount;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.aq(" + ')');
      }
   }

   /**
    * Math.random is in [0, 1) and the cast floors, so with 4 frames a draw of 0.9 gives 3.6 and
    * group 3. The frame index is then drawn below frameLengths at that group. Definitions that use
    * a frame count get only a random group below DefinitionStore.getFrameCount, leaving frameIndex
    * unchanged. Without a definition nothing changes.
    */
   public void randomizeFrame() {
      if(this.sequence != null) {
         if(!this.sequence.usesFrameCount((byte) 94)) {
            this.frameGroup = (int)(Math.random() * (double)this.sequence.frames.length) * 223374629;
            // The group is read back through its multiplier before indexing frameLengths, since
            // the stored field is scaled.
            this.frameIndex = (int)(Math.random() * (double)this.sequence.frameLengths[this.frameGroup * 1980491437]) * -1984867755;
         } else {
            this.frameGroup = (int)(Math.random() * (double)DefinitionStore.getFrameCount(this.sequence, -1150059629)) * 223374629;
         }
      }

   }

   public int getDelay(int guard) {
      try {
         return 1730384835 * this.frameDelay;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ak(" + ')');
      }
   }

   public static void clearState(SequenceState state) {
      if(state == null) {
         state.clearCycle3();
      }

      // Zero needs no scaling; delay, id and definition are left unchanged.
      state.frameGroup = 0;
      state.frameIndex = 0;
      state.cycleCount = 0;
   }

   void setDelay(int delay, int guard) {
      try {
         this.frameDelay = delay * 132216043;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ab(" + ')');
      }
   }

   /**
    * True only when a definition is loaded and the delay lies strictly between 0 and limit. With
    * limit 5, a delay of 3 gives true, while a delay of 0 or 5 gives false.
    */
   public boolean isDelayBelow(int limit, int guard) {
      try {
         if(hasSequence(this, -1399942413) && this.frameDelay * 1730384835 > 0) {
            if(guard <= -685658020) {
               throw new IllegalStateException();
            }

            if(this.frameDelay * 1730384835 < limit) {
               if(guard <= -685658020) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ac(" + ')');
      }
   }

   /**
    * Passes a guard above the threshold in isDelayBelow, so its throws are skipped.
    */
   public boolean checkDelay(int limit) {
      return this.isDelayBelow(limit, 1391871338);
   }

   /**
    * Gives the same result as isFinished: true without a definition or when the definition is
    * complete.
    */
   public boolean isSequenceReady(int guard) {
      try {
         if(null != this.sequence) {
            if(guard >= -872660047) {
               throw new IllegalStateException();
            }

            if(!this.sequence.isComplete(1640439897)) {
               return false;
            }

            if(guard >= -872660047) {
               throw new IllegalStateException();
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.az(" + ')');
      }
   }

   void setDelayValue(int delay) {
      this.frameDelay = delay * 132216043;
   }

   public int getDelayRaw() {
      return 1730384835 * this.frameDelay;
   }

   /**
    * Same field-by-field copy as copyFrom, sharing the definition reference.
    */
   public void copyState(SequenceState other) {
      this.sequence = other.sequence;
      this.sequenceId = 1 * other.sequenceId;
      this.frameIndex = 1 * other.frameIndex;
      this.frameGroup = other.frameGroup * 1;
      this.cycleCount = 1 * other.cycleCount;
      this.frameDelay = 1 * other.frameDelay;
   }

   public void resetSequence() {
      this.setSequenceId(-1, -1747436650);
   }

   public static boolean isDelayInRange(SequenceState state, int limit) {
      if(state == null) {
         state.getFrameGroupC();
      }

      // Same condition as isDelayBelow, without the guard checks.
      return hasSequence(state, -1399942413) && state.frameDelay * 1730384835 > 0 && state.frameDelay * 1730384835 < limit;
   }

   public void clearSequence() {
      this.setSequenceId(-1, -2024258673);
   }

   /**
    * Does nothing when no actor is attached.
    */
   public void notifyAnimationChanged(int id) {
      if(this.actor != null) {
         // While events are deferred, only flag the actor for a later update
         if(Actor4.deferEvents) {
            // Sets bit value 2 of the actor's updateFlags to mark the pending change.
            this.actor.updateFlags |= 2;
         } else {
            // Otherwise posts a RuneLite AnimationChanged event for the actor through the client's
            // callbacks.
            AnimationChanged event = new AnimationChanged();
            event.setActor(this.actor);
            ClientHost.clientInstance.getCallbacks().post(event);
         }

      }
   }

   /**
    * Same state change as the normal path of setSequenceId but posts no event and sets no actor
    * flag; setSequenceBase below is identical.
    */
   public void setSequenceIfChanged(int id) {
      if(id >= 0) {
         if(id != 264291475 * this.sequenceId) {
            this.sequenceId = id * 5437851;
            this.sequence = BlendMode.getAnimation(id, (byte) -28);
            this.frameDelay = 0;
            if(this.frameGroup * 1980491437 == -1) {
               this.frameGroup = 0;
            }
         }
      } else {
         this.sequenceId = -5437851;
         this.sequence = null;
         this.frameGroup = -223374629;
      }

   }

   public void setSequenceBase(int id) {
      if(id >= 0) {
         if(id != 264291475 * this.sequenceId) {
            this.sequenceId = id * 5437851;
            this.sequence = BlendMode.getAnimation(id, (byte) -30);
            this.frameDelay = 0;
            if(this.frameGroup * 1980491437 == -1) {
               this.frameGroup = 0;
            }
         }
      } else {
         this.sequenceId = -5437851;
         this.sequence = null;
         this.frameGroup = -223374629;
      }

   }

   /**
    * Reports whether a definition is loaded. When one is, guard must be -1399942413, the value
    * every caller in this class passes, or it throws.
    */
   public static boolean hasSequence(SequenceState state, int guard) {
      if(state == null) {
         state.hasSequence3(guard);
      }

      try {
         boolean result;
         if(state.sequence != null) {
            if(guard != -1399942413) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.aa(" + ')');
      }
   }

   public static boolean hasSequenceStatic(SequenceState state) {
      return state.sequence != null;
   }

   public void resetCycle(int guard) {
      try {
         this.cycleCount = 0;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.av(" + ')');
      }
   }

   /**
    * Starts with no definition, id and group at -1 in scaled form, and the other counters at zero.
    */
   public SequenceState() {
      this.sequence = null;
      this.sequenceId = -5437851;
      this.frameIndex = 0;
      this.frameGroup = -223374629;
      this.cycleCount = 0;
      this.frameDelay = 0;
   }

   /**
    * Rewinds to group 0, index 0 and cycle 0 while keeping definition, id and delay.
    */
   public void resetFrames() {
      this.frameGroup = 0;
      this.frameIndex = 0;
      this.cycleCount = 0;
   }

   public void setSequenceById(int id) {
      this.setSequenceId(id, -1624164968);
   }

   public DefinitionStore getSequence() {
      return this.sequence;
   }

   public int getFrameGroupRaw() {
      return this.frameGroup * 1980491437;
   }

   /**
    * Picks the backing array by the buffer's type tag: INT gives a boxed int, LONG a boxed long,
    * and any other type a string element.
    */
   public static Object getArrayElement(TypedArray buffer, int index) {
      return buffer.type == CacheWriter.INT?buffer.ints[index]:(CacheWriter.LONG == buffer.type?buffer.longs[index]:buffer.strings[index]);
   }

   /**
    * Same random pick as randomizeFrame; a guard at or below the threshold throws once a
    * definition exists.
    */
   public void randomizeFrameChecked(int guard) {
      try {
         if(this.sequence != null) {
            if(guard <= -1746446544) {
               throw new IllegalStateException();
            }

            if(!this.sequence.usesFrameCount((byte) 29)) {
               if(guard <= -1746446544) {
                  throw new IllegalStateException();
               }

               this.frameGroup = (int)(Math.random() * (double)this.sequence.frames.length) * 223374629;
               this.frameIndex = (int)(Math.random() * (double)this.sequence.frameLengths[this.frameGroup * 1980491437]) * -1984867755;
            } else {
               this.frameGroup = (int)(Math.random() * (double)DefinitionStore.getFrameCount(this.sequence, -1096772019)) * 223374629;
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ad(" + ')');
      }
   }

   public int getFrameGroupC() {
      return this.frameGroup * 1980491437;
   }

   int getCycleRaw() {
      return 445354479 * this.cycleCount;
   }

   public int getSequenceIdValue(byte guard) {
      try {
         return 264291475 * this.sequenceId;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ax(" + ')');
      }
   }

   public void resetFrameState() {
      this.frameGroup = 0;
      this.frameIndex = 0;
      this.cycleCount = 0;
   }

   public DefinitionStore getSequenceRef(byte guard) {
      try {
         return this.sequence;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.as(" + ')');
      }
   }

   void setDelayValue2(int delay) {
      this.frameDelay = delay * 132216043;
   }

   public void clearCycle2() {
      this.cycleCount = 0;
   }

   public int getDelay3() {
      return 1730384835 * this.frameDelay;
   }

   public DefinitionStore getSequence3() {
      return this.sequence;
   }

   public void copyFrom3(SequenceState other, short guard) {
      try {
         this.sequence = other.sequence;
         this.sequenceId = 1 * other.sequenceId;
         this.frameIndex = 1 * other.frameIndex;
         this.frameGroup = other.frameGroup * 1;
         this.cycleCount = 1 * other.cycleCount;
         this.frameDelay = 1 * other.frameDelay;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ag(" + ')');
      }
   }

   void setDelay3(int delay) {
      this.frameDelay = delay * 132216043;
   }

   public boolean isSequenceSet() {
      return this.sequence != null;
   }

   public void resetToDefault() {
      this.reset(1582901216);
   }

   public boolean isDelayInRange2(int limit) {
      return hasSequence(this, -1399942413) && this.frameDelay * 1730384835 > 0 && this.frameDelay * 1730384835 < limit;
   }

   /**
    * Sets group and cycle through their write multipliers and leaves frameIndex untouched; the
    * setFrameCycle variants do the same without a guard.
    */
   void setFrameGroupAndCycle(int group, int cycle, byte guard) {
      try {
         this.frameGroup = 223374629 * group;
         this.cycleCount = -1959019249 * cycle;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ar(" + ')');
      }
   }

   public boolean isFinished2() {
      return null == this.sequence || this.sequence.isComplete(1527899778);
   }

   public int getFrameIndex(int guard) {
      try {
         return this.frameIndex * -355394819;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.al(" + ')');
      }
   }

   public void clearCycle3() {
      this.cycleCount = 0;
   }

   /**
    * Writes all three frame fields in scaled form; group 2, for example, is stored as 2 *
    * 223374629.
    */
   void setFrame(int group, int index, int cycle) {
      this.frameGroup = group * 223374629;
      this.frameIndex = -1984867755 * index;
      this.cycleCount = cycle * -1959019249;
   }

   void setFrameCycle(int group, int cycle) {
      this.frameGroup = 223374629 * group;
      this.cycleCount = -1959019249 * cycle;
   }

   void setFrameCycle2(int group, int cycle) {
      this.frameGroup = 223374629 * group;
      this.cycleCount = -1959019249 * cycle;
   }

   public boolean isFinished3() {
      return null == this.sequence || this.sequence.isComplete(2013070759);
   }

   public void randomizeFrame2() {
      if(this.sequence != null) {
         if(!this.sequence.usesFrameCount((byte) 47)) {
            this.frameGroup = (int)(Math.random() * (double)this.sequence.frames.length) * 223374629;
            this.frameIndex = (int)(Math.random() * (double)this.sequence.frameLengths[this.frameGroup * 1980491437]) * -1984867755;
         } else {
            this.frameGroup = (int)(Math.random() * (double)DefinitionStore.getFrameCount(this.sequence, -489748413)) * 223374629;
         }
      }

   }

   public static void clearStateStatic(SequenceState state, int guard) {
      if(state == null) {
         state.resetAll(guard);
      }

      try {
         state.frameGroup = 0;
         state.frameIndex = 0;
         state.cycleCount = 0;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ao(" + ')');
      }
   }

   void setFrameCycle3(int group, int cycle) {
      this.frameGroup = 223374629 * group;
      this.cycleCount = -1959019249 * cycle;
   }

   // Reads the bit-packed update of the locally tracked actors
   static final void decodeNpcMovement(WorldView2 view, BitPacketBuffer buffer, byte guard) {
      try {
         // Starts bit-level reading; the first 8 bits give how many of the tracked npc indices
         // stay in the list.
         buffer.markBitStart(1997489059);
         int count = BitPacketBuffer.readBitsStatic(buffer, 8, -2062698589);
         int index;
         // Entries past the new count are dropped: each is appended to client.removedIndices and
         // its ActorState is marked removed. With 10 tracked and a count of 8, positions 8 and 9
         // are removed.
         if(count < view.npcIndices.getCount((byte) 0)) {
            for(index = count; index < view.npcIndices.getCount((byte) 0); ++index) {
               if(guard != 4) {
                  return;
               }

               int actorIndex = AnimationHelper.valueAt(view.npcIndices, index, -1654842778);
               // The counter is advanced in its scaled form and the index is written at the
               // resulting count minus one.
               client.removedIndices[(client.removedCount -= 798046709) * 1246434723 - 1] = actorIndex;
               ((ActorState)view.npcs.get(actorIndex)).removed = true;
            }
         }

         // A count larger than the tracked list cannot be matched to known actors, so the decode
         // aborts.
         if(count > view.npcIndices.getCount((byte) 0)) {
            throw new RuntimeException("");
         }

         // Each iteration below reads position index and pushes at most once, so the push position
         // never moves ahead of the entry being read.
         AnimationHelper.clear(view.npcIndices, (byte) 42);

         for(index = 0; index < count; ++index) {
            int actorIndex = AnimationHelper.valueAt(view.npcIndices, index, 339850343);
            ActorState state = (ActorState)view.npcs.get(actorIndex);
            // A 0 bit keeps the actor unchanged; otherwise a 2-bit type follows.
            if(0 == BitPacketBuffer.readBitsStatic(buffer, 1, -1830478674)) {
               if(guard != 4) {
                  throw new IllegalStateException();
               }

               view.npcIndices.push(actorIndex, 648206820);
            } else {
               int type = BitPacketBuffer.readBitsStatic(buffer, 2, -730795471);
               int flag;
               // Type 0 keeps the actor and queues it in client.updatedIndices.
               if(0 == type) {
                  if(guard != 4) {
                     return;
                  }

                  view.npcIndices.push(actorIndex, 904489561);
                  client.updatedIndices[(client.updatedCount -= 1051013551) * 1789475505 - 1] = actorIndex;
               } else if(1 == type) {
                  view.npcIndices.push(actorIndex, 768093292);
                  state.addStep(BitPacketBuffer.readBitsStatic(buffer, 3, -677105635), LayerType.ONE, 657986748);
                  flag = BitPacketBuffer.readBitsStatic(buffer, 1, -1837804723);
                  if(1 == flag) {
                     if(guard != 4) {
                        throw new IllegalStateException();
                     }

                     client.updatedIndices[(client.updatedCount -= 1051013551) * 1789475505 - 1] = actorIndex;
                  }
               } else if(2 == type) {
                  view.npcIndices.push(actorIndex, 1688682504);
                  flag = BitPacketBuffer.readBitsStatic(buffer, 1, -1135751705);
                  if(flag == 1) {
                     state.addStep(BitPacketBuffer.readBitsStatic(buffer, 3, -524468972), LayerType.TWO, 1364638260);
                     state.addStep(BitPacketBuffer.readBitsStatic(buffer, 3, -2133805848), LayerType.TWO, 2134710984);
                  } else {
                     state.addStep(BitPacketBuffer.readBitsStatic(buffer, 3, -763866630), LayerType.ZERO, 766104035);
                  }

                  flag = BitPacketBuffer.readBitsStatic(buffer, 1, -1791568443);
                  if(1 == flag) {
                     if(guard != 4) {
                        return;
                     }

                     client.updatedIndices[(client.updatedCount -= 1051013551) * 1789475505 - 1] = actorIndex;
                  }
               } else if(3 == type) {
                  client.removedIndices[(client.removedCount -= 798046709) * 1246434723 - 1] = actorIndex;
                  state.removed = true;
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.em(" + ')');
      }
   }

   public boolean hasSequence3(int guard) {
      try {
         boolean result;
         if(this.sequence != null) {
            if(guard != -1399942413) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.aa(" + ')');
      }
   }

   public static void setFrameStatic(SequenceState state, int group, int index, int cycle, int extra) {
      if(state == null) {
         state.setFrameAll(group, group, group, group);
         return;
      }

      try {
         state.frameGroup = group * 223374629;
         state.frameIndex = -1984867755 * index;
         state.cycleCount = cycle * -1959019249;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.am(" + ')');
      }
   }

   public static boolean isDelayInRangeStatic(SequenceState state, int limit) {
      if(state == null) {
         state.setSequenceBase(limit);
      }

      return hasSequence(state, -1399942413) && state.frameDelay * 1730384835 > 0 && state.frameDelay * 1730384835 < limit;
   }

   /**
    * Zeroes delay, id and frame index but keeps the definition, group and cycle; a zero id reads
    * back as 0, not -1.
    */
   public void resetAll(int guard) {
      try {
         this.frameDelay = 0;
         this.sequenceId = 0;
         this.frameIndex = 0;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.ao(" + ')');
      }
   }

   /**
    * Same writes as setFrame, each in scaled form.
    */
   void setFrameAll(int group, int index, int cycle, int extra) {
      try {
         this.frameGroup = group * 223374629;
         this.frameIndex = -1984867755 * index;
         this.cycleCount = cycle * -1959019249;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "qp.am(" + ')');
      }
   }

   public void resetSequenceDefault() {
      this.setSequenceId(-1, -1672379531);
   }

   static {
      // Runs once at class load, so EMPTY holds the constructor's defaults.
      EMPTY = new SequenceState();
   }
}
