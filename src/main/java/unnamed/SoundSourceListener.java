/*
 * Reacts to view events by queuing at most one sound per event from a DefinitionStore channel into
 * a SoundQueue, using the source and base coordinates stored earlier. onRefresh, onClose, onOpen
 * and onSelect share one path, and onResize follows it too whenever its guard differs from
 * -1312090076, as when onFocus calls it. That path returns early if no source is set, if the queue
 * reports it is at capacity, or if the channel has no entries. Otherwise it picks one entry, using
 * a weighted roll from 1 to 100 when there are several. Zero-count entries are queued without a
 * position and only while enabled is true; others are queued at region coordinates derived from
 * the base coordinates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class SoundSourceListener implements ViewListener {

   /**
    * When false, zero-count entries queue nothing; entries with a non-zero count are queued either
    * way.
    */
   boolean enabled;
   /**
    * Receives the queued sounds; its isAtCapacity result decides whether a handler queues anything
    * at all.
    */
   final SoundQueue renderer;
   /**
    * Kept in scaled form; handlers multiply it by a constant and subtract 64 before turning it
    * into a region coordinate, and baseY is handled the same way.
    */
   int baseX;
   int baseY;
   /**
    * Null means no source, and every handler then returns at once; otherwise its id goes to the
    * queue with each sound.
    */
   WorldView2 source;


   /**
    * Same as applySource; the coordinates are stored in scaled form.
    */
   public void initSource(WorldView2 source, int x, int y, boolean enabled) {
      this.applySource(source, x, y, enabled, (byte) -65);
   }

   /**
    * Drops the source, so handlers stop queuing until a setter runs again.
    */
   public void reset() {
      this.clearSourceChecked(387226699);
   }

   public void setSource(WorldView2 source, int x, int y, boolean enabled) {
      this.source = source;
      this.baseX = x * -1689522553;
      this.baseY = y * 1647924207;
      this.enabled = enabled;
   }

   public void applySource(WorldView2 source, int x, int y, boolean enabled, byte guard) {
      try {
         this.source = source;
         this.baseX = x * -1689522553;
         this.baseY = y * 1647924207;
         this.enabled = enabled;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "zy.ax(" + ')');
      }
   }

   @Override
   public void onRefresh(DefinitionStore animation, int channel) {
      if(null == this.source) {
         return;
      }

      // A full queue drops the event; nothing is kept to retry later.
      if(this.renderer.isAtCapacity(-1466975771)) {
         return;
      }

      // A missing channel map and a missing key both mean no sound for this channel.
      if(null == animation.channels || !animation.channels.containsKey(Integer.valueOf(channel))) {
         return;
      }

      ArrayList<ObjectBuffer> entries = (ArrayList<ObjectBuffer>) animation.channels.get(Integer.valueOf(channel));
      if(entries.isEmpty()) {
         return;
      }

      int index = 0;
      if(entries.size() > 1) {
         // weighted pick: roll 1..100 against the cumulative weights
         int roll = 1 + (int)(Math.random() * 100.0D);
         int total = 0;

         // Each entry owns the half-open range [start, start + weight): with weights 30 and 70, a
         // roll of 30 fails entry 0 and matches entry 1, while a roll of 100 matches neither and
         // leaves index at 2.
         for(ObjectBuffer entry : entries) {
            int start = total;
            total += entry.lowLimit * 1831526583;
            if(start <= roll && roll < total) {
               break;
            }

            ++index;
         }

         // Index equals the size when no range held the roll, for example when the weights add up
         // to 100 or less and the roll lands at or past their total; the event then queues
         // nothing.
         if(index >= entries.size()) {
            return;
         }
      }

      // A single entry is used without a roll, whatever its weight.
      ObjectBuffer chosen = (ObjectBuffer)entries.get(index);
      if(null == chosen) {
         return;
      }

      // A zero count selects the unpositioned form: region and count go to the queue as zeros, and
      // the enabled flag gates it.
      if(0 == chosen.count * -1376305333) {
         if(!this.enabled) {
            return;
         }

         SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, 0, 0, 0, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
      } else {
         // Each base coordinate, less 64, passes through PackedCoord.regionFromCoord, and the two
         // results go to the queue with the entry's count.
         int regionX = PackedCoord.regionFromCoord(this.baseX * -545687753 - 64, -84107706);
         int regionY = PackedCoord.regionFromCoord(this.baseY * 7617295 - 64, -84107706);
         SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, regionX, regionY, chosen.count * -1376305333, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
      }

   }

   /**
    * With guard -1312090076 this throws IllegalStateException when the queue is full, when the
    * channel has several entries, or when the entry has a zero count, so it can queue only a
    * single positioned entry; with any other guard it behaves exactly like onRefresh.
    */
   @Override
   public void onResize(DefinitionStore animation, int channel, int guard) {
      try {
         if(null == this.source) {
            if(guard == -1312090076) {
               return;
            }

            return;
         }

         if(this.renderer.isAtCapacity(1253315813)) {
            if(guard == -1312090076) {
               throw new IllegalStateException();
            }

            return;
         }

         if(null == animation.channels || !animation.channels.containsKey(Integer.valueOf(channel))) {
            return;
         }

         ArrayList<ObjectBuffer> entries = (ArrayList<ObjectBuffer>) animation.channels.get(Integer.valueOf(channel));
         if(entries.isEmpty()) {
            return;
         }

         int index = 0;
         if(entries.size() > 1) {
            if(guard == -1312090076) {
               throw new IllegalStateException();
            }

            int roll = 1 + (int)(Math.random() * 100.0D);
            int total = 0;
            Iterator iterator = entries.iterator();

            while(true) {
               if(iterator.hasNext()) {
                  if(guard == -1312090076) {
                     throw new IllegalStateException();
                  }

                  ObjectBuffer entry = (ObjectBuffer)iterator.next();
                  int start = total;
                  total += entry.lowLimit * 1831526583;
                  // The range test from onRefresh in inverted form: a miss counts the entry and
                  // moves on to the next one.
                  if(start > roll || roll >= total) {
                     ++index;
                     continue;
                  }

                  if(guard == -1312090076) {
                     return;
                  }

                  break;
               }

               // Reached once the iterator runs out without a match; an index equal to the size
               // means nothing is queued.
               if(index >= entries.size()) {
                  if(guard == -1312090076) {
                     throw new IllegalStateException();
                  }

                  return;
               }
               break;
            }
         }

         ObjectBuffer chosen = (ObjectBuffer)entries.get(index);
         if(null == chosen) {
            return;
         }

         if(0 == chosen.count * -1376305333) {
            if(guard == -1312090076) {
               throw new IllegalStateException();
            }

            if(!this.enabled) {
               if(guard == -1312090076) {
                  throw new IllegalStateException();
               }

               return;
            }

            SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, 0, 0, 0, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
         } else {
            int regionX = PackedCoord.regionFromCoord(this.baseX * -545687753 - 64, -84107706);
            int regionY = PackedCoord.regionFromCoord(this.baseY * 7617295 - 64, -84107706);
            SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, regionX, regionY, chosen.count * -1376305333, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "zy.ag(" + ')');
      }
   }

   /**
    * Same early returns, weighted pick and queuing as onRefresh, for a close event.
    */
   @Override
   public void onClose(DefinitionStore animation, int channel) {
      if(null == this.source) {
         return;
      }

      if(this.renderer.isAtCapacity(1120275978)) {
         return;
      }

      if(null == animation.channels || !animation.channels.containsKey(Integer.valueOf(channel))) {
         return;
      }

      ArrayList<ObjectBuffer> entries = (ArrayList<ObjectBuffer>) animation.channels.get(Integer.valueOf(channel));
      if(entries.isEmpty()) {
         return;
      }

      int index = 0;
      if(entries.size() > 1) {
         int roll = 1 + (int)(Math.random() * 100.0D);
         int total = 0;

         for(ObjectBuffer entry : entries) {
            int start = total;
            total += entry.lowLimit * 1831526583;
            if(start <= roll && roll < total) {
               break;
            }

            ++index;
         }

         if(index >= entries.size()) {
            return;
         }
      }

      ObjectBuffer chosen = (ObjectBuffer)entries.get(index);
      if(null == chosen) {
         return;
      }

      if(0 == chosen.count * -1376305333) {
         if(!this.enabled) {
            return;
         }

         SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, 0, 0, 0, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
      } else {
         int regionX = PackedCoord.regionFromCoord(this.baseX * -545687753 - 64, -84107706);
         int regionY = PackedCoord.regionFromCoord(this.baseY * 7617295 - 64, -84107706);
         SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, regionX, regionY, chosen.count * -1376305333, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
      }

   }

   /**
    * Clears the source; handlers do nothing until a source is set again.
    */
   public void releaseSource() {
      this.source = null;
   }

   /**
    * Same early returns, weighted pick and queuing as onRefresh, for an open event.
    */
   @Override
   public void onOpen(DefinitionStore animation, int channel) {
      if(null == this.source) {
         return;
      }

      if(this.renderer.isAtCapacity(1231088292)) {
         return;
      }

      if(null == animation.channels || !animation.channels.containsKey(Integer.valueOf(channel))) {
         return;
      }

      ArrayList<ObjectBuffer> entries = (ArrayList<ObjectBuffer>) animation.channels.get(Integer.valueOf(channel));
      if(entries.isEmpty()) {
         return;
      }

      int index = 0;
      if(entries.size() > 1) {
         int roll = 1 + (int)(Math.random() * 100.0D);
         int total = 0;

         for(ObjectBuffer entry : entries) {
            int start = total;
            total += entry.lowLimit * 1831526583;
            if(start <= roll && roll < total) {
               break;
            }

            ++index;
         }

         if(index >= entries.size()) {
            return;
         }
      }

      ObjectBuffer chosen = (ObjectBuffer)entries.get(index);
      if(null == chosen) {
         return;
      }

      if(0 == chosen.count * -1376305333) {
         if(!this.enabled) {
            return;
         }

         SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, 0, 0, 0, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
      } else {
         int regionX = PackedCoord.regionFromCoord(this.baseX * -545687753 - 64, -84107706);
         int regionY = PackedCoord.regionFromCoord(this.baseY * 7617295 - 64, -84107706);
         SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, regionX, regionY, chosen.count * -1376305333, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
      }

   }

   /**
    * Same early returns, weighted pick and queuing as onRefresh, for a select event.
    */
   @Override
   public void onSelect(DefinitionStore animation, int channel) {
      if(null == this.source) {
         return;
      }

      if(this.renderer.isAtCapacity(323376430)) {
         return;
      }

      if(null == animation.channels || !animation.channels.containsKey(Integer.valueOf(channel))) {
         return;
      }

      ArrayList<ObjectBuffer> entries = (ArrayList<ObjectBuffer>) animation.channels.get(Integer.valueOf(channel));
      if(entries.isEmpty()) {
         return;
      }

      int index = 0;
      if(entries.size() > 1) {
         int roll = 1 + (int)(Math.random() * 100.0D);
         int total = 0;

         for(ObjectBuffer entry : entries) {
            int start = total;
            total += entry.lowLimit * 1831526583;
            if(start <= roll && roll < total) {
               break;
            }

            ++index;
         }

         if(index >= entries.size()) {
            return;
         }
      }

      ObjectBuffer chosen = (ObjectBuffer)entries.get(index);
      if(null == chosen) {
         return;
      }

      if(0 == chosen.count * -1376305333) {
         if(!this.enabled) {
            return;
         }

         SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, 0, 0, 0, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
      } else {
         int regionX = PackedCoord.regionFromCoord(this.baseX * -545687753 - 64, -84107706);
         int regionY = PackedCoord.regionFromCoord(this.baseY * 7617295 - 64, -84107706);
         SoundQueue.enqueueSound(this.renderer, this.source.id * 1185998487, chosen.index * 1407456565, regionX, regionY, chosen.count * -1376305333, chosen.slot * 1657703689, chosen.highLimit * -1539201719, 0, animation.audibleAcrossEntities, -1994318979);
      }

   }

   /**
    * The source starts as null, so every handler returns at once until one of the setters runs.
    */
   public SoundSourceListener(SoundQueue renderer) {
      this.renderer = renderer;
   }

   /**
    * Same stores as setSource: source, scaled base coordinates and the enabled flag.
    */
   public void setSourceFields(WorldView2 source, int x, int y, boolean enabled) {
      this.source = source;
      this.baseX = x * -1689522553;
      this.baseY = y * 1647924207;
      this.enabled = enabled;
   }

   public void clearSource() {
      this.source = null;
   }

   /**
    * Drops the source; only RuntimeExceptions are wrapped, with a short tag.
    */
   public void clearSourceChecked(int guard) {
      try {
         this.source = null;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "zy.ap(" + ')');
      }
   }

   /**
    * Passes a guard other than -1312090076, so none of onResize's extra checks fire and it follows
    * onRefresh.
    */
   @Override
   public void onFocus(DefinitionStore animation, int channel) {
      this.onResize(animation, channel, -945594337);
   }

}
