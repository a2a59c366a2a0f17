/*
 * Holds an integer seed, stored multiplied by a constant, beside a LazyRef, with shared constants
 * and a static SecureRandom.
 */
package unnamed;

import java.security.SecureRandom;

public class SeedState {
   static final int shiftBits = 17;
   LazyRef owner;
   static final int mask16 = 65535;
   int seed;
   static SecureRandom secureRandom;

   SeedState(int seedValue, LazyRef owner) {
      this.seed = seedValue * -1880387427;
      this.owner = owner;
   }
}
