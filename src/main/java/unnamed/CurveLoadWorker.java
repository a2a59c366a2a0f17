/*
 * Runs a contiguous slice of a shared ArrayStoreTask array as a Callable, and separately builds a
 * Bitmap from one sprite archive file. Each run method, call() included, walks the jobs from
 * workStart up to but not including workEnd, calls each in order on the current thread and returns
 * null; only call() rewraps a RuntimeException through FriendsManager.wrapException. The sprite
 * loader checks a client-wide cache keyed by group first, then decodes the file through SpriteSet
 * into static decoder arrays, reads the first frame out of them and releases those buffers.
 */
package unnamed;

import java.util.concurrent.Callable;

import net.runelite.api.SpritePixels;

class CurveLoadWorker implements Callable {
   /**
    * The array may be shared by several workers; this one only touches indices in [workStart,
    * workEnd), so workers given disjoint ranges never call the same job.
    */
   final ArrayStoreTask[] curveLoadJobs;
   final MayaAnim outer;
   final int workEnd;
   static GroupLoader sharedQueue;
   /**
    * Inclusive start of the range. For example, start 4 and end 8 runs jobs 4, 5, 6 and 7, while
    * start >= end runs nothing.
    */
   final int workStart;
   static final int BUFFER_START = 0;
   static final int BUFFER_SIZE = 16384;

   public Object runJobs() {
      for(int i = this.workStart; i < this.workEnd; ++i) {
         this.curveLoadJobs[i].call();
      }

      return null;
   }

   @Override
   public Object call() {
      try {
         for(int i = this.workStart; i < this.workEnd; ++i) {
            this.curveLoadJobs[i].call();
         }

         return null;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "si.call(" + ')');
      }
   }

   /**
    * Static form of the same loop, taking the worker explicitly; a null worker fails with
    * NullPointerException on the first field read.
    */
   public static Object runJobsFor(CurveLoadWorker worker) {
      for(int i = worker.workStart; i < worker.workEnd; ++i) {
         worker.curveLoadJobs[i].call();
      }

      return null;
   }

   public Object runRange() {
      for(int i = this.workStart; i < this.workEnd; ++i) {
         this.curveLoadJobs[i].call();
      }

      return null;
   }

   public Object runAll() {
      for(int i = this.workStart; i < this.workEnd; ++i) {
         this.curveLoadJobs[i].call();
      }

      return null;
   }

   CurveLoadWorker(MayaAnim outer, int workStart, int workEnd, ArrayStoreTask[] curveLoadJobs) {
      this.outer = outer;
      this.workStart = workStart;
      this.workEnd = workEnd;
      this.curveLoadJobs = curveLoadJobs;
   }

   public Object runSlice() {
      for(int i = this.workStart; i < this.workEnd; ++i) {
         this.curveLoadJobs[i].call();
      }

      return null;
   }

   public static Bitmap loadSpritePixels(Archive archive, int groupId, int fileId, byte unused) {
      // A hit returns cached.copy() rather than the cached object and skips the archive read
      // entirely. The key is the group id alone.
      SpritePixels cached = (SpritePixels)client.spritePixelsCache.getCached(groupId);
      if(cached != null) {
         return ((Bitmap)cached).copy();
      }

      int file = fileId;
      int group = groupId;
      Archive source = archive;
      // guard never reaches 8, so the checks below never throw
      int guard = 2;

      try {
         // A null result, meaning the file is absent, leads to a null Bitmap rather than an
         // exception.
         byte[] data = Archive.getFile(source, group, file, 338755276);
         boolean loaded;
         if(data == null) {
            if(guard >= 8) {
               throw new IllegalStateException();
            }

            loaded = false;
         } else {
            // Fills the static decoder arrays read below, so it must run before they are read, and
            // releaseSpriteBuffers must run only after they have been read.
            SpriteSet.loadSprites(data, -1303024533);
            loaded = true;
         }

         Bitmap result;
         if(!loaded) {
            if(guard >= 8) {
               throw new IllegalStateException();
            }

            result = null;
         } else {
            Bitmap bitmap = new Bitmap();
            bitmap.maxWidth = SpriteDecoder.canvasWidth * -672965157;
            bitmap.maxHeight = PriorityComparator.sortCount * 1727464479;
            bitmap.offsetX = AnimationFrames.frameIndices[0];
            bitmap.offsetY = SpriteDecoder.frameOffsets[0];
            bitmap.width = RenderSync.scratch[0];
            bitmap.height = FrameHeightTable.heights[0];
            // For example, a 32 by 16 frame gives 512 pixels, and paletteIndices must hold at
            // least that many bytes.
            int pixelCount = bitmap.width * bitmap.height;
            byte[] paletteIndices = PixelBuffers.scratch[0];
            bitmap.pixels = new int[pixelCount];

            for(int i = 0; i < pixelCount; ++i) {
               if(guard >= 8) {
                  throw new IllegalStateException();
               }

               // The & 255 maps the signed byte to 0..255, so a stored byte of -1 reads palette
               // entry 255 instead of a negative index.
               bitmap.pixels[i] = IntPair2.sortKeys[paletteIndices[i] & 255];
            }

            // Safe to release only now, because every pixel has already been copied into
            // bitmap.pixels.
            SpriteDecoder.releaseSpriteBuffers();
            result = bitmap;
         }

         return result;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "si.af(" + ')');
      }
   }
}
