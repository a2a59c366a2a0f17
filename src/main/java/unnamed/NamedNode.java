/*
 * A named entry holding its MessageData owner and a rank stored times a constant. Its index and
 * status getters all return the rank times a second constant, while getCount and computeValue are
 * always 0. Static helpers read a layout's wrap width, a NodeArray's nodes and a string hash.
 */
package unnamed;

public class NamedNode extends NamedEntry {

	@Override
	public int getDefaultIndex() {
		return this.rank * -394395365;
	}

	@Override
	public int getSecondaryIndex() {
		return this.rank * -394395365;
	}

	@Override
	public int computeValue(int guard) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "lc.ag(" + ')');
		}
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public int getDefaultStatus(byte guard) {
		try {
			return this.rank * -394395365;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "lc.af(" + ')');
		}
	}

	public static int getAmount(Entity4 layout) {
		return 1668377860 * layout.wrapWidth;
	}

	public static Skeleton[] getChildren(NodeArray array) {
		return array.nodes;
	}

	NamedNode(MessageData outer, String name, int rank) {
		super(outer, name);
		this.outer = outer;
		this.rank = rank * 2081124627;
	}

	public static int hashString(CharSequence sequence, int guard) {
		try {
			int length = sequence.length();
			int hash = 0;

			for (int i = 0; i < length; ++i) {
				// The shift-and-subtract multiplies by 31 before adding MathUtil.encodeCp1252 of
				// each character, wrapping on overflow, so codes 1 then 2 give 1*31 + 2 = 33.
				hash = (hash << 5) - hash + MathUtil.encodeCp1252(sequence.charAt(i), 1564796737);
			}

			return hash;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "lc.ao(" + ')');
		}
	}

	final MessageData outer;

	int rank;

	static FlagSprite sharedCache;

	static int stackPointer;
}
