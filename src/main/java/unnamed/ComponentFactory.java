/*
 * Declares a factory contract that turns a Widget2 into ModelData, sometimes with a
 * DefinitionStore and extra ints, a byte or a flag, alongside three static helpers. resolveLayer
 * prefers the layer GameState.walkSteps finds and otherwise falls back to the widget's
 * defaultLayer. getListEntry reads one entry from an EntryList, and getIndices exposes a
 * PathGrid's key array. The helpers keep no state of their own; each reads only from the objects
 * passed in.
 */
package unnamed;

/**
 * Builds {@link ModelData} for widgets.
 */
public interface ComponentFactory {

	ModelData createWidget(Widget2 widget, DefinitionStore definitions, int index);

	ModelData createWidgetFlagged(Widget2 widget, DefinitionStore store, int index, boolean active);

	ModelData createByteWidget(Widget2 widget, byte value);

	ModelData createSizedWidget(Widget2 widget, DefinitionStore definitions, int width, int height);

	ModelData createSpacedWidget(Widget2 widget, DefinitionStore store, int x, int y);

	ModelData createExtWidget(Widget2 widget, DefinitionStore store, int index, boolean active, int slot);

	ModelData createEmptyWidget(Widget2 widget);

	/**
	 * Returns the layer found by GameState.walkSteps, or the widget's defaultLayer when that
	 * call gives null. The result is null only if defaultLayer is null too.
	 */
	static Widget2 resolveLayer(GameState moveController, Widget2 widget) {
		if (moveController == null) {
			moveController.getBaseFlags(widget);
		}

		Widget2 layer = GameState.walkSteps(moveController, widget, -1367990382);
		if (null == layer) {
			layer = widget.defaultLayer;
		}

		return layer;
	}

	ModelData createLabelWidget(Widget2 widget, DefinitionStore store, int index, boolean flag, int slot);

	ModelData createOptionWidget(Widget2 widget);

	ModelData createYWidget(Widget2 widget, DefinitionStore store, int index, boolean flag);

	ModelData createJoinWidget(Widget2 widget);

	ModelData createIndexedWidget(Widget2 widget, int index);

	ModelData createIconWidget(Widget2 widget, DefinitionStore store, int index, boolean active);

	ModelData createKeyWidget(Widget2 widget, DefinitionStore store, int id);

	ModelData createCellWidget(Widget2 widget, DefinitionStore definitions, int id);

	ModelData createMaskWidget(Widget2 widget, DefinitionStore definitions, int id, boolean active);

	ModelData createRowWidget(Widget2 widget, DefinitionStore definitions, int id, boolean active);

	static RenderSync getListEntry(EntryList entryList, int index) {
		if (entryList == null) {
			entryList.getSpawnData(index, 0);
		}

		// Casts the stored entry to RenderSync, so an entry of any other type fails with
		// ClassCastException.
		return (RenderSync) entryList.entries.get(index);
	}

	static int[] getIndices(PathGrid pathGrid) {
		// Returns the grid's own keys array reference, not a copy, so writes made by the caller
		// change the PathGrid itself.
		return pathGrid.keys;
	}

	ModelData createDataWidget(Widget2 widget, DefinitionStore definitions, int index, boolean active);

	ModelData createTextWidget(Widget2 widget);

	ModelData createPanelWidget(Widget2 widget, DefinitionStore definitions, int index, boolean active, int id);

	ModelData createZoneWidget(Widget2 widget, DefinitionStore definitions, int index);

	ModelData createHeaderWidget(Widget2 widget);

	ModelData createViewWidget(Widget2 widget);

	ModelData createByteViewWidget(Widget2 widget, byte value);

}
