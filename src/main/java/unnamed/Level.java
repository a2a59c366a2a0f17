/*
 * Defines three fixed Level instances: ids 0 to 2, enabled only for 1 and 2, extended only for 2.
 * DEFAULT refers to LEVEL_2. Every Indexed accessor returns the same level value read back through
 * one multiplier. The four array methods each build a new three-element array on every call, so a
 * caller changing its array does not affect others.
 */
package unnamed;

public class Level implements Indexed {
   static final long LONG_CONSTANT = -3932672073523589310L;
   static final Level LEVEL_2;
   final int level;
   static final Level LEVEL_1;
   final int id;
   public final boolean enabled;
   static final Level LEVEL_0 = new Level(0, 0, false, false);
   public final boolean extended;
   public static final Level DEFAULT;
   public static final int VALUE_102 = 102;
   static final int VALUE_1 = 1;
   static final int VALUE_31 = 31;

   static {
      LEVEL_1 = new Level(1, 1, true, false);
      LEVEL_2 = new Level(2, 2, true, true);
      // DEFAULT must be assigned after LEVEL_2 in this block, or it would capture null.
      DEFAULT = LEVEL_2;
   }

   @Override
   public int getHeight() {
      // getHeight, getWidth, getX, getY and getValue all return this same number. For LEVEL_2 that
      // is the level stored at construction, read through -1703549331.
      return -1703549331 * this.level;
   }

   @Override
   public int getValue(int check) {
      try {
         return -1703549331 * this.level;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "jl.af(" + ')');
      }
   }

   @Override
   public int getWidth() {
      return -1703549331 * this.level;
   }

   public static Level[] values() {
      return new Level[]{LEVEL_0, LEVEL_1, LEVEL_2};
   }

   @Override
   public int getX() {
      return -1703549331 * this.level;
   }

   public static Level[] copyValues() {
      return new Level[]{LEVEL_0, LEVEL_1, LEVEL_2};
   }

   @Override
   public int getY() {
      return -1703549331 * this.level;
   }

   public static Level[] cloneValues() {
      return new Level[]{LEVEL_0, LEVEL_1, LEVEL_2};
   }

   Level(int id, int level, boolean enabled, boolean extended) {
      this.id = 1222969499 * id;
      // id and level are stored multiplied by constants rather than raw, so readers go through the
      // multiplier, as the getters do.
      this.level = -1750461595 * level;
      this.enabled = enabled;
      this.extended = extended;
   }

   public static Level[] allValues() {
      return new Level[]{LEVEL_0, LEVEL_1, LEVEL_2};
   }
}
