/*
 * Listens to AWT mouse, motion and focus events and records pointer position, press position,
 * button type and timestamps in static volatile fields; poll copies these into plain fields once
 * per tick under a lock on the instance. Each listener method first routes the event through the
 * client callbacks, but only when dispatchDepth is 0. It then ignores the event if it is consumed,
 * and raises dispatchDepth while handling it, so nested calls such as mouseDragged into mouseMoved
 * reach the callbacks only once. State is written only while instance is non-null; clearInstance
 * nulls it. Stored values are event values times fixed int multipliers, and poll reads them back
 * through its own multipliers.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MouseInputHandler implements MouseListener, MouseMotionListener, FocusListener {
   public static int pointerY = 0;
   static final int MAX_DEPTH_LIMIT = 4;
   /**
    * Time of the last press, taken from VarStore.currentTimeStamp and stored multiplied.
    */
   public static volatile long lastClickTime = 0L;
   public static int clickY = 0;
   public static long lastEventTime = 0L;
   public static int scrollAccumulator;
   public static volatile long lastMoveTime;
   public static int clickButton = 0;
   public static int clickX = 0;
   /**
    * Last pointer x from a move, enter or drag; mouseExited and the static initializer write the
    * same fixed constant here.
    */
   public static volatile int mouseX;
   public static MouseInputHandler instance;
   /**
    * Set to 0 by every handler that records input; the advanceSequence methods add to it.
    */
   public static volatile int sequenceCounter;
   /**
    * Button treated as held; set on a press with a non-zero button type and cleared on release,
    * focus loss and removeListeners.
    */
   public static volatile int pendingAction;
   public static long pressCounter = 0L;
   public static volatile int mouseY;
   public static volatile int pressX;
   /**
    * Button type of the latest press; poll clears it, so each press is reported once.
    */
   public static volatile int pressButton;
   /**
    * Nesting count of handlers on this instance; callbacks run only at depth 0, and each handler
    * restores the count in finally.
    */
   public int dispatchDepth;
   /**
    * Compared with MouseEvent.getButton(); a match maps to button type 4.
    */
   static final int BUTTON_RIGHT_CODE = 2;
   public static volatile int pressY;
   public static int pointerX = 0;
   /**
    * The button held down as of the last poll, 0 for none. Read with -1411557257.
    */
   public static int heldButton = 0;


   /**
    * Updates the same position fields as mouseMoved, but skips callbacks, dispatchDepth and
    * onInputActivity.
    */
   public final synchronized void recordMousePosition(MouseEvent event) {
      if(null != instance) {
         sequenceCounter = 0;
         mouseX = event.getX() * -2063523815;
         mouseY = event.getY() * -1865943459;
         lastMoveTime = event.getWhen() * 1102562004372382597L;
      }

   }

   /**
    * Records the press position, time and button type, and marks the button held only when the
    * stored type is non-zero. Popup triggers are consumed here and in the release and click
    * handlers.
    */
   public final synchronized void mousePressed(MouseEvent event) {
      if(this.dispatchDepth == 0) {
         event = ClientHost.clientInstance.getCallbacks().mousePressed(event);
      }

      if(!event.isConsumed()) {
         ++this.dispatchDepth;

         try {
            if(instance != null) {
               sequenceCounter = 0;
               client.onInputActivity(-1);
               pressX = event.getX() * -833919045;
               pressY = event.getY() * -130707277;
               lastClickTime = VarStore.currentTimeStamp(863596873) * -1412960857785506305L;
               pressButton = this.getButtonTypeChecked(event,(byte)0) * -638419879;
               if(pressButton * -1946350615 != 0) {
                  pendingAction = 1351540855 * pressButton;
               }
            }

            if(event.isPopupTrigger()) {
               event.consume();
            }
         } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with a label naming this handler.
            throw unnamed.FriendsManager.wrapException(e, "sw.mousePressed(" + ')');
         } finally {
            --this.dispatchDepth;
         }
      }

   }

   /**
    * Clears only pendingAction, so the held button reads 0 at the next poll. pressButton is left
    * as is, so a press released before poll still reaches clickButton.
    */
   public final synchronized void mouseReleased(MouseEvent event) {
      if(this.dispatchDepth == 0) {
         event = ClientHost.clientInstance.getCallbacks().mouseReleased(event);
      }

      if(!event.isConsumed()) {
         ++this.dispatchDepth;

         try {
            if(null != instance) {
               sequenceCounter = 0;
               client.onInputActivity(-1);
               pendingAction = 0;
            }

            if(event.isPopupTrigger()) {
               event.consume();
            }
         } catch (RuntimeException e) {
            throw unnamed.FriendsManager.wrapException(e, "sw.mouseReleased(" + ')');
         } finally {
            --this.dispatchDepth;
         }
      }

   }

   /**
    * Always passes the event to the callbacks, with no depth check or lock, and records no state.
    */
   public final void mouseClicked(MouseEvent event) {
      event = ClientHost.clientInstance.getCallbacks().mouseClicked(event);
      if(!event.isConsumed()) {
         try {
            if(event.isPopupTrigger()) {
               event.consume();
            }

         } catch (RuntimeException e) {
            throw unnamed.FriendsManager.wrapException(e, "sw.mouseClicked(" + ')');
         }
      }
   }

   /**
    * Raises dispatchDepth before calling mouseMoved, so mouseMoved skips the callbacks and they
    * see one enter event rather than an enter plus a move.
    */
   public final synchronized void mouseEntered(MouseEvent event) {
      if(this.dispatchDepth == 0) {
         event = ClientHost.clientInstance.getCallbacks().mouseEntered(event);
      }

      if(!event.isConsumed()) {
         ++this.dispatchDepth;

         try {
            this.mouseMoved(event);
         } catch (RuntimeException e) {
            throw unnamed.FriendsManager.wrapException(e, "sw.mouseEntered(" + ')');
         } finally {
            --this.dispatchDepth;
         }
      }

   }

   /**
    * Resets the pointer to the fixed values the static initializer uses, the same as before any
    * move was seen.
    */
   public final synchronized void mouseExited(MouseEvent event) {
      if(this.dispatchDepth == 0) {
         event = ClientHost.clientInstance.getCallbacks().mouseExited(event);
      }

      if(!event.isConsumed()) {
         ++this.dispatchDepth;

         try {
            if(instance != null) {
               sequenceCounter = 0;
               client.onInputActivity(-1);
               mouseX = 2063523815;
               mouseY = 1865943459;
               lastMoveTime = event.getWhen() * 1102562004372382597L;
            }
         } catch (RuntimeException e) {
            throw unnamed.FriendsManager.wrapException(e, "sw.mouseExited(" + ')');
         } finally {
            --this.dispatchDepth;
         }
      }

   }

   public final void focusGained(FocusEvent event) {
      try {
         ;
      } catch (RuntimeException e) {
         throw unnamed.FriendsManager.wrapException(e, "sw.focusGained(" + ')');
      }
   }

   /**
    * Reached from AWT at depth 0, where the callbacks run, or from enter, drag and the forward
    * methods. Records pointer position and event time and reports activity to the client.
    */
   public final synchronized void mouseMoved(MouseEvent event) {
      if(this.dispatchDepth == 0) {
         event = ClientHost.clientInstance.getCallbacks().mouseMoved(event);
      }

      if(!event.isConsumed()) {
         ++this.dispatchDepth;

         try {
            if(null != instance) {
               sequenceCounter = 0;
               client.onInputActivity(-1);
               mouseX = event.getX() * -2063523815;
               mouseY = event.getY() * -1865943459;
               lastMoveTime = event.getWhen() * 1102562004372382597L;
            }
         } catch (RuntimeException e) {
            throw unnamed.FriendsManager.wrapException(e, "sw.mouseMoved(" + ')');
         } finally {
            --this.dispatchDepth;
         }
      }

   }

   /**
    * Release handling without callbacks or onInputActivity: clears pendingAction and consumes
    * popup triggers.
    */
   public final synchronized void handlePopupRelease(MouseEvent event) {
      if(null != instance) {
         sequenceCounter = 0;
         pendingAction = 0;
      }

      if(event.isPopupTrigger()) {
         event.consume();
      }

   }

   public final void consumePopupTrigger(MouseEvent event) {
      if(event.isPopupTrigger()) {
         event.consume();
      }

   }

   /**
    * Reaches mouseMoved at depth 0, so the callbacks run as for a real move.
    */
   public final synchronized void forwardMoveA(MouseEvent event) {
      this.mouseMoved(event);
   }

   public final void onFocusNoopA(FocusEvent event) {
   }

   /**
    * Locks the current instance while nulling it, so the change cannot happen while a poll holds
    * that lock. After this, the handlers and poll skip their updates.
    */
   public static void clearInstance() {
      if(instance != null) {
         synchronized(instance) {
            instance = null;
         }
      }

   }

   /**
    * Adds a fixed step to sequenceCounter, then returns the new value times a multiplier minus 1;
    * int overflow wraps.
    */
   public static int advanceSequence() {
      return (sequenceCounter += 175345819) * 1185535379 - 1;
   }

   /**
    * Takes, once per client tick, what the handlers wrote since the last poll: the button held
    * down (heldButton), the pointer position (pointerX, pointerY), and the button of a
    * press made since then and where it was made (clickButton, clickX, clickY). A press
    * is taken once, so later polls see button 0 until the next press.
    */
   public static void poll() {
      if(instance != null) {
         synchronized(instance) {
            // Each field is read through two multipliers, matching the encoded form the handlers
            // stored.
            heldButton = pendingAction * 1933045407 * -1629748921;
            pointerX = mouseX * -1557382103 * -155490615;
            pointerY = mouseY * -961507851 * 186332859;
            clickButton = pressButton * -1946350615 * -2036960203;
            clickX = pressX * 491865459 * -1047316605;
            clickY = pressY * 1169661563 * 1550449303;
            // Clearing here means a press shows in clickButton for exactly one poll; later polls
            // see 0 until the next press.
            pressButton = 0;
         }
      }
   }

   public static int advanceSequenceAlt() {
      return (sequenceCounter += 175345819) * 1185535379 - 1;
   }

   public final synchronized void resetActionOnFocus(FocusEvent event) {
      if(instance != null) {
         pendingAction = 0;
      }

   }

   /**
    * Maps a button to a type. Alt down or button 2 gives 4; otherwise meta down or button 3 gives
    * 2; anything else gives 1. For example, a plain button 1 gives 1, button 3 gives 2, and alt
    * with button 1 gives 4. getButtonKind and getButtonCode use the same mapping.
    */
   final int getButtonType(MouseEvent event) {
      int button = event.getButton();
      return !event.isAltDown() && button != BUTTON_RIGHT_CODE?(!event.isMetaDown() && 3 != button?1:2):4;
   }

   final int getButtonKind(MouseEvent event) {
      int button = event.getButton();
      return !event.isAltDown() && button != BUTTON_RIGHT_CODE?(!event.isMetaDown() && 3 != button?1:2):4;
   }

   final int getButtonCode(MouseEvent event) {
      int button = event.getButton();
      return !event.isAltDown() && button != BUTTON_RIGHT_CODE?(!event.isMetaDown() && 3 != button?1:2):4;
   }

   /**
    * Detaches the shared instance from the component and clears pendingAction, so no button stays
    * held after detaching.
    */
   static void removeListeners(Component component) {
      component.removeMouseListener(instance);
      component.removeMouseMotionListener(instance);
      component.removeFocusListener(instance);
      pendingAction = 0;
   }

   /**
    * Records a press like mousePressed, without callbacks, depth tracking or onInputActivity;
    * pressX and pressButton use different multipliers from mousePressed's.
    */
   public final synchronized void handlePressVariantA(MouseEvent event) {
      if(instance != null) {
         sequenceCounter = 0;
         pressX = event.getX() * -1740307419;
         pressY = event.getY() * -130707277;
         lastClickTime = VarStore.currentTimeStamp(176918122) * -1412960857785506305L;
         pressButton = this.getButtonTypeChecked(event, (byte)0) * 494441660;
         if(pressButton * 1852570506 != 0) {
            pendingAction = 1351540855 * pressButton;
         }
      }

      if(event.isPopupTrigger()) {
         event.consume();
      }

   }

   /**
    * Records a press in the same way, with different multipliers for pressX, pressY and
    * pendingAction.
    */
   public final synchronized void handlePressVariantB(MouseEvent event) {
      if(instance != null) {
         sequenceCounter = 0;
         pressX = event.getX() * -95665837;
         pressY = event.getY() * -497559209;
         lastClickTime = VarStore.currentTimeStamp(1314649849) * -1412960857785506305L;
         pressButton = this.getButtonTypeChecked(event, (byte)0) * -638419879;
         if(pressButton * -1946350615 != 0) {
            pendingAction = 1601044280 * pressButton;
         }
      }

      if(event.isPopupTrigger()) {
         event.consume();
      }

   }

   public final void onFocusNoopB(FocusEvent event) {
   }

   public final void consumePopupTriggerAlt(MouseEvent event) {
      if(event.isPopupTrigger()) {
         event.consume();
      }

   }

   public final synchronized void resetActionOnFocusAlt(FocusEvent event) {
      if(instance != null) {
         pendingAction = 0;
      }

   }

   public final synchronized void forwardMoveB(MouseEvent event) {
      this.mouseMoved(event);
   }

   public final synchronized void forwardMoveC(MouseEvent event) {
      this.mouseMoved(event);
   }

   /**
    * Handles a drag like mouseEntered: after the callbacks, it records the position through
    * mouseMoved at raised depth.
    */
   public final synchronized void mouseDragged(MouseEvent event) {
      if(this.dispatchDepth == 0) {
         event = ClientHost.clientInstance.getCallbacks().mouseDragged(event);
      }

      if(!event.isConsumed()) {
         ++this.dispatchDepth;

         try {
            this.mouseMoved(event);
         } catch (RuntimeException e) {
            throw unnamed.FriendsManager.wrapException(e, "sw.mouseDragged(" + ')');
         } finally {
            --this.dispatchDepth;
         }
      }

   }

   /**
    * Writes the same reset position as mouseExited, without callbacks or onInputActivity.
    */
   public final synchronized void recordMoveState(MouseEvent event) {
      if(instance != null) {
         sequenceCounter = 0;
         mouseX = 2063523815;
         mouseY = 1865943459;
         lastMoveTime = event.getWhen() * 1102562004372382597L;
      }

   }

   public final synchronized void forwardMoveD(MouseEvent event) {
      this.mouseMoved(event);
   }

   public final synchronized void forwardMoveE(MouseEvent event) {
      this.mouseMoved(event);
   }

   /**
    * Matches recordMoveState, except that mouseY gets a different constant.
    */
   public final synchronized void recordMoveStateAlt(MouseEvent event) {
      if(instance != null) {
         sequenceCounter = 0;
         mouseX = 2063523815;
         mouseY = 268379112;
         lastMoveTime = event.getWhen() * 1102562004372382597L;
      }

   }

   /**
    * With checkFlag 0, gives the same mapping as getButtonType. With any other flag, it throws
    * IllegalStateException unless alt is down, in which case it returns 4 first. Failures are
    * wrapped with a label.
    */
   final int getButtonTypeChecked(MouseEvent event, byte checkFlag) {
      try {
         int button = event.getButton();
         if(!event.isAltDown()) {
            if(checkFlag != 0) {
               throw new IllegalStateException();
            }

            if(button != BUTTON_RIGHT_CODE) {
               if(!event.isMetaDown()) {
                  if(3 != button) {
                     return 1;
                  }

                  if(checkFlag != 0) {
                     throw new IllegalStateException();
                  }
               }

               return 2;
            }

            if(checkFlag != 0) {
               throw new IllegalStateException();
            }
         }

         return 4;
      } catch (RuntimeException e) {
         throw unnamed.FriendsManager.wrapException(e, "sw.aa(" + ')');
      }
   }

   /**
    * Clears the held button, so a button down when focus leaves is not reported as held.
    */
   public final synchronized void focusLost(FocusEvent event) {
      try {
         if(instance != null) {
            pendingAction = 0;
         }

      } catch (RuntimeException e) {
         throw unnamed.FriendsManager.wrapException(e, "sw.focusLost(" + ')');
      }
   }

   public final void onFocusNoopC(FocusEvent event) {
   }

   /**
    * Same step as advanceSequence, but multiplies by a different constant before subtracting 1.
    */
   public static int advanceSequenceScaled() {
      return (sequenceCounter += 175345819) * 1048011264 - 1;
   }

   public final void onFocusNoopD(FocusEvent event) {
   }

   /**
    * Records a press with the same multipliers as mousePressed, but without callbacks, depth
    * tracking or onInputActivity.
    */
   public final synchronized void handlePressVariantC(MouseEvent event) {
      if(instance != null) {
         sequenceCounter = 0;
         pressX = event.getX() * -833919045;
         pressY = event.getY() * -130707277;
         lastClickTime = VarStore.currentTimeStamp(84624614) * -1412960857785506305L;
         pressButton = this.getButtonTypeChecked(event, (byte)0) * -638419879;
         if(pressButton * -1946350615 != 0) {
            pendingAction = 1351540855 * pressButton;
         }
      }

      if(event.isPopupTrigger()) {
         event.consume();
      }

   }

   public final synchronized void forwardMoveF(MouseEvent event) {
      this.mouseMoved(event);
   }

   /**
    * Package-private; the static initializer creates the single shared instance.
    */
   MouseInputHandler() {
   }

   public final synchronized void resetActionOnFocusB(FocusEvent event) {
      if(instance != null) {
         pendingAction = 0;
      }

   }

   static {
      // The position fields start at the same constants mouseExited writes; lastMoveTime starts at
      // the negated time multiplier.
      pointerX = 0;
      scrollAccumulator = 0;
      instance = new MouseInputHandler();
      sequenceCounter = 0;
      pendingAction = 0;
      mouseX = 2063523815;
      mouseY = 1865943459;
      lastMoveTime = -1102562004372382597L;
      pressButton = 0;
      pressX = 0;
      pressY = 0;
      lastClickTime = 0L;
   }
}
