/*
 * Keeps the member rows as six parallel arrays and the banned rows as two, all indexed by the same
 * row number and sized by memberCount and bannedCount rather than by array length. Every add and
 * remove must touch all arrays of its group together, or the rows slip apart. Removal shifts the
 * later rows down and keeps ownerIndex on the same member. Keyed values live in three maps with
 * boxed int keys.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A clan's settings: the member rows (hash, name, rank, join day, extra bits, flag), the banned
 * rows, the name, five option bytes and keyed int, long and string values. PacketDispatcher
 * applies each update record to it in order; counter counts the records applied so far.
 */
public class PacketWriter {

	/**
	 * Read as 3981081756729895475L * sessionId.
	 */
	long sessionId;

	/**
	 * Read as -1717872859 * counter; each applied record adds one.
	 */
	int counter;

	int memberCount;
	/**
	 * After a removal the arrays are longer than memberCount. The slots past it keep stale values,
	 * except names, which are nulled.
	 */
	long[] memberHashes = new long[0];
	String[] names = new String[0];
	byte[] rankIds = new byte[0];
	int[] joinDays = new int[0];
	int[] memberExtra = new int[0];
	boolean[] bits = new boolean[0];

	int bannedCount;
	long[] bannedHashes = new long[0];
	String[] bannedNames = new String[0];

	/**
	 * The clan's name.
	 */
	String text;

	/**
	 * Member row that owns the clan, or -1.
	 */
	int ownerIndex = -1;

	boolean enabled;
	byte red;
	byte green;
	byte blue;
	byte alpha;

	Map intValues = new HashMap();
	Map longValues = new HashMap();
	Map stringValues = new HashMap();

	static GroupLoader animationArchive;

	/**
	 * Read as -1273889957 * minStep.
	 */
	static int minStep;

	static Archive store;

	public String[] getNames() {
		return this.names;
	}

	public byte[] getRankIds() {
		return this.rankIds;
	}

	/**
	 * Appends a member row with rank 0; the arrays grow by one when they are full.
	 */
	void addEntry(long hash, String name, int joinDay, int dummy) {
		try {
			// Growth is by exactly one, so n appends copy every array n times; names.length serves
			// as the capacity of all six.
			if (this.memberCount == this.names.length) {
				int size = this.memberCount + 1;
				this.memberHashes = Arrays.copyOf(this.memberHashes, size);
				this.names = Arrays.copyOf(this.names, size);
				this.rankIds = Arrays.copyOf(this.rankIds, size);
				this.joinDays = Arrays.copyOf(this.joinDays, size);
				this.memberExtra = Arrays.copyOf(this.memberExtra, size);
				this.bits = Arrays.copyOf(this.bits, size);
			}
			this.memberHashes[this.memberCount] = hash;
			this.names[this.memberCount] = name;
			this.rankIds[this.memberCount] = 0;
			this.joinDays[this.memberCount] = joinDay;
			this.memberExtra[this.memberCount] = 0;
			this.bits[this.memberCount] = false;
			++this.memberCount;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "fb.af(" + ')');
		}
	}

	/**
	 * Removes the member row at index; the rows after it move down one.
	 */
	void removeMemberAt(int index, byte dummy) {
		try {
			// The number of rows after index. Removing the last row copies nothing; with five
			// rows, removing row 1 moves rows 2 to 4 down. index must be below memberCount.
			int tail = this.memberCount - index - 1;
			System.arraycopy(this.memberHashes, index + 1, this.memberHashes, index, tail);
			System.arraycopy(this.names, index + 1, this.names, index, tail);
			System.arraycopy(this.rankIds, index + 1, this.rankIds, index, tail);
			System.arraycopy(this.joinDays, index + 1, this.joinDays, index, tail);
			System.arraycopy(this.memberExtra, index + 1, this.memberExtra, index, tail);
			System.arraycopy(this.bits, index + 1, this.bits, index, tail);
			--this.memberCount;
			// Clears the vacated name slot, so no name is kept past the count.
			this.names[this.memberCount] = null;
			// Removing the owner's row gives -1. An owner after the removed row moves down with
			// it: owner 3 with row 1 removed becomes 2.
			if (this.ownerIndex == index) {
				this.ownerIndex = -1;
			} else if (this.ownerIndex > index) {
				--this.ownerIndex;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "fb.ag(" + ')');
		}
	}

	public static void setMemberRank(PacketWriter clan, int index, byte rank, int dummy) {
		// index must be below memberCount, since the slots past it are stale.
		clan.rankIds[index] = rank;
	}

	/**
	 * Appends a banned row; the banned arrays grow by one when they are full.
	 */
	public static void addBanned(PacketWriter clan, long hash, String name, int dummy) {
		if (clan.bannedCount == clan.bannedNames.length) {
			clan.bannedHashes = Arrays.copyOf(clan.bannedHashes, clan.bannedCount + 1);
			clan.bannedNames = Arrays.copyOf(clan.bannedNames, clan.bannedCount + 1);
		}
		clan.bannedHashes[clan.bannedCount] = hash;
		clan.bannedNames[clan.bannedCount] = name;
		++clan.bannedCount;
	}

	/**
	 * Removes the banned row at index; the rows after it move down one.
	 */
	void removeBannedAt(int index, int dummy) {
		int tail = this.bannedCount - index - 1;
		System.arraycopy(this.bannedHashes, index + 1, this.bannedHashes, index, tail);
		System.arraycopy(this.bannedNames, index + 1, this.bannedNames, index, tail);
		--this.bannedCount;
		// Clears the vacated name slot, as member removal does.
		this.bannedNames[this.bannedCount] = null;
	}

	/**
	 * Writes value into bits startBit to endBit of the member's extra word; the other bits stay.
	 */
	void setMemberBits(int index, int value, int startBit, int endBit, int dummy) {
		// The mask covers bits startBit to endBit inclusive. endBit 31 is handled apart because 1
		// << 32 is 1 in Java. For bits 2 to 4, (1 << 5) - 1 is 31, and 31 & -4 is 28 (0b11100).
		int mask = endBit == 31 ? -1 : (1 << endBit + 1) - 1;
		mask &= -1 << startBit;
		// value is shifted and then masked, so its bits above the width are dropped: 9 into bits 2
		// to 4 gives 36 & 28, which is 4.
		this.memberExtra[index] = this.memberExtra[index] & ~mask | value << startBit & mask;
	}

	void setMemberFlag(int index, boolean value, int dummy) {
		LinkedIterator.setBit(this, index, value);
	}

	public static void setOwnerIndex(PacketWriter clan, int index, int dummy) {
		clan.ownerIndex = index;
	}

	public static void putIntValue(PacketWriter clan, int key, int value, byte dummy) {
		clan.intValues.put(Integer.valueOf(key), Integer.valueOf(value));
	}

	/**
	 * Writes value into bits startBit to endBit of the keyed int; a missing key starts from 0.
	 */
	void setIntValueBits(int key, int value, int startBit, int endBit, int dummy) {
		Integer old = (Integer) this.intValues.get(Integer.valueOf(key));
		int mask = endBit == 31 ? -1 : (1 << endBit + 1) - 1;
		mask &= -1 << startBit;
		// A missing key starts from 0, so a new entry has only the chosen bits set.
		int current = old == null ? 0 : old.intValue();
		this.intValues.put(Integer.valueOf(key), Integer.valueOf(current & ~mask | value << startBit & mask));
	}

	/**
	 * Null when the key was never set.
	 */
	Integer get(int key, byte dummy) {
		return (Integer) this.intValues.get(Integer.valueOf(key));
	}

	/**
	 * Replaces any earlier long stored under the key.
	 */
	void putIntLong(int key, long value) {
		this.longValues.put(Integer.valueOf(key), Long.valueOf(value));
	}

	public static void putIntString(PacketWriter clan, int key, String value, byte dummy) {
		clan.stringValues.put(Integer.valueOf(key), value);
	}
}
