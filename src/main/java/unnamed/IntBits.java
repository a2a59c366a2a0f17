/*
 * Provides two static helpers that wrap runtime failures through FriendsManager.wrapException. One
 * shifts a value right by four and masks it with a scaled BitMasks.mask. The other runs a script
 * under fixed operation limits.
 */
package unnamed;

public class IntBits {
   static final int VALUE_18 = 18;
   static final int VALUE_14 = 14;

   public static int extractBits(int value, int check) {
      try {
         // The unsigned shift moves zeros in from the left, so negative inputs do not spread their
         // sign bit before the mask.
         return value >>> 4 & 220747165 * BitMasks.mask;
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ji.af(" + ')');
      }
   }

   IntBits() throws Throwable {
      throw new Error();
   }

   public static void runScript(ArgList args, short check) {
      try {
         // Fixed limits: at most 500000 ops, with a warning at 475000.
         Dispatcher.runWithLimits(args, 500000, 475000, -340867549);
      } catch (RuntimeException ex) {
         throw FriendsManager.wrapException(ex, "ji.ag(" + ')');
      }
   }

}
