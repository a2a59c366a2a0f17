package unnamed;

/**
 * Optional name with rank and type bytes. Every read variant fills them, and every apply variant
 * copies them onto a ClanChannelImpl.
 */
public class DateFormatEntry extends SceneTileBase {
	String name;
	byte rank;
	byte type;

	@Override
	void visitB(ByteBuffer3 buf) {
		this.name = buf.readNullableString(1889136590);

		// A null name ends the record, and rank and type keep their earlier values.
		if (null != this.name) {
			// One unsigned byte between the name and the rank is skipped.
			buf.readUByte((byte) -22);
			this.rank = buf.readByte(176581882);
			this.type = buf.readByte(176581882);
		}
	}

	@Override
	void applyB(ByteBuffer3 buf, int var) {
		try {
			this.name = buf.readNullableString(1889136590);

			if (this.name != null) {
				buf.readUByte((byte) -93);
				this.rank = buf.readByte(176581882);
				this.type = buf.readByte(176581882);
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "iu.ag(" + ')');
		}
	}

	@Override
	void applyA(ClanChannelImpl channel, int var) {
		try {
			// The name is copied even when null. rank and type change only when a name is present,
			// so a null name leaves the channel's previous rank and type.
			channel.name = this.name;

			if (null != this.name) {
				// The first byte goes to the channel's rank and the second to its type.
				channel.rank = this.rank;
				channel.type = this.type;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "iu.af(" + ')');
		}
	}

	@Override
	void visitD(ClanChannelImpl channel) {
		channel.name = this.name;

		if (null != this.name) {
			channel.rank = this.rank;
			channel.type = this.type;
		}
	}

	@Override
	void visitC(ByteBuffer3 buf) {
		this.name = buf.readNullableString(1889136590);

		if (null != this.name) {
			buf.readUByte((byte) -110);
			this.rank = buf.readByte(176581882);
			this.type = buf.readByte(176581882);
		}
	}

	@Override
	void visitE(ByteBuffer3 buf) {
		this.name = buf.readNullableString(1889136590);

		if (null != this.name) {
			buf.readUByte((byte) -6);
			this.rank = buf.readByte(176581882);
			this.type = buf.readByte(176581882);
		}
	}

	@Override
	void visitF(ByteBuffer3 buf) {
		this.name = buf.readNullableString(1889136590);

		if (null != this.name) {
			buf.readUByte((byte) -10);
			this.rank = buf.readByte(176581882);
			this.type = buf.readByte(176581882);
		}
	}

	@Override
	void visitG(ClanChannelImpl channel) {
		channel.name = this.name;

		if (null != this.name) {
			channel.rank = this.rank;
			channel.type = this.type;
		}
	}

	public static final String DATE_FORMAT_HINT = "Please ensure date follows the format";

	static final int WIDTH = 334;

	static final int HEIGHT = 19;

	final SpriteSet spriteSet;

	DateFormatEntry(SpriteSet oldSet) {
		this.spriteSet = oldSet;
	}

	@Override
	void visitA(ClanChannelImpl channel) {
		channel.name = this.name;

		if (null != this.name) {
			channel.rank = this.rank;
			channel.type = this.type;
		}
	}

	static boolean initialized;

	static final int NONE = 0;

	/**
	 * Same read as visitB.
	 */
	@Override
	void decode(ByteBuffer3 buf) {
		this.visitB(buf);
	}
}
