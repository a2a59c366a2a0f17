package unnamed;

/**
 * The scene's random light drift, and the widget options that scripts choose.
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
			PoolableBuffer packet = PacketFactory.create(PacketType.WIDGET_OP, client.packetWriter.cipher, -2111588182);
			packet.buffer.writeInt(widgetId, 1394474883);
			packet.buffer.writeShort(childIndex, 1394474883);
			packet.buffer.writeShort(itemId, 1394474883);
			packet.buffer.writeByte(option, 1394474883);
			client.packetWriter.addPacket(packet, 2034800314);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "gv.ae(" + ')');
		}
	}
}
