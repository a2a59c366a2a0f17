package unnamed;

public class ResourceProvider implements TileSource {
	static final int MODE_DEFAULT = 2;
	// The archive of the extra config groups, loaded whole with the configs: the tables whose
	// columns script ops 7500 and up look up (BitBuffer.loadDefinition, CacheLookup).
	static GroupLoader extraConfigArchive;
	static final int MASK = 63;
	public static final int MAX_SIZE = 1024;

	public static void clearSequence(SequenceState state) {
		if (state == null) {
			state.resetSequenceDefault();
			return;
		}
		state.setSequenceId(-1, -1672379531);
	}

	ResourceProvider() {
	}

	/**
	 * index is ignored; both overloads return CacheWriter.load for level alone.
	 */
	@Override
	public ItemDefinition2 getLevelAt(int level, int index) {
		try {
			return CacheWriter.load(level, -1813338594);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "hi.ag(" + ')');
		}
	}

	@Override
	public ItemDefinition2 getLevel(int level) {
		return CacheWriter.load(level, -1823789557);
	}
}
