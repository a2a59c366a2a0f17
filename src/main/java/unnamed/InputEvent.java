/*
 * Wraps an AWT Component whose resize and window events reach the panel through the ResizeListener
 * registered in the constructor. Each event refreshes the stored size and sets a pending flag.
 * validateState later validates the component once and clears the flag. current selects the panel
 * that processPending forwards to. The other statics are shared fields with no logic here.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.datatransfer.Clipboard;

/**
 * A panel that takes the shell's input: the component it is drawn on and that component's last
 * known size, which ResizeListener keeps up to date. A resize or window event marks the panel
 * pending until its owner has laid it out again. Also holds the shell statics that the host API
 * and the garbage-collection sampling read.
 */
public class InputEvent {
   /** The panel that takes the input now; null when none. */
   static InputEvent current;
   /** The tick that the host API reads, kept encoded. */
   static int eventTick;
   /** The collector's total time at the last sample, and when it was taken, kept encoded. */
   static long lastCollectionTime;
   static long lastSampleTime;

   /** The component that the panel is drawn on. */
   Component canvas;
   /** The component's size as of the last resize. */
   Dimension canvasSize;
   /** Set by an event that the owner has not yet laid out. */
   boolean pending;

   InputEvent(Component canvas) {
      this.canvas = canvas;
      // The stored size starts as the component's size now, before any event arrives.
      this.canvasSize = canvas.getSize();
      canvas.addComponentListener(new ResizeListener(this));
   }

   /**
    * Takes an event: the size is read again and the panel waits to be laid out.
    */
   void process() {
      this.canvasSize = this.canvas.getSize();
      this.pending = true;
   }

   /**
    * Lays the component out again when an event is pending, and clears it.
    */
   void validateState() {
      if (this.pending) {
         // Validation happens at most once per batch of events, since every event before this call
         // only sets the flag.
         this.canvas.validate();
         this.pending = false;
      }
   }

   /**
    * Draws the component with the given graphics.
    */
   void paint(Graphics graphics) {
      this.canvas.paint(graphics);
   }

   boolean isPending(byte guard) {
      return this.pending;
   }

   /**
    * Hands a pending event to the current panel, if there is one.
    */
   static void processPending(short guard) {
      // With no current panel the call does nothing.
      if (current != null) {
         current.process();
      }
   }

   /**
    * The system clipboard, as the client's toolkit gives it.
    */
   static Clipboard readClipboard(client owner, int guard) {
      // getSystemClipboard can throw HeadlessException or SecurityException, which pass on to the
      // caller.
      return owner.getToolkit().getSystemClipboard();
   }
}
