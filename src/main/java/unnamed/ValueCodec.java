/*
 * Stores an id and a width behind the Indexed interface, with one shared EMPTY instance as the
 * only element that values() returns. getWidth, getX, getY and getValue all give the same product
 * of the stored width, while getHeight uses a different multiplier. It also holds a script op that
 * resolves a widget's text.
 */
package unnamed;

public class ValueCodec implements Indexed {

	static Bitmap[] markerSprites;
	final int width;
	static GroupLoader binaryArchive;
	static Bitmap[] worldBackgrounds;
	static short[][][] underlayIds;
	static final ValueCodec EMPTY = new ValueCodec(0, 0);
	static int rayCenterY;
	public final int id;

	@Override
	public int getValue(int index) {
		try {
			return width * 1734488841;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ax.af(" + ')');
		}
	}

	public static ValueCodec[] values() {
		return new ValueCodec[] { EMPTY };
	}

	@Override
	public int getWidth() {
		return width * 1734488841;
	}

	/**
	 * Drops the lowest bit and keeps the next ten: 2050 gives 1025 & 1023 = 1.
	 */
	public static int shiftMask(int masked, int unused) {
		try {
			return masked >> 1 & 1023;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ax.af(" + ')');
		}
	}

	ValueCodec(int id, int width) {
		this.id = 1481240915 * id;
		this.width = width * -713602247;
	}

	@Override
	public int getHeight() {
		return width * -1161765967;
	}

	@Override
	public int getX() {
		return width * 1734488841;
	}

	@Override
	public int getY() {
		return width * 1734488841;
	}

	/**
	 * Both branches return 1. A widget whose type is not 11 gets an empty string in the top object
	 * slot; otherwise a string is taken from the object stack and replaced by the widget's
	 * resolveText result.
	 */
	static int executeOp(Widget2 widget, byte guard) {
		try {
			if (widget.type * -148762541 != 11) {
				if (guard == 0)
					throw new IllegalStateException();
				Stack.objectStack[NamedNode.stackPointer * 2113087505 - 1] = "";
				return 1;
			}
			String json = (String) Stack.objectStack[(NamedNode.stackPointer -= -1540699919) * 2113087505];
			Stack.objectStack[(NamedNode.stackPointer -= 1540699919) * 2113087505 - 1] = widget.resolveText(json, (byte) 112);
			return 1;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ax.aj(" + ')');
		}
	}
}
