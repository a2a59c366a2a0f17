/*
 * Holds a long value and offers two static helpers. One scales a projectile's timestamp by a
 * constant. The other builds a script holder from an id plus six argument fields and runs it.
 */
package unnamed;

public class MessageEvent extends Node3 {
   public long value;

   public static int getTimestamp(Actor2 projectile) {
      return -59772047 * projectile.entityData.timestamp;
   }

   public static void dispatchEvent(Shape2 shape, int id, WorldView2 entry) { 
      if(shape == null) {
         shape.dispatchEvent(id, entry);
      }

      // The id goes first, then scriptArg1 to scriptArg6 in order, each multiplied by its own
      // constant.
      Object[] args = new Object[]{id, 163885565 * entry.scriptArg1, 369698909 * entry.scriptArg2, 210643603 * entry.scriptArg3, 1269436395 * entry.scriptArg4, 997433679 * entry.scriptArg5, -1178324379 * entry.scriptArg6};
      IntBits.runScript(PageLoader.createHolder(18, 965474568).withArguments(args, (byte) -113).build((byte) 74), (short) 1024);
   }

   public MessageEvent(long value) {
      this.value = value;
   }
}
