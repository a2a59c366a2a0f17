/*
 * Declares accessors for bitmaps, flag sprite arrays and per-font canvases, many offered in both
 * indexed and no-argument forms.
 */
package unnamed;

public interface Loader {
   FlagSprite[] getElements();

   FontCanvas getCache(FontSpec font);

   Bitmap bitmap(int index);

   Bitmap getBitmap();

   FontCanvas findCache(FontSpec font);

   FlagSprite[] elements(int index);

   Bitmap findBitmap();

   FlagSprite[] findElements();

   Bitmap loadBitmap();

   FontCanvas cache(FontSpec font, int check);

   Bitmap fetchBitmap();

   FlagSprite[] loadElements();
}
