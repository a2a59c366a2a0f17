/*
 * Re-lays out one widget after a script has changed it: resizeWidget sizes it against the parent's
 * width and height, then positionWidget places it.
 */
package unnamed;

/**
 * Lays out a widget whose size or position a script has just set.
 */
public class PositionComponent {

	/**
	 * Sizes the widget within its parent's width and height by its size rules, then places it by
	 * its position modes, as MapConfig.layoutWidgets does for each widget of a layer. A size that
	 * changes passes the widget's resize listener to the world.
	 */
	static void applyLayout(Widget2 widget, int parentWidth, int parentHeight, GameState state, EntityWorld world, int guard) {
		// Sizing runs first, so that placement works from the new size.
		MoveHelper.resizeWidget(widget, parentWidth, parentHeight, true, state, world);
		MoveHelper.positionWidget(widget, parentWidth, parentHeight);
	}
}
