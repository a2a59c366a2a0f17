/*
 * A task that finishes in one step. update walks its list of requests and, for each one, stops the
 * instrument, tells every registered listener and removes the request from the selection. advance
 * and tick both run the same update, so whichever one the scheduler calls ends the task at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Task that stops a fixed list of jingle requests at once, the last step after their fade-out:
 * each instrument is reset, released and rewound, every listener is told the request's archive id
 * and sequence, and the request leaves the selected list.
 */
public class ListCommand extends Task2 {

   /**
    * The requests to stop, copied by the caller so later changes to the selection do not reach it.
    */
   ArrayList requests;

   public ListCommand(Task2 next, ArrayList requests) {
      super(next);
      this.requests = requests;
      name = "ListCommand";
   }

   /**
    * Stops every listed request in one step; always done.
    */
   @Override
   public boolean update(int arg) {
      Iterator iterator = requests.iterator();
      while (iterator.hasNext()) {
         MidiJingleRequest request = (MidiJingleRequest) iterator.next();
         // Null entries are skipped, so a list with holes still completes.
         if (request == null) {
            continue;
         }
         // The instrument is reset, then released, then passed to Counted.applyInstance, and only
         // after that rewound to position 0.
         request.instrument.reset(1628555764);
         request.instrument.release((byte) -92);
         Counted.applyInstance(request.instrument, 0, -1735481937);
         request.instrument.position = 0;
         // Decoded once per request, before the listener loop, so every listener gets the same
         // pair.
         int archiveId = 1779416531 * request.archiveId;
         int sequence = 909942113 * request.sequence;
         Iterator listenerIterator = SelectionRegistry.listeners.iterator();
         while (listenerIterator.hasNext()) {
            PixelCanvas emitter = (PixelCanvas) listenerIterator.next();
            emitter.drawSprite(archiveId, sequence, 1894912170);
         }
         // requests is a separate list from selectedItems, so removing here does not disturb the
         // iteration.
         SelectionRegistry.selectedItems.remove(request);
      }
      // Always true, so the task never asks for another step.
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
}
