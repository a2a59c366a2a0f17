/*
 * Two jobs share this class. The task copies jingle requests from SelectionRegistry.queue into
 * SelectionRegistry.selectedItems, and runWrapOpcode serves a small set of script ops that read
 * the current component. The task finishes on its first update, because update always returns
 * true. The opcode method pushes onto the shared int stack through its encoded pointer and reports
 * 1 for handled and 2 for not handled.
 */
package unnamed;

import java.util.Iterator;

/**
 * Task that hands the queued jingle requests over to the selected list, the list of requests that
 * play, before the fade-in that follows it. It also holds the script opcodes 1700 to 1799, the
 * item and id getters of the script's current component, as the opcodes 2700 to 2709 are for a
 * component taken from the stack.
 */
public class WrapCommand extends Task2 {

   public WrapCommand(Task2 next) {
      super(next);
      // The name is the label that Task2 keeps for this task.
      name = "WrapCommand";
   }

   /**
    * Adds every queued request that is not selected yet to the end of the selected list; always
    * done in one step.
    */
   @Override
   public boolean update(int arg) {
      // Null requests and requests already present are skipped, so running the pass twice adds
      // nothing twice. Queued requests keep their queue order when appended.
      Iterator iterator = SelectionRegistry.queue.iterator();
      while (iterator.hasNext()) {
         MidiJingleRequest request = (MidiJingleRequest) iterator.next();
         if (request != null && !SelectionRegistry.selectedItems.contains(request)) {
            SelectionRegistry.selectedItems.add(request);
         }
      }
      // Always reports done, so the whole queue is handed over in a single call.
      return true;
   }

   @Override
   public boolean advance() {
      // advance and tick both run the same single pass; the constant fills the ignored argument.
      return update(-2068419408);
   }

   @Override
   public boolean tick() {
      return update(-2068419408);
   }

   /**
    * Returns 1 when the opcode was handled here and 2 otherwise. The component is the script's
    * second current component when active is set, else its first.
    */
   static int runWrapOpcode(int opcode, ClientScript script, boolean active, byte guard) {
      // The guard argument takes no part. Both sources are static fields, so the component is
      // whatever they hold when the op runs.
      Widget2 widget = active ? ColorPalette.currentModel : KeyInputBuffer.activeWidget;
      if (opcode == 1700) {
         // The pointer is bumped in its encoded form, and the decoded value minus one is the new
         // top slot. From a depth of 4, for example, the pointer decodes to 5 and the item id goes
         // into slot 4.
         Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = -1340245069 * widget.itemId;
         return 1;
      } else if (opcode == 1701) {
         // The count is pushed only when an item is set; otherwise the result is 0.
         if (-1340245069 * widget.itemId != -1) {
            // An item id of -1 means the slot is empty, so a stale count is never pushed for it.
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 480934199 * widget.itemCount;
         } else {
            Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 0;
         }
         return 1;
      } else if (opcode == 1702) {
         Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = 1830693845 * widget.id;
         return 1;
      } else if (opcode == 1709) {
         // ValueCodec.executeOp supplies the result code for 1709. Ops 1703 to 1708 and anything
         // else fall through to 2.
         return ValueCodec.executeOp(widget, (byte) -49);
      } else {
         return 2;
      }
   }
}
