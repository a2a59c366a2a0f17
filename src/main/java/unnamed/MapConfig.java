/*
 * Four fixed instances that name the world map archive groups by ids 0 to 3. Two unrelated static
 * helpers sit beside them: one lights model data with fixed values, and one lays out the widgets
 * of a range under a single parent.
 */
package unnamed;

/**
 * The groups of the world map archive that a map area is read from: the region index and region
 * data (each area is a file in both), the background image and the map data itself.
 */
public class MapConfig {
	static final MapConfig regionFileA = new MapConfig(0);
	static final MapConfig regionFileB = new MapConfig(1);
	static final MapConfig backgroundFile = new MapConfig(2);
	static final MapConfig worldMapData = new MapConfig(3);
	// stored encoded: multiply by 489786535 to read, by -1330947305 to write
	final int groupId;

	MapConfig(int groupId) {
		this.groupId = groupId * -1330947305;
	}

	/**
	 * Lights a loaded model with the lighting that plain scenery gets.
	 */
	static Model toModel(ModelData data) {
		return data.light(64, 850, -30, -50, -30);
	}

	/**
	 * Lays out one layer of an interface: each widget of widgets[first..last] that hangs under
	 * parentId at parentIndex is sized and placed within width and height, and a layer widget then
	 * lays out its own children.
	 */
	static void layoutWidgets(Widget2[] widgets, int first, int last, int parentId, int parentIndex, int width, int height, boolean fireEvents, GameState controller, EntityWorld world, int guard) {
		for (int i = first; i <= last; ++i) {
			Widget2 widget = widgets[i];
			// Only widgets under this parent at this index are handled; null slots and widgets of
			// other parents in the range are skipped.
			if (widget != null && widget.parentId * -1345100447 == parentId && widget.sourceIndex * 1737846573 == parentIndex) {
				// Each widget is resized before it is positioned.
				MoveHelper.resizeWidget(widget, width, height, fireEvents, controller, world);
				MoveHelper.positionWidget(widget, width, height);
				// Only type 0 widgets recurse into their children, so the depth of the walk
				// follows the nesting of layers.
				if (widget.type * -148762541 == 0) {
					MoveHelper.layoutChildren(widgets, widget, fireEvents, controller, world);
				}
			}
		}
	}
}
