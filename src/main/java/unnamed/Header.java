/*
 * A Task2 step in the music task chain whose only work is to swap the first two entries of
 * SelectionRegistry.selectedItems. advance and tick both forward to update with the same argument.
 * update always reports the step done, so the chain moves on after a single call.
 */
package unnamed;

/**
 * Task that hands the lead between the first two selected requests when the music crosses over
 * from one to the other. Both already play; the tasks queued after this one fade the second in and
 * the first out, and took their requests when they were built. Swapping the two here makes the
 * request that is heard the first selected one, which the volume setting and the next cross-over
 * take as the lead, as the callers swap the active list at once.
 */
public class Header extends Task2 {

   public Header(Task2 next) {
      super(next);
      name = "Header";
   }

   /**
    * Swaps the first two selected requests; always done in one step.
    */
   @Override
   public boolean update(int arg) {
      // With fewer than two entries there is nothing to swap, and the step still counts as done.
      if (SelectionRegistry.selectedItems.size() > 1) {
         Object first = SelectionRegistry.selectedItems.get(0);
         SelectionRegistry.selectedItems.set(0, SelectionRegistry.selectedItems.get(1));
         SelectionRegistry.selectedItems.set(1, first);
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
