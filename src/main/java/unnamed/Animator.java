/*
 * Keeps an Actor3 tied to an ActorState and holds two static helpers. The coordinate getters scale
 * the state's localX and localY by fixed constants. refresh, reload and advance move the animator
 * onto the actor's resolved target and set dirty when the target is missing or the move changes
 * Engine.changeCount. The constructor starts the animator at the actor's position and jumps to the
 * target straight away. processNodes updates a view's world entities of one level kind, up to a
 * limit, and reverseArray reverses part of an int array in place.
 */
package unnamed;

public final class Animator extends Actor3 {
   /**
    * Set once by the constructor. The getters read localX and localY from it directly, while
    * refresh, reload and advance first check it for null.
    */
   final ActorState context;
   static final String REFRESH_TOKEN_KEY = "JX_REFRESH_TOKEN";
   static int focusY;
   static int cycleTotal;

   @Override
   int getLocalX5() {
      // Each X getter returns context.localX times a constant. Most overloads share -1531135713,
      // but this one, getLocalX3 and getLocalX6 each use a different constant, so their results
      // differ.
      return 1985081143 * this.context.localX;
   }

   @Override
   int getLocalY(int unused) {
      try {
         return -1769018723 * this.context.localY;
      } catch (RuntimeException e) {
         // Any runtime failure, such as a null context, is rethrown through
         // FriendsManager.wrapException with a fixed tag string.
         throw FriendsManager.wrapException(e, "cw.aa(" + ')');
      }
   }

   @Override
   int getLocalY3() {
      return this.context.localY * -1769018723;
   }

   @Override
   int getLocalY() {
      return -1769018723 * this.context.localY;
   }

   /**
    * Walks view.worldEntityIds by index and looks each id up in view.worldEntities. It passes an
    * entity to Trend.updateWorld only if the entity exists, its world view id differs from the
    * client's active one, and its level kind equals kind. A guard of 82 or more throws on the
    * first iteration, and an empty id list does nothing.
    */
   static void processNodes(WorldView2 view, LevelKind kind, byte guard) {
      try {
         int processed = 0;

         for(int index = 0; index < view.worldEntityIds.size((byte)0); ++index) {
            if(guard >= 82) {
               throw new IllegalStateException();
            }

            WorldEntity entity = (WorldEntity)NodeHashTable2.findNode(view.worldEntities, AnimationHelper.valueAt(view.worldEntityIds, index, -276413425));
            if(null != entity && client.activeWorldViewId * -1394847997 != entity.worldView.id * 1185998487 && entity.getLevelKind(-1132214886) == kind) {
               boolean withinLimit;
               // Only entities that pass the filters count toward client.worldEntityLimit. Once the
               // limit is reached the loop keeps running but updates nothing more.
               if(processed < -1186040363 * client.worldEntityLimit) {
                  withinLimit = true;
               } else {
                  withinLimit = false;
               }

               if(withinLimit) {
                  ++processed;
                  boolean overlapping = false;
                  // Overlap is tested only for HIGH. Every other kind is updated with
                  // overlapping set to false.
                  if(LevelKind.HIGH == kind) {
                     overlapping = SpotAnimation.isOverlapping(entity, view, (byte)88);
                  }

                  Trend.updateWorld(view, entity, overlapping, -949293381);
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "cw.cq(" + ')');
      }
   }

   @Override
   int getLocalY5(int unused) {
      try {
         return this.context.localY * -1769018723;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "cw.as(" + ')');
      }
   }

   @Override
   void refresh() {
      if(this.context != null) {
         if(null == this.context.actor) {
            this.reload((byte)120);
         } else {
            if(null != this.context.actor.targetRef) {
               ByteStream target = this.context.actor.resolveTarget((byte)51);
               if(target == null) {
                  this.dirty = true;
               } else {
                  // Taken before moveTo so that a change to Engine.changeCount made during the
                  // move can be detected.
                  int before = 402371399 * Engine.changeCount;
                  this.moveTo(target.x, target.y, -938910237);
                  if(Engine.changeCount * 402371399 != before) {
                     this.dirty = true;
                  }
               }

            }
         }
      }
   }

   @Override
   void reload() {
      if(this.context != null) {
         if(null == this.context.actor) {
            this.reload((byte)89);
         } else {
            if(null != this.context.actor.targetRef) {
               ByteStream target = this.context.actor.resolveTarget((byte)102);
               if(target == null) {
                  this.dirty = true;
               } else {
                  int before = 402371399 * Engine.changeCount;
                  this.moveTo(target.x, target.y, -938910237);
                  if(Engine.changeCount * 402371399 != before) {
                     this.dirty = true;
                  }
               }

            }
         }
      }
   }

   public static void clearHolder(NameableCache cache) {
      if(cache == null) {
         cache.clearEverything();
      }

      // Clears the comparator so the cache no longer holds one.
      cache.comparator = null;
   }

   @Override
   int getLocalX3() {
      return -1652157000 * this.context.localX;
   }

   @Override
   int getLocalX(byte unused) {
      try {
         return -1531135713 * this.context.localX;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "cw.ae(" + ')');
      }
   }

   @Override
   int getLocalX4() {
      return this.context.localX * -1531135713;
   }

   @Override
   int getLocalX6() {
      return 1791803301 * this.context.localX;
   }

   @Override
   int getLocalX2() {
      return this.context.localX * -1531135713;
   }

   @Override
   int getLocalX() {
      return -1531135713 * this.context.localX;
   }

   @Override
   int getLocalY2() {
      return this.context.localY * -1769018723;
   }

   @Override
   int getLocalY4() {
      return -1769018723 * this.context.localY;
   }

   @Override
   void advance(int guard) {
      try {
         if(this.context == null) {
            if(guard >= -1359302947) {
               throw new IllegalStateException();
            }
         } else {
            if(null == this.context.actor) {
               if(guard >= -1359302947) {
                  throw new IllegalStateException();
               }

               this.reload((byte)40);
               return;
            }

            if(null != this.context.actor.targetRef) {
               ByteStream target = this.context.actor.resolveTarget((byte)107);
               if(target == null) {
                  if(guard >= -1359302947) {
                     throw new IllegalStateException();
                  }

                  this.dirty = true;
               } else {
                  int before = 402371399 * Engine.changeCount;
                  this.moveTo(target.x, target.y, -938910237);
                  if(Engine.changeCount * 402371399 != before) {
                     if(guard >= -1359302947) {
                        throw new IllegalStateException();
                     }

                     this.dirty = true;
                  }

                  return;
               }
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "cw.ag(" + ')');
      }
   }

   @Override
   int getLocalX(int unused) {
      try {
         return this.context.localX * -1531135713;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "cw.af(" + ')');
      }
   }

   @Override
   int getLocalY6() {
      return this.context.localY * -832779718;
   }

   /**
    * Starts at the actor's x and y with the state's definition, then moves straight to the
    * resolved target if there is one. An unresolved target leaves it at the actor's position and,
    * unlike refresh, sets no dirty flag.
    */
   Animator(ActorState state) {
      super(state.getDefinition(-2037906200), state.actor.x, state.actor.y);
      this.context = state;
      if(null != state.actor.targetRef) {
         ByteStream target = state.actor.resolveTarget((byte)76);
         if(target != null) {
            this.moveTo(target.x, target.y, -938910237);
         }
      }
   }

   /**
    * Reverses values from start to end, both inclusive, by swapping from the outside in. A guard
    * of 873011143 or less returns before any swap. For example, {1,2,3,4} with start 0 and end 3
    * swaps 0 with 3 and then 1 with 2, giving {4,3,2,1}. When start is not below end, nothing
    * changes.
    */
   static void reverseArray(int[] values, int start, int end, int guard) {
      try {
         for(int last = end; start < last; --last) {
            if(guard <= 873011143) {
               return;
            }

            int swap = values[start];
            values[start] = values[last];
            values[last] = swap;
            ++start;
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "cw.aw(" + ')');
      }
   }
}
