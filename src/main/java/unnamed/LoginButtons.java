/*
 * Groups three unrelated statics. Two are the ground colour drift values. The others send a widget
 * option that a script chose and expand an op into the entries of its submenu.
 */
package unnamed;

/**
 * The scene's random light drift, the widget options that scripts choose and the sub-ops that a
 * menu row gets.
 */
public class LoginButtons {

	/**
	 * Lightness drift of the ground colours, kept in -8..8 and read as 860888369 * lightOffsetX;
	 * BitBuffer moves it by a random step each time it shades a level.
	 */
	static int lightOffsetX;

	/**
	 * Hue drift of the ground colours, kept in -16..16 and read as 1014634799 * lightOffsetY.
	 */
	static int lightOffsetY;

	/**
	 * Sends a widget option that a script chose: option 1 to 10 on the child of the widget, with
	 * the item in that slot. The script interpreter queues these while a script runs and sends them
	 * once it ends. The option text is for the menu only and is not sent.
	 */
	static void enqueueRecord(int option, int widgetId, int childIndex, int itemId, String optionText, int dummy) {
		try {
			// The packet is created with the writer's cipher.
			PoolableBuffer packet = PacketFactory.create(PacketType.WIDGET_OP, client.packetWriter.cipher, -2111588182);
			// The layout is fixed: an int widget id, a short child index, a short item id, then a
			// byte option; reordering changes what is sent.
			packet.buffer.writeInt(widgetId, 1394474883);
			packet.buffer.writeShort(childIndex, 1394474883);
			packet.buffer.writeShort(itemId, 1394474883);
			packet.buffer.writeByte(option, 1394474883);
			client.packetWriter.addPacket(packet, 2034800314);
		} catch (RuntimeException e) {
			// A runtime failure is wrapped with a location tag and rethrown, so the error keeps a
			// marker of where it arose.
			throw FriendsManager.wrapException(e, "gv.ae(" + ')');
		}
	}

	/**
	 * Gives the menu row that an op was just added as (row is -1 when it was refused) the sub-ops
	 * of that op: each sub-op with a text for the current values becomes an entry of the row's
	 * submenu, with the row's target, opcode and params and the sub-op's index where the row has
	 * -1. They are added from the last to the first, as the ops themselves, so the first ends on
	 * top.
	 */
	static void addOption(int row, OpTable ops, int op, String target, int opcode, int param0, int param1, int param2, int plane, int dummy) {
		// A null here means op has no sub-ops, and the row gets no submenu entries.
		OpTable subOps = (OpTable) ops.withOffset(op, 1826794553);
		if (subOps != null) {
			// Counts down to 1, so sub-ops are numbered from 1; with three sub-ops they are added
			// 3, 2, 1, and sub-op 1 ends on top.
			for (int sub = subOps.getCount(); sub >= 1; sub--) {
				String text = subOps.getOp(sub);
				// A sub-op with no text is skipped, and the others keep their own index, so the
				// numbers passed on can have gaps.
				if (text != null) {
					ColourComparator.addMenuEntry(row, text, target, opcode, param0, param1, param2, sub, plane, dummy);
				}
			}
		}
	}
}
