/*
 * Measures two time intervals and a time stamp for one tracker, and packs them with four counters
 * into a record of seven 16-bit values. One interval opens when beginMark, setMark or setStartMark
 * stores the current VarStore time stamp in startMark, and closes when snapshot, capture,
 * checkpoint or resetTimer stores the elapsed difference in endTime. The other opens through
 * setStamp, setStartTime, checkpointAt or setStart in startMillis, and closes through start,
 * resume, activate or activateChecked into totalTime; closing also raises count and sets active.
 * The write methods emit endTime, totalTime, lastTime, elapsedTicks, state, count and slot in that
 * order. Static helpers add a player enqueue, a window event hook and selectHandler, which routes
 * script opcodes by numeric range.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class TimingTracker {
   // Field values are stored scaled by constant multipliers and decoded at each use.
   public boolean active;
   /**
    * Tick value passed to the start-time setters, kept as value times 114107125 and written out
    * through the multiplier -699205283.
    */
   int elapsedTicks;
   /**
    * Value passed to setMark, kept as value times -1212520057 and written last in each record
    * through the multiplier 1916210231.
    */
   int slot;
   /**
    * Start of the interval that ends in totalTime; the closing methods only measure when it
    * decodes to something other than -1, then restore the constructor's value so one start is
    * measured once.
    */
   long startMillis;
   /**
    * Length of the last interval closed from startMillis, written second in each record.
    */
   long totalTime;
   /**
    * Length of the last interval closed from startMark, written first in each record.
    */
   long endTime;
   /**
    * Time stamp set by setTime and written third in each record.
    */
   long lastTime;
   /**
    * Start of the interval that ends in endTime; snapshot, capture, checkpoint and resetTimer only
    * measure when it decodes to something other than -1.
    */
   long startMark;
   int state;
   /**
    * Counter set by setTime and raised by one step on each activation.
    */
   int count;
   static final String ACCESS_TOKEN_KEY = "JX_ACCESS_TOKEN";
   static int sequence;
   /**
    * 16777215 keeps the low 24 bits of an int.
    */
   static final int RGB_MASK = 16777215;

   /**
    * Both start fields get the same constants the closing methods restore, so a new tracker holds
    * no open interval, and every other field starts at zero.
    */
   public TimingTracker() {
      this.active = false;
      this.startMark = -6834338897775791381L;
      this.startMillis = -347275798208170979L;
      this.totalTime = 0L;
      this.endTime = 0L;
      this.lastTime = 0L;
      this.elapsedTicks = 0;
      this.state = 0;
      this.count = 0;
      this.slot = 0;
   }

   /**
    * The flag is not read; the call goes through activateChecked with a check below its bound, so
    * it never throws IllegalStateException.
    */
   public void tick(byte flag) {
      try {
         activateChecked(this, -365915141);
      } catch (RuntimeException e) {
         // Any RuntimeException from the activation is rethrown as what
         // FriendsManager.wrapException returns, tagged with a label for this method.
         throw FriendsManager.wrapException(e, "ld.ax(" + ')');
      }
   }

   /**
    * Closes the startMark interval: endTime becomes the current time stamp minus the decoded mark,
    * then the mark is restored so a second call without a new mark leaves endTime alone.
    */
   public void snapshot() {
      if(-1L != this.startMark * 249883122666723901L) {
         // The subtraction happens on decoded values and only the result is multiplied back, so
         // endTime is kept in the same stored form the write methods decode.
         this.endTime = (VarStore.currentTimeStamp(1492649266) - this.startMark * 249883122666723901L) * 2967829907250961305L;
         this.startMark = -6834338897775791381L;
      }

   }

   /**
    * Same steps as snapshot, differing only in the argument passed to VarStore.currentTimeStamp.
    */
   public void capture() {
      if(-1L != this.startMark * 249883122666723901L) {
         this.endTime = (VarStore.currentTimeStamp(1514328839) - this.startMark * 249883122666723901L) * 2967829907250961305L;
         this.startMark = -6834338897775791381L;
      }

   }

   /**
    * Opens the startMark interval; calling it again before a closing method moves the start
    * forward and the earlier start is lost.
    */
   public void beginMark() {
      this.startMark = VarStore.currentTimeStamp(1427402069) * 6834338897775791381L;
   }

   /**
    * Same steps as snapshot and capture.
    */
   public void checkpoint() {
      if(-1L != this.startMark * 249883122666723901L) {
         this.endTime = (VarStore.currentTimeStamp(1808212236) - this.startMark * 249883122666723901L) * 2967829907250961305L;
         this.startMark = -6834338897775791381L;
      }

   }

   /**
    * Closes any open startMillis interval into totalTime, then counts the activation and sets
    * active whether or not an interval was open.
    */
   public void start() {
      if(this.startMillis * -5760158321993723445L != -1L) {
         this.totalTime = (VarStore.currentTimeStamp(1005293649) - this.startMillis * -5760158321993723445L) * -963478805469663229L;
         this.startMillis = -347275798208170979L;
      }

      // Adds the same multiplier setTime uses, so the value setTime encodes goes up by one; on a
      // new tracker that value goes from 0 to 1.
      this.count += 1933892095;
      this.active = true;
   }

   /**
    * Records the current time stamp as the start for totalTime and stores value as elapsedTicks;
    * check is not read.
    */
   public void checkpointAt(int value, int check) {
      try {
         this.startMillis = VarStore.currentTimeStamp(1523779510) * 347275798208170979L;
         this.elapsedTicks = value * 114107125;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ld.ae(" + ')');
      }
   }

   /**
    * Delegates to activateChecked with a check below its bound, so the interval is closed and
    * count raised.
    */
   public void activateLater() {
      activateChecked(this, -1219837922);
   }

   /**
    * Same steps as start and activate.
    */
   public void resume() {
      if(this.startMillis * -5760158321993723445L != -1L) {
         this.totalTime = (VarStore.currentTimeStamp(1282301359) - this.startMillis * -5760158321993723445L) * -963478805469663229L;
         this.startMillis = -347275798208170979L;
      }

      this.count += 1933892095;
      this.active = true;
   }

   /**
    * For a tracker, the same steps as setStamp.
    */
   public static void setStart(TimingTracker tracker, int value) {
      if(tracker == null) {
         tracker.refresh();
      } else {
         tracker.startMillis = VarStore.currentTimeStamp(421555414) * 347275798208170979L;
         tracker.elapsedTicks = value * 114107125;
      }
   }

   /**
    * Stores the current time stamp in lastTime and replaces count with value, which discards
    * activations counted so far.
    */
   public void setTime(int value) {
      this.lastTime = VarStore.currentTimeStamp(1588791092) * 6707331811809464259L;
      this.count = value * 1933892095;
   }

   /**
    * Same steps as start and resume, without a check argument.
    */
   public void activate() {
      if(this.startMillis * -5760158321993723445L != -1L) {
         this.totalTime = (VarStore.currentTimeStamp(540654753) - this.startMillis * -5760158321993723445L) * -963478805469663229L;
         this.startMillis = -347275798208170979L;
      }

      this.count += 1933892095;
      this.active = true;
   }

   /**
    * Opens the startMark interval like beginMark and also stores value in slot.
    */
   public void setMark(int value) {
      this.startMark = VarStore.currentTimeStamp(1588791092) * 6834338897775791381L;
      this.slot = value * -1212520057;
   }

   /**
    * Shared activation step: closes an open startMillis interval into totalTime, then raises count
    * and sets active; the instance wrappers in this class all pass checks below 387946805.
    */
   public static void activateChecked(TimingTracker tracker, int check) {
      if(tracker == null) {
         tracker.activateIfNeeded(check);
      }

      try {
         if(tracker.startMillis * -5760158321993723445L != -1L) {
            // A check of 387946805 or more throws before totalTime is changed, and only when an
            // interval is open; with no open interval the check is not read.
            if(check >= 387946805) {
               throw new IllegalStateException();
            }

            tracker.totalTime = (VarStore.currentTimeStamp(1174149325) - tracker.startMillis * -5760158321993723445L) * -963478805469663229L;
            tracker.startMillis = -347275798208170979L;
         }

         tracker.count += 1933892095;
         tracker.active = true;
      } catch (RuntimeException e) {
         // The IllegalStateException above is a RuntimeException, so it also leaves through
         // FriendsManager.wrapException.
         throw FriendsManager.wrapException(e, "ld.aa(" + ')');
      }
   }

   /**
    * Writes seven 16-bit values in fixed order: endTime, totalTime and lastTime each divided by 10
    * and clamped, then elapsedTicks, state, count and slot decoded without clamping.
    */
   public void writeState(ByteBuffer3 buffer) {
      // Worked example: a decoded endTime of 123456 gives 12345; 900000 gives 90000 and is clamped
      // to 65535; any negative value becomes 0.
      long endValue = -8786107528459335511L * this.endTime / 10L;
      if(endValue < 0L) {
         endValue = 0L;
      } else if(endValue > 65535L) {
         endValue = 65535L;
      }

      buffer.putShort((int)endValue, -1256468937);
      // totalTime gets the same divide-by-10 and clamp, so both intervals share one unit and range
      // in the record.
      long totalValue = 9139268342418848427L * this.totalTime / 10L;
      if(totalValue < 0L) {
         totalValue = 0L;
      } else if(totalValue > 65535L) {
         totalValue = 65535L;
      }

      buffer.putShort((int)totalValue, -312213094);
      long lastValue = -7956506613762270997L * this.lastTime / 10L;
      if(lastValue < 0L) {
         lastValue = 0L;
      } else if(lastValue > 65535L) {
         lastValue = 65535L;
      }

      buffer.putShort((int)lastValue, 385975748);
      // The four counters are passed as int without clamping, so only the low 16 bits are likely
      // to reach the record.
      buffer.putShort(-699205283 * this.elapsedTicks, -360270652);
      buffer.putShort(671658123 * this.state, -2115829896);
      buffer.putShort(this.count * 1528243711, -867120631);
      buffer.putShort(this.slot * 1916210231, -1341949245);
   }

   /**
    * Writes the same seven-value record as writeState.
    */
   public void writeTimings(ByteBuffer3 buffer) {
      long endValue = -8786107528459335511L * this.endTime / 10L;
      if(endValue < 0L) {
         endValue = 0L;
      } else if(endValue > 65535L) {
         endValue = 65535L;
      }

      buffer.putShort((int)endValue, 270621097);
      long totalValue = 9139268342418848427L * this.totalTime / 10L;
      if(totalValue < 0L) {
         totalValue = 0L;
      } else if(totalValue > 65535L) {
         totalValue = 65535L;
      }

      buffer.putShort((int)totalValue, 300593202);
      long lastValue = -7956506613762270997L * this.lastTime / 10L;
      if(lastValue < 0L) {
         lastValue = 0L;
      } else if(lastValue > 65535L) {
         lastValue = 65535L;
      }

      buffer.putShort((int)lastValue, -1503048589);
      buffer.putShort(-699205283 * this.elapsedTicks, -1073578465);
      buffer.putShort(671658123 * this.state, -134169675);
      buffer.putShort(this.count * 1528243711, -528213759);
      buffer.putShort(this.slot * 1916210231, -1020847256);
   }

   /**
    * Opens the startMillis interval and stores value in elapsedTicks; a later start, resume,
    * activate or activateChecked closes it.
    */
   public void setStamp(int value) {
      this.startMillis = VarStore.currentTimeStamp(960570529) * 347275798208170979L;
      this.elapsedTicks = value * 114107125;
   }

   /**
    * Delegates to activateChecked with a check below its bound.
    */
   public void refresh() {
      activateChecked(this, -700069880);
   }

   /**
    * Static form of the closing step for startMark.
    */
   public static void resetTimer(TimingTracker tracker, int check) {
      if(tracker == null) {
         tracker.setMark(check);
      } else {
         try {
            if(-1L != tracker.startMark * 249883122666723901L) {
               // With an open mark, a check of 1124462923 or more returns early, leaving both
               // endTime and the mark unchanged, so the interval stays open for a later close.
               if(check >= 1124462923) {
                  return;
               }

               tracker.endTime = (VarStore.currentTimeStamp(1697337197) - tracker.startMark * 249883122666723901L) * 2967829907250961305L;
               tracker.startMark = -6834338897775791381L;
            }
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ld.af(" + ')');
         }

      }
   }

   /**
    * Writes the same record as writeState, but any clamp except a negative totalTime or lastTime
    * throws IllegalStateException unless check is -1408793311.
    */
   public void writeStateChecked(ByteBuffer3 buffer, int check) {
      try {
         long endValue = -8786107528459335511L * this.endTime / 10L;
         if(endValue < 0L) {
            // For example, a negative endTime with any other check fails before anything is
            // written, while in-range values write normally whatever the check.
            if(check != -1408793311) {
               throw new IllegalStateException();
            }

            endValue = 0L;
         } else if(endValue > 65535L) {
            endValue = 65535L;
         }

         // Values already written stay in the buffer if a later clamp throws, so a failure can
         // leave a partial record.
         buffer.putShort((int)endValue, 392124335);
         long totalValue = 9139268342418848427L * this.totalTime / 10L;
         if(totalValue < 0L) {
            totalValue = 0L;
         } else if(totalValue > 65535L) {
            if(check != -1408793311) {
               throw new IllegalStateException();
            }

            totalValue = 65535L;
         }

         buffer.putShort((int)totalValue, -881368339);
         long lastValue = -7956506613762270997L * this.lastTime / 10L;
         if(lastValue < 0L) {
            lastValue = 0L;
         } else if(lastValue > 65535L) {
            if(check != -1408793311) {
               throw new IllegalStateException();
            }

            lastValue = 65535L;
         }

         buffer.putShort((int)lastValue, -1999556364);
         buffer.putShort(-699205283 * this.elapsedTicks, -866056009);
         buffer.putShort(671658123 * this.state, -657168496);
         buffer.putShort(this.count * 1528243711, -958770767);
         buffer.putShort(this.slot * 1916210231, -292917422);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ld.ap(" + ')');
      }
   }

   /**
    * The same steps as activateChecked, on this tracker.
    */
   public void activateIfNeeded(int check) {
      try {
         if(this.startMillis * -5760158321993723445L != -1L) {
            if(check >= 387946805) {
               throw new IllegalStateException();
            }

            // Same call argument as activateChecked, so both paths read the time stamp the same
            // way.
            this.totalTime = (VarStore.currentTimeStamp(1174149325) - this.startMillis * -5760158321993723445L) * -963478805469663229L;
            this.startMillis = -347275798208170979L;
         }

         this.count += 1933892095;
         this.active = true;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ld.aa(" + ')');
      }
   }

   /**
    * Clears active and state but keeps all time values and count, so the write methods still emit
    * the last measurements.
    */
   public void deactivate() {
      this.active = false;
      this.state = 0;
   }

   /**
    * Delegates to activateChecked; 119026523 is below its bound.
    */
   public void activateNow() {
      activateChecked(this, 119026523);
   }

   /**
    * Same steps as setStamp.
    */
   public void setStartTime(int value) {
      this.startMillis = VarStore.currentTimeStamp(1588791092) * 347275798208170979L;
      this.elapsedTicks = value * 114107125;
   }

   /**
    * For a tracker, the same steps as deactivate, with value not read.
    */
   public static void reset(TimingTracker tracker, int value) {
      if(tracker == null) {
         tracker.setTime(value);
      } else {
         try {
            tracker.active = false;
            tracker.state = 0;
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "ld.as(" + ')');
         }
      }
   }

   /**
    * Writes the same seven-value record as writeState.
    */
   public void writeSnapshot(ByteBuffer3 buffer) {
      long endValue = -8786107528459335511L * this.endTime / 10L;
      if(endValue < 0L) {
         endValue = 0L;
      } else if(endValue > 65535L) {
         endValue = 65535L;
      }

      buffer.putShort((int)endValue, 20489102);
      long totalValue = 9139268342418848427L * this.totalTime / 10L;
      if(totalValue < 0L) {
         totalValue = 0L;
      } else if(totalValue > 65535L) {
         totalValue = 65535L;
      }

      buffer.putShort((int)totalValue, -2112068097);
      long lastValue = -7956506613762270997L * this.lastTime / 10L;
      if(lastValue < 0L) {
         lastValue = 0L;
      } else if(lastValue > 65535L) {
         lastValue = 65535L;
      }

      buffer.putShort((int)lastValue, -1585269663);
      buffer.putShort(-699205283 * this.elapsedTicks, -1512819101);
      buffer.putShort(671658123 * this.state, -1328410272);
      buffer.putShort(this.count * 1528243711, -333132752);
      buffer.putShort(this.slot * 1916210231, 168922330);
   }

   /**
    * Writes the same seven-value record as writeState.
    */
   public void writeSummary(ByteBuffer3 buffer) {
      long endValue = -8786107528459335511L * this.endTime / 10L;
      if(endValue < 0L) {
         endValue = 0L;
      } else if(endValue > 65535L) {
         endValue = 65535L;
      }

      buffer.putShort((int)endValue, -255276008);
      long totalValue = 9139268342418848427L * this.totalTime / 10L;
      if(totalValue < 0L) {
         totalValue = 0L;
      } else if(totalValue > 65535L) {
         totalValue = 65535L;
      }

      buffer.putShort((int)totalValue, -747880273);
      long lastValue = -7956506613762270997L * this.lastTime / 10L;
      if(lastValue < 0L) {
         lastValue = 0L;
      } else if(lastValue > 65535L) {
         lastValue = 65535L;
      }

      buffer.putShort((int)lastValue, -1416171107);
      buffer.putShort(-699205283 * this.elapsedTicks, -1179494879);
      buffer.putShort(671658123 * this.state, -1591530179);
      buffer.putShort(this.count * 1528243711, -2040432471);
      buffer.putShort(this.slot * 1916210231, -611844876);
   }

   /**
    * Writes the same record as writeState. Each multiplier must match the one used where that
    * field was stored.
    */
   public void writeStateVariant(ByteBuffer3 buffer) {
      // The three time values are divided by 10 after decoding and before clamping, so their
      // ranges match the other writers.
      long endValue = -8786107528459335511L * this.endTime / 10L;
      if(endValue < 0L) {
         endValue = 0L;
      } else if(endValue > 65535L) {
         endValue = 65535L;
      }

      buffer.putShort((int)endValue, -1689989909);
      long totalValue = 9139268342418848427L * this.totalTime / 10L;
      if(totalValue < 0L) {
         totalValue = 0L;
      } else if(totalValue > 65535L) {
         totalValue = 65535L;
      }

      buffer.putShort((int)totalValue, -2019578132);
      long lastValue = -7956506613762270997L * this.lastTime / 10L;
      if(lastValue < 0L) {
         lastValue = 0L;
      } else if(lastValue > 65535L) {
         lastValue = 65535L;
      }

      buffer.putShort((int)lastValue, -1485537104);
      buffer.putShort(-699205283 * this.elapsedTicks, -585949928);
      buffer.putShort(671658123 * this.state, -877745884);
      buffer.putShort(this.count * 1528243711, 224642531);
      buffer.putShort(this.slot * 1916210231, 250412223);
   }

   /**
    * Opens the startMark interval like beginMark; check is not read.
    */
   public void setStartMark(int check) {
      try {
         this.startMark = VarStore.currentTimeStamp(461629826) * 6834338897775791381L;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ld.ag(" + ')');
      }
   }

   /**
    * Appends the entry to the manager's players collection with no duplicate check in this method.
    */
   public static void enqueue(PlayerManager queue, PlayerEntity entry) {
      queue.players.add(entry);
   }

   /**
    * Delegates to activateChecked with a check below its bound.
    */
   public void restart() {
      activateChecked(this, -1603942350);
   }

   /**
    * The window event is not read by this method.
    */
   public static void dispatchWindowEvent(InputEvent sampleState, WindowEvent event) {
      if(sampleState == null) {
         sampleState.process();
      }

   }

   // Routes a script opcode to the handler responsible for its numeric range.
   static int selectHandler(int opcode, ClientScript frame, boolean flag, byte check) {
      try {
         // Ranges are tested in ascending order, so each branch covers from the previous bound up
         // to its own; a negative opcode lands here too.
         if(opcode < 1000) {
            // Most branches throw IllegalStateException when check is 0 or more, before any
            // handler runs; branches without this test run their handler for any check.
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ColourComparator.executeScript(opcode, frame, flag, 1992008879);
         } else if(opcode < 1100) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            // Opcodes 1000 to 1099 and 2000 to 2099 both go to PathGrid.decodeUpdate with the same
            // arguments.
            return PathGrid.decodeUpdate(opcode, frame, flag, (byte)-10);
         } else if(opcode < 1200) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            // Worked example: opcode 2150 fails the test against 2100 and passes the one against
            // 2200, so it reaches this same handler through the 2100 branch, as 1150 does here.
            return BitField.runBitFieldOpcode(opcode, frame, flag, (short)171);
         } else if(opcode < 1300) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return RegionCollisionMap.runScriptOp(opcode, frame, flag, 1278916502);
         } else if(opcode < 1400) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return Model3.executeScript(opcode, frame, flag, 1653362280);
         } else if(opcode < 1500) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return PriorityComparator.executeScript(opcode, frame, flag, 1228044219);
         } else if(opcode < 1600) {
            return ArrayOps.runArrayOpcode(opcode, frame, flag, (byte)75);
         } else if(opcode < 1700) {
            return TileMapData.runScriptOp(opcode, frame, flag, -1769928670);
         } else if(opcode < 1800) {
            return WrapCommand.runWrapOpcode(opcode, frame, flag, (byte)-19);
         } else if(opcode < 1900) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return Mode2.handleStringCommand(opcode, frame, flag, -1087813041);
         } else if(opcode < 2000) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return SpotAnimation.executeCommand(opcode, frame, flag, -1639250289);
         } else if(opcode < 2100) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return PathGrid.decodeUpdate(opcode, frame, flag, (byte)-10);
         } else if(opcode < 2200) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return BitField.runBitFieldOpcode(opcode, frame, flag, (short)171);
         } else if(opcode < 2300) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return RegionCollisionMap.runScriptOp(opcode, frame, flag, -1487904257);
         } else if(opcode < 2400) {
            return Model3.executeScript(opcode, frame, flag, -347071);
         } else if(opcode < 2500) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return PriorityComparator.executeScript(opcode, frame, flag, 1458480991);
         } else if(opcode < 2600) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return InputHandler.runIntOpcode(opcode, frame, flag, -1301339225);
         } else if(opcode < 2700) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return TextUtils.executeOpcode(opcode, frame, flag, -649403734);
         } else if(opcode < 2800) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return Constants.executeScriptOp(opcode, frame, flag, 672809665);
         } else if(opcode < 2900) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return Dispatcher.runDispatchOpcode(opcode, frame, flag, (byte)69);
         } else if(opcode < 3000) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return SpotAnimation.executeCommand(opcode, frame, flag, -522429589);
         } else if(opcode < 3200) {
            // This range spans 3000 to 3199, two hundred opcodes, unlike most neighbours.
            return ClanChannelImpl.runClientScript(opcode, frame, flag, 582534992);
         } else if(opcode < 3300) {
            return ConfigState.executeOp(opcode, frame, flag, 1679534963);
         } else if(opcode < 3400) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ScriptCommandHandler.runScriptOp(opcode, frame, flag, (short)4033);
         } else if(opcode < 3500) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ScriptOps.executeScriptOp(opcode, frame, flag, -322589220);
         } else if(opcode < 3600) {
            return StringFieldEntry.runScriptOp(opcode, frame, flag, 332341974);
         } else if(opcode < 3700) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return GrandExchangeOfferData.runScriptOp(opcode, frame, flag, -1854278319);
         } else if(opcode < 3800) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return Painter.runPainterOpcode(opcode, frame, flag, 2127076793);
         } else if(opcode < 3900) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return Drawer.runDrawerOpcode(opcode, frame, flag, -1903720833);
         } else if(opcode < 4000) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return PlayerManager.runScriptOp(opcode, frame, flag, (byte)-74);
         } else if(opcode < 4100) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ItemActionHandler.executeOpcode(opcode, frame, flag, (byte)-41);
         } else if(opcode < 4200) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ScriptEngine.executeOpcode(opcode, frame, flag, 94268220);
         } else if(opcode < 4300) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ChunkSet.executeScriptOp(opcode, frame, flag, (byte)8);
         } else if(opcode < 5100) {
            // The widest range here: 4300 to 5099 all go to TrigTables.runScriptOp.
            return TrigTables.runScriptOp(opcode, frame, flag, -100947780);
         } else if(opcode < 5400) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ArchiveRef.runArchiveRefOpcode(opcode, frame, flag, 1610551057);
         } else if(opcode < 5600) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return CameraProjection.runClientOp(opcode, frame, flag, 2110149790);
         } else if(opcode < 5700) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return RevisionStage.setClientState(opcode, frame, flag, 2124330413);
         } else if(opcode < 6300) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ScriptOps2.executeOp(opcode, frame, flag, 990068718);
         } else if(opcode < 6600) {
            return ScriptRunner.runScriptOp(opcode, frame, flag, -2083991618);
         } else if(opcode < 6700) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ScriptInterpreter.executeOpcode(opcode, frame, flag, (short)21969);
         } else if(opcode < 6800) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return JsonContent.executeStackOp(opcode, frame, flag, -2101474616);
         } else if(opcode < 6900) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return GroundItem.runScriptOpcode(opcode, frame, flag, -922803246);
         } else if(opcode < 7000) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return FrameHeightTable.runFrameOpcode(opcode, frame, flag, 301930835);
         } else if(opcode < 7100) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            // Opcodes 7000 to 7099 and 8000 to 8099 both reach TileRenderer2.constantTwo, with
            // different final arguments.
            return TileRenderer2.constantTwo(opcode, frame, flag, -1995801025);
         } else if(opcode < 7200) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return GlContext.runGlOpcode(opcode, frame, flag, -1354388866);
         } else if(opcode < 7500) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return Profiler.applyChatState(opcode, frame, flag, -1063717515);
         } else if(opcode < 7600) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return ClientScript.executeScriptOp(opcode, frame, flag, (byte)0);
         } else if(opcode < 7700) {
            return PositionComparator.fixedRank(opcode, frame, flag, 64548102);
         } else if(opcode < 8000) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return OpcodeHandler.handleScript(opcode, frame, flag, -2145328721);
         } else if(opcode < 8100) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            return TileRenderer2.constantTwo(opcode, frame, flag, 1671991249);
         } else if(opcode < 8600) {
            return Drawer.runExtendedDrawerOpcode(opcode, frame, flag, -2120677874);
         } else {
            // Opcodes 8600 to 12999 and 14000 upward fall through to return 2; only 13000 to 13999
            // reach Slot2, and only when check is negative.
            if(opcode >= 13000) {
               if(check >= 0) {
                  throw new IllegalStateException();
               }

               if(opcode < 14000) {
                  if(check >= 0) {
                     throw new IllegalStateException();
                  }

                  return Slot2.pushOpcodeArg(opcode, frame, flag, 1744901585);
               }
            }

            return 2;
         }
      } catch (RuntimeException e) {
         // Exceptions from any handler, including the IllegalStateException checks above, leave
         // through FriendsManager.wrapException with a label.
         throw FriendsManager.wrapException(e, "ld.ax(" + ')');
      }
   }
}
