package unnamed;

public class EntityLoader {

	public static final int	FLAG_FOUR			= 4;
	public static final int	FLAG_FOURTEEN		= 14;
	public static final int	FLAG_SEVEN			= 7;
	public static final int	FLAG_TEN			= 10;
	public static final int	FLAG_THREE			= 3;
	public static final int	FLAG_FIVE			= 5;
	static boolean			dirty;
	/** True while the options of ground items are left out of the menu. */
	static boolean			groundItemOptionsHidden;

	/**
	 * Returns the widget's font, loading it and caching it by id when not cached yet.
	 */
	public static FontCanvas getFont(Widget2 widget, GroupCache groupCache) {
		// A group id of -1 means the widget has no font, so nothing is looked up or loaded.
		if (widget.groupId * 1344434305 == -1)
			return null;
		FontCanvas node = (FontCanvas) groupCache.fontCache.get(widget.groupId * 1344434305);
		if (null != node)
			return node;
		node = MiscUtil.loadSprite(groupCache.spriteArchive, groupCache.fontArchive, widget.groupId * 1344434305, 0, 844157757);
		// Only a font that loaded is cached, so an id that failed to load is tried again on the
		// next call.
		if (node != null)
			CacheWriter.insertNode(groupCache.fontCache, node, widget.groupId * 1344434305);
		return node;
	}

	/**
	 * Always throws, so this class is used only through its static members.
	 */
	EntityLoader() throws Throwable {
		throw new Error();
	}
}
