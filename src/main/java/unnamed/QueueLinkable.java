/*
 * Declares coordinate and size getters, plus a static helper that unregisters a world view from a
 * WorldViewManager.
 */
package unnamed;

public interface QueueLinkable {

   int getX();

   int getY(int value);

   static void removeWorldView(WorldViewManager manager, WorldView2 entry) {
      if(manager == null) {
         manager.getWorldViewTotal();
      }

      // A null entry leaves the manager untouched; otherwise both maps drop its id key before the
      // view is detached and disposed.
      if(null != entry) {
         manager.scenes.remove(Integer.valueOf(entry.id * 1185998487));
         manager.sceneSettings.remove(Integer.valueOf(entry.id * 1185998487));
         WorldView2.detach(entry, 443911013);
         entry.dispose();
         manager.worldViewCount -= 1078643495;
      }

   }

   int getWidth();

   int getHeight(int value);

   int getDepth();

   int getOffset();
}
