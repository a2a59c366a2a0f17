/*
 * Reads location definitions through one cache keyed by id. getDefinition checks definitionCache
 * first, otherwise loads file id of group 41 from SoundSettings.objectConfigs, decodes it and
 * caches the result, so later calls share one instance. lookup checks that the file exists before
 * wrapping the definition's name in a NamedNode, and idFromTag unpacks an id from a scene tag.
 */
package unnamed;

/**
 * Finds location definitions by id, and location ids in scene tags.
 */
public class DefinitionLookup {
	/**
	 * Returns the cached definition, or reads file id of group 41 and decodes it. A missing file
	 * gives a definition with every default.
	 */
	public static ObjectDefinition2 getDefinition(int id, byte check) {
		ObjectDefinition2 definition = (ObjectDefinition2) ObjectDefinition2.definitionCache.get(id);
		if (definition != null) {
			return definition;
		}

		byte[] data = Archive.getFile(SoundSettings.objectConfigs, 41, id, check);
		definition = new ObjectDefinition2();
		// The id is stored encoded, times 648779987.
		definition.id = id * 648779987;
		if (data != null) {
			definition.decode(new ByteBuffer3(data));
		}

		// A definition made for a missing file is cached too, so that id is not read from the
		// archive again.
		ObjectDefinition2.definitionCache.put(definition, id);
		return definition;
	}

	/**
	 * The location with this id as a named entry, for the scripts that ask for its name; null
	 * when the config archive lists no such location file.
	 */
	public static NamedEntry lookup(int id, byte check) {
		if (id < 0 || !SoundSettings.objectConfigs.requestFile(41, id, check)) {
			return null;
		}

		return new NamedNode(null, getDefinition(id, check).name, id);
	}

	/**
	 * The location id, held in bits 20 to 51 of a tag.
	 */
	public static int idFromTag(long tag) {
		// For example, a tag of 7L << 20 gives 7; the mask keeps 32 bits, so bits above 51 are
		// dropped.
		return (int) (tag >>> 20 & 4294967295L);
	}
}
