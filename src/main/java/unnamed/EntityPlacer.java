/*
 * Turns rectangle requests from the scene callbacks into Rasterizer2 calls through one shared
 * placer, which sceneFor returns whatever its argument. A clip is given by its corners and a fill
 * by its size, with an alpha out of 256.
 */
package unnamed;

/**
 * An entity placer. Its id is read with 111776481 by WorldViewManager.getEntityId: the code fixes
 * no more than this.
 *
 * The scene's placer, which sceneFor hands to SceneRenderer, lays the rectangles of the scene
 * callbacks onto Rasterizer2: it cuts the drawing to a rectangle and blends colours over one.
 */
public class EntityPlacer {

	static final EntityPlacer scene = new EntityPlacer();

	// Read with 111776481: the code fixes no more than this.
	int id;

	/**
	 * The placer that the scene callbacks draw through.
	 */
	static EntityPlacer sceneFor(int unused) {
		return scene;
	}

	/**
	 * Cuts further drawing to the w by h rectangle at x, y.
	 */
	void setClipRect(int x, int y, int w, int h, byte unused) {
		// The size becomes the far corner: x 10 and w 20 give a right edge of 30.
		Rasterizer2.setClip(x, y, x + w, y + h);
	}

	/**
	 * Blends color over the w by h rectangle at x, y, alpha going from 0 (none) to 1 (opaque).
	 */
	void drawWithAlpha(int x, int y, int w, int h, int color, double alpha) {
		// Alpha becomes a share out of 256: 0.5 gives 128 and 1.0 gives 256, and the cast
		// truncates, so 0.999 gives 255.
		Rasterizer2.fillSpan(x, y, w, h, color, (int) (alpha * 256.0));
	}
}
