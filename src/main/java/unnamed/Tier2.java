/*
 * Creates fifteen fixed Tier2 instances. The constructor ignores its argument, so instances differ
 * only by identity. Three methods return new arrays listing them from TIER_0 to TIER_14. The
 * remaining static methods reset a counter, forward overlay arguments for DayTime.currentEntry,
 * read a location's scaled y, and return a scaled vector built from MathUtil2.copyOf.
 */
package unnamed;

public class Tier2 {
   public static final int VALUE_34 = 34;
   public static final Tier2 TIER_0 = new Tier2(2);
   public static final Tier2 TIER_2;
   public static final Tier2 TIER_3;
   public static final Tier2 TIER_4;
   public static final Tier2 TIER_5;
   public static final Tier2 TIER_6;
   public static final Tier2 TIER_13;
   public static final Tier2 TIER_8;
   public static final Tier2 TIER_9;
   public static final Tier2 TIER_10;
   public static final Tier2 TIER_11;
   public static final Tier2 TIER_12;
   public static final Tier2 TIER_7;
   public static final Tier2 TIER_14;
   static final int VALUE_82 = 82;
   public static final int VALUE_66 = 66;
   static final int VALUE_109 = 109;
   public static final Tier2 TIER_1 = new Tier2(18);

   static {
      // The array methods read the fields when called, after class initialization, so the order of
      // assignment here does not affect their contents.
      TIER_2 = new Tier2(14);
      TIER_3 = new Tier2(17);
      TIER_4 = new Tier2(11);
      TIER_5 = new Tier2(6);
      TIER_6 = new Tier2(7);
      TIER_7 = new Tier2(-2);
      TIER_8 = new Tier2(14);
      TIER_9 = new Tier2(4);
      TIER_10 = new Tier2(7);
      TIER_11 = new Tier2(4);
      TIER_12 = new Tier2(37);
      TIER_13 = new Tier2(24);
      TIER_14 = new Tier2(7);
   }

   /**
    * The value is discarded, so TIER_2 and TIER_8, both built with 14, are still separate
    * instances with no stored difference.
    */
   Tier2(int value) {
   }

   public static Tier2[] values() {
      return new Tier2[]{TIER_0, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, TIER_6, TIER_7, TIER_8, TIER_9, TIER_10, TIER_11, TIER_12, TIER_13, TIER_14};
   }

   public static Tier2[] copyValues() {
      return new Tier2[]{TIER_0, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, TIER_6, TIER_7, TIER_8, TIER_9, TIER_10, TIER_11, TIER_12, TIER_13, TIER_14};
   }

   public static void resetCounter(AnimationHelper counter) {
      // A null counter throws NullPointerException at this call. Otherwise only count is set to 0.
      if(counter == null) {
         counter.size();
      }

      counter.count = 0;
   }

   public static Tier2[] cloneValues() {
      return new Tier2[]{TIER_0, TIER_1, TIER_2, TIER_3, TIER_4, TIER_5, TIER_6, TIER_7, TIER_8, TIER_9, TIER_10, TIER_11, TIER_12, TIER_13, TIER_14};
   }

   static void queueCommand(int first, int second, int third, int fourth, int fifth, short firstShort, int sixth, short secondShort, int seventh, int eighth, byte check) {
      try {
         // All eleven arguments go to applyOverlay unchanged and in order, with
         // DayTime.currentEntry as the target and a fixed trailing constant in place of check.
         NameComparator.applyOverlay(DayTime.currentEntry, first, second, third, fourth, fifth, firstShort, sixth, secondShort, seventh, eighth, -1523707163);
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "jj.du(" + ')');
      }
   }

   public static int getLocationY(Location location) {
      // The y field is stored scaled, so it is read back through 579157799 here, not used raw.
      return 579157799 * location.y;
   }

   public static final Vector3 scaleTransform(Vector3 vector, float scale, byte check) {
      try {
         // scaleBy is applied to the Vector3 returned by MathUtil2.copyOf, not to vector itself,
         // and that same object is returned.
         Vector3 result = MathUtil2.copyOf(vector, -385918126);
         result.scaleBy(scale, (byte)19);
         return result;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "jj.al(" + ')');
      }
   }

}
