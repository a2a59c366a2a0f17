/*
 * Holds static helpers that draw a MainBuffer's image onto a Graphics at a position and read an
 * Engine's status multiplied by a constant.
 */
package unnamed;

import java.awt.Graphics;

public interface ImageUtil
{

    public static void drawSprite(MainBuffer panel, Graphics g, int x,
                                  int y) {
        if (panel == null) {
            panel.paintCanvas(g, x, x);
            return;
        }
        try {
            // The panel's component is passed as the ImageObserver, so it is notified if the image
            // is still loading.
            g.drawImage(panel.image, x, y, panel.component);
        }
        catch (Exception exception) {
            // If drawing throws, a repaint of the component is requested and the exception is not
            // passed on.
            panel.component.repaint();
        }
    }

    public static int getStatus(Engine engine) {
        return engine.status * -72318433;
    }
}
