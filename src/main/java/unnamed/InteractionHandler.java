/*
 * Callers must call flush before walking the widgets, then enqueue and queueTooltip during the
 * walk. enqueue and queueTooltip overwrite, so the last widget reached in the walk wins. isQueued
 * only compares against the hover that the previous pass left.
 */
package unnamed;

/**
 * The interface's hover state, found anew on every pass over the widgets: the widget that the mouse
 * is over (a widget's hover parent when it names one) and the type 8 widget whose tooltip shows.
 * flush starts a pass: the hover that the last pass found becomes the one that hidden layers are
 * tested against, so a layer that shows only while hovered is still walked, and the new pass
 * starts with none.
 */
public class InteractionHandler {

	Widget2 hovered;
	Widget2 lastHovered;
	Widget2 tooltip;

	/**
	 * Starts a pass; see the class comment.
	 */
	void flush(int guard) {
		// Save before clearing, or the previous hover is lost and isQueued matches nothing in this
		// pass.
		this.lastHovered = this.hovered;
		this.hovered = null;
		this.tooltip = null;
	}

	/**
	 * Records widget as the one the mouse is over; a later widget of the same pass replaces it.
	 */
	void enqueue(Widget2 widget, short guard) {
		this.hovered = widget;
	}

	/**
	 * True when widget is the one that the mouse was over in the last pass.
	 */
	boolean isQueued(Widget2 widget, int guard) {
		// Reference equality, so a null widget matches when the last pass found no hover.
		return widget == this.lastHovered;
	}

	/**
	 * Records widget as the tooltip to show.
	 */
	static void queueTooltip(InteractionHandler handler, Widget2 widget, int guard) {
		handler.tooltip = widget;
	}
}
