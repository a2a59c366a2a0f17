/*
 * Returns the stream's z field multiplied by a fixed constant.
 */
package unnamed;

public interface CoordUtils {

   static int getZ(ByteStream stream) {
      return -962569735 * stream.z;
   }
}
