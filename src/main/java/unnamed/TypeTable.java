/*
 * Shifts the key right by 16 and keeps two bits: 0x30005 gives type code 3 and 0x10005 gives 1, so
 * at most four codes fit.
 */
package unnamed;

/**
 * Finds the value type of a packed param key. The key holds the param's index in its low 16 bits,
 * its scope in bits 18 and 19 (CacheFiles.getScope) and its owner's id from bit 20
 * (SceneBuilder.extractAngle); the two bits left between them, 16 and 17, hold the type's code.
 */
final class TypeTable {
   /**
    * The value type whose code is in bits 16 and 17 of packed, or null when no type has it.
    */
   static CacheWriter lookup(int packed, byte guard) {
      return ArgType.forId(packed >> 16 & 3, -951561273);
   }
}
