package unnamed;

/**
 * A node that a NodeHashTable2 keeps under a 16-bit id, which the option packets of
 * ConfigSlot.sendInteraction name; the table's link and key are all that it holds.
 */
class TableNode extends Node3 {
}
