/*
 * Orders ChatPlayerEntry records by sceneX, ascending or descending as chosen at construction, and
 * falls back to ComparatorChain's compareItemsChecked when sceneX is equal. compare, compareFirst,
 * compareLast and the static compareValues all go through compareRecords. The file also holds
 * sendClanMemberAction, which builds a clan-member packet and queues it on client.packetWriter.
 */
package unnamed;

public class RecordComparator extends ComparatorChain {

	/**
	 * Chooses the subtraction order for sceneX; a tie is decided by compareItemsChecked, so the
	 * tie order does not flip with this flag.
	 */
	final boolean ascending;

	static final int SORT_MODE = 3;

	public static final int FLAG_BITS = 33;

	static final int ORDER_A = 3;

	static GroupLoader worldMapArchive;

	/**
	 * Same ordering as compareRecords, without the exception wrapping.
	 */
	int comparePrimary(ChatPlayerEntry chatplayerentry,
			ChatPlayerEntry other) {
		if (-1580128571 * chatplayerentry.sceneX != (-1580128571
				* other.sceneX))
			return ascending ? ((chatplayerentry.sceneX * -1580128571)
					- (-1580128571
							* other.sceneX))
			: ((other.sceneX * -1580128571)
					- (chatplayerentry.sceneX
							* -1580128571));
		return compareItemsChecked(chatplayerentry, other, -968078412);
	}

	public RecordComparator(boolean flag) {
		ascending = flag;
	}

	@Override
	public int compare(Object o, Object other) {
		try {
			return compareRecords((ChatPlayerEntry) o, (ChatPlayerEntry) other, -1700698640);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ec.compare(" + ')');
		}
	}

	public int compareFirst(Object a, Object b) {
		return compareRecords((ChatPlayerEntry) a, (ChatPlayerEntry) b, 919867098);
	}

	public static int compareValues(RecordComparator recordcomparator,
			Object a, Object b) {
		if (recordcomparator == null)
			recordcomparator.compare(a, a);
		return recordcomparator.compareRecords(((ChatPlayerEntry) a),
				((ChatPlayerEntry) b), -1613741535);
	}

	public int compareLast(Object a, Object b) {
		return compareRecords((ChatPlayerEntry) a, (ChatPlayerEntry) b, 1665919255);
	}

	/**
	 * Returns the sceneX difference when the two differ. Example: sceneX values of 3 and 7 give -4
	 * ascending and 4 descending.
	 */
	int compareRecords(ChatPlayerEntry chatplayerentry,
			ChatPlayerEntry other, int i) {
		try {
			if (chatplayerentry.sceneX * -1580128571
					!= -1580128571 * other.sceneX) {
				if (i == -607760823)
					throw new IllegalStateException();
				int difference;
				if (ascending) {
					if (i == -607760823)
						throw new IllegalStateException();
					difference = (chatplayerentry.sceneX
							* -1580128571)
							- (-1580128571
									* other.sceneX);
				} else
					difference = (other.sceneX
							* -1580128571)
							- (chatplayerentry.sceneX
									* -1580128571);
				return difference;
			}
			return compareItemsChecked(chatplayerentry,
					other, -1074408905);
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ec.ag(" + ')');
		}
	}

	/**
	 * Same ordering as compareRecords, without the exception wrapping.
	 */
	int compareSecondary(ChatPlayerEntry chatplayerentry,
			ChatPlayerEntry other) {
		if (-1580128571 * chatplayerentry.sceneX != (-1580128571
				* other.sceneX))
			return ascending ? ((-1580128571 * chatplayerentry.sceneX) - (-1580128571
					* other.sceneX))
					: ((other.sceneX
							* -1580128571) - (chatplayerentry.sceneX
									* -1580128571));
		return compareItemsChecked(chatplayerentry, other, -654951918);
	}

	public static final int FLAG_MASK = 55;

	/**
	 * Does nothing when channel slot i is empty or index is not within the member count. Otherwise
	 * the size byte counts 4 fixed bytes (the channel byte, two index bytes and the flag byte)
	 * plus the name's stringLength. The name then follows as a zero-ended string, and the packet
	 * waits in the writer's queue until its next flush.
	 */
	static final void sendClanMemberAction(int i, int index, boolean flag, byte b) {
		try {
			if (client.clanChannels[i] == null)
				return;
			if (index >= 0) {
				if (b != 19)
					throw new IllegalStateException();
				if (index < client.clanChannels[i].getMemberCount((short) -8174)) {
					ClanMember2 member = (ClanMember2) (client.clanChannels[i].members
							.get(index));
					PoolableBuffer packet = PacketFactory.create(
							PacketType.CLAN_MEMBER_ACTION,
							client.packetWriter.cipher, -2111588182);
					packet.buffer
							.putByte(
									((4)
											+ (GroundItem.stringLength(
													(member.name.getOriginalNameAt(
															(1996128836))),
													(595623397)))),
									1848010309);
					packet.buffer.putByte(i, 1165325587);
					packet.buffer.putShort(index, -1401477037);
					ByteBuffer3.putBooleanStatic(packet.buffer, flag, -483240772);
					packet.buffer
							.putCString(
									(member.name
											.getOriginalNameAt(1138721274)),
									-1141962558);
					client.packetWriter.addPacket(packet, 2034800314);
					return;
				}
				if (b != 19)
					throw new IllegalStateException();
			}
		} catch (RuntimeException runtimeexception) {
			throw FriendsManager.wrapException(runtimeexception, "ec.gw(" + ')');
		}
	}
}
