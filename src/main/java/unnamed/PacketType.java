package unnamed;

/**
 * Names for the client packets that the menu, chat, clan and item handlers send. Each is one of the
 * kinds in CacheKind, picked so that the kind's size matches what its sender writes: -1 for a
 * packet that starts with its own size byte, else the exact count of bytes after the opcode.
 */
public class PacketType {

	/**
	 * Sixteen bytes: int, short, short, int, short, short.
	 */
	public static final CacheKind TYPE_UPDATE = CacheKind.KIND_48;

	/**
	 * Size byte, then the command text.
	 */
	public static final CacheKind CHAT_COMMAND = CacheKind.KIND_110;

	/**
	 * Size byte, then the group byte, the member short, a flag and the member name.
	 */
	public static final CacheKind CLAN_MEMBER_ACTION = CacheKind.KIND_114;

	/**
	 * The five item options each write eight bytes: three shorts and two bytes in their own order.
	 */
	public static final CacheKind ITEM_OP_A = CacheKind.KIND_103;

	public static final CacheKind ITEM_OP_B = CacheKind.KIND_104;

	public static final CacheKind ITEM_OP_C = CacheKind.KIND_116;

	public static final CacheKind ITEM_OP_D = CacheKind.KIND_73;

	public static final CacheKind ITEM_OP_E = CacheKind.KIND_74;

	/**
	 * The scene id, the local x, then the world y and world x: twelve bytes as Tier3 writes them,
	 * the size of the kind that CacheKind adds for it, as no kind in its table has twelve.
	 */
	public static final CacheKind POSITION_UPDATE = CacheKind.KIND_119;

	/**
	 * Size byte, then a byte, an offset byte and the text.
	 */
	public static final CacheKind SEND_ACTION = CacheKind.KIND_101;

	/**
	 * Size byte, then the text.
	 */
	public static final CacheKind SEND_MESSAGE = CacheKind.KIND_97;

	/**
	 * Nine bytes: the widget id, the child index, the item id and the option number.
	 */
	public static final CacheKind WIDGET_OP = CacheKind.KIND_50;
	/**
	 * Fifteen bytes, a row that the selected item or spell targets (LazySlot.sendTargetOp): the
	 * type, the target, the tile, the component, its child and its item.
	 */
	public static final CacheKind TARGET_OP = CacheKind.KIND_52;

	/**
	 * Encoded with the pair 760215657 and -1541597223, as its readers decode it.
	 */
	static int cameraZoom;

	static int cameraY;

	static int cameraZ;

	static int targetInstanceCount;
}
