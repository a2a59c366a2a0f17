/*
 * Pairs a Widget2 model with three position coordinates, each stored multiplied by a fixed
 * constant. Static helpers read a TextEditor's active flag, query FontSpec.cache with failures
 * rewrapped, and compare two items through a NodeComparator.
 */
package unnamed;

public class ObjectSpawn extends Node3 {
public int positionZ;
   public static final int TYPE_A = 1;
   static int counter;
   public Widget2 model;
   public int positionX;
   public static final int TYPE_B = 0;
   public int positionY;
   static final int MAX_INDEX = 127;
   public static BufferedFileAccess[] pool;

   public static boolean isActive(TextEditor editor) {
      return editor.active;
   }

   public static boolean checkReady(int unused) {
      try {
         return FontSpec.cache.isDragging((byte)14);
      } catch (RuntimeException e) {
         // Any RuntimeException is handed to FriendsManager.wrapException with a fixed tag naming
         // this method, and the result is thrown instead.
         throw FriendsManager.wrapException(e, "fj.hk(" + ')');
      }
   }

   public static int compareItems(NodeComparator comparator, Object first, Object second) {
      return comparator == null?comparator.compareByKeyAlt(first, first):NodeComparator.compareByKey(comparator, (SeedState)first, (SeedState)second, 478001466);
   }

   public ObjectSpawn(int x, int y, int z, Widget2 model) {
      this.positionX = x * -1157136143;
      this.positionY = y * -168196781;
      this.positionZ = 1919021809 * z;
      this.model = model;
   }
}
