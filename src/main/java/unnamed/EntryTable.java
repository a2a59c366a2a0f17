/*
 * Holds one array of layout slots and gives two ways to empty it.
 */
package unnamed;

import java.util.Arrays;

/**
 * A table of layout slots indexed from 0; a slot that holds nothing is null.
 */
final class EntryTable {
   ComponentLayout[] entries = new ComponentLayout[0];

   /**
    * Drops every slot: the table becomes empty.
    */
   void clearAll() {
      // A new empty array, so every index fails until something replaces the array.
      this.entries = new ComponentLayout[0];
   }

   /**
    * Empties every slot and keeps the table's length.
    */
   void reset() {
      // The same array with every slot null, so earlier indices stay valid and read null.
      Arrays.fill(this.entries, null);
   }
}
