/*
 * Keeps zoom, visibility, a dirty flag, a history array and a width-by-height rectangle centred on
 * the origin, with its half sizes and edges cached. Four methods recompute the half sizes from
 * width and height by halving. Two others set the half sizes from differences of their arguments.
 * Both kinds then derive left, right, top and bottom from the half sizes and the current width and
 * height. The static helpers forward to ChunkMap and Projection.
 */
package unnamed;

public class Viewport {

    static final int DEFAULT_ZOOM = 512;
    static final int CAPACITY = 128;
    static final float BASE_ANGLE = 75.0f;
    static final int MODE_NONE = 0;
    static final int MODE_ONE = 1;
    static final int MODE_PAN = 2;
    public static final float PITCH_SCALE = 14925.0f;
    public static final float ZOOM_STEP = 1.0100503f;
    public static final float ROTATE_SCALE = 150.75377f;
    static final int SMOOTHING = 2;
    static final float MAX_DISTANCE = 15000.0f;
    static final int STATE_IDLE = 0;
    static final int NO_INDEX = -1;

    final Rgba settings;
    public MapSource source;

    public int zoom = 512;

    /**
     * 1024 slots, allocated once with the object.
     */
    int[] history = new int[1024];
    /**
     * -1 means no index, matching NO_INDEX.
     */
    int lastIndex = -1;
    int selectedIndex = -1;
    int frame = 0;

    int width;
    int height;

    int halfWidth;
    int halfHeight;
    int left;
    int right;
    int top;
    int bottom;

    /**
     * Starts in MODE_PAN rather than MODE_NONE.
     */
    int mode = MODE_PAN;
    public boolean visible = true;
    public boolean dirty = false;

    public void setVisible(boolean b) {
        this.visible = b;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public static boolean clipStatic(ChunkMap tree, int x, int y, int x2, int y2) {
        if (tree != null) {
            // A non-null tree tests the rectangle against its own bounds through
            // ChunkMap.testRect.
            return ChunkMap.testRect(tree, tree.bounds, x, y, x2, y2);
        }
        return tree.containsRect(x, x, x, x);
    }

    public static void configureStatic(Projection projection, int projTop, int projBottom, int projLeft) {
        if (projection == null) {
            projection.configure(projTop, projTop, projTop);
            return;
        }
        // Passes the three values with a fixed extra argument to Projection.apply.
        Projection.apply(projection, projTop, projBottom, projLeft, 1997489287);
    }

    public int getZoom() {
        return this.zoom;
    }

    public int getRight() {
        return this.right;
    }

    public int getHalfHeight() {
        return this.halfHeight;
    }

    public int getLeft() {
        return this.left;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getTop() {
        return this.top;
    }

    public int getHalfWidth() {
        return this.halfWidth;
    }

    void resetBounds() {
        // Integer halving puts the extra unit of an odd size on the positive side: width 7 gives
        // halfWidth 3, left -3 and right 4. resetBounds, recalcBounds, recalcHalfBounds and
        // refreshBounds all do this.
        this.halfWidth = this.width / 2;
        this.halfHeight = this.height / 2;
        this.left = -this.halfWidth;
        this.right = this.width - this.halfWidth;
        this.top = -this.halfHeight;
        this.bottom = this.height - this.halfHeight;
    }

    void setBounds(int w, int h, int halfW, int halfH) {
        // The half sizes are the differences w - h and halfW - halfH, while right and bottom still
        // use the stored width and height. For example, w 10, h 4 and width 20 give halfWidth 6,
        // left -6 and right 14. setBoundsFromRect does the same.
        this.halfWidth = w - h;
        this.halfHeight = halfW - halfH;
        this.left = -this.halfWidth;
        this.right = this.width - this.halfWidth;
        this.top = -this.halfHeight;
        this.bottom = this.height - this.halfHeight;
    }

    void setBoundsFromRect(int w, int h, int halfW, int halfH) {
        this.halfWidth = w - h;
        this.halfHeight = halfW - halfH;
        this.left = -this.halfWidth;
        this.right = this.width - this.halfWidth;
        this.top = -this.halfHeight;
        this.bottom = this.height - this.halfHeight;
    }

    void recalcBounds() {
        this.halfWidth = this.width / 2;
        this.halfHeight = this.height / 2;
        this.left = -this.halfWidth;
        this.right = this.width - this.halfWidth;
        this.top = -this.halfHeight;
        this.bottom = this.height - this.halfHeight;
    }

    void recalcHalfBounds() {
        this.halfWidth = this.width / 2;
        this.halfHeight = this.height / 2;
        this.left = -this.halfWidth;
        this.right = this.width - this.halfWidth;
        this.top = -this.halfHeight;
        this.bottom = this.height - this.halfHeight;
    }

    void refreshBounds() {
        this.halfWidth = this.width / 2;
        this.halfHeight = this.height / 2;
        this.left = -this.halfWidth;
        this.right = this.width - this.halfWidth;
        this.top = -this.halfHeight;
        this.bottom = this.height - this.halfHeight;
    }

    Viewport() {
        // settings is final and created once here; every other field takes its declared initial
        // value.
        this.settings = new Rgba();
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
