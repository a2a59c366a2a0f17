package unnamed;

/**
 * Loads the underlay (floor colour) definitions from group 40 of the config archive, each kept in
 * ColorPalette.cache once read.
 */
public class ObjectFactory {
	/**
	 * The title screen's rune sprites, which its fire effect draws.
	 */
	static FlagSprite[] runes;

	/**
	 * The underlay definition with this id; a missing file gives a black one.
	 */
	static ColorPalette colorPalette(int id, int dummy) {
		ColorPalette palette = (ColorPalette) ColorPalette.cache.get((long) id);
		if (palette == null) {
			byte[] data = Archive.getFile(client.configArchive, 40, id, 819190611);
			palette = new ColorPalette(data == null ? null : new ByteBuffer3(data));
			CacheWriter.insertNode(ColorPalette.cache, palette, id);
		}
		return palette;
	}

	/**
	 * The param definition with this id, read once from group 48 of the config archive
	 * (ArgType.configs) and kept in ArgType.instance. The group is this project's choice, as the
	 * code fixes none; each file holds the type char as a byte, then the default of that type: a
	 * string for 's', a long for '\u00cf', else an int. A missing file gives an int param of
	 * default 0.
	 */
	static ArgType getArgType(int id, byte dummy) {
		ArgType definition = (ArgType) ArgType.instance.getCached((long) id);
		if (definition == null) {
			definition = new ArgType();
			byte[] data = Archive.getFile(ArgType.configs, 48, id, dummy);
			if (data != null) {
				ByteBuffer3 buffer = new ByteBuffer3(data);
				definition.type = (char) buffer.readUByte((byte) 0);
				if (definition.isString((byte) 0)) {
					definition.defaultInt = ByteBuffer3.readString(buffer, (byte) 0);
				} else if (definition.isLong(0)) {
					definition.defaultLong = buffer.readLong(0) * 8997544908386133097L;
				} else {
					definition.slot = buffer.readInt(0) * -1814855623;
				}
			}
			ArgType.instance.put(definition, (long) id);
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
			if (ErrorContext.codeDigits[i] == null) {
				return null;
			}
			if (i == 2 || i == 4) {
				text.append('/');
			}
			text.append(ErrorContext.codeDigits[i]);
		}
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd/MM/yyyy");
		format.setLenient(false);
		return format.parse(text.toString());
	}
}
