/*
 * Parses a slot as a stream of unsigned-byte opcodes between its hooks, onHeader first and
 * onFooter then onTrailer last, always in that order. The type is kept on the slot, so a value
 * opcode reads with whatever type the last 1 set.
 */
package unnamed;

/**
 * One slot of an entry store: the type of the value that the slot holds, and the value once it is
 * set. A slot is decoded from its file as opcodes ending with 0: 1 gives the type, 2 the value,
 * read as that type; 3 a counted block, and any other opcode goes to onMessage. Subclasses take
 * the hooks that they need.
 */
public abstract class Utf8Decoder extends Node3 {

	/** The id of the slot, the file that it was decoded from. */
	final int id;

	/** The type of the slot's value. */
	CacheWriter valueType;

	/** The slot's value, null until it is set. */
	Object data;

	Utf8Decoder(int id) {
		this.id = id;
	}

	boolean isSet(int dummy) {
		return this.data != null;
	}

	static Object getValue(Utf8Decoder slot, int dummy) {
		return slot.data;
	}

	void decode(ByteBuffer3 buffer, int dummy) {
		this.onHeader(buffer, dummy);
		// Example: bytes 1, t, 2, value, 0 set the type, read the value and stop.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 1) {
				this.valueType = CacheWriter.fromId(buffer.readUByte((byte) 0));
			} else if (opcode == 2) {
				// Opcode 2 needs a type set first by an earlier 1; with none, valueType is null
				// here.
				this.data = this.valueType.readValue(buffer, dummy);
			} else if (opcode == 3) {
				// The count is read as one unsigned byte, 0 to 255, before onBlock runs.
				this.onBlock(buffer, opcode, buffer.readUByte((byte) 0));
			} else {
				this.onMessage(buffer, opcode);
			}
		}
		this.onFooter(buffer, dummy);
		this.onTrailer(buffer, dummy);
	}

	/** Runs before the first opcode. */
	abstract void onHeader(ByteBuffer3 buffer, int dummy);

	/** Takes an opcode that the slot itself does not read. */
	abstract void onMessage(ByteBuffer3 buffer, int opcode);

	/** Takes a block of count entries that follows opcode. */
	abstract void onBlock(ByteBuffer3 buffer, int opcode, int count);

	/** Runs after the closing 0. */
	abstract void onFooter(ByteBuffer3 buffer, int dummy);

	/** Runs last, after onFooter. */
	abstract void onTrailer(ByteBuffer3 buffer, int dummy);
}
