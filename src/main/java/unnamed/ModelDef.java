/*
 * Decodes a setting definition's opcode stream and keeps only the type from opcode 5.
 */
package unnamed;

/**
 * A client setting's definition, file 'id' of group 16 of the config archive, kept in cache by
 * SceneRenderer.loadModel. type says which client setting the value drives (0 for none); it is
 * stored times 1034723363 (read times -1623126133). The file is a run of opcodes ended by 0;
 * opcode 5 is followed by the type as an unsigned short.
 */
public class ModelDef extends LinkedNode {

	static LruCache2 cache = new LruCache2(64);

	int type;

	ModelDef(ByteBuffer3 buffer) {
		// Reading stops at the first 0; any opcode other than 5 is passed over without consuming
		// bytes.
		for (int opcode = buffer.readUByte((byte) 0); opcode != 0; opcode = buffer.readUByte((byte) 0)) {
			if (opcode == 5) {
				this.type = buffer.readUShort(0) * 1034723363;
			}
		}
	}
}
