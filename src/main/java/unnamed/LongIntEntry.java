/*
 * Holds an int key and a long value that are read from a ByteBuffer3 and sent to a PacketWriter
 * through putIntLong, with both kept multiplied by constants. Static helpers scale a Span index,
 * clear a GroundItem's model and find the WorldView2 that holds an NPC id.
 */
package unnamed;

import java.util.Iterator;

/**
 * Action entry with an int key and a long value, put into the clan settings through putIntLong.
 */
public class LongIntEntry extends ActionHandler {
	int key;
	long keyedValue;

	public static int getIndex(Span slot) {
		return slot.index * -244161591;
	}

	static byte[][] tileData;

	@Override
	void readBody(ByteBuffer3 buf) {
		this.key = buf.readInt(64410405) * 480837309;
		// key is read before keyedValue; read keeps the same order.
		this.keyedValue = buf.readLong(-1166418289) * -3617851549580378999L;
	}

	@Override
	void read(ByteBuffer3 buf, int len) {
		try {
			// Same order as readBody: the int key first, then the long value.
			this.key = buf.readInt(-874283617) * 480837309;
			this.keyedValue = buf.readLong(-1384914622) * -3617851549580378999L;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ir.ag(" + ')');
		}
	}

	@Override
	void apply(PacketWriter writer, short var) {
		try {
			// apply, applyState and applyStateAlt all send the same pair.
			writer.putIntLong(this.key * 664562837, this.keyedValue
					* 7824400179147176377L);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ir.af(" + ')');
		}
	}

	final PacketDispatcher dispatcher;

	LongIntEntry(PacketDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	void applyState(PacketWriter writer) {
		writer.putIntLong(this.key * 664562837, this.keyedValue
				* 7824400179147176377L);
	}

	public static void clearModel(GroundItem item) {
		if (null == item) {
			item.getOwnership();
		}

		item.model = null;
	}

	@Override
	void applyStateAlt(PacketWriter writer) {
		writer.putIntLong(this.key * 664562837, this.keyedValue
				* 7824400179147176377L);
	}

	static final int MAX_TILES = 95;

	/**
	 * Returns the first view from the manager's iterator whose npcs map holds id. If none does,
	 * returns the manager's top world view. token must be 0.
	 */
	public static WorldView2 findNpcWorldView(int id, WorldViewManager manager, byte token) {
		try {
			Iterator iterator = manager.iterator();

			WorldView2 entry;
			do {
				// no entry holds the id: fall back to the manager's default
				if (!iterator.hasNext()) {
					return manager.getTopWorldViewById(-2046911196);
				}
				if (token != 0) {
					throw new IllegalStateException();
				}

				entry = (WorldView2) iterator.next();
			} while (entry.npcs.get(id) == null);

			if (token != 0) {
				throw new IllegalStateException();
			}

			return entry;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ir.ae(" + ')');
		}
	}
}
