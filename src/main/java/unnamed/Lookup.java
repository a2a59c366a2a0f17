/*
 * Declares accessors for int stacks, int pair buffers, image loaders, sound settings, key input
 * buffers and a cache maintenance stream. It also has one static helper that reads a stack slot.
 */
package unnamed;

public interface Lookup {
   IntStack2 intStack(int index);

   IntPairBuffer intPairs(int index);

   ImageLoader imageLoader(int index);

   IntPairBuffer getPairBuffer();

   IntStack2 getIntStack();

   SoundSettings getSoundSettings(int index);

   KeyInputBuffer getKeyBuffer();

   KeyInputBuffer keyBuffer();

   KeyInputBuffer currentKeyBuffer();

   IntPairBuffer pairBuffer();

   CacheMaintenance getStream();

   ImageLoader getImageLoader();

   SoundSettings getSoundSettings();

   ImageLoader imageLoader();

   KeyInputBuffer keyInput(int index);

   IntStack2 intStack();

   CacheMaintenance getStream(byte check);

   SoundSettings soundSettings();

   /**
    * The mask keeps the low five bits even for negative input, so index 33 reads slot 1 and index
    * -1 reads slot 31. No index ever goes out of bounds.
    */
   static int valueAt(IntStack2 stack, int index) {
      // The index wraps at the stack's 32 slots, as IntStack2's own readers do.
      return stack.varChanges[index & 31];
   }

   SoundSettings currentSoundSettings();

   ImageLoader currentImageLoader();

   SoundSettings activeSoundSettings();
}
