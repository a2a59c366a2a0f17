/*
 * Holds three shared blend-mode constants, each pairing an index with a stage number, and every
 * Indexed accessor here returns that stage. Static helpers also serve sequence definitions from a
 * shared cache, loading and announcing each newly loaded one, read a signed 16-bit value from a
 * buffer, and return a client's state.
 */
package unnamed;

import net.runelite.api.events.PostAnimation;

/**
 * Width, height, x, y and value all give the same stage number, so a mode has no distinct size or
 * position.
 */
public class BlendMode implements Indexed {

	static final BlendMode NONE = new BlendMode(1, 0);
	static final BlendMode SMOOTH = new BlendMode(2, 1);
	static final BlendMode FAST = new BlendMode(0, 2);
	static final int DEFAULT_STAGE = 30;
	static final int MAX_STAGE = 111;
	static FontCanvas amountFont;
	public final int index;
	final int stage;

	BlendMode(int index, int stage) {
		// values are stored scaled by obfuscation keys
		this.index = index * 1509813757;
		this.stage = stage * -525134579;
	}

	@Override
	public int getWidth() {
		return this.stage * -1340423739;
	}

	@Override
	public int getHeight() {
		return this.stage * -1340423739;
	}

	@Override
	public int getX() {
		return this.stage * -1340423739;
	}

	@Override
	public int getY() {
		return this.stage * -1340423739;
	}

	@Override
	public int getValue(int opaque) {
		// Any runtime failure is rethrown through FriendsManager.wrapException with a fixed tag
		// naming this method.
		try {
			return this.stage * -1340423739;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "oo.af(" + ')');
		}
	}

	// loads the definition on a cache miss and reports each newly assigned id
	public static DefinitionStore getAnimation(int id, byte opaque) {
		DefinitionStore animation;
		// The lookup, load, insert and id assignment all happen under the cache lock, so two
		// threads asking for the same id cannot both assign it and post the event twice.
		synchronized (DefinitionStore.sequenceCache) {
			int key = id;
			int guard = -95;
			DefinitionStore result;
			try {
				DefinitionStore cached = (DefinitionStore) DefinitionStore.sequenceCache.get(key);
				if (cached != null) {
					if (guard >= 0) {
						throw new IllegalStateException();
					}
					result = cached;
				} else {
					// On a miss the raw bytes are read from the config archive and parsed into a
					// new definition keyed by the same id.
					byte[] data = Archive.getFile(client.configArchive, 12, key, 819190611);
					DefinitionStore loaded = new DefinitionStore(new ByteBuffer3(data), key);
					// Inserting the new definition means later calls for this id take the cached
					// branch.
					CacheWriter.insertNode(DefinitionStore.sequenceCache, loaded, key);
					result = loaded;
				}
			} catch (RuntimeException e) {
				throw FriendsManager.wrapException(e, "oo.af(" + ')');
			}
			animation = result;
			// An id of -1 marks a definition that has not yet been given its id; it is set once
			// and a PostAnimation event is posted.
			if (animation.id * 1367364317 == -1) {
				animation.id = id * -203025035;
				ClientHost.clientInstance.getCallbacks().post(new PostAnimation(animation));
			}
		}
		return animation;
	}

	public static ClientState getClientState(Client client) {
		return client.clientState;
	}

	// reads a big-endian signed 16-bit value
	public static int readShort(ByteBuffer3 buffer) {
		if (buffer == null) {
			buffer.getPosition();
		}
		buffer.position += 1738460482;
		int value = ((buffer.data[769523041 * buffer.position - 2] & 0xff) << 8) + (buffer.data[buffer.position * 769523041 - 1] & 0xff);
		// Turns the unsigned sum into a signed one: bytes 0xFF and 0xFE give 65534, which becomes
		// 65534 - 65536 = -2.
		if (value > 32767) {
			value -= 65536;
		}
		return value;
	}

	/**
	 * Each call builds a new array, in the order FAST, NONE, SMOOTH rather than declaration order.
	 */
	static BlendMode[] values() {
		return new BlendMode[]{FAST, NONE, SMOOTH};
	}

	static BlendMode[] allValues() {
		return new BlendMode[]{FAST, NONE, SMOOTH};
	}

}
