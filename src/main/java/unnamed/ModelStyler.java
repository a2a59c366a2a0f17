/*
 * Decodes a definition's opcode stream into an amount and a params table. getStyler hands out one
 * shared decoded instance per id and reads the archive only on a cache miss.
 */
package unnamed;

/**
 * A config definition with an amount and params, file id of group 43 of the config archive; the
 * code fixes no group for it, so this project chose the next one after its other new groups.
 * amount is stored times 470559771 (read times 310496787). Loaded definitions are kept in
 * MathUtils2.cache with the other params definitions.
 *
 * The file is this client's own layout: opcodes, each an unsigned byte with its values after it,
 * until opcode 0. 1: the amount, an unsigned short; 2: the params, as SceneOverlay.readParams
 * reads them.
 */
public class ModelStyler extends MathUtils2 {

	int amount;

	ModelStyler(ByteBuffer3 buffer) {
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 1) {
				// Stored scaled, so it must be read back through the decoding constant.
				this.amount = buffer.readUShort(0) * 470559771;
			} else if (opcode == 2) {
				// The current table, null at first, is passed in, and the result replaces it.
				this.table = SceneOverlay.readParams(buffer, this.table, 0);
			}
		}
	}

	/**
	 * Returns the cached definition for id when there is one; on a miss it reads and decodes the
	 * file and keeps it under the same id.
	 */
	static ModelStyler getStyler(int id, int dummy) {
		// The cache is shared with other params definitions, so the cast holds only while no other
		// kind of definition is stored under this id.
		ModelStyler cached = (ModelStyler) MathUtils2.cache.get(id);
		if (cached != null) {
			return cached;
		}
		byte[] data = Archive.getFile(client.configArchive, 43, id, 852500372);
		ModelStyler styler = new ModelStyler(new ByteBuffer3(data));
		// Inserted under the id it was looked up by, so later calls for this id are hits until the
		// cache drops the entry.
		CacheWriter.insertNode(MathUtils2.cache, styler, id);
		return styler;
	}

	String getString(int key, String fallback, int dummy) {
		// Delegates to EntityLoader2.lookupString with this definition, the key and the fallback.
		return EntityLoader2.lookupString(this, key, fallback);
	}
}
