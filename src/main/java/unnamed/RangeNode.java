/*
 * A linked node holding an inclusive range with a value and an attribute. Each int field is stored
 * multiplied and read back through its paired multiplier. next chains the nodes.
 */
package unnamed;

/**
 * One range start..end, both inclusive, of a singly linked list of ranges, carrying a value and an
 * attribute. The int fields are kept encoded; each is read through the multiplier that its
 * callers use.
 */
public class RangeNode {

	/** Read as start * 117412541. */
	int start;

	/** Read as end * 2003627329. */
	int end;

	/** Read as value * 194803435. */
	int value;

	/** Read as attribute * -1047297773. */
	int attribute;

	RangeNode next;

	/**
	 * Each argument is encoded with its field's write multiplier, the partner of the read
	 * multiplier noted on that field.
	 */
	RangeNode(int start, int end, int value, int attribute) {
		this.start = start * -1388087147;
		this.end = end * -750869823;
		this.value = value * 1081049539;
		this.attribute = attribute * -945262309;
	}
}
