package unnamed;

/**
 * Action entry carrying a banned row's hash and nullable name. Every read variant fills both
 * fields, and every write variant passes both to PacketWriter.addBanned.
 */
public class StringLongEntry extends ActionHandler {
	long bannedHash = -8782723798250915557L;
	String name;

	static final int SEED = 65;

	/**
	 * Forwards to the shared Operator instance. Any runtime failure is rethrown wrapped with this
	 * method's tag.
	 */
	public static void flush(int unused) {
		try {
			Operator.instance.flush();
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "il.ae(" + ')');
		}
	}

	@Override
	void read(ByteBuffer3 buf, int len) {
		try {
			// anything but the 255 marker is the first byte of the long value
			if (buf.readUByte((byte) -99) != 255) {
				// This check is reached only when the marker is not 255. A len at or below this
				// bound aborts the read before bannedHash is touched.
				if (len <= 85221943) {
					throw new IllegalStateException();
				}

				// Rewinds over the byte just checked, so the long is read starting from its first
				// byte.
				buf.position -= -1278253407;
				this.bannedHash = buf.readLong(-1246985868) * 8782723798250915557L;
			}

			// The string is read on both paths. When the marker is 255, bannedHash keeps its current
			// value.
			this.name = buf.readNullableString(1889136590);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "il.ag(" + ')');
		}
	}

	@Override
	void apply(PacketWriter writer, short var) {
		try {
			PacketWriter.addBanned(writer, this.bannedHash * -8719306467050404115L,
					this.name, 876593349);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "il.af(" + ')');
		}
	}

	final PacketDispatcher dispatcher;

	StringLongEntry(PacketDispatcher dispatcher) {
		this.dispatcher = dispatcher;
		this.name = null;
	}

	@Override
	void applyState(PacketWriter writer) {
		PacketWriter.addBanned(writer, this.bannedHash * -8719306467050404115L,
				this.name, 1300287660);
	}

	@Override
	void applyStateAlt(PacketWriter writer) {
		PacketWriter.addBanned(writer, this.bannedHash * -8719306467050404115L,
				this.name, -46547041);
	}

	static final int LEVEL = 4;

	public static int getRadius(ModelData model) {
		if (null == model) {
			model.getVertexCount();
		}

		model.ensureBounds();
		return model.radius;
	}

	@Override
	void readBody(ByteBuffer3 buf) {
		if (buf.readUByte((byte) -95) != 255) {
			buf.position -= -1278253407;
			this.bannedHash = buf.readLong(-1543799193) * 8782723798250915557L;
		}

		this.name = buf.readNullableString(1889136590);
	}

	/**
	 * The sort range is always the whole names array, with values kept in step. size does not
	 * limit it.
	 */
	public static void sortPairs(String[] names, int[] values, int size) {
		try {
			InputHandler.sortByKey(names, values, 0, names.length - 1,
					-1559512996);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "il.af(" + ')');
		}
	}
}
