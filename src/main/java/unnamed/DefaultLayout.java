/*
 * Acts as a TreeAccessor whose root, first, last and child lookups all return TreeNode.DEFAULT,
 * and carries two static helpers: one records a point's offset inside a cache's area, the other
 * decodes a buffer's counter.
 */
package unnamed;

final class DefaultLayout implements TreeAccessor {
   static final int SIZE_LIMIT = 8;

   @Override
   public TreeNode getChild(int guard) {
      try {
         return TreeNode.DEFAULT;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "we.ag(" + ')');
      }
   }

   /**
    * With no area, or a point outside it, the offsets stay as they were; otherwise each one is x
    * or y less a bound taken from the area, scaled for storage.
    */
   public static void applyOffset(CacheMaintenance cache, int x, int y) {
      if (cache.area != null && cache.area.contains(x, y, 48265256)) {
         cache.offsetX = (x - cache.area.getBoundX0((byte)-4) * 714144738) * -705399207;
         cache.offsetY = (y - WorldMapArea.getMinY(cache.area, 1853155268) * 64) * 680235493;
      }

   }

   @Override
   public TreeNode getLast() {
      return TreeNode.DEFAULT;
   }

   @Override
   public TreeNode getFirst() {
      return TreeNode.DEFAULT;
   }

   public static int getWidth(IntStack2 buffer) {
      if (buffer == null) {
         buffer.getCounter((byte) 0);
      }

      return buffer.counter * 30700163;
   }

   @Override
   public TreeNode getRoot() {
      return TreeNode.DEFAULT;
   }
}
