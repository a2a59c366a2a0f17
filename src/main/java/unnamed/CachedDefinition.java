/*
 * Reads one opcode byte at a time until it reads 0. Every other nonzero opcode is passed over
 * without reading any data after it.
 */
package unnamed;

/**
 * The definition of a client variable, from group 19 of the config archive: whether its value is
 * kept on disk between sessions. It is decoded from opcodes ending with 0, where 2 marks the
 * variable as kept and carries no data.
 */
public class CachedDefinition extends LinkedNode {

	/** The decoded definitions, by id. */
	static LruCache2 cache = new LruCache2(64);

	/** True when the value is saved with the other kept values. */
	boolean persist;

	CachedDefinition(ByteBuffer3 buffer) {
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 2) {
				// Repeated 2 opcodes just set the flag again.
				this.persist = true;
			}
		}
	}
}
