/*
 * Maps int keys to values held in KeyedValue cells inside a HashMap that is created on the first
 * write. sizeAt and offsetOf look a key up there first and fall back to source.getEntryValue, and
 * both expect an Integer. insert, assign and replace add a cell for a new key or overwrite the
 * value of an existing cell in place, and both iterators walk the cells.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GameState2 implements IndexedCollection {
   public static final double RATIO = 325.94932345220167D;
   /**
    * Null until the first write; while it is null, both iterators yield nothing.
    */
   Map entries;
   public static final int PRIORITY = 9;
   final EntrySource source;
   // The listener that plays the sounds of animations as they advance: CacheChannel.current.
   static SoundSourceListener sharedHelper = CacheChannel.current;

   @Override
   public int sizeAt(int key) {
      if (this.entries != null) {
         // The int key is boxed for the lookup; a stored value that is not an Integer fails the
         // cast below with ClassCastException.
         KeyedValue cell = (KeyedValue)this.entries.get(key);
         if (cell != null) {
            return ((Integer)cell.value).intValue();
         }
      }

      return ((Integer)this.source.getEntryValue(key, -2046451978)).intValue();
   }

   @Override
   public int offsetOf(int key, int guard) {
      try {
         if (this.entries != null) {
            KeyedValue cell = (KeyedValue)this.entries.get(key);
            if (cell != null) {
               // This guard is checked only on a local hit; a fallback to source never reaches it.
               if (guard >= -2141999876) throw new IllegalStateException();

               return ((Integer)cell.value).intValue();
            }
         }

         return ((Integer)this.source.getEntryValue(key, -1732358848)).intValue();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wg.ag(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      try {
         // Yields KeyedValue cells rather than bare values, in HashMap order, which is
         // unspecified.
         return null == this.entries ? Collections.emptyList().iterator() : this.entries.values().iterator();
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wg.iterator(" + ')');
      }
   }

   public GameState2(EntrySource source) {
      this.source = source;
   }

   public Iterator entryIterator() {
      return null == this.entries ? Collections.emptyList().iterator() : this.entries.values().iterator();
   }

   @Override
   public void insert(int key, Object value, byte guard) {
      try {
         if (this.entries == null) {
            // guard must be 16 whenever a new cell is made; overwriting an existing cell skips the
            // check.
            if (guard != 16) throw new IllegalStateException();

            this.entries = new HashMap();
            this.entries.put(key, new KeyedValue(key, value));
         } else {
            KeyedValue cell = (KeyedValue)this.entries.get(key);
            if (cell == null) {
               if (guard != 16) throw new IllegalStateException();

               this.entries.put(key, new KeyedValue(key, value));
            } else {
               // Updating in place keeps the same cell object, so a cell already obtained from an
               // iterator sees the new value.
               cell.value = value;
            }
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "wg.af(" + ')');
      }
   }

   /**
    * Behaves like insert without the guard; replace below is identical again.
    */
   @Override
   public void assign(int key, Object value) {
      if (this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(key, new KeyedValue(key, value));
      } else {
         KeyedValue cell = (KeyedValue)this.entries.get(key);
         if (cell == null) {
            this.entries.put(key, new KeyedValue(key, value));
         } else {
            cell.value = value;
         }
      }

   }

   @Override
   public void replace(int key, Object value) {
      if (this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(key, new KeyedValue(key, value));
      } else {
         KeyedValue cell = (KeyedValue)this.entries.get(key);
         if (cell == null) {
            this.entries.put(key, new KeyedValue(key, value));
         } else {
            cell.value = value;
         }
      }

   }
}
