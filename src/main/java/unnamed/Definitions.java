package unnamed;

/**
 * Reads world entity definitions and keeps the ones read.
 */
public class Definitions {
	static final LruCache2 cache = new LruCache2(64);

	/**
	 * The cached definition, or file id of the world entity group of archive decoded. A missing
	 * file gives a definition with every default.
	 */
	static EntityDefinition lookup(Archive archive, int id, int dummy) {
		EntityDefinition definition = (EntityDefinition) cache.get(id);
		if (definition != null) {
			return definition;
		}

		byte[] data = Archive.getFile(archive, EntityDefinition.GROUP, id, 0);
		definition = new EntityDefinition();
		definition.id = id;
		if (data != null) {
			definition.decode(new ByteBuffer3(data));
		}

		cache.put(definition, id);
		return definition;
	}
}
