package unnamed;

/**
 * The definition of a non-player character as the scene, the minimap, the menus and widget models
 * use it: its name, combat level, models and lighting, whether it shows, and the slot arrays. A
 * definition with transforms shows as another one, picked by a variable's value. Loaded
 * definitions are kept in primaryCache, their lit models in modelCache. The int fields read
 * through a multiplier are stored encoded with the pair used by their readers.
 */
public class ByteStream extends LinkedNode {

	static final LruCache2 primaryCache = new LruCache2(64);

	static final LruCache2 secondaryCache = new LruCache2(64);

	static final LruCache2 modelCache = new LruCache2(50);

	// Encoded; the real id is id * -974080593.
	int id;

	String name;

	// Encoded; the real combat level is level * -1385453451.
	int level;

	// Encoded; the real value is z * -962569735.
	int z;

	int x;

	int y;

	int[] modelIds;

	int[] codes;

	short[] shortData;

	// Encoded; the real value is ambient * -1976973599.
	int ambient;

	// Encoded; the real value is contrast * 1587938467.
	int contrast;

	// Encoded; the real value is scaleX * -1085924429.
	int scaleX;

	// Encoded; the real value is scaleY * 1802338609.
	int scaleY;

	boolean isVisible;

	boolean showOnMinimap;

	int transformVarbit = -1;

	int transformVarp = -1;

	int[] transforms;

	int[] values;

	int[] flags;

	/**
	 * Drops every cached definition and model.
	 */
	static void clearCache(int dummy) {
		primaryCache.clear();
		secondaryCache.clear();
		modelCache.clear();
	}

	static void reset(byte dummy) {
		clearCache(dummy);
	}

	/**
	 * The definition that this one shows as for the current variable value. A value past the
	 * list takes its last entry, and an id of -1 there means nothing is shown.
	 */
	ByteStream transform(byte dummy) {
		int value = -1;
		if (transformVarbit != -1) {
			value = ClientReset.lookupFlags(transformVarbit, 0);
		} else if (transformVarp != -1) {
			value = IntStack.names[transformVarp];
		}

		int next = value >= 0 && value < transforms.length - 1 ? transforms[value] : transforms[transforms.length - 1];
		return next != -1 ? EntityTypeLoader.load(next, -609202846) : null;
	}

	String getString(byte dummy) {
		return this.name;
	}

	/**
	 * True when the definition carries slot values; flags then runs parallel to values.
	 */
	static boolean hasSlotData(ByteStream stream, byte dummy) {
		return stream.values != null;
	}

	int[] getValues(byte dummy) {
		return this.values;
	}

	int[] getFlags(int dummy) {
		return this.flags;
	}
}
