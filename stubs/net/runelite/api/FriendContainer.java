// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public interface FriendContainer extends NameableContainer {
	Deque<PendingLogin> getPendingLogins();
}
