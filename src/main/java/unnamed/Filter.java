/*
 * Two write paths share the owner's mask. fill tests the depth pixel by pixel through maskFor,
 * while apply blends with one share found for the whole span. Either way, bits outside the mask
 * keep their old values.
 */
package unnamed;

/**
 * A colour laid over spans of a pixel buffer that has a depth buffer beside it. A write changes
 * only the bits of a pixel that the owner's mask lets through, and only where it lies nearer than
 * the depth that the buffer holds: a larger depth is nearer, as Rasterizer2 clears the buffer to 0
 * and Camera keeps the larger one. A span runs from its first index to its last, both included.
 */
public class Filter {
   /**
    * The filter whose mask governs this one's writes; a filter made on its own owns itself.
    */
   Filter owner;
   /**
    * The bits of a pixel that writes through this filter may change.
    */
   int mask;
   /**
    * The colour that this filter lays over the pixels.
    */
   int color;

   Filter(Filter owner, int color, int mask) {
      // A null owner makes the filter use its own mask.
      this.owner = owner == null ? this : owner;
      this.color = color;
      this.mask = mask;
   }

   /**
    * All bits set where a write at depth lies nearer than the existing depth, else none.
    */
   static int maskFor(float existing, float depth) {
      return depth > existing ? -1 : 0;
   }

   /**
    * The share, out of 256, that a write at depth takes of a pixel at the existing depth: all of
    * it where it lies nearer, none where it lies behind.
    */
   static int coefficient(float existing, float depth) {
      return depth > existing ? 256 : 0;
   }

   /**
    * Writes the colour over the span, pixel by pixel where it passes the depth test, and keeps
    * the depth of each pixel written.
    */
   void fill(int[] pixels, float[] depths, int from, int to, float depth) {
      for(int i = from; i <= to; ++i) {
         int pass = maskFor(depths[i], depth);
         // pass is either all ones or 0, so mask is the owner's mask where the pixel passes and 0
         // where it fails, which leaves that pixel as it was.
         int mask = this.owner.mask & pass;
         // The two parts take disjoint bits, so + works as |: mask 0xff0000 with colour 0x112233
         // over 0xaabbcc gives 0x11bbcc.
         pixels[i] = (this.color & mask) + (pixels[i] & ~mask);
         if(pass != 0) {
            depths[i] = depth;
         }
      }
   }

   /**
    * Blends the colour into the whole span at the given share out of 256, found once for the span
    * (see coefficient), and keeps the depth where the share is not 0.
    */
   void apply(int[] pixels, float[] depths, int from, int to, float depth, int coefficient) {
      // keep is the share left to the old pixel, so the two shares always add up to 256.
      int keep = 256 - coefficient;
      int mask = this.owner.mask;
      for(int i = from; i <= to; ++i) {
         int dst = pixels[i];
         // Red and blue are scaled together in one int and green on its own, and the sums are then
         // shifted down 8: at share 128, colour 0xff0000 over 0x0000ff gives 0x7f007f.
         int blended = ((this.color & 0xff00ff) * coefficient + (dst & 0xff00ff) * keep & 0xff00ff00 | (this.color & 0xff00) * coefficient + (dst & 0xff00) * keep & 0xff0000) >>> 8;
         // Only the mask's bits take the blend, and no depth is tested here, so the share given
         // alone decides.
         pixels[i] = (blended & mask) + (dst & ~mask);
         if(coefficient != 0) {
            depths[i] = depth;
         }
      }
   }
}
