/*
 * A linked node carrying a range of children and its flags. getMaskedFlags passes the flags
 * through ValueCodec.shiftMask, and next chains further spans of the same widget.
 */
package unnamed;

/**
 * The event flags set on a range of a widget's children: children startKey to endKey, both
 * inclusive. A widget's spans hang in GameState's tables under the widget's id and are chained
 * through next; the hash also carries the group in bits 16 to 31, by which a group's spans are
 * cleared. startKey is read with 117412541 and endKey with 2003627329.
 */
public class Span extends Node3 {

	int startKey;
	int endKey;
	int flags;
	Span next;

	// Read only by LongIntEntry.getIndex (with -244161591) and JsonContent.getSizeOf (with
	// 194803435); the code fixes no more than that.
	int index;
	int size;

	/**
	 * The event flags of the range.
	 */
	int getFlags(int guard) {
		// Returned raw, unlike startKey and endKey, which are read through multipliers.
		return this.flags;
	}

	/**
	 * The flags' bits 1 to 10, the part that ValueCodec.shiftMask takes from a widget's default
	 * flags.
	 */
	static int getMaskedFlags(Span span, int guard) {
		return ValueCodec.shiftMask(span.getFlags(guard), guard);
	}
}
