/*
 * Serves as a TreeAccessor in which every position yields the same two-byte unsigned type node,
 * whatever the guard. It also supplies mapChar, which puts player names into the form they are
 * compared in.
 */
package unnamed;

/**
 * The older layout of the cache's object lists, where each type is an unsigned short rather than
 * the int of DefaultLayout (the width is this project's choice: its cache stand-in writes it).
 * Also maps the characters of a player's name to the form that names are compared in.
 */
final class CharMapper implements TreeAccessor {
   /** An unsigned short: type code 3 of ByteBuffer3.readByType, two bytes wide. */
   static final TreeNode UNSIGNED_SHORT = new TreeNode(3, 2);

   /**
    * All four accessors share one node, so every field of this layout reads the same width.
    */
   @Override
   public TreeNode getChild(int guard) {
      return UNSIGNED_SHORT;
   }

   @Override
   public TreeNode getFirst() {
      return UNSIGNED_SHORT;
   }

   @Override
   public TreeNode getLast() {
      return UNSIGNED_SHORT;
   }

   @Override
   public TreeNode getRoot() {
      return UNSIGNED_SHORT;
   }

   /**
    * Every separator (space, no-break space, '_' and '-') becomes '_', a capital letter becomes
    * its small letter, and any other character stays; so names that differ only in these compare
    * equal. None maps to 0, the mark for a dropped character.
    */
   static char mapChar(char c, byte guard) {
      if (Base64.isSeparator(c, (byte) 0)) {
         return '_';
      }
      // Character.toLowerCase takes no locale, so the result is the same on every machine, and it
      // also lowers capitals outside ASCII.
      return Character.toLowerCase(c);
   }
}
