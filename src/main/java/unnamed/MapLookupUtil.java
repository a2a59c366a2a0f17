/*
 * Finds a named entry in a cache's name-keyed map and returns null when the name fails
 * hasCleanName, plus an entity helper; the constructor throws, so only statics are used.
 */
package unnamed;

public class MapLookupUtil {

	static int counter;
	public static final int TYPE_NINE = 9;
	public static final int LIMIT_MILLION = 1000000;
	static GroupLoader uiCache;
	static GroupLoader jingleArchive;

	public static NamedEntity lookupEntry(NameableCache cache, SafeName name) {
		if (cache == null) {
			cache.getCount();
		}
		// A name that fails this test yields null without the map being read.
		if (!name.hasCleanName((short) -3143)) {
			return null;
		} else {
			// The cast requires every value in entriesByName to be a NamedEntity; any other type
			// throws ClassCastException.
			return (NamedEntity) cache.entriesByName.get(name);
		}
	}

	public static void checkEntity(Entity entity, int first, int second) {
		if (entity == null) {
			entity.update(first, first);
			return;
		}
	}

	MapLookupUtil() throws Throwable {
		throw new Error();
	}

}
