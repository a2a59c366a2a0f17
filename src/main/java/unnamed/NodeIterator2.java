/*
 * Walks the entries of an ArchiveCache for use as a java.util.Iterator. Each next() steps index,
 * turns it into a key, and returns the entry in the archive's cache, or the result of
 * loadEntryAlt3 when the cache has none. hasNext and its copies compare the scaled index with
 * getCapacity, and removal is refused.
 */
package unnamed;

import java.util.Iterator;

class NodeIterator2 implements Iterator {

   /**
    * Position in stored form: it is always read multiplied by 1778224665, and each step first adds
    * 363982377.
    */
   int index;
   final ArchiveCache archive;
   public static final int LIMIT = 17;
   static boolean debugMode;

   @Override
   public Object next() {
      try {
         // The key is the scaled index after the step, minus one. A cache hit avoids the call to
         // loadEntryAlt3.
         int key = (this.index += 363982377) * 1778224665 - 1;
         BufferedSink entry = (BufferedSink)this.archive.cache.getCached(key);
         return null != entry?entry:this.archive.loadEntryAlt3(key, 1727560302);
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wo.next(" + ')');
      }
   }

   @Override
   public boolean hasNext() {
      try {
         return this.index * 1778224665 < this.archive.getCapacity();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wo.hasNext(" + ')');
      }
   }

   /**
    * Returns 1 when the bit worth 8 is set in flags and 0 otherwise. For example, flags 13 gives 1
    * and flags 5 gives 0.
    */
   public static int isFlagSet(GrandExchangeOfferData offer) {
      return 8 == (offer.flags & 8)?1:0;
   }

   public boolean hasMore() {
      return this.index * 1778224665 < this.archive.getCapacity();
   }

   @Override
   public void remove() {
      try {
         throw new UnsupportedOperationException();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wo.remove(" + ')');
      }
   }

   public void rejectWrite() {
      throw new UnsupportedOperationException();
   }

   public boolean checkHasNext() {
      return this.index * 1778224665 < this.archive.getCapacity();
   }

   public boolean canAdvance() {
      return this.index * 1778224665 < this.archive.getCapacity();
   }

   /**
    * Same stepping and lookup as next(), but failures are not wrapped.
    */
   public static Object advance(NodeIterator2 iterator) {
      if (iterator == null) {
         iterator.rejectUpdate();
      }

      int key = (iterator.index += 363982377) * 1778224665 - 1;
      BufferedSink entry = (BufferedSink)iterator.archive.cache.getCached(key);
      return entry != null?entry:iterator.archive.loadEntryAlt3(key, 1812414046);
   }

   public void rejectUpdate() {
      throw new UnsupportedOperationException();
   }

   NodeIterator2(ArchiveCache archive) {
      this.archive = archive;
   }

   /**
    * Setting bucketCursor to 0 before advanceCursor restarts the walk from the first bucket,
    * wherever an earlier walk stopped.
    */
   public static Node3 resetCursor(NodeHashTable2 table) {
      if(table == null) {
         return table.firstNode();
      } else {
         table.bucketCursor = 0;
         return table.advanceCursor();
      }
   }

   public void rejectAdd() {
      throw new UnsupportedOperationException();
   }

   public void rejectClear() {
      throw new UnsupportedOperationException();
   }
}
