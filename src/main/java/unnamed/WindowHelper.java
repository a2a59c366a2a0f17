/*
 * Holds integer key and modifier constants and static helpers. computeIndex passes an event's
 * source and two limits to CacheChannel.lookupValue. The constructor always throws, so no instance
 * is made.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class WindowHelper {

   public static void handleWindowEvent(InputEvent input, WindowEvent event) {
      if (input == null) {
         input.process();
      }

   }

   /**
    * The result comes entirely from CacheChannel.lookupValue; the event itself contributes only
    * its source.
    */
   public static int computeIndex(Event event, int chunkDim, int zoomLimit) {
      return CacheChannel.lookupValue(event.source, chunkDim, zoomLimit, (byte) 95);
   }

   static final int ALT_MASK = 8;
   static final int CTRL_MASK = 2;
   static final int MAX_CODE = 499;
   static final int SHIFT_MASK = 1;
   static final int META_MASK = 64;
   static final int ACTION_MASK = 128;
   public static final int KEY_ACTION = 43;
   public static final int KEY_ACTION_ALT = 112;
   static final int BUTTON_MASK = 51;
   static final int ITEM_MASK = 32;

   WindowHelper() throws Throwable {
      throw new Error();
   }
}
