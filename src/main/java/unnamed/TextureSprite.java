/*
 * Holds one texture definition read from a byte buffer (a file id, a second id, a transparency
 * flag, and an animation direction and speed) plus its decoded colour pixels. Loading checks the
 * archive for the file id, allocates a size*size array and fills it from an 8-bit indexed sprite
 * whose palette is brightness-scaled, resampling between 64 and 128 when the sizes differ. The
 * scroll methods shift the pixels by whole rows or within each row according to direction and
 * tick, trading arrays with one static scratch buffer. The clear methods drop the array, and the
 * accessors serve the Texture interface.
 */
package unnamed;

import net.runelite.api.Texture;

public class TextureSprite extends Node3 implements Texture {
int spriteIndex;
   static final int ANIM_PING_PONG = 2;
   static final int ANIM_LOOP_X = 3;
   boolean isTransparent;
   /**
    * Shared by every instance. A scroll writes the new frame here and then trades it for the
    * texture's own array, so it holds the previous frame of whichever texture scrolled last. It is
    * reallocated only when it is too short.
    */
   static int[] scratchPixels;
   public float vCoord;
   int animationSpeed;
   static final int ANIM_LOOP_Y = 4;
   int fileId;
   int animationDirection;
   public float uCoord;
   static final int ANIM_NONE = 1;
   /**
    * Null until a load fills it, and null again after any clear method; each scroll replaces this
    * reference with a different array.
    */
   int[] pixels;
   boolean loaded = false;

   /**
    * Directions 1 and 2 move the image by whole rows, and 3 and 4 move each row sideways; a null
    * array or any other direction leaves the pixels unchanged.
    */
   void scrollPixels(int tick) {
      if(this.pixels != null) {
         if(this.animationDirection >= 1 && this.animationDirection <= 4) {
            if(scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int rowWidth;
            // A 4096-entry array is taken as 64x64; any other length is treated as 128 pixels
            // wide.
            if(this.pixels.length == 4096) {
               rowWidth = 64;
            } else {
               rowWidth = 128;
            }

            int length = this.pixels.length;
            if(this.animationDirection == 1 || this.animationDirection == 2) {
               // Example: width 64, tick 3 and speed 2 give 384, which is six rows; direction 1
               // negates it, so pixel i reads from i-384. Masking with length-1 wraps both ways,
               // which relies on the length being a power of two.
               int offset = rowWidth * tick * this.animationSpeed;
               int mask = length - 1;
               if(this.animationDirection == 1) {
                  offset = -offset;
               }

               for(int i = 0; i < length; ++i) {
                  scratchPixels[i] = this.pixels[i + offset & mask];
               }
            }

            if(this.animationDirection == 3 || this.animationDirection == 4) {
               int shift = tick * this.animationSpeed;
               // The shift wraps inside one row: with width 64 and shift 10, column 60 reads
               // column 6 of the same row, never the next row.
               int rowMask = rowWidth - 1;
               if(this.animationDirection == 3) {
                  shift = -shift;
               }

               for(int row = 0; row < length; row += rowWidth) {
                  for(int col = 0; col < rowWidth; ++col) {
                     scratchPixels[row + col] = this.pixels[row + (col + shift & rowMask)];
                  }
               }
            }

            // swap buffers so the old pixels become the next scratch array
            int[] previous = this.pixels;
            // After the swap the old array becomes the shared scratch buffer, and the next scroll
            // of any texture overwrites it, so an array obtained from getPixels before a scroll no
            // longer holds this texture's frame.
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }
      }
   }

   public static void resetSprite(GroundItem item) {
      if(item == null) {
         item.getTile();
      }

      item.model = null;
   }

   /**
    * Returns false without allocating when the archive has no entry for fileId. Otherwise it
    * allocates size*size pixels before decoding, so pixels is non-null afterwards even if decoding
    * throws.
    */
   boolean loadFromArchive(double brightness, int size, Archive archive) {
      if(archive.getEntry(this.fileId, (byte)1) == null) {
         return false;
      } else {
         int pixelCount = size * size;
         this.pixels = new int[pixelCount];
         FlagSprite sprite;
         if(!SpriteDecoder.prefetchSpriteData(archive, this.fileId)) {
            sprite = null;
         } else {
            // The sprite comes from FrameLoader.createState only once
            // SpriteDecoder.prefetchSpriteData reports the data for fileId.
            sprite = FrameLoader.createState(541933850);
         }

         return this.decodePixels(brightness, size, sprite, pixelCount);
      }
   }

   /**
    * Each of the clear methods nulls the array; scroll calls then do nothing until the texture is
    * loaded again.
    */
   void clearPixels() {
      this.pixels = null;
   }

   /**
    * Walks from the last row and column back to row 1 and column 1, colouring each zero pixel
    * whose up-left diagonal neighbour is non-zero, which draws a one-pixel copy of the shape
    * offset down and right. Because (x-1, y-1) is visited after (x, y), new colour never spreads
    * further, and row 0 and column 0 are never written. Example: a lone non-zero pixel at (2,2)
    * colours only (3,3).
    */
   public static void expandBorder(Bitmap bitmap, int color) {
      for(int y = bitmap.height - 1; y > 0; --y) {
         int rowStart = y * bitmap.width;

         for(int x = bitmap.width - 1; x > 0; --x) {
            if(bitmap.pixels[x + rowStart] == 0 && bitmap.pixels[x + rowStart - 1 - bitmap.width] != 0) {
               bitmap.pixels[x + rowStart] = color;
            }
         }
      }

   }

   @Override
   public boolean isLoaded() {
      return this.loaded;
   }

   /**
    * Scales the sprite's palette in place, so decoding the same FlagSprite twice applies the
    * brightness twice. Each 8-bit index, masked with 255 to read it unsigned, is then mapped to a
    * colour: copied directly when the widths match, doubled from a 64-wide source to 128, or
    * halved from a 128-wide source to 64. Any other pair throws.
    */
   boolean decodePixels(double brightness, int size, FlagSprite sprite, int pixelCount) {
      sprite.prepare();
      int[] palette = sprite.palette;

      int i;
      for(i = 0; i < palette.length; ++i) {
         palette[i] = Camera.scaleColor(palette[i], brightness);
      }

      byte[] indices = sprite.pixels;
      int pos;
      if(sprite.width == size) {
         for(pos = 0; pos < pixelCount; ++pos) {
            this.pixels[pos] = palette[indices[pos] & 255];
         }
      } else if(sprite.width == 64 && size == 128) {
         pos = 0;

         for(int y = 0; y < size; ++y) {
            for(int x = 0; x < size; ++x) {
               // Each source pixel fills a 2x2 block: x=5, y=3 reads index 2 + 1*64 = 66.
               this.pixels[pos++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
            }
         }
      } else {
         if(sprite.width != 128 || size != 64) {
            throw new RuntimeException();
         }

         pos = 0;

         for(i = 0; i < size; ++i) {
            for(int x = 0; x < size; ++x) {
               // Takes every second pixel of every second row: x=5, i=3 reads index 10 + 6*128 =
               // 778.
               this.pixels[pos++] = palette[indices[(x << 1) + (i << 1 << 7)] & 255];
            }
         }
      }

      return true;
   }

   @Override
   public float getU() {
      return this.uCoord;
   }

   /**
    * Same steps and results as decodePixels.
    */
   boolean decodePixelsCopy(double brightness, int size, FlagSprite sprite, int pixelCount) {
      sprite.prepare();
      int[] palette = sprite.palette;

      int i;
      for(i = 0; i < palette.length; ++i) {
         palette[i] = Camera.scaleColor(palette[i], brightness);
      }

      byte[] indices = sprite.pixels;
      int pos;
      if(sprite.width == size) {
         for(pos = 0; pos < pixelCount; ++pos) {
            this.pixels[pos] = palette[indices[pos] & 255];
         }
      } else if(sprite.width == 64 && size == 128) {
         pos = 0;

         for(int y = 0; y < size; ++y) {
            for(int x = 0; x < size; ++x) {
               this.pixels[pos++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
            }
         }
      } else {
         if(sprite.width != 128 || size != 64) {
            throw new RuntimeException();
         }

         pos = 0;

         for(i = 0; i < size; ++i) {
            for(int x = 0; x < size; ++x) {
               this.pixels[pos++] = palette[indices[(x << 1) + (i << 1 << 7)] & 255];
            }
         }
      }

      return true;
   }

   /**
    * Same as loadFromArchive apart from the argument passed to createState.
    */
   boolean loadFromArchiveAlt(double brightness, int size, Archive archive) {
      if(archive.getEntry(this.fileId, (byte)1) == null) {
         return false;
      } else {
         int pixelCount = size * size;
         this.pixels = new int[pixelCount];
         FlagSprite sprite;
         if(!SpriteDecoder.prefetchSpriteData(archive, this.fileId)) {
            sprite = null;
         } else {
            sprite = FrameLoader.createState(971051231);
         }

         return this.decodePixels(brightness, size, sprite, pixelCount);
      }
   }

   @Override
   public int[] getPixels() {
      return this.pixels;
   }

   /**
    * Same steps and results as decodePixels.
    */
   boolean decodePixelsHashed(double brightness, int size, FlagSprite sprite, int pixelCount) {
      sprite.prepare();
      int[] palette = sprite.palette;

      int i;
      for(i = 0; i < palette.length; ++i) {
         palette[i] = Camera.scaleColor(palette[i], brightness);
      }

      byte[] indices = sprite.pixels;
      int pos;
      if(sprite.width == size) {
         for(pos = 0; pos < pixelCount; ++pos) {
            this.pixels[pos] = palette[indices[pos] & 255];
         }
      } else if(sprite.width == 64 && size == 128) {
         pos = 0;

         for(int y = 0; y < size; ++y) {
            for(int x = 0; x < size; ++x) {
               this.pixels[pos++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
            }
         }
      } else {
         if(sprite.width != 128 || size != 64) {
            throw new RuntimeException();
         }

         pos = 0;

         for(i = 0; i < size; ++i) {
            for(int x = 0; x < size; ++x) {
               this.pixels[pos++] = palette[indices[(x << 1) + (i << 1 << 7)] & 255];
            }
         }
      }

      return true;
   }

   /**
    * Reads two unsigned shorts, then three unsigned bytes; transparency is set only when its byte
    * is exactly 1. Pixels stay null until a load method runs.
    */
   TextureSprite(ByteBuffer3 buffer) {
      this.fileId = buffer.readUShort(-1523766733);
      this.spriteIndex = buffer.readUShort(-1105450575);
      this.isTransparent = buffer.readUByte((byte)-71) == 1;
      this.animationDirection = buffer.readUByte((byte)-101);
      this.animationSpeed = buffer.readUByte((byte)-70);
      this.pixels = null;
   }

   @Override
   public void setU(float u) {
      this.uCoord = u;
   }

   /**
    * Same effect as clearPixels.
    */
   void releasePixels() {
      this.pixels = null;
   }

   void discardPixels() {
      this.pixels = null;
   }

   @Override
   public float getV() {
      return this.vCoord;
   }

   /**
    * Same algorithm as scrollPixels, using the same static scratch buffer.
    */
   void scrollPixelsVariant(int tick) {
      if(this.pixels != null) {
         if(this.animationDirection >= 1 && this.animationDirection <= 4) {
            if(scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int rowWidth;
            if(this.pixels.length == 4096) {
               rowWidth = 64;
            } else {
               rowWidth = 128;
            }

            int length = this.pixels.length;
            if(this.animationDirection == 1 || this.animationDirection == 2) {
               int offset = rowWidth * tick * this.animationSpeed;
               int mask = length - 1;
               if(this.animationDirection == 1) {
                  offset = -offset;
               }

               for(int i = 0; i < length; ++i) {
                  scratchPixels[i] = this.pixels[i + offset & mask];
               }
            }

            if(this.animationDirection == 3 || this.animationDirection == 4) {
               int shift = tick * this.animationSpeed;
               int rowMask = rowWidth - 1;
               if(this.animationDirection == 3) {
                  shift = -shift;
               }

               for(int row = 0; row < length; row += rowWidth) {
                  for(int col = 0; col < rowWidth; ++col) {
                     scratchPixels[row + col] = this.pixels[row + (col + shift & rowMask)];
                  }
               }
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }
      }
   }

   /**
    * Same algorithm as scrollPixels, using the same static scratch buffer.
    */
   void scrollPixelsAlt(int tick) {
      if(this.pixels != null) {
         if(this.animationDirection >= 1 && this.animationDirection <= 4) {
            if(scratchPixels == null || scratchPixels.length < this.pixels.length) {
               scratchPixels = new int[this.pixels.length];
            }

            int rowWidth;
            if(this.pixels.length == 4096) {
               rowWidth = 64;
            } else {
               rowWidth = 128;
            }

            int length = this.pixels.length;
            if(this.animationDirection == 1 || this.animationDirection == 2) {
               int offset = rowWidth * tick * this.animationSpeed;
               int mask = length - 1;
               if(this.animationDirection == 1) {
                  offset = -offset;
               }

               for(int i = 0; i < length; ++i) {
                  scratchPixels[i] = this.pixels[i + offset & mask];
               }
            }

            if(this.animationDirection == 3 || this.animationDirection == 4) {
               int shift = tick * this.animationSpeed;
               int rowMask = rowWidth - 1;
               if(this.animationDirection == 3) {
                  shift = -shift;
               }

               for(int row = 0; row < length; row += rowWidth) {
                  for(int col = 0; col < rowWidth; ++col) {
                     scratchPixels[row + col] = this.pixels[row + (col + shift & rowMask)];
                  }
               }
            }

            int[] previous = this.pixels;
            this.pixels = scratchPixels;
            scratchPixels = previous;
         }
      }
   }

   @Override
   public void setV(float v) {
      this.vCoord = v;
   }

   /**
    * Static form of decodePixels that writes into the given texture. texture.pixels must already
    * hold at least pixelCount entries, or size*size when resampling, or the writes run past its
    * end.
    */
   public static boolean decodePixelsInto(TextureSprite texture, double brightness, int size, FlagSprite sprite, int pixelCount) {
      if(texture == null) {
         texture.getPixels();
      }

      sprite.prepare();
      int[] palette = sprite.palette;

      int i;
      for(i = 0; i < palette.length; ++i) {
         palette[i] = Camera.scaleColor(palette[i], brightness);
      }

      byte[] indices = sprite.pixels;
      int pos;
      if(sprite.width == size) {
         for(pos = 0; pos < pixelCount; ++pos) {
            texture.pixels[pos] = palette[indices[pos] & 255];
         }
      } else if(sprite.width == 64 && size == 128) {
         pos = 0;

         for(int y = 0; y < size; ++y) {
            for(int x = 0; x < size; ++x) {
               texture.pixels[pos++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
            }
         }
      } else {
         if(sprite.width != 128 || size != 64) {
            throw new RuntimeException();
         }

         pos = 0;

         for(i = 0; i < size; ++i) {
            for(int x = 0; x < size; ++x) {
               texture.pixels[pos++] = palette[indices[(x << 1) + (i << 1 << 7)] & 255];
            }
         }
      }

      return true;
   }

   @Override
   public int getAnimationSpeed() {
      return this.animationSpeed;
   }

   @Override
   public int getAnimationDirection() {
      return this.animationDirection;
   }

   /**
    * Same steps and results as decodePixelsInto.
    */
   public static boolean decodePixelsFrom(TextureSprite texture, double brightness, int size, FlagSprite sprite, int pixelCount) {
      if(texture == null) {
         texture.clearPixels();
      }

      sprite.prepare();
      int[] palette = sprite.palette;

      int i;
      for(i = 0; i < palette.length; ++i) {
         palette[i] = Camera.scaleColor(palette[i], brightness);
      }

      byte[] indices = sprite.pixels;
      int pos;
      if(sprite.width == size) {
         for(pos = 0; pos < pixelCount; ++pos) {
            texture.pixels[pos] = palette[indices[pos] & 255];
         }
      } else if(sprite.width == 64 && size == 128) {
         pos = 0;

         for(int y = 0; y < size; ++y) {
            for(int x = 0; x < size; ++x) {
               texture.pixels[pos++] = palette[indices[(x >> 1) + (y >> 1 << 6)] & 255];
            }
         }
      } else {
         if(sprite.width != 128 || size != 64) {
            throw new RuntimeException();
         }

         pos = 0;

         for(i = 0; i < size; ++i) {
            for(int x = 0; x < size; ++x) {
               texture.pixels[pos++] = palette[indices[(x << 1) + (i << 1 << 7)] & 255];
            }
         }
      }

      return true;
   }

   /**
    * Same effect as clearPixels.
    */
   void flushPixels() {
      this.pixels = null;
   }
}
