/*
 * Gathers several separate loaders. colorPalette and getArgType each read a config file once and
 * cache the result, even an empty one. build fills this instance's byName with messages parsed
 * from a JSON object, and create reads them back, one at a time or as a copy. parseDate turns the
 * login screen's digit slots into a Date. The audio voice fields are only declared here.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONObject;

/**
 * Loads the underlay (floor colour) definitions from group 40 of the config archive, each kept in
 * ColorPalette.cache once read.
 */
public class ObjectFactory extends Node3 {
	/**
	 * As a queued audio voice of CacheChannel: the sound that it plays, its stream, the store
	 * and slot of its settings, and its encoded index, flag state, phase and samples remaining.
	 */
	Model2 key;
	SampleBuffer stream;
	Counted store;
	int index;
	int flagState;
	int phase;
	int remaining;
	int slot;

	/**
	 * The title screen's rune sprites, which its fire effect draws.
	 */
	static FlagSprite[] runes;

	/**
	 * The factory that ManifestLoader builds its version 2 manifests through.
	 */
	static ObjectFactory instance = new ObjectFactory();

	/**
	 * Cleared with the other shared caches when the client resets.
	 */
	static ObjectFactory cachedInstance;

	/**
	 * The messages built so far, by name.
	 */
	HashMap byName = new HashMap();

	/**
	 * Builds one message of the given version from each member of a version 2 manifest and keeps
	 * it under the member's name. The code fixes no layout for these manifests; this project takes
	 * the plainest: an object whose members are the messages, keyed by name.
	 */
	void build(JSONObject root, int version, ImageLoader loader, byte dummy) {
		// Every key is tried. A member whose applyMessage fails is skipped and leaves any earlier
		// message under that name as it was; a later success under the same name replaces it.
		Iterator names = root.keys();
		while (names.hasNext()) {
			String name = (String) names.next();
			MessageData message = new MessageData();
			// optJSONObject gives null for a member that is not an object, and applyMessage then
			// receives that null.
			if (MessageData.applyMessage(message, root.optJSONObject(name), version, loader, -1171378658)) {
				this.byName.put(name, message);
			}
		}
	}

	/**
	 * The message built under this name, or null.
	 */
	MessageData create(String name, short dummy) {
		return (MessageData) this.byName.get(name);
	}

	/**
	 * The messages built so far, by name, as a map of their own that later builds leave as it is.
	 */
	HashMap create(int dummy) {
		return new HashMap(this.byName);
	}

	/**
	 * The underlay definition with this id; a missing file gives a black one.
	 */
	static ColorPalette colorPalette(int id, int dummy) {
		// A palette built from a missing file is cached as well, so a missing id is read only
		// once.
		ColorPalette palette = (ColorPalette) ColorPalette.cache.get(id);
		if (palette == null) {
			byte[] data = Archive.getFile(client.configArchive, 40, id, 819190611);
			// A null buffer is what gives the black default.
			palette = new ColorPalette(data == null ? null : new ByteBuffer3(data));
			CacheWriter.insertNode(ColorPalette.cache, palette, id);
		}
		return palette;
	}

	/**
	 * The param definition with this id, read once from group 48 of the config archive
	 * (ArgType.configs) and kept in ArgType.cache. The group is this project's choice, as the
	 * code fixes none; each file holds the type char as a byte, then the default of that type: a
	 * string for 's', a long for '\u00cf', else an int. A missing file gives an int param of
	 * default 0.
	 */
	static ArgType getArgType(int id, byte dummy) {
		ArgType definition = (ArgType) ArgType.cache.getCached(id);
		if (definition == null) {
			definition = new ArgType();
			byte[] data = Archive.getFile(ArgType.configs, 48, id, dummy);
			if (data != null) {
				ByteBuffer3 buffer = new ByteBuffer3(data);
				// The type is stored as one unsigned byte, so only chars up to 255 can be read.
				definition.type = (char) buffer.readUByte((byte) 0);
				if (definition.isString((byte) 0)) {
					definition.defaultString = ByteBuffer3.readString(buffer, (byte) 0);
				} else if (definition.isLong(0)) {
					// Stored encoded, as the readers of defaultLong and defaultInt decode them.
					definition.defaultLong = buffer.readLong(0) * 8997544908386133097L;
				} else {
					definition.defaultInt = buffer.readInt(0) * -1814855623;
				}
			}
			// Cached even without data, so a missing id is not fetched again.
			ArgType.cache.put(definition, id);
		}
		return definition;
	}

	/**
	 * The date of birth typed on the login screen, one digit to each of ErrorContext.codeDigits in
	 * the order DDMMYYYY. Null while a digit is still missing; a day or month out of range fails
	 * to parse.
	 */
	static java.util.Date parseDate(int dummy) throws java.text.ParseException {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < ErrorContext.codeDigits.length; ++i) {
			// Any empty digit slot ends the parse with null before any Date is built.
			if (ErrorContext.codeDigits[i] == null) {
				return null;
			}
			// Slashes go before slots 2 and 4, so the slots d d m m y y y y read as dd/mm/yyyy.
			if (i == 2 || i == 4) {
				text.append('/');
			}
			text.append(ErrorContext.codeDigits[i]);
		}
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd/MM/yyyy");
		// Non-lenient, so a day 31 in a 30-day month throws ParseException instead of rolling into
		// the next month.
		format.setLenient(false);
		return format.parse(text.toString());
	}
}
