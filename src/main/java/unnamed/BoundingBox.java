/*
 * Holds five float bounds and a flags value, read from a ByteBuffer3 as one signed short followed
 * by five floats. An instance can link to another BoundingBox through next. readBounds and
 * readFields read the same layout, so a change to one must be matched in the other. A static
 * helper turns one character into text for an Entity4 layout, and another fetches a name's text.
 */
package unnamed;

public class BoundingBox {

	float top = Float.MAX_VALUE;
	float bottom;
	float left;
	int flags;
	float right;
	float scale;
	BoundingBox next;

	/**
	 * top, left, scale and right start at Float.MAX_VALUE, while bottom and flags stay zero until
	 * a read fills them.
	 */
	BoundingBox() {
		this.left = Float.MAX_VALUE;
		this.scale = Float.MAX_VALUE;
		this.right = Float.MAX_VALUE;
	}

	public static void readBounds(BoundingBox bounds, ByteBuffer3 buffer, int i, int j) {
		// deliberately dereferences null input
		if (bounds == null) {
			bounds.readFields(buffer, i, i);
		}
		// The read order is flags, bottom, left, scale, right, top, and changing it shifts every
		// later field in the stream. Any RuntimeException is rethrown wrapped with the rp.ag
		// label.
		try {
			bounds.flags = buffer.readSignedShortChecked(111032917) * -1688151019;
			bounds.bottom = ByteBuffer3.readFloatStatic(buffer, -877356095);
			bounds.left = ByteBuffer3.readFloatStatic(buffer, -1140543547);
			bounds.scale = ByteBuffer3.readFloatStatic(buffer, -1785945329);
			bounds.right = ByteBuffer3.readFloatStatic(buffer, -1343474832);
			bounds.top = ByteBuffer3.readFloatStatic(buffer, -1356059977);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rp.ag(").append(')').toString());
		}
	}

	public static String getText(SafeName name) {
		if (name == null)
			return name.getText();
		else {
			return name.getOriginalNameAt(482255020);
		}
	}

	public static InsertResult createGlyph(Entity4 layout, char character, int i, int j) {
		if (layout == null) {
			layout.rowSpan(i, i, i);
		}
		// The character becomes a one-character string, which is handed to insertText along with i
		// and j.
		return layout.insertText(Character.toString(character), i, j, -1658427224);
	}

	void readFields(ByteBuffer3 buffer, int i, int j) {
		try {
			this.flags = buffer.readSignedShortChecked(111032917) * -1688151019;
			this.bottom = ByteBuffer3.readFloatStatic(buffer, -877356095);
			this.left = ByteBuffer3.readFloatStatic(buffer, -1140543547);
			this.scale = ByteBuffer3.readFloatStatic(buffer, -1785945329);
			this.right = ByteBuffer3.readFloatStatic(buffer, -1343474832);
			this.top = ByteBuffer3.readFloatStatic(buffer, -1356059977);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("rp.ag(").append(')').toString());
		}
	}
}
