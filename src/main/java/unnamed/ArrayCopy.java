/*
 * Parses a table from a buffer into a key type, a value type, a default and a key-to-value map,
 * then answers lookups by key, giving the default for absent keys. The typed getters cast the
 * lookup result. copyElements is a separate helper that moves a range between two TypedArrays,
 * choosing the backing array by the source's type.
 */
package unnamed;

import java.util.HashMap;

/**
 * Copies elements between script arrays of one element type. An instance is a script table
 * (enum): a key type, a value type, a default value and the values by key, kept in cache by id.
 *
 * A table is file id of group 8 in the config archive, in this client's own layout: the key type
 * and the value type (unsigned bytes, each a script type char), the default value, an unsigned
 * short count, then count pairs of an int key and its value. A value is a string when the value
 * type is 's', a long when it is '\u00cf', and an int otherwise.
 */
public class ArrayCopy extends LinkedNode {

	/**
	 * Tables by id.
	 */
	static LruCache2 cache = new LruCache2(64);

	/**
	 * The key type.
	 */
	char character;

	/**
	 * The value type.
	 */
	char marker;

	/**
	 * The value of a key that the table lacks: a String, Long or Integer as the value type says.
	 */
	Object defaultValue;

	/**
	 * The values by key.
	 */
	HashMap values = new HashMap();

	ArrayCopy(ByteBuffer3 buffer) {
		this.character = (char) buffer.readUByte((byte) 0);
		this.marker = (char) buffer.readUByte((byte) 0);
		// This must follow the value type read, since readEntry picks the string, long or int
		// reader from marker.
		this.defaultValue = this.readEntry(buffer);
		// The count is an unsigned short, 0 to 65535. A count of 0 leaves the map empty, and a
		// repeated key keeps its last value.
		for (int count = buffer.readUShort(0); count > 0; --count) {
			int key = buffer.readInt(0);
			this.values.put(key, this.readEntry(buffer));
		}
	}

	Object readEntry(ByteBuffer3 buffer) {
		if (this.marker == 's') {
			return ByteBuffer3.readString3(buffer, (byte) 6);
		}
		if (this.marker == '\u00cf') {
			return buffer.readLong(0);
		}
		return buffer.readInt(0);
	}

	boolean hasKind(char type, int dummy) {
		return this.character == type;
	}

	boolean hasFlag(char type, byte dummy) {
		return this.marker == type;
	}

	Object getValue(int key) {
		Object value = this.values.get(key);
		return value == null ? this.defaultValue : value;
	}

	static String readValue(ArrayCopy table, int key, int dummy) {
		// The casts in readValue, getLongAt and getIntAt throw ClassCastException when the value
		// type differs, so a table with value type 's' must be read with readValue.
		return (String) table.getValue(key);
	}

	long getLongAt(int key, int dummy) {
		return (Long) this.getValue(key);
	}

	int getIntAt(int key, int dummy) {
		return (Integer) this.getValue(key);
	}

	int getSize(byte dummy) {
		return this.values.size();
	}

	/**
	 * Copies length elements from src, starting at srcPos, into dst at dstPos. src and dst may be the
	 * same array and the ranges may overlap, as in System.arraycopy. Both arrays must hold the type
	 * of src.
	 */
	static void copyElements(TypedArray src, int srcPos, TypedArray dst, int dstPos, int length, byte dummy) {
		// Only src.type is looked at, and any type other than INT or LONG is copied as strings.
		if (CacheWriter.INT == src.type) {
			System.arraycopy(src.ints, srcPos, dst.ints, dstPos, length);
		} else if (CacheWriter.LONG == src.type) {
			System.arraycopy(src.longs, srcPos, dst.longs, dstPos, length);
		} else {
			System.arraycopy(src.strings, srcPos, dst.strings, dstPos, length);
		}
	}
}
