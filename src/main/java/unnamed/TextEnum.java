/*
 * A fixed set of text constants, each holding a code scaled from its id and a label; every label
 * given here is empty. AUTO uses the wider constructor, which keeps only the same two fields.
 */
package unnamed;

public class TextEnum
{

	static final TextEnum LEFT;
	static final TextEnum TOP;
	static final TextEnum RIGHT;
	static final TextEnum BOTTOM;
	public static final TextEnum AUTO;
	static final TextEnum CENTER;
	static final TextEnum START;
	static final TextEnum END;
	public static final TextEnum DEFAULT = new TextEnum(8, 0, "", "");
	public final int code;
	final String label;

	static {
		TOP = new TextEnum(2, 1, "", "");
		END = new TextEnum(5, 2, "", "");
		BOTTOM = new TextEnum(0, 3, "", "");
		RIGHT = new TextEnum(6, 4, "", "");
		CENTER = new TextEnum(7, 5, "", "");
		START = new TextEnum(1, 6, "", "");
		LEFT = new TextEnum(4, 7, "", "");
		AUTO = new TextEnum(3, -1, "", "", true, new TextEnum[]{DEFAULT, TOP, END, RIGHT, BOTTOM});
	}

	public String getLabel() {
		return this.label;
	}

	/**
	 * The index, name, composite and members arguments are not stored, so AUTO's member list is
	 * not kept.
	 */
	TextEnum(int id, int index, String name, String label, boolean composite, TextEnum[] members) {
		this.code = id * -1661477647;
		this.label = label;
	}

	@Override
	public String toString() {
		try {
			return this.label;
		} catch (RuntimeException ex) {
			throw FriendsManager.wrapException(ex, "zb.toString(" + ')');
		}
	}

	/**
	 * True when the component has a non-null delegate.
	 */
	public static boolean hasDelegate(Component2 component) {
		return null != component.delegate;
	}

	/**
	 * Removes the entity from the manager's players collection.
	 */
	public static void unregister(PlayerManager manager, PlayerEntity e) {
		manager.players.remove(e);
	}

	TextEnum(int id, int index, String name, String label) {
		this.code = -1661477647 * id;
		this.label = label;
	}

	public String getText() {
		return this.label;
	}
}
