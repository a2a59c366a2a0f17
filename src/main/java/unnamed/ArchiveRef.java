/*
 * Holds a script op handler that takes none of its ops, and a lookup of the equip slot an item
 * fills that tries its three slot fields in order.
 */
package unnamed;

/**
 * Script ops 5100 to 5399, and the equip slot that script op 4213 asks for.
 */
public class ArchiveRef {

	/**
	 * No op from 5100 to 5399 is named anywhere in this client, and no script that its cache
	 * serves uses one; so, as every handler does for an op that is not its own, this returns 2,
	 * and the interpreter stops the script with an error.
	 */
	static int runArchiveRefOpcode(int opcode, ClientScript script, boolean flag, int dummy) {
		return 2;
	}

	/**
	 * The first equip slot that the item takes: its primary slot, else its second, else its
	 * third, and -1 when it takes none.
	 */
	static int findSlot(Component2 item, int dummy) {
		if (item.primarySlot * -1332874147 != -1) {
			return item.primarySlot * -1332874147;
		}
		if (item.secondarySlot * 517422995 != -1) {
			return item.secondarySlot * 517422995;
		}
		// There is no check here, so the third slot's own value, -1 included, is returned.
		return item.tertiarySlot * 1501285181;
	}
}
