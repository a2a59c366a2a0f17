// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.clan;

import java.util.List;

public interface ClanChannel {
	String getName();

	List<ClanChannelMember> getMembers();

	ClanChannelMember findMember(String name);
}
