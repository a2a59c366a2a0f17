/*
 * Keeps the owner's cached canvasSize in step with its canvas by copying the canvas size on each
 * resize event this adapter receives.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
  public final InputEvent owner;

  @Override
  public void componentResized(ComponentEvent e) {
    this.owner.canvasSize = this.owner.canvas.getSize();
  }

  public ResizeListener(InputEvent owner) {
    this.owner = owner;
  }
}
