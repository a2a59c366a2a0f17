/*
 * Holds a software frame as an int pixel array wrapped in a BufferedImage, and copies that frame
 * onto an AWT component. The constructor builds the image directly over the pixel array, so writes
 * to pixels appear in the next draw without copying; a depth buffer is created only outside GPU
 * mode. The drawAt, paintAt, renderAt, blitAt and presentAt overrides fetch the component's
 * Graphics and go through drawImage. drawFull instead hands the buffer and a cached canvas
 * Graphics to the client callbacks.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Hashtable;

import net.runelite.api.MainBufferProvider;

public final class MainBuffer extends BaseBuffer implements MainBufferProvider {

   public static URLConnection openUrl(HttpFetcher fetcher, UrlResource resource) throws IOException {
      if (fetcher == null) {
         fetcher.retrieve(resource);
      }

      // URLConnection.openConnection does not connect yet, so configureConnection receives the connection
      // before any request is sent.
      URLConnection connection = resource.url.openConnection();
      fetcher.configureConnection(connection, -483212809);
      return connection;
   }

   Image image;
   Component component;
   public Graphics graphics;

   @Override
   public final void drawAt(int x, int y) {
      drawImage(this, this.component.getGraphics(), x, y, (byte) 110);
   }

   final void setComponent(Component component, int check) {
      try {
         this.component = component;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "so.ag(" + ')');
      }
   }

   @Override
   public final void drawFull(int x, int y, byte check) {
      // The canvas Graphics is fetched once and reused on later calls; the cast requires the
      // component to be a Canvas, or it throws ClassCastException.
      if (this.graphics == null) {
         this.graphics = ((Canvas) this.getComponent()).getGraphics();
      }

      ClientHost.clientInstance.getCallbacks().draw(this, this.graphics, x, y);
   }

   public static int[] copyInts(Widget2 widget, int[] values) {
      if (widget == null) {
         widget.getDragParent();
      }

      // Returns a copy, so callers can change it without touching values; a null array gives null.
      return null != values ? Arrays.copyOf(values, values.length) : null;
   }

   @Override
   public Image getImage() {
      return this.image;
   }

   public void setImage(Image image) {
      this.image = image;
   }

   public static void drawImage(MainBuffer buffer, Graphics target, int x, int y, byte check) {
      if (buffer == null) {
         buffer.paintBuffered(target, x, x, check);
      } else {
         // A failed draw is not rethrown: the component is asked to repaint so a later paint can
         // try again. Only a RuntimeException from that repaint is wrapped.
         try {
            try {
               target.drawImage(buffer.image, x, y, buffer.component);
            } catch (Exception e) {
               buffer.component.repaint();
            }
         } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, "so.ae(" + ')');
         }

      }
   }

   final void attachComponent(Component component) {
      this.component = component;
   }

   final void bindComponent(Component component) {
      this.component = component;
   }

   @Override
   public final void paintAt(int x, int y) {
      drawImage(this, this.component.getGraphics(), x, y, (byte) 54);
   }

   @Override
   public final void renderAt(int x, int y) {
      drawImage(this, this.component.getGraphics(), x, y, (byte) 119);
   }

   MainBuffer(int width, int height, Component component, boolean withDepth) {
      // The width and height fields are stored multiplied by constants; the raster below
      // multiplies them again to get the sample model size.
      this.width = width * -1106579623;
      this.height = height * 645199665;
      // One slot beyond width*height is allocated, and the DataBufferInt below covers the full
      // array length.
      this.pixels = new int[height * width + 1];
      boolean gpu = ClientHost.clientInstance.isGpu();
      // In GPU mode the depth buffer is left unset here.
      if (withDepth && !gpu) {
         this.depthBuffer = new float[width * height + 1];
      }

      DataBufferInt dataBuffer = new DataBufferInt(this.pixels, this.pixels.length);
      DirectColorModel model;
      // ColorSpace 1000 is CS_sRGB. The GPU path adds a 0xFF000000 alpha mask with premultiplied
      // alpha over TYPE_INT, while the other path uses plain 0xFF0000/0xFF00/0xFF RGB masks.
      if (gpu) {
         model = new DirectColorModel(ColorSpace.getInstance(1000), 32, 16711680, 65280, 255, -16777216, true, 3);
      } else {
         model = new DirectColorModel(32, 16711680, 65280, 255);
      }

      WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.width * -1018140439, this.height * 830144977), dataBuffer, (Point) null);
      this.image = new BufferedImage(model, raster, false, new Hashtable());
      this.component = component;
      this.apply();
   }

   @Override
   public final void blitAt(int x, int y) {
      drawImage(this, this.component.getGraphics(), x, y, (byte) 126);
   }

   @Override
   public final void presentAt(int x, int y) {
      drawImage(this, this.component.getGraphics(), x, y, (byte) 63);
   }

   final void resetComponent(Component component) {
      this.component = component;
   }

   /**
    * Has the same draw-or-repaint body as paintCanvas and paintBuffered, but without the
    * RuntimeException wrapping.
    */
   final void paintBuffer(Graphics target, int x, int y) {
      try {
         target.drawImage(this.image, x, y, this.component);
      } catch (Exception e) {
         this.component.repaint();
      }

   }

   final void paintBuffered(Graphics target, int x, int y, byte check) {
      try {
         try {
            target.drawImage(this.image, x, y, this.component);
         } catch (Exception e) {
            this.component.repaint();
         }

      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "so.ae(" + ')');
      }
   }

   public Component getComponent() {
      return this.component;
   }

   final void paintCanvas(Graphics target, int x, int y) {
      try {
         target.drawImage(this.image, x, y, this.component);
      } catch (Exception e) {
         this.component.repaint();
      }

   }
}
