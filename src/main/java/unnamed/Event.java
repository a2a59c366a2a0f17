/*
 * Decodes a struct's params with one opcode loop, then answers typed lookups by passing them to
 * ConfigReader with a fallback from the caller. record is the only way to add a param after
 * decoding.
 */
package unnamed;

/**
 * A struct definition, file id of group 34 in the config archive: a table of params, each an int,
 * a long or a string under a param id. Loaded structs are kept in cache. id stays -1 until the
 * loader sets it and posts the struct to the host.
 *
 * The file is this client's own layout: opcodes, each an unsigned byte with its values after it,
 * until opcode 0. 1: the params, as SceneOverlay.readParams reads them (it may repeat; the
 * entries add up).
 */
public class Event extends LinkedNode {

	static final LruCache2 cache = new LruCache2(64);

	static Archive archive;

	int id = -1;

	NodeHashTable2 source;

	Event(ByteBuffer3 buffer, int dummy) {
		// Reads opcodes until a 0; an empty file ends at once and leaves source null.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 1) {
				this.source = SceneOverlay.readParams(buffer, this.source, 0);
			} else {
				// Any opcode other than 1 throws with that opcode as the message, so a file with
				// an unknown opcode gives no struct.
				throw new IllegalStateException("" + opcode);
			}
		}
	}

	public int getId() {
		return this.id;
	}

	int getInt(int key, int fallback, int dummy) {
		return ConfigReader.intPropertyOrFallback(this.source, key, fallback);
	}

	long getLong(int key, long fallback) {
		return ConfigReader.longPropertyOrDefault(this.source, key, fallback);
	}

	String getString(int key, String fallback, short dummy) {
		return ConfigReader.stringPropertyOrDefault(this.source, key, fallback);
	}

	/**
	 * Sets the string param key to value.
	 */
	void record(int key, String value, int dummy) {
		if (this.source == null) {
			// Made only when needed, with 16 buckets, because a struct decoded without opcode 1
			// has no table.
			this.source = new NodeHashTable2(16);
		}
		this.source.put(new ObjectHolder(value), key);
	}
}
