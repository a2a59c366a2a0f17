// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.clan;

import java.time.LocalDate;

public interface ClanMember {
	String getName();

	ClanRank getRank();

	LocalDate getJoinDate();
}
