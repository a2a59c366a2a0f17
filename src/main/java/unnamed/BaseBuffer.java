/*
 * Base for int pixel buffers with an optional per-pixel depth buffer. apply decodes the stored
 * width and height and hands the arrays to Rasterizer2. The abstract draw methods, left to
 * subclasses, show the buffer at a screen position, and flush does so at 0,0.
 */
package unnamed;

/**
 * An int pixel buffer that can be made the drawing target and then shown. width and height are
 * stored encoded: the real width is width * -1018140439 and the real height height * 830144977.
 * The depth buffer, when there is one, has a float for each pixel.
 */
public abstract class BaseBuffer {

	public int[] pixels;

	public int width;

	public int height;

	public float[] depthBuffer;

	/**
	 * Makes this buffer the target of Rasterizer2, with the clip opened to all of it.
	 */
	public final void apply() {
		Rasterizer2.replace(this.pixels, this.width * -1018140439, this.height * 830144977, this.depthBuffer);
	}

	/**
	 * Shows the whole buffer at the top left corner.
	 */
	public final void flush() {
		this.drawFull(0, 0, (byte) 0);
	}

	public abstract void drawAt(int x, int y);

	public abstract void drawFull(int x, int y, byte check);

	public abstract void paintAt(int x, int y);

	public abstract void renderAt(int x, int y);

	public abstract void blitAt(int x, int y);

	public abstract void presentAt(int x, int y);
}
