/*
 * Holds a JSONObject as a request body with the JSON media type, built from a JSONObject, a
 * string, or UTF-8 bytes. Text starting with '{' becomes the object itself, and text starting with
 * '[' is parsed as an array and stored under ARRAY_VALUES_KEY in a new object. Any other first
 * character raises UnsupportedEncodingException, and parser JSONExceptions are turned into that
 * same exception. Every byte getter serializes the object to UTF-8 and returns an empty array when
 * nothing was parsed. The class also carries two static helpers that act on shared client state:
 * pressComponent sends a widget action, and executeStackOp runs three script opcodes on the shared
 * stacks.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContent implements RequestBody {
	/**
	 * Null until a constructor or parse method sets it. Every serializer maps null to a
	 * zero-length array.
	 */
	JSONObject json;

	static final int MAX_DEPTH = 16;

	// key under which a top-level JSON array is stored
	static final String ARRAY_VALUES_KEY = "arrayValues";

	/**
	 * Does nothing for a null widget or a widget without a parent; b must be below 21, or
	 * IllegalStateException is thrown. Before branching, it sets a client variable from the
	 * parent's label and index. Type 0 opens the widget's URL. Type 1 sends a SET_VALUES packet
	 * only if the flag test passes and getValues is non-null, and that array needs at least three
	 * elements. Any other type stops after the variable update.
	 */
	static void pressComponent(Widget2 widget, byte b) {
		try {
			if (null == widget)
				return;
			if (b >= 21) throw new IllegalStateException();
			if (widget.getParent((byte) 0) != null) {
				GameState.setVarClient(widget.getParent((byte) 0).getLabel((byte) 26), 1, widget.getParent((byte) 0).getIndex(-964658377), 1308268236);

				switch (widget.getType()) {
					case 0:
						MiscUtil.openUrl(widget.getUrl(994386666), -1657200451);
						break;
					case 1:
						if (PriorityComparator.testFlag22(GameState.getFlags(FontSpec.cache, widget, (byte) -64), (byte) 30)) {
							if (b >= 21) throw new IllegalStateException();
							int[] values = widget.getValues((byte) -51);
							if (values != null) {
								PoolableBuffer pendingPacket = PacketFactory.create(CacheKind.SET_VALUES, client.packetWriter.cipher, -2111588182);
								// The write order is fixed: id, id-of, values[0], values[2],
								// values[1], then childIndex as a little-endian short. Each field
								// uses its own byte layout, so reordering or swapping writers
								// changes the packet bytes.
								pendingPacket.buffer.putIntMiddleEndian(widget.id * 1830693845, (byte) 127);
								ByteBuffer3.putIntStatic3(pendingPacket.buffer, widget.getIdOf(1942263963), 844765667);
								pendingPacket.buffer.putIntMiddleEndian(values[0], (byte) 109);
								pendingPacket.buffer.putIntMiddleEndian(values[2], (byte) 88);
								pendingPacket.buffer.putIntLeChecked(values[1], -1581413650);
								pendingPacket.buffer.putShortLe(widget.childIndex * 1904804107, 793887479);
								client.packetWriter.addPacket(pendingPacket, 2034800314);
							}
						}
				}
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vz.fk(" + ')');
		}
	}

	@Override
	public MediaType getContentType() {
		return MediaType.APPLICATION_JSON;
	}

	/**
	 * An empty string fails at charAt(0); that runtime exception is wrapped by FriendsManager, not
	 * turned into UnsupportedEncodingException.
	 */
	public JsonContent(String str) throws UnsupportedEncodingException {
		parseContent(str, (byte) -64);
	}

	public JsonContent(byte[] raw) throws UnsupportedEncodingException {
		// The bytes are decoded as UTF-8 and then go through the same parse as the string
		// constructor.
		loadBytes(this, raw, -1896467262);
	}

	public JsonContent(JSONObject json) {
		this.json = json;
	}

	/**
	 * Returns the instance's own JSONObject, so changes made by the caller show up in the bytes
	 * serialized later.
	 */
	public static JSONObject getJson(JsonContent instance, byte b) {
		if (instance == null) instance.getJsonRaw(b);

		try {
			return instance.json;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vz.av(" + ')');
		}
	}

	public JSONObject getJsonAlt() {
		return json;
	}

	public JSONObject getJsonRaw(byte b) {
		try {
			return json;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vz.av(" + ')');
		}
	}

	public JSONObject getJsonCopy() {
		return json;
	}

	public static void loadBytes(JsonContent instance, byte[] bytes, int i) throws UnsupportedEncodingException {
		if (instance == null) {
			instance.loadBytesSafe(bytes, i);
			return;
		}

		try {
			// A null array makes the String constructor throw NullPointerException, which goes to
			// the wrapException path.
			String text = new String(bytes, "UTF-8");
			instance.parseContent(text, (byte) -41);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vz.aq(" + ')');
		}
	}

	/**
	 * Any Throwable from loadBytes, including the checked UnsupportedEncodingException, is
	 * rethrown unchanged. This lets the method omit a throws clause.
	 */
	void loadBytesSafe(byte[] bytes, int i) {
		try {
			loadBytes(this, bytes, i);
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
		throw (T) ex;
	}

	void loadUtf8(byte[] bytes) throws UnsupportedEncodingException {
		// The UTF-8 loaders below differ only in the byte they pass; each one is negative, so
		// parsing is never skipped.
		parseContent(new String(bytes, "UTF-8"), (byte) -77);
	}

	void loadUtf8Alt(byte[] bytes) throws UnsupportedEncodingException {
		parseContent(new String(bytes, "UTF-8"), (byte) -77);
	}

	void loadUtf8Alt2(byte[] bytes) throws UnsupportedEncodingException {
		parseContent(new String(bytes, "UTF-8"), (byte) -97);
	}

	void loadUtf8Alt3(byte[] bytes) throws UnsupportedEncodingException {
		parseContent(new String(bytes, "UTF-8"), (byte) -74);
	}

	// An object is parsed as is; a top-level array is wrapped under ARRAY_VALUES_KEY.
	void parseContent(String str, byte b) throws UnsupportedEncodingException {
		try {
			if (str.charAt(0) == '{') {
				// Only a negative b reaches the parser. A value of 0 or above returns and leaves
				// json as it was, for an object or an array alike.
				if (b >= 0) return;

				json = new JSONObject(str);
			} else if (str.charAt(0) == '[') {
				if (b >= 0) return;

				JSONArray arrayObj = new JSONArray(str);
				json = new JSONObject();
				// For example, the text [1,2] becomes {"arrayValues":[1,2]}, so a serialized
				// result is always an object, never a bare array.
				json.put(ARRAY_VALUES_KEY, arrayObj);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException e) {
			// Parser errors keep their message but become the checked
			// UnsupportedEncodingException, so callers handle one exception type for bad input.
			throw new UnsupportedEncodingException(e.getMessage());
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "vz.ao(" + ')');
		}
	}

	/**
	 * Parses like parseContent, but with no byte check and no wrapping of runtime exceptions.
	 */
	void parseJson(String str) throws UnsupportedEncodingException {
		try {
			if (str.charAt(0) == '{') {
				json = new JSONObject(str);
			} else if (str.charAt(0) == '[') {
				JSONArray arrayObj = new JSONArray(str);
				json = new JSONObject();
				json.put(ARRAY_VALUES_KEY, arrayObj);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	void parseJsonAlt(String str) throws UnsupportedEncodingException {
		try {
			if (str.charAt(0) == 1702358855) {
				json = new JSONObject(str);
			} else if (str.charAt(0) == -1628538334) {
				JSONArray arrayObj = new JSONArray(str);
				json = new JSONObject();
				json.put(ARRAY_VALUES_KEY, arrayObj);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	public static void setJsonFromStringAlt(JsonContent instance, String str) throws UnsupportedEncodingException {
		try {
			if (instance == null) instance.getTrailerBytes();

			if (str.charAt(0) == -513121011) {
				instance.json = new JSONObject(str);
			} else if (str.charAt(0) == '[') {
				JSONArray arrObj = new JSONArray(str);
				instance.json = new JSONObject();
				instance.json.put(ARRAY_VALUES_KEY, arrObj);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	/**
	 * Static form of parseJson that assigns the parsed object to the given instance's field.
	 */
	public static void setJsonFromString(JsonContent instance, String t) throws UnsupportedEncodingException {
		try {
			if (instance == null) instance.getBodyBytes();

			if (t.charAt(0) == '{') {
				instance.json = new JSONObject(t);
			} else if (t.charAt(0) == '[') {
				JSONArray arrObj = new JSONArray(t);
				instance.json = new JSONObject();
				instance.json.put(ARRAY_VALUES_KEY, arrObj);
			} else {
				throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
			}
		} catch (JSONException je) {
			throw new UnsupportedEncodingException(je.getMessage());
		}
	}

	@Override
	public byte[] encodeByte(byte b) throws UnsupportedEncodingException {
		try {
			// A null json gives a zero-length array rather than the UTF-8 text of null.
			if (json == null) {
				return new byte[0];
			} else {
				// JSONObject.toString emits compact text, and the UTF-8 encoding of that text is a
				// fresh array on each call.
				String str = json.toString();
				return str.getBytes("UTF-8");
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vz.af(" + ')');
		}
	}

	@Override
	public byte[] getTrailerBytes() throws UnsupportedEncodingException {
		if (json == null) {
			return new byte[0];
		}
		return json.toString().getBytes("UTF-8");
	}

	@Override
	public byte[] getBodyBytes() throws UnsupportedEncodingException {
		if (json == null) {
			return new byte[0];
		}
		return json.toString().getBytes("UTF-8");
	}

	@Override
	public byte[] toBytes() throws UnsupportedEncodingException {
		if (json == null) {
			return new byte[0];
		}
		return json.toString().getBytes("UTF-8");
	}

	@Override
	public byte[] getPayload() throws UnsupportedEncodingException {
		if (json == null) {
			return new byte[0];
		}
		return json.toString().getBytes("UTF-8");
	}

	@Override
	public byte[] getHeaderBytes() throws UnsupportedEncodingException {
		if (json == null) {
			return new byte[0];
		}
		return json.toString().getBytes("UTF-8");
	}

	@Override
	public MediaType getContentTypeFor(short s) {
		try {
			return MediaType.APPLICATION_JSON;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vz.ag(" + ')');
		}
	}

	public static int getSizeOf(Span script) {
		// Multiplies the field by a constant; the product wraps on overflow.
		return script.size * 194803435;
	}

	// Handles script opcodes 6754, 6764 and 6765; returns 2 for any other opcode.
	static int executeStackOp(int cmd, ClientScript script, boolean flag, int guard) {
		// Opcodes 6754 and 6765 throw IllegalStateException unless guard matches, while opcode
		// 6764 runs without that check. Each handled opcode returns 1.
		try {
			if (cmd == 6754) {
				if (guard != -2101474616) throw new IllegalStateException();

				Stack.intStackPointer -= 818837815;
				// Pops the stream id from the int stack and pushes a string. A missing stream
				// yields "" rather than null.
				ByteStream stream = EntityTypeLoader.load(Stack.intStack[-942895993 * Stack.intStackPointer], -1115717323);
				if (stream != null) {
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = stream.getString((byte) -67);
				} else {
					Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = "";
				}

				return 1;
			} else if (cmd == 6764) {
				Stack.intStackPointer -= 1637675630;
				ByteStream stream = EntityTypeLoader.load(Stack.intStack[Stack.intStackPointer * -942895993], -861490441);
				// The two popped ints are the stream key and the value index. Both results are
				// pushed in order: the value first, then the resolved value.
				int valueIndex = Stack.intStack[Stack.intStackPointer * -942895993 + 1];
				// Unlike 6754 and 6765, a missing stream is not replaced by a default here, so the
				// NullPointerException reaches wrapException.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = stream.getValue(valueIndex, (byte) 63);
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = ByteStream.resolveValue(stream, valueIndex, 1691681685);
				return 1;
			} else if (cmd == 6765) {
				if (guard != -2101474616) throw new IllegalStateException();

				Stack.intStackPointer -= 818837815;
				ByteStream stream = EntityTypeLoader.load(Stack.intStack[Stack.intStackPointer * -942895993], -902816764);
				// A missing stream pushes 0 instead of a level, so the stack depth stays the same
				// either way.
				Stack.intStack[(Stack.intStackPointer += 818837815) * -942895993 - 1] = stream != null ? stream.level * -1385453451 : 0;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "vz.cg(" + ')');
		}
	}


}
