/*
 * compare first orders by name in the chosen direction and passes ties on to the chain's next
 * comparator. The Object overload casts, so only NamedEntity values can be sorted with it. create
 * is a static pass-through to PoolableBuffer that only rewraps runtime failures.
 */
package unnamed;

/**
 * Orders friends, ignores and chat members by their current names, and builds the outgoing packets
 * that the handlers fill and hand to the connection's writer.
 */
public class PacketFactory extends ComparatorChain {

	final boolean ascending;

	public PacketFactory(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * Takes a pooled packet sized for the kind, keyed with the cipher, with the kind's opcode
	 * already written.
	 */
	public static PoolableBuffer create(CacheKind kind, FrameLoader cipher, int dummy) {
		try {
			return PoolableBuffer.createWithCapacity(kind, cipher);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "mn.af(" + ')');
		}
	}

	/**
	 * Names are compared as SafeName orders them; the flag picks the direction, and names that are
	 * equal fall through to the next comparator in the chain.
	 */
	int compare(NamedEntity first, NamedEntity second, byte dummy) {
		try {
			// The direction is reversed by swapping the arguments rather than negating the result,
			// which avoids overflow on Integer.MIN_VALUE.
			int order = this.ascending ? first.compareToName(second) : second.compareToName(first);
			if (order != 0) {
				return order;
			}
			return this.compareItemsChecked(first, second, -1297059119);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "mn.ag(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		return this.compare((NamedEntity) first, (NamedEntity) second, (byte) 104);
	}

	/**
	 * True only for this same comparator.
	 */
	public boolean checkEntry(Object entry) {
		return super.equals(entry);
	}
}
