package unnamed;

/**
 * Task to cause a pending jingle to fade out.
 */
public class FadeOutTask extends Task2 {

   public static final int FADE_LIMIT = 0x40000;

   /**
    * A reference to the MidiJingleRequest being faded out.
    */
   MidiJingleRequest fade = null;

   /**
    * The number of frames to divide the fade over.
    */
   int fadeStep = 0;

   /**
    * @param topLevel the parent task
    * @param index    the index of the MidiJingleRequest in the queued or selected list
    * @param isQueued whether the request is taken from the queued list
    * @param step     the number of frames to divide the fade over
    */
   public FadeOutTask(Task2 topLevel, int index, boolean isQueued, int step) {
      super(topLevel);
      name = "FadeOutTask";
      // A negative index, or one past the end of the chosen list, leaves fade null, so the first
      // update reports the task done without touching any volume.
      if (index < 0) {
         return;
      }
      if (isQueued && index < SelectionRegistry.queue.size()) {
         fade = (MidiJingleRequest) SelectionRegistry.queue.get(index);
      } else if (!isQueued && index < SelectionRegistry.selectedItems.size()) {
         fade = (MidiJingleRequest) SelectionRegistry.selectedItems.get(index);
      }
      // The step count is kept only in this scaled form; every read multiplies it by -499804665,
      // and a zero result selects the instant fade below.
      fadeStep = 608696247 * step;
   }

   /**
    * Lowers the volume of the jingle by one step while it is playing.
    */
   @Override
   public boolean update(int arg) {
      // Callers must pass arg below -1989681090, or IllegalStateException is thrown once fade is
      // set. Returns false after each step while the jingle plays above zero volume, true once the
      // fade is over or there is no request.
      try {
         if (null == fade) {
            return true;
         }
         if (arg >= -1989681090) {
            throw new IllegalStateException();
         }
         if (fade.instrument != null) {
            // fading stays true across calls and is cleared only when the volume reaches zero or
            // the player stops.
            fade.fading = true;
            try {
               if (fade.volume > 0.f && fade.instrument.isActive((byte) 50)) {
                  if (arg >= -1989681090) {
                     throw new IllegalStateException();
                  }
                  float step;
                  if (fadeStep * -499804665 == 0) {
                     if (arg >= -1989681090) {
                        throw new IllegalStateException();
                     }
                     step = -499804665 * fadeStep;
                  } else {
                     // Float division spreads the start volume evenly, e.g. initialVolume 100 over
                     // 20 frames removes 5 per call and reaches 0 after 20 calls.
                     step = (float) (881618817 * fade.priority) / (fadeStep * -499804665);
                  }
                  float amount;
                  // With no step count the whole start volume is removed at once, so the jingle is
                  // silenced in a single call.
                  if (0.f == step) {
                     if (arg >= -1989681090) {
                        throw new IllegalStateException();
                     }
                     amount = 881618817 * fade.priority;
                  } else {
                     amount = step;
                  }
                  fade.volume -= amount;
                  // Clamp so uneven steps never hand a negative volume to the player; the int cast
                  // then truncates, e.g. 4.6 becomes 4.
                  if (fade.volume < 0) {
                     fade.volume = 0;
                  }
                  Counted.applyInstance(fade.instrument, (int) fade.volume,
                        -1735481937);
                  return false;
               }
            }
            catch (Exception e) {
               // Any failure from the player ends the task as failed instead of retrying next
               // frame.
               fail(e.getMessage(), (byte) 2);
               return true;
            }
            fade.fading = false;
            return true;
         }
         if (arg >= -1989681090) {
            throw new IllegalStateException();
         }
         return true;
      }
      catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "vn.ag(" + ')');
      }
   }


   /**
    * Lowers the volume of the jingle by one step while it is playing.
    */
   @Override
   public boolean advance() {
      // Same stepping as update, without the arg check.
      if (null == fade) {
         return true;
      }
      if (fade.instrument != null) {
         fade.fading = true;
         try {
            if (fade.volume > 0.f && fade.instrument.isActive((byte) 122)) {
               float step;
               if (fadeStep * -499804665 == 0) {
                  step = -499804665 * fadeStep;
               } else {
                  step = (float) (881618817 * fade.priority) / (fadeStep * -499804665);
               }
               fade.volume -= (0.f == step ? 881618817 * fade.priority : step);
               if (fade.volume < 0) {
                  fade.volume = 0;
               }
               Counted.applyInstance(fade.instrument, (int) fade.volume,
                     -1735481937);
               return false;
            }
         }
         catch (Exception e) {
            fail(e.getMessage(), (byte) 2);
            return true;
         }
         fade.fading = false;
      }
      return true;
   }

   /**
    * Lowers the volume of the jingle by one step while it is playing.
    */
   @Override
   public boolean tick() {
      // Same stepping as update, without the arg check.
      if (null == fade) {
         return true;
      }
      if (fade.instrument != null) {
         fade.fading = true;
         try {
            if (fade.volume > 0.f && fade.instrument.isActive((byte) 58)) {
               float step;
               if (fadeStep * -499804665 == 0) {
                  step = -499804665 * fadeStep;
               } else {
                  step = (float) (881618817 * fade.priority) / (fadeStep * -499804665);
               }
               fade.volume -= (0.f == step ? 881618817 * fade.priority : step);
               if (fade.volume < 0) {
                  fade.volume = 0;
               }
               Counted.applyInstance(fade.instrument, (int) fade.volume,
                     -1735481937);
               return false;
            }
         }
         catch (Exception e) {
            fail(e.getMessage(), (byte) 2);
            return true;
         }
         fade.fading = false;
      }
      return true;
   }

   /**
    * Stores the value and target on the binding; a null binding is dereferenced and throws.
    */
   public static void bind(Binding binding, int value, EasingSpec target) {
      if (binding == null) {
         binding.reset(value, value);
         return;
      }
      binding.value = value;
      binding.target = target;
   }

   /**
    * Starts a scene load if none is pending, otherwise applies the pending one once it is done.
    */
   static final void processPendingLoad(int arg) {
      // Works over at least two calls: the first builds and starts a SceneLoadTask, later calls
      // poll it until isDone.
      assert client.loadRequested;
      if (client.pendingLoad == null) {
         SceneLoadTask task = new SceneLoadTask(client.drawCallbacks, client.loadSource, WorldState.topLevelWorldView, client.loadOptions);
         task.regionBaseX = task.region.baseX * -906921163;
         task.regionBaseY = task.region.baseY * -1830691473;
         task.loadFlags = LoadSettings.flags * -1407765029;
         task.renderDetail = RenderSettings.detail * 2143187653;
         // The current level is saved with the task and written back to the world plane before the
         // result is applied.
         task.savedPlane = WorldState.topLevelWorldView.plane * 1013429613;
         assert client.backgroundLoad == null;
         client.pendingLoad = task;
         task.start();
      } else if (client.pendingLoad.isDone()) {
         SceneLoadTask finished = client.pendingLoad;
         assert client.backgroundLoad == null;
         // pendingLoad is cleared before applying, so a call after a re-request starts a fresh
         // task.
         client.pendingLoad = null;
         client.loadInProgress = false;
         WorldState.topLevelWorldView.plane = finished.savedPlane * 1363385445;
         client.applyLoad(finished);
         client.finishLoad(finished);
         // These asserts expect applyLoad and finishLoad to leave game state 25 and the load
         // request cleared.
         assert ClientHost.clientInstance.getGameState() == 25;
         assert !client.loadRequested;
         // If the draw callbacks were swapped while loading, the finished scene was built with the
         // old ones, so another load is requested; a null current callback does not trigger it.
         if (client.drawCallbacks != finished.callbacks && client.drawCallbacks != null) {
            client.logger.info("Reloading due to draw callbacks change while loading!");
            client.loadRequested = true;
         }
      }
   }
}
