// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api.clan;

import net.runelite.api.ChatPlayer;
import net.runelite.api.Nameable;

public interface ClanChannelMember extends ChatPlayer {
	ClanRank getRank();

	int compareTo(Nameable other);
}
