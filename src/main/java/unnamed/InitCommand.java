/*
 * A Task2 step that works in two phases over SelectionRegistry.queue. The first phase decodes each
 * request that is not yet selected through ModelDecoder2.loadModelData. When a group is not ready
 * it stops, and the decoded counter lets the next call resume there. The second phase pairs each
 * such request with a Counted stream from SelectionRegistry.selectedPair that is neither selected
 * nor already handed out in this pass. It then sets the request's volume to 0 and starts playback
 * on that stream. advance and tick both forward to update.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Task that prepares the queued jingle requests to play, the step before WrapCommand hands them to
 * the selected list: each request's track is decoded from the group and file that the request
 * names in its archive, then each request gets a music stream that no selected request plays and
 * its track starts there silent, for the fade-in that follows to raise. Requests already selected
 * play on as they are.
 */
public class InitCommand extends Task2 {

   /**
    * How many queued requests have been decoded so far.
    */
   int decoded;

   /**
    * The archives are the music patches, samples and sound effects that the streams were bound
    * with. Counted renders a track with the JDK's synthesizer and its own sound bank, so no patch
    * is loaded from them and they are not kept.
    */
   public InitCommand(Task2 next, Archive patches, Archive samples, Archive soundEffects) {
      super(next);
      name = "InitCommand";
   }

   /**
    * Decodes the queued tracks over as many calls as the archive takes to hold their groups, then
    * starts them all in one step. Fails when no free stream is left for a request, or when the
    * player cannot render a track.
    */
   @Override
   public boolean update(int arg) {
      // A group the archive does not hold yet gives no bytes; the archive is asked for it again on
      // the next call.
      while (decoded < SelectionRegistry.queue.size()) {
         MidiJingleRequest request = (MidiJingleRequest) SelectionRegistry.queue.get(decoded);
         // Null entries and requests already selected are skipped but still counted, so decoded
         // indexes the queue directly.
         if (request != null && !SelectionRegistry.selectedItems.contains(request)) {
            request.player = ModelDecoder2.loadModelData(request.archive, 1779416531 * request.archiveId,
                  909942113 * request.sequence);
            if (request.player == null) {
               // Returning false leaves decoded at this request, so the next call retries it and
               // keeps the players decoded before it.
               return false;
            }
         }
         ++decoded;
      }
      // Streams handed out in this pass, so two requests never share a stream even before either
      // one is selected.
      ArrayList given = new ArrayList();
      Iterator iterator = SelectionRegistry.queue.iterator();
      while (iterator.hasNext()) {
         MidiJingleRequest request = (MidiJingleRequest) iterator.next();
         if (request == null || SelectionRegistry.selectedItems.contains(request)) {
            continue;
         }
         Counted stream = null;
         Iterator streams = SelectionRegistry.selectedPair.iterator();
         while (streams.hasNext() && stream == null) {
            Counted candidate = (Counted) streams.next();
            if (!ClearCommand.isSelected(candidate) && !given.contains(candidate)) {
               stream = candidate;
            }
         }
         if (stream == null) {
            fail("No free music stream", (byte) 2);
            // fail records the error, and returning true ends the step instead of retrying; the
            // requests after this one are not started.
            return true;
         }
         given.add(stream);
         request.instrument = stream;
         request.volume = 0.0F;
         try {
            Counted.applyInstance(stream, 0, -1735481937);
            stream.play(request.player, request.looping);
         }
         catch (Exception e) {
            fail(e.getMessage(), (byte) 2);
            return true;
         }
         // One more request plays on the stream; an ended request takes it off again.
         stream.position += -1450928803;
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
}
