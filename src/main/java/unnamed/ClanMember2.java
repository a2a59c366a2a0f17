/*
 * Holds one clan channel member (a name holder, a rank byte and a world) and exposes it through
 * RuneLite's ClanChannelMember interface. It also carries static helpers that forward to other
 * classes.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.clan.ClanRank;

public class ClanMember2 implements ClanChannelMember {
	public SafeName name;
	public byte rank;
	public int world;
	public static final int MEMBER_FLAG = 4;
	/**
	 * Forwards to Region.sendAction with fixed trailing arguments -1, false and 0; the unused
	 * parameter is never read.
	 */
	public static final int buildMessage(String sender, String target, int type, int param1, int param2, int param3, final int unused) {
		try {
			return Region.sendAction(sender, target, type, param1, param2, param3, -1, false, 0, 1907375409);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, new StringBuilder().append("hc.fv(").append(')').toString());
		}
	}
	@Override
	public String getPrevName() {
		return null;
	}
	/**
	 * Does nothing unless pendingFlag is nonzero. In that case it zeroes state only when state
	 * equals 1336026244, then clears the flag and releases the buffer, so a second call does
	 * nothing.
	 */
	public static void clearPending(SampleBuffer state) {
		if (state.pendingFlag != 0) {
			if (state.state == 1336026244)
				state.state = 0;
			state.pendingFlag = 0;
			SampleBuffer.release(state);
		}
	}
	@Override
	public int getWorld() {
		return 1342171737 * this.world;
	}
	@Override
	public String getName() {
		SafeName name = this.getNameHolder();
		// Returns null when either the name holder or its raw name is null.
		if (name == null)
			return null;
		String rawName = name.getRawName();
		if (rawName == null)
			return null;
		else
			return rawName.replace('\u00a0', ' ');
	}
	public byte getRankValue() {
		return this.rank;
	}
	@Override
	public int compareTo(Nameable nameable) {
		// Orders members by plain case-sensitive String order of their display names.
		return this.getName().compareTo(nameable.getName());
	}
	public static int computeHash(TextEditor editor) {
		return Entity4.wordWrapOf(editor.buffer, (byte) 8);
	}
	public SafeName getNameHolder() {
		return this.name;
	}
	@Override
	public ClanRank getRank() {
		// The rank is kept as a raw byte and turned into a ClanRank by client.getClanRank each
		// time this is called.
		return client.getClanRank(getRankValue());
	}
	ClanMember2() {}
}
