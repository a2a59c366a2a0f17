/*
 * Turns encoded image bytes into a Bitmap of packed pixels, using ImageIO to decode and
 * PixelGrabber to copy the pixels out. The three public decode methods have identical bodies, and
 * each returns null when the bytes cannot be read or the copy is interrupted. A static initializer
 * turns off ImageIO's disk cache before any decode runs. The class cannot be instantiated and
 * holds two static Bitmap arrays.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageDecoder {
   static Bitmap[] decodedImages;
   static Bitmap[] scrollbarSprites;
   static final int MAX_IMAGE_SIZE = 74;
   static final int RETRY_LIMIT = 5;


   /**
    * Reads the bytes under a lock on the ImageIO class, so decodes started from this class never
    * overlap. It then copies every pixel into an int array of width*height in the default RGB
    * model, using scanline stride width, so pixel (x, y) lands at index y*width + x. For example,
    * a 3x2 image gives 6 ints, with (2, 1) at index 5. It returns null on an unreadable image, on
    * IOException, or on InterruptedException from grabPixels.
    */
   public static final Bitmap decodeImage(byte[] data) {
      Object placeholder = null;

      try {
         BufferedImage image;
         synchronized(ImageIO.class) {
            image = ImageIO.read(new ByteArrayInputStream(data));
         }

         // ImageIO.read returns null, rather than throwing, when no registered reader accepts the
         // data.
         if(null == image) {
            return null;
         } else {
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
            grabber.grabPixels();
            return new Bitmap(pixels, width, height);
         }
      } catch (IOException e) {
         return null;
      } catch (InterruptedException e) {
         return null;
      }
   }

   public static Entity4 getDescriptor(TextEditor editor) {
      return editor.buffer;
   }

   /**
    * Takes the same steps as decodeImage and returns null in the same cases.
    */
   public static final Bitmap decodeImageAlt(byte[] data) {
      Object placeholder = null;

      try {
         BufferedImage image;
         synchronized(ImageIO.class) {
            image = ImageIO.read(new ByteArrayInputStream(data));
         }

         if(null == image) {
            return null;
         } else {
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
            grabber.grabPixels();
            return new Bitmap(pixels, width, height);
         }
      } catch (IOException e) {
         return null;
      } catch (InterruptedException e) {
         return null;
      }
   }

   /**
    * Always throws, so the class is used only through its static members.
    */
   ImageDecoder() throws Throwable {
      throw new Error();
   }

   /**
    * Takes the same steps as decodeImage and returns null in the same cases.
    */
   public static final Bitmap decodeImageFallback(byte[] data) {
      Object placeholder = null;

      try {
         BufferedImage image;
         synchronized(ImageIO.class) {
            image = ImageIO.read(new ByteArrayInputStream(data));
         }

         if(null == image) {
            return null;
         } else {
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = new int[width * height];
            PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
            grabber.grabPixels();
            return new Bitmap(pixels, width, height);
         }
      } catch (IOException e) {
         return null;
      } catch (InterruptedException e) {
         return null;
      }
   }

   static {
      // With the cache off, ImageIO keeps stream data in memory instead of writing temporary
      // files.
      ImageIO.setUseCache(false);
   }
}
