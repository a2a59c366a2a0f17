/*
 * Copies a ground item's recolour and retexture arrays when it is built, so that each can be
 * edited by index without touching the definition. The two checks report whether each copy exists,
 * and cache must be dropped by whoever edits the arrays.
 */
package unnamed;

/**
 * The colours that one ground item shows in place of its definition's own: the recolours and
 * retextures, copied from the item's definition so that each can be changed by index, and the lit
 * model built with them, dropped whenever they change.
 */
public class Node2 {

	/**
	 * The colours in place of the definition's recolorTo, or null when it has none.
	 */
	short[] primaryValues;

	/**
	 * The textures in place of the definition's retextureTo, or null when it has none.
	 */
	short[] secondaryValues;

	/**
	 * The extra value last set, written with 1886449241.
	 */
	int extraValue;

	/**
	 * The lit model, or null until it is built again.
	 */
	Model cache;

	Node2(int itemId) {
		Component2 definition = PriorityComparator.loadDefinition(itemId, -1872194011);
		// clone gives this object its own arrays, so writes by index never reach the definition's
		// arrays.
		if (definition.recolorTo != null) {
			this.primaryValues = definition.recolorTo.clone();
		}
		if (definition.retextureTo != null) {
			this.secondaryValues = definition.retextureTo.clone();
		}
	}

	/**
	 * A null primaryValues means the definition had no recolours; the dummy argument is never
	 * read.
	 */
	static boolean isPrimaryEnabled(Node2 overlay, int dummy) {
		return overlay.primaryValues != null;
	}

	boolean isSecondaryEnabled(int dummy) {
		return this.secondaryValues != null;
	}
}
