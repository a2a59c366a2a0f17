/*
 * Runs as one step in a chain of Task2 steps: its single update walks
 * SelectionRegistry.selectedPair, skips every stream that some request in
 * SelectionRegistry.selectedItems holds as its instrument, and shuts the rest down. Both advance
 * and tick route into the same update, so whichever one the chain calls, the work finishes in that
 * call.
 */
package unnamed;

import java.util.Iterator;

/**
 * Task that clears the music streams before new jingle requests are prepared, the first step of a
 * new selection: every stream that no selected request plays is stopped, released and silenced,
 * and its count of requests is cleared, so InitCommand finds it free. A stream is left playing
 * without a selected request when a selection is replaced before its queue joined the selected
 * list. The streams of selected requests play on until their own fade-out stops them.
 */
public class ClearCommand extends Task2 {

   public ClearCommand(Task2 next) {
      super(next);
      name = "ClearCommand";
   }

   /**
    * Stops every free stream in one step; always done.
    */
   @Override
   public boolean update(int arg) {
      Iterator iterator = SelectionRegistry.selectedPair.iterator();
      while (iterator.hasNext()) {
         Counted stream = (Counted) iterator.next();
         // The membership test scans the whole request list once per stream, so the cost grows
         // with streams times requests.
         if (isSelected(stream)) {
            continue;
         }
         // The stream is reset and released first, then its instance count is set to zero and its
         // position returned to the start.
         stream.reset(1628555764);
         stream.release((byte) -92);
         Counted.applyInstance(stream, 0, -1735481937);
         stream.position = 0;
      }
      return true;
   }

   @Override
   public boolean advance() {
      return update(-2068419408);
   }

   @Override
   public boolean tick() {
      return update(-2068419408);
   }

   /**
    * Whether a selected request plays on the stream.
    */
   static boolean isSelected(Counted stream) {
      Iterator iterator = SelectionRegistry.selectedItems.iterator();
      while (iterator.hasNext()) {
         MidiJingleRequest request = (MidiJingleRequest) iterator.next();
         // Matching is by identity, and null entries in the request list are passed over instead
         // of counting as a match.
         if (request != null && request.instrument == stream) {
            return true;
         }
      }
      return false;
   }
}
