/*
 * Drives a value on a SampleBuffer toward a target over time. setTarget, reset and setTargetEasing
 * take the stream's present value as the start, stamp the time, and store the target, a
 * span-scaled progress and the easing; advance goes through setTargetEasing. refresh,
 * refreshStream and step then read the stream, ask interpolateSpan for the value at the elapsed
 * time, write it back only if it differs, and drop the stream once it is no longer chained. All
 * the interpolate variants share one formula; fromCode and insertChild are static helpers that
 * touch none of this state.
 */
package unnamed;

/**
 * Animates the value of a SampleBuffer stream from a start value toward a target over time, shaped by
 * an EasingSpec. Without a stream, every getter returns 0 and every update does nothing.
 */
public class Entity3 {
   // Numeric fields are kept scaled by constant multipliers and decoded on every read.
   long lastTime = 0L;
   EasingSpec easing = EasingSpec.LINEAR;
   /**
    * Decoded by -195283525 and passed to applyEasing along with the elapsed time; the setters
    * derive it from scaleChecked(value, start minus target, span), so it can be negative when the
    * target lies above the start.
    */
   int progress;
   /**
    * The stream value captured when the current target was set, written times 1757079875 and read
    * times -2025788565.
    */
   int startValue;
   SampleBuffer stream;
   /**
    * The goal value, written times -453665673 and read times -1379861177; naming the same target
    * again changes nothing.
    */
   int targetValue;

   /**
    * The argument named target is the value being compared; if it equals the decoded target it is
    * returned as is. Above it, the result is target plus (1 - eased) times (start - target); below
    * it, the result is start plus (target - start) times eased. Example: start 0, target 100,
    * eased 0.5 gives 50 on the lower branch; start 100, target 0, eased 0.25 gives 75 on the upper
    * branch.
    */
   int interpolate(int target, long time) {
      if (target == -1379861177 * this.targetValue) {
         return target;
      } else if (target > -1379861177 * this.targetValue) {
         double ratio = 1.0D - TileRenderer.applyEasing(time, this.progress * -195283525, this.easing, 2108489841);
         return -1379861177 * this.targetValue + (int)(ratio * (double)(-2025788565 * this.startValue - -1379861177 * this.targetValue));
      } else {
         double eased = TileRenderer.applyEasing(time, -195283525 * this.progress, this.easing, 1226850720);
         return (int)((this.targetValue * -1379861177 - -2025788565 * this.startValue) * eased) + this.startValue * -2025788565;
      }
   }

   /**
    * Compares the stream's current value with target. Rising and falling read their span value and
    * easing from different MenuState getters; an equal value leaves the animation untouched. When
    * a change is needed, a guard other than 1538626549 throws IllegalStateException.
    */
   public void advance(int target, int span, MenuState menu, int guard) {
      try {
         int current = getVolume(this, 1213772512);
         if (current < target) {
            if (guard != 1538626549) throw new IllegalStateException();

            this.setTargetEasing(target, span, menu.getFlags((byte)2), menu.getCurrentState(-1854738700), 1168616043);
         } else if (current > target) {
            if (guard != 1538626549) throw new IllegalStateException();

            this.setTargetEasing(target, span, menu.getPendingTicks(2034978895), menu.getPendingStateAlt(), 452964317);
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wd.ag(" + ')');
      }
   }

   /**
    * Same three-way computation as interpolate; only the last argument given to applyEasing
    * differs.
    */
   int interpolateFrame(int target, long time) {
      if (target == -1379861177 * this.targetValue) {
         return target;
      } else if (target > -1379861177 * this.targetValue) {
         double ratio = 1.0D - TileRenderer.applyEasing(time, this.progress * -195283525, this.easing, -115853179);
         return -1379861177 * this.targetValue + (int)(ratio * (double)(-2025788565 * this.startValue - -1379861177 * this.targetValue));
      } else {
         double eased = TileRenderer.applyEasing(time, -195283525 * this.progress, this.easing, 259129936);
         return (int)((this.targetValue * -1379861177 - -2025788565 * this.startValue) * eased) + this.startValue * -2025788565;
      }
   }

   /**
    * With a stream present, a guard at or below 1670610608 skips the whole update.
    */
   public void step(int guard) {
      try {
         if (null != this.stream) {
            if (guard <= 1670610608) return;

            int current = this.stream.getValue();
            // Elapsed time is now minus lastTime decoded by 5087739345002206097L; the setters
            // store lastTime times 5617500928465079665L.
            int nextValue = this.interpolateSpan(current, VarStore.currentTimeStamp(908065513) - this.lastTime * 5087739345002206097L);
            // The stream is written only when the value actually moved.
            if (nextValue != current) {
               if (guard <= 1670610608) throw new IllegalStateException();

               this.stream.setValue(nextValue);
            }

            // Once the stream stops being chained it is dropped, and later updates become no-ops.
            if (!Node3.isChained(this.stream)) {
               if (guard <= 1670610608) throw new IllegalStateException();

               this.stream = null;
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wd.ae(" + ')');
      }
   }

   /**
    * Returns the live field, which is null if creation failed or after the stream stopped being
    * chained.
    */
   public SampleBuffer getStream(int guard) {
      try {
         return this.stream;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wd.as(" + ')');
      }
   }

   /**
    * When num is at least den, value comes back unchanged and guard must be 16 or the call throws;
    * otherwise value is scaled by num/den in float and truncated toward zero. For example, value
    * 200, num 30, den 60 gives 100, and num -30 gives -100.
    */
   int scaleChecked(int value, int num, int den, byte guard) {
      try {
         if (num >= den) {
            if (guard != 16) throw new IllegalStateException();

            return value;
         } else {
            return (int)((float)value * ((float)num / (float)den));
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wd.ax(" + ')');
      }
   }

   /**
    * The interpolation used by step, refresh and refreshStream; its formula matches interpolate,
    * with failures wrapped by FriendsManager.
    */
   int interpolateSpan(int target, long time) {
      try {
         if (target == -1379861177 * this.targetValue) return target;

         if (target > -1379861177 * this.targetValue) {
            double ratio = 1.0D - TileRenderer.applyEasing(time, this.progress * -195283525, this.easing, -987405300);
            return -1379861177 * this.targetValue + (int)(ratio * (double)(-2025788565 * this.startValue - -1379861177 * this.targetValue));
         }

         double eased = TileRenderer.applyEasing(time, -195283525 * this.progress, this.easing, -880944037);
         return (int)((this.targetValue * -1379861177 - -2025788565 * this.startValue) * eased) + this.startValue * -2025788565;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wd.ap(" + ')');
      }
   }

   /**
    * Hands out the same reference as getStream; nothing is copied.
    */
   public SampleBuffer getStreamCopy() {
      return this.stream;
   }

   /**
    * The unguarded form of step: one update tick that writes the eased value and releases the
    * stream once it is no longer chained.
    */
   public void refresh() {
      if (null != this.stream) {
         int current = this.stream.getValue();
         int nextValue = this.interpolateSpan(current, VarStore.currentTimeStamp(336285245) - this.lastTime * 5087739345002206097L);
         if (nextValue != current) {
            this.stream.setValue(nextValue);
         }

         if (!Node3.isChained(this.stream)) {
            this.stream = null;
         }

      }
   }

   public static int getCurrentValue(Entity3 entity) {
      if (entity == null) {
         entity.getFrameCount();
      }

      // Reads through to the stream, falling back to 0 once it is gone.
      return entity.stream != null ? entity.stream.getValue() : 0;
   }

   /**
    * Applies interpolate's formula to the given entity's fields, so code outside an instance gets
    * the same eased value.
    */
   public static int interpolateStatic(Entity3 entity, int target, long time) {
      if (entity == null) {
         entity.refreshStream();
      }

      if (target == -1379861177 * entity.targetValue) {
         return target;
      } else if (target > -1379861177 * entity.targetValue) {
         double ratio = 1.0D - TileRenderer.applyEasing(time, entity.progress * -195283525, entity.easing, -778912967);
         return -1379861177 * entity.targetValue + (int)(ratio * (double)(-2025788565 * entity.startValue - -1379861177 * entity.targetValue));
      } else {
         double eased = TileRenderer.applyEasing(time, -195283525 * entity.progress, entity.easing, -1760932759);
         return (int)((entity.targetValue * -1379861177 - -2025788565 * entity.startValue) * eased) + entity.startValue * -2025788565;
      }
   }

   /**
    * SampleBuffer.create may return null; then setMarker is skipped and the instance stays inert.
    */
   public Entity3(Model2 resource, int volume, int loops) {
      this.lastTime = 0L;
      this.startValue = 0;
      this.progress = 0;
      this.targetValue = 0;
      // volume goes to SampleBuffer.create together with the fixed 100; every other field starts
      // at 0, so a first target of 0 counts as already reached and is ignored.
      this.stream = SampleBuffer.create(resource, 100, volume);
      if (this.stream == null) {
         return;
      }

      this.stream.setMarker(loops);
   }

   /**
    * Same rule as scaleChecked without the guard: num >= den returns value, otherwise value times
    * num/den, truncated.
    */
   int scale(int value, int num, int den) {
      return num >= den ? value : (int)((float)value * ((float)num / (float)den));
   }

   public int getValue() {
      return this.stream != null ? this.stream.getValue() : 0;
   }

   /**
    * Scans the three ChatFilterMode constants for one whose id, decoded by 1554857731, equals
    * code; no match returns null. A guard at or below -6653576 throws on the first pass.
    */
   public static ChatFilterMode fromCode(int code, int guard) {
      try {
         ChatFilterMode[] values = new ChatFilterMode[]{ChatFilterMode.FIRST, ChatFilterMode.SECOND, ChatFilterMode.THIRD};

         for(int index = 0; index < values.length; ++index) {
            if (guard <= -6653576) throw new IllegalStateException();

            ChatFilterMode candidate = values[index];
            if (code == candidate.id * 1554857731) {
               if (guard <= -6653576) throw new IllegalStateException();

               return candidate;
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wd.ag(" + ')');
      }
   }

   /**
    * Another accessor for the same stream reference.
    */
   public SampleBuffer getStreamRef() {
      return this.stream;
   }

   /**
    * Identical in effect to refresh.
    */
   public void refreshStream() {
      if (null != this.stream) {
         int current = this.stream.getValue();
         int nextValue = this.interpolateSpan(current, VarStore.currentTimeStamp(539985251) - this.lastTime * 5087739345002206097L);
         if (nextValue != current) {
            this.stream.setValue(nextValue);
         }

         if (!Node3.isChained(this.stream)) {
            this.stream = null;
         }

      }
   }

   /**
    * entity must not be null; a null one fails inside getLimit. A guard at or below 315313321
    * throws when a stream exists.
    */
   public static int getVolume(Entity3 entity, int guard) {
      if (entity == null) {
         return entity.getLimit(guard);
      } else {
         try {
            if (entity.stream != null) {
               if (guard <= 315313321) throw new IllegalStateException();

               return entity.stream.getValue();
            } else {
               return 0;
            }
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "wd.aa(" + ')');
         }
      }
   }

   /**
    * Another copy of scale's rule.
    */
   int scaleRatio(int value, int num, int den) {
      return num >= den ? value : (int)((float)value * ((float)num / (float)den));
   }

   /**
    * Does nothing without a stream, or when target already equals the decoded target, so repeating
    * a target does not restart the clock.
    */
   public void setTarget(int target, int span, int value, EasingSpec easing) {
      if (null != this.stream && target != this.targetValue * -1379861177) {
         this.startValue = this.stream.getValue() * 1757079875;
         this.lastTime = VarStore.currentTimeStamp(1090177071) * 5617500928465079665L;
         this.targetValue = target * -453665673;
         // progress is computed last because it reads the just-written startValue and targetValue;
         // computing it earlier would scale by the previous segment's distance.
         this.progress = this.scaleChecked(value, -2025788565 * this.startValue - this.targetValue * -1379861177, span, (byte)16) * 1303857011;
         this.easing = easing;
      }
   }

   /**
    * Same computation as interpolate.
    */
   int interpolateTime(int target, long time) {
      if (target == -1379861177 * this.targetValue) {
         return target;
      } else if (target > -1379861177 * this.targetValue) {
         double ratio = 1.0D - TileRenderer.applyEasing(time, this.progress * -195283525, this.easing, -682749619);
         return -1379861177 * this.targetValue + (int)(ratio * (double)(-2025788565 * this.startValue - -1379861177 * this.targetValue));
      } else {
         double eased = TileRenderer.applyEasing(time, -195283525 * this.progress, this.easing, -1410573093);
         return (int)((this.targetValue * -1379861177 - -2025788565 * this.startValue) * eased) + this.startValue * -2025788565;
      }
   }

   /**
    * Same rules as setTarget: no stream or an unchanged target leaves all state as it was.
    */
   public void reset(int target, int span, int value, EasingSpec easing) {
      if (null != this.stream && target != this.targetValue * -1379861177) {
         this.startValue = this.stream.getValue() * 1757079875;
         this.lastTime = VarStore.currentTimeStamp(174204420) * 5617500928465079665L;
         this.targetValue = target * -453665673;
         this.progress = this.scaleChecked(value, -2025788565 * this.startValue - this.targetValue * -1379861177, span, (byte)16) * 1303857011;
         this.easing = easing;
      }
   }

   // Grows the child array to fit index; an occupied slot is detached, or rejected when replace is set.
   static void insertChild(Widget2 parent, int index, boolean replace, ClientScript frame, int guard) {
      try {
         if (parent.children == null) {
            if (guard >= 194831138) throw new IllegalStateException();

            // A missing array is created just large enough for index, so the length check below
            // takes the else branch and finds the slot empty.
            parent.children = new Widget2[index + 1];
         }

         if (parent.children.length <= index) {
            // Grows the array to exactly index + 1 and copies the old entries; the new slot is
            // empty, so nothing needs detaching.
            Widget2[] children = new Widget2[index + 1];
            System.arraycopy(parent.children, 0, children, 0, parent.children.length);
            parent.children = children;
         } else {
            Widget2 existing = parent.children[index];
            if (existing != null) {
               if (guard >= 194831138) throw new IllegalStateException();

               if (replace) {
                  if (guard >= 194831138) throw new IllegalStateException();

                  // This empty-message exception is caught below and wrapped with this method's
                  // tag like any other failure.
                  throw new RuntimeException("");
               }

               // The method never writes the slot itself; it only makes room by detaching the
               // current occupant from parent.
               PinState.detach(existing, parent, -607337359);
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wd.ap(" + ')');
      }
   }

   /**
    * Same rules as setTarget; additionally, a guard at or below -1583168919 throws once a stream
    * exists.
    */
   public void setTargetEasing(int target, int span, int value, EasingSpec easing, int guard) {
      try {
         if (null != this.stream) {
            if (guard <= -1583168919) throw new IllegalStateException();

            if (target != this.targetValue * -1379861177) {
               if (guard <= -1583168919) throw new IllegalStateException();

               this.startValue = this.stream.getValue() * 1757079875;
               this.lastTime = VarStore.currentTimeStamp(1339688807) * 5617500928465079665L;
               this.targetValue = target * -453665673;
               this.progress = this.scaleChecked(value, -2025788565 * this.startValue - this.targetValue * -1379861177, span, (byte)16) * 1303857011;
               this.easing = easing;
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wd.af(" + ')');
      }
   }

   /**
    * A guard at or below 315313321 throws when a stream exists; without one, 0 is returned.
    */
   public int getLimit(int guard) {
      try {
         if (this.stream != null) {
            if (guard <= 315313321) throw new IllegalStateException();

            // Forwards to the stream's own limit, whereas getVolume reads the stream's value.
            return this.stream.getLimit();
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wd.aa(" + ')');
      }
   }

   public int getFrameCount() {
      // Frame count of the stream, or 0 once it has been dropped.
      return this.stream != null ? this.stream.getFrameCount() : 0;
   }

   /**
    * A further copy of scale's rule.
    */
   int scaleLinear(int value, int num, int den) {
      return num >= den ? value : (int)((float)value * ((float)num / (float)den));
   }
}
