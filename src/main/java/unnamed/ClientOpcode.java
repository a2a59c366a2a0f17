package unnamed;

/**
 * Names for the client packets that ConfigSlot.sendInteraction sends for the five options of a
 * table node. Each is one of the kinds in CacheKind, picked, as in PacketType, so that the kind's
 * size matches the count of bytes that its sender writes after the opcode.
 */
public class ClientOpcode {

	/**
	 * Four bytes: the node id, the second id and the key flag.
	 */
	public static final CacheKind NODE_OPTION_FIRST = CacheKind.KIND_8;

	public static final CacheKind NODE_OPTION_SECOND = CacheKind.KIND_13;

	public static final CacheKind NODE_OPTION_THIRD = CacheKind.KIND_19;

	/**
	 * Five bytes: the second id, the node id and the key flag.
	 */
	public static final CacheKind NODE_OPTION_FOURTH = CacheKind.KIND_10;

	/**
	 * Five bytes, the key flag before the node id; KIND_10 is the only kind of five in the table,
	 * so this one takes the kind of five that CacheKind adds.
	 */
	public static final CacheKind NODE_OPTION_FIFTH = CacheKind.KIND_118;
}
