package unnamed;

/**
 * Several methods differ only in their verb, yet each must return the element, bitmap or cache
 * type it declares.
 */
public interface Loader {
   MapElement[] getElements();

   Cache getCache(FontSpec font);

   Bitmap bitmap(int index);

   Bitmap getBitmap();

   Cache findCache(FontSpec font);

   MapElement[] elements(int index);

   Bitmap findBitmap();

   MapElement[] findElements();

   Bitmap loadBitmap();

   Cache cache(FontSpec font, int check);

   Bitmap fetchBitmap();

   MapElement[] loadElements();
}
