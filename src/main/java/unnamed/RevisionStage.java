/*
 * Defines four fixed RevisionStage constants, each with a label and a scaled id, and three methods
 * that return them as a new array. It also holds unrelated static helpers: a fixed CompressionType
 * ordering, a scaled VorbisDecoder field read, a client state change for one id, a long property
 * read through ConfigReader, and a string splitter that builds a TypedArray of strings. Guarded
 * helpers throw IllegalStateException on an unexpected guard value. Their RuntimeExceptions go
 * through FriendsManager.wrapException.
 */
package unnamed;

public class RevisionStage {

   /**
    * Ids run 0 to 3 but do not follow declaration order: BUILDLIVE is declared second with id 3.
    */
   static final RevisionStage LIVE = new RevisionStage("LIVE", 0);
   static final RevisionStage BUILDLIVE = new RevisionStage("BUILDLIVE", 3);
   static final RevisionStage RC = new RevisionStage("RC", 1);
   static final RevisionStage WIP = new RevisionStage("WIP", 2);
   public final String label;
   public final int ordinalValue;
   static final int LETTER_N = 78;
   static final int LINE_FEED = 10;
   static final int LETTER_O = 79;
   static final int SPLIT_GUARD = 20;
   public static final int SPACE = 32;

   public static RevisionStage[] values() {
      // Each call builds a new array in the order WIP, LIVE, RC, BUILDLIVE, which is neither id
      // nor declaration order. all and list return the same thing.
      return new RevisionStage[]{WIP, LIVE, RC, BUILDLIVE};
   }

   public static RevisionStage[] all() {
      return new RevisionStage[]{WIP, LIVE, RC, BUILDLIVE};
   }

   public static RevisionStage[] list() {
      return new RevisionStage[]{WIP, LIVE, RC, BUILDLIVE};
   }

   RevisionStage(String label, int id) {
      this.label = label;
      // ordinalValue holds id multiplied by 1110544561 with int wraparound, not the raw id.
      this.ordinalValue = id * 1110544561;
   }

   public static CompressionType[] getCategories(int guard) {
      try {
         // A new array of 17 entries each call, in a fixed order that is not numeric, starting
         // with TYPE_6 and placing TYPE_MINUS1 seventh.
         return new CompressionType[]{CompressionType.TYPE_6, CompressionType.TYPE_0, CompressionType.TYPE_3, CompressionType.TYPE_12, CompressionType.TYPE_11, CompressionType.TYPE_8, CompressionType.TYPE_MINUS1, CompressionType.TYPE_7, CompressionType.TYPE_13, CompressionType.TYPE_15, CompressionType.TYPE_4, CompressionType.TYPE_1, CompressionType.TYPE_2, CompressionType.TYPE_10, CompressionType.TYPE_5, CompressionType.TYPE_9, CompressionType.TYPE_14};
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "jb.ag(" + ')');
      }
   }

   public static int getStoredValue(VorbisDecoder decoder) {
      return -606176668 * decoder.sampleRate;
   }

   static int setClientState(int id, ClientScript script, boolean flag, int guard) {
      try {
         // Only id 5630 with guard 2124330413 changes client.clientState and returns 1. 5630 with
         // any other guard throws. Every other id returns 2 and leaves the state unchanged.
         if(5630 == id) {
            if(guard != 2124330413) {
               throw new IllegalStateException();
            } else {
               client.clientState = -578161982;
               return 1;
            }
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "jb.br(" + ')');
      }
   }

   public static long getLongFromStream(Component2 stream, int count, long shift) {
      return ConfigReader.longPropertyOrDefault(stream.source, count, shift);
   }

   // Splits source at every occurrence of delimiter into a string array.
   public static TypedArray splitString(String source, String delimiter, byte guard) {
      try {
         // A null or empty delimiter, or a guard other than 20, ends in an exception, which the
         // catch wraps.
         if(delimiter != null) {
            if(guard != 20) {
               throw new IllegalStateException();
            }

            if(!delimiter.isEmpty()) {
               int dlen = delimiter.length();
               int count = 1;

               int idx;
               int typed;
               // First pass counts the pieces: one more than the number of matches. For "a,,b"
               // split on "," the matches are at 1 and 2, so count is 3. Each search resumes after
               // the previous match, so matches never overlap.
               for(typed = 0; -1 != (idx = source.indexOf(delimiter, typed)); count += 1) {
                  if(guard != 20) {
                     throw new IllegalStateException();
                  }

                  typed = idx + dlen;
               }

               TypedArray result = new TypedArray(CacheWriter.STRING, null, count, count);
               typed = 0;
               int cursor = 0;
               int i = 0;

               // Second pass fills the array; typed and cursor both move to just past each match.
               // For "a,,b" this stores "a" then "", and for "aaa" on "aa" it stores "".
               for(int nextIdx = 0; -1 != (nextIdx = source.indexOf(delimiter, cursor)); cursor = nextIdx + dlen) {
                  if(guard != 20) {
                     throw new IllegalStateException();
                  }

                  TypedArray.stringsOf(result, 2141915281)[i++] = source.substring(typed, nextIdx);
                  typed = nextIdx + dlen;
               }

               // The text after the last match goes in the final slot, e.g. "b" for "a,,b", ""
               // when the source ends with the delimiter, or the whole source when there is no
               // match.
               TypedArray.stringsOf(result, -1726335574)[i] = source.substring(typed);
               return result;
            }

            if(guard != 20) {
               throw new IllegalStateException();
            }
         }

         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "jb.ar(" + ')');
      }
   }
}
