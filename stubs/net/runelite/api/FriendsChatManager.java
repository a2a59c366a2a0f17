// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public interface FriendsChatManager extends NameableContainer {
	String getName();

	String getOwner();

	FriendsChatRank getMyRank();

	FriendsChatRank getKickRank();
}
