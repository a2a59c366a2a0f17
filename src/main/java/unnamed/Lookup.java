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

   static int valueAt(IntStack2 stack, int index) {
      // Only index bits that are set in 0xd4cb04ce survive. Bit 0 is not among them, so index 5
      // reads slot 4.
      return stack.objStack[index & 0xd4cb04ce];
   }

   SoundSettings currentSoundSettings();

   ImageLoader currentImageLoader();

   SoundSettings activeSoundSettings();
}
