/*
 * Decodes typed key/value tables from a ByteBuffer3 and reads single values back out of them, each
 * with a default supplied by the caller. The four table readers share one wire layout. Each fills
 * a NodeHashTable2, creating one when none is passed. The property getters look a key up with
 * NodeHashTable2.findNode and cast the node to the class its type byte produced: ObjectHolder for
 * strings, MessageEvent for longs, IntegerValueNode for ints. A getter must therefore match the
 * type the entry was stored with, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.concurrent.Future;

public class ConfigReader {

	static final int TYPE_LONG;

	static final int TYPE_STRING;

	static final int HASH_MULTIPLIER;

	static final int HASH_PRIME;

	static final int MAX_ENTRIES;

	/**
	 * Returns the long stored under targetIndex, or fallbackValue when the table is null or holds
	 * no node there. A node of another type under that key makes the cast throw.
	 */
	static long readLongProperty(NodeHashTable2 source, int targetIndex, long fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		MessageEvent holder = (MessageEvent) NodeHashTable2.findNode(source, targetIndex);
		if (null == holder) {
			return fallbackValue;
		}
		return holder.value;
	}

	// Reads a count, then that many (type, key, value) entries into the list.
	static final NodeHashTable2 readMapValues(ByteBuffer3 buffer, NodeHashTable2 source) {
		// The entry count is read first, and the loop below reads exactly that many entries with
		// no end marker.
		int count = buffer.readUByte((byte) -9);
		if (null == source) {
			// A new table is sized from count only when the caller passes none. A passed table
			// receives the new entries on top of whatever it already holds.
			source = new NodeHashTable2(LayoutMode.nextPowerOfTwo(count, 770375926));
		}
		for (int index = 0; index < count; index++) {
			int type = buffer.readUByte((byte) -50);
			// Each entry is a type byte, then a key read with readMediumBe, then a payload whose
			// form depends on the type.
			int key = buffer.readMediumBe((byte) -63);
			Node3 entry;
			if (1 == type) {
				entry = new ObjectHolder(ByteBuffer3.readString3(buffer, (byte) 6));
			}
			else if (2 == type) {
				entry = new MessageEvent(buffer.readLong(-2137501585));
			}
			else {
				entry = new IntegerValueNode(buffer.readInt(-1734637657));
			}
			NodeHashTable2.putNode(source, entry, key);
		}
		return source;
	}

	/**
	 * Reads the same count/type/key/payload layout as readMapValues into destination.
	 */
	static final NodeHashTable2 readListValues(ByteBuffer3 buffer, NodeHashTable2 destination) {
		int count = buffer.readUByte((byte) -10);
		if (null == destination) {
			destination = new NodeHashTable2(LayoutMode.nextPowerOfTwo(count, 297829878));
		}
		for (int index = 0; index < count; index++) {
			int type = buffer.readUByte((byte) -47);
			int key = buffer.readMediumBe((byte) -89);
			Node3 entry;
			if (1 == type) {
				entry = new ObjectHolder(ByteBuffer3.readString3(buffer, (byte) 6));
			}
			else if (2 == type) {
				entry = new MessageEvent(buffer.readLong(-1680183374));
			}
			else {
				entry = new IntegerValueNode(buffer.readInt(-472153531));
			}
			NodeHashTable2.putNode(destination, entry, key);
		}
		return destination;
	}

	/**
	 * Same layout and node choice as readMapValues. Entries go into the passed table, or into a
	 * new one sized from count.
	 */
	static final NodeHashTable2 readSetValues(ByteBuffer3 buffer, NodeHashTable2 seen) {
		int count = buffer.readUByte((byte) -121);
		if (null == seen) {
			seen = new NodeHashTable2(LayoutMode.nextPowerOfTwo(count, 1776527326));
		}
		for (int index = 0; index < count; index++) {
			int type = buffer.readUByte((byte) -25);
			int key = buffer.readMediumBe((byte) -12);
			Node3 entry;
			if (1 == type) {
				entry = new ObjectHolder(ByteBuffer3.readString3(buffer, (byte) 6));
			}
			else if (2 == type) {
				entry = new MessageEvent(buffer.readLong(-2015265587));
			}
			else {
				entry = new IntegerValueNode(buffer.readInt(-2136295611));
			}
			NodeHashTable2.putNode(seen, entry, key);
		}
		return seen;
	}

	/**
	 * Any instantiation fails here, so the class is used only through its static members.
	 */
	ConfigReader() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns the String in the ObjectHolder under targetIndex, or fallbackValue for a null table
	 * or a missing key.
	 */
	static String stringPropertyOrDefault(NodeHashTable2 source, int targetIndex, String fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		ObjectHolder holder = (ObjectHolder) NodeHashTable2.findNode(source, targetIndex);
		if (null == holder) {
			return fallbackValue;
		}
		return (String) holder.value;
	}

	/**
	 * Only a String stored at index is returned. Any other value, including null, yields the empty
	 * literal.
	 */
	public static String getStringEntry(VarStore clock, int index) {
		Object value = clock.values.get(index);
		if (value instanceof String) {
			return (String) value;
		}
		return "";
	}

	/**
	 * Int counterpart of readLongProperty: a missing table or key gives fallbackValue, and a
	 * non-int node under the key throws on the cast.
	 */
	static int intPropertyOrFallback(NodeHashTable2 source, int targetIndex, int fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		IntegerValueNode entry = (IntegerValueNode) NodeHashTable2.findNode(source, targetIndex);
		if (entry == null) {
			return fallbackValue;
		}
		return entry.value;
	}

	/**
	 * Same lookup and fallback rules as intPropertyOrFallback.
	 */
	static int intPropertyOrElse(NodeHashTable2 source, int targetIndex, int fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		IntegerValueNode entry = (IntegerValueNode) NodeHashTable2.findNode(source, targetIndex);
		if (entry == null) {
			return fallbackValue;
		}
		return entry.value;
	}

	static long longPropertyOrDefault(NodeHashTable2 source, int targetIndex, long fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		MessageEvent event = (MessageEvent) NodeHashTable2.findNode(source, targetIndex);
		if (null == event) {
			return fallbackValue;
		}
		return event.value;
	}

	/**
	 * Returns fallbackValue on a miss, as passed by the caller. No zero is substituted.
	 */
	static long longPropertyOrZero(NodeHashTable2 source, int targetIndex, long fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		MessageEvent event = (MessageEvent) NodeHashTable2.findNode(source, targetIndex);
		if (null == event) {
			return fallbackValue;
		}
		return event.value;
	}

	static final NodeHashTable2 readTableValues(ByteBuffer3 buffer, NodeHashTable2 destination) {
		int count = buffer.readUByte((byte) -56);
		if (null == destination) {
			// The table is created only when destination is null. Its size comes from the entry
			// count about to be read.
			int capacity = LayoutMode.nextPowerOfTwo(count, 766295372);
			destination = new NodeHashTable2(capacity);
		}
		for (int index = 0; index < count; index++) {
			int type = buffer.readUByte((byte) -43);
			int key = buffer.readMediumBe((byte) -43);
			Node3 entry;
			if (1 == type) {
				entry = new ObjectHolder(ByteBuffer3.readString3(buffer, (byte) 6));
			}
			else if (2 == type) {
				entry = new MessageEvent(buffer.readLong(-1411673974));
			}
			else {
				entry = new IntegerValueNode(buffer.readInt(-625945781));
			}
			NodeHashTable2.putNode(destination, entry, key);
		}
		return destination;
	}

	/**
	 * Returns the caller's fallbackValue on a miss, so a null result occurs only if the caller
	 * passes null.
	 */
	static String stringPropertyOrNull(NodeHashTable2 source, int targetIndex, String fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		ObjectHolder holder = (ObjectHolder) NodeHashTable2.findNode(source, targetIndex);
		if (null == holder) {
			return fallbackValue;
		}
		return (String) holder.value;
	}

	static int intPropertyOrDefaultValue(NodeHashTable2 source, int targetIndex, int fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		IntegerValueNode entry = (IntegerValueNode) NodeHashTable2.findNode(source, targetIndex);
		if (entry == null) {
			return fallbackValue;
		}
		return entry.value;
	}

	/**
	 * Same lookup as stringPropertyOrDefault. A missing key gives back fallbackValue unchanged.
	 */
	static String stringPropertyOrEmpty(NodeHashTable2 source, int targetIndex, String fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		ObjectHolder holder = (ObjectHolder) NodeHashTable2.findNode(source, targetIndex);
		if (null == holder) {
			return fallbackValue;
		}
		return (String) holder.value;
	}

	public static boolean isFutureDone(MayaAnim animation, int ignored) {
		if (animation == null) {
			animation.tryFinish(ignored);
		}
		// A missing load task counts as done.
		Future future = animation.loadTask;
		if (future == null) {
			return true;
		}
		// Once the task has finished, both loadTask and pendingTasks are cleared, so later calls
		// take the null path and return true without touching the Future.
		if (future.isDone()) {
			animation.loadTask = null;
			animation.pendingTasks = null;
			return true;
		}
		return false;
	}

	static String stringPropertyOrNone(NodeHashTable2 source, int targetIndex, String fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		ObjectHolder holder = (ObjectHolder) NodeHashTable2.findNode(source, targetIndex);
		if (null == holder) {
			return fallbackValue;
		}
		return (String) holder.value;
	}

	static String stringPropertyOrBlank(NodeHashTable2 source, int targetIndex, String fallbackValue) {
		if (null == source) {
			return fallbackValue;
		}
		ObjectHolder holder = (ObjectHolder) NodeHashTable2.findNode(source, targetIndex);
		if (null == holder) {
			return fallbackValue;
		}
		return (String) holder.value;
	}

	/**
	 * Builds the event with ScriptEventBuilderImpl.ofSource. A RuntimeException is passed to
	 * FriendsManager.wrapException with a tag, and the returned throwable is thrown.
	 */
	public static ScriptEventBuilderImpl eventFor(Widget2 source, int unused) {
		try {
			return ScriptEventBuilderImpl.ofSource(source);
		}
		catch (RuntimeException exception) {
			throw FriendsManager.wrapException(exception, "pv.ag(" + ')');
		}
	}

	static {
		// TYPE_STRING and TYPE_LONG equal the type bytes that the readers map to ObjectHolder and
		// MessageEvent.
		TYPE_STRING = 1;
		TYPE_LONG = 2;
		MAX_ENTRIES = 50;
		HASH_PRIME = 37;
		HASH_MULTIPLIER = 31;
	}
}
