/*
 * Sorts ChatPlayerEntry objects: by name in the chosen direction when both have a nonzero world,
 * otherwise through the inherited compareItemsChecked. It also holds the pin digit slot and a
 * helper that clears a child out of its parent's children array.
 */
package unnamed;

/**
 * Orders chat player entries by name when both are on a world; any other pair falls back to the
 * inherited item comparison. It also keeps the slot of the pin digit being typed, and takes a
 * script-made child out of its parent.
 */
public class PinState extends ComparatorChain {

	/** Slot of the pin digit being typed. */
	static int pinIndex;

	final boolean ascending;

	public PinState(boolean ascending) {
		this.ascending = ascending;
	}

	int comparePair(ChatPlayerEntry first, ChatPlayerEntry second, byte dummy) {
		// A world of 0 on either side skips the name order, so such entries sort only by the
		// inherited comparison.
		if (first.world * -558682177 != 0 && second.world * -558682177 != 0) {
			// Swapping the operands reverses the order.
			return this.ascending ? first.getNameObject(-1060460404).compareNames(second.getNameObject(606534142), (byte) 4)
					: second.getNameObject(-375208213).compareNames(first.getNameObject(2116489243), (byte) 4);
		}
		return this.compareItemsChecked(first, second, -1456917131);
	}

	@Override
	public int compare(Object first, Object second) {
		// The cast is unchecked, so a collection holding other types throws ClassCastException.
		return this.comparePair((ChatPlayerEntry) first, (ChatPlayerEntry) second, (byte) -63);
	}

	/**
	 * Empties the parent's slot of child, so the child is no longer drawn or found.
	 */
	static void detach(Widget2 child, Widget2 parent, int dummy) {
		// The child's decoded childIndex must lie within parent.children. The child object itself
		// keeps its fields.
		parent.children[child.childIndex * 1904804107] = null;
	}
}
