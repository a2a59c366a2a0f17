/*
 * Holds a list of EntryRecord objects read from a ByteBuffer3, which can be sorted in place with a
 * given comparator, either as given or reversed. The constructor reads a header of id, flag byte
 * and count, then reads exactly count records, and each record gets the same flag and id. Four
 * public comparators are created once in the static initialiser. The static helpers set a
 * BitBuffer's position, test codes against a fixed set, build colour tags and call engine
 * shutdown. Helpers that catch RuntimeException pass it to FriendsManager.wrapException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecordList {
   static final int FIELD_COUNT = 3;
   public static Comparator firstComparator;
   public static Comparator secondComparator;
   public static Comparator fourthComparator;
   public static Comparator thirdComparator;
   static final int HEADER_SIZE = 18;
   static final int DEFAULT_KIND = 0;
   public static final String POPULATE_WARNING = "Please ensure all characters are populated.";
   /**
    * Filled once by the constructor in stream order; the sort methods reorder it in place.
    */
   public final List entries;

   public static void setBuffer(BitBuffer buffer, byte[] data, int offset){
      if(buffer == null){
         buffer.readBit(); //crash
      }
      // byteOffset gets offset times a fixed constant, and bitOffset restarts at 0.
      buffer.data = data;
      buffer.byteOffset = offset * 1479804099;
      buffer.bitOffset = 0;
   }

   /**
    * Sorts entries in place with c, or with Collections.reverseOrder(c) when ascending is false.
    * Collections.sort is stable, so equal entries keep their order. Only the ascending path checks
    * token: a value at or below 1621864220 throws IllegalStateException, which is then wrapped.
    */
   public void sortEntries(Comparator c, boolean ascending, int token) {
      try {
         if(ascending) {
            if(token <= 1621864220) {
               throw new IllegalStateException();
            }

            Collections.sort(this.entries, c);
         } else {
            Collections.sort(this.entries, Collections.reverseOrder(c));
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mp.ag(" + ')');
      }
   }

   /**
    * Returns true for codes 1002, 1003, 1004 and 1013 and false for all others. When check equals
    * 1513451017 and code is neither 1002 nor 1003, IllegalStateException is thrown before the
    * remaining tests and then wrapped. For example, code 1004 then throws, while code 1002 still
    * returns true.
    */
   static final boolean isTargetType(int code, int check) {
      try {
         if(1002 != code && code != 1003) {
            if(check == 1513451017) {
               throw new IllegalStateException();
            } else if(1004 != code) {
               if(check == 1513451017) {
                  throw new IllegalStateException();
               } else if(code != 1013) {
                  return false;
               } else if(check == 1513451017) {
                  throw new IllegalStateException();
               } else {
                  return true;
               }
            } else {
               return true;
            }
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mp.ag(" + ')');
      }
   }

   /**
    * Same sorting as sortEntries, without the token check or the wrapping. sortEntriesAlt has the
    * same body. A null comparator sorts by natural order, reversed when ascending is false.
    */
   public void sortEntriesInPlace(Comparator c, boolean ascending) {
      if(ascending) {
         Collections.sort(this.entries, c);
      } else {
         Collections.sort(this.entries, Collections.reverseOrder(c));
      }

   }

   public static boolean matchesChar(ArrayCopy charEntry, char targetChar) {
      return charEntry.character == targetChar;
   }

   public RecordList(ByteBuffer3 source, boolean boolFlag) {
      // Fields are read in stream order: an unsigned short id, then a byte that counts as true
      // only when it equals 1, then an unsigned short count from 0 to 65535.
      int id = source.readUShort(1919861746);
      boolean statusFlag = 1 == source.readUByte((byte) -124);
      int count = source.readUShort(-16138951);
      this.entries = new ArrayList(count);

      for(int i = 0; i < count; ++i) {
         // Each record reads from the same buffer, so it has to consume exactly its own bytes for
         // the next record to line up. The flag is passed on as byte 1 or 0.
         this.entries.add(new EntryRecord(source, (byte) (statusFlag?1:0), id));
      }

   }

   /**
    * Calls shutdown on Engine.instance; a RuntimeException from it is wrapped and the result
    * thrown.
    */
   public static void shutdownEngine(int unused) {
      try {
         Engine.instance.shutdown();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mp.ak(" + ')');
      }
   }

   static{
      firstComparator = new SceneHelper();
      new EntryOrderComparator();
      secondComparator = new ValueComparator2();
      thirdComparator = new SortKeyComparator();
      fourthComparator = new NameComparator();
   }

   public void sortEntriesAlt(Comparator comparator, boolean ascending) {
      if(ascending) {
         Collections.sort(this.entries, comparator);
      } else {
         Collections.sort(this.entries, Collections.reverseOrder(comparator));
      }

   }

   /**
    * Builds a tag from the colour in lowercase hex without zero padding: 0xFF0000 gives
    * "<col=ff0000>", 255 gives "<col=ff>", and -1 gives "<col=ffffffff>".
    */
   public static String colorTag(int color, int dummy) {
      try {
         return "<col=" + Integer.toHexString(color) + ">";
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "mp.af(" + ')');
      }
   }
}
