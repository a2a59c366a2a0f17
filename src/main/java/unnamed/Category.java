/*
 * Six fixed categories, each storing a code, rank and weight that are multiplied by constants when
 * built and multiplied by other constants when read back. fromValue and fromCode look a slot up
 * with SceneBuilder.findBySlot over the same six-entry array, and fall back to NONE when nothing
 * matches. The Indexed accessors all return one rank-derived number, so width, height, position
 * and value never differ for a category.
 */
package unnamed;

public class Category implements Indexed {

   /**
    * Gives the same result as getWeight and weightOf; all three read weight through the one read
    * multiplier.
    */
   int getWeightCopy() {
      return -620540039 * this.weight;
   }
   static final Category NONE = new Category(0, 0, null, 0);
   static final Category FIRST = new Category(1, 1, null, 9);
   static final Category SECOND = new Category(2, 2, null, 3);
   static final Category THIRD = new Category(3, 3, null, 6);
   static final Category FOURTH = new Category(4, 4, null, 1);
   static final Category FIFTH = new Category(5, 5, null, 3);
   final int rank;
   final int code;
   final int weight;

   static Category fromValue(int value) {
      // Builds the array in the same order and uses the same lookup key as fromCode, so equal
      // inputs select the same constant.
      Category category = (Category) SceneBuilder.findBySlot(new Category[]{NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH}, value, -951561273);
      if (category == null) {
         // An unmatched value yields NONE rather than null, so callers never need a null check.
         category = NONE;
      }

      return category;
   }

   int weightOf(int check) {
      try {
      return -620540039 * this.weight;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "sr.ae(" + ')');
      }
   }

   @Override
   public int getWidth() {
      // Width, height, X, Y and getValue all derive from rank with the same multiplier.
      return 886902933 * this.rank;
   }

   int getWeight() {
      return -620540039 * this.weight;
   }

   @Override
   public int getHeight() {
      return 886902933 * this.rank;
   }

   @Override
   public int getX() {
      return 886902933 * this.rank;
   }

   @Override
   public int getY() {
      return 886902933 * this.rank;
   }

   // field values are stored scrambled by constant multipliers
   Category(int code, int rank, String label, int weight) {
      // Each field has its own write multiplier, which pairs with the read multiplier in its
      // getter.
      this.code = -486934627 * code;
      this.rank = rank * -1482343747;
      this.weight = 1196616393 * weight;
   }

   static Category fromCode(int code) {
      Category category = (Category) SceneBuilder.findBySlot(new Category[]{NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH}, code, -951561273);
      if (category == null) {
         category = NONE;
      }

      return category;
   }

   @Override
   public int getValue(int check) {
      try {
      return 886902933 * this.rank;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "sr.af(" + ')');
      }
   }
}
