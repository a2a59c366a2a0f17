/*
 * Runs a list of child tasks together as one task. Each pass through update, advance or tick drops
 * null entries and updates every child. A child that finishes is removed, its next task is
 * appended and its result is copied into this task's result. A child that fails passes its error
 * to fail, the list is cleared and the pass ends. The task reports done once the list is empty.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Class to wrap more than one task.
 */
public class ConcurrentMidiTask extends Task2 {


   /**
    * @param topLevel the parent task
    * @param tasks    the list of tasks to run
    */
   public ConcurrentMidiTask(Task2 topLevel, ArrayList tasks) {
      super(topLevel);
      // The caller's list is stored by reference, so later changes to it show up in the next pass.
      // Each element must be a Task2 or null, because each one is cast.
      this.tasks = tasks;
      name = "ConcurrentMidiTask";
   }

   /**
    * Returns true when the actor is in the idle state, has a zero count or a positive delay;
    * a null actor is dereferenced and throws.
    */
   public static boolean isIdle(Actor actor) {
      if (actor == null) {
         actor.validate();
      }
      return actor.getState(-963513641) == ActorState.IDLE || 0 == -538400533 * actor.count || 847224219 * actor.delay > 0;
   }

   /**
    * Runs every subtask, removing finished ones; done once none remain or one fails.
    */
   @Override
   public boolean update(int arg) {
      try {
         // The size is read again on each iteration because the list shrinks and grows during the
         // pass. A next task appended here is therefore updated in this same pass.
         for (int i = 0; i < tasks.size(); i++) {
            Task2 task = (Task2) tasks.get(i);
            if (null == task) {
               // This throws only when arg is at or above -1989681090, so callers must pass a
               // smaller value to get past any null, finished or failed child.
               if (arg >= -1989681090) {
                  throw new IllegalStateException();
               }
               tasks.remove(i);
               // Stepping back keeps the element that shifted into slot i from being skipped.
               i--;
            } else {
               if (task.update(-2068419408)) {
                  if (arg >= -1989681090) {
                     throw new IllegalStateException();
                  }
                  if (task.hasFailed(2118756867)) {
                     if (arg >= -1989681090) {
                        throw new IllegalStateException();
                     }
                     fail(task.getError((byte) -22), (byte) 2);
                     // Clearing drops the remaining siblings so that no later pass updates them.
                     tasks.clear();
                     return true;
                  } else {
                     if (task.getNext((byte) -127) != null) {
                        if (arg >= -1989681090) {
                           throw new IllegalStateException();
                        }
                        tasks.add(task.getNext((byte) -99));
                     }
                     // Each child that finishes overwrites result, so when several finish the last
                     // one's result is kept.
                     result = task.result;
                     tasks.remove(i);
                     i--;
                  }
                  continue;
               }
            }
         }
         // An empty list, whether it started empty or was emptied here, reports completion at
         // once.
         if (tasks.isEmpty()) {
            return true;
         }
         return false;
      }
      catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vq.ag(" + ')');
      }
   }

   /**
    * Look for undone tasks.
    */
   @Override
   public boolean advance() {
      // Same pass as update, without the arg checks or the exception wrapping.
      for (int i = 0; i < tasks.size(); i++) {
         Task2 task = (Task2) tasks.get(i);
         if (null == task) {
            tasks.remove(i);
            i--;
         } else {
            if (task.update(-2026924774)) {
               if (task.hasFailed(1891683328)) {
                  fail(task.getError((byte) -14), (byte) 2);
                  tasks.clear();
                  return true;
               } else {
                  if (task.getNext((byte) -36) != null) {
                     tasks.add(task.getNext((byte) -7));
                  }
                  result = task.result;
                  tasks.remove(i);
                  i--;
               }
               continue;
            }
         }
      }
      if (tasks.isEmpty()) {
         return true;
      }
      return false;
   }

   /**
    * Look for undone tasks.
    */
   @Override
   public boolean tick() {
      // Same pass as advance.
      for (int i = 0; i < tasks.size(); i++) {
         Task2 task = (Task2) tasks.get(i);
         if (null == task) {
            tasks.remove(i);
            i--;
         } else {
            if (task.update(-2038355615)) {
               if (task.hasFailed(2146046800)) {
                  fail(task.getError((byte) -41), (byte) 2);
                  tasks.clear();
                  return true;
               } else {
                  if (task.getNext((byte) -63) != null) {
                     tasks.add(task.getNext((byte) -94));
                  }
                  result = task.result;
                  tasks.remove(i);
                  i--;
               }
               continue;
            }
         }
      }
      if (tasks.isEmpty()) {
         return true;
      }
      return false;
   }

   /**
    * The list of tasks.
    */
   ArrayList tasks;

}
