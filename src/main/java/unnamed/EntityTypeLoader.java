/*
 * Looks a definition up in a shared cache first, and only on a miss reads the file from the config
 * archive, decodes it and caches it. The other static fields only hold archives, a buffer pool and
 * the playing stream for other code.
 */
package unnamed;

/**
 * Loads npc definitions from group 42 of their config archive, keeping them in
 * ByteStream.primaryCache. Also holds the skeleton and interface archives and the buffer pool
 * that the start hands on.
 */
public class EntityTypeLoader {
	static GroupLoader skeletonArchive;

	static GroupLoader interfaceArchive;

	static BufferPool bufferPool;

	/**
	 * The stream that plays now; a reset of the session stops it and drops it.
	 */
	static AudioStream currentTask;

	/**
	 * Returns the cached definition, or reads and decodes file id. A missing file gives a
	 * definition with every default.
	 */
	public static ByteStream load(int id, int check) {
		ByteStream definition = (ByteStream) ByteStream.primaryCache.get(id);
		if (definition != null) {
			return definition;
		}

		byte[] data = Archive.getFile(Interpolator2.configs, 42, id, check);
		definition = new ByteStream();
		// The id is stored encoded, like the client's other int fields.
		definition.id = id * 418496847;
		if (data != null) {
			definition.decode(new ByteBuffer3(data));
		}

		// A default definition for a missing file is cached too, so later calls for that id don't
		// read the archive again while it stays cached.
		ByteStream.primaryCache.put(definition, id);
		return definition;
	}
}
