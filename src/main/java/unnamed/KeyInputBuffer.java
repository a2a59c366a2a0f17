/*
 * Gathers keyboard events from the InputFilter callbacks into per-key flag arrays, a release log,
 * a press log and a 128-slot ring of code and char entries, and lets a reader drain them. Press
 * callbacks set the latched and held flags, clear the released flag, append to pressedKeys and
 * queue the code with char 0. Release callbacks clear latched and held, set released and append to
 * keyQueue. Char callbacks queue the char with code -1. The pollKey family reads one ring entry at
 * a time and stops at markHead, while reset and resetAll move readHead to markHead and markHead to
 * writeHead, so each reset closes the batch that the next polls deliver. Head, length and count
 * fields are kept scaled: each read multiplies the field by one constant and each write stores
 * through another.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;

public class KeyInputBuffer implements InputFilter {
   /**
    * Log of pressed key codes in arrival order, capped at 128 entries; copyPressedKeys and
    * copyPressedStatic return its filled prefix.
    */
   public int[] pressedKeys;
   public static final int DEFAULT_VALUE = 68;
   /**
    * End of the ring range that polling may read; reset, resetAll and clearInstance set it from
    * writeHead.
    */
   int markHead;
   static final int MAX_KEYS = 128;
   /**
    * Per-key down state for codes 0 to 111; cleared on release and by every reset variant.
    */
   boolean[] heldFlags;
   /**
    * Char half of each ring entry; entries queued from a key code store 0 here.
    */
   char[] charQueue;
   /**
    * Fill level of typedBuffer, advanced only by handleKeyUp while FileUtil.active is false and
    * zeroed by resetCounters.
    */
   public int typedCount;
   static Widget2 activeWidget;
   /**
    * Press-side log filled by handleKeyPress and read back by copyTyped up to typedLength.
    */
   public int[] typedChars;
   /**
    * Set on press and cleared only by a release callback; no reset variant clears it, so a key
    * stays latched across resets until its release arrives.
    */
   boolean[] latchedFlags;
   /**
    * Release log of key codes, capped at 128 entries, returned by the copyQueue methods.
    */
   int[] keyQueue;
   public int[] typedBuffer;
   /**
    * Code half of each ring entry; entries queued from a char callback store -1 here.
    */
   int[] codeQueue;
   public int pressedCount;
   /**
    * Per-key released state, set on release, cleared on press and by every reset variant.
    */
   boolean[] releasedFlags;
   /**
    * Scaled fill count of keyQueue; multiply by -2098772515 to read it.
    */
   int queueLength;
   public char currentChar;
   /**
    * Scaled read position in the ring, read through -973116793 and advanced by the poll methods.
    */
   int readHead;
   /**
    * Scaled write position in the ring, read through 853026685 and stored back through -862008875.
    */
   int writeHead;
   public int typedLength;
   /**
    * Set by the poll methods to the queued code entry multiplied by 1297084659, so the field does
    * not hold the raw queued value.
    */
   public int currentCode;

   public KeyInputBuffer() {
      this.pressedKeys = new int[128];
      this.pressedCount = 0;
      this.keyQueue = new int[128];
      this.queueLength = 0;
      this.charQueue = new char[128];
      this.codeQueue = new int[128];
      this.readHead = 0;
      this.writeHead = 0;
      this.markHead = 0;
      // The flag arrays have 112 slots while the queues have 128, so codes 112 to 127 can be
      // logged but never flagged.
      this.latchedFlags = new boolean[112];
      this.heldFlags = new boolean[112];
      this.releasedFlags = new boolean[112];
      // Must run after pressedKeys and keyQueue exist, because it sizes typedChars and typedBuffer
      // from their lengths.
      this.allocateBuffers();
   }

   void enqueueValue(int var1) {
      // The next slot is the current write index plus one masked with 127, so index 127 wraps to
      // 0.
      int var2 = this.writeHead * 853026685 + 1 & 127;
      // A write is refused when the next slot equals the read index, which keeps one slot empty:
      // at most 127 entries wait, and further enqueues are dropped silently.
      if (this.readHead * -973116793 != var2) {
         this.codeQueue[this.writeHead * 853026685] = var1;
         this.charQueue[853026685 * this.writeHead] = 0;
         this.writeHead = var2 * -862008875;
      }

   }

   public boolean isLatchedChecked(int var1) {
      // Passes a guard below -1814027617, so isLatched never throws on this path.
      return this.isLatched(var1, -1827604514);
   }

   /**
    * Returns true as soon as LevelKind.segmentsIntersect reports a hit between segment
    * (fromX,fromY)-(toX,toY) and one of the four edges, tried in this order:
    * (x0,y0)-(x1,y1), (x1,y1)-(x2,y2), (x2,y2)-(x3,y3),
    * (x3,y3)-(x0,y0). A guard of 70 throws once the first edge misses.
    */
   static boolean segmentCrossesQuad(int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int fromX, int fromY, int toX, int toY, byte guard) {
      try {
         if (!LevelKind.segmentsIntersect(x0, y0, x1, y1, fromX, fromY, toX, toY, -1362241966)) {
            if (guard == 70) {
               throw new IllegalStateException();
            }

            if (!LevelKind.segmentsIntersect(x1, y1, x2, y2, fromX, fromY, toX, toY, -1410540032)
                  && !LevelKind.segmentsIntersect(x2, y2, x3, y3, fromX, fromY, toX, toY, 565878439)) {
               if (guard == 70) {
                  throw new IllegalStateException();
               }

               if (!LevelKind.segmentsIntersect(x3, y3, x0, y0, fromX, fromY, toX, toY, -510455327)) {
                  return false;
               }

               if (guard == 70) {
                  throw new IllegalStateException();
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "fz.ag(" + ')');
      }
   }

   public int[] copyQueueAlt() {
      // Copies the filled prefix of keyQueue; the result is empty when nothing was logged since
      // the last reset.
      int[] var1 = new int[this.queueLength * -2098772515];

      for(int var2 = 0; var2 < this.queueLength * -2098772515; ++var2) {
         var1[var2] = this.keyQueue[var2];
      }

      return var1;
   }

   @Override
    public boolean onKeyUpAlt(int var1) {
      // The code must lie in 0 to 111, or the flag stores throw ArrayIndexOutOfBoundsException.
      this.latchedFlags[var1] = false;
      this.heldFlags[var1] = false;
      this.releasedFlags[var1] = true;
      // Once 128 releases are logged, later releases still update the flags but are not recorded.
      if (this.queueLength * -2098772515 < 128) {
         // The stored length is bumped by its fixed step before the index is computed, so the
         // entry lands at the freshly read length minus one.
         this.keyQueue[(this.queueLength += 525154933) * -2098772515 - 1] = var1;
      }

      return true;
   }

   public void resetAll(byte guard) {
      // Only this variant and clearInstance also empty the typed logs; reset leaves typedLength
      // and typedCount alone.
      this.resetCounters();

      try {
         // readHead must take markHead's old value before markHead is overwritten from writeHead;
         // in the other order both would come from writeHead and the pending batch would never be
         // polled.
         this.readHead = this.markHead * 851112743;
         this.markHead = -1508824275 * this.writeHead;
         this.pressedCount = 0;
         this.queueLength = 0;
         // latchedFlags is left untouched here, so latched keys survive the reset.
         Arrays.fill(this.releasedFlags, false);
         Arrays.fill(this.heldFlags, false);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "fz.af(" + ')');
      }
   }

   public int[] copyQueue() {
      int[] var1 = new int[this.queueLength * -2098772515];

      for(int var2 = 0; var2 < this.queueLength * -2098772515; ++var2) {
         var1[var2] = this.keyQueue[var2];
      }

      return var1;
   }

   @Override
    public boolean onKeyReleased(int var1) {
      this.latchedFlags[var1] = false;
      this.heldFlags[var1] = false;
      this.releasedFlags[var1] = true;
      if (this.queueLength * -2098772515 < 128) {
         this.keyQueue[(this.queueLength += 525154933) * -2098772515 - 1] = var1;
      }

      return true;
   }

   @Override
    public boolean onKeyReleasedAlt(int var1) {
      this.latchedFlags[var1] = false;
      this.heldFlags[var1] = false;
      this.releasedFlags[var1] = true;
      if (this.queueLength * -2098772515 < 128) {
         this.keyQueue[(this.queueLength += 525154933) * -2098772515 - 1] = var1;
      }

      return true;
   }

   public boolean[] getLatchedFlags() {
      // Returns the backing array itself rather than a copy, so a caller's writes change this
      // object's latched state.
      return this.latchedFlags;
   }

   /**
    * For any non-negative key, var2 must be below -1814027617 or an IllegalStateException is
    * thrown and wrapped; negative keys return false without that check. For example isLatched(5,
    * -1827604514) returns latchedFlags[5] and isLatched(200, -1827604514) returns false.
    */
   public boolean isLatched(int var1, int var2) {
      try {
         if (var1 >= 0) {
            if (var2 >= -1814027617) {
               throw new IllegalStateException();
            }

            if (var1 < 112) {
               return this.latchedFlags[var1];
            }

            if (var2 >= -1814027617) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException var4) {
         throw FriendsManager.wrapException(var4, "fz.aq(" + ')');
      }
   }

   public boolean isHeldInRange(int var1) {
      // Codes outside 0 to 111 report false instead of throwing.
      if (var1 >= 0 && var1 < 112) {
         return this.heldFlags[var1];
      } else {
         return false;
      }
   }

   // Appends a key code to the ring buffer unless the buffer is full.
   void enqueueCode(int keyCode, int guard) {
      try {
         // Same wrap as the other enqueue paths: a write index of 127 gives a next slot of 0.
         int next = 1 + this.writeHead * 853026685 & 127;
         if (this.readHead * -973116793 != next) {
            this.codeQueue[this.writeHead * 853026685] = keyCode;
            this.charQueue[this.writeHead * 853026685] = 0;
            this.writeHead = next * -862008875;
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "fz.ag(" + ')');
      }
   }

   public static boolean pollNext(KeyInputBuffer buffer) {
      // The ring is empty for the reader when the read position meets markHead, even if writeHead
      // has moved on; later entries wait for the next reset.
      if (-973116793 * buffer.readHead == 1612537745 * buffer.markHead) {
         return false;
      } else {
         // Entries queued from a char leave currentCode derived from -1, and entries queued from a
         // code leave currentChar 0.
         buffer.currentCode = buffer.codeQueue[-973116793 * buffer.readHead] * 1297084659;
         buffer.currentChar = buffer.charQueue[buffer.readHead * -973116793];
         // The read index advances by one and wraps from 127 to 0.
         buffer.readHead = -1466614985 * (buffer.readHead * -973116793 + 1 & 127);
         return true;
      }
   }

   /**
    * Non-null arrays set up shared bucket tables in other classes; a null in either array restores
    * four default sizes instead. A guard of -1178324379 throws whenever var0 is non-null.
    */
   public static void initTables(int[] var0, int[] var1, int var2) {
      try {
         if (var0 != null) {
            if (var2 == -1178324379) {
               throw new IllegalStateException();
            }

            if (var1 != null) {
               BufferPool3.bucketSizes = var0;
               // Sizes the shared int buffer to the bucket count and gives each bucket an outer
               // byte table slot.
               TileWalker.sharedBuffer = new int[var0.length];
               MayaThreadFactory.tables = new byte[var0.length][][];

               for(int var3 = 0; var3 < BufferPool3.bucketSizes.length; ++var3) {
                  // var1 must have at least as many entries as var0. For example var0 {100, 5000}
                  // and var1 {2, 3} give tables[0] two slots and tables[1] three.
                  MayaThreadFactory.tables[var3] = new byte[var1[var3]][];
                  // Sizes are appended to whatever bucketSizeList already holds, then sorted
                  // ascending.
                  BufferPool3.bucketSizeList.add(var0[var3]);
               }

               Collections.sort(BufferPool3.bucketSizeList);
               return;
            }

            if (var2 == -1178324379) {
               throw new IllegalStateException();
            }
         }

         BufferPool3.bucketSizes = null;
         TileWalker.sharedBuffer = null;
         MayaThreadFactory.tables = (byte[][][])null;
         // The list is cleared first on this path, so it ends up holding exactly 100, 5000, 10000
         // and 30000.
         BufferPool3.bucketSizeList.clear();
         BufferPool3.bucketSizeList.add(100);
         BufferPool3.bucketSizeList.add(5000);
         BufferPool3.bucketSizeList.add(10000);
         BufferPool3.bucketSizeList.add(30000);
      } catch (RuntimeException var4) {
         throw FriendsManager.wrapException(var4, "fz.ag(" + ')');
      }
   }

   @Override
    public boolean onKeyUp(int var1) {
      this.latchedFlags[var1] = false;
      this.heldFlags[var1] = false;
      this.releasedFlags[var1] = true;
      if (this.queueLength * -2098772515 < 128) {
         this.keyQueue[(this.queueLength += 525154933) * -2098772515 - 1] = var1;
      }

      return true;
   }

   @Override
    public boolean setFocus(boolean focused, byte check) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "fz.ap(" + ')');
      }
   }

   @Override
    public boolean onCharTyped(char ch, byte check) {
      // While FileUtil.active is set, the char is dropped, yet the method still reports true.
      if (!FileUtil.active) {
         try {
            int next = 1 + this.writeHead * 853026685 & 127;
            if (-973116793 * this.readHead != next) {
               // Char entries store -1 as their code so a reader can tell them apart from key
               // entries, which store char 0.
               this.codeQueue[this.writeHead * 853026685] = -1;
               this.charQueue[853026685 * this.writeHead] = ch;
               this.writeHead = next * -862008875;
            }
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "fz.ax(" + ')');
         }
      }

      return true;
   }

   public boolean isLatchedAlt(int var1) {
      // Same range check as isLatchedInRange and isLatchedWithin.
      if (var1 >= 0 && var1 < 112) {
         return this.latchedFlags[var1];
      } else {
         return false;
      }
   }

   /**
    * For any non-negative key, var2 must be below -150264867 or the call throws; negative keys
    * return false.
    */
   public boolean isHeld(int var1, int var2) {
      try {
         if (var1 >= 0) {
            if (var2 >= -150264867) {
               throw new IllegalStateException();
            }

            if (var1 < 112) {
               return this.heldFlags[var1];
            }

            if (var2 >= -150264867) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException var4) {
         throw FriendsManager.wrapException(var4, "fz.al(" + ')');
      }
   }

   /**
    * Throws only when var2 equals -615670737 and the key is non-negative; any other guard returns
    * releasedFlags for 0 to 111 and false otherwise.
    */
   public boolean isReleasedChecked(int var1, int var2) {
      try {
         if (var1 >= 0) {
            if (var2 == -615670737) {
               throw new IllegalStateException();
            }

            if (var1 < 112) {
               return this.releasedFlags[var1];
            }

            if (var2 == -615670737) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException var4) {
         throw FriendsManager.wrapException(var4, "fz.ao(" + ')');
      }
   }

   public static boolean isHeldStatic(KeyInputBuffer var0, int var1) {
      if (null == var0) {
         var0.onKeyUpAlt(var1);
      }

      if (var1 >= 0 && var1 < 112) {
         return var0.heldFlags[var1];
      } else {
         return false;
      }
   }

   public static void enqueueStatic(KeyInputBuffer var0, int var1) {
      // Static copy of enqueueValue: same mask, same full check, char half set to 0.
      int var2 = 853026685 * var0.writeHead + 1 & 127;
      if (var0.readHead * -973116793 != var2) {
         var0.codeQueue[var0.writeHead * 853026685] = var1;
         var0.charQueue[0 + var0.writeHead * 853026685] = 0;
         var0.writeHead = var2 * -862008875;
      }

   }

   @Override
    public boolean onKeyPressed(int keyCode) {
      // The code is queued before the flags are set; if the ring is full only the queue entry is
      // lost and the flags still change.
      this.enqueueCode(keyCode, -313347349);
      this.latchedFlags[keyCode] = true;
      this.heldFlags[keyCode] = true;
      this.releasedFlags[keyCode] = false;
      // The press log is capped at 128 entries; the stored count is changed by its fixed step
      // before the index is read back through 1216913741.
      if (this.pressedCount * 1216913741 < 128) {
         this.pressedKeys[(this.pressedCount -= 1384415355) * 1216913741 - 1] = keyCode;
      }

      return true;
   }

   @Override
    public boolean onKeyPressedAlt(int var1) {
      this.enqueueCode(var1, -81236111);
      this.latchedFlags[var1] = true;
      this.heldFlags[var1] = true;
      this.releasedFlags[var1] = false;
      if (this.pressedCount * 1216913741 < 128) {
         this.pressedKeys[(this.pressedCount -= 1384415355) * 1216913741 - 1] = var1;
      }

      return true;
   }

   public void reset() {
      // Same ordering rule as resetAll: readHead takes the old mark before the mark moves to
      // writeHead.
      this.readHead = this.markHead * 851112743;
      this.markHead = this.writeHead * -1508824275;
      this.pressedCount = 0;
      this.queueLength = 0;
      Arrays.fill(this.heldFlags, false);
      Arrays.fill(this.releasedFlags, false);
   }

   @Override
    public boolean onCharTyped(char var1) {
      int var2 = 1 + this.writeHead * 853026685 & 127;
      if (-973116793 * this.readHead != var2) {
         this.codeQueue[853026685 * this.writeHead] = -1;
         this.charQueue[853026685 * this.writeHead] = var1;
         this.writeHead = var2 * -862008875;
      }

      return false;
   }

   @Override
    public boolean handleKeyUp(int keyCode, int check) {
      // While FileUtil.active is set, only the release log grows, capped at keyQueue's length;
      // flags and typedBuffer are left as they are.
      if (FileUtil.active) {
         if (this.queueLength * -2098772515 < this.keyQueue.length) {
            this.keyQueue[(this.queueLength += 525154933) * -2098772515 - 1] = keyCode;
         }
      } else {
         try {
            this.latchedFlags[keyCode] = false;
            this.heldFlags[keyCode] = false;
            this.releasedFlags[keyCode] = true;
            if (this.queueLength * -2098772515 < 128) {
               this.keyQueue[(this.queueLength += 525154933) * -2098772515 - 1] = keyCode;
            }
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "fz.as(" + ')');
         }

         // typedBuffer holds 128 entries; further releases are dropped from it until resetCounters
         // or resetAll zeroes typedCount.
         if (this.typedCount < this.typedBuffer.length) {
            this.typedBuffer[this.typedCount++] = keyCode;
         }
      }

      return true;
   }

   public int[] copyQueueChecked() {
      int[] var1 = new int[this.queueLength * -2098772515];

      for(int var2 = 0; var2 < this.queueLength * -2098772515; ++var2) {
         var1[var2] = this.keyQueue[var2];
      }

      return var1;
   }

   public int[] copyTyped(int var1) {
      // Copies typedChars up to typedLength, the log that handleKeyPress fills; the argument is
      // not read.
      int[] var2 = new int[this.typedLength];

      for(int var3 = 0; var3 < this.typedLength; ++var3) {
         var2[var3] = this.typedChars[var3];
      }

      return var2;
   }

   public int[] copyPressedKeys() {
      // The length comes from the scaled pressedCount, so an empty log gives a zero-length array.
      int[] var1 = new int[1216913741 * this.pressedCount];

      for(int var2 = 0; var2 < this.pressedCount * 1216913741; ++var2) {
         var1[var2] = this.pressedKeys[var2];
      }

      return var1;
   }

   @Override
    public boolean onCharReleased(char var1) {
      int var2 = 1 + this.writeHead * 853026685 & 127;
      if (-973116793 * this.readHead != var2) {
         this.codeQueue[853026685 * this.writeHead] = -1;
         this.charQueue[this.writeHead * 853026685] = var1;
         this.writeHead = var2 * -862008875;
      }

      return false;
   }

   @Override
    public boolean onCharRepeat(char var1) {
      int var2 = 1 + this.writeHead * 853026685 & 127;
      if (-973116793 * this.readHead != var2) {
         this.codeQueue[this.writeHead * 853026685] = -1;
         this.charQueue[this.writeHead * 853026685] = var1;
         this.writeHead = var2 * -862008875;
      }

      return false;
   }

   @Override
    public boolean onCharPressed(char var1) {
      int var2 = 1 + this.writeHead * 853026685 & 127;
      if (-973116793 * this.readHead != var2) {
         this.codeQueue[853026685 * this.writeHead] = -1;
         this.charQueue[this.writeHead * 853026685] = var1;
         this.writeHead = var2 * -862008875;
      }

      return false;
   }

   public int[] copyTypedChars(int var1) {
      // Copies typedBuffer up to typedCount, the release-side log that handleKeyUp fills; the
      // argument is not read.
      int[] var2 = new int[this.typedCount];

      for(int var3 = 0; var3 < this.typedCount; ++var3) {
         var2[var3] = this.typedBuffer[var3];
      }

      return var2;
   }

   public boolean isReleased(int var1) {
      // Codes outside 0 to 111 report false instead of throwing.
      if (var1 >= 0 && var1 < 112) {
         return this.releasedFlags[var1];
      } else {
         return false;
      }
   }

   @Override
    public boolean onCharSpecial(char var1) {
      int var2 = 1 + this.writeHead * 853026685 & 127;
      if (-973116793 * this.readHead != var2) {
         this.codeQueue[this.writeHead * 853026685] = -1;
         this.charQueue[this.writeHead * 853026685] = var1;
         this.writeHead = var2 * -862008875;
      }

      return false;
   }

   @Override
    public boolean handleKeyPress(int keyCode, int check) {
      // This is the press-side counterpart of handleKeyUp. While FileUtil.active is set, only
      // pressedKeys is touched. Otherwise the code is queued, the press flags are set, and the
      // code is also appended to typedChars, which is capped at its length.
      if (FileUtil.active) {
         if (this.pressedCount * 1216913741 < this.pressedKeys.length) {
            this.pressedKeys[(this.pressedCount -= 1384415355) * 1216913741 - 1] = keyCode;
         }
      } else {
         try {
            this.enqueueCode(keyCode, -466604266);
            this.latchedFlags[keyCode] = true;
            this.heldFlags[keyCode] = true;
            this.releasedFlags[keyCode] = false;
            if (1216913741 * this.pressedCount < 128) {
               this.pressedKeys[(this.pressedCount -= 1384415355) * 1216913741 - 1] = keyCode;
            }
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "fz.aa(" + ')');
         }

         if (this.typedLength < this.typedChars.length) {
            this.typedChars[this.typedLength++] = keyCode;
         }
      }

      return true;
   }

   public final boolean pollKey() {
      // Returns false without touching currentCode or currentChar, so they keep the last polled
      // entry.
      if (-973116793 * this.readHead == 1612537745 * this.markHead) {
         return false;
      } else {
         this.currentCode = this.codeQueue[-973116793 * this.readHead] * 1297084659;
         this.currentChar = this.charQueue[this.readHead * -973116793];
         this.readHead = -1466614985 * (this.readHead * -973116793 + 1 & 127);
         return true;
      }
   }

   public void allocateBuffers() {
      // Calling this again replaces both arrays with zeroed ones but leaves typedLength and
      // typedCount as they were.
      this.typedChars = new int[this.pressedKeys.length];
      this.typedBuffer = new int[this.keyQueue.length];
   }

   @Override
    public boolean onKeyHeld(int var1) {
      this.enqueueCode(var1, 593618879);
      this.latchedFlags[var1] = true;
      this.heldFlags[var1] = true;
      this.releasedFlags[var1] = false;
      if (this.pressedCount * 1216913741 < 128) {
         this.pressedKeys[(this.pressedCount -= 1384415355) * 1216913741 - 1] = var1;
      }

      return true;
   }

   @Override
    public boolean onStateChanged(boolean var1) {
      return false;
   }

   /**
    * Empties only the typed logs; the ring, flags and other logs are untouched.
    */
   public void resetCounters() {
      this.typedLength = 0;
      this.typedCount = 0;
   }

   public final boolean pollEntry(int var1) {
      try {
         if (-973116793 * this.readHead == 1612537745 * this.markHead) {
            // A guard of -442472030 throws only when nothing is left to read; otherwise this
            // behaves like pollKey.
            if (var1 == -442472030) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            this.currentCode = this.codeQueue[-973116793 * this.readHead] * 1297084659;
            this.currentChar = this.charQueue[this.readHead * -973116793];
            this.readHead = -1466614985 * (this.readHead * -973116793 + 1 & 127);
            return true;
         }
      } catch (RuntimeException var3) {
         throw FriendsManager.wrapException(var3, "fz.ae(" + ')');
      }
   }

   @Override
   public boolean onFocusChanged(boolean var1) {
      // Always returns false and ignores its argument.
      return false;
   }

   public static void clearInstance(KeyInputBuffer buffer, byte guard) {
      if (null == buffer) {
         buffer.resetAll(guard);
      } else {
         // For a non-null buffer this repeats resetAll step for step, with the same order for the
         // read and mark positions.
         buffer.resetCounters();

         try {
            buffer.readHead = buffer.markHead * 851112743;
            buffer.markHead = buffer.writeHead * -1508824275;
            buffer.pressedCount = 0;
            buffer.queueLength = 0;
            Arrays.fill(buffer.heldFlags, false);
            Arrays.fill(buffer.releasedFlags, false);
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "fz.af(" + ')');
         }
      }

   }

   public boolean isLatchedInRange(int var1) {
      // Codes outside 0 to 111 report false instead of throwing.
      if (var1 >= 0 && var1 < 112) {
         return this.latchedFlags[var1];
      } else {
         return false;
      }
   }

   public boolean isLatchedWithin(int var1) {
      // Codes outside 0 to 111 report false instead of throwing.
      if (var1 >= 0 && var1 < 112) {
         return this.latchedFlags[var1];
      } else {
         return false;
      }
   }

   public static int[] copyPressedStatic(KeyInputBuffer var0) {
      if (null == var0) {
         return var0.copyQueueAlt();
      } else {
         // For a non-null buffer this returns the same prefix of pressedKeys as copyPressedKeys.
         int[] var1 = new int[var0.pressedCount * 1216913741];

         for(int var2 = 0; var2 < var0.pressedCount * 1216913741; ++var2) {
            var1[var2] = var0.pressedKeys[var2];
         }

         return var1;
      }
   }
}
