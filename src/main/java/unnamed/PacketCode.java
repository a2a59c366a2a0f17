/*
 * Defines three fixed instances, ZERO, ONE and TWO, created in the static block with matching
 * index and code. values returns them in that order. The Indexed accessors all return the stored
 * code multiplied by the same constant. sendMessage looks up a component by parent and child id
 * and stops unless its flags pass SceneFlag.isFlagSet. It then builds a MESSAGE packet carrying
 * the ids, value and a typed argument list, and queues it on the client's packet writer.
 */
package unnamed;

public class PacketCode implements Indexed {

	final int code;

	final static PacketCode ONE;

	final static PacketCode TWO;

	public final int index;

	static final PacketCode ZERO;

	public static final int MAX_LENGTH = 62;

	/**
	 * Ignores i and reads the entry for the client's current entryGroup and scaled entryIndex;
	 * runtime failures are rewrapped with a method tag.
	 */
	static Collidable lookupEntry(int i) {
		try {
			return CacheLoader.getEntry(client.entryGroup, -1143132409 * client.entryIndex, 1806782632);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pz.ea(" + ')');
		}
	}

	@Override
	public int getValue(int i) {
		try {
			return -782988237 * this.code;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pz.af(" + ')');
		}
	}

	/**
	 * A new array is built on each call, so callers may change it without affecting the constants.
	 */
	static PacketCode[] values() {
		return (new PacketCode[] { ZERO, ONE, TWO });
	}

	@Override
	public int getWidth() {
		return this.code * -782988237;
	}

	@Override
	public int getHeight() {
		return -782988237 * this.code;
	}

	@Override
	public int getX() {
		return -782988237 * this.code;
	}

	@Override
	public int getY() {
		return -782988237 * this.code;
	}

	static void sendMessage(int parentId, int childId, int itemId, int value, Object[] arguments, int check) {
		try {
			boolean skipChecks = false;
			Widget2 component = GroupCache.getChildWithGuardStatic(FontSpec.cache, parentId, childId, 1768818108);
			// No packet is sent when check is at or below the threshold or when no component is
			// found.
			if (!skipChecks) {
				if (check <= -311046898)
					return;
				if (component == null)
					return;
			}
			if (!skipChecks) {
				if (check <= -311046898) {
					throw new IllegalStateException();
				}
				// A component alone is not enough: its flags, read from the font cache, must also
				// pass isFlagSet.
				if (!SceneFlag.isFlagSet(GameState.getFlags(FontSpec.cache, component, (byte) -64), (byte) -73)) {
					if (check <= -311046898) {
						throw new IllegalStateException();
					}
					return;
				}
			}
			PoolableBuffer packet = PacketFactory.create(CacheKind.MESSAGE, client.packetWriter.cipher, -2111588182);
			// This zero byte precedes the payload; putByteBack later receives the payload's byte
			// count measured from payloadStart.
			packet.buffer.writeByte(0, 55999321);
			// remember where the payload starts so its length can be written afterwards
			int payloadStart = 769523041 * packet.buffer.position;
			packet.buffer.writeWord(childId, -331373926);
			packet.buffer.writeByte(itemId, 104356779);
			packet.buffer.writeShort(parentId, 39127088);
			packet.buffer.writeShort(value, -537046058);
			Object[] items = arguments;
			// Each argument is encoded by runtime type: Integer as an int, String as a string,
			// TypedArray as a count then its elements, null via writeNull; other types write
			// nothing.
			for (int argIndex = 0; argIndex < items.length; argIndex++) {
				if (check <= -311046898)
					throw new IllegalStateException();
				Object object = items[argIndex];
				if (object instanceof Integer) {
					if (check <= -311046898)
						throw new IllegalStateException();
					Integer integer = (Integer) object;
					packet.buffer.writeInt(integer.intValue(), (byte) -102);
				} else if (object instanceof String) {
					if (check <= -311046898)
						throw new IllegalStateException();
					String string = (String) object;
					packet.buffer.writeString(string, -1425047318);
				} else if (object instanceof TypedArray) {
					if (check <= -311046898)
						throw new IllegalStateException();
					TypedArray typedArray = (TypedArray) object;
					int size = typedArray.getSize(-875032570);
					packet.buffer.writeCount(size, 1285586835);
					// Arrays of any type other than CacheWriter.INT are read as strings, each
					// element cast to String.
					if (typedArray.type == CacheWriter.INT) {
						int[] ints = typedArray.getInts(-1403189353);
						for (int elementIndex = 0; elementIndex < size; elementIndex++) {
							// Unlike the other checks, this returns and leaves the packet
							// unqueued.
							if (check <= -311046898)
								return;
							packet.buffer.writeInt(ints[elementIndex], (byte) -121);
						}
					} else {
						Object[] strings = TypedArray.stringsOf(typedArray, 972199345);
						for (int elementIndex = 0; elementIndex < size; elementIndex++) {
							if (check <= -311046898)
								throw new IllegalStateException();
							packet.buffer.writeString((String) strings[elementIndex], -1285845320);
						}
					}
				} else if (object == null) {
					if (check <= -311046898)
						throw new IllegalStateException();
					packet.buffer.writeNull(0, 442942030);
				}
			}
			ByteBuffer3.putByteBack(packet.buffer, 769523041 * packet.buffer.position - payloadStart);
			client.packetWriter.addPacket(packet, 2034800314);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "pz.fq(" + ')');
		}
	}

	/**
	 * Stores i as index and i1 as code, each multiplied by a constant.
	 */
	PacketCode(int i, int i1) {
		index = -446371281 * i;
		code = i1 * -1877913861;
	}

	static {
		ZERO = new PacketCode(0, 0);
		ONE = new PacketCode(1, 1);
		TWO = new PacketCode(2, 2);
	}
}
