/*
 * Defines two fixed instances, PRIMARY and SECONDARY. getValues and getAllModes each return a new
 * array holding both in that order. Two static helpers also live here: lookupValue reads through
 * the given CacheWriter's codec, and paintComponent paints the canvas.
 */
package unnamed;

import java.awt.Graphics;

public class ViewMode {

    public static final ViewMode PRIMARY = new ViewMode();
    public static final ViewMode SECONDARY = new ViewMode();

    ViewMode() {
    }

    public static Object lookupValue(CacheWriter valueType, ByteBuffer3 buffer) {
        return valueType.codec.readObjectWithFlags(buffer, -1770422249);
    }

    public static void paintComponent(WrappedCanvas canvas, Graphics graphics) {
        if (canvas == null) {
            canvas.forwardPaint(graphics);
        }
        canvas.paint(graphics);
    }

    public static ViewMode[] getValues() {
        return new ViewMode[]{PRIMARY, SECONDARY};
    }

    public static ViewMode[] getAllModes() {
        return new ViewMode[]{PRIMARY, SECONDARY};
    }
}
